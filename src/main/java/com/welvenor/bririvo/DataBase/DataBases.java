/*
 * Holds the SQLite schema as string fields: column-name fields grouped per table, then a table
 * name and a CREATE TABLE statement concatenated from those same fields. There are five tables:
 * account, per-game player records, saved game setup, queued outgoing mail messages and
 * favourites. Every statement starts with an autoincrement _id key, so a column renamed here
 * changes both the DDL and every query that reads the field.
 */
package com.welvenor.bririvo.DataBase;

import android.provider.BaseColumns;

/**
 * The fields are instance fields, not static, so callers need a DataBases instance to read them.
 * BaseColumns supplies _ID, whose value "_id" matches the primary key each CREATE string declares;
 * Android cursor adapters look up that column name.
 */
public final class DataBases implements BaseColumns {
	
	// email & account info.
	public final String _IS_LOGIN = "is_login"; 
	/**
	 * Profile columns of the single-account table. _IS_LOGIN, declared just above, is its integer
	 * login flag.
	 */
	public final String _MY_BYNAME = "my_byname";
	public final String _MY_LEVEL = "my_level";
	public final String _MY_PROF = "my_prof";
	public final String _MY_AUTOMATCH = "my_automatch";
	public final String _MY_COUNTRY = "my_country";
	public final String _MY_EMAIL = "my_email";
	public final String _MY_PASSWORD = "my_password";
	public final String _MY_MAIL_SERVER = "my_mail_server";
	
	/**
	 * The stored column name is "my_charge_type", not the field's name, so raw SQL written by hand
	 * must use the string.
	 */
	public final String _MY_CHARGE_STONE_GAME_TYPE = "my_charge_type";
	public final String _MY_CHARGE_MOVE_COUNT = "my_charge_move_count";
	public final String _MY_CHARGE_MASTER_COUNT = "my_charge_master_count";
	public final String _MY_CHARGE_SEMIPRO_COUNT = "my_charge_semipro_count";
	public final String _MY_CHARGE_PRO_HIDDEN_COUNT = "my_charge_pro_hidden_count";
	public final String _MY_CHARGE_PRO_COUNT = "my_charge_pro_count";
	public final String _MY_WIN_RECORD = "my_win_record";
	public final String _MY_DEFEAT_RECORD = "my_defeat_record";
	public final String _MY_GRADE_RECORD = "my_grade_record";
	/**
	 * Unlike its neighbours this column has no "my_" prefix, and it is declared float, which
	 * SQLite stores with REAL affinity.
	 */
	public final String _RECENT_GAME_WIN_PERCENT = "game_win_percent";

	/**
	 * Kept as text, so any ordering or comparison on it is a string comparison unless the caller
	 * parses it.
	 */
	public final String _LAST_CHARGE_TIME = "last_charge_time";
	
	public final String _MY_TABLE_NAME = "my_email_table";
	
	/**
	 * Twenty columns plus _id. is_login, my_email, my_mail_server and my_password are not null, so
	 * an insert missing any of them fails with a constraint error. A "select *" cursor returns
	 * columns in this order (mail server before password), which index-based reads depend on.
	 */
	public final String _MY_CREATE = 
								"create table " + _MY_TABLE_NAME + "(_id integer primary key autoincrement, "
											+ _IS_LOGIN + " integer not null, "
											+ _MY_BYNAME + " text, "
											+ _MY_LEVEL + " text, "
											+ _MY_PROF + " text, "
											+ _MY_AUTOMATCH + " text, "
											+ _MY_COUNTRY + " text, "
											+ _MY_EMAIL + " text not null, "
											+ _MY_MAIL_SERVER + " text not null, "
											+ _MY_PASSWORD + " text not null, " 
											+ _MY_CHARGE_STONE_GAME_TYPE + " integer, " 
											+ _MY_CHARGE_MOVE_COUNT + " integer, " 
											+ _MY_CHARGE_MASTER_COUNT + " integer, " 
											+ _MY_CHARGE_SEMIPRO_COUNT + " integer, " 
											+ _MY_CHARGE_PRO_HIDDEN_COUNT + " integer, " 
											+ _MY_CHARGE_PRO_COUNT + " integer, " 
											+ _MY_WIN_RECORD + " integer, " 
											+ _MY_DEFEAT_RECORD + " integer, " 
											+ _MY_GRADE_RECORD + " text, "
											+ _RECENT_GAME_WIN_PERCENT + " float, "										
											+ _LAST_CHARGE_TIME + " text)";		

	
	
	
	/**
	 * Columns of the per-game table, one row per game with another player.
	 */
	public final String _DEVICE_ID = "device_id";
	public final String _GAME_TYPE = "game_type";
	/**
	 * The game's index is text, not integer, and not null; lookups compare it as a string.
	 */
	public final String _AGAME_INDEX = "agame_index";
	
