/*
 * Wraps one SQLite database file with five tables and gives each table insert, update, delete and
 * query methods keyed on its _id column. A caller builds the helper with a Context, calls open()
 * to obtain the shared writable handle mDB, uses the table methods, then calls close(); each table
 * method reads mDB, so none of them works before open(). Inserts build ContentValues from their
 * parameters and return the new row id or -1. Updates and deletes match one _id and report whether
 * a row changed. Queries return cursors already moved to the first row when one exists.
 */
package com.welvenor.bririvo.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.welvenor.bririvo.Util.MyDataInfoClass;

/**
 * Database helper class
 */
public class DBOpenHelper 
{		
	
	
	/**
	 * Context kept from the constructor and handed to a new DatabaseHelper on every open().
	 */
	private Context mCtx;	
	
	/**
	 * Rebuilt by each open(). It creates or upgrades the schema when the writable database is
	 * first requested.
	 */
	private DatabaseHelper mDBHelper;	
	/**
	 * Shared handle used by every table method. It stays null until open() runs, so any table call
	 * before that throws NullPointerException. Being public, outside code can also run statements
	 * on it directly.
	 */
	public SQLiteDatabase mDB;	
	private DataBases mDataBases;
	
	/** Database name */
	private final String DATABASE_NAME = "email_go.db";	
	/** Database version */
	private final int DATABASE_VERSION = 1;
	
	/**
	 * Only stores the context and builds mDataBases. No database file is opened or created until
	 * open() is called.
	 */
	public DBOpenHelper(Context context)
	{
		mCtx = context;
		mDataBases = new DataBases();
	}

	/**
	 * Opens the database, closing a previously opened instance first.
	 * @return this helper with an open writable database
	 * @exception SQLException if the database cannot be opened
	 */
	public DBOpenHelper open() throws SQLException
	{		
		// A fresh DatabaseHelper is made on each call with the fixed name and version. When the
		// file does not exist yet, getWritableDatabase runs onCreate. When the file's stored
		// version is below DATABASE_VERSION, it runs onUpgrade, which drops every table.
		mDBHelper = new DatabaseHelper(mCtx, DATABASE_NAME, null, DATABASE_VERSION);
		
		// Calling open() a second time closes the earlier handle before replacing it, so repeated
		// opens do not leave the previous handle open alongside the new one.
		if(mDB != null && mDB.isOpen())
		{
			mDB.close();			
		}
		// Returning this lets a caller chain, as in new DBOpenHelper(ctx).open(). A failure inside
		// getWritableDatabase surfaces as an SQLException from this method.
		mDB = mDBHelper.getWritableDatabase();
		return this;
	}	

	/**
	 * Closes the handle but keeps the reference in mDB, so table calls fail until open() runs
	 * again. Calling close() before any open() throws NullPointerException because mDB is still
	 * null.
	 */
	public void close()
	{
		mDB.close();		
	}
	
	/**
	 * The account row in my_email_table is blanked in place rather than deleted, so it keeps its
	 * _id. The other four tables lose every row.
	 */
	public void allDeleteTable()
	{
		// Only the row whose _id is 1 is reset. If no such row exists, the update changes nothing
		// and the deletes below still run.
		updateAllResetColumnMyData(1);
		// A DELETE without WHERE empties the table, but because every table is declared
		// AUTOINCREMENT, SQLite keeps the sequence counter. Later plain inserts therefore get ids
		// above the highest one ever used, while the SetId insert variants can place explicit ids
		// instead.
		mDB.execSQL("delete from " + "player_email_list_table");
		mDB.execSQL("delete from " + "player_game_data_table");
		mDB.execSQL("delete from " + "player_send_email_msg_list_table");
		mDB.execSQL("delete from " + "favoite_list_table");
	}
	// Insert
	/**
	 * Add a row in the my_email_table table
	 * @return the row ID of the inserted row, or -1 on error
	 */
	public long insertColumnMyData(int is_login, String my_byname, String my_level, String my_prof,
			String my_automatch, String my_country, String my_email, String my_password, String my_mailserver,
			int my_chargetype, int my_movecount, int my_mastercount, int my_semiprocount, int my_prohiddencount, int my_procount,
			int my_wincount, int my_defeatcount, String my_graderecord, float my_gamewinpercent, String my_lastchargetime) 
	{
		
		// Keys must match the column names in onCreate exactly. An unknown key, or a null for a
		// not-null column, makes insert catch the SQL error and return -1 instead of throwing.
		ContentValues values = new ContentValues();
		values.put("is_login", is_login);
		values.put("my_byname", my_byname);
		values.put("my_level", my_level);
		values.put("my_prof", my_prof);
		values.put("my_automatch", my_automatch);
		values.put("my_country", my_country);
		// my_email and my_password are declared not null, as are my_mail_server and is_login, so a
		// null string for any of the three text columns turns this insert into a -1 result.
		values.put("my_email", my_email);
		values.put("my_password", my_password);
		
		// Parameter names differ from column names from here on. For example, my_mailserver goes
		// to my_mail_server, my_movecount to my_charge_move_count, and my_wincount and
		// my_defeatcount to the win and defeat record columns.
		values.put("my_mail_server", my_mailserver);
		values.put("my_charge_type", my_chargetype);
		values.put("my_charge_move_count", my_movecount);
		values.put("my_charge_master_count", my_mastercount);
		values.put("my_charge_semipro_count", my_semiprocount);
		values.put("my_charge_pro_hidden_count", my_prohiddencount);
		values.put("my_charge_pro_count", my_procount);
		values.put("my_win_record", my_wincount);
		values.put("my_defeat_record", my_defeatcount);
		values.put("my_grade_record", my_graderecord);
		// The float lands in the float column game_win_percent. getColumnAllMyDataClass reads it
		// back with getFloat.
		values.put("game_win_percent", my_gamewinpercent);
		values.put("last_charge_time", my_lastchargetime);
		
		// The returned value is the AUTOINCREMENT _id SQLite assigned. The update, delete and get
		// methods for this table address the row by exactly that number.
		return mDB.insert("my_email_table", null, values);
	}
	
	/**
	 * Add a row in the player_email_list_table table
	 * @return the row ID of the inserted row, or -1 on error
	 */
	public long insertColumnPlayerList(String device_id, String game_type, String agame_index,
			String by_name, String level, String prof, String country,
			int r_gamestatus, String start_time, String receive_time, String send_time, String remain_time,
			int game_status, int move_count, int status, int y_favor, int match_type, String movecolor, 
			String mycolor, String move_stone, String player_email, String p_email_msgtype, int cansend_mailmsg,
			String movehistory, String endgame_movehistory, int pass_count_key, int is_geiga, int geiga_mode, int geiga_type, String n_dead_stone_list,
			String n_comment, int n_is_new_open_game, int n_invalid_end_game, int n_game_win, String n_end_game_time, String n_end_game_info,
			int n_is_end_game_server_update, int n_is_end_game_server_wingame_update, int n_isOnPush, int is_version_update) 
	{		
		
		// Several parameters feed columns with other names: r_gamestatus goes to
		// request_game_status, start_time to start_mail_time, y_favor to favoite_check, movecolor
		// to my_play_move_color and mycolor to stone_color.
		ContentValues values = new ContentValues();
		values.put("device_id", device_id);
		// game_type, agame_index and my_play_move_color are the not-null columns of this table. A
		// null for any of them gives -1; an empty string is accepted.
		values.put("game_type", game_type);
		values.put("agame_index", agame_index);
		values.put("by_name", by_name);
		values.put("level", level);
		values.put("prof", prof);
		values.put("country", country);
		values.put("request_game_status", r_gamestatus);
		values.put("start_mail_time", start_time);
		values.put("receive_time", receive_time);
		values.put("send_time", send_time);
		values.put("remain_time", remain_time);
		values.put("game_status", game_status);
		values.put("move_count", move_count);
		values.put("status", status);
		values.put("favoite_check", y_favor);
		values.put("match_type", match_type);
		values.put("my_play_move_color", movecolor);
		values.put("stone_color", mycolor);
		values.put("move_stone", move_stone);
		values.put("player_email", player_email);
		values.put("email_msg_type", p_email_msgtype);
		// cansend_mailmsg is stored under is_send_msg, and further down pass_count_key goes under
		// start_pass_key.
		values.put("is_send_msg", cansend_mailmsg);		
		values.put("move_history", movehistory);
		values.put("endgame_move_history", endgame_movehistory);
		values.put("start_pass_key", pass_count_key);
		values.put("is_geiga", is_geiga);
		values.put("geiga_mode", geiga_mode);
		values.put("geiga_type", geiga_type);
		values.put("dead_stone_list", n_dead_stone_list);
		values.put("comment", n_comment);
		// The n_-prefixed parameters fill the end-of-game columns one to one. For example,
		// n_is_end_game_server_update goes into is_end_game_server_totalgame_count_update and
		// n_isOnPush into is_on_push.
		values.put("is_new_open_game", n_is_new_open_game);
		values.put("invalid_end_game", n_invalid_end_game);
		values.put("game_win", n_game_win);
		values.put("end_game_time", n_end_game_time);
		values.put("end_game_info", n_end_game_info);
		values.put("is_end_game_server_totalgame_count_update", n_is_end_game_server_update);
		values.put("is_end_game_server_wingame_count_update", n_is_end_game_server_wingame_update);
		values.put("is_on_push", n_isOnPush);
		values.put("version_update", is_version_update);
		
		// Returns the new _id. Every other method on player_email_list_table identifies the row by
		// it, and the getMatch queries return it among the columns.
		return mDB.insert("player_email_list_table", null, values);
	}

