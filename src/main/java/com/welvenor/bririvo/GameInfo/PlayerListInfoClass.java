/*
 * Represents one entry of the player and game list: opponent identity, request and game status,
 * mail timing, stone colours, move and endgame history, and sync flags. The loading constructor
 * reads the row matching pId through the database helper, copies each column into a field whose
 * name often differs from the column's, and closes the helper. saveDB reopens it and writes those
 * same fields back in a fixed argument order. The no-argument constructor leaves every field, the
 * helper included, at its default, so saveDB needs an object built by the loading constructor.
 */
package com.welvenor.bririvo.GameInfo;

import android.content.Context;
import android.database.Cursor;

import com.welvenor.bririvo.DataBase.DBOpenHelper;

public class PlayerListInfoClass {


    public int id;
    public String agameindex;
    public String byname;
    public String country;
    public String gametype;
    public String stonecolor;
    public String level;
    public String prof;
    public String comment;
    public String deviceid;
    public String email;
    public String emailmsgtype;
    /**
     * engineLevel, handicap, komi, rule, myByname, playerWhite, playerBlack and idx_playerGameLog
     * are neither loaded nor saved by this class; they only hold what other code assigns.
     */
    public int engineLevel;
    public String deadstonelist;
    public int favoitecheck;
    public int handicap;
    public int invalidendgame;
    public int issendmsg;
    public int idx_playerGameLog;
    public int isnewopengame;
    public String komi;
    public int matchtype;
    public String movestone;
    public String movehistory;
    public int movecount;
    public String myByname;
    public int requestgamestatus;
    public int rule;
    public int status;
    public int gamewin;
    public String playerWhite;
    public String playerBlack;
    public String starttime;
    public int geigamode;
    public int startpasskey;
    public int geigatype;
    public int isgeiga;
    public String myplaymovecolor;
    public String endgametime;
    public String endgameinfo;
    public int gamestatus;
    public String endgamemovehistory;

    /**
     * Times are kept as the stored strings, with no parsing or time-zone handling here.
     */
    public String remaintime;
    public String receivetime;
    public String sendtime;

    public int servertotalgamecount;
    public int serverwingamecount;
    public int isonpush;
    public int versionupdate ;

    /**
     * Set only by the loading constructor; it stays null for objects made with the no-argument
     * constructor.
     */
    DBOpenHelper dbOpenHelper;

    public PlayerListInfoClass(){

    }