	public final String _BY_NAME = "by_name";
	
	public final String _LEVEL = "level";
	public final String _PROF = "prof";
	public final String _COUNTRY = "country";
	
	public final String _REQUEST_GAME_STATUS = "request_game_status";
	public final String _START_MAIL_TIME = "start_mail_time";
	/**
	 * The column is "receive_time". All mail and remaining times in this table are text.
	 */
	public final String _RCV_MAIL_TIME = "receive_time";
	public final String _SND_MAIL_TIME = "send_time";
	
	public final String _REMAIN_TIME = "remain_time";
	public final String _GAME_STATUS = "game_status";
	public final String _MOVE_COUNT = "move_count";
	public final String _STATUS = "status";
	/**
	 * Integer flags here and below hold 0 or 1, since SQLite has no separate boolean type.
	 */
	public final String _FAVOITE_CHECK = "favoite_check";
	
	public final String _MATCH_TYPE = "match_type";
	
	public final String _MY_PLAY_MOVE_COLOR = "my_play_move_color";
	public final String _STONE_COLOR = "stone_color";
	public final String _MOVE_STONE = "move_stone";
	public final String _PLAYER_EMAIL = "player_email";
	public final String _EMAIL_MSG_TYPE = "email_msg_type";
	public final String _IS_SEND_MSG = "is_send_msg";
	
	public final String _MOVE_HISTORY = "move_history";
	public final String _ENDGAME_MOVE_HISTORY = "endgame_move_history";
	
	public final String _START_PASS_KEY = "start_pass_key";
	public final String _IS_GEIGA = "is_geiga";
	public final String _GEIGA_MODE = "geiga_mode";
	public final String _GEIGA_TYPE = "geiga_type";
	
	public final String _DEAD_STONE_LIST = "dead_stone_list";
	public final String _COMMENT = "comment";
		
	public final String _IS_NEW_OPEN_GAME = "is_new_open_game";
	public final String _INVALID_END_GAME = "invalid_end_game";
	public final String _GAME_WIN = "game_win";
	public final String _END_GAME_TIME = "end_game_time";
	public final String _END_GAME_INFO = "end_game_info";

	public final String _IS_END_GAME_SEVER_TOTALGAME_COUNT_UPDATE = "is_end_game_server_totalgame_count_update";
	public final String _IS_END_GAME_SEVER_WINGAME_COUNT_UPDATE = "is_end_game_server_wingame_count_update";

	/**
	 * Declared before _IS_ON_PUSH, but the CREATE string puts is_on_push first, so column
	 * positions follow the statement, not this order.
	 */
	public final String _VERSION_UPDATE = "version_update";
	public final String _IS_ON_PUSH = "is_on_push";

	/**
	 * Table holding the per-game rows built by _PLAYER_CREATE.
	 */
	public final String _PLAYER_TABLE_NAME = "player_email_list_table";
	
	/**
	 * Forty columns plus _id. Only game_type, agame_index and my_play_move_color are not null;
	 * inserts must supply those three. Unprefixed names such as "level", "prof" and "country"
	 * describe the opponent here and are distinct from the account table's "my_level" and similar
	 * columns.
	 */
	public final String _PLAYER_CREATE = 
								"create table " + _PLAYER_TABLE_NAME + "(_id integer primary key autoincrement, "
										+ _DEVICE_ID + " text, "
										+ _GAME_TYPE + " text not null, "
										+ _AGAME_INDEX + " text not null, "
										+ _BY_NAME + " text, "
										+ _LEVEL + " text, "
										+ _PROF + " text, "
										+ _COUNTRY + " text, "
										+ _REQUEST_GAME_STATUS + " integer, "
										+ _START_MAIL_TIME + " text, "
										+ _RCV_MAIL_TIME + " text, "
										+ _SND_MAIL_TIME + " text, "
										+ _REMAIN_TIME + " text, "
										+ _GAME_STATUS + " integer, "
										+ _MOVE_COUNT + " integer, "
										+ _STATUS + " integer, "
										+ _FAVOITE_CHECK + " integer, "
										+ _MATCH_TYPE + " integer, "
										+ _MY_PLAY_MOVE_COLOR + " text not null, "
										+ _STONE_COLOR + " text, "
										+ _MOVE_STONE + " text, "
										+ _PLAYER_EMAIL + " text, "
										+ _EMAIL_MSG_TYPE + " text, "
										+ _IS_SEND_MSG + " integer, "
										+ _MOVE_HISTORY + " text, "
										+ _ENDGAME_MOVE_HISTORY + " text, "
										+ _START_PASS_KEY + " integer, "
										+ _IS_GEIGA + " integer, "
										+ _GEIGA_MODE + " integer, "
										+ _GEIGA_TYPE + " integer, "
										+ _DEAD_STONE_LIST + " text, "
										+ _COMMENT + " text, "
										+ _IS_NEW_OPEN_GAME + " integer, "
										+ _INVALID_END_GAME + " integer, "
										+ _GAME_WIN + " integer, "
										+ _END_GAME_TIME + " text, "
										+ _END_GAME_INFO + " text, "
										+ _IS_END_GAME_SEVER_TOTALGAME_COUNT_UPDATE + " integer, "
										+ _IS_END_GAME_SEVER_WINGAME_COUNT_UPDATE + " integer, "
										+ _IS_ON_PUSH + " integer, "
										+ _VERSION_UPDATE + " integer)";
								
	
	
