/*
 * Binds a list of InfoClass rows to list-item views for a game list screen, in one of six modes
 * chosen by an id. Four game-list modes share one row layout, and two favourites modes share
 * another. getView takes each row's ViewHolder from the view tag, then fills in the status text,
 * country flag, stone-colour badge, comment icon and screenshot button, and keeps weak references
 * to the bound child views so recycle() can later hand them to RecycleUtils_ListView. Tapping a
 * screenshot reads the row index from the button's tag, reads the user's own record through
 * DBOpenHelper, computes the time left before the game's limit through timeOverGameAnalysor and
 * totalSec, and starts PreviewGameMainActivity with the row's data before finishing the hosting
 * activity. The remaining-time text travels from totalSec to onClick through the shared
 * mRemainingTime field, so those calls must run in that order.
 */
package com.welvenor.bririvo.LayOut.ListAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvenor.bririvo.DataBase.DBOpenHelper;
import com.welvenor.bririvo.LayOut.EmailGo_MainGameListPage;
import com.welvenor.bririvo.PreviewBoard.PreviewGameMainActivity;
import com.welvenor.bririvo.R;
import com.welvenor.bririvo.BririVo;
import com.welvenor.bririvo.Util.InfoClass;
import com.welvenor.bririvo.Util.PlayerConst;
import com.welvenor.bririvo.Util.RecycleUtils_ListView;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Serves both as the ListView adapter and as the click listener for every screenshot button it
 * binds, so onClick reads the same infoList that getView used to bind the button.
 */
public class EmailGo_MainTabListAdapter extends BaseAdapter implements View.OnClickListener{
	
	/**
	 * Backing rows, read by position in getView, getItem and onClick, and replaced as a whole by
	 * setArrayList; a screenshot's position tag indexes whatever list is current when the tap
	 * arrives.
	 */
	private ArrayList<InfoClass> infoList;
	/**
	 * Hosting screen, cast from the constructor's Context; its typeface, resources, context and
	 * alarm flag are read directly, and passing any other kind of Context makes the constructor
	 * throw ClassCastException.
	 */
	private EmailGo_MainGameListPage mActivity;
	private LayoutInflater inflater;
	/**
	 * Mode codes compared against id in getView: 1 and 3 number rows from one, 2 and 4 number from
	 * zero and grey the text, and 5 and 6 use the favourites layout.
	 */
	private final int GEN_LIST 				= 1;
	private final int GEN_FULL_LIST 		= 2;
	private final int COA_LIST 				= 3;
	private final int COA_FULL_LIST 		= 4;
	private final int GEN_FAVOIT_LIST 		= 5;
	private final int COA_FAVOIT_LIST 		= 6;
	
	/**
	 * Holder of the row being bound; getView reassigns it on every call, so its contents describe
	 * only the row of the latest call.
	 */
	public ViewHolder viewHolder;
	/**
	 * Parses both the stored send time and the current time in timeOverGameAnalysor, using the
	 * BririVo.formats[3] pattern with Locale.KOREA for each.
	 */
	SimpleDateFormat mSimpleDateFormat;
	/**
	 * Current mode, one of the constants above; set at construction and replaced by setArrayList.
	 */
	private int id;
	/**
	 * Last remaining-time text built by totalSec, such as '2일 7시간 33분'; onClick reads it right
	 * after timeOverGameAnalysor refreshes it.
	 */
	public String mRemainingTime;
	
	/**
	 * Takes the host screen, the rows to show and the mode code; no views are built until getView
	 * runs.
	 */
	public EmailGo_MainTabListAdapter(Context activity, ArrayList<InfoClass> array , int id){
		mActivity 		= (EmailGo_MainGameListPage)activity;
		// One inflater from the host is reused for every new row in every mode.
		inflater 		= LayoutInflater.from(mActivity);
		mSimpleDateFormat	= new SimpleDateFormat(BririVo.formats[3], Locale.KOREA);
		Date now 		= new Date();
		infoList		= array;
		
		// The field still holds its default 0 when the constructor runs, so the argument is always
		// stored here.
		if(this.id == 0) this.id = id;
	}
	
	/**
	 * Caches a row's child views so findViewById runs only when a row is inflated; it is kept in
	 * the row view's tag. In the favourites modes only country, nicname, prof and level are
	 * filled.
	 */
	protected class ViewHolder
	{
		TextView		row_index;
		TextView 		impartationText;
		TextView 		nicname;
		TextView 		level;
		TextView 		prof;
		TextView 		movecount;
		ImageView 		commentImg;
		ImageView		country;
		ImageButton		screenshot;
		TextView		nullText;
		int 			position;
	}
	
	/**
	 * Passes each remembered child view to RecycleUtils_ListView.recursiveRecycle, and returns at
	 * once when getView has recorded nothing yet.
	 */
	public void recycle(){
		if(mRecycleList == null || mRecycleList.size() == 0){
			return;
		}else{
			for(WeakReference<View> ref : mRecycleList){
				RecycleUtils_ListView.recursiveRecycle(ref.get());
			}
		}
    }
	
	/**
	 * Weak references to child views bound by getView; each call appends three to ten entries,
	 * reused views included, and no method here removes any.
	 */
	private List<WeakReference<View>> mRecycleList = new ArrayList<WeakReference<View>>();
	
	@Override
	public int getCount() {
		// Counts every row, placeholder rows flagged _isNullText included.
		return infoList.size();
	}
	
