/*
 * Builds a screen of finished games (status 8) read from the local database and shows one of four
 * lists at a time: rows with game_win 2, rows with game_win 1, and all finished rows sorted by end
 * time, newest first or oldest first. doWhileCursorToArray is the one loader; it appends InfoClass
 * items to the list it is given, so each caller clears that list first and then hands it back to
 * the matching adapter. The four buttons switch lists through onClick. Tapping an item opens a
 * dialog whose confirm action deletes the game's auto-save files, posts a record through
 * trashGame, removes the game's rows from three tables and reloads the list. mDBOpenHelper is
 * opened and closed around each batch of work, and mSimpleDateFormat is shared by the end-time
 * sort.
 */
package com.welvenor.bririvo.LayOut;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welvenor.bririvo.AbstractActivity.BaseActivity;
import com.welvenor.bririvo.DataBase.DBOpenHelper;
import com.welvenor.bririvo.HttpServerCore.HttpResultXMLParse;
import com.welvenor.bririvo.HttpServerCore.HttpServerConnectJson;
import com.welvenor.bririvo.LayOut.CustomConst.BlueCustomDialog;
import com.welvenor.bririvo.LayOut.ListAdapter.EmailGo_EndGameListAdapter;
import com.welvenor.bririvo.R;
import com.welvenor.bririvo.BririVo;
import com.welvenor.bririvo.Util.Generics;
import com.welvenor.bririvo.Util.InfoClass;
import com.google.android.gms.analytics.HitBuilders;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is its own listener for the four buttons and the four list views. Both callbacks
 * dispatch on the view id, so each id must stay tied to the list, adapter and kind code of the
 * same tab.
 */