	/**
	 * Game-setup columns use CamelCase strings. The field spelled _PALYER_WHITE_HEMAN_KEY stores
	 * "PlayerWhiteHumanKey".
	 */
	public final String _BOARD_SIZE_KEY = "BoardSizeKey";
	public final String _HANDICAP_KEY = "HandicapKey";
	public final String _KOMI_KEY = "KomiKey";
	public final String _CHINESE_RULES_KEY = "ChineseRulesKey";
	public final String _LEVEL_KEY = "LevelKey";
	public final String _PLAYER_BLACK_HUMAN_KEY = "PlayerBlackHumanKey";
	public final String _PALYER_WHITE_HEMAN_KEY = "PlayerWhiteHumanKey";

	/**
	 * Auto-save columns keep a game's running state (moves, captures, last move) apart from its
	 * initial setup keys above.
	 */
	public final String _PLAYER_BLACK_MOVES_AUTO_SAVE_KEY = "PlayerBlackMovesAutoSaveKey";
	public final String _BLACK_CAPTURES_AUTO_SAVE_KEY = "BlackCapturesAutoSaveKey";
	public final String _WHITE_CAPTURES_AUTO_SAVE_KEY = "WhiteCapturesAutoSaveKey";
	public final String _LAST_MOVE_AUTO_SAVE_KEY = "LastMoveAutoSaveKey";

	public final String _PLAYER_BLACK_HUMAN_AUTO_SAVE_KEY = "PlayerBlackHumanAutoSaveKey";
	public final String _PLAYER_WHITE_HUMAN_AUTO_SAVE_KEY = "PlayerWhiteHumanAutoSaveKey";
	/**
	 * Komi is text in both its columns, so a value such as "6.5" is stored exactly as written.
	 * This is the only not null column in its table.
	 */
	public final String _KOMI_AUTO_SAVE_KEY = "KomiAutoSaveKey";
	public final String _CHINESE_RULES_AUTO_SAVE_KEY = "ChineseRulesAutoSaveKey";
	public final String _LEVEL_AUTO_SAVE_KEY = "LevelAutoSaveKey";

	public final String _SGF_COMMENT_AUTO_SAVE_KEY = "SgfCommentAutoSaveKey";
	public final String _SGF_FILE_NAME_AUTO_SAVE_KEY = "SgfFileNameAutoSaveKey";
	
	public final String _PLAYER_GAME_DATA_TABLE_NAME = "player_game_data_table";
	
