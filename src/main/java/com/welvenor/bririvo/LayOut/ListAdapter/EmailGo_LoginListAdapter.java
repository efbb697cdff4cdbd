/*
 * Renders login level entries from an ArrayAdapterInfo list as single rows of white text, using
 * the same view for normal and drop-down display. Rows are built only when id is 1; otherwise
 * getCustomView returns convertView as given. Each bind records the row's text view by weak
 * reference so recycle can hand it to RecycleUtils_ListView.recursiveRecycle.
 */
package com.welvenor.bririvo.LayOut.ListAdapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welvenor.bririvo.LayOut.EmailGo_AccountPage;
import com.welvenor.bririvo.R;
import com.welvenor.bririvo.Util.RecycleUtils_ListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class EmailGo_LoginListAdapter extends ArrayAdapter<ArrayAdapterInfo> {

	/**
	 * This is the same list passed to the ArrayAdapter superclass, and getCustomView reads item
	 * text from it directly.
	 */
	ArrayList<ArrayAdapterInfo> data = null;

	private List<WeakReference<View>> mRecycleList = new ArrayList<WeakReference<View>>();

	private EmailGo_AccountPage mActivity;
	private LayoutInflater inflater;
	private ViewHolder viewHolder;
	private int id;

	public EmailGo_LoginListAdapter(Activity activity, int resource,
			ArrayList<ArrayAdapterInfo> data, int type) {
		super(activity, resource, data);
		this.data = data;
		// The Activity must be an EmailGo_AccountPage, whose mTypefase styles each row.
		mActivity = (EmailGo_AccountPage) activity;
		inflater = LayoutInflater.from(mActivity);
		// A new object's id field is still 0 at this point, so type is always stored; only 1
		// enables rows.
		if (id == 0)
			id = type;
	}

	/**
	 * 
	 * ListView Image View Recycle Method
	 * */
	public void recycle() {
		if (mRecycleList != null && mRecycleList.size() != 0) {
			for (WeakReference<View> ref : mRecycleList) {
				RecycleUtils_ListView.recursiveRecycle(ref.get());
			}
		}
	}

	protected class ViewHolder {
		TextView level;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		return getCustomView(position, convertView, parent);
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {

		// Drop-down rows reuse the same inflation and binding as normal rows.
		return getCustomView(position, convertView, parent);
	}

	public View getCustomView(int position, View convertView, ViewGroup parent) {

		View v = convertView;

		if (id == 1) {
			if (v == null) {
				viewHolder = new ViewHolder();
				v = inflater.inflate(R.layout.row_login_page_level_list, null);
			}

			ArrayAdapterInfo item = data.get(position);

			if (item != null) {
				// The holder is never stored in the view's tag, so the text view is looked up and
				// the typeface set again on every bind.
				viewHolder.level = (TextView) v
						.findViewById(R.id.login_level_list_row_btn);

				viewHolder.level.setTypeface(mActivity.mTypefase);

				if (viewHolder.level != null) {
					viewHolder.level.setText(item.getText());
				}

			}

			// White is applied on every bind, so recycled rows always show white text.
			viewHolder.level.setTextColor(Color.WHITE);

			// One reference is added per bind, so mRecycleList grows with every call.
			ArrayList<View> views = new ArrayList<View>();

			views.add(viewHolder.level);

			for (View view : views) {
				WeakReference<View> inputView = new WeakReference<View>(view);
				mRecycleList.add(inputView);
			}

		}

		return v;

	}

}