public class EmailGo_PreviewPage extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * One ListView per kind of list. All four sit in one layout, and after onCreate or any button
	 * press exactly one is VISIBLE while the others are GONE.
	 */
	private ListView _endGameWinList, _endGameDefeatList, _endGameLetestList, _endGamePastList;
	/**
	 * Tab buttons. Each click reloads its list from the database before showing it, so a tab
	 * always reflects the current table contents.
	 */
	private Button _endGameWinBtn, _endGameDefeatBtn, _endGameLetestBtn, _endGamePastBtn;
	/**
	 * Backing lists filled in place by doWhileCursorToArray and read by position in onItemClick.
	 * An item's index here must match the row the user tapped.
	 */
	private List<InfoClass> _endGame_WinArrayList, _endGame_DefeatArrayList, _endGame_LetestArrayList, _endGame_PastArrayList;
	/**
	 * After every reload each adapter is handed its list again through setArrayList and then told
	 * to redraw with notifyDataSetChanged.
	 */
	private EmailGo_EndGameListAdapter _endGame_WinAdapter, _endGame_DefeatAdapter, _endGame_LetestAdapter, _endGame_PastAdapter;

	/**
	 * Application context, used for resource strings, the database helper, file names and toasts.
	 */
	private Context mContext;
	private Resources mResource;
	/**
	 * Shared helper for the loader and the delete action. Each use is bracketed by open() and
	 * close() inside the same method.
	 */
	private DBOpenHelper mDBOpenHelper;
	/**
	 * Cursors kept as fields by doWhileCursorToArray. The player list is walked row by row, while
	 * the game-data cursor is queried again and closed for each row.
	 */
	private Cursor mPlayerCursor, mPlayerGameDataCursor;
	/**
	 * Preferences file "alramSp", opened in mode 0, which is Context.MODE_PRIVATE, together with
	 * an editor.
	 */
	private SharedPreferences sharedPref;
	private SharedPreferences.Editor sharedEditor;	
	
	/**
	 * Image files checked for existence before the matching drawables are applied. A missing file
	 * leaves the layout's own background in place.
	 */
	File file_preview_bg_img, file_preview_top_img, file_default_btn_non_img, file_default_btn_click_img;
	/**
	 * Pressed and focused selectors for the four buttons. Each button gets its own instance
	 * because a drawable tracks the state of a single view.
	 */
	StateListDrawable statusBtnState1, statusBtnState2, statusBtnState3, statusBtnState4;

	/**
	 * Root layout of the screen. Its id is also the value returned by getContentViewId.
	 */
	RelativeLayout mEndGameListInfoPageLayout;

	/**
	 * Title text view. It gets the top background image when that file exists.
	 */
	private TextView mPreviewTopLayout;

	// 대국정보 대국상태 텍스트 : 
	String resignation_win, resignation_lose, geiga_win, geiga_lose, time_win, time_lose;
	/**
	 * Label placed before an item's end time in the dialog message.
	 */
	String end_time;

	/**
	 * Label strings for the game-data fields, loaded in onCreate. mStatus alone is set from a
	 * literal rather than from a resource.
	 */
	String mStatus, mMyid, mYouid, mNicname, mLevel, mGreade, mCountry, mMovecount, mFavoite, mMatchtype, mStonecolor, mGeigamode, mGeigatype, 
	mComment, mWingame,	mEmailmsgtype, mMovepoint, mMovehistory, mEndgamehistory, mDeadstone, mGeiga, mEndtime;
	/**
	 * popup_title is the title of the item dialog, and popup_msg starts its message.
	 */
	String popup_title, popup_msg, popup_btn, popup_sub_title;

	/**
	 * Empty constructor. Android creates activities through a no-argument constructor, and all
	 * set-up happens in onCreate.
	 */
	public EmailGo_PreviewPage() { }

	/**
	 * Parses end-time strings for the kind-3 sort. It uses the shared formats table entry 3 with
	 * the Korean locale, and its pattern has to match the stored end_game_time and send_time text,
	 * or the comparator treats the times as 0.
	 */
	SimpleDateFormat mSimpleDateFormat;

	/**
	 * Kind codes passed to the loader as restId. doWhileCursorToArray compares restId against the
	 * literals 1, 2 and 3, so these values must stay equal to those literals. The value 3 serves
	 * both the latest list and the past list.
	 */
	private final int ID_WIN = 1;
	private final int ID_DEFEAT = 2;
	private final int ID_LETEST_AND_PAST = 3;

	/**
	 * Sort direction, read only for kind 3. LIST_TYPE_DEFAULT goes with kinds 1 and 2, where the
	 * type argument is never read.
	 */
	private final int LIST_TYPE_DEFAULT = 0;
	private final int LIST_TYPE_LETEST = 1;
	private final int LIST_TYPE_PAST = 2;

	/**
	 * Called when the activity is first created.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The deprecation suppression covers setBackgroundDrawable, which sets every custom
		// background here. onCreate also fills all four lists up front, so each adapter has data
		// before any button is pressed.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addpage_my_preview_layout);

		// Called before the image manager's file and drawable fields are read below.
		BririVo._ImageManager.loadImageReplay();

		mEndGameListInfoPageLayout = (RelativeLayout)findViewById(R.id.endGameListLayout);

		file_preview_bg_img = BririVo._ImageManager.file_more_bg;
		// The background is replaced only when the image file exists.
		if( file_preview_bg_img != null && file_preview_bg_img.exists() == true )		{ 
			mEndGameListInfoPageLayout.setBackgroundDrawable(BririVo._ImageManager.more_bg); 
		}

		mContext = this.getApplicationContext();
		mResource = mContext.getResources();

		sharedPref = getApplicationContext().getSharedPreferences("alramSp", 0);
		sharedEditor = sharedPref.edit();
		
		file_preview_top_img = BririVo._ImageManager.file_more_top_bg;
		file_default_btn_non_img = BririVo._ImageManager.file_common_non_btn;
		file_default_btn_click_img = BririVo._ImageManager.file_common_non_click_btn;
		// Each selector lists the pressed and focused states first. StateListDrawable uses the
		// first entry that matches, so the empty state set must come last; placed first, it would
		// always match and hide the click image.
		statusBtnState1 = new StateListDrawable();
		statusBtnState1.addState(new int[] {android.R.attr.state_pressed}, BririVo._ImageManager.common_non_click_btn);
		statusBtnState1.addState(new int[] {android.R.attr.state_focused}, BririVo._ImageManager.common_non_click_btn);
		statusBtnState1.addState(new int[] {}, BririVo._ImageManager.common_non_btn);
		statusBtnState2 = new StateListDrawable();
		statusBtnState2.addState(new int[] {android.R.attr.state_pressed}, BririVo._ImageManager.common_non_click_btn);
		statusBtnState2.addState(new int[] {android.R.attr.state_focused}, BririVo._ImageManager.common_non_click_btn);
		statusBtnState2.addState(new int[] {}, BririVo._ImageManager.common_non_btn);
		statusBtnState3 = new StateListDrawable();
		statusBtnState3.addState(new int[] {android.R.attr.state_pressed}, BririVo._ImageManager.common_non_click_btn);
		statusBtnState3.addState(new int[] {android.R.attr.state_focused}, BririVo._ImageManager.common_non_click_btn);
		statusBtnState3.addState(new int[] {}, BririVo._ImageManager.common_non_btn);
		statusBtnState4 = new StateListDrawable();
		statusBtnState4.addState(new int[] {android.R.attr.state_pressed}, BririVo._ImageManager.common_non_click_btn);
		statusBtnState4.addState(new int[] {android.R.attr.state_focused}, BririVo._ImageManager.common_non_click_btn);
		statusBtnState4.addState(new int[] {}, BririVo._ImageManager.common_non_btn);

		mPreviewTopLayout = (TextView)findViewById(R.id.preview_page_top_title_textview);

		if( file_preview_top_img != null && file_preview_top_img.exists() == true )		{ 
			mPreviewTopLayout.setBackgroundDrawable(BririVo._ImageManager.more_top_bg); 
		}

		resignation_win = mResource.getString(R.string.main_tab_item_text_replayer_resignation_win);
		resignation_lose = mResource.getString(R.string.main_tab_item_text_replayer_resignation_lose);
		geiga_win = mResource.getString(R.string.main_tab_item_text_replayer_geiga_win);
		geiga_lose = mResource.getString(R.string.main_tab_item_text_replayer_geiga_lose);
		time_win = mResource.getString(R.string.main_tab_item_text_replayer_time_win);
		time_lose = mResource.getString(R.string.main_tab_item_text_replayer_time_lose);

		end_time = mResource.getString(R.string.main_tab_item_text_replayer_endTile);

		popup_title = mResource.getString(R.string.main_tab_item_text_replayerInfo_gameData_Popup_Title);
		popup_msg = mResource.getString(R.string.main_tab_item_text_replayerInfo_gameData_Popup_Message);
		popup_btn = mResource.getString(R.string.main_tab_item_text_replayerInfo_gameData_Popup_Btn);
		popup_sub_title = mResource.getString(R.string.main_tab_item_text_replayerInfo_gameData_sub_Popup_Title);

		mMyid = mResource.getString(R.string.main_tab_item_text_replayerInfo_gameData_myId);
		mYouid = mResource.getString(R.string.main_tab_item_text_replayerInfo_gameData_youId);
		mNicname = mResource.getString(R.string.main_tab_item_text_replayerInfo_gameData_nicname);
		mLevel = mResource.getString(R.string.main_tab_item_text_replayerInfo_gameData_level);
		mGreade = mResource.getString(R.string.main_tab_item_text_replayerInfo_gameData_greade);
		mCountry = mResource.getString(R.string.main_tab_item_text_replayerInfo_gameData_country);
		mStatus = "진행 속성 :";
		mMovecount = mResource.getString(R.string.main_tab_item_text_replayerInfo_gameData_movecount);
		mFavoite = mResource.getString(R.string.main_tab_item_text_replayerInfo_gameData_favoite);
		mMatchtype = mResource.getString(R.string.main_tab_item_text_replayerInfo_gameData_matchtype);
		mStonecolor = mResource.getString(R.string.main_tab_item_text_replayerInfo_gameData_stonecolor);
		mMovepoint = mResource.getString(R.string.main_tab_item_text_replayerInfo_gameData_movepoint);
		mEmailmsgtype = mResource.getString(R.string.main_tab_item_text_replayerInfo_gameData_emailmsgtype);
		mMovehistory = mResource.getString(R.string.main_tab_item_text_replayerInfo_gameData_movehistory);
		mEndgamehistory = mResource.getString(R.string.main_tab_item_text_replayerInfo_gameData_endgamehistory);
		mGeiga = mResource.getString(R.string.main_tab_item_text_replayerInfo_gameData_geiga);
		mGeigamode = mResource.getString(R.string.main_tab_item_text_replayerInfo_gameData_geigamode);
		mGeigatype = mResource.getString(R.string.main_tab_item_text_replayerInfo_gameData_geigatype);
		mDeadstone = mResource.getString(R.string.main_tab_item_text_replayerInfo_gameData_deadstone);
		mComment = mResource.getString(R.string.main_tab_item_text_replayerInfo_gameData_comment);
		mWingame = mResource.getString(R.string.main_tab_item_text_replayerInfo_gameData_wingame);
		mEndtime = mResource.getString(R.string.main_tab_item_text_replayerInfo_gameData_endtime);

		// Created before the first doWhileCursorToArray call below, which opens it.
		mDBOpenHelper = new DBOpenHelper(mContext);

		// Must exist before the kind-3 loads below, because their sort comparator parses with it.
		mSimpleDateFormat =  new SimpleDateFormat(BririVo.formats[3], Locale.KOREA);

		_endGameWinList = (ListView)findViewById(R.id.endGameWinListView);
		// The same settings repeat for all four lists: no dividers and no scroll bars.
		_endGameWinList.setDivider(null);
		_endGameWinList.setVerticalScrollBarEnabled(false);
		_endGameWinList.setHorizontalScrollBarEnabled(false);
		_endGameDefeatList = (ListView)findViewById(R.id.endGameDefeatListView);
		_endGameDefeatList.setDivider(null);
		_endGameDefeatList.setVerticalScrollBarEnabled(false);
		_endGameDefeatList.setHorizontalScrollBarEnabled(false);
		_endGameLetestList = (ListView)findViewById(R.id.endGameLetestListView);
		_endGameLetestList.setDivider(null);
		_endGameLetestList.setVerticalScrollBarEnabled(false);
		_endGameLetestList.setHorizontalScrollBarEnabled(false);
		_endGamePastList = (ListView)findViewById(R.id.endGamePastListView);
		_endGamePastList.setDivider(null);
		_endGamePastList.setVerticalScrollBarEnabled(false);
		_endGamePastList.setHorizontalScrollBarEnabled(false);
		_endGameWinBtn = (Button)findViewById(R.id.winHistoryListBtn);
		_endGameDefeatBtn = (Button)findViewById(R.id.defeatHistoryListBtn);
		_endGameLetestBtn = (Button)findViewById(R.id.letestHistoryListBtn);
		_endGamePastBtn = (Button)findViewById(R.id.pastHistoryListBtn);

		// The selectors are applied only when both the normal and the clicked image files exist,
		// since each selector uses both drawables.
		if( file_default_btn_non_img != null && file_default_btn_non_img.exists() == true )		{
			if(file_default_btn_click_img != null && file_default_btn_click_img.exists() == true)	{ 
				_endGameWinBtn.setBackgroundDrawable(statusBtnState1);
				_endGameDefeatBtn.setBackgroundDrawable(statusBtnState2);
				_endGameLetestBtn.setBackgroundDrawable(statusBtnState3);
				_endGamePastBtn.setBackgroundDrawable(statusBtnState4);
			}
		}
		_endGameWinBtn.setOnClickListener(this);
		_endGameDefeatBtn.setOnClickListener(this);
		_endGameLetestBtn.setOnClickListener(this);
		_endGamePastBtn.setOnClickListener(this);

		// Empty linked lists that the loader appends into.
		_endGame_WinArrayList = Generics.newLinkedList();
		_endGame_DefeatArrayList = Generics.newLinkedList();
		_endGame_LetestArrayList = Generics.newLinkedList();
		_endGame_PastArrayList = Generics.newLinkedList();

		// Initial load of all four lists. Kinds 1 and 2 ignore the type argument, and kind 3 uses
		// it to choose newest-first or oldest-first order.
		doWhileCursorToArray(_endGame_WinArrayList, ID_WIN, LIST_TYPE_DEFAULT);
		doWhileCursorToArray(_endGame_DefeatArrayList, ID_DEFEAT, LIST_TYPE_DEFAULT);
		doWhileCursorToArray(_endGame_LetestArrayList, ID_LETEST_AND_PAST, LIST_TYPE_LETEST);
		doWhileCursorToArray(_endGame_PastArrayList, ID_LETEST_AND_PAST, LIST_TYPE_PAST);

		// Each adapter receives the activity as context, its list, and the kind code of that list.
		_endGame_WinAdapter = new EmailGo_EndGameListAdapter(EmailGo_PreviewPage.this, _endGame_WinArrayList, ID_WIN);
		_endGame_DefeatAdapter = new EmailGo_EndGameListAdapter(EmailGo_PreviewPage.this, _endGame_DefeatArrayList, ID_DEFEAT);
		_endGame_LetestAdapter = new EmailGo_EndGameListAdapter(EmailGo_PreviewPage.this, _endGame_LetestArrayList, ID_LETEST_AND_PAST);
		// 지난 대국은 최신대국과 순서만 거꾸로 보여주면 될듯
		_endGame_PastAdapter = new EmailGo_EndGameListAdapter(EmailGo_PreviewPage.this, _endGame_PastArrayList, ID_LETEST_AND_PAST);

		// The same list and kind are passed once more through setArrayList, the call that onClick
		// and the delete handlers also use after a reload.
		_endGame_WinAdapter.setArrayList(_endGame_WinArrayList, ID_WIN);
		_endGame_DefeatAdapter.setArrayList(_endGame_DefeatArrayList, ID_DEFEAT);		
		_endGame_LetestAdapter.setArrayList(_endGame_LetestArrayList, ID_LETEST_AND_PAST);
		_endGame_PastAdapter.setArrayList(_endGame_PastArrayList, ID_LETEST_AND_PAST);

		// Adapters are bound only after their lists are filled, so each list view shows data on
		// first layout.
		_endGameWinList.setAdapter(_endGame_WinAdapter);
		_endGameDefeatList.setAdapter(_endGame_DefeatAdapter);
		_endGameLetestList.setAdapter(_endGame_LetestAdapter);
		_endGamePastList.setAdapter(_endGame_PastAdapter);

		// All four lists share this activity's onItemClick, which tells them apart by
		// parent.getId().
		_endGameWinList.setOnItemClickListener(this);
		_endGameDefeatList.setOnItemClickListener(this);
		_endGameLetestList.setOnItemClickListener(this);
		_endGamePastList.setOnItemClickListener(this);

		// The newest-first list is the one shown on entry, and the other three start GONE.
		_endGameWinList.setVisibility(View.GONE);
		_endGameDefeatList.setVisibility(View.GONE);
		_endGameLetestList.setVisibility(View.VISIBLE);
		_endGamePastList.setVisibility(View.GONE);

		System.out.println("끝난 대국 보기");
	}
	/**
	 * onStart, onPause and onStop only delegate to the superclass.
	 */
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();

		//구글통계
		mTracker.setScreenName("종료대국보기 화면(Replayer)");
		// Sends one screen-view hit to the analytics tracker inherited from the base activity.
		// This happens on every resume, including returns from other screens.
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Adapters are recycled before super.onDestroy. The null checks cover a destroy that
		// arrives before the adapters were built.
		if(_endGame_WinAdapter != null) { _endGame_WinAdapter.recycle(); }
		if(_endGame_DefeatAdapter != null) { _endGame_DefeatAdapter.recycle(); }
		if(_endGame_LetestAdapter != null) { _endGame_LetestAdapter.recycle(); }
		if(_endGame_PastAdapter != null) { _endGame_PastAdapter.recycle(); }

		// Drops the references to the image files and selectors held by this finished activity.
		file_preview_bg_img = null;		
		file_preview_top_img = null;
		file_default_btn_non_img = null;
		file_default_btn_click_img = null;

		statusBtnState1 = null;
		statusBtnState2 = null;
		statusBtnState3 = null;
		statusBtnState4 = null;

		super.onDestroy();
	}

	/**
	 * Appends finished games of kind restId to array. Each branch queries all player rows and
	 * walks them once. For each matching row it builds an InfoClass from the player columns and
	 * from that row's game-data record, then closes both cursors and the helper. Kind 1 keeps rows
	 * with status 8 and game_win 2, kind 2 keeps rows with status 8 and game_win 1, and kind 3
	 * keeps every status 8 row and then sorts them. Any other restId adds nothing. The list is
	 * never cleared here, so two calls without clear() double every entry.
	 */
	public void doWhileCursorToArray(List<InfoClass> array, int restId, int type) {

		// Set for each matching row to the app-name folder under external storage.
		File saveLoadGamesDir = null;
		File externalStorageDir = Environment.getExternalStorageDirectory();

		if(restId == 1) {

			// Opened at the start of each branch and closed at its end.
			mDBOpenHelper.open();
			mPlayerCursor = null;
			mPlayerGameDataCursor = null;

			// The loop reads the current row before its first moveToNext, so this cursor is
			// expected to sit on its first row when it is returned.
			mPlayerCursor = mDBOpenHelper.getAllColumnsPlayerList();

			if(mPlayerCursor.getCount() != -1){
				// Runs getCount() times and advances once per pass, at the bottom of the loop.
				// With zero rows the body is skipped and array is left as passed.
				for(int i=0; mPlayerCursor.getCount()>i; i++){

					// 현재 db 정보 중 확인이 필요한 데이터를 파악 !!
					int id = mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("_id"));
					// These locals only feed the log line below. The filter reads the same columns
					// again from the cursor.
					int status = mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("status"));
					int mode = mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("geiga_mode"));			// 계가 모드 값 체크 갖고오기
					int gamewin = mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("game_win"));

					System.out.println( " endGame check : ("+id+"번 : status : "+status+", mode : "+mode+", gamewin : "+gamewin+")" );

					// Fetched for every row, matching or not, and closed at the end of the pass.
					// The handicap, komi and SGF path are read from it.
					mPlayerGameDataCursor = mDBOpenHelper.getColumnPlayerListGameData(id);

					// status == 8이면 대국 끝난 정보인것 >> 승
					if( mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("status")) == 8 
							&& mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("game_win")) == 2 ) {

						// The move count is the number of space-separated tokens in move_history.
						// For example, a history of "aa bb cc" gives 3.
						String[] str = mPlayerCursor.getString(mPlayerCursor.getColumnIndex("move_history")).split(" ");
						int moveCount = str.length;

						// Argument order must match the InfoClass constructor. moveCount is the
						// only value computed here; every other argument is read straight from a
						// column.
						InfoClass mInfoClass = new InfoClass(
								mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("_id")), 
								mPlayerCursor.getString(mPlayerCursor.getColumnIndex("game_type")), 
								mPlayerCursor.getString(mPlayerCursor.getColumnIndex("agame_index")), 
								mPlayerCursor.getString(mPlayerCursor.getColumnIndex("by_name")), 
								mPlayerCursor.getString(mPlayerCursor.getColumnIndex("level")), 
								mPlayerCursor.getString(mPlayerCursor.getColumnIndex("prof")), 
								mPlayerCursor.getString(mPlayerCursor.getColumnIndex("country")), 
								mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("request_game_status")), 
								mPlayerCursor.getString(mPlayerCursor.getColumnIndex("start_mail_time")), 
								mPlayerCursor.getString(mPlayerCursor.getColumnIndex("receive_time")), 
								mPlayerCursor.getString(mPlayerCursor.getColumnIndex("send_time")), 
								mPlayerCursor.getString(mPlayerCursor.getColumnIndex("remain_time")), 
								moveCount,
								mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("status")), 
								mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("game_status")), 
								mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("is_send_msg")), 
								mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("favoite_check")), 
								mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("match_type")), 
								mPlayerCursor.getString(mPlayerCursor.getColumnIndex("my_play_move_color")), 
								mPlayerCursor.getString(mPlayerCursor.getColumnIndex("stone_color")), 
								mPlayerCursor.getString(mPlayerCursor.getColumnIndex("move_stone")), 
								mPlayerCursor.getString(mPlayerCursor.getColumnIndex("player_email")), 
								mPlayerCursor.getString(mPlayerCursor.getColumnIndex("email_msg_type")), 
								mPlayerCursor.getString(mPlayerCursor.getColumnIndex("move_history")), 
								mPlayerCursor.getString(mPlayerCursor.getColumnIndex("endgame_move_history")), 
								mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("is_geiga")), 
								mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("geiga_mode")), 
								mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("geiga_type")), 
								mPlayerCursor.getString(mPlayerCursor.getColumnIndex("dead_stone_list")), 
								mPlayerCursor.getString(mPlayerCursor.getColumnIndex("comment")), 
								mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("invalid_end_game")), 
								mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("game_win")),
								mPlayerCursor.getString(mPlayerCursor.getColumnIndex("end_game_time")));

						// Komi is stored as text and converted with Float.valueOf. A value such as
						// "6.5" becomes 6.5f, and a non-numeric value throws NumberFormatException
						// out of the loader.
						mInfoClass.setScoreStr(mPlayerCursor.getString(mPlayerCursor.getColumnIndex("end_game_info")));
						mInfoClass.setHandicap(mPlayerGameDataCursor.getInt(mPlayerGameDataCursor.getColumnIndex("HandicapKey")));
						mInfoClass.setKomi(Float.valueOf(mPlayerGameDataCursor.getString(mPlayerGameDataCursor.getColumnIndex("KomiKey"))));

						// 포지션 캡춰 파일명(path포함) 세팅
						String filename = mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("_id")) + "_"
								+ mPlayerCursor.getString(mPlayerCursor.getColumnIndex("game_type")) + "_"
								+ mPlayerCursor.getString(mPlayerCursor.getColumnIndex("player_email")) + "_"
								+ mContext.getString(R.string.autoSaveFileName) + "_screenshot.png";
						// The capture path is <external
						// storage>/<app_name>/<_id>_<game_type>_<player_email>_<autoSaveFileName>_screenshot.png,
						// so for _id 7 and game_type G the file name starts with "7_G_". This name
						// is used without formatFileName.
						saveLoadGamesDir = new File(externalStorageDir, mContext.getString(R.string.app_name));
						File file = new File(saveLoadGamesDir, filename);
						String path = file.getAbsolutePath();
						mInfoClass.setCaptureFilePath(path);

						// SGF 파일명(path포함)
						mInfoClass.setSGFFilePath(
								mPlayerGameDataCursor.getString(mPlayerGameDataCursor.getColumnIndex("SgfFileNameAutoSaveKey")));

						// Only matching rows reach the list, in cursor order. Kinds 1 and 2 are
						// not sorted afterwards.
						array.add(mInfoClass);
					}
					// Closed on every pass, whether or not the row matched, before the next query
					// replaces the field.
					if (mPlayerGameDataCursor != null) { mPlayerGameDataCursor.close(); }
					mPlayerCursor.moveToNext();
				}
			}

			// The cursor and the helper are closed once the walk ends.
			mPlayerCursor.close();
			mDBOpenHelper.close();

		} else if (restId == 2) {
			// status == 8이면 대국 끝난 정보인것 >> 패

			mDBOpenHelper.open();
			// Kind 2 mirrors kind 1 and differs only in the game_win value it tests.
			mPlayerCursor = null;

			mPlayerCursor = mDBOpenHelper.getAllColumnsPlayerList();

			if(mPlayerCursor.getCount() != -1){
				for(int i=0; mPlayerCursor.getCount()>i; i++){

					// 현재 db 정보 중 확인이 필요한 데이터를 파악 !!
					int id = mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("_id"));
					int status = mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("status"));
					int mode = mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("geiga_mode"));			// 계가 모드 값 체크 갖고오기
					int gamewin = mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("game_win"));

					System.out.println( "\n endGame check : ("+id+"번 : status : "+status+", mode : "+mode+", gamewin : "+gamewin+")" );

					mPlayerGameDataCursor = mDBOpenHelper.getColumnPlayerListGameData(id);

					// status == 8이면 대국 끝난 정보인것 >> 패
					if( mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("status")) == 8 
							&& mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("game_win")) == 1 ) {

						String[] str = mPlayerCursor.getString(mPlayerCursor.getColumnIndex("move_history")).split(" ");
						int moveCount = str.length;

						InfoClass mInfoClass = new InfoClass(
								mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("_id")), 
								mPlayerCursor.getString(mPlayerCursor.getColumnIndex("game_type")), 
								mPlayerCursor.getString(mPlayerCursor.getColumnIndex("agame_index")), 
								mPlayerCursor.getString(mPlayerCursor.getColumnIndex("by_name")), 
								mPlayerCursor.getString(mPlayerCursor.getColumnIndex("level")), 
								mPlayerCursor.getString(mPlayerCursor.getColumnIndex("prof")), 
								mPlayerCursor.getString(mPlayerCursor.getColumnIndex("country")), 
								mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("request_game_status")), 
								mPlayerCursor.getString(mPlayerCursor.getColumnIndex("start_mail_time")), 
								mPlayerCursor.getString(mPlayerCursor.getColumnIndex("receive_time")), 
								mPlayerCursor.getString(mPlayerCursor.getColumnIndex("send_time")), 
								mPlayerCursor.getString(mPlayerCursor.getColumnIndex("remain_time")), 
								moveCount,
								mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("status")), 
								mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("game_status")), 
								mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("is_send_msg")), 
								mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("favoite_check")), 
								mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("match_type")), 
								mPlayerCursor.getString(mPlayerCursor.getColumnIndex("my_play_move_color")), 
								mPlayerCursor.getString(mPlayerCursor.getColumnIndex("stone_color")), 
								mPlayerCursor.getString(mPlayerCursor.getColumnIndex("move_stone")), 
								mPlayerCursor.getString(mPlayerCursor.getColumnIndex("player_email")), 
								mPlayerCursor.getString(mPlayerCursor.getColumnIndex("email_msg_type")), 
								mPlayerCursor.getString(mPlayerCursor.getColumnIndex("move_history")), 
								mPlayerCursor.getString(mPlayerCursor.getColumnIndex("endgame_move_history")), 
								mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("is_geiga")), 
								mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("geiga_mode")), 
								mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("geiga_type")), 
								mPlayerCursor.getString(mPlayerCursor.getColumnIndex("dead_stone_list")), 
								mPlayerCursor.getString(mPlayerCursor.getColumnIndex("comment")), 
								mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("invalid_end_game")), 
								mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("game_win")),
								mPlayerCursor.getString(mPlayerCursor.getColumnIndex("end_game_time")));

						// Adds the same extra data as kind 1: score text, handicap, komi, capture
						// path and SGF path.
						mInfoClass.setScoreStr(mPlayerCursor.getString(mPlayerCursor.getColumnIndex("end_game_info")));
						mInfoClass.setHandicap(mPlayerGameDataCursor.getInt(mPlayerGameDataCursor.getColumnIndex("HandicapKey")));
						mInfoClass.setKomi(Float.valueOf(mPlayerGameDataCursor.getString(mPlayerGameDataCursor.getColumnIndex("KomiKey"))));

						// 포지션 캡춰 파일명(path포함) 세팅
						String filename = mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("_id")) + "_"  
								+ mPlayerCursor.getString(mPlayerCursor.getColumnIndex("game_type")) + "_"
								+ mPlayerCursor.getString(mPlayerCursor.getColumnIndex("player_email")) + "_"
								+ mContext.getString(R.string.autoSaveFileName) + "_screenshot.png";
						saveLoadGamesDir = new File(externalStorageDir, mContext.getString(R.string.app_name));
						File file = new File(saveLoadGamesDir, filename);
						String path = file.getAbsolutePath();
						mInfoClass.setCaptureFilePath(path);

						// SGF 파일명(path포함)
						mInfoClass.setSGFFilePath(
								mPlayerGameDataCursor.getString(mPlayerGameDataCursor.getColumnIndex("SgfFileNameAutoSaveKey")));


						// Appended in cursor order, with no sort afterwards.
						array.add(mInfoClass);
					}

					// Closed on every pass, the same as in kind 1.
					if (mPlayerGameDataCursor != null) { mPlayerGameDataCursor.close(); }
					mPlayerCursor.moveToNext();
				}
			}

			mPlayerCursor.close();
			mDBOpenHelper.close();

		} else if (restId == 3) {

			// Kind 3 takes every finished row, whatever its game_win value, and orders the result
			// by time.
			mDBOpenHelper.open();
			mPlayerCursor = null;

			mPlayerCursor = mDBOpenHelper.getAllColumnsPlayerList();

			if(mPlayerCursor.getCount() != -1){
				for(int i=0; mPlayerCursor.getCount()>i; i++){

					// 현재 db 정보 중 확인이 필요한 데이터를 파악 !!
					int id = mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("_id"));
					int status = mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("status"));
					int mode = mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("geiga_mode"));			// 계가 모드 값 체크 갖고오기
					int gamewin = mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("game_win"));

					System.out.println( "\n endGame check : ("+id+"번 : status : "+status+", mode : "+mode+", gamewin : "+gamewin+")" );

					mPlayerGameDataCursor = mDBOpenHelper.getColumnPlayerListGameData(id);

					// status == 8이면 대국 끝난 정보인것
					if( mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("status")) == 8 ) {

						String[] str = mPlayerCursor.getString(mPlayerCursor.getColumnIndex("move_history")).split(" ");
						int moveCount = str.length;

						// The last argument falls back to send_time when end_game_time is null or
						// empty, so each kind-3 item has a time to sort by. For example, a row
						// with an empty end_game_time is placed by its send time.
						InfoClass mInfoClass = new InfoClass(
								mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("_id")), 
								mPlayerCursor.getString(mPlayerCursor.getColumnIndex("game_type")), 
								mPlayerCursor.getString(mPlayerCursor.getColumnIndex("agame_index")), 
								mPlayerCursor.getString(mPlayerCursor.getColumnIndex("by_name")), 
								mPlayerCursor.getString(mPlayerCursor.getColumnIndex("level")), 
								mPlayerCursor.getString(mPlayerCursor.getColumnIndex("prof")), 
								mPlayerCursor.getString(mPlayerCursor.getColumnIndex("country")), 
								mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("request_game_status")), 
								mPlayerCursor.getString(mPlayerCursor.getColumnIndex("start_mail_time")), 
								mPlayerCursor.getString(mPlayerCursor.getColumnIndex("receive_time")), 
								mPlayerCursor.getString(mPlayerCursor.getColumnIndex("send_time")), 
								mPlayerCursor.getString(mPlayerCursor.getColumnIndex("remain_time")), 
								moveCount,
								mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("status")), 
								mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("game_status")), 
								mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("is_send_msg")), 
								mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("favoite_check")), 
								mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("match_type")), 
								mPlayerCursor.getString(mPlayerCursor.getColumnIndex("my_play_move_color")), 
								mPlayerCursor.getString(mPlayerCursor.getColumnIndex("stone_color")), 
								mPlayerCursor.getString(mPlayerCursor.getColumnIndex("move_stone")), 
								mPlayerCursor.getString(mPlayerCursor.getColumnIndex("player_email")), 
								mPlayerCursor.getString(mPlayerCursor.getColumnIndex("email_msg_type")), 
								mPlayerCursor.getString(mPlayerCursor.getColumnIndex("move_history")), 
								mPlayerCursor.getString(mPlayerCursor.getColumnIndex("endgame_move_history")), 
								mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("is_geiga")), 
								mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("geiga_mode")), 
								mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("geiga_type")), 
								mPlayerCursor.getString(mPlayerCursor.getColumnIndex("dead_stone_list")), 
								mPlayerCursor.getString(mPlayerCursor.getColumnIndex("comment")), 
								mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("invalid_end_game")), 
								mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("game_win")),
								( mPlayerCursor.getString(mPlayerCursor.getColumnIndex("end_game_time")) == null 
								|| mPlayerCursor.getString(mPlayerCursor.getColumnIndex("end_game_time")).equals("") == true ) 
								? mPlayerCursor.getString(mPlayerCursor.getColumnIndex("send_time")) 
										: mPlayerCursor.getString(mPlayerCursor.getColumnIndex("end_game_time")) );

						// Adds the same extra data as kinds 1 and 2.
						mInfoClass.setScoreStr(mPlayerCursor.getString(mPlayerCursor.getColumnIndex("end_game_info")));
						mInfoClass.setHandicap(mPlayerGameDataCursor.getInt(mPlayerGameDataCursor.getColumnIndex("HandicapKey")));
						mInfoClass.setKomi(Float.valueOf(mPlayerGameDataCursor.getString(mPlayerGameDataCursor.getColumnIndex("KomiKey"))));

						// 포지션 캡춰 파일명(path포함) 세팅
						String filename = mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("_id")) + "_"
								+ mPlayerCursor.getString(mPlayerCursor.getColumnIndex("game_type")) + "_"
								+ mPlayerCursor.getString(mPlayerCursor.getColumnIndex("player_email")) + "_"
								+ mContext.getString(R.string.autoSaveFileName) + "_screenshot.png";
						saveLoadGamesDir = new File(externalStorageDir, mContext.getString(R.string.app_name));
						File file = new File(saveLoadGamesDir, filename);
						String path = file.getAbsolutePath();
						mInfoClass.setCaptureFilePath(path);

						// SGF 파일명(path포함)
						mInfoClass.setSGFFilePath(
								mPlayerGameDataCursor.getString(mPlayerGameDataCursor.getColumnIndex("SgfFileNameAutoSaveKey")));

						// Items are appended unsorted here; the sort below sets their order.
						array.add(mInfoClass);
					}

					if (mPlayerGameDataCursor != null) { mPlayerGameDataCursor.close(); }
					mPlayerCursor.moveToNext();
				}
			}

			// 대국 끝난시간 순서대로 보여주기 위해 list를 시간순으로 재규합
			Collections.sort(array, new Comparator<InfoClass>() {
				// Parses both end times to epoch milliseconds and orders them ascending. If
				// parsing lhs fails, secondT is never set and the pair compares as equal. If only
				// rhs fails, its time stays 0, so any lhs with a positive time sorts after it. For
				// example, times 1000 and 2000 return -1.
				@Override
				public int compare(InfoClass lhs, InfoClass rhs) {
					// Zero stays as the time of a side whose parse did not complete.
					long firstT = 0;
					long secondT = 0;
					try {
						firstT = mSimpleDateFormat.parse(lhs._end_game_time).getTime();
						secondT = mSimpleDateFormat.parse(rhs._end_game_time).getTime();
					} catch (ParseException e) {
						e.printStackTrace();
					}
					// Uses a three-way comparison because firstT - secondT would need a cast to
					// int, and that cast could overflow for times far apart.
					return firstT < secondT ? -1 : (firstT > secondT ? 1 : 0 );
				}
			});

			// After the ascending sort the latest list is reversed so the newest end time comes
			// first, while the past list keeps the oldest first. Any other type leaves the
			// ascending order as it is.
			if( type == LIST_TYPE_LETEST ) {
				// 역순으로 해주고 결과 show
				Collections.reverse(array);
				// dateShow only logs the result and does not reorder it.
				dateShow(array, 0);

			} else if( type == LIST_TYPE_PAST ) {
				// 정순으로 해주고 결과 show
				dateShow(array, 1);
			}

			// Closed after the sort; the sorted items no longer depend on the cursor or the
			// helper.
			mPlayerCursor.close();
			mDBOpenHelper.close();

		}
	}


	//최신대국, 지난대국, 승패대국 리스트 보기 위해 각각 버튼 클릭 시 수행되어야 할 것들 정의
	@Override
	public void onClick(View v) {
		// Each branch clears its list, reloads it with the matching kind and type, hands it to the
		// adapter, and shows only that list. The clear is needed because the loader appends.
		final int what = v.getId();

		if( what == R.id.winHistoryListBtn ){

			_endGame_WinArrayList.clear();
			doWhileCursorToArray(_endGame_WinArrayList, ID_WIN, LIST_TYPE_DEFAULT);

			_endGame_WinAdapter.setArrayList(_endGame_WinArrayList, ID_WIN);

			// Setting the adapter again after notifyDataSetChanged rebinds the list view, which
			// returns it to the top.
			_endGame_WinAdapter.notifyDataSetChanged();
			_endGameWinList.setAdapter(_endGame_WinAdapter);

			// The other three lists are set GONE, so one list is visible at a time.
			_endGameWinList.setVisibility(View.VISIBLE);
			_endGameDefeatList.setVisibility(View.GONE);
			_endGameLetestList.setVisibility(View.GONE);
			_endGamePastList.setVisibility(View.GONE);

		} else if ( what == R.id.defeatHistoryListBtn ) {

			_endGame_DefeatArrayList.clear();
			doWhileCursorToArray(_endGame_DefeatArrayList, ID_DEFEAT, LIST_TYPE_DEFAULT);

			_endGame_DefeatAdapter.setArrayList(_endGame_DefeatArrayList, ID_DEFEAT);

			_endGame_DefeatAdapter.notifyDataSetChanged();
			_endGameDefeatList.setAdapter(_endGame_DefeatAdapter);

			_endGameWinList.setVisibility(View.GONE);
			_endGameDefeatList.setVisibility(View.VISIBLE);
			_endGameLetestList.setVisibility(View.GONE);
			_endGamePastList.setVisibility(View.GONE);

		} else if ( what == R.id.letestHistoryListBtn ) {

			// Reloading the latest list runs the sort again, so games finished since the screen
			// opened appear at the top.
			_endGame_LetestArrayList.clear();
			doWhileCursorToArray(_endGame_LetestArrayList, ID_LETEST_AND_PAST, LIST_TYPE_LETEST);

			_endGame_LetestAdapter.setArrayList(_endGame_LetestArrayList, ID_LETEST_AND_PAST);

			_endGame_LetestAdapter.notifyDataSetChanged();
			_endGameLetestList.setAdapter(_endGame_LetestAdapter);

			_endGameWinList.setVisibility(View.GONE);
			_endGameDefeatList.setVisibility(View.GONE);
			_endGameLetestList.setVisibility(View.VISIBLE);
			_endGamePastList.setVisibility(View.GONE);

		} else if ( what == R.id.pastHistoryListBtn ) {

			// The past list is rebuilt the same way, and LIST_TYPE_PAST keeps the oldest game
			// first.
			_endGame_PastArrayList.clear();
			doWhileCursorToArray(_endGame_PastArrayList, ID_LETEST_AND_PAST, LIST_TYPE_PAST);

			_endGame_PastAdapter.setArrayList(_endGame_PastArrayList, ID_LETEST_AND_PAST);

			_endGame_PastAdapter.notifyDataSetChanged();
			_endGamePastList.setAdapter(_endGame_PastAdapter);

			_endGameWinList.setVisibility(View.GONE);
			_endGameDefeatList.setVisibility(View.GONE);
			_endGameLetestList.setVisibility(View.GONE);
			_endGamePastList.setVisibility(View.VISIBLE);
		}

	}

	// 대국 리스트 아이템 선택시 나오는 pop에서 삭제 선택 시, 해당 아이템만 삭제하기 위해 정의해준 함수
	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

		// Folder of the auto-save files. It is final so the dialog's delete handler can use it
		// after this method returns.
		final File saveLoadGamesDir;
		final File externalStorageDir;

		externalStorageDir = Environment.getExternalStorageDirectory();
		saveLoadGamesDir = new File(externalStorageDir, mContext.getString(R.string.app_name));

		// A separate helper instance, opened only to read the user's own by-name, which is sent
		// with the trash record.
		final DBOpenHelper dbOpenHelper = new DBOpenHelper(mContext);
		dbOpenHelper.open();
		// Reads the my-data row with id 1. The cursor is read without a move, so it must already
		// be positioned on that row.
		Cursor myCursor = dbOpenHelper.getColumnMyData(1L);

		final String myByName = myCursor.getString(myCursor.getColumnIndex("my_byname"));
		myCursor.close();
		dbOpenHelper.close();


		// The parent's id decides which backing list position indexes. The four branches differ
		// only in that list, the adapter, the confirm label and the reload arguments.
		int aViewId = parent.getId();
		if(aViewId == R.id.endGameWinListView){

			// These values are read only to compose the dialog text. The delete handler reads the
			// item again by position.
			int gaigaMode = _endGame_WinArrayList.get(position)._geiga_mode;
			String endGameTime = _endGame_WinArrayList.get(position)._end_game_time;
			int winGame = _endGame_WinArrayList.get(position)._end_win_game;

			// gaigaMode 4 picks the resignation strings, 5 the time strings, and any other value
			// the geiga strings; winGame 2 (a game I won) selects the win text, anything else the
			// lose text. For example, mode 5 with winGame 1 shows time_lose.
			String endGame = popup_msg + 
					((gaigaMode == 4) ? (winGame == 2 ? resignation_win : resignation_lose) : ( (gaigaMode == 5) ? (winGame == 2 ? time_win : time_lose) : (winGame == 2 ? geiga_win : geiga_lose) )) +
					"\n" + end_time + endGameTime;

			// The confirm button deletes the game, and the other button only dismisses the dialog.
			final BlueCustomDialog.Builder endGameDataPop = new BlueCustomDialog.Builder(EmailGo_PreviewPage.this);
			endGameDataPop.setTitle(popup_title);
			endGameDataPop.setMessage(endGame);
			// The win list takes its confirm label from a resource, while the other three lists
			// use a literal label.
			endGameDataPop.setPositiveButton(mResource.getString(R.string.main_tab_item_text_setting_removeWebId_pop_okbtn),
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {

					// position was captured when the item was tapped and is read again here. The
					// list must still hold the same item at that index when the button is pressed.
					int id = _endGame_WinArrayList.get(position)._id;
					String email = _endGame_WinArrayList.get(position)._email;
					String byName = _endGame_WinArrayList.get(position)._byname;
					String aGameIndex = _endGame_WinArrayList.get(position)._agame_index;
					int game_status = _endGame_WinArrayList.get(position)._game_status;
					String gametype = _endGame_WinArrayList.get(position)._gametype;
					String startTime = _endGame_WinArrayList.get(position)._start_mail_time;
					String sgfFileName = _endGame_WinArrayList.get(position)._sgfFilePath;

					// 선택된 아이템에 저장된 파일이 있을 경우, 그 파일 삭제하는 부분
					String filenameKey = id + "_" + gametype + "_" + startTime + "_" + mContext.getString(R.string.autoSaveFileName);
					// Three naming schemes are tried for the capture and message files: id, type
					// and start time; id and type only; and id, type, email and start time. Each
					// name ends with autoSaveFileName and then "_screenshot.png" or "_msg.txt".
					File captureFile = new File(saveLoadGamesDir, formatFileName(filenameKey) + "_screenshot.png");
					// getResources().getString returns the same text as getString, so each capture
					// name and its text-file name differ only in suffix.
					filenameKey = id + "_" + gametype + "_" + startTime + "_" + mContext.getResources().getString(R.string.autoSaveFileName);
					File saveTXTfile = new File(saveLoadGamesDir, formatFileName(filenameKey) + "_msg.txt");
					
					filenameKey = id + "_" + gametype + "_" + mContext.getString(R.string.autoSaveFileName);
					// The middle scheme skips formatFileName, so any spaces, dots or colons in the
					// type or the resource name stay in the file name.
					File captureFile2 = new File(saveLoadGamesDir, filenameKey + "_screenshot.png");
					filenameKey = id + "_" + gametype + "_" + mContext.getResources().getString(R.string.autoSaveFileName);
					File saveTXTfile2 = new File(saveLoadGamesDir, filenameKey + "_msg.txt");
					
					filenameKey = id + "_" + gametype + "_" + email + "_" + startTime + "_" + mContext.getString(R.string.autoSaveFileName);
					File captureFile3 = new File(saveLoadGamesDir, formatFileName(filenameKey) + "_screenshot.png");
					filenameKey = id + "_" + gametype + "_" + email + "_" + startTime + "_" + mContext.getResources().getString(R.string.autoSaveFileName);
					File saveTXTfile3 = new File(saveLoadGamesDir, formatFileName(filenameKey) + "_msg.txt");
					
					// File deletions run before the server call and the database deletes. A
					// missing file is skipped by deleteAutoSaveFile.
					deleteAutoSaveFile(captureFile.getAbsolutePath());
					deleteAutoSaveFile(saveTXTfile.getAbsolutePath());

					deleteAutoSaveFile(captureFile2.getAbsolutePath());
					deleteAutoSaveFile(saveTXTfile2.getAbsolutePath());

					deleteAutoSaveFile(captureFile3.getAbsolutePath());
					deleteAutoSaveFile(saveTXTfile3.getAbsolutePath());

					// The SGF path comes from the game-data record. Null, empty and "null" paths
					// are ignored by deleteAutoSaveFile.
					deleteAutoSaveFile(sgfFileName);

					// The text-file name sent to the server is the formatted name from the third
					// scheme. trashGame catches its own errors, so the rows below are deleted
					// whether the upload succeeds or fails.
					trashGame(id, myByName, byName, gametype, aGameIndex, game_status, startTime, sgfFileName, saveTXTfile3.getName());

					// The three deletes still read position from the unchanged list; the list is
					// cleared only after them.
					mDBOpenHelper.open();

					// Rows are removed from the player list, its game data and the sent-mail
					// messages, all keyed by the same _id.
					mDBOpenHelper.deleteColumnPlayerList_Id(_endGame_WinArrayList.get(position)._id);
					mDBOpenHelper.deleteColumnPlayerListGameData_Id(_endGame_WinArrayList.get(position)._id);
					mDBOpenHelper.deleteColumnPlayerSendMailMSG_ID(_endGame_WinArrayList.get(position)._id);

					mDBOpenHelper.close();

					// Reloaded so the removed row disappears. The clear comes first because the
					// loader appends.
					_endGame_WinArrayList.clear();
					doWhileCursorToArray(_endGame_WinArrayList, ID_WIN, LIST_TYPE_DEFAULT);

					_endGame_WinAdapter.setArrayList(_endGame_WinArrayList, ID_WIN);

					_endGame_WinAdapter.notifyDataSetChanged();

					// The success toast depends only on the local steps; the server result does
					// not change it.
					Toast.makeText(mContext, "선택하신 대국이 정상적으로 삭제 되었습니다.", Toast.LENGTH_LONG).show();
					dialog.dismiss();
				}
			});
			// Dismisses without deleting anything.
			endGameDataPop.setNegativeButton(mResource.getString(R.string.confirm_text), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			// Builds the dialog through the custom builder and shows it at once.
			endGameDataPop.create(0).show();

		} else if (aViewId == R.id.endGameDefeatListView){

			// Defeat-list branch. It follows the win-list flow but reads _endGame_DefeatArrayList
			// and reloads with kind 2.
			int gaigaMode = _endGame_DefeatArrayList.get(position)._geiga_mode;
			String endGameTime = _endGame_DefeatArrayList.get(position)._end_game_time;
			int winGame = _endGame_DefeatArrayList.get(position)._end_win_game;

			String endGame = popup_msg + 
					((gaigaMode == 4) ? (winGame == 2 ? resignation_win : resignation_lose) : ( (gaigaMode == 5) ? (winGame == 2 ? time_win : time_lose) : (winGame == 2 ? geiga_win : geiga_lose) )) + 
					"\n" + end_time + endGameTime;

			// Same dialog layout as the win list, with a literal confirm label.
			BlueCustomDialog.Builder endGameDataPop = new BlueCustomDialog.Builder(EmailGo_PreviewPage.this);
			endGameDataPop.setTitle(popup_title);
			endGameDataPop.setMessage(endGame);
			endGameDataPop.setPositiveButton("삭제",
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {

					// The item is read again by position at confirm time, as in the win branch.
					int id = _endGame_DefeatArrayList.get(position)._id;
					String email = _endGame_DefeatArrayList.get(position)._email;
					String byName = _endGame_DefeatArrayList.get(position)._byname;
					String aGameIndex = _endGame_DefeatArrayList.get(position)._agame_index;
					int game_status = _endGame_DefeatArrayList.get(position)._game_status;
					String gametype = _endGame_DefeatArrayList.get(position)._gametype;
					String startTime = _endGame_DefeatArrayList.get(position)._start_mail_time;
					String sgfFileName = _endGame_DefeatArrayList.get(position)._sgfFilePath;

					// 선택된 아이템에 저장된 파일이 있을 경우, 그 파일 삭제하는 부분
					String filenameKey = id + "_" + gametype + "_" + startTime + "_" + mContext.getString(R.string.autoSaveFileName);
					File captureFile = new File(saveLoadGamesDir, formatFileName(filenameKey) + "_screenshot.png");
					filenameKey = id + "_" + gametype + "_" + startTime + "_" + mContext.getResources().getString(R.string.autoSaveFileName);
					File saveTXTfile = new File(saveLoadGamesDir, formatFileName(filenameKey) + "_msg.txt");
					
					filenameKey = id + "_" + gametype + "_" + mContext.getString(R.string.autoSaveFileName);
					File captureFile2 = new File(saveLoadGamesDir, filenameKey + "_screenshot.png");
					filenameKey = id + "_" + gametype + "_" + mContext.getResources().getString(R.string.autoSaveFileName);
					File saveTXTfile2 = new File(saveLoadGamesDir, filenameKey + "_msg.txt");
					
					filenameKey = id + "_" + gametype + "_" + email + "_" + startTime + "_" + mContext.getString(R.string.autoSaveFileName);
					File captureFile3 = new File(saveLoadGamesDir, formatFileName(filenameKey) + "_screenshot.png");
					filenameKey = id + "_" + gametype + "_" + email + "_" + startTime + "_" + mContext.getResources().getString(R.string.autoSaveFileName);
					File saveTXTfile3 = new File(saveLoadGamesDir, formatFileName(filenameKey) + "_msg.txt");
					
					deleteAutoSaveFile(captureFile.getAbsolutePath());
					deleteAutoSaveFile(saveTXTfile.getAbsolutePath());

					deleteAutoSaveFile(captureFile2.getAbsolutePath());
					deleteAutoSaveFile(saveTXTfile2.getAbsolutePath());

					deleteAutoSaveFile(captureFile3.getAbsolutePath());
					deleteAutoSaveFile(saveTXTfile3.getAbsolutePath());

					deleteAutoSaveFile(sgfFileName);

					// Same upload as the win branch; a failure there does not stop the deletes
					// below.
					trashGame(id, myByName, byName, gametype, aGameIndex, game_status, startTime, sgfFileName, saveTXTfile3.getName());

					mDBOpenHelper.open();

					mDBOpenHelper.deleteColumnPlayerList_Id(_endGame_DefeatArrayList.get(position)._id);
					mDBOpenHelper.deleteColumnPlayerListGameData_Id(_endGame_DefeatArrayList.get(position)._id);
					mDBOpenHelper.deleteColumnPlayerSendMailMSG_ID(_endGame_DefeatArrayList.get(position)._id);

					mDBOpenHelper.close();

					// Reloading with kind 2 keeps the defeat list limited to status 8 rows with
					// game_win 1.
					_endGame_DefeatArrayList.clear();
					doWhileCursorToArray(_endGame_DefeatArrayList, ID_DEFEAT, LIST_TYPE_DEFAULT);

					_endGame_DefeatAdapter.setArrayList(_endGame_DefeatArrayList, ID_DEFEAT);

					_endGame_DefeatAdapter.notifyDataSetChanged();

					Toast.makeText(mContext, "선택하신 대국이 정상적으로 삭제 되었습니다.", Toast.LENGTH_LONG).show();
					dialog.dismiss();
				}
			});
			endGameDataPop.setNegativeButton(mResource.getString(R.string.confirm_text), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			endGameDataPop.create(0).show();

		} else if (aViewId == R.id.endGameLetestListView) {

			// Latest-list branch. It reloads with kind 3 and LIST_TYPE_LETEST, so the list stays
			// newest first after a delete.
			int gaigaMode = _endGame_LetestArrayList.get(position)._geiga_mode;
			String endGameTime = _endGame_LetestArrayList.get(position)._end_game_time;
			int winGame = _endGame_LetestArrayList.get(position)._end_win_game;

			String endGame = popup_msg + 
					((gaigaMode == 4) ? (winGame == 2 ? resignation_win : resignation_lose) : ( (gaigaMode == 5) ? (winGame == 2 ? time_win : time_lose) : (winGame == 2 ? geiga_win : geiga_lose) )) + 
					"\n" + end_time + endGameTime;

			BlueCustomDialog.Builder endGameDataPop = new BlueCustomDialog.Builder(EmailGo_PreviewPage.this);
			endGameDataPop.setTitle(popup_title);
			endGameDataPop.setMessage(endGame);
			endGameDataPop.setPositiveButton("삭제",
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {

					// Read again by position when the confirm button is pressed.
					int id = _endGame_LetestArrayList.get(position)._id;
					String email = _endGame_LetestArrayList.get(position)._email;
					String byName = _endGame_LetestArrayList.get(position)._byname;
					String aGameIndex = _endGame_LetestArrayList.get(position)._agame_index;
					int game_status = _endGame_LetestArrayList.get(position)._game_status;
					String gametype = _endGame_LetestArrayList.get(position)._gametype;
					String startTime = _endGame_LetestArrayList.get(position)._start_mail_time;
					String sgfFileName = _endGame_LetestArrayList.get(position)._sgfFilePath;

					// 선택된 아이템에 저장된 파일이 있을 경우, 그 파일 삭제하는 부분
					String filenameKey = id + "_" + gametype + "_" + startTime + "_" + mContext.getString(R.string.autoSaveFileName);
					File captureFile = new File(saveLoadGamesDir, formatFileName(filenameKey) + "_screenshot.png");
					filenameKey = id + "_" + gametype + "_" + startTime + "_" + mContext.getResources().getString(R.string.autoSaveFileName);
					File saveTXTfile = new File(saveLoadGamesDir, formatFileName(filenameKey) + "_msg.txt");
					
					filenameKey = id + "_" + gametype + "_" + mContext.getString(R.string.autoSaveFileName);
					File captureFile2 = new File(saveLoadGamesDir, filenameKey + "_screenshot.png");
					filenameKey = id + "_" + gametype + "_" + mContext.getResources().getString(R.string.autoSaveFileName);
					File saveTXTfile2 = new File(saveLoadGamesDir, filenameKey + "_msg.txt");
					
					filenameKey = id + "_" + gametype + "_" + email + "_" + startTime + "_" + mContext.getString(R.string.autoSaveFileName);
					File captureFile3 = new File(saveLoadGamesDir, formatFileName(filenameKey) + "_screenshot.png");
					filenameKey = id + "_" + gametype + "_" + email + "_" + startTime + "_" + mContext.getResources().getString(R.string.autoSaveFileName);
					File saveTXTfile3 = new File(saveLoadGamesDir, formatFileName(filenameKey) + "_msg.txt");
					
					deleteAutoSaveFile(captureFile.getAbsolutePath());
					deleteAutoSaveFile(saveTXTfile.getAbsolutePath());

					deleteAutoSaveFile(captureFile2.getAbsolutePath());
					deleteAutoSaveFile(saveTXTfile2.getAbsolutePath());

					deleteAutoSaveFile(captureFile3.getAbsolutePath());
					deleteAutoSaveFile(saveTXTfile3.getAbsolutePath());

					deleteAutoSaveFile(sgfFileName);

					// Same upload and error handling as the other branches.
					trashGame(id, myByName, byName, gametype, aGameIndex, game_status, startTime, sgfFileName, saveTXTfile3.getName());

					mDBOpenHelper.open();

					mDBOpenHelper.deleteColumnPlayerList_Id(_endGame_LetestArrayList.get(position)._id);
					mDBOpenHelper.deleteColumnPlayerListGameData_Id(_endGame_LetestArrayList.get(position)._id);
					mDBOpenHelper.deleteColumnPlayerSendMailMSG_ID(_endGame_LetestArrayList.get(position)._id);

					mDBOpenHelper.close();

					_endGame_LetestArrayList.clear();
					// Sorts again and reverses, so the remaining items keep the newest-first
					// order.
					doWhileCursorToArray(_endGame_LetestArrayList, ID_LETEST_AND_PAST, LIST_TYPE_LETEST);

					_endGame_LetestAdapter.setArrayList(_endGame_LetestArrayList, ID_LETEST_AND_PAST);

					_endGame_LetestAdapter.notifyDataSetChanged();

					Toast.makeText(mContext, "선택하신 대국이 정상적으로 삭제 되었습니다.", Toast.LENGTH_LONG).show();
					dialog.dismiss();
				}
			});
			endGameDataPop.setNegativeButton(mResource.getString(R.string.confirm_text), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			endGameDataPop.create(0).show();

		} else if (aViewId == R.id.endGamePastListView) {

			// Past-list branch. It reloads with kind 3 and LIST_TYPE_PAST, so the list stays
			// oldest first after a delete.
			int gaigaMode = _endGame_PastArrayList.get(position)._geiga_mode;
			String endGameTime = _endGame_PastArrayList.get(position)._end_game_time;
			int winGame = _endGame_PastArrayList.get(position)._end_win_game;

			String endGame = popup_msg + 
					((gaigaMode == 4) ? (winGame == 2 ? resignation_win : resignation_lose) : ( (gaigaMode == 5) ? (winGame == 2 ? time_win : time_lose) : (winGame == 2 ? geiga_win : geiga_lose) )) + 
					"\n" + end_time + endGameTime;

			BlueCustomDialog.Builder endGameDataPop = new BlueCustomDialog.Builder(EmailGo_PreviewPage.this);
			endGameDataPop.setTitle(popup_title);
			endGameDataPop.setMessage(endGame);
			endGameDataPop.setPositiveButton("삭제",
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {

					// Read again by position when the confirm button is pressed.
					int id = _endGame_PastArrayList.get(position)._id;
					String email = _endGame_PastArrayList.get(position)._email;
					String byName = _endGame_PastArrayList.get(position)._byname;
					String aGameIndex = _endGame_PastArrayList.get(position)._agame_index;
					int game_status = _endGame_PastArrayList.get(position)._game_status;
					String gametype = _endGame_PastArrayList.get(position)._gametype;
					String startTime = _endGame_PastArrayList.get(position)._start_mail_time;
					String sgfFileName = _endGame_PastArrayList.get(position)._sgfFilePath;

					// 선택된 아이템에 저장된 파일이 있을 경우, 그 파일 삭제하는 부분
					String filenameKey = id + "_" + gametype + "_" + startTime + "_" + mContext.getString(R.string.autoSaveFileName);
					File captureFile = new File(saveLoadGamesDir, formatFileName(filenameKey) + "_screenshot.png");
					filenameKey = id + "_" + gametype + "_" + startTime + "_" + mContext.getResources().getString(R.string.autoSaveFileName);
					File saveTXTfile = new File(saveLoadGamesDir, formatFileName(filenameKey) + "_msg.txt");
					
					filenameKey = id + "_" + gametype + "_" + mContext.getString(R.string.autoSaveFileName);
					File captureFile2 = new File(saveLoadGamesDir, filenameKey + "_screenshot.png");
					filenameKey = id + "_" + gametype + "_" + mContext.getResources().getString(R.string.autoSaveFileName);
					File saveTXTfile2 = new File(saveLoadGamesDir, filenameKey + "_msg.txt");
					
					filenameKey = id + "_" + gametype + "_" + email + "_" + startTime + "_" + mContext.getString(R.string.autoSaveFileName);
					File captureFile3 = new File(saveLoadGamesDir, formatFileName(filenameKey) + "_screenshot.png");
					filenameKey = id + "_" + gametype + "_" + email + "_" + startTime + "_" + mContext.getResources().getString(R.string.autoSaveFileName);
					File saveTXTfile3 = new File(saveLoadGamesDir, formatFileName(filenameKey) + "_msg.txt");
					
					deleteAutoSaveFile(captureFile.getAbsolutePath());
					deleteAutoSaveFile(saveTXTfile.getAbsolutePath());

					deleteAutoSaveFile(captureFile2.getAbsolutePath());
					deleteAutoSaveFile(saveTXTfile2.getAbsolutePath());

					deleteAutoSaveFile(captureFile3.getAbsolutePath());
					deleteAutoSaveFile(saveTXTfile3.getAbsolutePath());

					deleteAutoSaveFile(sgfFileName);

					trashGame(id, myByName, byName, gametype, aGameIndex, game_status, startTime, sgfFileName, saveTXTfile3.getName());

					mDBOpenHelper.open();

					mDBOpenHelper.deleteColumnPlayerList_Id(_endGame_PastArrayList.get(position)._id);
					mDBOpenHelper.deleteColumnPlayerListGameData_Id(_endGame_PastArrayList.get(position)._id);
					mDBOpenHelper.deleteColumnPlayerSendMailMSG_ID(_endGame_PastArrayList.get(position)._id);

					mDBOpenHelper.close();

					_endGame_PastArrayList.clear();
					// The rebuilt list is sorted ascending again before the adapter gets it.
					doWhileCursorToArray(_endGame_PastArrayList, ID_LETEST_AND_PAST, LIST_TYPE_PAST);

					_endGame_PastAdapter.setArrayList(_endGame_PastArrayList, ID_LETEST_AND_PAST);

					_endGame_PastAdapter.notifyDataSetChanged();

					Toast.makeText(mContext, "선택하신 대국이 정상적으로 삭제 되었습니다.", Toast.LENGTH_LONG).show();
					dialog.dismiss();
				}
			});
			endGameDataPop.setNegativeButton(mResource.getString(R.string.confirm_text), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			endGameDataPop.create(0).show();

		}

	}

	/**
	 * Replaces each space, dot, slash, colon, asterisk, question mark, double quote, angle
	 * bracket, pipe and backslash with an underscore. For example, "a b:c.d" becomes "a_b_c_d".
	 * The method is static and has no side effects.
	 */
	private static String formatFileName(String pFileName) {
		return pFileName.replaceAll("[ ./:*?\"<>|\\\\]", "_");
	}

	/**
	 * Logs each item's end time under a header chosen by pInt: the ascending header for 0 and the
	 * descending header for any other value. The list is left unchanged.
	 */
	private void dateShow(List<InfoClass> pList, int pInt) {

		if( pInt == 0 ) {
			// 오름차순
			System.out.println("=================== 오름차순 ===================");

			// Prints one line per item in the list's current order, so the log shows the result of
			// the sort.
			for(InfoClass obj : pList) {
				System.out.println(obj._end_game_time + " => " + obj._end_game_time);
			}
		} else {
			// 내림차순
			System.out.println("=================== 내림차순 ===================");

			for(InfoClass obj : pList) {
				System.out.println(obj._end_game_time + " => " + obj._end_game_time);
			}
		}
	}

	@Override
	protected int getContentViewId() {
		// Gives the base activity the id of this screen's root layout.
		return R.id.endGameListLayout;
	}

	/**
	 * Sends one record describing the deleted game to the server and logs the outcome. The nine
	 * parameters go into one JSON object inside a one-element array. The HTTP call, the result
	 * parsing and every exception stay inside this method, so it never reports failure to its
	 * caller.
	 */
	public void trashGame(int id, String myByName, String by_name, String gametype, 
			String aGameIndex, int game_status, String startTime, String sgfFileName, String txtFileName) { 

		// The array is uploaded even if a put fails; a failure before jsonArray.put leaves it
		// empty, and the empty array is still sent.
		JSONArray jsonArray = new JSONArray();
		try { 
			JSONObject jObj = new JSONObject();   jObj.put("_id", id); 
			jObj.put("myByName", myByName); 
			jObj.put("by_name", by_name); 
			jObj.put("game_type", gametype); 
			jObj.put("agame_index", aGameIndex);  
			jObj.put("game_status", game_status);  
			jObj.put("start_mail_time", startTime);  
			jObj.put("sgf_file_name", sgfFileName);  
			jObj.put("txt_file_name", txtFileName);  
			jsonArray.put(jObj);
		} catch(Exception e){ e.printStackTrace(); } 

		// A new connection object is created for each call and given the record before connecting.
		HttpServerConnectJson httpServerConnectJson = new HttpServerConnectJson(getApplicationContext()); 
		httpServerConnectJson.inputTrashGameListRecord(jsonArray); 

		try { 
			// Connects first, then reads the response text and extracts ProcResult as an int and
			// ProcDest as a string.
			httpServerConnectJson.connectTrashGameListUploadRecord();
			HttpResultXMLParse httpResultXMLParse = new HttpResultXMLParse();
			String getTrashGameListUploadRecordResultStr = httpServerConnectJson.getTrashGameListUploadRecordResult();
			int isConnectResult = httpResultXMLParse.getXMLTagValueFromInt(getTrashGameListUploadRecordResultStr, "ProcResult");
			String isConnectDest = httpResultXMLParse.getXMLTagValueFromString(getTrashGameListUploadRecordResultStr, "ProcDest"); 

			// A ProcResult of 1 is treated as success and prints ProcDest. Any other value prints
			// a failure line.
			if(isConnectResult == 1){ 
				System.out.println(isConnectDest); 

			} else { 
				System.out.println("Trash remove failed!!"); 
			} 

		} catch(Exception e) { e.printStackTrace(); }

	}
	
	/**
	 * Deletes the file at the given path if it exists. Null, empty and the text "null", which is
	 * what Java produces when a null is concatenated into a string, are skipped before any File is
	 * built.
	 */
	private void deleteAutoSaveFile(String pAutoSavePathFileName) {
		if( pAutoSavePathFileName != null && !pAutoSavePathFileName.equals("") && !pAutoSavePathFileName.equals("null")) {
			final String autoSavePathFileName = pAutoSavePathFileName;
			File autoSaveFile = new File(autoSavePathFileName);
			// The return value of delete is not checked, so a file that can't be removed stays
			// without notice.
			if(autoSaveFile.exists()) {
				// Locks on the path string object passed in for the duration of the delete.
				synchronized (autoSavePathFileName) {
					autoSaveFile.delete();
				}
			}
		}
	}
}