    public PlayerListInfoClass(Context pContext, int pId) {
        this.id = pId;
        this.dbOpenHelper = new DBOpenHelper(pContext);
        this.dbOpenHelper.open();
        // The getters below read the cursor's current position, so the cursor returned here must
        // already be on the row; a null or empty cursor leaves all fields at their defaults.
        Cursor playerListCursor = dbOpenHelper.getColumnPlayerList(this.id);
        if(playerListCursor != null && playerListCursor.getCount() != 0) {
            // Column names differ from field names, e.g. device_id goes into deviceid,
            // start_mail_time into starttime and player_email into email, so a renamed column must
            // be changed both here and in saveDB's call.
            deviceid =playerListCursor.getString(playerListCursor.getColumnIndex("device_id"));
            gametype = playerListCursor.getString(playerListCursor.getColumnIndex("game_type"));
            agameindex = playerListCursor.getString(playerListCursor.getColumnIndex("agame_index"));
            byname = playerListCursor.getString(playerListCursor.getColumnIndex("by_name"));
            level = playerListCursor.getString(playerListCursor.getColumnIndex("level"));
            prof = playerListCursor.getString(playerListCursor.getColumnIndex("prof"));
            country = playerListCursor.getString(playerListCursor.getColumnIndex("country"));
            requestgamestatus= playerListCursor.getInt(playerListCursor.getColumnIndex("request_game_status"));
            starttime = playerListCursor.getString(playerListCursor.getColumnIndex("start_mail_time"));
            receivetime = playerListCursor.getString(playerListCursor.getColumnIndex("receive_time"));
            sendtime= playerListCursor.getString(playerListCursor.getColumnIndex("send_time"));
            remaintime= playerListCursor.getString(playerListCursor.getColumnIndex("remain_time"));
            gamestatus= playerListCursor.getInt(playerListCursor.getColumnIndex("game_status"));
            movecount= playerListCursor.getInt(playerListCursor.getColumnIndex("move_count"));

            status = playerListCursor.getInt(playerListCursor.getColumnIndex("status"));
            favoitecheck= playerListCursor.getInt(playerListCursor.getColumnIndex("favoite_check"));
            matchtype = playerListCursor.getInt(playerListCursor.getColumnIndex("match_type"));
            myplaymovecolor = playerListCursor.getString(playerListCursor.getColumnIndex("my_play_move_color"));
            stonecolor = playerListCursor.getString(playerListCursor.getColumnIndex("stone_color"));
            movestone = playerListCursor.getString(playerListCursor.getColumnIndex("move_stone"));


            email = playerListCursor.getString(playerListCursor.getColumnIndex("player_email"));
            emailmsgtype = playerListCursor.getString(playerListCursor.getColumnIndex("email_msg_type"));
            issendmsg=playerListCursor.getInt(playerListCursor.getColumnIndex("is_send_msg"));
            movehistory = playerListCursor.getString(playerListCursor.getColumnIndex("move_history"));
            endgamemovehistory = playerListCursor.getString(playerListCursor.getColumnIndex("endgame_move_history"));

            startpasskey = playerListCursor.getInt(playerListCursor.getColumnIndex("start_pass_key"));
            isgeiga = playerListCursor.getInt(playerListCursor.getColumnIndex("is_geiga"));
            geigamode =playerListCursor.getInt(playerListCursor.getColumnIndex("geiga_mode"));
            geigatype =playerListCursor.getInt(playerListCursor.getColumnIndex("geiga_type"));
            deadstonelist = playerListCursor.getString(playerListCursor.getColumnIndex("dead_stone_list"));
            comment = playerListCursor.getString(playerListCursor.getColumnIndex("comment"));
            isnewopengame = playerListCursor.getInt(playerListCursor.getColumnIndex("is_new_open_game"));
            invalidendgame =playerListCursor.getInt(playerListCursor.getColumnIndex("invalid_end_game"));
            gamewin =playerListCursor.getInt(playerListCursor.getColumnIndex("game_win"));
            endgametime = playerListCursor.getString(playerListCursor.getColumnIndex("end_game_time"));
            endgameinfo = playerListCursor.getString(playerListCursor.getColumnIndex("end_game_info"));
            // servertotalgamecount and serverwingamecount come from the columns
            // is_end_game_server_totalgame_count_update and
            // is_end_game_server_wingame_count_update.
            servertotalgamecount = playerListCursor.getInt(playerListCursor.getColumnIndex("is_end_game_server_totalgame_count_update"));
            serverwingamecount = playerListCursor.getInt(playerListCursor.getColumnIndex("is_end_game_server_wingame_count_update"));
            isonpush = playerListCursor.getInt(playerListCursor.getColumnIndex("is_on_push"));
            versionupdate  =playerListCursor.getInt(playerListCursor.getColumnIndex("version_update"));
        }

        // Cursor and helper are closed before returning, so the object keeps only copied values
        // and saveDB must reopen the helper.
        playerListCursor.close();
        dbOpenHelper.close();
    }

    /**
     * Arguments go by position, so their order must match updateAllColumnPlayerList exactly;
     * swapping two int fields such as isgeiga and geigamode would store each value in the other's
     * column without any error. Every loaded field is written, replacing the whole row.
     */
    public void saveDB() {
        dbOpenHelper.open();
        dbOpenHelper.updateAllColumnPlayerList(id, deviceid, gametype, agameindex, byname, level, prof, country, requestgamestatus, starttime, receivetime,
                sendtime, remaintime, gamestatus, movecount, status, favoitecheck, matchtype,
                myplaymovecolor, stonecolor, movestone, email, emailmsgtype, issendmsg, movehistory, endgamemovehistory, startpasskey, isgeiga, geigamode, geigatype,
                deadstonelist, comment, isnewopengame, invalidendgame, gamewin, endgametime, endgameinfo, servertotalgamecount, serverwingamecount, isonpush, versionupdate);
        dbOpenHelper.close();
    }
}