	@Override
	public Object getItem(int position) {
		// Returns the InfoClass at that position; callers cast it back.
		return infoList.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// The position doubles as the id, since rows carry no separate id here.
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView( int position, View convertView, ViewGroup parent) {
		View v = convertView;
		// The app's current locale is handed to PlayerConst, which turns the raw level and prof
		// values into display text.
		Locale currentLocale = mActivity.getApplicationContext().getResources().getConfiguration().locale;
		
		// A new PlayerConst per call; its setters and getters are used as pairs below for this row
		// only.
		PlayerConst playerConst = new PlayerConst(mActivity.getApplicationContext(), currentLocale);

		// Mode 2: inflates or reuses the game row, switches between placeholder and data views,
		// then fills the data views with a zero-based index and grey text.
		if(id == GEN_FULL_LIST)
		{
			// A null convertView means the list has no row to reuse, so one is inflated and its
			// children cached in a new ViewHolder.
			if(v == null)
			{
				viewHolder 	= new ViewHolder();
				// With no parent passed, the layout root's layout_ attributes are not applied; the
				// ListView supplies the row's layout parameters.
				v 			= inflater.inflate(R.layout.row_main_tab_page_game_list, null);
				
				viewHolder.row_index		= (TextView)v.findViewById(R.id.start_list_row_index);
				viewHolder.impartationText	= (TextView)v.findViewById(R.id.start_impartation_textView);
				viewHolder.level			= (TextView)v.findViewById(R.id.start_greade);
				viewHolder.prof				= (TextView)v.findViewById(R.id.start_prof);
				viewHolder.movecount 		= (TextView)v.findViewById(R.id.start_movecount_textView);
				viewHolder.country			= (ImageView)v.findViewById(R.id.start_country);
				viewHolder.commentImg		= (ImageView)v.findViewById(R.id.start_comment_image);
				viewHolder.nicname			= (TextView)v.findViewById(R.id.start_nicname);
				viewHolder.screenshot		= (ImageButton)v.findViewById(R.id.board_screenshot);
				viewHolder.nullText			= (TextView)v.findViewById(R.id.start_null_text);

				// Defaults for a new row: empty status text and the country_kr image, which stay
				// until the binding below replaces them.
				viewHolder.impartationText.setText("");
				viewHolder.country.setImageResource(R.drawable.country_kr);
				
				// Every text child gets the host's typeface once, at creation; a reused row keeps
				// it.
				viewHolder.nullText.setTypeface(mActivity.mTypefase);
				viewHolder.row_index.setTypeface(mActivity.mTypefase);
				viewHolder.impartationText.setTypeface(mActivity.mTypefase);
				viewHolder.nicname.setTypeface(mActivity.mTypefase);
				viewHolder.level.setTypeface(mActivity.mTypefase);
				viewHolder.prof.setTypeface(mActivity.mTypefase);
				viewHolder.movecount.setTypeface(mActivity.mTypefase);
				
				// A placeholder row shows only nullText with its message; 0 and 8 are the values
				// of View.VISIBLE and View.GONE.
				if(infoList.get(position)._isNullText)
				{
					viewHolder.nullText.setVisibility(0);
					viewHolder.nullText.setText(infoList.get(position)._dataNull_MSG_Text);
					viewHolder.nullText.setTextColor(Color.GRAY);
					viewHolder.row_index.setVisibility(8);
					viewHolder.impartationText.setVisibility(8);
					viewHolder.nicname.setVisibility(8);
					viewHolder.level.setVisibility(8);
					viewHolder.prof.setVisibility(8);
					viewHolder.movecount.setVisibility(8);
					viewHolder.country.setVisibility(8);
					viewHolder.commentImg.setVisibility(8);
					viewHolder.screenshot.setVisibility(8);
				}else{
					// A data row hides nullText and shows the rest; commentImg starts hidden and
					// is shown further down only when the row has a comment.
					viewHolder.nullText.setVisibility(8);
					viewHolder.row_index.setVisibility(0);
					viewHolder.impartationText.setVisibility(0);
					viewHolder.nicname.setVisibility(0);
					viewHolder.level.setVisibility(0);
					viewHolder.prof.setVisibility(0);
					viewHolder.movecount.setVisibility(0);
					viewHolder.country.setVisibility(0);
					viewHolder.commentImg.setVisibility(8);
					viewHolder.screenshot.setVisibility(0);
				}
				// The tag lets the reuse branch find the children without searching again.
				v.setTag(viewHolder);
			}else
			{
				// Reused row: the holder comes from the tag, and every visibility is set again
				// because the row last shown in this view may have been the other kind.
				viewHolder = (ViewHolder)v.getTag();
				
				if(infoList.get(position)._isNullText)
				{
					viewHolder.nullText.setVisibility(0);
					viewHolder.nullText.setText(infoList.get(position)._dataNull_MSG_Text);
					viewHolder.row_index.setVisibility(8);
					viewHolder.impartationText.setVisibility(8);
					viewHolder.nicname.setVisibility(8);
					viewHolder.level.setVisibility(8);
					viewHolder.prof.setVisibility(8);
					viewHolder.movecount.setVisibility(8);
					viewHolder.country.setVisibility(8);
					viewHolder.commentImg.setVisibility(8);
					viewHolder.screenshot.setVisibility(8);
				}else{
					viewHolder.nullText.setVisibility(8);
					viewHolder.row_index.setVisibility(0);
					viewHolder.impartationText.setVisibility(0);
					viewHolder.nicname.setVisibility(0);
					viewHolder.level.setVisibility(0);
					viewHolder.prof.setVisibility(0);
					viewHolder.movecount.setVisibility(0);
					viewHolder.country.setVisibility(0);
					viewHolder.commentImg.setVisibility(8);
					viewHolder.screenshot.setVisibility(0);
				}
			}
			
			// Placeholder rows stop here; only data rows get their fields filled.
			if(!infoList.get(position)._isNullText)
			{
				// Zero-based in this mode, so the first row shows 0.
				viewHolder.row_index.setText(String.valueOf(position));
				viewHolder.row_index.setTextColor(Color.GRAY);

				/***********************************************************
				 * 진행 상태 표시
				 */
				if(infoList.get(position)._status == 3 && infoList.get(position)._is_send == 0)	{ //시작  (보낼때)
					// Status text and colour: 3 and 4 also test _is_send (0 picks the starting
					// text, 1 the sending text, all yellow), 7 the end-waiting text, 1 waiting and
					// 2 ok, all orange, 0 off in white, and 6 a red refusal text chosen by whether
					// _gametype is exactly "PNE".
					viewHolder.impartationText.setText(mActivity.mResources.getString(R.string.listbox_page_item_text_play_game_impartationText_starting_snd));
					viewHolder.impartationText.setTextColor(mActivity.mResources.getColor(R.color.Color_Yellow));
				}else if(infoList.get(position)._status == 3 && infoList.get(position)._is_send == 1){//시작  (대기중)
					viewHolder.impartationText.setText(mActivity.mResources.getString(R.string.listbox_page_item_text_play_game_impartationText_sending));
					viewHolder.impartationText.setTextColor(mActivity.mResources.getColor(R.color.Color_Yellow));
				}else if(infoList.get(position)._status == 4 && infoList.get(position)._is_send == 0)	{//시작 
					viewHolder.impartationText.setText(mActivity.mResources.getString(R.string.listbox_page_item_text_play_game_impartationText_starting_rcv));
					viewHolder.impartationText.setTextColor(mActivity.mResources.getColor(R.color.Color_Yellow));
				}else if(infoList.get(position)._status == 4 && infoList.get(position)._is_send == 1){//시작  (대기중)
					viewHolder.impartationText.setText(mActivity.mResources.getString(R.string.listbox_page_item_text_play_game_impartationText_sending));
					viewHolder.impartationText.setTextColor(mActivity.mResources.getColor(R.color.Color_Yellow));
				}else if(infoList.get(position)._status == 7)	{		//종국 대기
					viewHolder.impartationText.setText(mActivity.mResources.getString(R.string.listbox_page_item_text_play_game_impartationText_endgamewaiting));
					viewHolder.impartationText.setTextColor(mActivity.mResources.getColor(R.color.Color_Orange));
				}else if(infoList.get(position)._status == 0){
					viewHolder.impartationText.setText(mActivity.mResources.getString(R.string.listbox_page_item_text_play_game_impartationText_off));
					viewHolder.impartationText.setTextColor(mActivity.mResources.getColor(R.color.Color_White));
				}else if(infoList.get(position)._status == 1){
					viewHolder.impartationText.setText(mActivity.mResources.getString(R.string.listbox_page_item_text_play_game_impartationText_waiting));
					viewHolder.impartationText.setTextColor(mActivity.mResources.getColor(R.color.Color_Orange));
				}else if(infoList.get(position)._status == 2){
					viewHolder.impartationText.setText(mActivity.mResources.getString(R.string.listbox_page_item_text_play_game_impartationText_ok));
					viewHolder.impartationText.setTextColor(mActivity.mResources.getColor(R.color.Color_Orange));
				}else if(infoList.get(position)._status == 6){
					if(infoList.get(position)._gametype.equals("PNE")){
						viewHolder.impartationText.setText(mActivity.mResources.getString(R.string.main_tab_item_text_request_game_impartationText_refusal_PNE));
						viewHolder.impartationText.setTextColor(mActivity.mResources.getColor(R.color.Color_Red));
					}
					else{
						viewHolder.impartationText.setText(mActivity.mResources.getString(R.string.main_tab_item_text_request_game_impartationText_refusal_AHE));
						viewHolder.impartationText.setTextColor(mActivity.mResources.getColor(R.color.Color_Red));
					}
				}
		
				/***********************************************************
				 * Flag
				 */
				if(infoList.get(position)._country.equals(mActivity.getApplicationContext().getResources().getString(R.string.country_list_item_korea))){
					// The row's _country is compared with the localized country names, so it must
					// hold the same text as those string resources in the current language; when
					// none match, the image already on the row stays.
					viewHolder.country.setImageResource(R.drawable.country_kr);
				}else 
				if(infoList.get(position)._country.equals(mActivity.getApplicationContext().getResources().getString(R.string.country_list_item_usa))){
					viewHolder.country.setImageResource(R.drawable.country_us);
				}else 
				if(infoList.get(position)._country.equals(mActivity.getApplicationContext().getResources().getString(R.string.country_list_item_uk))){
					viewHolder.country.setImageResource(R.drawable.country_uk);
				}else 
				if(infoList.get(position)._country.equals(mActivity.getApplicationContext().getResources().getString(R.string.country_list_item_china))){
					viewHolder.country.setImageResource(R.drawable.country_ch);
				}else 
				if(infoList.get(position)._country.equals(mActivity.getApplicationContext().getResources().getString(R.string.country_list_item_japan))){
					viewHolder.country.setImageResource(R.drawable.country_jp);
				}else 
				if(infoList.get(position)._country.equals(mActivity.getApplicationContext().getResources().getString(R.string.country_list_item_taiwan))){
					viewHolder.country.setImageResource(R.drawable.country_tw);
				}else 
				if(infoList.get(position)._country.equals(mActivity.getApplicationContext().getResources().getString(R.string.country_list_item_Other))){
					viewHolder.country.setImageResource(R.drawable.country_other);
				}
				
				/*********************************************************
				 * 돌 색의 따라 배경 만들기
				 */
				if(infoList.get(position)._stone_color.equals("Black"))
				{
					// The move-count badge is drawn as a stone of the row's colour: exactly
					// "Black" gives a black stone with white text, and any other value gives a
					// white stone with black text.
					viewHolder.movecount.setBackgroundResource(R.drawable.common_list_black_stone);
					viewHolder.movecount.setTextColor(Color.WHITE);
				}else
				{
					viewHolder.movecount.setBackgroundResource(R.drawable.common_list_white_stone);
					viewHolder.movecount.setTextColor(Color.BLACK);
				}
			
				// 코멘트가 있으면 코멘트 아이콘 표시
				if(infoList.get(position)._comment != null && !infoList.get(position)._comment.equals(""))
				{
					// The comment icon shows only for a non-null, non-empty _comment, reversing
					// the GONE set above.
					viewHolder.commentImg.setVisibility(View.VISIBLE);
				}else
				{
					viewHolder.commentImg.setVisibility(View.GONE);
				}
				
				// The raw prof and level go into PlayerConst first, and the display strings are
				// read back from it a few lines below.
				playerConst.setReturnConvertProf(infoList.get(position)._prof);
				playerConst.setReturnConvertLevel(infoList.get(position)._level);
				
				viewHolder.nicname.setText(infoList.get(position)._byname);
				viewHolder.nicname.setTextColor(Color.GRAY);
				viewHolder.level.setText(playerConst.getRetrnConvertLevel());
				viewHolder.level.setTextColor(Color.GRAY);
				viewHolder.prof.setText(playerConst.getReturnConvertProf());
				viewHolder.prof.setTextColor(Color.GRAY);
				// The total move count shown as a plain number on the stone badge.
				viewHolder.movecount.setText(String.valueOf(infoList.get(position)._move_count));
				
				if(infoList.get(position)._captureFilePath != null){
					// Only rows with a capture path get an image and a listener; the Integer
					// position tag is how onClick finds the row.
					viewHolder.screenshot.setBackgroundDrawable(loadImage(infoList.get(position)._captureFilePath));
					viewHolder.screenshot.setTag(position);
					// A non-focusable button leaves focus with the list row, so the row can still
					// take item clicks.
					viewHolder.screenshot.setFocusable(false);
					viewHolder.screenshot.setOnClickListener(this);
				}
			}
			
			// Records this row's child views for recycle(); weak references do not keep the views
			// reachable.
			ArrayList<View> views = new ArrayList<View>();
			views.add(viewHolder.row_index);
			views.add(viewHolder.impartationText);
			views.add(viewHolder.nicname);
			views.add(viewHolder.level);
			views.add(viewHolder.prof);
			views.add(viewHolder.movecount);
			views.add(viewHolder.country);
			views.add(viewHolder.commentImg);
			views.add(viewHolder.screenshot);
			views.add(viewHolder.nullText);
			viewHolder.nullText			= (TextView)v.findViewById(R.id.start_null_text);
			
			for(View view: views){
				WeakReference<View> inputView = new WeakReference<View>(view);
				mRecycleList.add(inputView);
			}
		}else
		if(id == COA_FULL_LIST)
		{
			// Mode 4 repeats the mode 2 binding step for step, so a change to one normally needs
			// the same change in the other.
			if(v == null)
			{
				viewHolder 	= new ViewHolder();
				// Same game-row layout as modes 1 to 3, so rows can be reused across these four
				// modes.
				v 			= inflater.inflate(R.layout.row_main_tab_page_game_list, null);
				
				viewHolder.row_index		= (TextView)v.findViewById(R.id.start_list_row_index);
				viewHolder.impartationText	= (TextView)v.findViewById(R.id.start_impartation_textView);
				viewHolder.level			= (TextView)v.findViewById(R.id.start_greade);
				viewHolder.prof				= (TextView)v.findViewById(R.id.start_prof);
				viewHolder.movecount 		= (TextView)v.findViewById(R.id.start_movecount_textView);
				viewHolder.country			= (ImageView)v.findViewById(R.id.start_country);
				viewHolder.commentImg		= (ImageView)v.findViewById(R.id.start_comment_image);
				viewHolder.nicname			= (TextView)v.findViewById(R.id.start_nicname);
				viewHolder.screenshot		= (ImageButton)v.findViewById(R.id.board_screenshot);
				viewHolder.nullText			= (TextView)v.findViewById(R.id.start_null_text);

				viewHolder.impartationText.setText("");
				viewHolder.country.setImageResource(R.drawable.country_kr);
				
				viewHolder.nullText.setTypeface(mActivity.mTypefase);
				viewHolder.row_index.setTypeface(mActivity.mTypefase);
				viewHolder.impartationText.setTypeface(mActivity.mTypefase);
				viewHolder.nicname.setTypeface(mActivity.mTypefase);
				viewHolder.level.setTypeface(mActivity.mTypefase);
				viewHolder.prof.setTypeface(mActivity.mTypefase);
				viewHolder.movecount.setTypeface(mActivity.mTypefase);
				
				// Placeholder and data rows get the same visibility split as in mode 2.
				if(infoList.get(position)._isNullText)
				{
					viewHolder.nullText.setVisibility(0);
					viewHolder.nullText.setText(infoList.get(position)._dataNull_MSG_Text);
					viewHolder.nullText.setTextColor(Color.GRAY);
					viewHolder.row_index.setVisibility(8);
					viewHolder.impartationText.setVisibility(8);
					viewHolder.nicname.setVisibility(8);
					viewHolder.level.setVisibility(8);
					viewHolder.prof.setVisibility(8);
					viewHolder.movecount.setVisibility(8);
					viewHolder.country.setVisibility(8);
					viewHolder.commentImg.setVisibility(8);
					viewHolder.screenshot.setVisibility(8);
				}else{
					viewHolder.nullText.setVisibility(8);
					viewHolder.row_index.setVisibility(0);
					viewHolder.impartationText.setVisibility(0);
					viewHolder.nicname.setVisibility(0);
					viewHolder.level.setVisibility(0);
					viewHolder.prof.setVisibility(0);
					viewHolder.movecount.setVisibility(0);
					viewHolder.country.setVisibility(0);
					viewHolder.commentImg.setVisibility(8);
					viewHolder.screenshot.setVisibility(0);
				}
				v.setTag(viewHolder);
			}else
			{
				// Reused row: visibilities are reset because the previous occupant may have been a
				// placeholder.
				viewHolder = (ViewHolder)v.getTag();
				
				if(infoList.get(position)._isNullText)
				{
					viewHolder.nullText.setVisibility(0);
					viewHolder.nullText.setText(infoList.get(position)._dataNull_MSG_Text);
					viewHolder.row_index.setVisibility(8);
					viewHolder.impartationText.setVisibility(8);
					viewHolder.nicname.setVisibility(8);
					viewHolder.level.setVisibility(8);
					viewHolder.prof.setVisibility(8);
					viewHolder.movecount.setVisibility(8);
					viewHolder.country.setVisibility(8);
					viewHolder.commentImg.setVisibility(8);
					viewHolder.screenshot.setVisibility(8);
				}else{
					viewHolder.nullText.setVisibility(8);
					viewHolder.row_index.setVisibility(0);
					viewHolder.impartationText.setVisibility(0);
					viewHolder.nicname.setVisibility(0);
					viewHolder.level.setVisibility(0);
					viewHolder.prof.setVisibility(0);
					viewHolder.movecount.setVisibility(0);
					viewHolder.country.setVisibility(0);
					viewHolder.commentImg.setVisibility(8);
					viewHolder.screenshot.setVisibility(0);
				}
			}
			
			if(!infoList.get(position)._isNullText)
			{
				// Zero-based, as in mode 2.
				viewHolder.row_index.setText(String.valueOf(position));
				viewHolder.row_index.setTextColor(Color.GRAY);

				/***********************************************************
				 * 진행 상태 표시
				 */
				if(infoList.get(position)._status == 3 && infoList.get(position)._is_send == 0)	{ //시작  (보낼때)
					// Same status mapping as mode 2, checked in the same order.
					viewHolder.impartationText.setText(mActivity.mResources.getString(R.string.listbox_page_item_text_play_game_impartationText_starting_snd));
					viewHolder.impartationText.setTextColor(mActivity.mResources.getColor(R.color.Color_Yellow));
				}else 
				if(infoList.get(position)._status == 3 && infoList.get(position)._is_send == 1){//시작  (대기중)
					viewHolder.impartationText.setText(mActivity.mResources.getString(R.string.listbox_page_item_text_play_game_impartationText_sending));
					viewHolder.impartationText.setTextColor(mActivity.mResources.getColor(R.color.Color_Yellow));
				}else
				if(infoList.get(position)._status == 4 && infoList.get(position)._is_send == 0)	{//시작 
					viewHolder.impartationText.setText(mActivity.mResources.getString(R.string.listbox_page_item_text_play_game_impartationText_starting_rcv));
					viewHolder.impartationText.setTextColor(mActivity.mResources.getColor(R.color.Color_Yellow));
				}else 								//시작  (대기중)
				if(infoList.get(position)._status == 4 && infoList.get(position)._is_send == 1){
					viewHolder.impartationText.setText(mActivity.mResources.getString(R.string.listbox_page_item_text_play_game_impartationText_sending));
					viewHolder.impartationText.setTextColor(mActivity.mResources.getColor(R.color.Color_Yellow));
				}else									//종국 대기
				if(infoList.get(position)._status == 7)	{
					viewHolder.impartationText.setText(mActivity.mResources.getString(R.string.listbox_page_item_text_play_game_impartationText_endgamewaiting));
					viewHolder.impartationText.setTextColor(mActivity.mResources.getColor(R.color.Color_Orange));
				}else
				if(infoList.get(position)._status == 0){
					viewHolder.impartationText.setText(mActivity.mResources.getString(R.string.listbox_page_item_text_play_game_impartationText_off));
					viewHolder.impartationText.setTextColor(mActivity.mResources.getColor(R.color.Color_White));
				}else
				if(infoList.get(position)._status == 1){
					viewHolder.impartationText.setText(mActivity.mResources.getString(R.string.listbox_page_item_text_play_game_impartationText_waiting));
					viewHolder.impartationText.setTextColor(mActivity.mResources.getColor(R.color.Color_Orange));
				}else
				if(infoList.get(position)._status == 2){
					viewHolder.impartationText.setText(mActivity.mResources.getString(R.string.listbox_page_item_text_play_game_impartationText_ok));
					viewHolder.impartationText.setTextColor(mActivity.mResources.getColor(R.color.Color_Orange));
				}else
				if(infoList.get(position)._status == 6){
					if(infoList.get(position)._gametype.equals("PNE")){
						viewHolder.impartationText.setText(mActivity.mResources.getString(R.string.main_tab_item_text_request_game_impartationText_refusal_PNE));
						viewHolder.impartationText.setTextColor(mActivity.mResources.getColor(R.color.Color_Red));
					}
					else{
						viewHolder.impartationText.setText(mActivity.mResources.getString(R.string.main_tab_item_text_request_game_impartationText_refusal_AHE));
						viewHolder.impartationText.setTextColor(mActivity.mResources.getColor(R.color.Color_Red));
					}
				}
		
				/***********************************************************
				 * Flag
				 */
				if(infoList.get(position)._country.equals(mActivity.getApplicationContext().getResources().getString(R.string.country_list_item_korea))){
					// Flag lookup as in mode 2; an unmatched _country keeps the previous image.
					viewHolder.country.setImageResource(R.drawable.country_kr);
				}else 
				if(infoList.get(position)._country.equals(mActivity.getApplicationContext().getResources().getString(R.string.country_list_item_usa))){
					viewHolder.country.setImageResource(R.drawable.country_us);
				}else 
				if(infoList.get(position)._country.equals(mActivity.getApplicationContext().getResources().getString(R.string.country_list_item_uk))){
					viewHolder.country.setImageResource(R.drawable.country_uk);
				}else 
				if(infoList.get(position)._country.equals(mActivity.getApplicationContext().getResources().getString(R.string.country_list_item_china))){
					viewHolder.country.setImageResource(R.drawable.country_ch);
				}else 
				if(infoList.get(position)._country.equals(mActivity.getApplicationContext().getResources().getString(R.string.country_list_item_japan))){
					viewHolder.country.setImageResource(R.drawable.country_jp);
				}else 
				if(infoList.get(position)._country.equals(mActivity.getApplicationContext().getResources().getString(R.string.country_list_item_taiwan))){
					viewHolder.country.setImageResource(R.drawable.country_tw);
				}else 
				if(infoList.get(position)._country.equals(mActivity.getApplicationContext().getResources().getString(R.string.country_list_item_Other))){
					viewHolder.country.setImageResource(R.drawable.country_other);
				}
				
				/*********************************************************
				 * 돌 색의 따라 배경 만들기
				 */
				if(infoList.get(position)._stone_color.equals("Black"))
				{
					// Black stone for exactly "Black", white stone otherwise.
					viewHolder.movecount.setBackgroundResource(R.drawable.common_list_black_stone);
					viewHolder.movecount.setTextColor(Color.WHITE);
				}else
				{
					viewHolder.movecount.setBackgroundResource(R.drawable.common_list_white_stone);
					viewHolder.movecount.setTextColor(Color.BLACK);
				}
			
				// 코멘트가 있으면 코멘트 아이콘 표시
				if(infoList.get(position)._comment != null && !infoList.get(position)._comment.equals(""))
				{
					viewHolder.commentImg.setVisibility(View.VISIBLE);
				}else
				{
					viewHolder.commentImg.setVisibility(View.GONE);
				}
				
				// PlayerConst is fed the raw prof and level before its converted strings are read.
				playerConst.setReturnConvertProf(infoList.get(position)._prof);
				playerConst.setReturnConvertLevel(infoList.get(position)._level);
				
				viewHolder.nicname.setText(infoList.get(position)._byname);
				viewHolder.nicname.setTextColor(Color.GRAY);
				viewHolder.level.setText(playerConst.getRetrnConvertLevel());
				viewHolder.level.setTextColor(Color.GRAY);
				viewHolder.prof.setText(playerConst.getReturnConvertProf());
				viewHolder.prof.setTextColor(Color.GRAY);
				viewHolder.movecount.setText(String.valueOf(infoList.get(position)._move_count));
				
				if(infoList.get(position)._captureFilePath != null){
					// Screenshot only for rows with a capture path; the position tag drives
					// onClick.
					viewHolder.screenshot.setBackgroundDrawable(loadImage(infoList.get(position)._captureFilePath));
					viewHolder.screenshot.setTag(position);
					viewHolder.screenshot.setFocusable(false);
					viewHolder.screenshot.setOnClickListener(this);
				}
			}
			
			// Ten child views recorded for recycle(), as in mode 2.
			ArrayList<View> views = new ArrayList<View>();
			views.add(viewHolder.row_index);
			views.add(viewHolder.impartationText);
			views.add(viewHolder.nicname);
			views.add(viewHolder.level);
			views.add(viewHolder.prof);
			views.add(viewHolder.movecount);
			views.add(viewHolder.country);
			views.add(viewHolder.commentImg);
			views.add(viewHolder.screenshot);
			views.add(viewHolder.nullText);
			viewHolder.nullText			= (TextView)v.findViewById(R.id.start_null_text);

			for(View view: views){
				WeakReference<View> inputView = new WeakReference<View>(view);
				mRecycleList.add(inputView);
			}
		}else
		if(id == GEN_LIST)
		{
			// Mode 1: prints the position, then binds like mode 2 but numbers rows from one and
			// sets no text colours, so those come from the layout.
			System.out.println("착수의 Position : "+position);
			if(v == null)
			{
				viewHolder			= new ViewHolder();
				// Same layout as mode 2.
				v					= inflater.inflate(R.layout.row_main_tab_page_game_list, null);
				viewHolder.row_index		= (TextView)v.findViewById(R.id.start_list_row_index);
				viewHolder.impartationText	= (TextView)v.findViewById(R.id.start_impartation_textView);
				viewHolder.level			= (TextView)v.findViewById(R.id.start_greade);
				viewHolder.prof				= (TextView)v.findViewById(R.id.start_prof);
				viewHolder.movecount 		= (TextView)v.findViewById(R.id.start_movecount_textView);
				viewHolder.country			= (ImageView)v.findViewById(R.id.start_country);
				viewHolder.commentImg		= (ImageView)v.findViewById(R.id.start_comment_image);
				viewHolder.nicname			= (TextView)v.findViewById(R.id.start_nicname);
				viewHolder.screenshot		= (ImageButton)v.findViewById(R.id.board_screenshot);
				viewHolder.nullText			= (TextView)v.findViewById(R.id.start_null_text);
				
				viewHolder.impartationText.setText("");
				viewHolder.country.setImageResource(R.drawable.country_kr);
				
				viewHolder.nullText.setTypeface(mActivity.mTypefase);
				viewHolder.row_index.setTypeface(mActivity.mTypefase);
				viewHolder.impartationText.setTypeface(mActivity.mTypefase);
				viewHolder.nicname.setTypeface(mActivity.mTypefase);
				viewHolder.level.setTypeface(mActivity.mTypefase);
				viewHolder.prof.setTypeface(mActivity.mTypefase);
				viewHolder.movecount.setTypeface(mActivity.mTypefase);
				
				// Unlike modes 2 and 4, the placeholder text keeps the layout's colour.
				if(infoList.get(position)._isNullText)
				{
					viewHolder.nullText.setVisibility(0);
					viewHolder.nullText.setText(infoList.get(position)._dataNull_MSG_Text);
					viewHolder.row_index.setVisibility(8);
					viewHolder.impartationText.setVisibility(8);
					viewHolder.nicname.setVisibility(8);
					viewHolder.level.setVisibility(8);
					viewHolder.prof.setVisibility(8);
					viewHolder.movecount.setVisibility(8);
					viewHolder.country.setVisibility(8);
					viewHolder.commentImg.setVisibility(8);
					viewHolder.screenshot.setVisibility(8);
				}else{
					viewHolder.nullText.setVisibility(8);
					viewHolder.row_index.setVisibility(0);
					viewHolder.impartationText.setVisibility(0);
					viewHolder.nicname.setVisibility(0);
					viewHolder.level.setVisibility(0);
					viewHolder.prof.setVisibility(0);
					viewHolder.movecount.setVisibility(0);
					viewHolder.country.setVisibility(0);
					viewHolder.commentImg.setVisibility(8);
					viewHolder.screenshot.setVisibility(0);
				}
				v.setTag(viewHolder);
			}else
			{
				// Reused row: the holder comes from the tag and visibilities are reset.
				viewHolder = (ViewHolder)v.getTag();
				
				if(infoList.get(position)._isNullText)
				{
					viewHolder.nullText.setVisibility(0);
					viewHolder.nullText.setText(infoList.get(position)._dataNull_MSG_Text);
					viewHolder.row_index.setVisibility(8);
					viewHolder.impartationText.setVisibility(8);
					viewHolder.nicname.setVisibility(8);
					viewHolder.level.setVisibility(8);
					viewHolder.prof.setVisibility(8);
					viewHolder.movecount.setVisibility(8);
					viewHolder.country.setVisibility(8);
					viewHolder.commentImg.setVisibility(8);
					viewHolder.screenshot.setVisibility(8);
				}else{
					viewHolder.nullText.setVisibility(8);
					viewHolder.row_index.setVisibility(0);
					viewHolder.impartationText.setVisibility(0);
					viewHolder.nicname.setVisibility(0);
					viewHolder.level.setVisibility(0);
					viewHolder.prof.setVisibility(0);
					viewHolder.movecount.setVisibility(0);
					viewHolder.country.setVisibility(0);
					viewHolder.commentImg.setVisibility(8);
					viewHolder.screenshot.setVisibility(0);
				}
			}
			
			if(!infoList.get(position)._isNullText)
			{
				// One-based: the first row shows 1.
				viewHolder.row_index.setText(String.valueOf(position+1));
				
				/***********************************************************
				 * 진행 상태 표시
				 */
				if(infoList.get(position)._status == 3 && infoList.get(position)._is_send == 0)	{ //시작  (보낼때)
					// Same status mapping as mode 2.
					viewHolder.impartationText.setText(mActivity.mResources.getString(R.string.listbox_page_item_text_play_game_impartationText_starting_snd));
					viewHolder.impartationText.setTextColor(mActivity.mResources.getColor(R.color.Color_Yellow));
				}else 
					if(infoList.get(position)._status == 3 && infoList.get(position)._is_send == 1){//시작  (대기중)
						viewHolder.impartationText.setText(mActivity.mResources.getString(R.string.listbox_page_item_text_play_game_impartationText_sending));
						viewHolder.impartationText.setTextColor(mActivity.mResources.getColor(R.color.Color_Yellow));
					}else
						if(infoList.get(position)._status == 4 && infoList.get(position)._is_send == 0)	{//시작 
							viewHolder.impartationText.setText(mActivity.mResources.getString(R.string.listbox_page_item_text_play_game_impartationText_starting_rcv));
							viewHolder.impartationText.setTextColor(mActivity.mResources.getColor(R.color.Color_Yellow));
						}else 								//시작  (대기중)
							if(infoList.get(position)._status == 4 && infoList.get(position)._is_send == 1){
								viewHolder.impartationText.setText(mActivity.mResources.getString(R.string.listbox_page_item_text_play_game_impartationText_sending));
								viewHolder.impartationText.setTextColor(mActivity.mResources.getColor(R.color.Color_Yellow));
							}else									//종국 대기
								if(infoList.get(position)._status == 7)	{
									viewHolder.impartationText.setText(mActivity.mResources.getString(R.string.listbox_page_item_text_play_game_impartationText_endgamewaiting));
									viewHolder.impartationText.setTextColor(mActivity.mResources.getColor(R.color.Color_Orange));
								}else
									if(infoList.get(position)._status == 0){
										viewHolder.impartationText.setText(mActivity.mResources.getString(R.string.listbox_page_item_text_play_game_impartationText_off));
										viewHolder.impartationText.setTextColor(mActivity.mResources.getColor(R.color.Color_White));
									}else
										if(infoList.get(position)._status == 1){
											viewHolder.impartationText.setText(mActivity.mResources.getString(R.string.listbox_page_item_text_play_game_impartationText_waiting));
											viewHolder.impartationText.setTextColor(mActivity.mResources.getColor(R.color.Color_Orange));
										}else
											if(infoList.get(position)._status == 2){
												viewHolder.impartationText.setText(mActivity.mResources.getString(R.string.listbox_page_item_text_play_game_impartationText_ok));
												viewHolder.impartationText.setTextColor(mActivity.mResources.getColor(R.color.Color_Orange));
											}else
												if(infoList.get(position)._status == 6){
													if(infoList.get(position)._gametype.equals("PNE")){
														viewHolder.impartationText.setText(mActivity.mResources.getString(R.string.main_tab_item_text_request_game_impartationText_refusal_PNE));
														viewHolder.impartationText.setTextColor(mActivity.mResources.getColor(R.color.Color_Red));
													}
													else{
														viewHolder.impartationText.setText(mActivity.mResources.getString(R.string.main_tab_item_text_request_game_impartationText_refusal_AHE));
														viewHolder.impartationText.setTextColor(mActivity.mResources.getColor(R.color.Color_Red));
													}
												}
				
				/***********************************************************
				 * Flag
				 */
				if(infoList.get(position)._country.equals(mActivity.getApplicationContext().getResources().getString(R.string.country_list_item_korea))){
					// Flag matched against the localized country names; no match keeps the
					// previous image.
					viewHolder.country.setImageResource(R.drawable.country_kr);
				}else 
					if(infoList.get(position)._country.equals(mActivity.getApplicationContext().getResources().getString(R.string.country_list_item_usa))){
						viewHolder.country.setImageResource(R.drawable.country_us);
					}else 
						if(infoList.get(position)._country.equals(mActivity.getApplicationContext().getResources().getString(R.string.country_list_item_uk))){
							viewHolder.country.setImageResource(R.drawable.country_uk);
						}else 
							if(infoList.get(position)._country.equals(mActivity.getApplicationContext().getResources().getString(R.string.country_list_item_china))){
								viewHolder.country.setImageResource(R.drawable.country_ch);
							}else 
								if(infoList.get(position)._country.equals(mActivity.getApplicationContext().getResources().getString(R.string.country_list_item_japan))){
									viewHolder.country.setImageResource(R.drawable.country_jp);
								}else 
									if(infoList.get(position)._country.equals(mActivity.getApplicationContext().getResources().getString(R.string.country_list_item_taiwan))){
										viewHolder.country.setImageResource(R.drawable.country_tw);
									}else 
										if(infoList.get(position)._country.equals(mActivity.getApplicationContext().getResources().getString(R.string.country_list_item_Other))){
											viewHolder.country.setImageResource(R.drawable.country_other);
										}
				
				/*********************************************************
				 * 돌 색의 따라 배경 만들기
				 */
				if(infoList.get(position)._stone_color.equals("Black"))
				{
					// The badge stone follows the row's stone colour, as in mode 2.
					viewHolder.movecount.setBackgroundResource(R.drawable.common_list_black_stone);
					viewHolder.movecount.setTextColor(Color.WHITE);
				}else
				{
					viewHolder.movecount.setBackgroundResource(R.drawable.common_list_white_stone);
					viewHolder.movecount.setTextColor(Color.BLACK);
				}
				
				// 코멘트가 있으면 코멘트 아이콘 표시
				if(infoList.get(position)._comment != null && !infoList.get(position)._comment.equals(""))
				{
					// Comment icon only for a non-empty comment.
					viewHolder.commentImg.setVisibility(View.VISIBLE);
				}else
				{
					viewHolder.commentImg.setVisibility(View.GONE);
				}
				// Unlike modes 2 and 4, no colour is set on nickname, level or prof here.
				playerConst.setReturnConvertProf(infoList.get(position)._prof);
				playerConst.setReturnConvertLevel(infoList.get(position)._level);
				viewHolder.nicname.setText(infoList.get(position)._byname);
				
				viewHolder.level.setText(playerConst.getRetrnConvertLevel());
				viewHolder.prof.setText(playerConst.getReturnConvertProf());
				viewHolder.movecount.setText(String.valueOf(infoList.get(position)._move_count));
				
				if(infoList.get(position)._captureFilePath != null){
					// Screenshot image and listener only when a capture path exists.
					viewHolder.screenshot.setBackgroundDrawable(loadImage(infoList.get(position)._captureFilePath));
					viewHolder.screenshot.setTag(position);
					viewHolder.screenshot.setFocusable(false);
					viewHolder.screenshot.setOnClickListener(this);
				}
			}

			// Records the ten child views for recycle().
			ArrayList<View> views = new ArrayList<View>();
			views.add(viewHolder.row_index);
			views.add(viewHolder.impartationText);
			views.add(viewHolder.nicname);
			views.add(viewHolder.level);
			views.add(viewHolder.prof);
			views.add(viewHolder.movecount);
			views.add(viewHolder.country);
			views.add(viewHolder.commentImg);
			views.add(viewHolder.screenshot);
			views.add(viewHolder.nullText);
			
			for(View view: views){
				WeakReference<View> inputView = new WeakReference<View>(view);
				mRecycleList.add(inputView);
				}
		}else
		if(id == COA_LIST)
		{
			// Mode 3 repeats the mode 1 binding: one-based numbering and layout colours.
			System.out.println("착수의 Position : "+position);
			if(v == null)
			{
				viewHolder			= new ViewHolder();
				v					= inflater.inflate(R.layout.row_main_tab_page_game_list, null);
				viewHolder.row_index		= (TextView)v.findViewById(R.id.start_list_row_index);
				viewHolder.impartationText	= (TextView)v.findViewById(R.id.start_impartation_textView);
				viewHolder.level			= (TextView)v.findViewById(R.id.start_greade);
				viewHolder.prof				= (TextView)v.findViewById(R.id.start_prof);
				viewHolder.movecount 		= (TextView)v.findViewById(R.id.start_movecount_textView);
				viewHolder.country			= (ImageView)v.findViewById(R.id.start_country);
				viewHolder.commentImg		= (ImageView)v.findViewById(R.id.start_comment_image);
				viewHolder.nicname			= (TextView)v.findViewById(R.id.start_nicname);
				viewHolder.screenshot		= (ImageButton)v.findViewById(R.id.board_screenshot);
				viewHolder.nullText			= (TextView)v.findViewById(R.id.start_null_text);
				
				viewHolder.impartationText.setText("");
				viewHolder.country.setImageResource(R.drawable.country_kr);
				
				viewHolder.nullText.setTypeface(mActivity.mTypefase);
				viewHolder.row_index.setTypeface(mActivity.mTypefase);
				viewHolder.impartationText.setTypeface(mActivity.mTypefase);
				viewHolder.nicname.setTypeface(mActivity.mTypefase);
				viewHolder.level.setTypeface(mActivity.mTypefase);
				viewHolder.prof.setTypeface(mActivity.mTypefase);
				viewHolder.movecount.setTypeface(mActivity.mTypefase);
				
				// Visibility split between placeholder and data rows, as in mode 1.
				if(infoList.get(position)._isNullText)
				{
					viewHolder.nullText.setVisibility(0);
					viewHolder.nullText.setText(infoList.get(position)._dataNull_MSG_Text);
					viewHolder.row_index.setVisibility(8);
					viewHolder.impartationText.setVisibility(8);
					viewHolder.nicname.setVisibility(8);
					viewHolder.level.setVisibility(8);
					viewHolder.prof.setVisibility(8);
					viewHolder.movecount.setVisibility(8);
					viewHolder.country.setVisibility(8);
					viewHolder.commentImg.setVisibility(8);
					viewHolder.screenshot.setVisibility(8);
				}else{
					viewHolder.nullText.setVisibility(8);
					viewHolder.row_index.setVisibility(0);
					viewHolder.impartationText.setVisibility(0);
					viewHolder.nicname.setVisibility(0);
					viewHolder.level.setVisibility(0);
					viewHolder.prof.setVisibility(0);
					viewHolder.movecount.setVisibility(0);
					viewHolder.country.setVisibility(0);
					viewHolder.commentImg.setVisibility(8);
					viewHolder.screenshot.setVisibility(0);
				}
				v.setTag(viewHolder);
			}else
			{
				// The holder comes from the reused view's tag.
				viewHolder = (ViewHolder)v.getTag();
				
				if(infoList.get(position)._isNullText)
				{
					viewHolder.nullText.setVisibility(0);
					viewHolder.nullText.setText(infoList.get(position)._dataNull_MSG_Text);
					viewHolder.row_index.setVisibility(8);
					viewHolder.impartationText.setVisibility(8);
					viewHolder.nicname.setVisibility(8);
					viewHolder.level.setVisibility(8);
					viewHolder.prof.setVisibility(8);
					viewHolder.movecount.setVisibility(8);
					viewHolder.country.setVisibility(8);
					viewHolder.commentImg.setVisibility(8);
					viewHolder.screenshot.setVisibility(8);
				}else{
					viewHolder.nullText.setVisibility(8);
					viewHolder.row_index.setVisibility(0);
					viewHolder.impartationText.setVisibility(0);
					viewHolder.nicname.setVisibility(0);
					viewHolder.level.setVisibility(0);
					viewHolder.prof.setVisibility(0);
					viewHolder.movecount.setVisibility(0);
					viewHolder.country.setVisibility(0);
					viewHolder.commentImg.setVisibility(8);
					viewHolder.screenshot.setVisibility(0);
				}
			}
			
			if(!infoList.get(position)._isNullText)
			{
				// One-based, as in mode 1.
				viewHolder.row_index.setText(String.valueOf(position+1));
				
				/***********************************************************
				 * 진행 상태 표시
				 */
				if(infoList.get(position)._status == 3 && infoList.get(position)._is_send == 0)	{ //시작  (보낼때)
					// Same status mapping as mode 2.
					viewHolder.impartationText.setText(mActivity.mResources.getString(R.string.listbox_page_item_text_play_game_impartationText_starting_snd));
					viewHolder.impartationText.setTextColor(mActivity.mResources.getColor(R.color.Color_Yellow));
				}else 
					if(infoList.get(position)._status == 3 && infoList.get(position)._is_send == 1){//시작  (대기중)
						viewHolder.impartationText.setText(mActivity.mResources.getString(R.string.listbox_page_item_text_play_game_impartationText_sending));
						viewHolder.impartationText.setTextColor(mActivity.mResources.getColor(R.color.Color_Yellow));
					}else
						if(infoList.get(position)._status == 4 && infoList.get(position)._is_send == 0)	{//시작 
							viewHolder.impartationText.setText(mActivity.mResources.getString(R.string.listbox_page_item_text_play_game_impartationText_starting_rcv));
							viewHolder.impartationText.setTextColor(mActivity.mResources.getColor(R.color.Color_Yellow));
						}else 								//시작  (대기중)
							if(infoList.get(position)._status == 4 && infoList.get(position)._is_send == 1){
								viewHolder.impartationText.setText(mActivity.mResources.getString(R.string.listbox_page_item_text_play_game_impartationText_sending));
								viewHolder.impartationText.setTextColor(mActivity.mResources.getColor(R.color.Color_Yellow));
							}else									//종국 대기
								if(infoList.get(position)._status == 7)	{
									viewHolder.impartationText.setText(mActivity.mResources.getString(R.string.listbox_page_item_text_play_game_impartationText_endgamewaiting));
									viewHolder.impartationText.setTextColor(mActivity.mResources.getColor(R.color.Color_Orange));
								}else
									if(infoList.get(position)._status == 0){
										viewHolder.impartationText.setText(mActivity.mResources.getString(R.string.listbox_page_item_text_play_game_impartationText_off));
										viewHolder.impartationText.setTextColor(mActivity.mResources.getColor(R.color.Color_White));
									}else
										if(infoList.get(position)._status == 1){
											viewHolder.impartationText.setText(mActivity.mResources.getString(R.string.listbox_page_item_text_play_game_impartationText_waiting));
											viewHolder.impartationText.setTextColor(mActivity.mResources.getColor(R.color.Color_Orange));
										}else
											if(infoList.get(position)._status == 2){
												viewHolder.impartationText.setText(mActivity.mResources.getString(R.string.listbox_page_item_text_play_game_impartationText_ok));
												viewHolder.impartationText.setTextColor(mActivity.mResources.getColor(R.color.Color_Orange));
											}else
												if(infoList.get(position)._status == 6){
													if(infoList.get(position)._gametype.equals("PNE")){
														viewHolder.impartationText.setText(mActivity.mResources.getString(R.string.main_tab_item_text_request_game_impartationText_refusal_PNE));
														viewHolder.impartationText.setTextColor(mActivity.mResources.getColor(R.color.Color_Red));
													}
													else{
														viewHolder.impartationText.setText(mActivity.mResources.getString(R.string.main_tab_item_text_request_game_impartationText_refusal_AHE));
														viewHolder.impartationText.setTextColor(mActivity.mResources.getColor(R.color.Color_Red));
													}
												}
				
				/***********************************************************
				 * Flag
				 */
				if(infoList.get(position)._country.equals(mActivity.getApplicationContext().getResources().getString(R.string.country_list_item_korea))){
					// Flag lookup as in the other modes.
					viewHolder.country.setImageResource(R.drawable.country_kr);
				}else 
					if(infoList.get(position)._country.equals(mActivity.getApplicationContext().getResources().getString(R.string.country_list_item_usa))){
						viewHolder.country.setImageResource(R.drawable.country_us);
					}else 
						if(infoList.get(position)._country.equals(mActivity.getApplicationContext().getResources().getString(R.string.country_list_item_uk))){
							viewHolder.country.setImageResource(R.drawable.country_uk);
						}else 
							if(infoList.get(position)._country.equals(mActivity.getApplicationContext().getResources().getString(R.string.country_list_item_china))){
								viewHolder.country.setImageResource(R.drawable.country_ch);
							}else 
								if(infoList.get(position)._country.equals(mActivity.getApplicationContext().getResources().getString(R.string.country_list_item_japan))){
									viewHolder.country.setImageResource(R.drawable.country_jp);
								}else 
									if(infoList.get(position)._country.equals(mActivity.getApplicationContext().getResources().getString(R.string.country_list_item_taiwan))){
										viewHolder.country.setImageResource(R.drawable.country_tw);
									}else 
										if(infoList.get(position)._country.equals(mActivity.getApplicationContext().getResources().getString(R.string.country_list_item_Other))){
											viewHolder.country.setImageResource(R.drawable.country_other);
										}
				
				/*********************************************************
				 * 돌 색의 따라 배경 만들기
				 */
				if(infoList.get(position)._stone_color.equals("Black"))
				{
					// The badge stone follows the row's stone colour.
					viewHolder.movecount.setBackgroundResource(R.drawable.common_list_black_stone);
					viewHolder.movecount.setTextColor(Color.WHITE);
				}else
				{
					viewHolder.movecount.setBackgroundResource(R.drawable.common_list_white_stone);
					viewHolder.movecount.setTextColor(Color.BLACK);
				}
				
				// 코멘트가 있으면 코멘트 아이콘 표시
				if(infoList.get(position)._comment != null && !infoList.get(position)._comment.equals(""))
				{
					viewHolder.commentImg.setVisibility(View.VISIBLE);
				}else
				{
					viewHolder.commentImg.setVisibility(View.GONE);
				}
				// The prof and level text comes back from PlayerConst after it is given the raw
				// values.
				playerConst.setReturnConvertProf(infoList.get(position)._prof);
				playerConst.setReturnConvertLevel(infoList.get(position)._level);
				viewHolder.nicname.setText(infoList.get(position)._byname);
				
				viewHolder.level.setText(playerConst.getRetrnConvertLevel());
				viewHolder.prof.setText(playerConst.getReturnConvertProf());
				viewHolder.movecount.setText(String.valueOf(infoList.get(position)._move_count));
				
				if(infoList.get(position)._captureFilePath != null){
					// Screenshot image and listener only when a capture path exists.
					viewHolder.screenshot.setBackgroundDrawable(loadImage(infoList.get(position)._captureFilePath));
					viewHolder.screenshot.setTag(position);
					viewHolder.screenshot.setFocusable(false);
					viewHolder.screenshot.setOnClickListener(this);
				}
			}

			// Records the ten child views for recycle().
			ArrayList<View> views = new ArrayList<View>();
			views.add(viewHolder.row_index);
			views.add(viewHolder.impartationText);
			views.add(viewHolder.nicname);
			views.add(viewHolder.level);
			views.add(viewHolder.prof);
			views.add(viewHolder.movecount);
			views.add(viewHolder.country);
			views.add(viewHolder.commentImg);
			views.add(viewHolder.screenshot);
			views.add(viewHolder.nullText);
			
			for(View view: views){
				WeakReference<View> inputView = new WeakReference<View>(view);
				mRecycleList.add(inputView);
				}
		}else
			if(id == GEN_FAVOIT_LIST || id == COA_FAVOIT_LIST)
			{
				// Modes 5 and 6 share this branch: prints the position, then binds only the flag,
				// nickname, prof and level on the favourites layout.
				System.out.println("즐겨찾기의 Position : "+position);
				if(v == null)
				{
					viewHolder			= new ViewHolder();
					// Different layout; only four children are looked up, so the other holder
					// fields stay null in these modes.
					v					= inflater.inflate(R.layout.row_main_tab_page_favoite_list, null);
					viewHolder.country			= (ImageView)v.findViewById(R.id.favoite_country_img);
					viewHolder.nicname			= (TextView)v.findViewById(R.id.favoite_nicname);
					viewHolder.prof				= (TextView)v.findViewById(R.id.favoiteProfTextView);
					viewHolder.level			= (TextView)v.findViewById(R.id.favoiteLevelTextView);
					
					v.setTag(viewHolder);
				}else
				{
					// The holder comes from the reused view's tag.
					viewHolder = (ViewHolder)v.getTag();
				}
				
				/***********************************************************
				 * Flag
				 */
				if(infoList.get(position)._country.equals(mActivity.getApplicationContext().getResources().getString(R.string.country_list_item_korea))){
					// Flag matched against the localized country names, as in the game modes.
					viewHolder.country.setImageResource(R.drawable.country_kr);
				}else 
					if(infoList.get(position)._country.equals(mActivity.getApplicationContext().getResources().getString(R.string.country_list_item_usa))){
						viewHolder.country.setImageResource(R.drawable.country_us);
					}else 
						if(infoList.get(position)._country.equals(mActivity.getApplicationContext().getResources().getString(R.string.country_list_item_uk))){
							viewHolder.country.setImageResource(R.drawable.country_uk);
						}else 
							if(infoList.get(position)._country.equals(mActivity.getApplicationContext().getResources().getString(R.string.country_list_item_china))){
								viewHolder.country.setImageResource(R.drawable.country_ch);
							}else 
								if(infoList.get(position)._country.equals(mActivity.getApplicationContext().getResources().getString(R.string.country_list_item_japan))){
									viewHolder.country.setImageResource(R.drawable.country_jp);
								}else 
									if(infoList.get(position)._country.equals(mActivity.getApplicationContext().getResources().getString(R.string.country_list_item_taiwan))){
										viewHolder.country.setImageResource(R.drawable.country_tw);
									}else 
										if(infoList.get(position)._country.equals(mActivity.getApplicationContext().getResources().getString(R.string.country_list_item_Other))){
											viewHolder.country.setImageResource(R.drawable.country_other);
										}
				// Nickname and level are set white; prof keeps the layout's colour.
				viewHolder.nicname.setText(infoList.get(position)._byname);
				viewHolder.nicname.setTextColor(Color.WHITE);
				// PlayerConst is fed the raw values before the converted text is read.
				playerConst.setReturnConvertProf(infoList.get(position)._prof);
				playerConst.setReturnConvertLevel(infoList.get(position)._level);
				viewHolder.nicname.setTextColor(Color.WHITE);
				viewHolder.level.setText(playerConst.getRetrnConvertLevel());
				viewHolder.level.setTextColor(Color.WHITE);
				viewHolder.prof.setText(playerConst.getReturnConvertProf());

				
				// Only three views are recorded for recycle() here; the flag image is not.
				ArrayList<View> views = new ArrayList<View>();
				views.add(viewHolder.nicname);
				views.add(viewHolder.level);
				views.add(viewHolder.prof);
				
				for(View view: views){
					WeakReference<View> inputView = new WeakReference<View>(view);
					mRecycleList.add(inputView);
					}
			}
		// For an id outside 1 to 6 no branch runs, and convertView is returned as given.
		return v;
	}
	
	/**
	 * Swaps in a new row list and mode. It does not call notifyDataSetChanged, so the caller must
	 * do that for the list to redraw.
	 */
	public void setArrayList(ArrayList<InfoClass> arrays, int id)
	{
		infoList	= arrays;
		this.id		= id;
	}

	@Override
	public void onClick(View v) 
	{
		// Only the screenshot button is handled; its tag holds the Integer position set in
		// getView.
		switch (v.getId()) 
		{
			case R.id.board_screenshot:
				// Opens the local database to read the user's own record with row id 1; the cursor
				// and helper are closed before the next screen starts.
				DBOpenHelper mDBOpenHelper = new DBOpenHelper(mActivity.mContext);
				mDBOpenHelper.open();
				Cursor mCursor = mDBOpenHelper.getColumnMyData(1L);
				
				Intent intent = new Intent(mActivity, PreviewGameMainActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// Each extra copies one field of the tapped row, and the keys must match the names
				// the preview screen reads.
				intent.putExtra("replay_id", 					infoList.get((Integer)v.getTag())._id);												//index 값 
				intent.putExtra("replay_gametype",				infoList.get((Integer)v.getTag())._gametype);										//게임 타입
				intent.putExtra("replay_agameIndex",			infoList.get((Integer)v.getTag())._agame_index);									//게임 인덱스
				intent.putExtra("replay_byName",				infoList.get((Integer)v.getTag())._byname);											//닉네임 
				intent.putExtra("replay_email",					infoList.get((Integer)v.getTag())._email);												//이메일
				intent.putExtra("replay_level",					infoList.get((Integer)v.getTag())._level);
				
				intent.putExtra("_handicap", 					infoList.get((Integer)v.getTag())._handicap);
				intent.putExtra("_komi", 				infoList.get((Integer)v.getTag())._komi);
				intent.putExtra("_endgameinfo", infoList.get((Integer)v.getTag())._end_game_score);
				
				/**
				 * 현재시간을 구함
				 */
				Date now 		= new Date();
				// The current time is formatted with the same pattern the parser in
				// timeOverGameAnalysor uses, then trimmed.
				SimpleDateFormat sdf	= new SimpleDateFormat(BririVo.formats[3], Locale.KOREA);
				String currentTime		= sdf.format(now).trim();
				// Called for its side effect: through totalSec it refreshes mRemainingTime, which
				// the next line sends, and its boolean result is dropped. If parsing fails,
				// mRemainingTime keeps its earlier value, which is null if it was never set.
				timeOverGameAnalysor(infoList.get((Integer) v.getTag()), infoList.get((Integer)v.getTag())._snd_mail_time, currentTime);
				intent.putExtra("_remainingTime", mRemainingTime);
				intent.putExtra("start_mail_time",		infoList.get((Integer)v.getTag())._start_mail_time);								//게임 신청 메일 보낸시간

				// The user's own email, byname and level are read from the cursor by column name.
				intent.putExtra("replay_myEmail",				mCursor.getString(mCursor.getColumnIndex("my_email")));				//내 메일정보
				intent.putExtra("replay_myByName",				mCursor.getString(mCursor.getColumnIndex("my_byname")));				//내 닉네임
				intent.putExtra("replay_myLevel",				mCursor.getString(mCursor.getColumnIndex("my_level")));				//내 계급
				
				intent.putExtra("replay_status",				infoList.get((Integer)v.getTag())._status);											//status
				intent.putExtra("my_color",						infoList.get((Integer)v.getTag())._my_play_move_color);							//내 돌의  색깔정보 
				intent.putExtra("replay_moveStone",				infoList.get((Integer)v.getTag())._move_stone);										//마지막수 - 돌
				intent.putExtra("replay_stoneColor",			infoList.get((Integer)v.getTag())._stone_color);									//마지막수 - 돌의 색(Black)
				intent.putExtra("replay_moveCount",				infoList.get((Integer)v.getTag())._move_count);										//총 진행된 수
				intent.putExtra("replay_emailMsgType",			infoList.get((Integer)v.getTag())._email_msg_type);									//수신수 액션코드
				intent.putExtra("replay_gaigaMode",				infoList.get((Integer)v.getTag())._geiga_mode);										//개가 모드
				intent.putExtra("replay_gaigaType",				infoList.get((Integer)v.getTag())._geiga_type);										
				intent.putExtra("replay_deadStones", 			infoList.get((Integer)v.getTag())._dead_stone_list);
				intent.putExtra("replay_endWinGame",			infoList.get((Integer)v.getTag())._end_win_game);									//승패 통보 배열
				intent.putExtra("replay_endGameTime",			infoList.get((Integer)v.getTag())._end_game_time);									//게임종료 통보 배열
				
				String comment  = infoList.get((Integer)v.getTag())._comment;
				// A missing comment is sent as an empty string, so the extra is never null.
				if(comment == null) comment = "";
				intent.putExtra("_comment", comment);
				
				// Closed only after the last cursor read above.
				mCursor.close();
				mDBOpenHelper.close();
		        
		        // The flag is set on the host before it starts the preview and finishes itself.
		        mActivity.isAllStartGame_Alarm_On_Off = true;
		        mActivity.startActivity(intent);							//보기 화면으로 전환
		        // Finishing removes the list screen from the back stack, so leaving the preview
		        // does not return to it.
		        mActivity.finish();
				break;
		}
	}
	
	/**
	 * Decodes the image file at the given path into a drawable for the screenshot button; it
	 * returns null if decoding or building throws.
	 */
	public Drawable loadImage(String urlStr){
		Drawable drawable = null;
		Bitmap bitmap=null;
			try {
				bitmap = BitmapFactory.decodeFile(urlStr);
				drawable = new BitmapDrawable(bitmap); 
			} catch (Exception e) {
				e.getStackTrace();
			}
		return drawable;
	}
		
    /**
     * Splits a count of seconds into days, hours, minutes and seconds, stores the spaced
     * day-hour-minute text in mRemainingTime, and returns the unspaced text with seconds. Example:
     * 200000 gives day 2 (172800), hour 7 (25200 of the remaining 27200), minute 33 (1980 of the
     * remaining 2000) and second 20.
     */
    public String totalSec(long pSec)
    {
		// The long is narrowed to int before the arithmetic.
		int totalSec  = (int)pSec;             //총 남은 시간 
		String totalTime;
		int day		= totalSec / (24 * 60 * 60);            //원하시는 날짜 = 총시간 / (24*60*60); 
		int hour	= (totalSec - (day*60*60*24)) /(3600);  //원하시는 시간 = (총시간-(날짜*60*60*24)) / 3600    
		int minut	= (totalSec-(day*60*60*24)-(hour*3600)) / (60);  //원하시는 분 = (총시간-(날짜*60*60*24)-(시간*3600)) / 60
		// Taken from the full total, which equals the leftover's remainder because days, hours and
		// minutes are whole multiples of 60.
		int second	= (totalSec)%60;  
		
		// Negative input, as for an expired game, yields negative parts under Java's truncating
		// division: -100 gives '0일 0시간 -1분' with second -40.
		mRemainingTime = day+"일 "+hour+"시간 "+minut+"분";
		
		totalTime = day+"일"+hour+"시간"+minut+"분"+second+"초";
		return totalTime;
    }
	    
    /**
     * Decides whether the time limit counted from pSentTime has run out at pCurrentTime and
     * returns true when none remains; it also refreshes mRemainingTime through the logging call
     * below.
     */
    private boolean timeOverGameAnalysor(InfoClass infoClass, String pSentTime, String pCurrentTime)
    {
    	boolean	mON_OFF = false;
        					System.out.println("snd Time : "+pSentTime+" , currentTime : "+pCurrentTime);
        					Date sentDate		= null;
        					Date currentDate	= null;
        					long longSentTime				= 0;
        					long longCurrentTime			= 0;    					
        					try {
        							long longTimeLimit = 0;
        							// Both strings must follow the BririVo.formats[3] pattern.
        							// Any precision finer than that pattern is lost, so both times
        							// compare at the same resolution.
        							sentDate		= mSimpleDateFormat.parse(pSentTime);
        							currentDate		= mSimpleDateFormat.parse(pCurrentTime);
        							// Epoch milliseconds divided by 1000, so all later arithmetic
        							// is in whole seconds.
        							longSentTime	= (long) sentDate.getTime()/1000;
        							longCurrentTime	= (long) currentDate.getTime()/1000;
        							
        							// _game_status 1 gets 604800 seconds (7 × 86400), and any
        							// other value gets 172800 seconds (2 × 86400).
        							if(infoClass._game_status == 1)	//코아게임
        							{
        								longTimeLimit	= 604800 ;		//7일
        							}
        							else
        							{
        								longTimeLimit	= 172800;		//2일
        							}
        							
        							// Example: sent 3 days before now gives a gap of 259200; the
        							// 7-day limit leaves 345600 and returns false, while the 2-day
        							// limit leaves -86400 and returns true.
        							long gapTime		= longCurrentTime - longSentTime;
        							long remainingTime	= longTimeLimit - gapTime;
        							
				        			// totalSec runs inside this print, and that call is the only
				        			// place here that updates mRemainingTime, so removing the
				        			// print would stop onClick from getting a fresh value.
				        			System.out.println("시간승 => 시간승까지 남은 시간  : "+(String.valueOf(totalSec(remainingTime))));
				        			// A remaining time of exactly zero already counts as run out.
				        			if(0 >= remainingTime)
				        				mON_OFF = true;
				        			else
				        				mON_OFF	= false;
						} catch (Exception e) {
							// A parse failure is printed and the method returns false, skipping
							// the totalSec call above.
							e.printStackTrace();
						}
						return mON_OFF;
    }
}