	/**
	 * Eighteen columns plus _id. Every insert must supply KomiAutoSaveKey; all other columns
	 * accept null.
	 */
	public final String _PLAYER_GAME_DATA_CREATE = 
								"create table " + _PLAYER_GAME_DATA_TABLE_NAME + "(_id integer primary key autoincrement, "
										+ _BOARD_SIZE_KEY + " integer, "
										+ _HANDICAP_KEY + " integer, "
										+ _KOMI_KEY + " text, "
										+ _CHINESE_RULES_KEY + " integer, "
										+ _LEVEL_KEY + " integer, "
										+ _PLAYER_BLACK_HUMAN_KEY + " integer, "
										+ _PALYER_WHITE_HEMAN_KEY + " integer, "
										+ _PLAYER_BLACK_MOVES_AUTO_SAVE_KEY + " integer, "
										+ _BLACK_CAPTURES_AUTO_SAVE_KEY + " integer, "
										+ _WHITE_CAPTURES_AUTO_SAVE_KEY + " integer, "
										+ _LAST_MOVE_AUTO_SAVE_KEY + " text, "
										+ _PLAYER_BLACK_HUMAN_AUTO_SAVE_KEY + " integer, "
										+ _PLAYER_WHITE_HUMAN_AUTO_SAVE_KEY + " integer, "
										+ _KOMI_AUTO_SAVE_KEY + " text not null, "
										+ _CHINESE_RULES_AUTO_SAVE_KEY + " integer, "
										+ _LEVEL_AUTO_SAVE_KEY + " integer, "
										+ _SGF_COMMENT_AUTO_SAVE_KEY + " text, "
										+ _SGF_FILE_NAME_AUTO_SAVE_KEY + " text)";	
	
	
	/**
	 * Outgoing-message columns carry no leading underscore, unlike the other tables' fields.
	 */
	public final String SEND_MAIL_MSG_AGAME_INDEX = "send_mail_msg_agame_index";	
	public final String SEND_MAIL_MSG_SUBJECT = "send_mail_msg_subject";
	public final String SEND_MAIL_MSG_BODY = "send_mail_msg_body";
	public final String SEND_MAIL_MSG_MOVE = "send_mail_msg_move";
	public final String SEND_MAIL_MSG_VERTEX = "send_mail_msg_vertex";
	public final String SEND_MAIL_MSG_REQ_GEIGA_TYPE = "send_mail_msg_req_geiga_type";	
	public final String SEND_MAIL_MSG_MOVE_COUNT = "send_mail_msg_move_count";
	public final String SEND_MAIL_MSG_CAPTURES_MOVE_LIST = "send_mail_msg_captures_move_list";
	
	public final String SEND_MAIL_MSG_BOARD_SIZE = "send_mail_msg_board_size";
	public final String SEND_MAIL_MSG_HANDICAP = "send_mail_msg_handicap";
	
	/**
	 * Verification-mail fields share the message table; send_is_verification is an integer flag
	 * marking such rows.
	 */
	public final String SEND_VERIFICATION_MAIL_MSG_SUBJECT = "send_verification_mail_msg_subject";
	public final String SEND_VERIFICATION_MAIL_MSG_BODY = "send_verification_mail_msg_body";
	public final String SEND_IS_VERIFICATION = "send_is_verification";
	
	
	public final String _PLAYER_SEND_MAIL_MSG_TABLE_NAME = "player_send_email_msg_list_table";
	
	/**
	 * Thirteen columns plus _id. Only send_mail_msg_agame_index is not null, tying each queued
	 * message to a game by the same text index used in the per-game table.
	 */
	public final String _PLAYER_SEND_MAIL_MSG_CREATE = 
									"create table " + _PLAYER_SEND_MAIL_MSG_TABLE_NAME + "(_id integer primary key autoincrement, "
											+ SEND_MAIL_MSG_AGAME_INDEX + " text not null, " 
											+ SEND_MAIL_MSG_SUBJECT + " text, "
											+ SEND_MAIL_MSG_BODY + " text, "
											+ SEND_MAIL_MSG_MOVE + " text, "
											+ SEND_MAIL_MSG_VERTEX + " text, "
											+ SEND_MAIL_MSG_REQ_GEIGA_TYPE + " text, "
											+ SEND_MAIL_MSG_MOVE_COUNT + " integer, "
											+ SEND_MAIL_MSG_CAPTURES_MOVE_LIST + " text, "
											+ SEND_MAIL_MSG_BOARD_SIZE + " integer, "
											+ SEND_MAIL_MSG_HANDICAP + " integer, "
											+ SEND_VERIFICATION_MAIL_MSG_SUBJECT + " text, "
											+ SEND_VERIFICATION_MAIL_MSG_BODY + " text, "
											+ SEND_IS_VERIFICATION + " integer)";	
	
	
	/**
	 * Favourite columns use camelCase strings such as "favoiteNick".
	 */
	public final String FAVOITE_NICK = "favoiteNick";
	public final String FAVOITE_EMAIL = "favoiteEmail";
	public final String FAVOITE_LEVEL = "favoiteLevel";
	public final String FAVOITE_GRADE = "favoiteGrade";
	public final String FAVOITE_COUNTRY = "favoiteCountry";
	
	public final String _FAVOITE_TABLE_NAME = "favoite_list_table";
	
	/**
	 * Nick and email are not null, but the table has no unique constraint, so adding the same
	 * email twice creates two rows.
	 */
	public final String _FAVOITE_CREATE = 
			"create table " + _FAVOITE_TABLE_NAME + "(_id integer primary key autoincrement, "
					+ FAVOITE_NICK + " text not null, "
					+ FAVOITE_EMAIL + " text not null, "
					+ FAVOITE_LEVEL + " text, "
					+ FAVOITE_GRADE + " text, "
					+ FAVOITE_COUNTRY + " text)";	

}
