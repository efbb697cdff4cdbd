package com.welvenor.bririvo.LayOut;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welvenor.bririvo.AbstractActivity.BaseActivity;
import com.welvenor.bririvo.DataBase.DBOpenHelper;
import com.welvenor.bririvo.DataBase.DLog;
import com.welvenor.bririvo.R;
import com.welvenor.bririvo.Util.InfoClass;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.io.File;
import java.util.ArrayList;

/**
 * Activity for the email game lists. The shown method fills list rows from the local player list
 * and favourite tables, one list id at a time.
 */
public class EmailGo_MainGameListPage extends BaseActivity 
		implements View.OnClickListener, AdapterView.OnItemClickListener , PullToRefreshBase.OnRefreshListener<ListView>, 

		PullToRefreshBase.OnLastItemVisibleListener,

		Runnable, SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * Must be set before doWhileCursorToArray runs. It is used to open the database and to read
	 * the app_name and autoSaveFileName strings.
	 */
	public Context mContext;
	/**
	 * Must be non-null before list ids 1 or 3 are built. Entries are only ever added here, never
	 * removed.
	 */
	public ArrayList<InfoClass> mPlayGameBeforList;
	/**
	 * Supplies the label text for the placeholder row, so it must be set before any list is built.
	 */
	public Resources mResources;
	
	/**
	 * Appends rows to pArray for the given list id and never clears it. Ids 1 and 3 also add
	 * entries to mPlayGameBeforList, ids 5 and 6 read favourites instead of games, and any other
	 * id adds nothing. Each branch opens its own DBOpenHelper and closes it before returning.
	 */
	public void doWhileCursorToArray(ArrayList<InfoClass> pArray, int pListId) {
		
		if( pListId == 2 ) {
			
			DBOpenHelper mDBOpenHelper = new DBOpenHelper( mContext );
			mDBOpenHelper.open();
			
			Cursor mCursor = mDBOpenHelper.getAllColumnsPlayerList();
		
			File SDCardRoot = Environment.getExternalStorageDirectory();
			
			// 대국중인 데이터
			if( mCursor.getCount() != -1 ) {
			
				InfoClass mInfoClass = null;
				
				int infoClassCount = 0;
				// The counter caps the loop at getCount rows, and moveToNext at the bottom
				// advances the cursor. Every path through the body must reach it, or the same row
				// would be read again.
				for( int index=0; mCursor.getCount() > index ; index++ ) {
					
					// Lists 2 and 4 put the label row first, before any game, as soon as the
					// cursor has at least one row.
					if( index == 0 ) {
						
						String labelText = mResources.getString( R.string.listbox_page_list_item_nullbar_text );
						mInfoClass = new InfoClass( true, labelText );
						pArray.add(mInfoClass);
					}
					
					if( mCursor.getInt( mCursor.getColumnIndex( "game_status" ) ) == 1 ) {
						
						// Status 7 is also accepted by list 1 for the same game_status, so such a
						// game is listed in both.
						if( mCursor.getInt( mCursor.getColumnIndex( "status" ) ) == 1 
								|| mCursor.getInt( mCursor.getColumnIndex( "status" ) ) == 3 
								|| mCursor.getInt( mCursor.getColumnIndex( "status" ) ) == 7
								|| mCursor.getInt( mCursor.getColumnIndex( "status" ) ) == 6) {
							
							// InfoClass 생성
							mInfoClass = new InfoClass( mCursor.getInt( mCursor.getColumnIndex( "_id" ) ),
									mCursor.getString( mCursor.getColumnIndex( "game_type" ) ),
									mCursor.getString( mCursor.getColumnIndex( "agame_index" ) ),
									mCursor.getString( mCursor.getColumnIndex( "by_name" ) ),
									mCursor.getString( mCursor.getColumnIndex( "level" ) ),
									mCursor.getString( mCursor.getColumnIndex( "prof" ) ),
									mCursor.getString( mCursor.getColumnIndex( "country" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "request_game_status" ) ),
									mCursor.getString( mCursor.getColumnIndex( "start_mail_time" ) ),
									mCursor.getString( mCursor.getColumnIndex( "receive_time" ) ),
									mCursor.getString( mCursor.getColumnIndex( "send_time" ) ),
									mCursor.getString( mCursor.getColumnIndex( "remain_time" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "move_count" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "status" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "game_status" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "is_send_msg" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "favoite_check" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "match_type" ) ),
									mCursor.getString( mCursor.getColumnIndex( "my_play_move_color" ) ),
									mCursor.getString( mCursor.getColumnIndex( "stone_color" ) ),
									mCursor.getString( mCursor.getColumnIndex( "move_stone" ) ),
									mCursor.getString( mCursor.getColumnIndex( "player_email" ) ),
									mCursor.getString( mCursor.getColumnIndex( "email_msg_type" ) ),
									mCursor.getString( mCursor.getColumnIndex( "move_history" ) ),
									mCursor.getString( mCursor.getColumnIndex( "endgame_move_history" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "is_geiga" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "geiga_mode" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "geiga_type" ) ),
									mCursor.getString( mCursor.getColumnIndex( "dead_stone_list" ) ),
									mCursor.getString( mCursor.getColumnIndex( "comment" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "invalid_end_game" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "game_win" ) ),
									mCursor.getString( mCursor.getColumnIndex( "end_game_time" ) ) );
							
							// The screenshot name is built from _id, game_type, player_email,
							// start_mail_time and the autoSaveFileName string, joined by
							// underscores. For example, _id 12 and game_type "3" give a name
							// starting "12_3_". Any change here must match the name used when the
							// screenshot is written.
							String imagePath = String.valueOf( mCursor.getInt( mCursor.getColumnIndex( "_id" ) ) ) + 
							"_" + mCursor.getString( mCursor.getColumnIndex( "game_type" ) ) + 
							"_" + mCursor.getString( mCursor.getColumnIndex( "player_email" ) ) + 
							"_" + mCursor.getString( mCursor.getColumnIndex( "start_mail_time" ) ) + 
							"_" + mContext.getString(R.string.autoSaveFileName);
							
							// formatFileName runs before the suffix is appended, so
							// "_screenshot.png" always ends the name unchanged.
							imagePath = formatFileName( imagePath ) + "_screenshot.png";
							
							// The path is only built here, inside a folder named after app_name on
							// external storage. Nothing checks that the file exists.
							File SaveLoadDir = new File( SDCardRoot, mContext.getString( R.string.app_name ));
							File mFile = new File( SaveLoadDir, imagePath );
							
							String absolutePath = mFile.getAbsolutePath();
							
							mInfoClass.setCaptureFilePath( absolutePath );
							
							// One extra query per accepted game, keyed by its _id. Handicap, komi
							// and the SGF path come from this cursor, while device_id still comes
							// from the outer row.
							Cursor mDataCursor = mDBOpenHelper.getColumnPlayerListGameData( mCursor.getInt( mCursor.getColumnIndex( "_id" ) ) );
							
							mInfoClass.setDeviceId( mCursor.getString( mCursor.getColumnIndex( "device_id" ) ) );
							mInfoClass.setHandicap( mDataCursor.getInt( mDataCursor.getColumnIndex( "HandicapKey" ) ) );
							
							String komi = mDataCursor.getString( mDataCursor.getColumnIndex( "KomiKey" ) );
							
							// An empty KomiKey becomes "0" so that Float.valueOf gets a parseable
							// value instead of throwing NumberFormatException. A stored "6.5"
							// gives 6.5f.
							if( komi.equals("") ) {
								
								komi = "0";
							}
							
							mInfoClass.setKomi( Float.valueOf( komi ) );
							
							mInfoClass.setSGFFilePath( mDataCursor.getString( mDataCursor.getColumnIndex( "SgfFileNameAutoSaveKey" ) ) );
							
							// A data cursor is opened for each accepted game, so it is closed
							// before moving on rather than once at the end.
							mDataCursor.close();						
								
							// The label row added at index 0 is already in pArray, so a size of
							// exactly 1 means no game has been added yet. The first game therefore
							// goes in without the isId check. This holds only if pArray arrived
							// empty.
							if( pArray.size() == 1 ) {
								
								pArray.add( mInfoClass );
								
								infoClassCount++;
								
							}
							
							else if( pArray.size() > 1 ) {
								
								if( isId( pArray, mInfoClass ) ) {
									
									pArray.add( mInfoClass );
									
									infoClassCount++;
									
								}
								
							}
							
							
						}					
						
					}
					
					System.out.println( "infoClassCount : " + infoClassCount );
					mCursor.moveToNext();
				}
			}
			
			// 없었을때 
			else {
				
				String labelText = mResources.getString( R.string.listbox_page_list_item_nullbar_text );
				InfoClass mInfoClass = new InfoClass( true, labelText );
				pArray.add( mInfoClass );
				
				
			}
			
			// The logged size includes the label row, so one game gives a count of 2.
			DLog.i( "EmailGo", "StartFull COUNT = " + pArray.size() );
			
			
			// The outer cursor stays open for the whole loop because each per-game data cursor
			// comes from the same helper. The helper is closed only after both cursors are done.
			mCursor.close();
			mDBOpenHelper.close();
			
		}
		
		else if( pListId == 4 ) { // 종국된 게임
			
			DBOpenHelper mDBOpenHelper = new DBOpenHelper( mContext );
			mDBOpenHelper.open();
			
			Cursor mCursor = mDBOpenHelper.getAllColumnsPlayerList();
		
			File SDCardRoot = Environment.getExternalStorageDirectory();
			
			if( mCursor.getCount() != -1 ) {
			
				InfoClass mInfoClass = null;
				
				int infoClassCount = 0;
				for( int index=0; mCursor.getCount() > index ; index++ ) {
					
					if( index == 0 ) {
						
						String labelText = mResources.getString( R.string.listbox_page_list_item_nullbar_text );
						mInfoClass = new InfoClass( true, labelText );
						pArray.add(mInfoClass);
					}
					
					// Same status filter as list 2, but for rows whose game_status is 2 instead of
					// 1.
					if( mCursor.getInt( mCursor.getColumnIndex( "game_status" ) ) == 2 ) {
						
						if( mCursor.getInt( mCursor.getColumnIndex( "status" ) ) == 1 
								|| mCursor.getInt( mCursor.getColumnIndex( "status" ) ) == 3
								|| mCursor.getInt( mCursor.getColumnIndex( "status" ) ) == 7
								|| mCursor.getInt( mCursor.getColumnIndex( "status" ) ) == 6) {
							
							// InfoClass 생성
							mInfoClass = new InfoClass( mCursor.getInt( mCursor.getColumnIndex( "_id" ) ),
									mCursor.getString( mCursor.getColumnIndex( "game_type" ) ),
									mCursor.getString( mCursor.getColumnIndex( "agame_index" ) ),
									mCursor.getString( mCursor.getColumnIndex( "by_name" ) ),
									mCursor.getString( mCursor.getColumnIndex( "level" ) ),
									mCursor.getString( mCursor.getColumnIndex( "prof" ) ),
									mCursor.getString( mCursor.getColumnIndex( "country" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "request_game_status" ) ),
									mCursor.getString( mCursor.getColumnIndex( "start_mail_time" ) ),
									mCursor.getString( mCursor.getColumnIndex( "receive_time" ) ),
									mCursor.getString( mCursor.getColumnIndex( "send_time" ) ),
									mCursor.getString( mCursor.getColumnIndex( "remain_time" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "move_count" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "status" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "game_status" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "is_send_msg" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "favoite_check" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "match_type" ) ),
									mCursor.getString( mCursor.getColumnIndex( "my_play_move_color" ) ),
									mCursor.getString( mCursor.getColumnIndex( "stone_color" ) ),
									mCursor.getString( mCursor.getColumnIndex( "move_stone" ) ),
									mCursor.getString( mCursor.getColumnIndex( "player_email" ) ),
									mCursor.getString( mCursor.getColumnIndex( "email_msg_type" ) ),
									mCursor.getString( mCursor.getColumnIndex( "move_history" ) ),
									mCursor.getString( mCursor.getColumnIndex( "endgame_move_history" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "is_geiga" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "geiga_mode" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "geiga_type" ) ),
									mCursor.getString( mCursor.getColumnIndex( "dead_stone_list" ) ),
									mCursor.getString( mCursor.getColumnIndex( "comment" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "invalid_end_game" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "game_win" ) ),
									mCursor.getString( mCursor.getColumnIndex( "end_game_time" ) ) );
							
							String imagePath = String.valueOf( mCursor.getInt( mCursor.getColumnIndex( "_id" ) ) ) + 
							"_" + mCursor.getString( mCursor.getColumnIndex( "game_type" ) ) + 
							"_" + mCursor.getString( mCursor.getColumnIndex( "player_email" ) ) + 
							"_" + mCursor.getString( mCursor.getColumnIndex( "start_mail_time" ) ) + 
							"_" + mContext.getString(R.string.autoSaveFileName);
							
							imagePath = formatFileName( imagePath ) + "_screenshot.png";
							
		    				File SaveLoadDir = new File( SDCardRoot, mContext.getString( R.string.app_name ));
		    				File mFile = new File( SaveLoadDir, imagePath );
		    				
		    				String absolutePath = mFile.getAbsolutePath();
							
							mInfoClass.setCaptureFilePath( absolutePath );
							
							Cursor mDataCursor = mDBOpenHelper.getColumnPlayerListGameData( mCursor.getInt( mCursor.getColumnIndex( "_id" ) ) );
							
							mInfoClass.setDeviceId( mCursor.getString( mCursor.getColumnIndex( "device_id" ) ) );
							mInfoClass.setHandicap( mDataCursor.getInt( mDataCursor.getColumnIndex( "HandicapKey" ) ) );
							
							String komi = mDataCursor.getString( mDataCursor.getColumnIndex( "KomiKey" ) );
							
							if( komi.equals("") ) {
								
								komi = "0";
							}
							
							mInfoClass.setKomi( Float.valueOf( komi ) );
							
							mInfoClass.setSGFFilePath( mDataCursor.getString( mDataCursor.getColumnIndex( "SgfFileNameAutoSaveKey" ) ) );
							
							mDataCursor.close();						
								
							// Same rule as list 2: a size of 1 means only the label row is
							// present, so the first game skips the isId check.
							if( pArray.size() == 1 ) {
								
								pArray.add( mInfoClass );
								
								infoClassCount++;
								
							}
							
							else if( pArray.size() > 1 ) {
								
								if( isId( pArray, mInfoClass ) ) {
									
									pArray.add( mInfoClass );
									
									infoClassCount++;
									
								}
								
							}		
							
									
						}					
						
					}
					
					mCursor.moveToNext();
				}
			}
			
			// 없었을때 
			else {
				
				String labelText = mResources.getString( R.string.listbox_page_list_item_nullbar_text );
				InfoClass mInfoClass = new InfoClass( true, labelText );
				pArray.add( mInfoClass );
				
				
			}
			
			mCursor.close();
			mDBOpenHelper.close();
			
		}
		
		else if( pListId == 1 ) {
			
			DBOpenHelper mDBOpenHelper = new DBOpenHelper( mContext );
			mDBOpenHelper.open();
			
			
			Cursor mCursor = mDBOpenHelper.getAllColumnsPlayerList();
			
			File SDCardRoot = Environment.getExternalStorageDirectory();
			
			if( mCursor.getCount() != -1 ) {
			
				InfoClass mInfoClass = null;
				
				int infoClassCount = 0;
				for( int index=0; mCursor.getCount() > index ; index++ ) {
					
					if( mCursor.getInt( mCursor.getColumnIndex( "game_status" ) ) == 1 ) {
						
						// Status 7 with game_status 1 is also accepted by list 2, so such a game
						// shows in both lists.
						if( mCursor.getInt( mCursor.getColumnIndex( "status" ) ) == 2 
								|| mCursor.getInt( mCursor.getColumnIndex( "status" ) ) == 4
								|| mCursor.getInt( mCursor.getColumnIndex( "status" ) ) == 7) {
							
							
							// InfoClass 생성
							mInfoClass = new InfoClass( mCursor.getInt( mCursor.getColumnIndex( "_id" ) ),
									mCursor.getString( mCursor.getColumnIndex( "game_type" ) ),
									mCursor.getString( mCursor.getColumnIndex( "agame_index" ) ),
									mCursor.getString( mCursor.getColumnIndex( "by_name" ) ),
									mCursor.getString( mCursor.getColumnIndex( "level" ) ),
									mCursor.getString( mCursor.getColumnIndex( "prof" ) ),
									mCursor.getString( mCursor.getColumnIndex( "country" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "request_game_status" ) ),
									mCursor.getString( mCursor.getColumnIndex( "start_mail_time" ) ),
									mCursor.getString( mCursor.getColumnIndex( "receive_time" ) ),
									mCursor.getString( mCursor.getColumnIndex( "send_time" ) ),
									mCursor.getString( mCursor.getColumnIndex( "remain_time" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "move_count" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "status" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "game_status" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "is_send_msg" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "favoite_check" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "match_type" ) ),
									mCursor.getString( mCursor.getColumnIndex( "my_play_move_color" ) ),
									mCursor.getString( mCursor.getColumnIndex( "stone_color" ) ),
									mCursor.getString( mCursor.getColumnIndex( "move_stone" ) ),
									mCursor.getString( mCursor.getColumnIndex( "player_email" ) ),
									mCursor.getString( mCursor.getColumnIndex( "email_msg_type" ) ),
									mCursor.getString( mCursor.getColumnIndex( "move_history" ) ),
									mCursor.getString( mCursor.getColumnIndex( "endgame_move_history" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "is_geiga" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "geiga_mode" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "geiga_type" ) ),
									mCursor.getString( mCursor.getColumnIndex( "dead_stone_list" ) ),
									mCursor.getString( mCursor.getColumnIndex( "comment" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "invalid_end_game" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "game_win" ) ),
									mCursor.getString( mCursor.getColumnIndex( "end_game_time" ) ) );
								
							
							String imagePath = String.valueOf( mCursor.getInt( mCursor.getColumnIndex( "_id" ) ) ) + 
							"_" + mCursor.getString( mCursor.getColumnIndex( "game_type" ) ) + 
							"_" + mCursor.getString( mCursor.getColumnIndex( "player_email" ) ) + 
							"_" + mCursor.getString( mCursor.getColumnIndex( "start_mail_time" ) ) + 
							"_" + mContext.getString(R.string.autoSaveFileName);
							
							imagePath = formatFileName( imagePath ) + "_screenshot.png";
							
		    				File SaveLoadDir = new File( SDCardRoot, mContext.getString( R.string.app_name ));
		    				File mFile = new File( SaveLoadDir, imagePath );
		    				
		    				String absolutePath = mFile.getAbsolutePath();
							
							mInfoClass.setCaptureFilePath( absolutePath );
							
							Cursor mDataCursor = mDBOpenHelper.getColumnPlayerListGameData( mCursor.getInt( mCursor.getColumnIndex( "_id" ) ) );
							
							mInfoClass.setDeviceId( mCursor.getString( mCursor.getColumnIndex( "device_id" ) ) );
							mInfoClass.setHandicap( mDataCursor.getInt( mDataCursor.getColumnIndex( "HandicapKey" ) ) );

							String komi = mDataCursor.getString( mDataCursor.getColumnIndex( "KomiKey" ) );
							
							if( komi.equals("") ) {
								
								komi = "0";
							}
							
							mInfoClass.setKomi( Float.valueOf( komi ) );
							
							mInfoClass.setSGFFilePath( mDataCursor.getString( mDataCursor.getColumnIndex( "SgfFileNameAutoSaveKey" ) ) );
							
							mDataCursor.close();
							
							// Unlike lists 2 and 4, no label row is added before the loop here, so
							// an empty pArray means no game yet. The label is appended after the
							// loop, and only if no game was added.
							if( pArray.size() == 0 ) {
								
								pArray.add( mInfoClass );
								
								infoClassCount++;
								
							}
							
							else if( pArray.size() > 0 ) {
								
								if( isId( pArray, mInfoClass ) ) {
									
									pArray.add( mInfoClass );
									
									infoClassCount++;
									
								}
								
							}
							
						
						}					
						
					}
					
					// 이전 대국 목록에 모은다
					if( mCursor.getInt( mCursor.getColumnIndex( "game_status" ) ) == 1 ) {	
						
						if( mCursor.getInt( mCursor.getColumnIndex( "status" ) ) == 1 
								|| mCursor.getInt( mCursor.getColumnIndex( "status" ) ) == 3) {
							
							// InfoClass 생성
							mInfoClass = new InfoClass( mCursor.getInt( mCursor.getColumnIndex( "_id" ) ),
									mCursor.getString( mCursor.getColumnIndex( "game_type" ) ),
									mCursor.getString( mCursor.getColumnIndex( "agame_index" ) ),
									mCursor.getString( mCursor.getColumnIndex( "by_name" ) ),
									mCursor.getString( mCursor.getColumnIndex( "level" ) ),
									mCursor.getString( mCursor.getColumnIndex( "prof" ) ),
									mCursor.getString( mCursor.getColumnIndex( "country" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "request_game_status" ) ),
									mCursor.getString( mCursor.getColumnIndex( "start_mail_time" ) ),
									mCursor.getString( mCursor.getColumnIndex( "receive_time" ) ),
									mCursor.getString( mCursor.getColumnIndex( "send_time" ) ),
									mCursor.getString( mCursor.getColumnIndex( "remain_time" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "move_count" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "status" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "game_status" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "is_send_msg" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "favoite_check" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "match_type" ) ),
									mCursor.getString( mCursor.getColumnIndex( "my_play_move_color" ) ),
									mCursor.getString( mCursor.getColumnIndex( "stone_color" ) ),
									mCursor.getString( mCursor.getColumnIndex( "move_stone" ) ),
									mCursor.getString( mCursor.getColumnIndex( "player_email" ) ),
									mCursor.getString( mCursor.getColumnIndex( "email_msg_type" ) ),
									mCursor.getString( mCursor.getColumnIndex( "move_history" ) ),
									mCursor.getString( mCursor.getColumnIndex( "endgame_move_history" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "is_geiga" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "geiga_mode" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "geiga_type" ) ),
									mCursor.getString( mCursor.getColumnIndex( "dead_stone_list" ) ),
									mCursor.getString( mCursor.getColumnIndex( "comment" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "invalid_end_game" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "game_win" ) ),
									mCursor.getString( mCursor.getColumnIndex( "end_game_time" ) ) );
						
							// These entries get device id, handicap and komi, but no capture path
							// and no SGF path, unlike the entries added to pArray.
							Cursor mDataCursor = mDBOpenHelper.getColumnPlayerListGameData( mCursor.getInt( mCursor.getColumnIndex( "_id" ) ) );
							
							mInfoClass.setDeviceId( mCursor.getString( mCursor.getColumnIndex( "device_id" ) ) );
							mInfoClass.setHandicap( mDataCursor.getInt( mDataCursor.getColumnIndex( "HandicapKey" ) ) );
							
							String komi = mDataCursor.getString( mDataCursor.getColumnIndex( "KomiKey" ) );
							
							if( komi.equals("") ) {
								
								komi = "0";
							}
							
							mInfoClass.setKomi( Float.valueOf( komi ) );
							
							mDataCursor.close();						
							
							// Rows with status 1 or 3 go to mPlayGameBeforList rather than pArray.
							// This method never clears that list, so contains(), which relies on
							// InfoClass.equals, is what stops repeated calls from adding the same
							// entry again.
							if( !mPlayGameBeforList.contains( mInfoClass ) ) {
								
								mPlayGameBeforList.add( mInfoClass );
							}
							
						}					
						
					}
						
					mCursor.moveToNext();
				}
				
				// 대국중인 데이터가 없을 때 띄어주는 것
				if( infoClassCount == 0 ) {
					
					String labelText = mResources.getString( R.string.listbox_page_list_item_nullbar_text );
					mInfoClass = new InfoClass( true, labelText );
					pArray.add( mInfoClass );
					
				}
			}
			
			// 없었을때
			else {
				
				String labelText = mResources.getString( R.string.listbox_page_list_item_nullbar_text );
				InfoClass mInfoClass = new InfoClass( true, labelText );
				pArray.add( mInfoClass );
				
			}
			
			
			mCursor.close();
			mDBOpenHelper.close();
			
		}
		
		else if( pListId == 3 ) {
			
			DBOpenHelper mDBOpenHelper = new DBOpenHelper( mContext );
			mDBOpenHelper.open();
			
			
			Cursor mCursor = mDBOpenHelper.getAllColumnsPlayerList();
			
			File SDCardRoot = Environment.getExternalStorageDirectory();
			
			// Declared outside the row check so the label test after the loop sees every game
			// added.
			int infoClassCount = 0;
			
			if( mCursor.getCount() != -1 ) {
			
				InfoClass mInfoClass = null;
				
				for( int index=0; mCursor.getCount() > index ; index++ ) {
					
					System.out.println( "id : " + mCursor.getInt( mCursor.getColumnIndex( "_id" ) ) + " ,  status : "
							+ mCursor.getInt( mCursor.getColumnIndex( "status" ) ) + " ,  game_status : "
							+ mCursor.getInt( mCursor.getColumnIndex( "game_status" ) ) + " ,  is_geiga : "
							+ mCursor.getInt( mCursor.getColumnIndex( "is_geiga" ) ) + " ,  geiga_mode : "
							+ mCursor.getInt( mCursor.getColumnIndex( "geiga_mode" ) ) + " ,  geiga_type : "
							+ mCursor.getString( mCursor.getColumnIndex( "geiga_type" ) ) + " ,  agame_index : "
							+ mCursor.getString( mCursor.getColumnIndex( "agame_index" ) ) + " ,  player_email : "
							+ mCursor.getString( mCursor.getColumnIndex( "player_email" ) ) + " ,  start_mail_time : "
							+ mCursor.getString( mCursor.getColumnIndex( "start_mail_time" ) ) + " ,  email_msg_type : "
							+ mCursor.getString( mCursor.getColumnIndex( "email_msg_type" ) ) + "\n" );
					
					// Same status filter as list 1, but for rows whose game_status is 2 instead of
					// 1.
					if( mCursor.getInt( mCursor.getColumnIndex( "game_status" ) ) == 2 ) {
						
						// Status 7 with game_status 2 is also accepted by list 4, so such a game
						// appears in both.
						if( mCursor.getInt( mCursor.getColumnIndex( "status" ) ) == 2 
								|| mCursor.getInt( mCursor.getColumnIndex( "status" ) ) == 4
								|| mCursor.getInt( mCursor.getColumnIndex( "status" ) ) == 7) {
							
							// InfoClass 생성
							mInfoClass = new InfoClass( mCursor.getInt( mCursor.getColumnIndex( "_id" ) ),
									mCursor.getString( mCursor.getColumnIndex( "game_type" ) ),
									mCursor.getString( mCursor.getColumnIndex( "agame_index" ) ),
									mCursor.getString( mCursor.getColumnIndex( "by_name" ) ),
									mCursor.getString( mCursor.getColumnIndex( "level" ) ),
									mCursor.getString( mCursor.getColumnIndex( "prof" ) ),
									mCursor.getString( mCursor.getColumnIndex( "country" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "request_game_status" ) ),
									mCursor.getString( mCursor.getColumnIndex( "start_mail_time" ) ),
									mCursor.getString( mCursor.getColumnIndex( "receive_time" ) ),
									mCursor.getString( mCursor.getColumnIndex( "send_time" ) ),
									mCursor.getString( mCursor.getColumnIndex( "remain_time" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "move_count" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "status" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "game_status" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "is_send_msg" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "favoite_check" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "match_type" ) ),
									mCursor.getString( mCursor.getColumnIndex( "my_play_move_color" ) ),
									mCursor.getString( mCursor.getColumnIndex( "stone_color" ) ),
									mCursor.getString( mCursor.getColumnIndex( "move_stone" ) ),
									mCursor.getString( mCursor.getColumnIndex( "player_email" ) ),
									mCursor.getString( mCursor.getColumnIndex( "email_msg_type" ) ),
									mCursor.getString( mCursor.getColumnIndex( "move_history" ) ),
									mCursor.getString( mCursor.getColumnIndex( "endgame_move_history" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "is_geiga" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "geiga_mode" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "geiga_type" ) ),
									mCursor.getString( mCursor.getColumnIndex( "dead_stone_list" ) ),
									mCursor.getString( mCursor.getColumnIndex( "comment" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "invalid_end_game" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "game_win" ) ),
									mCursor.getString( mCursor.getColumnIndex( "end_game_time" ) ) );
							
							String imagePath = String.valueOf( mCursor.getInt( mCursor.getColumnIndex( "_id" ) ) ) + 
							"_" + mCursor.getString( mCursor.getColumnIndex( "game_type" ) ) + 
							"_" + mCursor.getString( mCursor.getColumnIndex( "player_email" ) ) + 
							"_" + mCursor.getString( mCursor.getColumnIndex( "start_mail_time" ) ) + 
							"_" + mContext.getString(R.string.autoSaveFileName);
							
							imagePath = formatFileName( imagePath ) + "_screenshot.png";
							
		    				File SaveLoadDir = new File( SDCardRoot, mContext.getString( R.string.app_name ));
		    				File mFile = new File( SaveLoadDir, imagePath );
		    				
		    				String absolutePath = mFile.getAbsolutePath();
							
							mInfoClass.setCaptureFilePath( absolutePath );
							
							Cursor mDataCursor = mDBOpenHelper.getColumnPlayerListGameData( mCursor.getInt( mCursor.getColumnIndex( "_id" ) ) );
							
							mInfoClass.setDeviceId( mCursor.getString( mCursor.getColumnIndex( "device_id" ) ) );
							mInfoClass.setHandicap( mDataCursor.getInt( mDataCursor.getColumnIndex( "HandicapKey" ) ) );

							String komi = mDataCursor.getString( mDataCursor.getColumnIndex( "KomiKey" ) );
							
							if( komi.equals("") ) {
								
								komi = "0";
							}
							
							mInfoClass.setKomi( Float.valueOf( komi ) );
							
							mInfoClass.setSGFFilePath( mDataCursor.getString( mDataCursor.getColumnIndex( "SgfFileNameAutoSaveKey" ) ) );
							
							mDataCursor.close();
							
							// As in list 1, an empty pArray means no game yet, because the label
							// row is added only after the loop.
							if( pArray.size() == 0 ) {
								
								pArray.add( mInfoClass );
								
								infoClassCount++;
								
							}
							
							else if( pArray.size() > 0 ) {
								
								if( isId( pArray, mInfoClass ) ) {
									
									pArray.add( mInfoClass );
									
									infoClassCount++;
									
								}
								
							}
							
						}
						
					}
					
					// 이전 대국 목록에 모은다
					if( mCursor.getInt( mCursor.getColumnIndex( "game_status" ) ) == 2 ) {
						
						if( mCursor.getInt( mCursor.getColumnIndex( "status" ) ) == 1 
								|| mCursor.getInt( mCursor.getColumnIndex( "status" ) ) == 3) {
							
							// InfoClass 생성
							mInfoClass = new InfoClass( mCursor.getInt( mCursor.getColumnIndex( "_id" ) ),
									mCursor.getString( mCursor.getColumnIndex( "game_type" ) ),
									mCursor.getString( mCursor.getColumnIndex( "agame_index" ) ),
									mCursor.getString( mCursor.getColumnIndex( "by_name" ) ),
									mCursor.getString( mCursor.getColumnIndex( "level" ) ),
									mCursor.getString( mCursor.getColumnIndex( "prof" ) ),
									mCursor.getString( mCursor.getColumnIndex( "country" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "request_game_status" ) ),
									mCursor.getString( mCursor.getColumnIndex( "start_mail_time" ) ),
									mCursor.getString( mCursor.getColumnIndex( "receive_time" ) ),
									mCursor.getString( mCursor.getColumnIndex( "send_time" ) ),
									mCursor.getString( mCursor.getColumnIndex( "remain_time" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "move_count" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "status" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "game_status" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "is_send_msg" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "favoite_check" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "match_type" ) ),
									mCursor.getString( mCursor.getColumnIndex( "my_play_move_color" ) ),
									mCursor.getString( mCursor.getColumnIndex( "stone_color" ) ),
									mCursor.getString( mCursor.getColumnIndex( "move_stone" ) ),
									mCursor.getString( mCursor.getColumnIndex( "player_email" ) ),
									mCursor.getString( mCursor.getColumnIndex( "email_msg_type" ) ),
									mCursor.getString( mCursor.getColumnIndex( "move_history" ) ),
									mCursor.getString( mCursor.getColumnIndex( "endgame_move_history" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "is_geiga" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "geiga_mode" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "geiga_type" ) ),
									mCursor.getString( mCursor.getColumnIndex( "dead_stone_list" ) ),
									mCursor.getString( mCursor.getColumnIndex( "comment" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "invalid_end_game" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "game_win" ) ),
									mCursor.getString( mCursor.getColumnIndex( "end_game_time" ) ) );
						
							// As in list 1, these entries carry no capture path and no SGF path.
							Cursor mDataCursor = mDBOpenHelper.getColumnPlayerListGameData( mCursor.getInt( mCursor.getColumnIndex( "_id" ) ) );
							
							mInfoClass.setDeviceId( mCursor.getString( mCursor.getColumnIndex( "device_id" ) ) );
							mInfoClass.setHandicap( mDataCursor.getInt( mDataCursor.getColumnIndex( "HandicapKey" ) ) );
							
							String komi = mDataCursor.getString( mDataCursor.getColumnIndex( "KomiKey" ) );
							
							if( komi.equals("") ) {
								
								komi = "0";
							}
							
							mInfoClass.setKomi( Float.valueOf( komi ) );
							
							mDataCursor.close();
							
							// Same rule as list 1: contains() is the only guard against repeated
							// entries across calls.
							if( !mPlayGameBeforList.contains( mInfoClass ) ) {
								
								mPlayGameBeforList.add( mInfoClass );
							}
							
						}
						
					}
					
					mCursor.moveToNext();
				}
				
				// 데이터가 없을 때 띄어주는 것
				if( infoClassCount == 0 ) {
					
					String labelText = mResources.getString( R.string.listbox_page_list_item_nullbar_text );
					mInfoClass = new InfoClass( true, labelText );
					pArray.add( mInfoClass );
					
				}
			}
			
			mCursor.close();
			mDBOpenHelper.close();
			
		}
			
		// 즐겨찾기
		else if( pListId == 5 ) {
			
			
			DBOpenHelper mDBOpenHelper = new DBOpenHelper( mContext );
			mDBOpenHelper.open();
			
			Cursor mCursor = mDBOpenHelper.getAllColumnsFavoite();

			for( int index=0; mCursor.getCount() > index; index++ ) {
				
				// 즐겨찾기 등급이 0일때
				if( mCursor.getInt( mCursor.getColumnIndex( "favoiteGrade" ) ) == 0 ) {
					
					// favoiteGrade is compared as an int above but passed to the constructor as a
					// string.
					InfoClass mInfoClass = new InfoClass( mCursor.getInt( mCursor.getColumnIndex( "_id" ) ), 
							mCursor.getString( mCursor.getColumnIndex( "favoiteNick" ) ),
							mCursor.getString( mCursor.getColumnIndex( "favoiteEmail" ) ),
							mCursor.getString( mCursor.getColumnIndex( "favoiteLevel" ) ),
							mCursor.getString( mCursor.getColumnIndex( "favoiteGrade" ) ), 
							mCursor.getString( mCursor.getColumnIndex( "favoiteCountry" ) ) );
					
					pArray.add( mInfoClass );
				}
				
				mCursor.moveToNext();
			}
		
			mCursor.close();
			mDBOpenHelper.close();	
			
		}
		
		// 즐겨찾기
		else if( pListId == 6 ) {
			
			
			DBOpenHelper mDBOpenHelper = new DBOpenHelper( mContext );
			mDBOpenHelper.open();
			
			Cursor mCursor = mDBOpenHelper.getAllColumnsFavoite();

			for( int index=0; mCursor.getCount() > index; index++ ) {
				
				// 즐겨찾기 등급이 0보다 클 때
				if( mCursor.getInt( mCursor.getColumnIndex( "favoiteGrade" ) ) > 0 ) {
					
					InfoClass mInfoClass = new InfoClass( mCursor.getInt( mCursor.getColumnIndex( "_id" ) ), 
							mCursor.getString( mCursor.getColumnIndex( "favoiteNick" ) ),
							mCursor.getString( mCursor.getColumnIndex( "favoiteEmail" ) ),
							mCursor.getString( mCursor.getColumnIndex( "favoiteLevel" ) ),
							mCursor.getString( mCursor.getColumnIndex( "favoiteGrade" ) ), 
							mCursor.getString( mCursor.getColumnIndex( "favoiteCountry" ) ) );
							
					pArray.add( mInfoClass );
				}
				
				mCursor.moveToNext();
			}
			
			mCursor.close();
			mDBOpenHelper.close();	

		}
		
	}
	

}