	/**
	 * Add a row with the given _id in the player_email_list_table table
	 * @return the row ID of the inserted row, or -1 on error
	 */
	public long insertColumnPlayerListSetId(int id, String device_id, String game_type, String agame_index,
			String by_name, String level, String prof, String country,
			int r_gamestatus, String start_time, String receive_time, String send_time, String remain_time,
			int game_status, int move_count, int status, int y_favor, int match_type, String movecolor, 
			String mycolor, String move_stone, String player_email, String p_email_msgtype, int cansend_mailmsg,
			String movehistory, String endgame_movehistory, int pass_count_key, int is_geiga, int geiga_mode, int geiga_type, String n_dead_stone_list,
			String n_comment, int n_is_new_open_game, int n_invalid_end_game, int n_game_win, String n_end_game_time, String n_end_game_info,
			int n_is_end_game_server_update, int n_is_end_game_server_wingame_update, int n_isOnPush, int is_version_update) 
	{
		ContentValues values = new ContentValues();
		// Supplying _id explicitly places the row under a known id. If that id is already taken,
		// the primary key check fails and insert returns -1. An id above the stored sequence
		// raises the AUTOINCREMENT counter, so later plain inserts continue above it.
		values.put("_id", id);
		
		// Apart from _id, the column list mirrors insertColumnPlayerList and
		// updateAllColumnPlayerList. A column added to one of them needs adding to the other two
		// to keep rows complete.
		values.put("device_id", device_id);
		values.put("game_type", game_type);
		values.put("agame_index", agame_index);
		values.put("by_name", by_name);
		values.put("level", level);
		values.put("prof", prof);
		values.put("country", country);
		values.put("request_game_status", r_gamestatus);
		values.put("start_mail_time", start_time);
		values.put("receive_time", receive_time);
		values.put("send_time", send_time);
		values.put("remain_time", remain_time);
		values.put("game_status", game_status);
		values.put("move_count", move_count);
		values.put("status", status);
		values.put("favoite_check", y_favor);
		values.put("match_type", match_type);
		values.put("my_play_move_color", movecolor);
		values.put("stone_color", mycolor);
		values.put("move_stone", move_stone);
		values.put("player_email", player_email);
		values.put("email_msg_type", p_email_msgtype);
		values.put("is_send_msg", cansend_mailmsg);		
		values.put("move_history", movehistory);
		values.put("endgame_move_history", endgame_movehistory);
		values.put("start_pass_key", pass_count_key);
		values.put("is_geiga", is_geiga);
		values.put("geiga_mode", geiga_mode);
		values.put("geiga_type", geiga_type);
		values.put("dead_stone_list", n_dead_stone_list);
		values.put("comment", n_comment);
		values.put("is_new_open_game", n_is_new_open_game);
		values.put("invalid_end_game", n_invalid_end_game);
		values.put("game_win", n_game_win);
		values.put("end_game_time", n_end_game_time);
		values.put("end_game_info", n_end_game_info);
		values.put("is_end_game_server_totalgame_count_update", n_is_end_game_server_update);
		values.put("is_end_game_server_wingame_count_update", n_is_end_game_server_wingame_update);
		values.put("is_on_push", n_isOnPush);
		values.put("version_update", is_version_update);
		
		
		// On success the returned value equals the id argument.
		return mDB.insert("player_email_list_table", null, values);
	}
	
	/**
	 * Add a row in the player_game_data_table table
	 * @return the row ID of the inserted row, or -1 on error
	 */
	public long insertColumnPlayerListGameData(int pBoardSizeKey, int pHandicapKey, String pKomiKey,
			int pChineseRulesKey, int pLevelKey, int pPlayerBlackHumanKey, int pPlayerWhiteHumanKey, 
			int pPlayerBlackMovesAutoSaveKey, int pBlackCapturesAutoSaveKey, int pWhiteCapturesAutoSaveKey,
			String pLastMoveAutoSaveKey, int pPlayerBlackHumanAutoSaveKey, int pPlayerWhiteHumanAutoSaveKey, String pKomiAutoSaveKey,
			int pChineseRulesAutoSaveKey, int pLevelAutoSaveKey, String pSgfCommentAutoSaveKey, String pSgfFileNameAutoSaveKey) 
	{		
		
		// Each parameter pX goes to the column X of the same name without the p prefix. For
		// example, pBoardSizeKey fills BoardSizeKey.
		ContentValues values = new ContentValues();
		values.put("BoardSizeKey", pBoardSizeKey);
		values.put("HandicapKey", pHandicapKey);
		// KomiKey, LastMoveAutoSaveKey, KomiAutoSaveKey and the two Sgf keys are text, while the
		// rest are integers. Only KomiAutoSaveKey is not null, so a null there yields -1.
		values.put("KomiKey", pKomiKey);
		values.put("ChineseRulesKey", pChineseRulesKey);
		values.put("LevelKey", pLevelKey);
		values.put("PlayerBlackHumanKey", pPlayerBlackHumanKey);
		values.put("PlayerWhiteHumanKey", pPlayerWhiteHumanKey);
		values.put("PlayerBlackMovesAutoSaveKey", pPlayerBlackMovesAutoSaveKey);
		values.put("BlackCapturesAutoSaveKey", pBlackCapturesAutoSaveKey);
		values.put("WhiteCapturesAutoSaveKey", pWhiteCapturesAutoSaveKey);
		values.put("LastMoveAutoSaveKey", pLastMoveAutoSaveKey);
		values.put("PlayerBlackHumanAutoSaveKey", pPlayerBlackHumanAutoSaveKey);
		values.put("PlayerWhiteHumanAutoSaveKey", pPlayerWhiteHumanAutoSaveKey);
		values.put("KomiAutoSaveKey", pKomiAutoSaveKey);
		values.put("ChineseRulesAutoSaveKey", pChineseRulesAutoSaveKey);
		values.put("LevelAutoSaveKey", pLevelAutoSaveKey);
		values.put("SgfCommentAutoSaveKey", pSgfCommentAutoSaveKey);
		values.put("SgfFileNameAutoSaveKey", pSgfFileNameAutoSaveKey);
		
		
		// The returned _id is what getColumnPlayerListGameData and getMatch_PlayerGameData_Id look
		// up later.
		return mDB.insert("player_game_data_table", null, values);
	}
	
	/**
	 * Add a row with the given _id in the player_game_data_table table
	 * @return the row ID of the inserted row, or -1 on error
	 */
	public long insertColumnPlayerListGameDataSetId(int id, int pBoardSizeKey, int pHandicapKey, String pKomiKey,
			int pChineseRulesKey, int pLevelKey, int pPlayerBlackHumanKey, int pPlayerWhiteHumanKey, 
			int pPlayerBlackMovesAutoSaveKey, int pBlackCapturesAutoSaveKey, int pWhiteCapturesAutoSaveKey,
			String pLastMoveAutoSaveKey, int pPlayerBlackHumanAutoSaveKey, int pPlayerWhiteHumanAutoSaveKey, String pKomiAutoSaveKey,
			int pChineseRulesAutoSaveKey, int pLevelAutoSaveKey, String pSgfCommentAutoSaveKey, String pSgfFileNameAutoSaveKey) 
	{		
		
		ContentValues values = new ContentValues();
		// An explicit _id behaves as in insertColumnPlayerListSetId: a duplicate id returns -1,
		// and a higher id moves the sequence up.
		values.put("_id", id);
		values.put("BoardSizeKey", pBoardSizeKey);
		values.put("HandicapKey", pHandicapKey);
		values.put("KomiKey", pKomiKey);
		values.put("ChineseRulesKey", pChineseRulesKey);
		values.put("LevelKey", pLevelKey);
		values.put("PlayerBlackHumanKey", pPlayerBlackHumanKey);
		values.put("PlayerWhiteHumanKey", pPlayerWhiteHumanKey);
		values.put("PlayerBlackMovesAutoSaveKey", pPlayerBlackMovesAutoSaveKey);
		values.put("BlackCapturesAutoSaveKey", pBlackCapturesAutoSaveKey);
		values.put("WhiteCapturesAutoSaveKey", pWhiteCapturesAutoSaveKey);
		values.put("LastMoveAutoSaveKey", pLastMoveAutoSaveKey);
		values.put("PlayerBlackHumanAutoSaveKey", pPlayerBlackHumanAutoSaveKey);
		values.put("PlayerWhiteHumanAutoSaveKey", pPlayerWhiteHumanAutoSaveKey);
		values.put("KomiAutoSaveKey", pKomiAutoSaveKey);
		values.put("ChineseRulesAutoSaveKey", pChineseRulesAutoSaveKey);
		values.put("LevelAutoSaveKey", pLevelAutoSaveKey);
		values.put("SgfCommentAutoSaveKey", pSgfCommentAutoSaveKey);
		values.put("SgfFileNameAutoSaveKey", pSgfFileNameAutoSaveKey);
		
		return mDB.insert("player_game_data_table", null, values);
	}
	
	/**
	 * Add a row in the favoite_list_table table
	 * @return the row ID of the inserted row, or -1 on error
	 */
	public long insertColumnFavoiteList(String favoiteNick, String favoiteEmail, String favoiteLevel, String favoiteGrade, String favoiteCountry) 
	{		
		
		// favoiteNick and favoiteEmail are not null. No column is unique, so inserting the same
		// nick twice creates two rows, and getFavoiteNick then returns both.
		ContentValues values = new ContentValues();
		values.put("favoiteNick", favoiteNick);
		values.put("favoiteEmail", favoiteEmail);
		values.put("favoiteLevel", favoiteLevel);
		values.put("favoiteGrade", favoiteGrade);
		values.put("favoiteCountry", favoiteCountry);
		
		// Returns the new row id, or -1 if nick or email was null.
		return mDB.insert("favoite_list_table", null, values);
	}
	
	/**
	 * Add a row in the player_send_email_msg_list_table table
	 * @return the row ID of the inserted row, or -1 on error
	 */
	public long insertColumnPlayerSendMailMSG(String send_mail_msg_agame_index, String send_mail_msg_subject, String send_mail_msg_body,
			String send_mail_msg_move, String send_mail_msg_vertext, String send_mail_msg_reqgeiga_type, int send_mail_msg_movecount, 
			String send_mail_msg_capturesmovelist, int send_mail_msg_boardsize, int send_mail_msg_handicap, String send_verification_mail_msg_subject,
			String send_verification_mail_msg_body, int is_send_verification_mail_msg) 
	{		
			
		// send_mail_msg_agame_index is the only not-null column of this table, so it must be
		// non-null for the insert to succeed.
		ContentValues values = new ContentValues();
		values.put("send_mail_msg_agame_index", send_mail_msg_agame_index);
		values.put("send_mail_msg_subject", send_mail_msg_subject);
		values.put("send_mail_msg_body", send_mail_msg_body);
		values.put("send_mail_msg_move", send_mail_msg_move);
		// The parameter spelled send_mail_msg_vertext feeds the column send_mail_msg_vertex.
		values.put("send_mail_msg_vertex", send_mail_msg_vertext);
		// send_mail_msg_req_geiga_type is a text column, unlike the integer geiga_type kept in
		// player_email_list_table.
		values.put("send_mail_msg_req_geiga_type", send_mail_msg_reqgeiga_type);
		values.put("send_mail_msg_move_count", send_mail_msg_movecount);
		values.put("send_mail_msg_captures_move_list", send_mail_msg_capturesmovelist);
		values.put("send_mail_msg_board_size", send_mail_msg_boardsize);
		values.put("send_mail_msg_handicap", send_mail_msg_handicap);
		values.put("send_verification_mail_msg_subject", send_verification_mail_msg_subject);
		values.put("send_verification_mail_msg_body", send_verification_mail_msg_body);
		// The verification flag goes into the integer column send_is_verification, while its
		// subject and body sit in the two text columns above.
		values.put("send_is_verification", is_send_verification_mail_msg);
		
		// Returns the assigned _id that the per-column send-message setters below need.
		return mDB.insert("player_send_email_msg_list_table", null, values);
	}

