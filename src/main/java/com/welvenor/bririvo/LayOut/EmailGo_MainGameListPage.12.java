package com.welvenor.bririvo.LayOut;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.welvenor.bririvo.AbstractActivity.BaseActivity;
import com.welvenor.bririvo.DataBase.DBOpenHelper;
import com.welvenor.bririvo.GameInfo.SendGameInfo;
import com.welvenor.bririvo.GameInfo.StartGameBtnInfo;
import com.welvenor.bririvo.R;
import com.welvenor.bririvo.SendBoard.AutoMatchingSendMainActivity;
import com.welvenor.bririvo.SendBoard.AutoMatchingSendMainActivityTablet;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 이메일 바둑의 메인 게임 리스트 화면
 */
public class EmailGo_MainGameListPage extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener<ListView>,
		PullToRefreshBase.OnLastItemVisibleListener, Runnable, SharedPreferences.OnSharedPreferenceChangeListener {
	
	public SharedPreferences alramSharedPref;
	
	public Context mContext;
	
	public Resources mResources;
		
	public StartGameBtnInfo mIsUpdateMailEnable;
	
	private int spamAlarmCount;
	private int inboxAlarmCount;
	private int timeLoseAlarmCount;
	private int trashAlarmCount;
	
	
	/**
	 * Registers a general game against the given opponent and opens the send screen. Only
	 * gameSettingType 1 or 2 does anything past the nickname check; for 1 the send screen gets
	 * gameSettingType 0, for 2 it gets 1 plus the SendGameInfo rule fields.
	 */
	private void autoSetGENGame(String _player_nicname,
			String _player_email, String _level, int gameSettingType, SendGameInfo sendGameInfo) {
		

		DBOpenHelper mDb = new DBOpenHelper(mContext);
		
		String player_nicname = _player_nicname;
		String player_email = _player_email;
		String level = _level;
		
		
		
		
		// 내 닉네임과 같은 상대인지 확인
		mDb.open();
		Cursor cursor_myData = mDb.getColumnMyData(1L);
		String myNicName = cursor_myData.getString(cursor_myData.getColumnIndex("my_byname"));
		cursor_myData.close();
		mDb.close();
		
		// The comparison trims and upper-cases both sides, so " kim " and "KIM" count as my own
		// nickname; in that case only a toast is shown and no rows are inserted.
		if (player_nicname.trim().toUpperCase().equals(myNicName.trim().toUpperCase())) {
			
			
			Toast.makeText(mContext,
					mResources.getString(R.string.listbox_page_bar_text_request_myid_overlap), Toast.LENGTH_LONG).show();
			
		} else if (gameSettingType == 1) { // Automatching Game

			mDb.open();
			// The three inserts go in this order and are all made before the player list is read
			// back below; the send screen is given the _id of the row read there.
			mDb.insertColumnPlayerList("", "PNE", "", player_nicname,
					level, "", "", 1, "", "", "", "", 1, 0, 0, 0, 0, "",
					"", "", player_email, "", 0, "", "", 0, 0, 0,
					0, "", "", 0, 0, 0, "", "", 0, 0, 0, 0);

			mDb.insertColumnPlayerListGameData(19, 0, "6.5", 0, 1, 1, 1, 1, 0, 0,
					"null", 1, 1, "6.5", 0, 0, "null",
					"null");
			
			mDb.insertColumnPlayerSendMailMSG("", "", "", "", "", "", 0, "", 0,
					0, "", "", 0);

			// The database is closed and reopened between the inserts and the reads, and the same
			// close-then-reopen sequence is kept in every branch.
			mDb.close();
			mDb.open();
			
			// 보낸사람 데이터를 가져온다.
			Cursor maxcursorEmail = mDb.getColumnMyData(1);
			
			Cursor cursor_player = null;
			cursor_player = mDb.getAllColumnsPlayerList();
			
			// With more than one row the cursor is moved to the last row; with exactly one row it
			// is left where the query left it.
			if( cursor_player.getCount() > 1 ) {
				cursor_player.moveToLast();
				
			}
			
			Intent auto_match_intent = null;
			if(isTablet()){
				auto_match_intent = new Intent(this.mContext,AutoMatchingSendMainActivityTablet.class);
			}else{
				auto_match_intent = new Intent(this.mContext,AutoMatchingSendMainActivity.class);
			}
			auto_match_intent.putExtra("gameSettingType", 0);
			auto_match_intent.putExtra("_id",cursor_player.getInt(cursor_player.getColumnIndex("_id")));
			auto_match_intent.putExtra("_gametype", cursor_player.getString(cursor_player.getColumnIndex("game_type")));
			auto_match_intent.putExtra("_email",cursor_player.getString(cursor_player.getColumnIndex("player_email")));
			auto_match_intent.putExtra("_level",cursor_player.getString(cursor_player.getColumnIndex("level")));
			auto_match_intent.putExtra("_nicname",cursor_player.getString(cursor_player.getColumnIndex("by_name")));
			auto_match_intent.putExtra("_myEmail",maxcursorEmail.getString(maxcursorEmail.getColumnIndex("my_email")));
			
			
			
			maxcursorEmail.close();
			mDb.close();
			// finish() follows startActivity, so this list screen is not left under the send
			// screen.
			startActivity(auto_match_intent);
			finish();
			
		} else if(gameSettingType == 2){ // 강제매칭...
			// This value goes where the automatching branch passes the literal 1, so both branches
			// store the same game id.
			int insertGameid = 1;
			mDb.open();
			mDb.insertColumnPlayerList("", "PNE", "", player_nicname,
					level, "", "", insertGameid, "", "", "", "", 1, 0, 0, 0, 0, "",
					"", "", player_email, "", 0, "", "", 0, 0, 0,
					0, "", "", 0, 0, 0, "", "", 0, 0, 0, 0);

			mDb.insertColumnPlayerListGameData(19, 0, "6.5", 0, 1, 1, 1, 1, 0, 0,
					"null", 1, 1, "6.5", 0, 0, "null",
					"null");
			
			mDb.insertColumnPlayerSendMailMSG("", "", "", "", "", "", 0, "", 0,
					0, "", "", 0);

			mDb.close();
			mDb.open();
			
			// 보낸사람 데이터를 가져온다.
			Cursor maxcursorEmail = mDb.getColumnMyData(1);
			Cursor cursor_player = null;
			
			cursor_player = mDb.getAllColumnsPlayerList();
			
			if( cursor_player.getCount() > 1 ) {
				cursor_player.moveToLast();
			}
			
			
			Intent auto_match_intent = null;
			if(isTablet()){
				auto_match_intent = new Intent(this.mContext,AutoMatchingSendMainActivityTablet.class);
			}else{
				auto_match_intent = new Intent(this.mContext,AutoMatchingSendMainActivity.class);
			}
			
			auto_match_intent.putExtra("gameSettingType", 1);
			auto_match_intent.putExtra("_id",cursor_player.getInt(cursor_player.getColumnIndex("_id")));
			auto_match_intent.putExtra("_gametype", cursor_player.getString(cursor_player.getColumnIndex("game_type")));
			auto_match_intent.putExtra("_email",cursor_player.getString(cursor_player.getColumnIndex("player_email")));
			auto_match_intent.putExtra("_level",cursor_player.getString(cursor_player.getColumnIndex("level")));
			auto_match_intent.putExtra("_nicname",cursor_player.getString(cursor_player.getColumnIndex("by_name")));
			auto_match_intent.putExtra("_myEmail",maxcursorEmail.getString(maxcursorEmail.getColumnIndex("my_email")));
			
			// Only the forced-matching path forwards komi, handicap and rule settings; the
			// automatching path relies on the send screen's own defaults.
			auto_match_intent.putExtra("komi", sendGameInfo._komi);
			auto_match_intent.putExtra("handicap", sendGameInfo._handicap);
			auto_match_intent.putExtra("handicap_playerBlackMoves", sendGameInfo._handicap_playerBlackMoves);
			auto_match_intent.putExtra("chineseRules", sendGameInfo._chineseRules);
			auto_match_intent.putExtra("myPlayerBlackMoveColor", sendGameInfo._myPlayerBlackMoveColor);
			auto_match_intent.putExtra("playerBlackMoves", sendGameInfo._playerBlackMoves);
			
			
			maxcursorEmail.close();
			mDb.close();
			
			startActivity(auto_match_intent);
			finish();
			
			// This toast is shown after finish() has been called, using the context held in
			// mContext.
			Toast.makeText(mContext,
					mResources.getString(R.string.gameSetting), Toast.LENGTH_LONG).show();
		}
	}
	
	
	
	
	
	// COA의 경우 COA코인들의 수량을 체크해야한다
	private void autoSetCOAGame(String _player_nicname, String _player_email,
			String _level, String _courseSet, int gameSettingType, SendGameInfo sendGameInfo) {

		
		String player_nicname = _player_nicname;
		String player_email = _player_email;
		String level = _level;
		String courseSet = _courseSet;
		
		
		// courseSet must be a numeric string; anything non-numeric throws NumberFormatException,
		// and numbers other than 2 to 5 fall through with no message.
		switch (Integer.parseInt(courseSet)) {
		case 2:
			// Each course first needs enough coupons, then needs mIsUpdateMailEnable to be false;
			// either failure shows its own toast and starts nothing.
			if (coaCouponCountValid(2)) {

				if (!mIsUpdateMailEnable.isValue()) {
					
					coaSettingGameSub(player_nicname, player_email, level, courseSet, gameSettingType, sendGameInfo);
				} else {
					Toast.makeText(
							mContext,
							mResources
									.getString(R.string.listbox_page_startgame_msg_updating),
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(mContext,
						mResources.getString(R.string.coa_master_coupon_count_failed),
						Toast.LENGTH_SHORT).show();
			}
			break;

		case 3:
			if (coaCouponCountValid(3)) {
				if (!mIsUpdateMailEnable.isValue()) {
					coaSettingGameSub(player_nicname, player_email, level, courseSet, gameSettingType, sendGameInfo);
				} else {
					Toast.makeText(
							mContext,
							mResources
									.getString(R.string.listbox_page_startgame_msg_updating),
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(mContext,
						mResources.getString(R.string.coa_semi_coupon_count_failed),
						Toast.LENGTH_SHORT).show();
			}
			break;

		case 4:
			if (coaCouponCountValid(4)) {
				if (!mIsUpdateMailEnable.isValue()) {
					coaSettingGameSub(player_nicname, player_email, level, courseSet, gameSettingType, sendGameInfo);
				} else {
					Toast.makeText(
							mContext,
							mResources
									.getString(R.string.listbox_page_startgame_msg_updating),
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(
						mContext,
						mResources
								.getString(R.string.coa_pro_hidden_coupon_count_failed),
						Toast.LENGTH_SHORT).show();
			}
			break;

		case 5:
			if (coaCouponCountValid(5)) {
				if (!mIsUpdateMailEnable.isValue()) {
					coaSettingGameSub(player_nicname, player_email, level, courseSet, gameSettingType, sendGameInfo);
				} else {
					Toast.makeText(
							mContext,
							mResources
									.getString(R.string.listbox_page_startgame_msg_updating),
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(mContext,
						mResources.getString(R.string.coa_pro_coupon_count_failed),
						Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
	
	/**
	 * Same flow as autoSetGENGame, but the rows carry the COA course and game id, and 2 goes where
	 * the general game passes 1.
	 */
	private void coaSettingGameSub(String _player_nicname, String _player_email,
			String _level, String _courseSet, int gameSettingType, SendGameInfo sendGameInfo) {
		
		// DB setting
		DBOpenHelper mDb = new DBOpenHelper(mContext);
		
		String player_nicname = _player_nicname;
		String player_email = _player_email;
		String level = _level;
		String courseSet = _courseSet;

		// 내 닉네임과 같은 상대인지 확인
		mDb.open();
		Cursor cursor_myData = mDb.getColumnMyData(1L);
		String myNicName = cursor_myData.getString(cursor_myData
				.getColumnIndex("my_byname"));
		cursor_myData.close();
		mDb.close();
		
		if (player_nicname.trim().toUpperCase().equals(myNicName.trim().toUpperCase())) {

			Toast.makeText(
					mContext,
					mResources.getString(R.string.listbox_page_bar_text_request_myid_overlap),
					Toast.LENGTH_LONG).show();

		} else if(gameSettingType == 1){

			// Stays -1 unless courseSet is 2 to 5. The caller only reaches this method for those
			// values, so the game id equals courseSet.
			int insertGameid = -1;
			if (Integer.parseInt(courseSet) == 2) {
				insertGameid = 2;
			} else if (Integer.parseInt(courseSet) == 3) {
				insertGameid = 3;
			} else if (Integer.parseInt(courseSet) == 4) {
				insertGameid = 4;
			} else if (Integer.parseInt(courseSet) == 5) {
				insertGameid = 5;
			}
			
			// The stored course is one less than courseSet, e.g. courseSet "4" is stored as "3".
			String COACourseSet = String.valueOf(Integer.parseInt(courseSet) - 1);
			
			mDb.open();
			mDb.insertColumnPlayerList("",
					"PNE", "", player_nicname, level, COACourseSet, "",
					insertGameid, "", "", "", "", 2, 0, 0, 0, 0, "",
					"", "", player_email, "", 0, "", "", 0, 0, 0,
					0, "", "", 0, 0, 0, "", "", 0, 0, 0, 0);

			mDb.insertColumnPlayerListGameData(19, 0, "6.5", 0, 1, 1, 1, 1, 0, 0,
					"null", 1, 1, "6.5", 0, 0, "null",
					"null");

			mDb.insertColumnPlayerSendMailMSG("", "", "", "", "", "", 0, "", 0,
					0, "", "", 0);
			mDb.close();
			mDb.open();
			
			// 보낸사람 데이터를 가져온다.
			Cursor maxcursorEmail = mDb.getColumnMyData(1);
			
			Cursor cursor_player = null;
			cursor_player = mDb.getAllColumnsPlayerList();
			
			if( cursor_player.getCount() > 1 ) {
				cursor_player.moveToLast();
			}

			Intent auto_match_intent = null;
			if(isTablet()){
				auto_match_intent = new Intent(this.mContext,AutoMatchingSendMainActivityTablet.class);
			}else{
				auto_match_intent = new Intent(this.mContext,AutoMatchingSendMainActivity.class);
			}
			// As in the general game, automatching sends gameSettingType 0 and forced matching
			// sends 1.
			auto_match_intent.putExtra("gameSettingType", 0);
			auto_match_intent.putExtra("_id",cursor_player.getInt(cursor_player.getColumnIndex("_id")));
			auto_match_intent.putExtra("_gametype", cursor_player.getString(cursor_player.getColumnIndex("game_type")));
			auto_match_intent.putExtra("_email",cursor_player.getString(cursor_player.getColumnIndex("player_email")));
			auto_match_intent.putExtra("_level",cursor_player.getString(cursor_player.getColumnIndex("level")));
			auto_match_intent.putExtra("_nicname",cursor_player.getString(cursor_player.getColumnIndex("by_name")));
			auto_match_intent.putExtra("_myEmail",maxcursorEmail.getString(maxcursorEmail.getColumnIndex("my_email")));
			
			maxcursorEmail.close();
			mDb.close();
			startActivity(auto_match_intent);
			finish();
			
		} else if(gameSettingType == 2) {
			
			int insertGameid = -1;
			if (Integer.parseInt(courseSet) == 2) {
				insertGameid = 2;
			} else if (Integer.parseInt(courseSet) == 3) {
				insertGameid = 3;
			} else if (Integer.parseInt(courseSet) == 4) {
				insertGameid = 4;
			} else if (Integer.parseInt(courseSet) == 5) {
				insertGameid = 5;
			}
			
			String COACourseSet = String.valueOf(Integer.parseInt(courseSet) - 1);
			
			mDb.open();
			mDb.insertColumnPlayerList("",
					"PNE", "", player_nicname, level, COACourseSet, "",
					insertGameid, "", "", "", "", 2, 0, 0, 0, 0, "",
					"", "", player_email, "", 0, "", "", 0, 0, 0,
					0, "", "", 0, 0, 0, "", "", 0, 0, 0, 0);

			mDb.insertColumnPlayerListGameData(19, 0, "6.5", 0, 1, 1, 1, 1, 0, 0,
					"null", 1, 1, "6.5", 0, 0, "null",
					"null");

			mDb.insertColumnPlayerSendMailMSG("", "", "", "", "", "", 0, "", 0,
					0, "", "", 0);

			mDb.close();
			mDb.open();
			
			// 보낸사람 데이터를 가져온다.
			Cursor maxcursorEmail = mDb.getColumnMyData(1);
			
			Cursor cursor_player = null;
			cursor_player = mDb.getAllColumnsPlayerList();
			
			if( cursor_player.getCount() > 1 ) {
				cursor_player.moveToLast();
				
			}
			
			
			Intent auto_match_intent = null;
			if(isTablet()){
				auto_match_intent = new Intent(this.mContext,AutoMatchingSendMainActivityTablet.class);
			}else{
				auto_match_intent = new Intent(this.mContext,AutoMatchingSendMainActivity.class);
			}
			
			
			auto_match_intent.putExtra("gameSettingType", 1);
			auto_match_intent.putExtra("_id",cursor_player.getInt(cursor_player.getColumnIndex("_id")));
			auto_match_intent.putExtra("_gametype", cursor_player.getString(cursor_player.getColumnIndex("game_type")));
			auto_match_intent.putExtra("_email",cursor_player.getString(cursor_player.getColumnIndex("player_email")));
			auto_match_intent.putExtra("_level",cursor_player.getString(cursor_player.getColumnIndex("level")));
			auto_match_intent.putExtra("_nicname",cursor_player.getString(cursor_player.getColumnIndex("by_name")));
			auto_match_intent.putExtra("_myEmail",maxcursorEmail.getString(maxcursorEmail.getColumnIndex("my_email")));
			

			auto_match_intent.putExtra("komi", sendGameInfo._komi);
			auto_match_intent.putExtra("handicap", sendGameInfo._handicap);
			auto_match_intent.putExtra("handicap_playerBlackMoves", sendGameInfo._handicap_playerBlackMoves);
			auto_match_intent.putExtra("chineseRules", sendGameInfo._chineseRules);
			auto_match_intent.putExtra("myPlayerBlackMoveColor", sendGameInfo._myPlayerBlackMoveColor);
			auto_match_intent.putExtra("playerBlackMoves", sendGameInfo._playerBlackMoves);
			
			
			
			maxcursorEmail.close();
			mDb.close();
			startActivity(auto_match_intent);
			finish();
			
			Toast.makeText(mContext,
					mResources.getString(R.string.gameSetting), Toast.LENGTH_LONG).show();
		}
		

	}
	
	
	/**
	 * Returns whether an alarm of type pType is already registered: 1 is timeout, 2 spam, 3 inbox,
	 * 5 trash; 4 and any other value return false. A stored size of 0 also returns false.
	 */
	private boolean isAlarmActivated(int pType){
		boolean returnBol = false;
		
		int spam_size = alramSharedPref.getInt("spam_size", 0);
		int inbox_size = alramSharedPref.getInt("inbox_size", 0);
		int timeout_size = alramSharedPref.getInt("timeout_size", 0);
		int trash_size = alramSharedPref.getInt("trash_size", 0);
		
		/* 알람등록이 되었는지 확인 !!!*/
		switch (pType) {
		case 1:
			if(timeout_size != 0){
				// Every pass reads the same timeout_reqCode key, so a match adds timeout_size to
				// the count; e.g. size 3 with reqCode 1 gives 3.
				for(int i=0;i<timeout_size;i++){
					if(alramSharedPref.getInt("timeout_reqCode", 0) == 1){
	    				timeLoseAlarmCount++;
	    			}
				}
				
				// The count lives in a field that is never reset here, so once it is nonzero,
				// later calls with pType 1 keep returning true.
				returnBol = timeLoseAlarmCount != 0;
				
				if(returnBol){
					System.out.println("알람등록 !! 이미 알람이 등록되어 있습니다.!!");    		
				}
				
				return returnBol;
				}
			break;
		case 2:
			if(spam_size != 0){
				for(int i=0;i<spam_size;i++){
					// The spam key must hold 2, matching its pType; the count, like the others,
					// carries over between calls.
					if(alramSharedPref.getInt("spam_reqCode", 0) == 2){
	    				spamAlarmCount++;
	    			}
				}
				
				returnBol = spamAlarmCount != 0;
				
				if(returnBol){
					System.out.println("알람등록 !! 이미 알람이 등록되어 있습니다.!!");    		
				}
				
				return returnBol;
			}
			break;
		case 3:
			if(inbox_size != 0){
				for(int i=0;i<inbox_size;i++){
					// The inbox key must hold 3, matching its pType.
					if(alramSharedPref.getInt("inbox_reqCode", 0) == 3){
	    				inboxAlarmCount++;
	    			}
				}
				
				returnBol = inboxAlarmCount != 0;
				
				if(returnBol){
					System.out.println("알람등록 !! 이미 알람이 등록되어 있습니다.!!");    		
				}
				
				return returnBol;
			}
			break;
		case 5:
			if(trash_size != 0){
				for(int i=0;i<trash_size;i++){
					// The trash key must hold 5, matching its pType.
					if(alramSharedPref.getInt("trash_reqCode", 0) == 5){
						trashAlarmCount++;
	    			}
				}
				
				returnBol = trashAlarmCount != 0;
				
				if(returnBol){
					System.out.println("알람등록 !! 이미 알람이 등록되어 있습니다.!!");    		
				}
				
				return returnBol;
			}
			break;
		default:
			break;
		}
		
		
		
		
		
		return returnBol;
		
	}
	



	
}
