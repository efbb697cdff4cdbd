/*
 * Binds account e-mail rows, each with a text view and a check box, to a ListView. Which rows are
 * checked is kept in the isCheckedConfrim array. Rows are drawn only when id is 1; otherwise
 * getView returns convertView as given, which may be null. setArrayList with id 1 must run before
 * a row is drawn or a check helper is used, since that is where the array is sized to the list.
 * The helpers toggle, set, clear and read that array, and recycle hands the views collected by
 * getView to RecycleUtils_ListView.recursiveRecycle.
 */
package com.welvenor.bririvo.LayOut.ListAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.welvenor.bririvo.LayOut.EmailGo_AccountPage;
import com.welvenor.bririvo.R;
import com.welvenor.bririvo.Util.RecycleUtils_ListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class EmailGo_LoginDiviceAccountEmailListAdapter extends BaseAdapter {

	/**
	 * Only setOtherChecked increments this, and nothing in this class resets or decrements it.
	 */
	public int checkBoxCount;//체크 카운터.
	public ViewHolder viewHolder;
	private ArrayList<ArrayAdapterInfo> infoList;
	private LayoutInflater inflater;
	private EmailGo_AccountPage mActivity;
	/**
	 * One flag per list row, indexed by position; it stays null until setArrayList is called with
	 * id 1.
	 */
	public boolean[]  isCheckedConfrim;
	private int id;
	private List<WeakReference<View>> mRecycleList = new ArrayList<WeakReference<View>>();

	public EmailGo_LoginDiviceAccountEmailListAdapter(Context activity,
			ArrayList<ArrayAdapterInfo> array, int type) {
		// The Context must be an EmailGo_AccountPage, whose mTypefase getView applies to the
		// e-mail text.
		mActivity = (EmailGo_AccountPage) activity;
		inflater = LayoutInflater.from(mActivity);
		infoList = array;

		// A new object's id field is still 0 at this point, so type is always stored.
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

	public int getCount() {

		// A null infoList throws here, since there is no null guard.
		return infoList.size();
	}

	public Object getItem(int position) {
		return infoList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	protected class ViewHolder {
		TextView accountEmail;
		CheckBox divice_email_check;
		int position;
	}
	
	/** 현재 Position값을 true로 바꾸고 그 외에 값들을 모두 false로 바꾸는 함수 */
	public void setOtherChecked(int position)
	{
		boolean isChecked = false;
		int tempSize = isCheckedConfrim.length;
		// checkBoxCount rises by one whenever position is inside the array, even if that row was
		// already checked; a position outside the array clears every flag and counts nothing.
		for(int a = 0; a < tempSize;a++)
		{
			if(position == a)
			{
				isCheckedConfrim[a] = !isChecked;
				checkBoxCount++;
				System.out.println("1개 체크됨");
			}
			else
				isCheckedConfrim[a] = isChecked;
		}
	}
	
	public void setFullNONChecked(boolean ischeked)
	{
		// Every flag is set to the argument, so true checks all rows and false clears them.
		int tempSize = isCheckedConfrim.length;
		for(int a = 0; a < tempSize;a++)
			isCheckedConfrim[a] = ischeked;
	}
	
	public void setChecked(int position) {
		// The false || term has no effect, so this simply toggles the flag at position.
		isCheckedConfrim[position] = !(false || isCheckedConfrim[position]);

	}

	public ArrayList<Integer> getChecked() {
		int tempSize = isCheckedConfrim.length;
		ArrayList<Integer> mArrayList = new ArrayList<Integer>();
		// Positions are collected in ascending order, and the result is empty when nothing is
		// checked.
		for (int b = 0; b < tempSize; b++) {
			if (isCheckedConfrim[b]) {
				
				mArrayList.add(b);
			}
		}
		
		return mArrayList;
	}
	
	/** 체크된 Position을 리턴함 - 없으면 -1을 리턴함 */	
	public int getTrueChecked()
	{
		int returnValue = -1;
		int tempSize = isCheckedConfrim.length;
		for (int b = 0; b < tempSize; b++) 
		{
			// The loop keeps overwriting, so the highest checked index wins; e.g. flags {true,
			// false, true} give 2.
			if(isCheckedConfrim[b] == true)
			{
				returnValue  = b;
			}
		}
		return returnValue;
	}

	public View getView(final int position, View convertview, ViewGroup parent) {
		View v = convertview;

		if (id == 1) {
			if (v == null) {
				viewHolder = new ViewHolder();
				v = inflater.inflate(R.layout.row_login_page_divice_email_list,
						null);

				viewHolder.accountEmail = (TextView) v
						.findViewById(R.id.divice_email_textview);

				viewHolder.divice_email_check = (CheckBox) v
						.findViewById(R.id.divice_email_checkBox);


				// The typeface is set only when a row is first inflated, and recycled rows keep
				// it.
				viewHolder.accountEmail.setTypeface(mActivity.mTypefase);

				v.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) v.getTag();
			}

			final ArrayAdapterInfo item = infoList.get(position);

			if (item != null) {
				viewHolder.accountEmail.setText(item.getText());

				// The check box is kept non-focusable so it does not take focus from the list row.
				viewHolder.divice_email_check.setFocusable(false);
				
				viewHolder.divice_email_check
						.setChecked(isCheckedConfrim[position]);

				// A box is clickable only while its row is checked, so an unchecked box ignores
				// direct taps and changes only when the flag array changes and the list redraws.
				viewHolder.divice_email_check
						.setClickable(isCheckedConfrim[position]);

				// Storing the position in the box's tag lets code holding the box find its row.
				viewHolder.divice_email_check.setTag(position);
			}

			// Two references are added per bind, so mRecycleList grows with every getView call.
			ArrayList<View> views = new ArrayList<View>();

			views.add(viewHolder.accountEmail);
			views.add(viewHolder.divice_email_check);

			for (View view : views) {
				WeakReference<View> inputView = new WeakReference<View>(view);
				mRecycleList.add(inputView);
			}

		}

		return v;

	}

	public void setArrayList(ArrayList<ArrayAdapterInfo> arrays, int id) {
		infoList = arrays;
		this.id = id;

		// With id 1 the array is rebuilt all false, dropping earlier checks; with any other id the
		// old array is kept even if the list size changed.
		if (id == 1)
			isCheckedConfrim = new boolean[infoList.size()];

	}

	public ArrayList<ArrayAdapterInfo> getArrayList() {
		return infoList;
	}

}