	/**
	 * Add a row with the given _id in the player_send_email_msg_list_table table
	 * @return the row ID of the inserted row, or -1 on error
	 */
	public long insertColumnPlayerSendMailMSGSetId(int id, String send_mail_msg_agame_index, String send_mail_msg_subject, String send_mail_msg_body,
			String send_mail_msg_move, String send_mail_msg_vertext, String send_mail_msg_reqgeiga_type, int send_mail_msg_movecount, 
			String send_mail_msg_capturesmovelist, int send_mail_msg_boardsize, int send_mail_msg_handicap, 
			String send_verification_mail_msg_subject,
			String send_verification_mail_msg_body, int is_send_verification_mail_msg) 
	{		
		
		ContentValues values = new ContentValues();
		// An explicit _id gives the same duplicate-id and sequence behaviour as the other SetId
		// inserts.
		values.put("_id", id);
		values.put("send_mail_msg_agame_index", send_mail_msg_agame_index);
		values.put("send_mail_msg_subject", send_mail_msg_subject);
		values.put("send_mail_msg_body", send_mail_msg_body);
		values.put("send_mail_msg_move", send_mail_msg_move);
		values.put("send_mail_msg_vertex", send_mail_msg_vertext);
		values.put("send_mail_msg_req_geiga_type", send_mail_msg_reqgeiga_type);
		values.put("send_mail_msg_move_count", send_mail_msg_movecount);
		values.put("send_mail_msg_captures_move_list", send_mail_msg_capturesmovelist);
		values.put("send_mail_msg_board_size", send_mail_msg_boardsize);
		values.put("send_mail_msg_handicap", send_mail_msg_handicap);
		values.put("send_verification_mail_msg_subject", send_verification_mail_msg_subject);
		values.put("send_verification_mail_msg_body", send_verification_mail_msg_body);
		values.put("send_is_verification", is_send_verification_mail_msg);
		
		return mDB.insert("player_send_email_msg_list_table", null, values);
	}
	
	
	//update
	public boolean updateAllColumnMyData(long id, int is_login, String my_byname, String my_level, String my_prof,
			String my_automatch, String my_country, String my_email, String my_password, String my_mailserver,
			int my_chargetype, int my_movecount, int my_mastercount, int my_semiprocount, int my_prohiddencount, int my_procount,
			int my_wincount, int my_defeatcount, String my_graderecord, float my_gamewinpercent, String my_lastchargetime) 
	{
		
		// Overwrites every non-id column of the row whose _id equals id. The column set matches
		// insertColumnMyData, so the two change together.
		ContentValues args = new ContentValues();
		args.put("is_login", is_login);
		args.put("my_byname", my_byname);
		args.put("my_level", my_level);
		args.put("my_prof", my_prof);
		args.put("my_automatch", my_automatch);
		args.put("my_country", my_country);
		args.put("my_email", my_email);
		args.put("my_password", my_password);
		args.put("my_mail_server", my_mailserver);
		args.put("my_charge_type", my_chargetype);
		args.put("my_charge_move_count", my_movecount);
		args.put("my_charge_master_count", my_mastercount);
		args.put("my_charge_semipro_count", my_semiprocount);
		args.put("my_charge_pro_hidden_count", my_prohiddencount);
		args.put("my_charge_pro_count", my_procount);
		args.put("my_win_record", my_wincount);
		args.put("my_defeat_record", my_defeatcount);
		args.put("my_grade_record", my_graderecord);
		args.put("game_win_percent", my_gamewinpercent);
		args.put("last_charge_time", my_lastchargetime);
		
		// The where clause is built by concatenating the numeric id, so id 3 gives "_id=3". Since
		// _id is the primary key, at most one row matches, and the result is true exactly when
		// that row exists.
		return mDB.update("my_email_table", args, "_id=" + id, null) > 0;
	}
	
	/**
	 * Same columns as the overload above, but values come from the fields of a MyDataInfoClass,
	 * such as one built by getColumnAllMyDataClass, and the row is chosen by mydata.id. A null
	 * argument throws NullPointerException at the first field read.
	 */
	public boolean updateAllColumnMyData(MyDataInfoClass mydata) 
	{
		
		ContentValues args = new ContentValues();
		args.put("is_login", mydata.islogin);
		args.put("my_byname", mydata.byname);
		args.put("my_level", mydata.level);
		args.put("my_prof", mydata.prof);
		args.put("my_automatch", mydata.automatch);
		args.put("my_country", mydata.country);
		args.put("my_email", mydata.email);
		args.put("my_password", mydata.password);
		
		args.put("my_mail_server", mydata.mailserver);
		args.put("my_charge_type", mydata.chargetype);
		args.put("my_charge_move_count", mydata.chargemovecount);
		args.put("my_charge_master_count", mydata.chargemastercount);
		args.put("my_charge_semipro_count", mydata.chargesemiprocount);
		args.put("my_charge_pro_hidden_count", mydata.chargeprohiddencount);
		args.put("my_charge_pro_count", mydata.chargeprocount);
		// Fields map to columns by hand here: win goes to my_win_record, defeat to
		// my_defeat_record, and chargemovecount to my_charge_move_count.
		args.put("my_win_record", mydata.win);
		args.put("my_defeat_record", mydata.defeat);
		args.put("my_grade_record", mydata.graderecord);
		args.put("game_win_percent", mydata.gamewinpercent);
		args.put("last_charge_time", mydata.lastchargetime);
		
		return mDB.update("my_email_table", args, "_id=" + mydata.id, null) > 0;
	}
	
	/**
	 * Reset a row in the my_email_table table
	 */
	public boolean updateAllResetColumnMyData(int my_id) 
	{		
		
		// Blanks instead of deleting: text columns become empty strings and counters become zero.
		// That keeps the not-null rules on my_email, my_mail_server and my_password satisfied, and
		// the row keeps its _id for later updates.
		ContentValues args = new ContentValues();
		args.put("is_login", 0);
		args.put("my_byname", "");
		args.put("my_level", "");
		args.put("my_prof", "");
		args.put("my_automatch", "");
		args.put("my_country", "");
		args.put("my_email", "");
		args.put("my_password", "");
		
		args.put("my_mail_server", "");
		args.put("my_charge_type", 0);
		args.put("my_charge_move_count", 0);
		args.put("my_charge_master_count", 0);
		args.put("my_charge_semipro_count", 0);
		args.put("my_charge_pro_hidden_count", 0);
		args.put("my_charge_pro_count", 0);
		args.put("my_win_record", 0);
		args.put("my_defeat_record", 0);
		args.put("my_grade_record", "");
		args.put("game_win_percent", 0.0f);
		args.put("last_charge_time", "");
		
		// Returns false when no row has my_id, for example when allDeleteTable runs before any
		// account row with _id 1 was inserted.
		return mDB.update("my_email_table", args, "_id=" + my_id, null) > 0;
	}

	
	/**
	 * Update is_login in the my_email_table table
	 */
	public boolean updateColumnMyData_IsLogin(long id, String is_login) 
	{
		
		// is_login arrives as a String, but the column has integer affinity, so a numeric string
		// such as "1" is stored as the integer 1 and reads back correctly through getInt.
		ContentValues args = new ContentValues();
		args.put("is_login", is_login);
		
		return mDB.update("my_email_table", args, "_id=" + id, null) > 0;
	}

	/**
	 * Like every single-column setter below, this builds a one-entry ContentValues and matches on
	 * _id. All other columns of the row stay untouched, and the result is false if no row has that
	 * id.
	 */
	public boolean updateColumnMyData_NicName(long id, String byname) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("my_byname", byname);
		
