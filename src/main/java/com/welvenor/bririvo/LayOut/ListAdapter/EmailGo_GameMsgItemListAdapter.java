/*
 * Turns underscore-separated strings into message rows for a ListView. getView splits each string
 * on "_" and uses the first field to pick the black or the white half of the row layout. Fields
 * one to three fill that half's stone count, message and date. Every bind also adds weak
 * references to the row's eight child views to a shared list, which recycle walks to hand each
 * view to RecycleUtils_ListView.recursiveRecycle.
 */
package com.welvenor.bririvo.LayOut.ListAdapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvenor.bririvo.R;
import com.welvenor.bririvo.Util.RecycleUtils_ListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class EmailGo_GameMsgItemListAdapter extends BaseAdapter implements View.OnClickListener {

	/**
	 * Reassigned on every getView call, so it refers to the row being bound only during that call.
	 */
	private ViewHolder viewHolder;
	private List<String> infoList;
	private LayoutInflater inflater;
	/**
	 * The constructor casts its Context, so passing a Context that is not an Activity throws
	 * ClassCastException.
	 */
	private Activity context = null;

	private List<WeakReference<View>> mRecycleList = new ArrayList<WeakReference<View>>();

	public EmailGo_GameMsgItemListAdapter(Context c, List<String> array) {
		context = (Activity) c;
		inflater = LayoutInflater.from(c);
		infoList = array;
	}

	/**
	 * Only swaps the list reference; the ListView redraws only after notifyDataSetChanged is
	 * called.
	 */
	public void setArrayList(List<String> arrays) {
		infoList = arrays;
	}

	public List<String> getArrayList() {
		return infoList;
	}

	@Override
	public int getCount() {

		// A null or empty list reports zero rows, so the ListView asks for no items in that case.
		return (infoList != null && infoList.size() > 0) ? infoList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// There is no null guard here, so position must be below getCount.
		return infoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so ids shift when items are inserted or removed.
		return position;
	}

	/**
	 * 
	 * ListView Image View Recycle Method
	 * */
	public void recycle() {
		// Collected views come back from get as null and are still passed on, and the list is not
		// cleared, so a later call revisits the same references.
		if (mRecycleList != null && mRecycleList.size() != 0) {
			for (WeakReference<View> ref : mRecycleList) {
				RecycleUtils_ListView.recursiveRecycle(ref.get());
			}
		}
	}

	/**
	 * Each row layout has both a black and a white variant; caching lookups for both lets a
	 * recycled row switch sides without searching again.
	 */
	protected class ViewHolder {
		RelativeLayout blackLayout;

		ImageView item_Stone_img_black;
		TextView item_msg_black;
		TextView item_stoneCount_black;
		TextView item_msg_date_black;

		RelativeLayout whiteLayout;

		ImageView item_Stone_img_white;
		TextView item_msg_white;
		TextView item_stoneCount_white;
		TextView item_msg_date_white;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;

		// Each string needs at least four fields, e.g. "Black_12_hello_today" gives [Black, 12,
		// hello, today]; fewer fields throw ArrayIndexOutOfBoundsException below, and an
		// underscore in the message shifts the date field.
		String[] array = infoList.get(position).trim().split("_");

		if (v == null) {
			viewHolder = new ViewHolder();
			v = inflater.inflate(R.layout.row_board_game_msg_list, null);

			viewHolder.blackLayout = (RelativeLayout) v.findViewById(R.id.msg_list_item_black);

			viewHolder.item_Stone_img_black = (ImageView) v.findViewById(R.id.msg_list_item_black_stone_img);

			viewHolder.item_msg_black = (TextView) v.findViewById(R.id.msg_list_item_msg_black);
			viewHolder.item_stoneCount_black = (TextView) v.findViewById(R.id.msg_list_item_black_stone_count);
			viewHolder.item_msg_date_black = (TextView) v.findViewById(R.id.msg_list_item_msg_date_black);

			viewHolder.whiteLayout = (RelativeLayout) v.findViewById(R.id.msg_list_item_white);

			viewHolder.item_Stone_img_white = (ImageView) v.findViewById(R.id.msg_list_item_white_stone_img);

			viewHolder.item_msg_white = (TextView) v.findViewById(R.id.msg_list_item_msg_white);
			viewHolder.item_stoneCount_white = (TextView) v.findViewById(R.id.msg_list_item_white_stone_count);
			viewHolder.item_msg_date_white = (TextView) v.findViewById(R.id.msg_list_item_msg_date_white);

			// The row root is made non-clickable so it does not consume touches itself.
			v.setClickable(false);
			// Keeping the holder in the tag lets a recycled convertView skip the findViewById
			// lookups.
			v.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) v.getTag();
		}

		// Upper-casing both sides makes the test case-insensitive, so "black" also picks the black
		// side; any other first field, including an empty one, falls to white.
		if (array[0].toUpperCase().equals("Black".toUpperCase())) {
			viewHolder.blackLayout.setVisibility(View.VISIBLE);
			viewHolder.whiteLayout.setVisibility(View.GONE);

			viewHolder.item_Stone_img_black.setBackgroundResource(R.drawable.common_list_black_stone);
			viewHolder.item_stoneCount_black.setText(array[1]);
			viewHolder.item_msg_black.setText(array[2]);
			viewHolder.item_msg_date_black.setText(array[3]);

		} else {
			// Both visibilities are set on every bind because a recycled row may have been showing
			// the other side.
			viewHolder.blackLayout.setVisibility(View.GONE);
			viewHolder.whiteLayout.setVisibility(View.VISIBLE);

			viewHolder.item_Stone_img_white.setBackgroundResource(R.drawable.common_list_white_stone);

			viewHolder.item_stoneCount_white.setText(array[1]);
			viewHolder.item_msg_white.setText(array[2]);
			viewHolder.item_msg_date_white.setText(array[3]);

		}

		// All eight views are added whichever side is shown, and recycled rows add theirs again,
		// so mRecycleList gains eight entries per getView call.
		ArrayList<View> views = new ArrayList<View>();
		views.add(viewHolder.item_msg_black);
		views.add(viewHolder.item_stoneCount_black);
		views.add(viewHolder.item_msg_date_black);
		views.add(viewHolder.item_Stone_img_black);
		views.add(viewHolder.item_msg_white);
		views.add(viewHolder.item_stoneCount_white);
		views.add(viewHolder.item_msg_date_white);
		views.add(viewHolder.item_Stone_img_white);

		for (View view : views) {
			WeakReference<View> inputView = new WeakReference<View>(view);
			mRecycleList.add(inputView);
		}

		return v;
	}

	@Override
	public void onClick(View arg0) {

	}

}
