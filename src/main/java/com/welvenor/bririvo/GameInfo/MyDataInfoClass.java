/*
 * Holds the local user's account and record row: login flag, nickname, level, mail settings,
 * purchase counters and win/loss figures. The constructor copies the row into public fields and
 * closes the helper. After callers change fields, saveDB reopens the helper and rewrites every
 * column of the row keyed by id.
 */
package com.welvenor.bririvo.GameInfo;

import android.content.Context;
import android.database.Cursor;

import com.welvenor.bririvo.DataBase.DBOpenHelper;

public class MyDataInfoClass {
    DBOpenHelper dbOpenHelper;

    /**
     * Package-private, unlike the other fields, so only code in this package can read or change
     * which row saveDB updates.
     */
    int id;
    public int is_login;
    public String my_byname;
    public String my_level;
    public String my_prof;
    public String my_automatch;
    public String my_country;
    public String my_email;
    public String my_password;
    public String my_mail_server;
    public int my_charge_type;
    public int my_charge_move_count;
    public int my_charge_master_count;
    public int my_charge_semipro_count;
    public int my_charge_pro_hidden_count;
    public int my_charge_pro_count;
    public int my_win_record;
    public int my_defeat_record;
    public String my_grade_record;
    public float game_win_percent;
    public String last_charge_time;

    public MyDataInfoClass(Context pContext, int pId) {
        this.id = pId;

        this.dbOpenHelper = new DBOpenHelper(pContext);;
        this.dbOpenHelper.open();
        // The lookup always uses key 1, whatever pId is; pId only decides the row that saveDB
        // writes to.
        Cursor myDataInfoCursor = dbOpenHelper.getColumnMyData(1);
        // With a null or empty cursor, every field stays at its default: 0, 0.0f or null.
        if(myDataInfoCursor != null && myDataInfoCursor.getCount() != 0) {
            // Each getter reads the cursor's current position, so the cursor must already be on
            // the row.
            is_login = myDataInfoCursor.getInt(myDataInfoCursor.getColumnIndex("is_login"));
            my_byname = myDataInfoCursor.getString(myDataInfoCursor.getColumnIndex("my_byname"));
            my_level = myDataInfoCursor.getString(myDataInfoCursor.getColumnIndex("my_level"));
            my_prof = myDataInfoCursor.getString(myDataInfoCursor.getColumnIndex("my_prof"));
            my_automatch = myDataInfoCursor.getString(myDataInfoCursor.getColumnIndex("my_automatch"));
            my_country = myDataInfoCursor.getString(myDataInfoCursor.getColumnIndex("my_country"));
            my_email = myDataInfoCursor.getString(myDataInfoCursor.getColumnIndex("my_email"));
            my_password = myDataInfoCursor.getString(myDataInfoCursor.getColumnIndex("my_password"));
            my_mail_server = myDataInfoCursor.getString(myDataInfoCursor.getColumnIndex("my_mail_server"));
            my_charge_type = myDataInfoCursor.getInt(myDataInfoCursor.getColumnIndex("my_charge_type"));
            my_charge_move_count = myDataInfoCursor.getInt(myDataInfoCursor.getColumnIndex("my_charge_move_count"));
            my_charge_master_count = myDataInfoCursor.getInt(myDataInfoCursor.getColumnIndex("my_charge_master_count"));
            my_charge_semipro_count = myDataInfoCursor.getInt(myDataInfoCursor.getColumnIndex("my_charge_semipro_count"));
            my_charge_pro_hidden_count = myDataInfoCursor.getInt(myDataInfoCursor.getColumnIndex("my_charge_pro_hidden_count"));
            my_charge_pro_count = myDataInfoCursor.getInt(myDataInfoCursor.getColumnIndex("my_charge_pro_count"));
            my_win_record = myDataInfoCursor.getInt(myDataInfoCursor.getColumnIndex("my_win_record"));
            my_defeat_record = myDataInfoCursor.getInt(myDataInfoCursor.getColumnIndex("my_defeat_record"));
            my_grade_record = myDataInfoCursor.getString(myDataInfoCursor.getColumnIndex("my_grade_record"));
            // The win percentage is read as stored, not recomputed from my_win_record and
            // my_defeat_record.
            game_win_percent = myDataInfoCursor.getFloat(myDataInfoCursor.getColumnIndex("game_win_percent"));
            last_charge_time = myDataInfoCursor.getString(myDataInfoCursor.getColumnIndex("last_charge_time"));
        }

        myDataInfoCursor.close();
        dbOpenHelper.close();
    }

    /**
     * Writes every field back in one call, so values that were never loaded, such as defaults
     * after a missing row, overwrite the stored ones; game_win_percent is passed as a float.
     */
    public void saveDB() {
        dbOpenHelper.open();
        dbOpenHelper.updateAllColumnMyData(id, is_login, my_byname, my_level, my_prof, my_automatch, my_country, my_email, my_password,
                my_mail_server, my_charge_type, my_charge_move_count, my_charge_master_count, my_charge_semipro_count, my_charge_pro_hidden_count,
                my_charge_pro_count, my_win_record, my_defeat_record, my_grade_record, game_win_percent, last_charge_time);
        dbOpenHelper.close();
    }
}
