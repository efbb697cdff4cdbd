package com.welvenor.bririvo.LayOut;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.welvenor.bririvo.AbstractActivity.BaseActivity;
import com.welvenor.bririvo.DataBase.DBOpenHelper;
import com.welvenor.bririvo.GameInfo.PlayerListInfoClass;
import com.welvenor.bririvo.GameInfo.SendGameInfo;
import com.welvenor.bririvo.GameInfo.StartGameBtnInfo;
import com.welvenor.bririvo.HttpServerCore.HttpServerConnectMain;
import com.welvenor.bririvo.LayOut.CustomConst.BlueCustomDialog;
import com.welvenor.bririvo.LayOut.CustomConst.FullWidthNoTitleCustomDialog;
import com.welvenor.bririvo.LayOut.CustomConst.YellowCustomDialog;
import com.welvenor.bririvo.LayOut.ListAdapter.EmailGo_MainTabListAdapter;
import com.welvenor.bririvo.R;
import com.welvenor.bririvo.RePlayGameBoard.RePlayGameMainActivity_Server;
import com.welvenor.bririvo.Util.InfoClass;
import com.welvenor.bririvo.Util.SegmentedGroup;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.io.File;
import java.util.ArrayList;

/**
 * Mail game list page. This part builds its dialogs by id. Every dialog is non-cancelable, so only
 * its buttons close it.
 */
public class EmailGo_MainGameListPage extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener , Runnable, SharedPreferences.OnSharedPreferenceChangeListener {

	public Context mContext;
	public Resources mResources;
	
	// 전체기전기
	public EmailGo_MainTabListAdapter			mAdapter_FullGame;

	// 전체코칭기전기
	public EmailGo_MainTabListAdapter			mAdapter_CoachingFullGame;
	
	public ArrayList<InfoClass>			mPlayerInfoArray_Start;
	public ArrayList<InfoClass>			mPlayerInfoArray_FullGame;
	public ArrayList<InfoClass>			mPlayerInfoArray_Coaching;
	public ArrayList<InfoClass>			mPlayerInfoArray_CoachingFullGame;

	// 내기기기
	public ArrayList<InfoClass>			mPlayerInfoArray_Favoite_gen;
	// 코칭기기
	public ArrayList<InfoClass>			mPlayerInfoArray_Favoite_coa;

	// 내기기기
	public EmailGo_MainTabListAdapter			mAdapter_Favoite_gen;

	// 코칭기기
	public EmailGo_MainTabListAdapter			mAdapter_Favoite_coa;

	private RadioButton handi, unhandi;    // 2인용 경기형태 종류 라디오버튼(핸디, 논핸디)

	/**
	 * Selected row, shared by the start list and the coaching list (dialog 2, cases 1 and 3).
	 */
	private int mList_item_position;
	
	/**
	 * Position and status of the selected full-game entry. Dialogs 2 and 3 read them, and status 6
	 * triggers the refusal view.
	 */
	private int mStartFull_list_item_position;
	private int mStartFull_list_item_status;

	/**
	 * Coaching counterpart of the two fields above.
	 */
	private int mCoaStartFull_list_item_position;
	private int mCoaStartFull_list_item_status;

	public StartGameBtnInfo mIsUpdateMailEnable;
	
	private Spinner handSpinner, komitypeSpinner;
	
	/**
	 * Set to true just before the exit dialog ends the process.
	 */
	private boolean backKey_click_endGame;

	private SharedPreferences.Editor downloadSharedEditor;
	public SharedPreferences.Editor alramSharedEditor;
	public SharedPreferences alramSharedPref;

	String compensationType;			// 1:world, 2:level
	String errorCompensationType;	// 0:stonemoveCount, 1:master, 2:semiPro, 3:proHidden, 4:pro
	String mAutoSaveGamePathFileName;
	/**
	 * Confirmed by dialogs 11 to 13 before they close.
	 */
	JsResult webJSResult;
	ArrayList<PlayerListInfoClass> mServerReplayGameDataInfoList;
	private SegmentedGroup gametypeSwitch, caltypeSwitch, stonecolorSwitch;
	private RadioButton cal_ch, cal_ko, stone_w, stone_b;
	
	private LinearLayout handitype_layout, handi_layout, cal_layout, stone_layout, komi_layout;
	private TextView gametypeTV, gamehandiTV, gamecalTV, gamestoneTV, gamekomiTV;
	public ArrayList<InfoClass> mPlayGameBeforList; // player 게임 리스트
	
	private String mStartFull_list_item_nicname;
	private String mCoaStartFull_list_item_nicname;
	/**
	 * Filled from the bundle passed to onCreateDialog and kept until the next non-null bundle.
	 */
	private int arg1, arg2;
	private String obj;
	private boolean argBol;

	public Typeface mTypefase;