		return mDB.update("my_email_table", args, "_id=" + id, null) > 0;
	}
	
	/**
	 * my_level is a free text column, so any string, including an empty one, is stored as given.
	 */
	public boolean updateColumnMyData_Level(long id, String level) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("my_level", level);
		
		return mDB.update("my_email_table", args, "_id=" + id, null) > 0;
	}
	
	public boolean updateColumnMyData_Prof(long id, String prof) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("my_prof", prof);
		
		return mDB.update("my_email_table", args, "_id=" + id, null) > 0;
	}

	/**
	 * my_automatch is text, not integer, so the caller decides its string form and later reads it
	 * with getString.
	 */
	public boolean updateColumnMyData_AutoMatch(long id, String automatch) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("my_automatch", automatch);
		
		return mDB.update("my_email_table", args, "_id=" + id, null) > 0;
	}
	
	public boolean updateColumnMyData_Country(long id, String country) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("my_country", country);
		
		return mDB.update("my_email_table", args, "_id=" + id, null) > 0;
	}
	
	/**
	 * Writes my_email and my_password in one UPDATE, so both change together or not at all. Both
	 * are not null, and unlike insert, update does not catch the constraint error, so a null here
	 * throws SQLiteConstraintException.
	 */
	public boolean updateColumnMyData_Account(long id, String email, String password) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("my_email", email);
		args.put("my_password", password);
		return mDB.update("my_email_table", args, "_id=" + id, null) > 0;
	}
	
	/**
	 * Changes only the password column. A null argument breaks its not-null rule and throws rather
	 * than returning false.
	 */
	public boolean updateColumnMyData_Password(long my_id, String password) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("my_password", password);
		
		return mDB.update("my_email_table", args, "_id=" + my_id, null) > 0;
	}

	/**
	 * The charge type and the five charge counters that follow (move, master, semipro, pro hidden,
	 * pro) are separate integer columns, each with its own setter.
	 */
	public boolean updateColumnMyData_ChargeStoneGameType(long my_id, int chargetype) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("my_charge_type", chargetype);
		
		return mDB.update("my_email_table", args, "_id=" + my_id, null) > 0;
	}
	
	/**
	 * Stores the count as given; nothing is added to the previous value.
	 */
	public boolean updateColumnMyData_ChargeMoveCount(long my_id, int chargemovecount) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("my_charge_move_count", chargemovecount);
		
		return mDB.update("my_email_table", args, "_id=" + my_id, null) > 0;
	}
	
	public boolean updateColumnMyData_ChargeMasterCount(long my_id, int chargemastercount) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("my_charge_master_count", chargemastercount);
		
		return mDB.update("my_email_table", args, "_id=" + my_id, null) > 0;
	}
	
	public boolean updateColumnMyData_ChargeSemiProCount(long my_id, int chargesemiprocount) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("my_charge_semipro_count", chargesemiprocount);
		
		return mDB.update("my_email_table", args, "_id=" + my_id, null) > 0;
	}
	
	public boolean updateColumnMyData_ChargeProHiddenCount(long my_id, int chargeprohiddencount) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("my_charge_pro_hidden_count", chargeprohiddencount);
		
		return mDB.update("my_email_table", args, "_id=" + my_id, null) > 0;
	}
	
	public boolean updateColumnMyData_ChargeProCount(long my_id, int chargeprocount) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("my_charge_pro_count", chargeprocount);
		
		return mDB.update("my_email_table", args, "_id=" + my_id, null) > 0;
	}
	
	/**
	 * No increment happens here. To record one more win, a caller reads my_win_record, say 4, adds
	 * one and passes 5.
	 */
	public boolean updateColumnMyData_WINRecord(long my_id, int win) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("my_win_record", win);
		
		return mDB.update("my_email_table", args, "_id=" + my_id, null) > 0;
	}
	
	/**
	 * Same overwrite behaviour as the win setter, applied to my_defeat_record.
	 */
	public boolean updateColumnMyData_DefeatRecord(long my_id, int defeat) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("my_defeat_record", defeat);
		
		return mDB.update("my_email_table", args, "_id=" + my_id, null) > 0;
	}
	
	/**
	 * my_grade_record is text, so the grade string is stored verbatim.
	 */
	public boolean updateColumnMyData_GradeRecord(long my_id, String my_graderecord) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("my_grade_record", my_graderecord);
		
		return mDB.update("my_email_table", args, "_id=" + my_id, null) > 0;
	}
	
	/**
	 * ContentValues keeps the value as a Float, and SQLite stores it as a real number in the float
	 * column. For example, 0.75f reads back as 0.75 through getFloat.
	 */
	public boolean updateColumnMyData_RecentGameWinPercent(long my_id, float game_win_percent) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("game_win_percent", game_win_percent);
		
		return mDB.update("my_email_table", args, "_id=" + my_id, null) > 0;
	}
	
	/**
	 * last_charge_time is a text column. The string is stored without being parsed or checked as a
	 * time.
	 */
	public boolean updateColumnMyData_LastChargeTime(long my_id, String last_charge_time) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("last_charge_time", last_charge_time);
		
		return mDB.update("my_email_table", args, "_id=" + my_id, null) > 0;
	}
		
	
	/**
	 * Update all data of a row in the player_email_list_table table
	 */
	public boolean updateAllColumnPlayerList(int id, String device_id, String game_type, String agame_index,
			String by_name, String level, String prof, String country,
			int r_gamestatus, String start_time, String receive_time, String send_time, String remain_time,
			int game_status, int move_count, int status, int y_favor, int match_type, String movecolor, 
			String mycolor, String move_stone, String player_email, String p_email_msgtype, int cansend_mailmsg,
			String movehistory, String endgame_movehistory, int pass_count_key, int is_geiga, int geiga_mode, int geiga_type, String n_dead_stone_list,
			String n_comment, int n_is_new_open_game, int n_invalid_end_game, int n_game_win, String n_end_game_time, String n_end_game_info,
			int n_is_end_game_server_update, int n_is_end_game_server_wingame_update, int n_isOnPush, int is_version_update) {
		
		
		// Writes every column except _id, including is_on_push, which
		// updateAllResetColumnPlayerList leaves alone. The column list mirrors
		// insertColumnPlayerList.
		ContentValues args = new ContentValues();
		
		// device_id may be null. game_type, agame_index and my_play_move_color are not null, so
		// passing null for them makes this update throw.
		args.put("device_id", device_id);
		args.put("game_type", game_type);
		args.put("agame_index", agame_index);
		args.put("by_name", by_name);
		args.put("level", level);
		args.put("prof", prof);
		args.put("country", country);
		args.put("request_game_status", r_gamestatus);
		args.put("start_mail_time", start_time);
		args.put("receive_time", receive_time);
		args.put("send_time", send_time);
		args.put("remain_time", remain_time);
		args.put("game_status", game_status);
		
		
		args.put("move_count", move_count);
		args.put("status", status);
		args.put("favoite_check", y_favor);
		args.put("match_type", match_type);
		args.put("my_play_move_color", movecolor);
		
		args.put("stone_color", mycolor);
		args.put("move_stone", move_stone);
		args.put("player_email", player_email);
		args.put("email_msg_type", p_email_msgtype);
		args.put("is_send_msg", cansend_mailmsg);
		
		args.put("move_history", movehistory);
		args.put("endgame_move_history", endgame_movehistory);
		args.put("start_pass_key", pass_count_key);
		args.put("is_geiga", is_geiga);
		args.put("geiga_mode", geiga_mode);
		args.put("geiga_type", geiga_type);
		args.put("dead_stone_list", n_dead_stone_list);
		args.put("comment", n_comment);
		args.put("is_new_open_game", n_is_new_open_game);
		args.put("invalid_end_game", n_invalid_end_game);
		
		args.put("game_win", n_game_win);
		args.put("end_game_time", n_end_game_time);
		args.put("end_game_info", n_end_game_info);
		args.put("is_end_game_server_totalgame_count_update", n_is_end_game_server_update);
		args.put("is_end_game_server_wingame_count_update", n_is_end_game_server_wingame_update);
		args.put("is_on_push", n_isOnPush);
		args.put("version_update", is_version_update);
		
		// id is an int here while the single-column setters take a long. Both are concatenated
		// into the same "_id=" where clause.
		return mDB.update("player_email_list_table", args, "_id=" + id, null) > 0;
	}

	/**
	 * Reset a row in the player_email_list_table table (is_on_push is left unchanged)
	 */
	public boolean updateAllResetColumnPlayerList(int player_id) 
	{		
		
		// Keeps the row and its _id but clears its contents. game_type, agame_index and
		// my_play_move_color receive empty strings, which pass their not-null rules where null
		// would not.
		ContentValues args = new ContentValues();
		args.put("device_id", "");
		args.put("game_type", "");
		args.put("agame_index", "");
		args.put("by_name", "");
		args.put("level", "");
		args.put("prof", "");
		args.put("country", "");
		args.put("request_game_status", 0);
		args.put("start_mail_time", "");
		args.put("receive_time", "");
		args.put("send_time", "");
		args.put("remain_time", "");
		args.put("game_status", 0);
		
		
		args.put("move_count", 0);
		args.put("status", 0);
		args.put("favoite_check", 0);
		args.put("match_type", 0);
		args.put("my_play_move_color", "");
		
		args.put("stone_color", "");
		args.put("move_stone", "");
		args.put("player_email", "");
		args.put("email_msg_type", "");
		args.put("is_send_msg", 0);
		
		args.put("move_history", "");
		args.put("endgame_move_history", "");
		args.put("start_pass_key", 0);
		args.put("is_geiga", 0);
		args.put("geiga_mode", 0);
		args.put("geiga_type", 0);
		args.put("dead_stone_list", "");
		args.put("comment", "");
		args.put("is_new_open_game", 0);
		args.put("invalid_end_game", 0);
		
		args.put("game_win", 0);
		args.put("end_game_time", 0);
		args.put("end_game_info", "");
		args.put("is_end_game_server_totalgame_count_update", 0);
		args.put("is_end_game_server_wingame_count_update", 0);
		args.put("version_update", 0);
		
		// Returns false when player_id names no row, in which case nothing is cleared.
		return mDB.update("player_email_list_table", args, "_id=" + player_id, null) > 0;
	}
	

	
	/**
	 * Only the _id is matched, so the caller must already hold the right row id, for example read
	 * from a cursor returned by getMatchAGameIndex_Email.
	 */
	public boolean updateColumnPlayerList_DeviceId(long id, String device_id) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("device_id", device_id);
		
		return mDB.update("player_email_list_table", args, "_id=" + id, null) > 0;
	}

	public boolean updateColumnPlayerList_GameType(long id, String my_game_type) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("game_type", my_game_type);
		
		return mDB.update("player_email_list_table", args, "_id=" + id, null) > 0;
	}

	
	/**
	 * agame_index is not null, so a null argument throws instead of returning false. It is also a
	 * filter column for getMatchAGameIndex_Email and its three-argument String overload.
	 */
	public boolean updateColumnPlayerList_AGameIndex(long id, String agame_index) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("agame_index", agame_index);
		
		return mDB.update("player_email_list_table", args, "_id=" + id, null) > 0;
	}
	
	
	/**
	 * Writes the by_name column of the player row. The account's own name lives in my_email_table
	 * and has its own setter.
	 */
	public boolean updateColumnPlayerList_NicName(long id, String byname) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("by_name", byname);
		
		return mDB.update("player_email_list_table", args, "_id=" + id, null) > 0;
	}
	
	public boolean updateColumnPlayerList_Level(long id, String level) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("level", level);
		
		return mDB.update("player_email_list_table", args, "_id=" + id, null) > 0;
	}
	
	public boolean updateColumnPlayerList_Prof(long id, String prof) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("prof", prof);
		
		return mDB.update("player_email_list_table", args, "_id=" + id, null) > 0;
	}
	
	public boolean updateColumnPlayerList_Country(long id, String country) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("country", country);
		
		return mDB.update("player_email_list_table", args, "_id=" + id, null) > 0;
	}
	
	/**
	 * request_game_status and game_status are separate integer columns; this setter touches only
	 * the first.
	 */
	public boolean updateColumnPlayerList_RequestGameStatus(long id, int my_status) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("request_game_status", my_status);
		
		return mDB.update("player_email_list_table", args, "_id=" + id, null) > 0;
	}
	
	
	/**
	 * start_mail_time is compared by getMatchMyIndex_GameType_Email_StartTime_DeviceId and the
	 * getMatchAGameIndex queries, so changing it changes which of those lookups find this row.
	 */
	public boolean updateColumnPlayerList_StartTime(long id, String my_start_time) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("start_mail_time", my_start_time);
		
		return mDB.update("player_email_list_table", args, "_id=" + id, null) > 0;
	}
	
	public boolean updateColumnPlayerList_ReceiveTime(long id, String my_receive_time) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("receive_time", my_receive_time);
		
		return mDB.update("player_email_list_table", args, "_id=" + id, null) > 0;
	}
	
	public boolean updateColumnPlayerList_SendTime(long id, String my_send_time) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("send_time", my_send_time);
		
		return mDB.update("player_email_list_table", args, "_id=" + id, null) > 0;
	}
	
	/**
	 * remain_time is stored as text, so no arithmetic is done on it here.
	 */
	public boolean updateColumnPlayerList_RemainTime(long id, String my_remain_time) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("remain_time", my_remain_time);
		
		return mDB.update("player_email_list_table", args, "_id=" + id, null) > 0;
	}
	
	public boolean updateColumnPlayerList_GameStatus(long id, int my_game_status) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("game_status", my_game_status);
		
		return mDB.update("player_email_list_table", args, "_id=" + id, null) > 0;
	}
	
	
	/**
	 * Sets move_count to the given value; any counting up is the caller's job.
	 */
	public boolean updateColumnPlayerList_MoveCount(long id, int my_move_count) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("move_count", my_move_count);
		
		return mDB.update("player_email_list_table", args, "_id=" + id, null) > 0;
	}
	
	public boolean updateColumnPlayerList_Status(long id, int my_status) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("status", my_status);
		
		return mDB.update("player_email_list_table", args, "_id=" + id, null) > 0;
	}
	
	
	/**
	 * Writes favoite_check on this player row only. favoite_list_table is a separate table and is
	 * not touched.
	 */
	public boolean updateColumnPlayerList_Favoite(long id, int my_y_favor_status) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("favoite_check", my_y_favor_status);
		
		return mDB.update("player_email_list_table", args, "_id=" + id, null) > 0;
	}
	
	public boolean updateColumnPlayerList_MatchType(long id, int match_type) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("match_type", match_type);
		
		return mDB.update("player_email_list_table", args, "_id=" + id, null) > 0;
	}
	

	/**
	 * my_play_move_color is a not-null text column, distinct from stone_color, which the next
	 * method sets.
	 */
	public boolean updateColumnPlayerList_PlayMoveColor(long id, String my_play_move_color) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("my_play_move_color", my_play_move_color);
		
		return mDB.update("player_email_list_table", args, "_id=" + id, null) > 0;
	}
	
	public boolean updateColumnPlayerList_StoneColor(long id, String my_stone_color) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("stone_color", my_stone_color);
		
		return mDB.update("player_email_list_table", args, "_id=" + id, null) > 0;
	}
	
	public boolean updateColumnPlayerList_MoveStone(long id, String my_move_stone) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("move_stone", my_move_stone);
		
		return mDB.update("player_email_list_table", args, "_id=" + id, null) > 0;
	}
	
	/**
	 * player_email is part of the getMatchAGameIndex and getMatchMyIndex filters, so a changed
	 * e-mail changes which lookups match this row.
	 */
	public boolean updateColumnPlayerList_Email(long id, String my_email) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("player_email", my_email);
		
		return mDB.update("player_email_list_table", args, "_id=" + id, null) > 0;
	}
	
	/**
	 * email_msg_type is text, so the value is stored as the caller's string.
	 */
	public boolean updateColumnPlayerList_EmailMsgType(long id, String g_email_msgtype) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("email_msg_type", g_email_msgtype);
		
		return mDB.update("player_email_list_table", args, "_id=" + id, null) > 0;
	}
	
	public boolean updateColumnPlayerList_IsSend(long id, int cansend_msg) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("is_send_msg", cansend_msg);
		
		return mDB.update("player_email_list_table", args, "_id=" + id, null) > 0;
	}
	
	
	/**
	 * Replaces the whole move_history text rather than appending, so the caller passes the full
	 * history each time.
	 */
	public boolean updateColumnPlayerList_MoveHistory(long id, String my_movehistory) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("move_history", my_movehistory);
		
		return mDB.update("player_email_list_table", args, "_id=" + id, null) > 0;
	}
	
	/**
	 * endgame_move_history is a separate text column; move_history is left as it was.
	 */
	public boolean updateColumnPlayerList_EndGameMoveHistory(long id, String my_endgame_movehistory) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("endgame_move_history", my_endgame_movehistory);
		
		return mDB.update("player_email_list_table", args, "_id=" + id, null) > 0;
	}
	
	public boolean updateColumnPlayerList_StartPassKey(long id, int my_pass_count_key) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("start_pass_key", my_pass_count_key);
		
		return mDB.update("player_email_list_table", args, "_id=" + id, null) > 0;
	}
	
	/**
	 * is_geiga, geiga_mode and geiga_type are three independent integer columns. Setting one
	 * leaves the other two unchanged.
	 */
	public boolean updateColumnPlayerList_IsGeiga(long id, int is_geiga) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("is_geiga", is_geiga);
		
		return mDB.update("player_email_list_table", args, "_id=" + id, null) > 0;
	}
	
	
	public boolean updateColumnPlayerList_GeigaMode(long id, int geiga_mode) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("geiga_mode", geiga_mode);
		
		return mDB.update("player_email_list_table", args, "_id=" + id, null) > 0;
	}
	
	public boolean updateColumnPlayerList_GeigaType(long id, int geiga_type) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("geiga_type", geiga_type);
		
		return mDB.update("player_email_list_table", args, "_id=" + id, null) > 0;
	}
	
	
	/**
	 * The whole dead_stone_list string is replaced, so the caller sends the complete list.
	 */
	public boolean updateColumnPlayerList_DeadStoneList(long id, String my_dead_stone_list) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("dead_stone_list", my_dead_stone_list);
		
		return mDB.update("player_email_list_table", args, "_id=" + id, null) > 0;
	}
	
	public boolean updateColumnPlayerList_Comment(long id, String my_comment) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("comment", my_comment);
		
		return mDB.update("player_email_list_table", args, "_id=" + id, null) > 0;
	}
	
	public boolean updateColumnPlayerList_IsNewOpenGame(long id, int is_new_open_game) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("is_new_open_game", is_new_open_game);
		
		return mDB.update("player_email_list_table", args, "_id=" + id, null) > 0;
	}
	
	
	/**
	 * Only invalid_end_game changes; game_win and the end-game time and info keep their values.
	 */
	public boolean updateColumnPlayerList_Invalid_End_Game(long id, int my_invalid_end_game) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("invalid_end_game", my_invalid_end_game);
		
		return mDB.update("player_email_list_table", args, "_id=" + id, null) > 0;
	}

	public boolean updateColumnPlayerList_GameWin(long id, int my_game_win) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("game_win", my_game_win);
		
		return mDB.update("player_email_list_table", args, "_id=" + id, null) > 0;
	}

	
	/**
	 * end_game_time is a text column, and the string is stored exactly as given.
	 */
	public boolean updateColumnPlayerList_EndGameTime(long id, String my_end_game_time) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("end_game_time", my_end_game_time);
		
		return mDB.update("player_email_list_table", args, "_id=" + id, null) > 0;
	}
	
	public boolean updateColumnPlayerList_EndGameInfo(long id, String my_end_game_info) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("end_game_info", my_end_game_info);
		
		return mDB.update("player_email_list_table", args, "_id=" + id, null) > 0;
	}
	
	/**
	 * Only the total-game count flag changes; the win-game flag has its own setter just below.
	 */
	public boolean updateColumnPlayerList_IsServerTotalGameCountUpdate(long id, int is_end_game_server_update) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("is_end_game_server_totalgame_count_update", is_end_game_server_update);
		
		return mDB.update("player_email_list_table", args, "_id=" + id, null) > 0;
	}
	
	public boolean updateColumnPlayerList_IsServerWinGameCountUpdate(long id, int is_end_game_server_wingame_update) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("is_end_game_server_wingame_count_update", is_end_game_server_wingame_update);
		
		return mDB.update("player_email_list_table", args, "_id=" + id, null) > 0;
	}
	
	
	/**
	 * Apart from the full-row update, this is the only way to change is_on_push, because the reset
	 * method skips that column.
	 */
	public boolean updateColumnPlayerList_IsOnPush(long id, int is_onpush_check) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("is_on_push", is_onpush_check);
		
		return mDB.update("player_email_list_table", args, "_id=" + id, null) > 0;
	}
	
	/**
	 * version_update is an integer flag column, overwritten with the given value.
	 */
	public boolean updateColumnPlayerList_VersionUpdate(long id, int is_version_update) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("version_update", is_version_update);
		
		return mDB.update("player_email_list_table", args, "_id=" + id, null) > 0;
	}


	/**
	 * Update all data of a row in the player_game_data_table table
	 */
	public boolean updateAllColumnPlayerListGameData(int id, int pBoardSizeKey, int pHandicapKey, String pKomiKey,
			int pChineseRulesKey, int pLevelKey, int pPlayerBlackHumanKey, int pPlayerWhiteHumanKey, 
			int pPlayerBlackMovesAutoSaveKey, int pBlackCapturesAutoSaveKey, int pWhiteCapturesAutoSaveKey,
			String pLastMoveAutoSaveKey, int pPlayerBlackHumanAutoSaveKey, int pPlayerWhiteHumanAutoSaveKey, String pKomiAutoSaveKey,
			int pChineseRulesAutoSaveKey, int pLevelAutoSaveKey, String pSgfCommentAutoSaveKey, String pSgfFileNameAutoSaveKey) 
	{
		// Overwrites all eighteen setting columns of the row. KomiAutoSaveKey must be non-null or
		// the update throws.
		ContentValues args = new ContentValues();
		args.put("BoardSizeKey", pBoardSizeKey);
		args.put("HandicapKey", pHandicapKey);
		args.put("KomiKey", pKomiKey);
		args.put("ChineseRulesKey", pChineseRulesKey);
		args.put("LevelKey", pLevelKey);
		args.put("PlayerBlackHumanKey", pPlayerBlackHumanKey);
		args.put("PlayerWhiteHumanKey", pPlayerWhiteHumanKey);
		args.put("PlayerBlackMovesAutoSaveKey", pPlayerBlackMovesAutoSaveKey);
		args.put("BlackCapturesAutoSaveKey", pBlackCapturesAutoSaveKey);
		args.put("WhiteCapturesAutoSaveKey", pWhiteCapturesAutoSaveKey);
		args.put("LastMoveAutoSaveKey", pLastMoveAutoSaveKey);
		args.put("PlayerBlackHumanAutoSaveKey", pPlayerBlackHumanAutoSaveKey);
		args.put("PlayerWhiteHumanAutoSaveKey", pPlayerWhiteHumanAutoSaveKey);
		args.put("KomiAutoSaveKey", pKomiAutoSaveKey);
		args.put("ChineseRulesAutoSaveKey", pChineseRulesAutoSaveKey);
		args.put("LevelAutoSaveKey", pLevelAutoSaveKey);
		args.put("SgfCommentAutoSaveKey", pSgfCommentAutoSaveKey);
		args.put("SgfFileNameAutoSaveKey", pSgfFileNameAutoSaveKey);
		
		
		// Like the other full updates, this returns true only if a row with that _id existed.
		return mDB.update("player_game_data_table", args, "_id=" + id, null) > 0;
	}
	
	/**
	 * Reset a row in the player_game_data_table table
	 */
	public boolean updateAllReSetColumnPlayerListGameData(int player_id) 
	{		
		
		// Zeros the integer keys and empties the text keys. KomiAutoSaveKey gets "" rather than
		// null, so its not-null rule still holds after the reset.
		ContentValues args = new ContentValues();
		args.put("BoardSizeKey", 0);
		args.put("HandicapKey", 0);
		args.put("KomiKey", "");
		args.put("ChineseRulesKey", 0);
		args.put("LevelKey", 0);
		args.put("PlayerBlackHumanKey", 0);
		args.put("PlayerWhiteHumanKey", 0);
		args.put("PlayerBlackMovesAutoSaveKey", 0);
		args.put("BlackCapturesAutoSaveKey", 0);
		
		
		args.put("WhiteCapturesAutoSaveKey", 0);
		args.put("LastMoveAutoSaveKey", "");
		args.put("PlayerBlackHumanAutoSaveKey", 0);
		args.put("PlayerWhiteHumanAutoSaveKey", 0);
		args.put("KomiAutoSaveKey", "");
		
		args.put("ChineseRulesAutoSaveKey", 0);
		args.put("LevelAutoSaveKey", 0);
		args.put("SgfCommentAutoSaveKey", "");
		args.put("SgfFileNameAutoSaveKey", "");
		
		
		// The row stays in place, so its _id remains valid for the per-column setters below.
		return mDB.update("player_game_data_table", args, "_id=" + player_id, null) > 0;
	}

	
	/**
	 * Each per-column setter for player_game_data_table updates one column of the row matched by
	 * _id and leaves the rest alone.
	 */
	public boolean updateColumnPlayerListGameData_BoardSizeKey(long id, int pBoardSizeKey) 
	{
		ContentValues args = new ContentValues();
		args.put("BoardSizeKey", pBoardSizeKey);
		
		return mDB.update("player_game_data_table", args, "_id=" + id, null) > 0;
	}
	
	
	public boolean updateColumnPlayerListGameData_HandicapKey(long id, int pHandicapKey) 
	{
		ContentValues args = new ContentValues();
		args.put("HandicapKey", pHandicapKey);
		
		return mDB.update("player_game_data_table", args, "_id=" + id, null) > 0;
	}

	/**
	 * KomiKey is text, so the caller supplies its string form.
	 */
	public boolean updateColumnPlayerListGameData_KomiKey(long id, String pKomiKey) 
	{
		ContentValues args = new ContentValues();
		args.put("KomiKey", pKomiKey);
		
		return mDB.update("player_game_data_table", args, "_id=" + id, null) > 0;
	}
	
	
	public boolean updateColumnPlayerListGameData_ChineseRulesKey(long id, int pChineseRulesKey) 
	{
		ContentValues args = new ContentValues();
		args.put("ChineseRulesKey", pChineseRulesKey);
		
		return mDB.update("player_game_data_table", args, "_id=" + id, null) > 0;
	}
	
	public boolean updateColumnPlayerListGameData_LevelKey(long id, int pLevelKey) 
	{
		ContentValues args = new ContentValues();
		args.put("LevelKey", pLevelKey);
		
		return mDB.update("player_game_data_table", args, "_id=" + id, null) > 0;
	}
	
	public boolean updateColumnPlayerListGameData_PlayerBlackHumanKey(long id, int pPlayerBlackHumanKey) 
	{
		ContentValues args = new ContentValues();
		args.put("PlayerBlackHumanKey", pPlayerBlackHumanKey);
		
		return mDB.update("player_game_data_table", args, "_id=" + id, null) > 0;
	}
	
	
	public boolean updateColumnPlayerListGameData_PlayerWhiteHumanKey(long id, int pPlayerWhiteHumanKey) 
	{
		ContentValues args = new ContentValues();
		args.put("PlayerWhiteHumanKey", pPlayerWhiteHumanKey);
		
		return mDB.update("player_game_data_table", args, "_id=" + id, null) > 0;
	}
	
	public boolean updateColumnPlayerListGameData_PlayerBlackMovesAutoSaveKey(long id, int pPlayerBlackMovesAutoSaveKey) 
	{
		ContentValues args = new ContentValues();
		args.put("PlayerBlackMovesAutoSaveKey", pPlayerBlackMovesAutoSaveKey);
		
		return mDB.update("player_game_data_table", args, "_id=" + id, null) > 0;
	}
	
	public boolean updateColumnPlayerListGameData_BlackCapturesAutoSaveKey(long id, int pBlackCapturesAutoSaveKey) 
	{
		ContentValues args = new ContentValues();
		args.put("BlackCapturesAutoSaveKey", pBlackCapturesAutoSaveKey);
		
		return mDB.update("player_game_data_table", args, "_id=" + id, null) > 0;
	}
	

	
	public boolean updateColumnPlayerListGameData_WhiteCapturesAutoSaveKey(long id, int pWhiteCapturesAutoSaveKey) 
	{
		ContentValues args = new ContentValues();
		args.put("WhiteCapturesAutoSaveKey", pWhiteCapturesAutoSaveKey);
		
		return mDB.update("player_game_data_table", args, "_id=" + id, null) > 0;
	}
	
	/**
	 * LastMoveAutoSaveKey is a text column, unlike the integer capture counts above.
	 */
	public boolean updateColumnPlayerListGameData_LastMoveAutoSaveKey(long id, String pLastMoveAutoSaveKey) 
	{
		ContentValues args = new ContentValues();
		args.put("LastMoveAutoSaveKey", pLastMoveAutoSaveKey);
		
		return mDB.update("player_game_data_table", args, "_id=" + id, null) > 0;
	}
	
	public boolean updateColumnPlayerListGameData_PlayerBlackHumanAutoSaveKey(long id, int pPlayerBlackHumanAutoSaveKey) 
	{
		ContentValues args = new ContentValues();
		args.put("PlayerBlackHumanAutoSaveKey", pPlayerBlackHumanAutoSaveKey);
		
		return mDB.update("player_game_data_table", args, "_id=" + id, null) > 0;
	}
	
	
	public boolean updateColumnPlayerListGameData_PlayerWhiteHumanAutoSaveKey(long id, int pPlayerWhiteHumanAutoSaveKey) 
	{
		ContentValues args = new ContentValues();
		args.put("PlayerWhiteHumanAutoSaveKey", pPlayerWhiteHumanAutoSaveKey);
		
		return mDB.update("player_game_data_table", args, "_id=" + id, null) > 0;
	}
	
	/**
	 * KomiAutoSaveKey is not null. A null argument makes this update throw instead of returning
	 * false.
	 */
	public boolean updateColumnPlayerListGameData_KomiAutoSaveKey(long id, String pKomiAutoSaveKey) 
	{
		ContentValues args = new ContentValues();
		args.put("KomiAutoSaveKey", pKomiAutoSaveKey);
		
		return mDB.update("player_game_data_table", args, "_id=" + id, null) > 0;
	}
	
	public boolean updateColumnPlayerListGameData_ChineseRulesAutoSaveKey(long id, int pChineseRulesAutoSaveKey) 
	{
		ContentValues args = new ContentValues();
		args.put("ChineseRulesAutoSaveKey", pChineseRulesAutoSaveKey);
		
		return mDB.update("player_game_data_table", args, "_id=" + id, null) > 0;
	}
	
	
	public boolean updateColumnPlayerListGameData_LevelAutoSaveKey(long id, int pLevelAutoSaveKey) 
	{
		ContentValues args = new ContentValues();
		args.put("LevelAutoSaveKey", pLevelAutoSaveKey);
		
		return mDB.update("player_game_data_table", args, "_id=" + id, null) > 0;
	}
	
	public boolean updateColumnPlayerListGameData_SgfCommentAutoSaveKey(long id, String pSgfCommentAutoSaveKey) 
	{
		ContentValues args = new ContentValues();
		args.put("SgfCommentAutoSaveKey", pSgfCommentAutoSaveKey);
		
		return mDB.update("player_game_data_table", args, "_id=" + id, null) > 0;
	}
	
	/**
	 * The file name is stored as a plain string in SgfFileNameAutoSaveKey; no file is read or
	 * written here.
	 */
	public boolean updateColumnPlayerListGameData_SgfFileNameAutoSaveKey(long id, String pSgfFileNameAutoSaveKey) 
	{
		ContentValues args = new ContentValues();
		args.put("SgfFileNameAutoSaveKey", pSgfFileNameAutoSaveKey);
		
		return mDB.update("player_game_data_table", args, "_id=" + id, null) > 0;
	}

	
	/**
	 * Update a row in the favoite_list_table table
	 */
	public boolean updateAllColumnFavoiteData(long id, String favoiteNick, String favoiteEmail, String favoiteLevel, String favoiteGrade, String favoiteCountry) 
	{		
		
		// favoiteNick and favoiteEmail are not null, so both must be non-null for the update to
		// succeed.
		ContentValues args = new ContentValues();
		args.put("favoiteNick", favoiteNick);
		args.put("favoiteEmail", favoiteEmail);
		args.put("favoiteLevel", favoiteLevel);
		args.put("favoiteGrade", favoiteGrade);
		args.put("favoiteCountry", favoiteCountry);
		
		return mDB.update("favoite_list_table", args, "_id=" + id, null) > 0;
	}
	
	/**
	 * Reset a row in the favoite_list_table table
	 */
	public boolean updateAllReSetColumnFavoiteData(int favorite_id) 
	{		
		
		// Keeps the row but overwrites all five columns. Because every value is non-null, the
		// not-null rules on favoiteNick and favoiteEmail are met.
		ContentValues args = new ContentValues();
		args.put("favoiteNick", 0);
		args.put("favoiteEmail", 0);
		args.put("favoiteLevel", "");
		args.put("favoiteGrade", 0);
		args.put("favoiteCountry", 0);
		
		// favorite_id is concatenated into the where clause like the other _id matches.
		return mDB.update("favoite_list_table", args, "_id=" + favorite_id, null) > 0;
	}
	
	/**
	 * Update all data of a row in the player_send_email_msg_list_table table
	 */
	public boolean updateAllColumnPlayerSendMailMSG(long id, String send_mail_msg_agame_index, String send_mail_msg_subject, String send_mail_msg_body,
			String send_mail_msg_move, String send_mail_msg_vertext, String send_mail_msg_reqgeiga_type, int send_mail_msg_movecount, 
			String send_mail_msg_capturesmovelist, int send_mail_msg_boardsize, int send_mail_msg_handicap, String send_verification_mail_msg_subject,
			String send_verification_mail_msg_body, int is_send_verification_mail_msg) 
	{		
		
		
		// Overwrites every non-id column of the message row. Column names match
		// insertColumnPlayerSendMailMSG, including the vertext-to-vertex mapping.
		ContentValues args = new ContentValues();
		args.put("send_mail_msg_agame_index", send_mail_msg_agame_index);
		args.put("send_mail_msg_subject", send_mail_msg_subject);
		args.put("send_mail_msg_body", send_mail_msg_body);
		args.put("send_mail_msg_move", send_mail_msg_move);
		args.put("send_mail_msg_vertex", send_mail_msg_vertext);
		args.put("send_mail_msg_req_geiga_type", send_mail_msg_reqgeiga_type);
		args.put("send_mail_msg_move_count", send_mail_msg_movecount);
		args.put("send_mail_msg_captures_move_list", send_mail_msg_capturesmovelist);
		args.put("send_mail_msg_board_size", send_mail_msg_boardsize);
		args.put("send_mail_msg_handicap", send_mail_msg_handicap);
		args.put("send_verification_mail_msg_subject", send_verification_mail_msg_subject);
		args.put("send_verification_mail_msg_body", send_verification_mail_msg_body);
		args.put("send_is_verification", is_send_verification_mail_msg);
		
		// At most one row can match, since _id is the primary key.
		return mDB.update("player_send_email_msg_list_table", args, "_id=" + id, null) > 0;
	
		
	}

	/**
	 * Reset a row in the player_send_email_msg_list_table table
	 */
	public boolean updateAllReSetColumnPlayerSendMailMSG(int send_mail_msg_id) 
	{		
		
		// Clears the message row in place. send_mail_msg_agame_index, the table's only not-null
		// column, becomes an empty string so the update is allowed.
		ContentValues args = new ContentValues();
		args.put("send_mail_msg_agame_index", "");
		args.put("send_mail_msg_subject", "");
		args.put("send_mail_msg_body", "");
		args.put("send_mail_msg_move", "");		
		args.put("send_mail_msg_vertex", "");
		args.put("send_mail_msg_req_geiga_type", "");
		args.put("send_mail_msg_move_count", 0);		
		args.put("send_mail_msg_captures_move_list", "");
		args.put("send_mail_msg_board_size", 0);
		args.put("send_mail_msg_handicap", 0);
		args.put("send_verification_mail_msg_subject", "");
		args.put("send_verification_mail_msg_body", "");		
		args.put("send_is_verification", 0);
			
		
		return mDB.update("player_send_email_msg_list_table", args, "_id=" + send_mail_msg_id, null) > 0;
	}
	
	/**
	 * A null index breaks the not-null rule and throws; any non-null string, including an empty
	 * one, is accepted.
	 */
	public boolean updateColumnPlayerSendMailMSG_AGameIndex(long id, String send_mail_msg_agame_index) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("send_mail_msg_agame_index", send_mail_msg_agame_index);
		
		return mDB.update("player_send_email_msg_list_table", args, "_id=" + id, null) > 0;
	}
	
	
	public boolean updateColumnPlayerSendMailMSG_Subject(long id, String send_mail_msg_subject) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("send_mail_msg_subject", send_mail_msg_subject);
		
		return mDB.update("player_send_email_msg_list_table", args, "_id=" + id, null) > 0;
	}
	
	public boolean updateColumnPlayerSendMailMSG_Body(long id, String send_mail_msg_body) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("send_mail_msg_body", send_mail_msg_body);
		
		return mDB.update("player_send_email_msg_list_table", args, "_id=" + id, null) > 0;
	}
	
	public boolean updateColumnPlayerSendMailMSG_Move(long id, String send_mail_msg_move) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("send_mail_msg_move", send_mail_msg_move);
		
		return mDB.update("player_send_email_msg_list_table", args, "_id=" + id, null) > 0;
	}
	
	
	public boolean updateColumnPlayerSendMailMSG_Vertex(long id, String send_mail_msg_vertex) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("send_mail_msg_vertex", send_mail_msg_vertex);
		
		return mDB.update("player_send_email_msg_list_table", args, "_id=" + id, null) > 0;
	}
	
	public boolean updateColumnPlayerSendMailMSG_ReqGeigaType(long id, String send_mail_msg_req_geiga_type) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("send_mail_msg_req_geiga_type", send_mail_msg_req_geiga_type);
		
		return mDB.update("player_send_email_msg_list_table", args, "_id=" + id, null) > 0;
	}
	
	
	/**
	 * The move count is an integer column; the value replaces what was stored.
	 */
	public boolean updateColumnPlayerSendMailMSG_MoveCount(long id, int send_mail_msg_move_count) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("send_mail_msg_move_count", send_mail_msg_move_count);
		
		return mDB.update("player_send_email_msg_list_table", args, "_id=" + id, null) > 0;
	}
	
	public boolean updateColumnPlayerSendMailMSG_CapturesMoveList(long id, String send_mail_msg_captures_move_list) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("send_mail_msg_captures_move_list", send_mail_msg_captures_move_list);
		
		return mDB.update("player_send_email_msg_list_table", args, "_id=" + id, null) > 0;
	}
	
	public boolean updateColumnPlayerSendMailMSG_BoardSize(long id, int send_mail_msg_board_size) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("send_mail_msg_board_size", send_mail_msg_board_size);
		
		return mDB.update("player_send_email_msg_list_table", args, "_id=" + id, null) > 0;
	}
	
	
	public boolean updateColumnPlayerSendMailMSG_Handicap(long id, int send_mail_msg_handicap) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("send_mail_msg_handicap", send_mail_msg_handicap);
		
		return mDB.update("player_send_email_msg_list_table", args, "_id=" + id, null) > 0;
	}
	
	/**
	 * The verification subject and body each have their own setter and are independent of the
	 * ordinary subject and body columns.
	 */
	public boolean updateColumnPlayerSendMailMSG_VerificationSubject(long id, String send_verification_mail_msg_subject) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("send_verification_mail_msg_subject", send_verification_mail_msg_subject);
		
		return mDB.update("player_send_email_msg_list_table", args, "_id=" + id, null) > 0;
	}
	
	public boolean updateColumnPlayerSendMailMSG_VerificationBody(long id, String send_verification_mail_msg_body) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("send_verification_mail_msg_body", send_verification_mail_msg_body);
		
		return mDB.update("player_send_email_msg_list_table", args, "_id=" + id, null) > 0;
	}
	
	/**
	 * Sets the integer send_is_verification flag alone; the verification subject and body are left
	 * as they were.
	 */
	public boolean updateColumnPlayerSendMailMSG_Verification(long id, int is_send_verification_mail_msg) 
	{		
		
		ContentValues args = new ContentValues();
		args.put("send_is_verification", is_send_verification_mail_msg);
		
		return mDB.update("player_send_email_msg_list_table", args, "_id=" + id, null) > 0;
	}

	/**
	 * Removes the account row itself, unlike updateAllResetColumnMyData and allDeleteTable, which
	 * keep it. Returns false if no row had rowId.
	 */
	public boolean deleteColumnMyData_Id(long rowId) 
	{
		return mDB.delete("my_email_table", "_id=" + rowId, null) > 0;
	}
	
	/**
	 * Deletes only this player row. No foreign keys link the tables, so matching rows in
	 * player_game_data_table or player_send_email_msg_list_table stay until their own delete
	 * methods run.
	 */
	public boolean deleteColumnPlayerList_Id(long rowId) 
	{
		return mDB.delete("player_email_list_table", "_id=" + rowId, null) > 0;
	}	
	
	
	public boolean deleteColumnPlayerListGameData_Id(long rowId) 
	{
		
		return mDB.delete("player_game_data_table", "_id=" + rowId, null) > 0;
	}
	

	
	public boolean deleteColumnFavoite_Id(long rowId) 
	{
		return mDB.delete("favoite_list_table", "_id=" + rowId, null) > 0;
	}	
	
	/**
	 * Because of AUTOINCREMENT, a deleted id is not reused by later plain inserts.
	 */
	public boolean deleteColumnPlayerSendMailMSG_ID(long rowId) 
	{
		return mDB.delete("player_send_email_msg_list_table", "_id=" + rowId, null) > 0;
	}

	/**
	 * Null arguments mean every column and row with no filter, grouping or ordering, so rows come
	 * back in SQLite's own order.
	 */
	public Cursor getAllColumnsMyData() 
	{
		Cursor c = mDB.query("my_email_table", null, null, null, null, null, null);
		
		// Moves to the first row only when there is one, so a caller can read columns at once. For
		// an empty table getCount() is 0 and the cursor stays before the first row. The caller
		// owns the cursor and must close it.
		if (c != null && c.getCount() != 0) 		
			c.moveToFirst();
		
		return c;
	}
	
	
	/**
	 * Returns every player row; callers step through it with moveToNext after reading the first.
	 */
	public Cursor getAllColumnsPlayerList() 
	{				
		Cursor c = mDB.query("player_email_list_table", null, null, null, null, null, null);
		
		if (c != null && c.getCount() != 0) 
		{
			c.moveToFirst();				
		}
		
		return c;
		
	}
	
	/**
	 * Same pattern for player_game_data_table; the cursor is returned open.
	 */
	public Cursor getAllColumnsPlayerListGameData() 
	{
		Cursor c = mDB.query("player_game_data_table", null, null, null, null, null, null);
		
		if (c != null && c.getCount() != 0) 
			c.moveToFirst();
		
		return c;
	}
		
	/**
	 * Returns every favourite row, duplicates included.
	 */
	public Cursor getAllColumnsFavoite() 
	{
		Cursor c = mDB.query("favoite_list_table", null, null, null, null, null, null);
		
		if (c != null && c.getCount() != 0) 
			c.moveToFirst();
		
		return c;
	}	
	
	/**
	 * Returns all message rows; an empty table gives a cursor with count 0.
	 */
	public Cursor getAllColumnsPlayerSendMailMSG() 
	{
		Cursor c = mDB.query("player_send_email_msg_list_table", null, null, null, null, null, null);
		
		if (c != null && c.getCount() != 0) 
			c.moveToFirst();
		
		return c;
	}
	
	/**
	 * Returns the my_email_table row with the given id as a MyDataInfoClass
	 */
	public MyDataInfoClass getColumnAllMyDataClass(long myId) 
	{		
		// Matches by _id, which is the primary key, so the cursor has zero or one row.
		Cursor cursor = mDB.query("my_email_table", null, "_id=" + myId, null, null, null, null);		
		
		// With no matching row the cursor stays before the first row, so the first getInt below
		// throws CursorIndexOutOfBoundsException. The finally block still closes the cursor.
		if (cursor != null && cursor.getCount() != 0) 
			cursor.moveToFirst();
		
		try
		{
		MyDataInfoClass mydata = new MyDataInfoClass();
		// The id comes from the argument narrowed from long to int, not from the cursor.
		mydata.id = (int) myId;
		// Each value is found by looking up its column index by name, so column order does not
		// matter, but the names must match those in onCreate.
		mydata.islogin = cursor.getInt(cursor.getColumnIndex("is_login"));
		mydata.byname = cursor.getString(cursor.getColumnIndex("my_byname"));
		mydata.level = cursor.getString(cursor.getColumnIndex("my_level"));
		mydata.prof = cursor.getString(cursor.getColumnIndex("my_prof"));
		mydata.automatch = cursor.getString(cursor.getColumnIndex("my_automatch"));
		mydata.country = cursor.getString(cursor.getColumnIndex("my_country"));
		mydata.email = cursor.getString(cursor.getColumnIndex("my_email"));
		mydata.password = cursor.getString(cursor.getColumnIndex("my_password"));
		mydata.mailserver = cursor.getString(cursor.getColumnIndex("my_mail_server"));
		mydata.chargetype = cursor.getInt(cursor.getColumnIndex("my_charge_type"));
		mydata.chargemovecount = cursor.getInt(cursor.getColumnIndex("my_charge_move_count"));
		mydata.chargemastercount = cursor.getInt(cursor.getColumnIndex("my_charge_master_count"));
		mydata.chargesemiprocount = cursor.getInt(cursor.getColumnIndex("my_charge_semipro_count"));
		mydata.chargeprohiddencount = cursor.getInt(cursor.getColumnIndex("my_charge_pro_hidden_count"));
		mydata.chargeprocount = cursor.getInt(cursor.getColumnIndex("my_charge_pro_count"));
		mydata.win = cursor.getInt(cursor.getColumnIndex("my_win_record"));
		mydata.defeat = cursor.getInt(cursor.getColumnIndex("my_defeat_record"));
		mydata.graderecord = cursor.getString(cursor.getColumnIndex("my_grade_record"));
		// game_win_percent is read with getFloat to match the float column written by the insert
		// and update methods.
		mydata.gamewinpercent = cursor.getFloat(cursor.getColumnIndex("game_win_percent"));
		mydata.lastchargetime = cursor.getString(cursor.getColumnIndex("last_charge_time"));		
		return mydata;
		}
		finally
		{
			// Closing here means the caller never receives this cursor, only the copied values in
			// the returned object.
			cursor.close();
		}
	}

	
	/**
	 * Returns the my_email_table row with the given id
	 */
	public Cursor getColumnMyData(long rowId) 
	{
		
		// Unlike getColumnAllMyDataClass, this returns the open cursor. An unknown rowId gives a
		// cursor with count 0, so callers check getCount() before reading.
		Cursor c = mDB.query("my_email_table", null, "_id=" + rowId, null, null, null, null);
		
		if (c != null && c.getCount() != 0) 
			c.moveToFirst();
		
		return c;
	}
	
	/**
	 * Returns the player_email_list_table row with the given id
	 */
	public Cursor getColumnPlayerList(long rowId) 
	{				
		
		// Returns zero or one player row; the caller closes the cursor.
		Cursor c = mDB.query("player_email_list_table", null, "_id=" + rowId, null, null, null, null);
		
		if (c != null && c.getCount() != 0) 
			c.moveToFirst();
		
		return c;		
	}
	
	/**
	 * Returns the player_game_data_table row with the given id
	 */
	public Cursor getColumnPlayerListGameData(long rowId) 
	{
		
		// Same single-row lookup for player_game_data_table, equivalent in result to
		// getMatch_PlayerGameData_Id.
		Cursor c = mDB.query("player_game_data_table", null, "_id=" + rowId, null, null, null, null);
		
		if (c != null && c.getCount() != 0) 
			c.moveToFirst();
		
		return c;
	}
	
	/**
	 * Returns the favoite_list_table row with the given id
	 */
	public Cursor getColumnFavoite(long favorite_id) 
	{
		
		// Looks up one favourite row by _id; the caller closes the cursor.
		Cursor c = mDB.query("favoite_list_table", null, "_id=" + favorite_id, null, null, null, null);
		
		if (c != null && c.getCount() != 0) 
			c.moveToFirst();
		
		return c;
	}	
	
	/**
	 * Returns the player_send_email_msg_list_table row with the given id
	 */
	public Cursor getColumnPlayerSendMailMSG(long rowId) 
	{
		
		// Returns zero or one message row by _id.
		Cursor c = mDB.query("player_send_email_msg_list_table", null, "_id=" + rowId, null, null, null, null);
		
		if (c != null && c.getCount() != 0) 
			c.moveToFirst();
		
		return c;
	}
	
	
	/**
	 * Filters on _id, game_type, player_email and start_mail_time; device_id is not compared.
	 * Since _id is included and is the primary key, at most one row comes back, and only if the
	 * other three values also match.
	 */
	public Cursor getMatchMyIndex_GameType_Email_StartTime_DeviceId(long my_id, String my_game_type, 
			String my_email, String pStartTime) 
	{		
		String sql = "SELECT * FROM player_email_list_table WHERE _id=?" + 
				" and game_type=?" +
				" and player_email=?" +
				" and start_mail_time=?";
		
		// Values are bound to the ? placeholders. String.valueOf on a null String gives the text
		// "null", so a null argument only matches rows holding that text, never SQL NULL. The id
		// is bound as text such as "7", which the integer affinity of _id turns into 7 before
		// comparing.
		Cursor c = mDB.rawQuery(sql, new String[] { String.valueOf(my_id), String.valueOf(my_game_type),
				String.valueOf(my_email), String.valueOf(pStartTime) });
		
		if (c != null && c.getCount() != 0) 
			c.moveToFirst();
		
		return c;		
	}

	/**
	 * Matches on _id and start_mail_time only, so the result has at most one row. agame_index and
	 * device_id take no part.
	 */
	public Cursor getMatchAGameIndex_StartTime_DeviceId(long pId, String pStartTime) 
	{		
		String sql =
				"SELECT * FROM player_email_list_table WHERE _id=?" + 
						" and start_mail_time=?";
		
		Cursor c = mDB.rawQuery(sql, new String[] { String.valueOf(pId), String.valueOf(pStartTime) });
		
		if (c != null && c.getCount() != 0) 
			c.moveToFirst();
		
		return c;		
	}
	
	/**
	 * Can return several rows, since neither agame_index nor player_email is unique. The cursor
	 * sits on the first row and the rest need moveToNext.
	 */
	public Cursor getMatchAGameIndex_Email(String pAgameIndex, String p_email) 
	{		
		String sql = "SELECT * FROM player_email_list_table WHERE agame_index=?" + 
				" and player_email=?";
		
		Cursor c = mDB.rawQuery(sql, new String[] { String.valueOf(pAgameIndex), String.valueOf(p_email) });
		
		if (c != null && c.getCount() != 0) 
			c.moveToFirst();
		
		return c;		
	}	
	
	/**
	 * This overload is chosen when the first argument is a String. It filters by agame_index,
	 * player_email and start_mail_time, so more than one row may match.
	 */
	public Cursor getMatchAGameIndex_Email_StartTime_DeviceId(String pAgameIndex, String p_email, String pStartTime) 
	{		
		String sql = "SELECT * FROM player_email_list_table WHERE agame_index=?" + 
				" and player_email=?" +
				" and start_mail_time=?";
		
		Cursor c = mDB.rawQuery(sql, new String[] { String.valueOf(pAgameIndex), String.valueOf(p_email),
				String.valueOf(pStartTime) });
		
		if (c != null && c.getCount() != 0) 
			c.moveToFirst();
		
		return c;		
	}	


	/**
	 * This overload is chosen for a long first argument. Its first filter is _id instead of
	 * agame_index, which limits the result to one row at most.
	 */
	public Cursor getMatchAGameIndex_Email_StartTime_DeviceId(long pId, String p_email, String pStartTime) 
	{		
		String sql = "SELECT * FROM player_email_list_table WHERE _id=?" + 
				" and player_email=?" +
				" and start_mail_time=?";
		
		Cursor c = mDB.rawQuery(sql, new String[] { String.valueOf(pId), String.valueOf(p_email),
				String.valueOf(pStartTime) });
		
		if (c != null && c.getCount() != 0) 
			c.moveToFirst();
		
		return c;		
	}
	
	public Cursor getMatch_PlayerGameData_Id(long pId) 
	{		
		// The id is concatenated in quotes, so pId 12 gives WHERE _id='12'. The integer affinity
		// of _id turns '12' into 12, so the same row is found as by
		// getColumnPlayerListGameData(12). Being a long, pId can only contribute digits and a
		// minus sign.
		String sql = "SELECT * FROM player_game_data_table WHERE _id='" + pId + "'";
		
		Cursor c = mDB.rawQuery(sql, null);
		
		if (c != null && c.getCount() != 0) 
			c.moveToFirst();
		
		return c;		
	}
	
	public Cursor getFavoiteNick(String pNick) 
	{		
		// favoiteNick is not unique, so every row with that nick comes back. The comparison is an
		// exact, case-sensitive text match.
		String sql = "SELECT * FROM favoite_list_table WHERE favoiteNick=?";
		
		Cursor c = mDB.rawQuery(sql, new String[] { String.valueOf(pNick) });
		
		if (c != null && c.getCount() != 0) 
			c.moveToFirst();
		
		return c;		
	}

	
	/**
	 * Private SQLiteOpenHelper that holds the schema. DBOpenHelper builds one per open() and uses
	 * it only to obtain the writable database.
	 */
	private class DatabaseHelper extends SQLiteOpenHelper 
	{
		public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) 
		{
			super(context, name, factory, version);
		}
		
		@Override
		public void onCreate(SQLiteDatabase db) 
		{				
			// Runs once, when getWritableDatabase finds no database file. Each table gets an
			// integer primary key _id declared AUTOINCREMENT, which all update, delete and get
			// methods use as their row key.
			db.execSQL("create table my_email_table(_id integer primary key autoincrement, " + 
					"is_login integer not null, my_byname text, my_level text, my_prof text, " +
					"my_automatch text, my_country text, my_email text not null, my_mail_server text not null, my_password text not null, " +
					"my_charge_type integer, my_charge_move_count integer, my_charge_master_count integer, " +
					"my_charge_semipro_count integer, my_charge_pro_hidden_count integer, my_charge_pro_count integer, " +
					"my_win_record integer, my_defeat_record integer, my_grade_record text, " +
					"game_win_percent float, last_charge_time text)");
			
			
			// The not-null columns here are game_type, agame_index and my_play_move_color. Every
			// other column accepts null, so inserts passing null elsewhere still succeed.
			db.execSQL("create table player_email_list_table(_id integer primary key autoincrement, " + 
					"device_id text, " + 
					"game_type text not null, " + 
					"agame_index text not null, " + 
					"by_name text, " + 
					"level text, " +
					"prof text, " + 
					"country text, " + 
					"request_game_status integer, " + 
					"start_mail_time text, " + 
					"receive_time text, " + 
					"send_time text, " + 
					"remain_time text, " +
					"game_status integer, " + 
					"move_count integer, " + 
					"status integer, " +
					"favoite_check integer, " +
					"match_type integer, " +
					"my_play_move_color text not null, " + 
					"stone_color text, " +
					"move_stone text, " +
					"player_email text, " +
					"email_msg_type text, " +
					"is_send_msg integer, " +
					"move_history text, " +
					"endgame_move_history text, " +
					"start_pass_key integer, " +
					"is_geiga integer, " +	
					"geiga_mode integer, " +		
					"geiga_type integer, " +	
					"dead_stone_list text, " + 
					"comment text, " +					
					"is_new_open_game integer, " + 
					"invalid_end_game integer, " + 
					
					"game_win integer, " + 
					"end_game_time text, " + 
					"end_game_info text, " + 
					
					"is_end_game_server_totalgame_count_update integer, " + 
					"is_end_game_server_wingame_count_update integer, " + 		
					"is_on_push integer, " + 
					"version_update integer)");
			
			// KomiAutoSaveKey is this table's only not-null column besides the key.
			db.execSQL("create table player_game_data_table(_id integer primary key autoincrement, " + 
					"BoardSizeKey integer, " + 
					"HandicapKey integer, " + 
					"KomiKey text, " + 				
					"ChineseRulesKey integer, " + 
					"LevelKey integer, " + 
					"PlayerBlackHumanKey integer, " + 					
					"PlayerWhiteHumanKey integer, " +
					"PlayerBlackMovesAutoSaveKey integer, " +
					"BlackCapturesAutoSaveKey integer, " +
					"WhiteCapturesAutoSaveKey integer, " +
					"LastMoveAutoSaveKey text, " +
					"PlayerBlackHumanAutoSaveKey integer, " +
					"PlayerWhiteHumanAutoSaveKey integer, " +
					"KomiAutoSaveKey text not null, " +
					"ChineseRulesAutoSaveKey integer, " +	
					"LevelAutoSaveKey integer, " +
					"SgfCommentAutoSaveKey text, " +								
					"SgfFileNameAutoSaveKey text)");
			
			// Only send_mail_msg_agame_index is not null; subjects, bodies and counts may be left
			// null.
			db.execSQL("create table player_send_email_msg_list_table(_id integer primary key autoincrement, " + 
					"send_mail_msg_agame_index text not null, " + 
					"send_mail_msg_subject text, " + 
					"send_mail_msg_body text, " + 				
					"send_mail_msg_move text, " + 
					"send_mail_msg_vertex text, " + 
					"send_mail_msg_req_geiga_type text, " + 					
					"send_mail_msg_move_count integer, " +
					"send_mail_msg_captures_move_list text, " +
					"send_mail_msg_board_size integer, " +					
					"send_mail_msg_handicap integer, " +
					"send_verification_mail_msg_subject text, " +
					"send_verification_mail_msg_body text, " +
					"send_is_verification integer)");
					
			
			// favoiteNick and favoiteEmail are not null, and no uniqueness is declared on any
			// column.
			db.execSQL("create table favoite_list_table(_id integer primary key autoincrement, " + 
					"favoiteNick text not null, " + 
					"favoiteEmail text not null, " + 
					"favoiteLevel text, " + 
					"favoiteGrade text, " + 
					"favoiteCountry text)");		
			
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
		{			
			// Runs when the file's stored version is lower than DATABASE_VERSION. It drops all
			// five tables, so every stored row, including the account row, is lost on an upgrade.
			db.execSQL("DROP TABLE IF EXISTS " + "my_email_table");			
			db.execSQL("DROP TABLE IF EXISTS " + "player_email_list_table");			
			db.execSQL("DROP TABLE IF EXISTS " + "player_game_data_table");	
			db.execSQL("DROP TABLE IF EXISTS " + "player_send_email_msg_list_table");
			db.execSQL("DROP TABLE IF EXISTS " + "favoite_list_table");			
			// Reusing onCreate rebuilds the same schema inside the transaction SQLiteOpenHelper
			// opens around the upgrade, so a failed rebuild rolls back with it.
			onCreate(db);			
		}
	}	
	
	
	
		
}
