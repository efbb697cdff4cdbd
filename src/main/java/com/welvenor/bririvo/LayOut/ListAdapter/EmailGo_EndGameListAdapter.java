/*
 * Feeds a ListView with one row per finished game in infoList and opens the replay screen when a
 * row's button is pressed. Each getView call opens a DBOpenHelper and reads the local player's
 * record through getColumnMyData. It binds that player to one side of the row and the list entry's
 * player to the your_ side, then closes the cursor and helper before returning. The id field, set
 * by the constructor or setArrayList, selects the switch case; cases 1 to 4 bind the same layout
 * with the same mapping. onClick turns the button's tag back into a position, packs that entry and
 * the local player's data into an Intent for RePlayGameMainActivity, and finishes the hosting
 * activity.
 */
package com.welvenor.bririvo.LayOut.ListAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvenor.bririvo.DataBase.DBOpenHelper;
import com.welvenor.bririvo.R;
import com.welvenor.bririvo.RePlayGameBoard.RePlayGameMainActivity;
import com.welvenor.bririvo.Util.InfoClass;
import com.welvenor.bririvo.Util.PlayerConst;
import com.welvenor.bririvo.Util.RecycleUtils_ListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EmailGo_EndGameListAdapter extends BaseAdapter  implements View.OnClickListener {
	
	/**
	 * Held as an Activity rather than a plain Context because onClick calls finish() on it after
	 * launching the replay; it also supplies the strings and the database helper.
	 */
	private Activity					context;
	private LayoutInflater				inflater;
	/**
	 * Backing data for every method here; getCount, getView and onClick index it directly, so it
	 * must be non-null and every position used must be below its size.
	 */
	private List<InfoClass>				infoList;
	/**
	 * Each getView call for ids 1 to 4 appends 16 weak references, one per holder slot. Weak
	 * references do not keep the views alive, so get() in recycle() can return null for a view
	 * that has been collected.
	 */
	private List<WeakReference<View>> 	mRecycleList = new ArrayList<WeakReference<View>>();
	/**
	 * Scratch holder for the row currently being bound. It is reassigned on every getView call,
	 * and each row keeps its own holder as its view tag, so its value means nothing outside
	 * getView.
	 */
	private ViewHolder					viewHolder;
	/**
	 * Record key passed to getColumnMyData to read the local player's data; onClick passes the
	 * same value as a literal 1.
	 */
	final private int 					ID_WIN  = 1;
	/**
	 * Switch key for getView: 1 to 4 bind a row, and any other value binds nothing.
	 */
	private int							id;
	
	/**
	 * The context must be an Activity, or the cast throws ClassCastException; type becomes the
	 * switch key that getView reads.
	 */
	public EmailGo_EndGameListAdapter(Context c, List<InfoClass> array, int type) {
		
		this.context = (Activity) c;
		this.inflater = LayoutInflater.from(c);		
		this.infoList = array;
		if(id == 0)
			this.id = type;		
	}
	
	/**
	 * Replaces the list and the switch key together. It does not call notifyDataSetChanged, so the
	 * ListView shows the new data only after that is triggered.
	 */
	public void setArrayList(List<InfoClass> arrays, int id) {
		
		this.infoList = arrays;
		this.id = id;
	}
	
	@Override
	public int getCount() {
		
		// An empty list gives a count of zero, so the ListView requests no rows.
		return infoList.size();
	}
	@Override
	public Object getItem(int position) {

		return infoList.get(position);
	}
	/**
	 * The position doubles as the row id, so an id names a different game once setArrayList swaps
	 * the list.
	 */
	public long getItemId(int position) {
		
		return position;
	}

	/**
	 * Hands every view still listed in mRecycleList to RecycleUtils_ListView.recursiveRecycle.
	 * Views are listed in the order they were bound, and a view bound more than once appears more
	 * than once.
	 */
	public void recycle() {
		
		// The null and size checks skip the loop when no row has been bound yet.
		if(mRecycleList != null && mRecycleList.size() != 0) {
			
			for(WeakReference<View> ref : mRecycleList) {
				
				RecycleUtils_ListView.recursiveRecycle(ref.get());
			}
		}
	}
	
	/**
	 * Caches the child views of one row_replay_page_end_game_list row so a recycled row is rebound
	 * without new findViewById lookups. Slots without the your_ prefix show the local player from
	 * the database; your_ slots show the list entry's player.
	 */
	protected class ViewHolder {
		
		TextView			listRowIndex;
		TextView			winTypeText;
		TextView			wingame;
		TextView			nicname;
		TextView			greade;
		ImageView			stonecolor;
		ImageView			country;
		TextView			your_endgame;	
		TextView			your_wingame;
		TextView			your_nicname;
		TextView			your_greade;
		ImageView			your_stonecolor;
		TextView			gameType;
		TextView			stonesCount;
		TextView			endGameTime;
		Button				start_replay;
	}
	
	/**
	 * Binds one row. When the ListView passes a convertView, that view is reused and its holder is
	 * taken from the tag set when it was first inflated.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		View v = convertView;
		// All nine labels are loaded on every call, before the switch, so each case can pick from
		// them. The six result labels are chosen by _geiga_mode and _end_win_game; the three game
		// type labels are chosen by _handicap and _komi.
		String resignation_win 	= context.getString(R.string.main_tab_item_text_replayer_resignation_win);
		String resignation_lose = context.getString(R.string.main_tab_item_text_replayer_resignation_lose);
		String geiga_win 		= context.getString(R.string.main_tab_item_text_replayer_geiga_win);
		String geiga_lose 		= context.getString(R.string.main_tab_item_text_replayer_geiga_lose);
		String time_win 		= context.getString(R.string.main_tab_item_text_replayer_time_win);
		String time_lose 		= context.getString(R.string.main_tab_item_text_replayer_time_lose);
		String handi 			= context.getString(R.string.mainActivity_REQAndACK_msgPopup_Title_handi);
		String no_handi 		= context.getString(R.string.mainActivity_REQAndACK_msgPopup_Title_handi_noKomi);
		String unhandi 			= context.getString(R.string.mainActivity_REQAndACK_msgPopup_Title_unhandi);
		
		final DBOpenHelper	mDBOpenHelper;
		final Cursor		mCursor;
		Locale 				active_locale;
		PlayerConst			player_const;
		
		// A fresh helper and cursor are opened for every row bound, and both are closed after the
		// switch. Every cursor read below must therefore stay inside the switch, ahead of those
		// close calls.
		mDBOpenHelper 		= new DBOpenHelper(context);
		mDBOpenHelper.open();
		mCursor 			= mDBOpenHelper.getColumnMyData(ID_WIN);
		
		// PlayerConst turns stored rank values into display text for the current locale; one
		// instance serves both players of the row.
		active_locale 		= context.getApplicationContext().getResources().getConfiguration().locale;
		player_const 		= new PlayerConst(context.getApplicationContext(), active_locale);
		
		// Case 1 inflates with a null parent, so the root's layout_ attributes from the XML are
		// not applied. Cases 2 to 4 pass parent with attachToRoot false, which applies them
		// without attaching the row.
		switch(id) {
		
			case 1 : {
				
				// A null convertView means a fresh row: inflate it, look up each child once, and
				// store the holder as the view's tag for later reuse.
				if(v == null) {
					
					viewHolder 			= new ViewHolder();
					v 					= inflater.inflate(R.layout.row_replay_page_end_game_list, null);
					
					viewHolder.listRowIndex	    = (TextView) v.findViewById(R.id.endgame_list_row_index);
					viewHolder.winTypeText 		= (TextView) v.findViewById(R.id.endGameWinTypeTextView);	
					viewHolder.wingame 			= (TextView) v.findViewById(R.id.end_game_WinTextView);		
					viewHolder.nicname 			= (TextView) v.findViewById(R.id.end_game_nicname);	
					viewHolder.greade 			= (TextView) v.findViewById(R.id.end_game_greade);				
					viewHolder.stonecolor   	= (ImageView) v.findViewById(R.id.end_game_stonecolor);	
					viewHolder.country     		= (ImageView) v.findViewById(R.id.end_game_country);			
					viewHolder.your_wingame 	= (TextView) v.findViewById(R.id.end_game_yourWinTextView);
					viewHolder.your_nicname 	= (TextView) v.findViewById(R.id.end_game_your_nicname);
					viewHolder.your_greade 		= (TextView) v.findViewById(R.id.end_game_your_greade);
					viewHolder.your_stonecolor 	= (ImageView) v.findViewById(R.id.end_game_your_stonecolor);
					viewHolder.gameType 		= (TextView) v.findViewById(R.id.endgame_gametype);						
					viewHolder.stonesCount 		= (TextView) v.findViewById(R.id.endgame_stonesCount);					
					viewHolder.endGameTime 		= (TextView) v.findViewById(R.id.endgame_endTime);				
					viewHolder.start_replay 	= (Button) v.findViewById(R.id.end_startReplayBtn);					
					v.setTag(viewHolder);
				}
				else
					viewHolder = (ViewHolder)v.getTag();	
				
				// Shows a 1-based index, so position 0 displays 1.
				viewHolder.listRowIndex.setText(String.valueOf(position + 1));
				// Mode 4 picks the resignation pair, mode 5 the time pair, and any other mode the
				// geiga pair; within each pair, _end_win_game == 1 picks the lose text. Example:
				// mode 5 with _end_win_game 0 shows time_win, and mode 2 with _end_win_game 1
				// shows geiga_lose.
				viewHolder.winTypeText.setText(infoList.get(position)._geiga_mode == 4 ? (infoList.get(position)._end_win_game == 1 ? resignation_lose : resignation_win) : (infoList.get(position)._geiga_mode == 5 ? (infoList.get(position)._end_win_game == 1 ? time_lose : time_win) : (infoList.get(position)._end_win_game == 1 ? geiga_lose : geiga_win)));
				// The local player's result is the first literal when _end_win_game is 1 and the
				// second otherwise; the your_wingame line gives the entry's player the opposite
				// literal.
				viewHolder.wingame.setText(infoList.get(position)._end_win_game == 1 ? "패" : "승");
				// Only the exact string Black selects black text; any other value gives white. A
				// null _stone_color throws, because equals is called on it.
				viewHolder.wingame.setTextColor(infoList.get(position)._stone_color.equals("Black") ? Color.BLACK : Color.WHITE);
				// The nickname and rank come from the local player's database record, so they are
				// the same on every row.
				viewHolder.nicname.setText(mCursor.getString(mCursor.getColumnIndex("my_byname")));
				// Prof and level are set and then read at once, because the same PlayerConst is
				// loaded again below with the entry's values; reading after that would return the
				// entry's rank.
				player_const.setReturnConvertProf(mCursor.getString(mCursor.getColumnIndex("my_prof")));
				player_const.setReturnConvertLevel(mCursor.getString(mCursor.getColumnIndex("my_level")));
				viewHolder.greade.setText(player_const.getRetrnConvertLevel());
				// The local player's stone is the opposite of the entry's _stone_color: Black
				// shows the white stone here and the black stone on the your_ side.
				viewHolder.stonecolor.setImageResource(infoList.get(position)._stone_color.equals("Black") ? R.drawable.common_list_white_stone : R.drawable.common_list_black_stone);
				
				// Only these five exact names set a flag. Any other value, including a different
				// letter case, clears the image view.
				viewHolder.country.setImageDrawable(null);
				if(infoList.get(position)._country.equals("Korea")) viewHolder.country.setImageResource(R.drawable.country_kr);
				else if(infoList.get(position)._country.equals("USA")) viewHolder.country.setImageResource(R.drawable.country_us);
				else if(infoList.get(position)._country.equals("UK")) viewHolder.country.setImageResource(R.drawable.country_uk);
				else if(infoList.get(position)._country.equals("China")) viewHolder.country.setImageResource(R.drawable.country_ch);	
				else if(infoList.get(position)._country.equals("Japan")) viewHolder.country.setImageResource(R.drawable.country_jp);
				
				// The entry's player gets the reverse of the local result: _end_win_game 1 shows
				// the second literal here, where the local side showed the first.
				viewHolder.your_wingame.setText(infoList.get(position)._end_win_game == 1 ? "승" : "패");
				viewHolder.your_wingame.setTextColor(infoList.get(position)._stone_color.equals("Black") ? Color.WHITE : Color.BLACK);
				viewHolder.your_nicname.setText(infoList.get(position)._byname);
				// The PlayerConst is reloaded with the entry's own prof and level before the your_
				// rank is read.
				player_const.setReturnConvertProf(infoList.get(position)._prof);
				player_const.setReturnConvertLevel(infoList.get(position)._level);
				viewHolder.your_greade.setText(player_const.getRetrnConvertLevel());
				viewHolder.your_stonecolor.setImageResource(infoList.get(position)._stone_color.equals("Black") ? R.drawable.common_list_black_stone : R.drawable.common_list_white_stone);
				// Handicap 2 shows the msg2 text formatted with 2, a space and the handi label.
				// Handicap 0 with komi 0 or below shows no_handi, and handicap 0 with komi 6.5
				// shows unhandi; a negative handicap also falls through to unhandi.
				viewHolder.gameType.setText(infoList.get(position)._handicap > 0 ? context.getString(R.string.mainActivity_REQAndACK_msgPopup_msg2, infoList.get(position)._handicap) + " " + handi : ((double )infoList.get(position)._komi <= 0 && infoList.get(position)._handicap == 0) ? no_handi : unhandi);
				viewHolder.stonesCount.setText(String.valueOf(infoList.get(position)._move_count));
				viewHolder.endGameTime.setText(infoList.get(position)._end_game_time);
				// A focusable button inside a ListView row would take focus from the row, so it is
				// made non-focusable to leave list item clicks working.
				viewHolder.start_replay.setFocusable(false);
				// The tag is rewritten on every bind, so a recycled row's button always carries
				// its current position rather than the one it was first inflated for.
				viewHolder.start_replay.setTag(position);	
				// The adapter itself is the listener, so onClick receives the button and reads its
				// tag.
				viewHolder.start_replay.setOnClickListener(this);
				
				// Collects the holder slots in holder order so each can be registered for
				// recycle().
				ArrayList<View> views = new ArrayList<View>();
				views.add(viewHolder.listRowIndex);
				views.add(viewHolder.winTypeText);	
				views.add(viewHolder.wingame);		
				views.add(viewHolder.nicname);	
				views.add(viewHolder.greade);				
				views.add(viewHolder.stonecolor);	
				views.add(viewHolder.country);			
				views.add(viewHolder.your_endgame);	
				views.add(viewHolder.your_wingame);
				views.add(viewHolder.your_nicname);
				views.add(viewHolder.your_greade);
				views.add(viewHolder.your_stonecolor);
				views.add(viewHolder.gameType);						
				views.add(viewHolder.stonesCount);					
				views.add(viewHolder.endGameTime);				
				views.add(viewHolder.start_replay);		
				
				// References are only appended here, so scrolling back over a row registers its
				// views again.
				for(View view : views) {
					
					WeakReference<View> inputView = new WeakReference<>(view);				
					mRecycleList.add(inputView);
				}
				
			} break;
			
			// Same binding as case 1, but the row is inflated against parent.
			case 2 : {
				
				if(v == null) {
					
					viewHolder 			= new ViewHolder();
					// Passing parent with false applies the row root's layout params from the XML
					// without adding the row to parent; the ListView attaches the returned view
					// itself.
					v 					= inflater.inflate(R.layout.row_replay_page_end_game_list, parent, false);
					
					viewHolder.listRowIndex	    = (TextView) v.findViewById(R.id.endgame_list_row_index);
					viewHolder.winTypeText 		= (TextView) v.findViewById(R.id.endGameWinTypeTextView);	
					viewHolder.wingame 			= (TextView) v.findViewById(R.id.end_game_WinTextView);		
					viewHolder.nicname 			= (TextView) v.findViewById(R.id.end_game_nicname);	
					viewHolder.greade 			= (TextView) v.findViewById(R.id.end_game_greade);				
					viewHolder.stonecolor   	= (ImageView) v.findViewById(R.id.end_game_stonecolor);	
					viewHolder.country     		= (ImageView) v.findViewById(R.id.end_game_country);			
					viewHolder.your_wingame 	= (TextView) v.findViewById(R.id.end_game_yourWinTextView);
					viewHolder.your_nicname 	= (TextView) v.findViewById(R.id.end_game_your_nicname);
					viewHolder.your_greade 		= (TextView) v.findViewById(R.id.end_game_your_greade);
					viewHolder.your_stonecolor 	= (ImageView) v.findViewById(R.id.end_game_your_stonecolor);
					viewHolder.gameType 		= (TextView) v.findViewById(R.id.endgame_gametype);						
					viewHolder.stonesCount 		= (TextView) v.findViewById(R.id.endgame_stonesCount);					
					viewHolder.endGameTime 		= (TextView) v.findViewById(R.id.endgame_endTime);				
					viewHolder.start_replay 	= (Button) v.findViewById(R.id.end_startReplayBtn);	
					
					v.setTag(viewHolder);
				}
				else
					viewHolder = (ViewHolder)v.getTag();			
				
				viewHolder.listRowIndex.setText(String.valueOf(position + 1));
				// Result label: mode 4 gives the resignation pair, mode 5 the time pair, and
				// anything else the geiga pair, each with lose text when _end_win_game is 1.
				viewHolder.winTypeText.setText(infoList.get(position)._geiga_mode == 4 ? (infoList.get(position)._end_win_game == 1 ? resignation_lose : resignation_win) : (infoList.get(position)._geiga_mode == 5 ? (infoList.get(position)._end_win_game == 1 ? time_lose : time_win) : (infoList.get(position)._end_win_game == 1 ? geiga_lose : geiga_win)));
				viewHolder.wingame.setText(infoList.get(position)._end_win_game == 1 ? "패" : "승");
				viewHolder.wingame.setTextColor(infoList.get(position)._stone_color.equals("Black") ? Color.BLACK : Color.WHITE);
				// Read from the cursor opened at the top of this call, which stays open until the
				// close calls after the switch.
				viewHolder.nicname.setText(mCursor.getString(mCursor.getColumnIndex("my_byname")));
				player_const.setReturnConvertProf(mCursor.getString(mCursor.getColumnIndex("my_prof")));
				player_const.setReturnConvertLevel(mCursor.getString(mCursor.getColumnIndex("my_level")));
				viewHolder.greade.setText(player_const.getRetrnConvertLevel());
				viewHolder.stonecolor.setImageResource(infoList.get(position)._stone_color.equals("Black") ? R.drawable.common_list_white_stone : R.drawable.common_list_black_stone);
				
				// Clearing first keeps a recycled row from showing the previous row's flag when
				// the new country matches none of the five names.
				viewHolder.country.setImageDrawable(null);
				if(infoList.get(position)._country.equals("Korea")) viewHolder.country.setImageResource(R.drawable.country_kr);
				else if(infoList.get(position)._country.equals("USA")) viewHolder.country.setImageResource(R.drawable.country_us);
				else if(infoList.get(position)._country.equals("UK")) viewHolder.country.setImageResource(R.drawable.country_uk);
				else if(infoList.get(position)._country.equals("China")) viewHolder.country.setImageResource(R.drawable.country_ch);
				else if(infoList.get(position)._country.equals("Japan")) viewHolder.country.setImageResource(R.drawable.country_jp);
				
				viewHolder.your_wingame.setText(infoList.get(position)._end_win_game == 1 ? "승" : "패");
				viewHolder.your_wingame.setTextColor(infoList.get(position)._stone_color.equals("Black") ? Color.WHITE : Color.BLACK);
				viewHolder.your_nicname.setText(infoList.get(position)._byname);
				player_const.setReturnConvertProf(infoList.get(position)._prof);
				player_const.setReturnConvertLevel(infoList.get(position)._level);
				viewHolder.your_greade.setText(player_const.getRetrnConvertLevel());
				viewHolder.your_stonecolor.setImageResource(infoList.get(position)._stone_color.equals("Black") ? R.drawable.common_list_black_stone : R.drawable.common_list_white_stone);
				// The handicap test comes first, so a game with handicap 3 shows the formatted
				// handicap text whatever its komi.
				viewHolder.gameType.setText(infoList.get(position)._handicap > 0 ? context.getString(R.string.mainActivity_REQAndACK_msgPopup_msg2, infoList.get(position)._handicap) + " " + handi : ((double )infoList.get(position)._komi <= 0 && infoList.get(position)._handicap == 0) ? no_handi : unhandi);
				viewHolder.stonesCount.setText(String.valueOf(infoList.get(position)._move_count));
				viewHolder.endGameTime.setText(infoList.get(position)._end_game_time);
				viewHolder.start_replay.setFocusable(false);
				// The position stored here is what onClick uses to find the entry.
				viewHolder.start_replay.setTag(position);	
				viewHolder.start_replay.setOnClickListener(this);
				
				ArrayList<View> views = new ArrayList<View>();
				views.add(viewHolder.listRowIndex);
				views.add(viewHolder.winTypeText);	
				views.add(viewHolder.wingame);		
				views.add(viewHolder.nicname);	
				views.add(viewHolder.greade);				
				views.add(viewHolder.stonecolor);	
				views.add(viewHolder.country);			
				views.add(viewHolder.your_endgame);	
				views.add(viewHolder.your_wingame);
				views.add(viewHolder.your_nicname);
				views.add(viewHolder.your_greade);
				views.add(viewHolder.your_stonecolor);
				views.add(viewHolder.gameType);						
				views.add(viewHolder.stonesCount);					
				views.add(viewHolder.endGameTime);				
				views.add(viewHolder.start_replay);		
				
				for(View view : views) {
					
					WeakReference<View> inputView = new WeakReference<>(view);				
					mRecycleList.add(inputView);
				}
				
			} break;
			
			// Same binding and inflation as case 2.
			case 3 : {
				
				if(v == null) {
					
					viewHolder 			= new ViewHolder();
					v 					= inflater.inflate(R.layout.row_replay_page_end_game_list, parent, false);
					
					viewHolder.listRowIndex	    = (TextView) v.findViewById(R.id.endgame_list_row_index);
					viewHolder.winTypeText 		= (TextView) v.findViewById(R.id.endGameWinTypeTextView);	
					viewHolder.wingame 			= (TextView) v.findViewById(R.id.end_game_WinTextView);		
					viewHolder.nicname 			= (TextView) v.findViewById(R.id.end_game_nicname);	
					viewHolder.greade 			= (TextView) v.findViewById(R.id.end_game_greade);				
					viewHolder.stonecolor   	= (ImageView) v.findViewById(R.id.end_game_stonecolor);	
					viewHolder.country     		= (ImageView) v.findViewById(R.id.end_game_country);			
					viewHolder.your_wingame 	= (TextView) v.findViewById(R.id.end_game_yourWinTextView);
					viewHolder.your_nicname 	= (TextView) v.findViewById(R.id.end_game_your_nicname);
					viewHolder.your_greade 		= (TextView) v.findViewById(R.id.end_game_your_greade);
					viewHolder.your_stonecolor 	= (ImageView) v.findViewById(R.id.end_game_your_stonecolor);
					viewHolder.gameType 		= (TextView) v.findViewById(R.id.endgame_gametype);						
					viewHolder.stonesCount 		= (TextView) v.findViewById(R.id.endgame_stonesCount);					
					viewHolder.endGameTime 		= (TextView) v.findViewById(R.id.endgame_endTime);				
					viewHolder.start_replay 	= (Button) v.findViewById(R.id.end_startReplayBtn);	
					
					v.setTag(viewHolder);
				}
				else
					viewHolder = (ViewHolder)v.getTag();	
				
				viewHolder.listRowIndex.setText(String.valueOf(position + 1));
				// Same selection as the other cases: mode 4 resignation, mode 5 time, otherwise
				// geiga, with _end_win_game 1 giving the lose text.
				viewHolder.winTypeText.setText(infoList.get(position)._geiga_mode == 4 ? (infoList.get(position)._end_win_game == 1 ? resignation_lose : resignation_win) : (infoList.get(position)._geiga_mode == 5 ? (infoList.get(position)._end_win_game == 1 ? time_lose : time_win) : (infoList.get(position)._end_win_game == 1 ? geiga_lose : geiga_win)));
				viewHolder.wingame.setText(infoList.get(position)._end_win_game == 1 ? "패" : "승");
				viewHolder.wingame.setTextColor(infoList.get(position)._stone_color.equals("Black") ? Color.BLACK : Color.WHITE);
				viewHolder.nicname.setText(mCursor.getString(mCursor.getColumnIndex("my_byname")));
				player_const.setReturnConvertProf(mCursor.getString(mCursor.getColumnIndex("my_prof")));
				player_const.setReturnConvertLevel(mCursor.getString(mCursor.getColumnIndex("my_level")));
				viewHolder.greade.setText(player_const.getRetrnConvertLevel());
				viewHolder.stonecolor.setImageResource(infoList.get(position)._stone_color.equals("Black") ? R.drawable.common_list_white_stone : R.drawable.common_list_black_stone);
				
				// Reset so the flag always matches this row's country or stays empty.
				viewHolder.country.setImageDrawable(null);
				if(infoList.get(position)._country.equals("Korea")) viewHolder.country.setImageResource(R.drawable.country_kr);
				else if(infoList.get(position)._country.equals("USA")) viewHolder.country.setImageResource(R.drawable.country_us);
				else if(infoList.get(position)._country.equals("UK")) viewHolder.country.setImageResource(R.drawable.country_uk);
				else if(infoList.get(position)._country.equals("China")) viewHolder.country.setImageResource(R.drawable.country_ch);
				else if(infoList.get(position)._country.equals("Japan")) viewHolder.country.setImageResource(R.drawable.country_jp);
				
				viewHolder.your_wingame.setText(infoList.get(position)._end_win_game == 1 ? "승" : "패");
				viewHolder.your_wingame.setTextColor(infoList.get(position)._stone_color.equals("Black") ? Color.WHITE : Color.BLACK);
				viewHolder.your_nicname.setText(infoList.get(position)._byname);
				player_const.setReturnConvertProf(infoList.get(position)._prof);
				player_const.setReturnConvertLevel(infoList.get(position)._level);
				viewHolder.your_greade.setText(player_const.getRetrnConvertLevel());
				viewHolder.your_stonecolor.setImageResource(infoList.get(position)._stone_color.equals("Black") ? R.drawable.common_list_black_stone : R.drawable.common_list_white_stone);
				viewHolder.gameType.setText(infoList.get(position)._handicap > 0 ? context.getString(R.string.mainActivity_REQAndACK_msgPopup_msg2, infoList.get(position)._handicap) + " " + handi : ((double )infoList.get(position)._komi <= 0 && infoList.get(position)._handicap == 0) ? no_handi : unhandi);
				viewHolder.stonesCount.setText(String.valueOf(infoList.get(position)._move_count));
				viewHolder.endGameTime.setText(infoList.get(position)._end_game_time);
				viewHolder.start_replay.setFocusable(false);
				viewHolder.start_replay.setTag(position);	
				viewHolder.start_replay.setOnClickListener(this);
				
				ArrayList<View> views = new ArrayList<View>();
				views.add(viewHolder.listRowIndex);
				views.add(viewHolder.winTypeText);	
				views.add(viewHolder.wingame);		
				views.add(viewHolder.nicname);	
				views.add(viewHolder.greade);				
				views.add(viewHolder.stonecolor);	
				views.add(viewHolder.country);			
				views.add(viewHolder.your_endgame);	
				views.add(viewHolder.your_wingame);
				views.add(viewHolder.your_nicname);
				views.add(viewHolder.your_greade);
				views.add(viewHolder.your_stonecolor);
				views.add(viewHolder.gameType);						
				views.add(viewHolder.stonesCount);					
				views.add(viewHolder.endGameTime);				
				views.add(viewHolder.start_replay);		
				
				for(View view : views) {
					
					WeakReference<View> inputView = new WeakReference<>(view);			
					mRecycleList.add(inputView);
				}
				
			} break;
			
			// Same binding and inflation as cases 2 and 3.
			case 4 : {
				
				if(v == null) {
					
					viewHolder 			= new ViewHolder();
					v 					= inflater.inflate(R.layout.row_replay_page_end_game_list, parent, false);
					
					viewHolder.listRowIndex	    = (TextView) v.findViewById(R.id.endgame_list_row_index);
					viewHolder.winTypeText 		= (TextView) v.findViewById(R.id.endGameWinTypeTextView);	
					viewHolder.wingame 			= (TextView) v.findViewById(R.id.end_game_WinTextView);		
					viewHolder.nicname 			= (TextView) v.findViewById(R.id.end_game_nicname);	
					viewHolder.greade 			= (TextView) v.findViewById(R.id.end_game_greade);				
					viewHolder.stonecolor   	= (ImageView) v.findViewById(R.id.end_game_stonecolor);	
					viewHolder.country     		= (ImageView) v.findViewById(R.id.end_game_country);			
					viewHolder.your_wingame 	= (TextView) v.findViewById(R.id.end_game_yourWinTextView);
					viewHolder.your_nicname 	= (TextView) v.findViewById(R.id.end_game_your_nicname);
					viewHolder.your_greade 		= (TextView) v.findViewById(R.id.end_game_your_greade);
					viewHolder.your_stonecolor 	= (ImageView) v.findViewById(R.id.end_game_your_stonecolor);
					viewHolder.gameType 		= (TextView) v.findViewById(R.id.endgame_gametype);						
					viewHolder.stonesCount 		= (TextView) v.findViewById(R.id.endgame_stonesCount);					
					viewHolder.endGameTime 		= (TextView) v.findViewById(R.id.endgame_endTime);				
					viewHolder.start_replay 	= (Button) v.findViewById(R.id.end_startReplayBtn);	
					
					v.setTag(viewHolder);
				}
				else
					viewHolder = (ViewHolder)v.getTag();	
				
				viewHolder.listRowIndex.setText(String.valueOf(position + 1));
				// Labels follow _geiga_mode and _end_win_game exactly as in the earlier cases.
				viewHolder.winTypeText.setText(infoList.get(position)._geiga_mode == 4 ? (infoList.get(position)._end_win_game == 1 ? resignation_lose : resignation_win) : (infoList.get(position)._geiga_mode == 5 ? (infoList.get(position)._end_win_game == 1 ? time_lose : time_win) : (infoList.get(position)._end_win_game == 1 ? geiga_lose : geiga_win)));
				viewHolder.wingame.setText(infoList.get(position)._end_win_game == 1 ? "패" : "승");
				viewHolder.wingame.setTextColor(infoList.get(position)._stone_color.equals("Black") ? Color.BLACK : Color.WHITE);
				viewHolder.nicname.setText(mCursor.getString(mCursor.getColumnIndex("my_byname")));
				player_const.setReturnConvertProf(mCursor.getString(mCursor.getColumnIndex("my_prof")));
				player_const.setReturnConvertLevel(mCursor.getString(mCursor.getColumnIndex("my_level")));
				viewHolder.greade.setText(player_const.getRetrnConvertLevel());
				viewHolder.stonecolor.setImageResource(infoList.get(position)._stone_color.equals("Black") ? R.drawable.common_list_white_stone : R.drawable.common_list_black_stone);
				
				// Cleared before the country match so an unmatched value leaves no stale flag.
				viewHolder.country.setImageDrawable(null);
				if(infoList.get(position)._country.equals("Korea")) viewHolder.country.setImageResource(R.drawable.country_kr);
				else if(infoList.get(position)._country.equals("USA")) viewHolder.country.setImageResource(R.drawable.country_us);
				else if(infoList.get(position)._country.equals("UK")) viewHolder.country.setImageResource(R.drawable.country_uk);
				else if(infoList.get(position)._country.equals("China")) viewHolder.country.setImageResource(R.drawable.country_ch);
				else if(infoList.get(position)._country.equals("Japan")) viewHolder.country.setImageResource(R.drawable.country_jp);
				
				viewHolder.your_wingame.setText(infoList.get(position)._end_win_game == 1 ? "승" : "패");
				viewHolder.your_wingame.setTextColor(infoList.get(position)._stone_color.equals("Black") ? Color.WHITE : Color.BLACK);
				viewHolder.your_nicname.setText(infoList.get(position)._byname);
				player_const.setReturnConvertProf(infoList.get(position)._prof);
				player_const.setReturnConvertLevel(infoList.get(position)._level);
				viewHolder.your_greade.setText(player_const.getRetrnConvertLevel());
				viewHolder.your_stonecolor.setImageResource(infoList.get(position)._stone_color.equals("Black") ? R.drawable.common_list_black_stone : R.drawable.common_list_white_stone);
				viewHolder.gameType.setText(infoList.get(position)._handicap > 0 ? context.getString(R.string.mainActivity_REQAndACK_msgPopup_msg2, infoList.get(position)._handicap) + " " + handi : ((double )infoList.get(position)._komi <= 0 && infoList.get(position)._handicap == 0) ? no_handi : unhandi);
				viewHolder.stonesCount.setText(String.valueOf(infoList.get(position)._move_count));
				viewHolder.endGameTime.setText(infoList.get(position)._end_game_time);
				viewHolder.start_replay.setFocusable(false);
				viewHolder.start_replay.setTag(position);	
				viewHolder.start_replay.setOnClickListener(this);
				
				ArrayList<View> views = new ArrayList<View>();
				views.add(viewHolder.listRowIndex);
				views.add(viewHolder.winTypeText);	
				views.add(viewHolder.wingame);		
				views.add(viewHolder.nicname);	
				views.add(viewHolder.greade);				
				views.add(viewHolder.stonecolor);	
				views.add(viewHolder.country);			
				views.add(viewHolder.your_endgame);	
				views.add(viewHolder.your_wingame);
				views.add(viewHolder.your_nicname);
				views.add(viewHolder.your_greade);
				views.add(viewHolder.your_stonecolor);
				views.add(viewHolder.gameType);						
				views.add(viewHolder.stonesCount);					
				views.add(viewHolder.endGameTime);				
				views.add(viewHolder.start_replay);	
				
				for(View view : views) {
					
					WeakReference<View> inputView = new WeakReference<>(view);				
					mRecycleList.add(inputView);
				}
				
			} break;
			
			// Any other id leaves v as the passed convertView, which is null when the row is new.
			default : break;
		}
		
		// Both closes run for every id, including the default case, and only after all cursor
		// reads.
		mCursor.close();
		mDBOpenHelper.close();
		
		return v;
	}	

	/**
	 * Starts the replay for the row whose button was pressed, copying that entry's fields and the
	 * local player's record into Intent extras.
	 */
	@Override
	public void onClick(View v) {
		
		// Only the replay button is handled; getView registers the adapter as listener on that
		// button alone.
		if(v.getId() == R.id.end_startReplayBtn) {
			
			// Opens its own helper and cursor, because the ones from getView were closed when that
			// call returned; key 1 is the same record as ID_WIN.
			DBOpenHelper mDBOpenHelper = new DBOpenHelper(context);
			mDBOpenHelper.open();
			Cursor mCursor = mDBOpenHelper.getColumnMyData(1);
			
			Intent intent = new Intent(context, RePlayGameMainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);	

			// the button tag holds the row position
			intent.putExtra("replay_id", infoList.get(v.getTag().hashCode())._id);
			// Integer.hashCode returns the int value itself, so a tag of 3 resolves to
			// infoList.get(3); every lookup below repeats the same conversion.
			intent.putExtra("replay_gametype", infoList.get(v.getTag().hashCode())._gametype);
			intent.putExtra("replay_agameIndex", infoList.get(v.getTag().hashCode())._agame_index);
			intent.putExtra("replay_byName", infoList.get(v.getTag().hashCode())._byname);
			intent.putExtra("replay_email", infoList.get(v.getTag().hashCode())._email);
			intent.putExtra("replay_level", infoList.get(v.getTag().hashCode())._level);
			// These keys use an underscore prefix instead of replay_, and the started activity
			// sees the extras only under these exact strings.
			intent.putExtra("_handicap", infoList.get(v.getTag().hashCode())._handicap);
			intent.putExtra("_komi", infoList.get(v.getTag().hashCode())._komi);
			
			intent.putExtra("_endgameinfo", infoList.get(v.getTag().hashCode())._end_game_score);
			
			// These three extras come from the local player's record, not from the list entry.
			intent.putExtra("replay_myEmail", mCursor.getString(mCursor.getColumnIndex("my_email")));
			intent.putExtra("replay_myByName", mCursor.getString(mCursor.getColumnIndex("my_byname")));
			intent.putExtra("replay_myLevel", mCursor.getString(mCursor.getColumnIndex("my_level")));		
			
			intent.putExtra("replay_start_mail_time", infoList.get(v.getTag().hashCode())._start_mail_time);
			intent.putExtra("replay_status", infoList.get(v.getTag().hashCode())._status);		
			
			intent.putExtra("my_color", infoList.get(v.getTag().hashCode())._my_play_move_color);
			intent.putExtra("replay_moveStone", infoList.get(v.getTag().hashCode())._move_stone);
			intent.putExtra("replay_stoneColor", infoList.get(v.getTag().hashCode())._stone_color);
			intent.putExtra("replay_moveCount", infoList.get(v.getTag().hashCode())._move_count);
			
			intent.putExtra("replay_emailMsgType", infoList.get(v.getTag().hashCode())._email_msg_type);
			intent.putExtra("replay_gaigaMode", infoList.get(v.getTag().hashCode())._geiga_mode);
			intent.putExtra("replay_gaigaType", infoList.get(v.getTag().hashCode())._geiga_type);
			intent.putExtra("replay_deadStones", infoList.get(v.getTag().hashCode())._dead_stone_list);
			
			intent.putExtra("replay_endWinGame", infoList.get(v.getTag().hashCode())._end_win_game);
			intent.putExtra("replay_endGameTime", infoList.get(v.getTag().hashCode())._end_game_time);			

			// A null comment is sent as an empty string, so the _comment extra is never null.
			String comment = infoList.get(v.getTag().hashCode())._comment;
			if(comment == null) comment = "";
			intent.putExtra("_comment", comment);
			
			// Cursor and helper are closed after every read and before the new activity is
			// started.
			mCursor.close();
			mDBOpenHelper.close();

			context.startActivity(intent);
			// Finishing the hosting activity right after the launch removes the list screen, so
			// going back from the replay does not return to it.
			context.finish();
			// Writes a fixed marker line to standard output.
			System.out.println("끝난 대국 보기");
			
		}
	}
}