	@Override
	public Dialog onCreateDialog(int id, Bundle bd ) {
		Dialog dialog = null;

		// Bundle values are copied into fields. A call with a null bundle keeps arg1, arg2, obj
		// and argBol from the previous dialog. Cases 7 to 9 and 12 to 18 read bd directly and need
		// a non-null bundle.
		if(bd != null) {
			arg1 = bd.getInt("arg1");
			arg2 = bd.getInt("arg2");
			obj = bd.getString("obj");
			argBol = bd.getBoolean("startGame_stoneFailed");
		}
		
		switch( id ) {
			case 1 : {
				BlueCustomDialog.Builder end_builder = new BlueCustomDialog.Builder(this);
					end_builder.setTitle(mResources.getString(R.string.end_text))
					.setMessage( mResources.getString( R.string.endgame_text_message ))
					.setPositiveButton(mResources.getString(R.string.ok_text), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							endAppBalanceItemCount();
							
							// 앱이 종료될때 대국신청 카운트를 배지수에 설정
							if(mPlayerInfoArray_Start.size() > 0) {
								if (mPlayerInfoArray_Start.get(0)._email != null && !"".equals(mPlayerInfoArray_Start.get(0)._email)) {

									Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
	
									// 1. 카운트할 개수
									intent.putExtra("badge_count", mPlayerInfoArray_Start.size()); //버지개수 설정
									// 2. 현재 앱의 패키지 이름
									intent.putExtra("badge_count_package_name", getComponentName().getPackageName());
									// 3. 현재 앱의 진입점 클래스명
									intent.putExtra("badge_count_class_name", "com.welvenor.bririvo.LayOut.EmailGo_Title");
									
									// The broadcast must go out before finishAffinity and
									// System.exit below end the process.
									sendBroadcast(intent);
								}

							}
							
							removeDialog( 1 );
							backKey_click_endGame = true;
							
							// finishAffinity closes every activity of this task, then System.exit
							// stops the process, so nothing after this line runs.
							ActivityCompat.finishAffinity(EmailGo_MainGameListPage.this);
							System.runFinalizersOnExit(true);
							System.exit(0);
						}
					})
					.setNegativeButton(mResources.getString(R.string.no_text), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							removeDialog( 1 );
						}
					});
				dialog = end_builder.create(0);
				dialog.setCancelable(false);
				// Non-cancelable, so the app ends only through the OK button.
				break;
			}
			case 2 : {
				String info_otherPlayerName = null;
				// arg1 picks both the list and the position field. Cases 1 (start) and 3
				// (coaching) share mList_item_position; cases 2 and 4 use their own full-list
				// positions. Any other value leaves the name null when it is formatted into the
				// message.
				switch( arg1 ) {
					case 1:  info_otherPlayerName = mPlayerInfoArray_Start.get(mList_item_position)._byname; info_otherPlayerName += "\n대국시작시간 : " + mPlayerInfoArray_Start.get(mList_item_position)._start_mail_time; break;
					case 2:  info_otherPlayerName = mPlayerInfoArray_FullGame.get(mStartFull_list_item_position)._byname; info_otherPlayerName += "\n대국시작시간 : " + mPlayerInfoArray_FullGame.get(mStartFull_list_item_position)._start_mail_time; break;
					case 3:  info_otherPlayerName = mPlayerInfoArray_Coaching.get(mList_item_position)._byname; info_otherPlayerName += "\n대국시작시간 : " + mPlayerInfoArray_Coaching.get(mList_item_position)._start_mail_time; break;
					case 4:  info_otherPlayerName = mPlayerInfoArray_CoachingFullGame.get(mCoaStartFull_list_item_position)._byname; info_otherPlayerName += "\n대국시작시간 : " + mPlayerInfoArray_CoachingFullGame.get(mCoaStartFull_list_item_position)._start_mail_time;  break;
					default: break;
				}
				
				BlueCustomDialog.Builder builder = new BlueCustomDialog.Builder(this);
					builder.setTitle(mResources.getString(R.string.listbox_page_startbar_dialog_title))

					.setMessage(mResources.getString(R.string.listbox_page_startbar_dialog_message, info_otherPlayerName ))
					.setPositiveButton(mResources.getString(R.string.close_text), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							removeDialog(2);
						}
					});
					dialog = builder.create( 0 );
					dialog.setCancelable( false );

				break;
			}
			case 3 :
				// 멤버별 상태 값에 따른 다른 문구 추출을 위한 설정
				int a_status;
				// arg1 1 picks the general full-game entry. Any other value picks the coaching
				// full-game entry.
				if(arg1 == 1) a_status = mStartFull_list_item_status;
				else a_status = mCoaStartFull_list_item_status;
				
				String request_list_item_nicname;
				if(arg1 == 1) request_list_item_nicname =mStartFull_list_item_nicname;
				else request_list_item_nicname = mCoaStartFull_list_item_nicname;
				
				File SDCardPath = Environment.getExternalStorageDirectory();	// 저장할 장소 정의
				final File directory_ToSave = new File(SDCardPath, mContext.getString(R.string.app_name));
				// 멤버별 상태 값에 따른 다른 문구 제공 dialog
				YellowCustomDialog.Builder mYCDialog = new YellowCustomDialog.Builder(this)
				.setTitle((a_status!=6)?mResources.getString(R.string.listbox_page_bar_text_popup_title):mResources.getString(R.string.listbox_page_bar_text_popup_refusal_title))
				.setMessage(mResources.getString(R.string.listbox_page_bar_text_popup_message, request_list_item_nicname));

				// Status 6 switches to the refusal title and adds the remove button. Other
				// statuses offer only the back button.
				if(a_status == 6)
				{
					mYCDialog.setNeutralButton( mResources.getString(R.string.listbox_page_bar_dialog_btn_remove), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							DBOpenHelper dbOpenHelper = new DBOpenHelper(mContext);
							dbOpenHelper.open();

							Cursor myCursor = dbOpenHelper.getColumnMyData(1L);
							Cursor palyerCursor;

							int id;
							String myByName;
							String byName;
							String aGameIndex;
							int gameStatus;
							String gameType;
							String startTime;
							String sgfFileName;
							String captureFileName;	// 갤러리에 만들어진 화면 캡쳐 파일
							File captureFile;
							String filename;
							File saveTXTfile;
							String captureFileName2;	// 갤러리에 만들어진 화면 캡쳐 파일
							File captureFile2;
							String filename2;
							File saveTXTfile2;
							String AutoSaveGamePathFileNameOld;

							if(arg1 == 1) {
								// Every value is read from the list entry before the list is
								// cleared and reloaded below. After the reload the stored position
								// may point at another game or past the end.
								palyerCursor = dbOpenHelper.getColumnPlayerListGameData(mPlayerInfoArray_FullGame.get(mStartFull_list_item_position)._id);

								id = mPlayerInfoArray_FullGame.get(mStartFull_list_item_position)._id;		
								myByName = myCursor.getString(myCursor.getColumnIndex("my_byname"));
								byName = mPlayerInfoArray_FullGame.get(mStartFull_list_item_position)._byname;
								aGameIndex = mPlayerInfoArray_FullGame.get(mStartFull_list_item_position)._agame_index;
								gameStatus = mPlayerInfoArray_FullGame.get(mStartFull_list_item_position)._game_status;

								gameType = mPlayerInfoArray_FullGame.get(mStartFull_list_item_position)._gametype;
								startTime = mPlayerInfoArray_FullGame.get(mStartFull_list_item_position)._start_mail_time;
								sgfFileName = mPlayerInfoArray_FullGame.get(mStartFull_list_item_position)._sgfFilePath;

								// A game's files may exist under two naming schemes: with the
								// start time (first set) and without it (the "2" set). Both are
								// deleted. For id 12 and start time T the capture names are
								// "12_<type>_T_<autoSaveFileName>_screenshot.png" and
								// "12_<type>_<autoSaveFileName>_screenshot.png".
								captureFileName = id + "_" + gameType + "_" + startTime + "_" + mContext.getString(R.string.autoSaveFileName) + "_screenshot.png";	// 갤러리에 만들어진 화면 캡쳐 파일
								captureFile = new File(directory_ToSave, captureFileName);
								filename = id + "_" + gameType + "_" + startTime + "_" + mContext.getResources().getString(R.string.autoSaveFileName);
								// Only the message file name that includes the start time goes
								// through formatFileName. The second name is used as built.
								saveTXTfile= new File(directory_ToSave, formatFileName(filename)+"_msg.txt"); 
								
								captureFileName2 = id + "_" + gameType + "_" + mContext.getString(R.string.autoSaveFileName) + "_screenshot.png";	// 갤러리에 만들어진 화면 캡쳐 파일
								captureFile2 = new File(directory_ToSave, captureFileName2);
								filename2 = id + "_" + gameType + "_" + mContext.getResources().getString(R.string.autoSaveFileName);
								saveTXTfile2 = new File(directory_ToSave, filename2+"_msg.txt"); 
								
								// 자동저장파일 위치는 내장메모리
								mAutoSaveGamePathFileName = mContext.getFileStreamPath(id +"_" + gameType +"_" + startTime + "_" + mResources.getString(R.string.autoSaveFileName)).toString();			        	
								AutoSaveGamePathFileNameOld = mContext.getFileStreamPath(id +"_" + gameType +"_" + mResources.getString(R.string.autoSaveFileName)).toString();		        			        

								// Files are deleted first, then the three table rows keyed by the
								// game _id, then trashGame runs with the values collected above.
								deleteAutoSaveFile(mAutoSaveGamePathFileName);
								deleteAutoSaveFile(AutoSaveGamePathFileNameOld);
								deleteAutoSaveFile(sgfFileName);
								deleteAutoSaveFile(captureFile.getAbsolutePath());
								deleteAutoSaveFile(saveTXTfile.getAbsolutePath());
								deleteAutoSaveFile(captureFile2.getAbsolutePath());
								deleteAutoSaveFile(saveTXTfile2.getAbsolutePath());
								
								dbOpenHelper.deleteColumnPlayerList_Id(mPlayerInfoArray_FullGame.get(mStartFull_list_item_position)._id);
								dbOpenHelper.deleteColumnPlayerListGameData_Id(mPlayerInfoArray_FullGame.get(mStartFull_list_item_position)._id);
								dbOpenHelper.deleteColumnPlayerSendMailMSG_ID(mPlayerInfoArray_FullGame.get(mStartFull_list_item_position)._id);

								// trashGame receives only the message file's name, not its full
								// path.
								trashGame(id, myByName, byName, gameType, aGameIndex, gameStatus, startTime, sgfFileName, saveTXTfile.getName());

								myCursor.close();
								palyerCursor.close();
								dbOpenHelper.close();

								// Type 2 reloads the full-game list from the database. The adapter
								// gets the same list object again and is told to redraw.
								mPlayerInfoArray_FullGame.clear();
								doWhileCursorToArray(mPlayerInfoArray_FullGame, 2);
								mAdapter_FullGame.setArrayList( mPlayerInfoArray_FullGame, 2 );
								mAdapter_FullGame.notifyDataSetChanged();
								
							} else if(arg1 == 2) {
								palyerCursor = dbOpenHelper.getColumnPlayerListGameData(mPlayerInfoArray_CoachingFullGame.get(mCoaStartFull_list_item_position)._id);

								id = mPlayerInfoArray_CoachingFullGame.get(mCoaStartFull_list_item_position)._id;		
								myByName = myCursor.getString(myCursor.getColumnIndex("my_byname"));
								byName = mPlayerInfoArray_CoachingFullGame.get(mCoaStartFull_list_item_position)._byname;
								aGameIndex = mPlayerInfoArray_CoachingFullGame.get(mCoaStartFull_list_item_position)._agame_index;
								gameStatus = mPlayerInfoArray_CoachingFullGame.get(mCoaStartFull_list_item_position)._game_status;

								gameType = mPlayerInfoArray_CoachingFullGame.get(mCoaStartFull_list_item_position)._gametype;
								startTime = mPlayerInfoArray_CoachingFullGame.get(mCoaStartFull_list_item_position)._start_mail_time;
								sgfFileName = mPlayerInfoArray_CoachingFullGame.get(mCoaStartFull_list_item_position)._sgfFilePath;
								
								captureFileName = id + "_" + gameType + "_" + startTime + "_" + mContext.getString(R.string.autoSaveFileName) + "_screenshot.png";	// 갤러리에 만들어진 화면 캡쳐 파일
								captureFile = new File(directory_ToSave, captureFileName);
								filename = id + "_" + gameType + "_" + startTime + "_" + mContext.getResources().getString(R.string.autoSaveFileName);
								saveTXTfile= new File(directory_ToSave, formatFileName(filename)+"_msg.txt"); 
								
								captureFileName2 = id + "_" + gameType + "_" + mContext.getString(R.string.autoSaveFileName) + "_screenshot.png";	// 갤러리에 만들어진 화면 캡쳐 파일
								captureFile2 = new File(directory_ToSave, captureFileName2);
								filename2 = id + "_" + gameType + "_" + mContext.getResources().getString(R.string.autoSaveFileName);
								saveTXTfile2 = new File(directory_ToSave, filename2+"_msg.txt"); 
								
								mAutoSaveGamePathFileName = mContext.getFileStreamPath(id+"_" + gameType +"_" + startTime + "_" + mResources.getString(R.string.autoSaveFileName)).toString();        	
								
								AutoSaveGamePathFileNameOld = mContext.getFileStreamPath(id +"_" + gameType + "_" + mResources.getString(R.string.autoSaveFileName)).toString();

								deleteAutoSaveFile(mAutoSaveGamePathFileName);
								deleteAutoSaveFile(AutoSaveGamePathFileNameOld);
								
								deleteAutoSaveFile(sgfFileName);
								deleteAutoSaveFile(captureFile.getAbsolutePath());
								deleteAutoSaveFile(saveTXTfile.getAbsolutePath());
								deleteAutoSaveFile(captureFile2.getAbsolutePath());
								deleteAutoSaveFile(saveTXTfile2.getAbsolutePath());
								
								// The delete results are only printed. The steps after this run
								// whether or not a row was removed.
								boolean playerListDeleted = dbOpenHelper.deleteColumnPlayerList_Id(mPlayerInfoArray_CoachingFullGame.get(mCoaStartFull_list_item_position)._id);
								boolean gameDataDeleted = dbOpenHelper.deleteColumnPlayerListGameData_Id(mPlayerInfoArray_CoachingFullGame.get(mCoaStartFull_list_item_position)._id);
								boolean sendMailMsgDeleted = dbOpenHelper.deleteColumnPlayerSendMailMSG_ID(mPlayerInfoArray_CoachingFullGame.get(mCoaStartFull_list_item_position)._id);

								System.out.println(playerListDeleted);
								System.out.println(gameDataDeleted);
								System.out.println(sendMailMsgDeleted);

								trashGame(id, myByName, byName, gameType, aGameIndex, gameStatus, startTime, sgfFileName, saveTXTfile.getName());

								myCursor.close();
								palyerCursor.close();
								dbOpenHelper.close();

								mPlayerInfoArray_CoachingFullGame.clear();
								doWhileCursorToArray(mPlayerInfoArray_CoachingFullGame, 4);
								mAdapter_CoachingFullGame.setArrayList( mPlayerInfoArray_CoachingFullGame, 4 );
								mAdapter_CoachingFullGame.notifyDataSetChanged();
							}
					        
							removeDialog(3);
						}
					});
				}
				
				mYCDialog.setNegativeButton(mResources.getString(R.string.listbox_page_bar_dialog_btn_back), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							removeDialog( 3 );
						}
					})
					;
					dialog = mYCDialog.create();
					
					dialog.setCancelable( false );
					
				break;

			case 999:
				dialog = new AlertDialog.Builder(this)
				.setTitle( "Default title" )
				.setMessage( "Default body" )
				.setNegativeButton( "Cancel", new DialogInterface.OnClickListener() {
					public void onClick( DialogInterface dialog, int whichButton) {
						removeDialog( 999 );
					}
				}).setPositiveButton( "Ok", new DialogInterface.OnClickListener() {
					public void onClick( DialogInterface dialog, int whichButton) {
						removeDialog( 999 );
					}
				}).create();
				dialog.setCancelable(false);
				break;

		case 4:
	    	BlueCustomDialog.Builder mChargeDialog = new BlueCustomDialog.Builder(this);
				mChargeDialog.setTitle(mResources.getString(R.string.charge_dialog_title))
				.setMessage(mResources.getString(R.string.charge_dialog_msg))
				.setPositiveButton(mResources.getString(R.string.charge_dialog_storeBtn), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						removeDialog( 4 );
						
						Intent gameStoreIntent = new Intent(EmailGo_MainGameListPage.this, EmailGo_GameStorePage.class);
						gameStoreIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(gameStoreIntent);
					}
				 }
				).setNegativeButton(mResources.getString(R.string.close_text), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) 
					{
							// Only the close button records IsStartGame_StoneFailed as true. The
							// store button leaves it unchanged.
							alramSharedEditor.putBoolean("IsStartGame_StoneFailed",true );
							alramSharedEditor.commit();
							
							System.out.println("IsStartGame_StoneFailed : " + alramSharedPref.getBoolean("IsStartGame_StoneFailed", false));
							
							removeDialog( 4 );
					}
				}
			);
			dialog = mChargeDialog.create(0);
			dialog.setCancelable(false);
			break;

		case 7:
			Bundle worldCompensation_noti = bd;
			final String world_rank = worldCompensation_noti.getString("worldCompensation_rank");
			final String world_count = worldCompensation_noti.getString("worldCompensation_count");
			
        	BlueCustomDialog.Builder worldCompensation_dialog = new BlueCustomDialog.Builder(this);
        	worldCompensation_dialog.setTitle(R.string.compensation_worldTitle);
        	worldCompensation_dialog.setMessage(mResources.getString(R.string.compensation_worldMsg, world_rank) + mResources.getString(R.string.compensation_Msg2, world_count));
			worldCompensation_dialog.setPositiveButton(mResources.getString(R.string.confirm_text), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					DBOpenHelper dbOpenHelper = new DBOpenHelper(mContext);
					dbOpenHelper.open();
					
					Cursor cursor =  dbOpenHelper.getColumnMyData(1L);
				    // The reward is added to the stored move count: a stored 30 and a count of
				    // "20" give 50. The count must be integer text, or parseInt throws before
				    // anything is written.
				    int stoneCVal = cursor.getInt(cursor.getColumnIndex("my_charge_move_count"));	
				    
				    dbOpenHelper.updateColumnMyData_ChargeMoveCount(1L, Integer.parseInt(world_count) + stoneCVal);
				    cursor.close();
					dbOpenHelper.close();

					// compensationType has to be set before setResetRankCompensationServer runs.
					// "1" is world, per the field note.
					compensationType = "1";
					setResetRankCompensationServer();
					
					// Marks the world gift as given and resets its pending count to 0.
					downloadSharedEditor.putBoolean("worldRankCompensationCount_isGift", true);
					downloadSharedEditor.putInt("worldRankCompensationCount", 0);
					downloadSharedEditor.commit();
					
					removeDialog( 7 );
				}
			 }
			);
			
			dialog = worldCompensation_dialog.create(0);
			dialog.setCancelable(false);
			break;

    	case 8:
			Bundle levelCompensation_noti = bd;
			final String level_rank = levelCompensation_noti.getString("levelCompensation_rank");
			final String level_count = levelCompensation_noti.getString("levelCompensation_count");
			
    		BlueCustomDialog.Builder levelCompensation_dialog = new BlueCustomDialog.Builder(this);
    		levelCompensation_dialog.setTitle(R.string.compensation_levelTitle);
    		levelCompensation_dialog.setMessage(mResources.getString(R.string.compensation_levelMsg, level_rank) + mResources.getString(R.string.compensation_Msg2, level_count));
    		levelCompensation_dialog.setPositiveButton(mResources.getString(R.string.confirm_text), new DialogInterface.OnClickListener() {
    			public void onClick(DialogInterface dialog, int which) {
    				DBOpenHelper dbOpenHelper = new DBOpenHelper(mContext);
    				dbOpenHelper.open();
    				
    				Cursor cursor =  dbOpenHelper.getColumnMyData(1L);
    				int stoneCVal = cursor.getInt(cursor.getColumnIndex("my_charge_move_count"));	
    				
    				dbOpenHelper.updateColumnMyData_ChargeMoveCount(1L, Integer.parseInt(level_count) + stoneCVal);
    				cursor.close();
    				dbOpenHelper.close();
    				
					// Same sequence as dialog 7, with "2" for level.
					compensationType = "2";
					setResetRankCompensationServer();
    				
					downloadSharedEditor.putBoolean("levelRankCompensationCount_isGift", true);
					downloadSharedEditor.putInt("levelRankCompensationCount", 0);
					downloadSharedEditor.commit();
					
    				removeDialog( 8 );
    			}
    		}
    				);
    				
    				dialog = levelCompensation_dialog.create(0);
    				dialog.setCancelable(false);
    				break;
						
    	case 9:
			Bundle errorCompensation_noti = bd;
			final int type = errorCompensation_noti.getInt("errorType");
			final String errorPrefStr = errorCompensation_noti.getString("errorCompensationPref");
			final String errorStr = errorCompensation_noti.getString("errorCompensation");
			final String error_stonecount = errorCompensation_noti.getString("errorCompensation_count");
			
	    	BlueCustomDialog.Builder errorCompensation_dialog = new BlueCustomDialog.Builder(this);
	    	errorCompensation_dialog.setTitle("Give you compensation.");
	    	errorCompensation_dialog.setMessage(errorStr);
	    	errorCompensation_dialog.setPositiveButton(mResources.getString(R.string.confirm_text), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
	    			DBOpenHelper dbOpenHelper = new DBOpenHelper(mContext);
	    			dbOpenHelper.open();
	    			
	    			Cursor cursor =  dbOpenHelper.getColumnMyData(1L);
	    			
	    			// type selects the counter, matching the errorCompensationType note: 0 move
	    			// count, 1 master, 2 semi-pro, 3 pro hidden, 4 pro. Any other type changes no
	    			// counter but still reports to the server and resets the preference.
	    			if(type == 0) {
			    		int stoneCVal = cursor.getInt(cursor.getColumnIndex("my_charge_move_count"));	

			    		dbOpenHelper.updateColumnMyData_ChargeMoveCount(1L, Integer.parseInt(error_stonecount) + stoneCVal);
		    		}	    			
	    			else if(type == 1) {
			    		int stoneCVal = cursor.getInt(cursor.getColumnIndex("my_charge_master_count"));	

			    		dbOpenHelper.updateColumnMyData_ChargeMasterCount(1L, Integer.parseInt(error_stonecount) + stoneCVal);
		    		}	    			
	    			else if(type == 2) {
			    		int stoneCVal = cursor.getInt(cursor.getColumnIndex("my_charge_semipro_count"));	

			    		dbOpenHelper.updateColumnMyData_ChargeSemiProCount(1L, Integer.parseInt(error_stonecount) + stoneCVal);
		    		}	    			
	    			else if(type == 3) {
			    		int stoneCVal = cursor.getInt(cursor.getColumnIndex("my_charge_pro_hidden_count"));	

			    		dbOpenHelper.updateColumnMyData_ChargeProHiddenCount(1L, Integer.parseInt(error_stonecount) + stoneCVal);
		    		}	    			
	    			else if(type == 4) {
			    		int stoneCVal = cursor.getInt(cursor.getColumnIndex("my_charge_pro_count"));	

			    		dbOpenHelper.updateColumnMyData_ChargeProCount(1L, Integer.parseInt(error_stonecount) + stoneCVal);
		    		}	    			
			    	
			    	cursor.close();
			    	dbOpenHelper.close();
			    	
			    	// Has to be set before setResetErrorCompensationServer runs.
			    	errorCompensationType = String.valueOf(type);
			    	
			    	setResetErrorCompensationServer();
			    	
					// errorPrefStr is a preference key passed in the bundle; the count stored
					// under it is reset to 0.
					downloadSharedEditor.putInt(errorPrefStr, 0);
					downloadSharedEditor.commit();
					
			    	removeDialog(9);
				}
			 }
			);
			
			dialog = errorCompensation_dialog.create(0);
			dialog.setCancelable(false);
			break;

		case 11:
			BlueCustomDialog.Builder webDialog_default = new BlueCustomDialog.Builder(this);
				webDialog_default.setTitle( mResources.getString(R.string.notise_text) )
				.setMessage( obj )
				.setPositiveButton(mResources.getString(R.string.confirm_text), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// A page's JavaScript alert stays blocked until its JsResult is confirmed.
						// For that reason every button in dialogs 11 to 13 confirms it first.
						if(webJSResult != null)
							webJSResult.confirm();
						
						removeDialog( 11);
					}
				});
			dialog = webDialog_default.create(0);
			dialog.setCancelable( false );
			break;
			
		case 12: {
			BlueCustomDialog.Builder webDialog = new BlueCustomDialog.Builder(this);
			String addmsg_gen = mResources.getString(R.string.gameSettingInfo, obj) + "\n\n" + mResources.getString(R.string.gen_game_limit_time);
			
			webDialog.setTitle(mResources.getString(R.string.genGameSetting))
			.setMessage(addmsg_gen)
			.setPositiveButton(mResources.getString(R.string.autoGameSetting), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if(webJSResult != null)
							webJSResult.confirm();
					
						String nick = bd.getString("web_nickname");
						String email = bd.getString("web_email");
						String level = bd.getString("web_level");
	
						// Mode 1 passes no settings. Dialog 14 calls the same method with mode 2
						// and a filled SendGameInfo.
						autoSetGENGame(nick, email, level, 1, null);
						
						removeDialog( 12);
					}
				}).setNeutralButton(mResources.getString(R.string.userGameSetting), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if(webJSResult != null)
							webJSResult.confirm();

						// No web_grade is copied, and that makes dialog 14 send a general game.
						Bundle bundle_2 = new Bundle();
						bundle_2.putString("web_nickname", bd.getString("web_nickname"));
						bundle_2.putString("web_email", bd.getString("web_email"));
						bundle_2.putString("web_level", bd.getString("web_level"));
						bundle_2.putString("obj", bd.getString("web_nickname"));

						showDialog(14, bundle_2);
						
						removeDialog( 12);
					}
				}).setNegativeButton(mResources.getString(R.string.cancle_text), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						if(webJSResult != null)
							webJSResult.confirm();
						
						removeDialog(12);
					}
				});
				dialog = webDialog.create(0);
				dialog.setCancelable(false);
				break;
		}
		case 13: {
			BlueCustomDialog.Builder web_coa_Dialog = new BlueCustomDialog.Builder(this);
			String addmsg_coa = mResources.getString(R.string.gameSettingInfo, obj) + "\n\n" + mResources.getString(R.string.coa_game_limit_time);

			web_coa_Dialog.setTitle(mResources.getString(R.string.coaGameSetting))
			.setMessage(addmsg_coa)
			.setPositiveButton(mResources.getString(R.string.autoGameSetting), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if(webJSResult != null)
							webJSResult.confirm();
						
						String nick = bd.getString("web_nickname");
						String email = bd.getString("web_email");
						String level = bd.getString("web_level");
						String grade = bd.getString("web_grade");
						
						autoSetCOAGame(nick, email, level, grade, 1, null);
						
						removeDialog( 13);
					}
				}).setNeutralButton(mResources.getString(R.string.userGameSetting), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if(webJSResult != null)
							webJSResult.confirm();
						
						Bundle bundle_2 = new Bundle();
						bundle_2.putString("web_nickname", bd.getString("web_nickname"));
						bundle_2.putString("web_email", bd.getString("web_email"));
						bundle_2.putString("web_level", bd.getString("web_level"));
						// web_grade is copied, and that makes dialog 14 send a coaching game.
						bundle_2.putString("web_grade", bd.getString("web_grade"));
						bundle_2.putString("obj", bd.getString("web_nickname"));

						showDialog(14, bundle_2);
						
						removeDialog( 13);
					}
				}).setNegativeButton(mResources.getString(R.string.cancle_text), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if(webJSResult != null)
							webJSResult.confirm();

						removeDialog( 13);
					}
				});
			dialog = web_coa_Dialog.create(0);
			dialog.setCancelable( false );
			break;
		}

		case 14: {
			LayoutInflater inflater_gameSetting = (LayoutInflater) mContext.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
			View msgImgView = inflater_gameSetting.inflate(R.layout.custom_full_size_game_setting_view_content_layout, null);

			// These views are fields, not locals, and each new dialog 14 rebinds them. The
			// listeners below always use the latest view.
			handitype_layout = (LinearLayout)msgImgView.findViewById(R.id.game_setting_handi_type_layout);
			handi_layout = (LinearLayout)msgImgView.findViewById(R.id.game_setting_handi_layout);
			cal_layout = (LinearLayout)msgImgView.findViewById(R.id.game_setting_cal_layout);
			stone_layout = (LinearLayout)msgImgView.findViewById(R.id.game_setting_stone_layout);
			komi_layout = (LinearLayout)msgImgView.findViewById(R.id.game_setting_komi_layout);
			// 핸디캡 설정은 숨김
			handi_layout.setVisibility(View.GONE);

			gametypeTV = (TextView)msgImgView.findViewById(R.id.game_set_type_info_textView);
			gamehandiTV = (TextView)msgImgView.findViewById(R.id.game_set_handi_info_textView);
			gamecalTV = (TextView)msgImgView.findViewById(R.id.game_set_cal_info_textView);
			gamestoneTV = (TextView)msgImgView.findViewById(R.id.game_set_stone_info_textView);
			gamekomiTV = (TextView)msgImgView.findViewById(R.id.game_set_komi_info_textView);
			
			gametypeTV.setText(mResources.getString(R.string.gameTypeSetInfo));
			gamehandiTV.setText(mResources.getString(R.string.gameHandicapSetInfo));
			gamecalTV.setText(mResources.getString(R.string.gameCalculateSetInfo));
			gamestoneTV.setText(mResources.getString(R.string.gameStoneSetInfo));
			gamekomiTV.setText(mResources.getString(R.string.gameKomiSetInfo));
			
			gametypeSwitch = (SegmentedGroup) msgImgView.findViewById(R.id.game_setting_game_type_radiogroup);
			unhandi = (RadioButton)gametypeSwitch.findViewById(R.id.unhandi);
			handi = (RadioButton)gametypeSwitch.findViewById(R.id.handi);

			String[] handiArray = mContext.getResources().getStringArray(R.array.newGameDialogHandicapListWievItems);
			handSpinner = (Spinner) handi_layout.findViewById(R.id.game_setting_handi_spinner);
			ArrayAdapter<String> handiSpinnerAdapter =new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, handiArray
			){ 
				public View getView(int position, View convertView, ViewGroup parent) {
					View v = super.getView(position, convertView, parent);

					TextView tv = (TextView) v;
					tv.setTextColor(Color.WHITE);
					tv.setTypeface(mTypefase);

					return v; 
				}

				public View getDropDownView(int position, View convertView, ViewGroup parent) {
					View v = super.getDropDownView(position, convertView, parent);
					TextView tv = (TextView) v;
					tv.setTextColor(Color.WHITE);
					tv.setTypeface(mTypefase);
					return v; 
				} 
			};

			handiSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			handSpinner.setAdapter(handiSpinnerAdapter);         

			caltypeSwitch = (SegmentedGroup) msgImgView.findViewById(R.id.game_setting_cal_type_radiogroup);
			cal_ko = (RadioButton)caltypeSwitch.findViewById(R.id.rule_kor);
			cal_ch = (RadioButton)caltypeSwitch.findViewById(R.id.rule_ch);
			
			stonecolorSwitch = (SegmentedGroup) msgImgView.findViewById(R.id.game_setting_stone_color_radiogroup);
			stone_b = (RadioButton)stonecolorSwitch.findViewById(R.id.stone_black);
			stone_w = (RadioButton)stonecolorSwitch.findViewById(R.id.stone_white);

            // Index 0 ("6.5") goes with Korean scoring and index 1 ("3.75") with Chinese scoring,
            // as set by the cal_ko and cal_ch listeners.
            String[] komiArray = new String[2]; 
            komiArray[0] = "6.5"; 
            komiArray[1] = "3.75";
            	
			komitypeSpinner = (Spinner) msgImgView.findViewById(R.id.game_setting_komi_spinner);
			ArrayAdapter<String> komiSpinnerAdapter =new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, komiArray

			){
				public View getView(int position, View convertView, ViewGroup parent) {
					View v = super.getView(position, convertView, parent);

					TextView tv = (TextView) v;
					tv.setTextColor(Color.WHITE);
					tv.setTypeface(mTypefase);

					return v; 
				}

				public View getDropDownView(int position, View convertView, ViewGroup parent) {
					View v = super.getDropDownView(position, convertView, parent);

					TextView tv = (TextView) v;
					tv.setTextColor(Color.WHITE);
					tv.setTypeface(mTypefase);

					return v;

				}
			};
			komiSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			komitypeSpinner.setAdapter(komiSpinnerAdapter);         
						
			unhandi.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					handi_layout.setVisibility(View.GONE);
					komi_layout.setVisibility(View.VISIBLE);
					
				}
			});

			handi.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					handi_layout.setVisibility(View.VISIBLE);
					komi_layout.setVisibility(View.GONE);
				}
			});

			
			// setChecked does not fire the click listeners, so the starting visibility is set by
			// hand above.
			unhandi.setChecked(true);

			handSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
					public void onItemSelected(AdapterView<?> parent, View view, int position, long rowId) {
					}

					public void onNothingSelected(AdapterView<?> parent) {
					}
			});  

			cal_ko.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					komitypeSpinner.setSelection(0);
					komitypeSpinner.setEnabled(false);
				}
			});

			cal_ch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					komitypeSpinner.setSelection(1);
					komitypeSpinner.setEnabled(false);
				}
			});

			cal_ko.setChecked(true);
			// 한국식 계가만 되도록 고정
			cal_ko.setEnabled(false);
			cal_ch.setEnabled(false);
			// The rule buttons are disabled, so they can't be clicked and the komi stays at index
			// 0 ("6.5").
			caltypeSwitch.setEnabled(false);
			
			stone_b.setChecked(true); // 기본값

			komitypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
					public void onItemSelected(AdapterView<?> parent, View view, int position, long rowId) {
					}

					public void onNothingSelected(AdapterView<?> parent) {
					}
			});  

			// Komi follows the rule and can't be picked by hand.
			komitypeSpinner.setSelection(0); // 기본값
			komitypeSpinner.setEnabled(false);

			
			FullWidthNoTitleCustomDialog.Builder gameSettingDialog = new FullWidthNoTitleCustomDialog.Builder(this);
				gameSettingDialog.setTitle( "" );
				gameSettingDialog.setContentView(msgImgView);
				
				gameSettingDialog.setPositiveButton(mResources.getString(R.string.mainActivity_RCV_commentPopup_Title), new DialogInterface.OnClickListener() {
					public void onClick( DialogInterface dialog, int whichButton) {

						String nick = bd.getString("web_nickname");
						String email = bd.getString("web_email");
						String level = bd.getString("web_level");
						String grade = null;
						
						// Whether web_grade is present decides the path: coaching through
						// autoSetCOAGame or general through autoSetGENGame.
						if( bd.getString("web_grade") != null)
							grade = bd.getString("web_grade");
						else
							grade = null;
						
						if(grade == null) {
							String komi = (String) komitypeSpinner.getSelectedItem();

							// 3입력 : 계가방식	
							SendGameInfo s = new SendGameInfo();

							s._chineseRules = !cal_ko.isChecked();
							// 4입력 : 흑선 스톤색상	
							String handicaptemp= (String) handSpinner.getSelectedItem();

							// An even game gives handicap 0. Otherwise the spinner text is parsed,
							// with the handi_none item read as 0. Any other item must be integer
							// text, or parseInt throws. Example: handicap game, item "4", white
							// chosen gives _handicap 4, _komi "0.0", _myPlayerBlackMoveColor
							// false, _handicap_playerBlackMoves 1.
							s._handicap = unhandi.isChecked() == true ? 0 : Integer.parseInt(handicaptemp.equals(mResources.getString(R.string.handi_none)) ? "0":handicaptemp);

							// Handicap games always carry komi "0.0".
							s._komi = unhandi.isChecked() == true ? komi : "0.0";
							s._myPlayerBlackMoveColor = stone_b.isChecked();
							// 0 when the player takes black, 1 when the player takes white.
							s._handicap_playerBlackMoves = stone_b.isChecked() == true  ? 0 : 1;
							s._playerBlackMoves = s._myPlayerBlackMoveColor;
							
							autoSetGENGame(nick, email, level, 2, s);

							removeDialog(14);
						}
						else {
							String nick_coa = bd.getString("web_nickname");
							String email_coa = bd.getString("web_email");
							String level_coa = bd.getString("web_level");
							String grade_coa = bd.getString("web_grade");
							
							String komi = (String) komitypeSpinner.getSelectedItem();

							SendGameInfo s_ = new SendGameInfo();
							s_._chineseRules = !cal_ko.isChecked();
							// 4입력 : 흑선 스톤색상	
							String handicaptemp= (String) handSpinner.getSelectedItem();
							// Same mapping as the general branch, written with the condition
							// reversed.
							s_._handicap = unhandi.isChecked() == false ? Integer.parseInt(handicaptemp.equals(mResources.getString(R.string.handi_none)) ? "0":handicaptemp) : 0;
							s_._komi = unhandi.isChecked() == true ? komi : "0.0";
							s_._myPlayerBlackMoveColor = stone_b.isChecked();
							s_._handicap_playerBlackMoves = stone_b.isChecked() == true  ? 0 : 1;
							s_._playerBlackMoves = s_._myPlayerBlackMoveColor;
							
							autoSetCOAGame(nick_coa, email_coa, level_coa, grade_coa, 2, s_);

							removeDialog(14);
						}
					}
				})
					.setNegativeButton(mResources.getString(R.string.cancle_text), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							removeDialog( 14);
							
						}
					});
					dialog = gameSettingDialog.create();
					dialog.setCancelable( false );
					break;

		} // 전체기전기 -> 내기기기
		case 15:{

			// 내기기기 등록
			final String favoite_email = bd.getString("web_email");
			final String favoite_nick = bd.getString("web_nickname");
			final String favoite_level = bd.getString("web_level");
			final int position = bd.getInt("favoite_position");

			BlueCustomDialog.Builder favoiteMailPop = new BlueCustomDialog.Builder(this);

			favoiteMailPop.setTitle(mResources.getString(R.string.listbox_page_favoite_dialog_subDialog_title));
			favoiteMailPop.setMessage(mResources.getString(R.string.listbox_page_favoite_dialog_subDialog_message, favoite_nick));
			favoiteMailPop.setPositiveButton(mResources.getString(R.string.main_tab_item_text_request_game_add_sub_requestBtn), new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						// If the full-game count check fails, only a toast shows and the dialog
						// stays open.
						if(!fullGameCountValid()) {
							Toast.makeText(mContext, mResources.getString(R.string.fullGameCountValid), Toast.LENGTH_LONG).show();
							
						}
						else {
							// While isValue() is true, the request is refused with the updating
							// toast.
							if(!mIsUpdateMailEnable.isValue())
							{
								// This local bundle shadows the method parameter and carries only
								// the keys dialog 12 reads.
								Bundle bd = new Bundle();
								bd.putString("web_nickname", favoite_nick);
								bd.putString("web_email", favoite_email);
								bd.putString("web_level", favoite_level);
								bd.putString("obj", favoite_nick);
								showDialog(12, bd);
							}
							else
								Toast.makeText(mContext, mResources.getString(R.string.listbox_page_startgame_msg_updating),Toast.LENGTH_SHORT).show();
							
							removeDialog( 15 );
						}		
					}
				});
			
			favoiteMailPop.setNegativeButton(mResources.getString(R.string.listbox_page_favoite_dialog_subDialog_btn1), new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					DBOpenHelper dbOpenHelper = new DBOpenHelper(mContext);
					dbOpenHelper.open();
					// position comes from the bundle and must still index the current favorite
					// list.
					dbOpenHelper.deleteColumnFavoite_Id(mPlayerInfoArray_Favoite_gen.get(position)._id);
					dbOpenHelper.close();
					// mPlayGameBeforList is cleared as well. The favorite list then reloads as
					// type 5.
					mPlayGameBeforList.clear();
					mPlayerInfoArray_Favoite_gen .clear();
					doWhileCursorToArray(mPlayerInfoArray_Favoite_gen, 5);
					mAdapter_Favoite_gen .setArrayList( mPlayerInfoArray_Favoite_gen, 5 );
					mAdapter_Favoite_gen.notifyDataSetChanged();

					removeDialog(15);
				}
			 }
			);
			favoiteMailPop.setNeutralButton(mResources.getString(R.string.listbox_page_favoite_dialog_subDialog_btn2), new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						removeDialog( 15 );
					}
				});
				dialog = favoiteMailPop.create(0);
				dialog.setCancelable(false);
				break;
		}
		case 16:{

			final String favoite_email_coa = bd.getString("web_email");
			final String favoite_nick_coa = bd.getString("web_nickname");
			final String favoite_level_coa = bd.getString("web_level");
			final String favoite_proc_coa = bd.getString("web_grade");
			final int position_coa = bd.getInt("favoite_position");

			BlueCustomDialog.Builder favoiteMailPop_coa = new BlueCustomDialog.Builder(this);

			favoiteMailPop_coa.setTitle(mResources.getString(R.string.listbox_page_favoite_dialog_subDialog_title));
			favoiteMailPop_coa.setMessage(mResources.getString(R.string.listbox_page_favoite_dialog_subDialog_message, favoite_nick_coa));
			favoiteMailPop_coa.setPositiveButton(mResources.getString(R.string.main_tab_item_text_request_game_add_sub_requestBtn), new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					if(!fullGameCountValid()) {
						Toast.makeText(mContext, mResources.getString(R.string.fullGameCountValid), Toast.LENGTH_LONG).show();
						
					}
					else {
						if(!mIsUpdateMailEnable.isValue())
						{
							// web_grade must be integer text, or parseInt throws. Below 1 the
							// player can't be coached: a toast shows and return leaves the dialog
							// open.
							int proc = Integer.parseInt(favoite_proc_coa);
		
							if(proc < 1) {
								Toast.makeText(mContext, mResources.getString(R.string.coachingEnable), Toast.LENGTH_LONG).show();
								
								return;
							}
								
							else {
								Bundle bd = new Bundle();
								bd.putString("web_nickname", favoite_nick_coa);
								bd.putString("web_email", favoite_email_coa);
								bd.putString("web_level", favoite_level_coa);
								bd.putString("web_grade", favoite_proc_coa);
								bd.putString("obj", favoite_nick_coa);
								showDialog(13, bd);
							}
						}
						else
							Toast.makeText(mContext, mResources.getString(R.string.listbox_page_startgame_msg_updating),Toast.LENGTH_SHORT).show();
						
						removeDialog( 16 );
					}
				}
			 }
			);
			favoiteMailPop_coa.setNegativeButton(mResources.getString(R.string.listbox_page_favoite_dialog_subDialog_btn1), new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					DBOpenHelper dbOpenHelper = new DBOpenHelper(mContext);
					dbOpenHelper.open();
					dbOpenHelper.deleteColumnFavoite_Id(mPlayerInfoArray_Favoite_coa.get(position_coa)._id);
					dbOpenHelper.close();
					mPlayGameBeforList.clear();
					mPlayerInfoArray_Favoite_coa .clear();
					// The coaching favorites reload as type 6.
					doWhileCursorToArray(mPlayerInfoArray_Favoite_coa, 6);
					mAdapter_Favoite_coa .setArrayList( mPlayerInfoArray_Favoite_coa, 6 );
					mAdapter_Favoite_coa.notifyDataSetChanged();

					removeDialog( 16  );
				}
				 }
				);
				favoiteMailPop_coa.setNeutralButton(mResources.getString(R.string.listbox_page_favoite_dialog_subDialog_btn2), new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					removeDialog( 16 );
				}
			});
			dialog = favoiteMailPop_coa.create(0);
			dialog.setCancelable(false);
			break;
		}

        case 17: {
			final String myIndex = bd.getString("server_replay_myIndex");
			final String reqIndex = bd.getString("server_replay_reqIndex");
			
			BlueCustomDialog.Builder webDialog_replay = new BlueCustomDialog.Builder(this);
			webDialog_replay.setTitle(mResources.getString(R.string.main_tab_item_text_replayer))
			.setMessage(mResources.getString(R.string.main_tab_item_text_replayer_contents))
			.setPositiveButton(mResources.getString(R.string.main_tab_item_text_replayer_btn), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						HttpServerConnectMain server = new HttpServerConnectMain(mContext);
						server.inputReplayGameDataInfo(myIndex, reqIndex);
						
						try {
							// A failed connect is only printed. The result is still read and
							// parsed below.
							server.connectReplayGameDataInfo();
						} catch (Exception e) {
							e.printStackTrace();
						}
						
						String getReplayGameDataInfoJson = server.getReplayGameDataInfoResult();
						
						mServerReplayGameDataInfoList = new ArrayList<PlayerListInfoClass>();
						// The parser returns "code_message". split("_") keeps in [1] only the text
						// up to the next underscore. Code 1 means success.
						String[] resultReplay = downloadGameDataJsonParse(getReplayGameDataInfoJson, mServerReplayGameDataInfoList ).split("_");
						int connectResultGameData = Integer.parseInt(resultReplay[0]);
						String connectResultResGameData = resultReplay[1];
						if(connectResultGameData == 1)
						{
							System.out.println(connectResultResGameData);

							Intent intent = new Intent(mContext, RePlayGameMainActivity_Server.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							// Info
							intent.putExtra("replay_id", mServerReplayGameDataInfoList.get(0).id);
							intent.putExtra("replay_gametype", mServerReplayGameDataInfoList.get(0).gametype);
							intent.putExtra("replay_agameIndex", mServerReplayGameDataInfoList.get(0).agameindex);
							intent.putExtra("replay_byName", mServerReplayGameDataInfoList.get(0).byname);
							intent.putExtra("replay_email", mServerReplayGameDataInfoList.get(0).email);
							intent.putExtra("replay_level", mServerReplayGameDataInfoList.get(0).level);
							
							intent.putExtra("_handicap", mServerReplayGameDataInfoList.get(0).handicap);
							intent.putExtra("_komi", mServerReplayGameDataInfoList.get(0).komi);
							intent.putExtra("_rule", mServerReplayGameDataInfoList.get(0).rule);
							intent.putExtra("_engineLevel", mServerReplayGameDataInfoList.get(0).engineLevel);
							
							intent.putExtra("_playerBalck", mServerReplayGameDataInfoList.get(0).playerBlack);
							intent.putExtra("_playerWhite", mServerReplayGameDataInfoList.get(0).playerWhite);
							intent.putExtra("_endgameinfo", mServerReplayGameDataInfoList.get(0).endgameinfo);
							// 대국신청정보
							intent.putExtra("replay_myEmail", mServerReplayGameDataInfoList.get(1).email);
							intent.putExtra("replay_myByName", mServerReplayGameDataInfoList.get(1).byname);
							intent.putExtra("replay_myLevel", mServerReplayGameDataInfoList.get(1).level);
							// gamedatainfo
							intent.putExtra("replay_status", mServerReplayGameDataInfoList.get(0).status);
							intent.putExtra("my_color", mServerReplayGameDataInfoList.get(0).myplaymovecolor);
							
							intent.putExtra("replay_moveStone", mServerReplayGameDataInfoList.get(0).movestone);
							intent.putExtra("replay_stoneColor", mServerReplayGameDataInfoList.get(0).stonecolor);
							intent.putExtra("replay_moveCount", mServerReplayGameDataInfoList.get(0).movecount);
							intent.putExtra("replay_emailMsgType", mServerReplayGameDataInfoList.get(0).emailmsgtype);
							
							
							intent.putExtra("replay_gaigaMode", mServerReplayGameDataInfoList.get(0).geigamode);
							intent.putExtra("replay_gaigaType", mServerReplayGameDataInfoList.get(0).geigatype);
							intent.putExtra("replay_deadStones", mServerReplayGameDataInfoList.get(0).deadstonelist);
							intent.putExtra("replay_endWinGame", mServerReplayGameDataInfoList.get(0).gamewin);
							intent.putExtra("replay_endGameTime", mServerReplayGameDataInfoList.get(0).endgametime);
							
							String comment = mServerReplayGameDataInfoList.get(0).comment;
							// A null comment becomes "" before it goes into the intent.
							if(comment == null)
								comment = "";
							
							intent.putExtra("_comment", comment);
							
							startActivity(intent);

							// This list page closes once the replay screen is started.
							finish();
							
						}else{	
							System.out.println(connectResultResGameData);
						}
						
						
						removeDialog( 17 );

					}
				 }
			).setNegativeButton(mResources.getString(R.string.close_text), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						
						removeDialog( 17 );

					}
				 }
			);
			dialog = webDialog_replay.create(0);
			dialog.setCancelable( false );
			break;
		}

		case 18:{
			final int f = bd.getInt("newFavoite");
			
			
				// newFavoite 0 gives the save message; any other value gives the update message.
				final String s = f==0?mResources.getString(R.string.favoite_save):mResources.getString(R.string.favoite_update);
				BlueCustomDialog.Builder favoiteNotiPop = new BlueCustomDialog.Builder(this);
	
				favoiteNotiPop.setTitle(mResources.getString(R.string.listbox_page_favoite_dialog_subDialog_title));
				favoiteNotiPop.setMessage(s);
				favoiteNotiPop.setPositiveButton(mResources.getString(R.string.confirm_text), new DialogInterface.OnClickListener() {
	
						public void onClick(DialogInterface dialog, int which) {
							removeDialog(18 );
						}
					});
			
					dialog = favoiteNotiPop.create(0);
					
					dialog.setCancelable(false);
					break;
			
		}
		
		case 19:{
			LayoutInflater inflater_backgroundNot = (LayoutInflater) mContext.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
			View msgImgView = inflater_backgroundNot.inflate(R.layout.custom_full_size_notification2_dialog, null);
			TextView textView = (TextView)msgImgView.findViewById(R.id.request_dialog_message_text);
			textView.setText(mResources.getString(R.string.backgroundNotiMsg));

           
			final CheckBox checkBox = (CheckBox) msgImgView.findViewById(R.id.notificationCheckBox);
			checkBox.setText(mResources.getString(R.string.listbox_page_noti_2_checkBox_text));
				checkBox.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The checkbox meaning is inverted: checked stores backgroundNotiShow
						// false, unchecked stores true.
						if (!checkBox.isChecked()){
							System.out.println("false");
							alramSharedEditor.putBoolean("backgroundNotiShow", true );
							alramSharedEditor.commit();
						}else{
							System.out.println("true");
							alramSharedEditor.putBoolean("backgroundNotiShow", false );
							alramSharedEditor.commit();
						}
					}
				});
			
			Button btn = (Button) msgImgView.findViewById(R.id.request_dialog_positiveButton);
			// The layout's own button is hidden; the builder's OK button closes the dialog.
			btn.setVisibility(View.GONE);
			final BlueCustomDialog.Builder backgroundNotiDialog = new BlueCustomDialog.Builder(this);
				backgroundNotiDialog.setTitle( mResources.getString( R.string.backgroundNotiTitle ) );
				backgroundNotiDialog.setContentView(msgImgView);
				
				backgroundNotiDialog.setPositiveButton(mResources.getString(R.string.ok_text), new DialogInterface.OnClickListener() {
					public void onClick( DialogInterface dialog, int whichButton) {
						removeDialog(19);
					}
				});
				dialog = backgroundNotiDialog.create(0);
				dialog.setCancelable( false );
				break;}
			
		default:
			break;
		}
		// A transparent window lets each custom dialog layout draw its own background.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		return dialog;
	}

}
