/*
 * Fills each row of a store list with one coupon item from a list of ItemBuyClass entries, and
 * turns a tap on the row's buy button into a purchase dialog on the hosting EmailGo_GameStorePage.
 * getView inflates or reuses a row through a ViewHolder kept in the row's tag and sets the item's
 * name and text. It then picks every background: drawables from BririVo._ImageManager when the
 * activity reports that the matching image file exists, packaged resources otherwise. The button
 * carries its row position as a tag, which onClick reads back to map the item's _id to a sku
 * number. Child views bound in getView are remembered weakly so that recycle() can later hand them
 * to RecycleUtils_ListView.
 */
package com.welvenor.bririvo.LayOut.ListAdapter;

import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvenor.bririvo.LayOut.EmailGo_GameStorePage;
import com.welvenor.bririvo.R;
import com.welvenor.bririvo.BririVo;
import com.welvenor.bririvo.Util.ItemBuyClass;
import com.welvenor.bririvo.Util.RecycleUtils_ListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class EmailGo_StoreCouponItemListAdapter extends BaseAdapter implements View.OnClickListener{
	/**
	 * Weak references to the name, text, image and button views of every getView call. Four
	 * entries are appended per call and recycle() removes none of them, so the list grows with
	 * each row that is bound.
	 */
	private List<WeakReference<View>> mRecycleList = new ArrayList<WeakReference<View>>();
	
	/**
	 * Cached child views of one row, stored as the row's tag so that a reused row needs no
	 * findViewById lookups.
	 */
	protected class ViewHolder {
		TextView	item_name;
		ImageView	item_add_img;
		Button 		item_sell;
		ImageView	item_img;
		TextView	item_text;
		ImageView background;
	}
	
	/**
	 * Holds the row bound most recently; getView overwrites it on each call, so it only means
	 * something inside that call.
	 */
	private ViewHolder viewHolder;
	
	/**
	 * Hosting activity: its file_* fields decide between downloaded and packaged images, and
	 * onClick calls showDialog on it.
	 */
	private EmailGo_GameStorePage context;
	private LayoutInflater inflater;
	private List<ItemBuyClass> infoList;
	
	
	
	public EmailGo_StoreCouponItemListAdapter(EmailGo_GameStorePage activity, List<ItemBuyClass> list) {
		context = activity;
		inflater = LayoutInflater.from(activity);
		infoList = list;
	}
	
	/**
	 * Swaps the backing list without calling notifyDataSetChanged, so the ListView shows the new
	 * rows only after the caller triggers a refresh.
	 */
	public void setArrayList (List<ItemBuyClass> arrays) {
		infoList = arrays;
	}
	
	public List<ItemBuyClass> getArrayList () {
		return this.infoList;
	}
	@Override
	public int getCount() {
		return infoList.size();
	}

	
	@Override
	public Object getItem(int index) {
		return infoList.get(index);
	}

	/**
	 * The position doubles as the id, so an item's id changes whenever items before it are added
	 * or removed.
	 */
	@Override
	public long getItemId(int index) {
		return index;
	}
	
	/**
	 * Passes every remembered view to RecycleUtils_ListView.recursiveRecycle; a reference whose
	 * view has already been collected yields null from get().
	 */
	public void recycle() {
		if (mRecycleList == null || mRecycleList.size() == 0) {
			return;
		}
		for (WeakReference<View> ref : mRecycleList) {
			RecycleUtils_ListView.recursiveRecycle(ref.get());
		}
	}
	
	@Override
	public View getView(int index, View view, ViewGroup viewgroup) {
		View v = view;
		// A null convertView means a fresh row: inflate it, look up its children once and store
		// the holder as its tag. Otherwise the holder comes back from the tag, and only the texts
		// and listener are reset.
		if(v == null){
			viewHolder = new ViewHolder();
			v = inflater.inflate(R.layout.row_store_coupon_item, null);
			viewHolder.background = (ImageView)v.findViewById(R.id.store_coupon_item_bg);
			viewHolder.item_name = (TextView)v.findViewById(R.id.store_item_name);
			viewHolder.item_img = (ImageView)v.findViewById(R.id.store_item_img);
			viewHolder.item_text = (TextView)v.findViewById(R.id.store_item_text);
			viewHolder.item_add_img = (ImageView)v.findViewById(R.id.add_store_item_img);
			viewHolder.item_sell = (Button)v.findViewById(R.id.store_item_buy_Btn);
			viewHolder.item_name.setText(infoList.get(index)._item_name);
			viewHolder.item_text.setText(infoList.get(index)._item_text);
			viewHolder.item_sell.setOnClickListener(this);
			viewHolder.item_sell.setFocusable(false);
			v.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder)v.getTag();
			viewHolder.item_name.setText(infoList.get(index)._item_name);
			viewHolder.item_text.setText(infoList.get(index)._item_text);
			viewHolder.item_sell.setOnClickListener(this);
			viewHolder.item_sell.setFocusable(true);
		}
		
		//instantiate custom drawable
		StateListDrawable states_more_shop_store_bg = new StateListDrawable();
		
		// StateListDrawable matches states in the order they were added, so the selected and
		// focused entries come first and the empty state set, added last, is the default; a
		// focused row therefore shows more_shop_stone_bg_ok.
		states_more_shop_store_bg.addState(new int[] {android.R.attr.state_selected}, BririVo._ImageManager.more_shop_stone_bg_ok);
		states_more_shop_store_bg.addState(new int[] {android.R.attr.state_focused}, BririVo._ImageManager.more_shop_stone_bg_ok);
		states_more_shop_store_bg.addState(new int[] {}, 		   	 BririVo._ImageManager.more_shop_stone_bg);
		// The downloaded background is used only when the activity's file for it exists; a null or
		// missing file falls back to stone_item_selector.
		if(context.file_more_shop_stone_bg != null && context.file_more_shop_stone_bg.exists()){
			viewHolder.background.setBackgroundDrawable(states_more_shop_store_bg);
		}else{
			viewHolder.background.setBackgroundResource(R.drawable.stone_item_selector);
		}
		
		//instantiate custom drawable
		StateListDrawable states_common_non_btn = new StateListDrawable();
		states_common_non_btn.addState(new int[] {android.R.attr.state_pressed}, BririVo._ImageManager.more_shop_sell_btn_ok);
		states_common_non_btn.addState(new int[] {android.R.attr.state_focused}, BririVo._ImageManager.more_shop_sell_btn_ok);
		states_common_non_btn.addState(new int[] {}, 		   	 BririVo._ImageManager.more_shop_sell_btn_non);
		// Both button image files must exist before the custom drawable is used; if either is
		// missing, the button gets more_shop_sell_action instead.
		if((context.file_more_shop_sell_btn_non != null && context.file_more_shop_sell_btn_non.exists()) && (context.file_more_shop_sell_btn_ok != null && context.file_more_shop_sell_btn_ok.exists())){
			viewHolder.item_sell.setBackgroundDrawable(states_common_non_btn);
		}else{
			viewHolder.item_sell.setBackgroundResource(R.drawable.more_shop_sell_action);
		}
		
		
		
		
		// Each _id from 0 to 5 picks its own item image. Ids 0 and 1 hide the extra image; ids 2
		// to 5 show it and use downloaded images only when both the item file and the extra file
		// exist. An _id outside 0..5 matches no case, so a reused row keeps the images and
		// visibility of the item it showed before.
		switch(infoList.get(index)._id){
			case 0: //바둑돌_1
				viewHolder.item_add_img.setVisibility(View.GONE);
				if(context.file_more_shop_stones_1 != null && context.file_more_shop_stones_1.exists()){
					viewHolder.item_img.setBackgroundDrawable(BririVo._ImageManager.more_shop_stones_1);
				}else{
					viewHolder.item_img.setBackgroundResource(R.drawable.more_shop_stones_1);
				}
				break;
			case 1: //바둑돌_2
				viewHolder.item_add_img.setVisibility(View.GONE);
				if(context.file_more_shop_stones_2 != null && context.file_more_shop_stones_2.exists()){
					viewHolder.item_img.setBackgroundDrawable(BririVo._ImageManager.more_shop_stones_2);
				}else{
					viewHolder.item_img.setBackgroundResource(R.drawable.more_shop_stones_2);
				}
				break;
			case 2: //바둑돌_3
				viewHolder.item_add_img.setVisibility(View.VISIBLE);
				if(context.file_more_shop_stones_3 != null && context.file_more_shop_stones_3.exists() && context.file_more_shop_stone_add_3 != null && context.file_more_shop_stone_add_3.exists()){
					viewHolder.item_img.setBackgroundDrawable(BririVo._ImageManager.more_shop_stones_3);
					viewHolder.item_add_img.setBackgroundDrawable(BririVo._ImageManager.more_shop_stone_add_3);
				}else{
					viewHolder.item_img.setBackgroundResource(R.drawable.more_shop_stones_3);
					viewHolder.item_add_img.setBackgroundResource(R.drawable.more_shop_stone_add_3);
				}
				
				break;
			case 3: //바둑돌_4
				viewHolder.item_add_img.setVisibility(View.VISIBLE);
				
				if(context.file_more_shop_stones_4 != null && context.file_more_shop_stones_4.exists() && context.file_more_shop_stone_add_4 != null && context.file_more_shop_stone_add_4.exists()){
					viewHolder.item_img.setBackgroundDrawable(BririVo._ImageManager.more_shop_stones_4);
					viewHolder.item_add_img.setBackgroundDrawable(BririVo._ImageManager.more_shop_stone_add_4);
				}else{
					viewHolder.item_img.setBackgroundResource(R.drawable.more_shop_stones_4);
					viewHolder.item_add_img.setBackgroundResource(R.drawable.more_shop_stone_add_4);
				}
				
				break;
			case 4: //바둑돌_5
				viewHolder.item_add_img.setVisibility(View.VISIBLE);
				if(context.file_more_shop_stones_5 != null && context.file_more_shop_stones_5.exists() && context.file_more_shop_stone_add_5 != null && context.file_more_shop_stone_add_5.exists()){
					viewHolder.item_img.setBackgroundDrawable(BririVo._ImageManager.more_shop_stones_5);
					viewHolder.item_add_img.setBackgroundDrawable(BririVo._ImageManager.more_shop_stone_add_5);
				}else{
					viewHolder.item_img.setBackgroundResource(R.drawable.more_shop_stones_5);
					viewHolder.item_add_img.setBackgroundResource(R.drawable.more_shop_stone_add_5);
				}
				break;
			case 5: //바둑돌_10
				viewHolder.item_add_img.setVisibility(View.VISIBLE);
				
				if(context.file_more_shop_stones_10 != null && context.file_more_shop_stones_10.exists() && context.file_more_shop_stone_add_10 != null && context.file_more_shop_stone_add_10.exists()){
					viewHolder.item_img.setBackgroundDrawable(BririVo._ImageManager.more_shop_stones_10);
					viewHolder.item_add_img.setBackgroundDrawable(BririVo._ImageManager.more_shop_stone_add_10);
				}else{
					viewHolder.item_img.setBackgroundResource(R.drawable.more_shop_stones_10);
					viewHolder.item_add_img.setBackgroundResource(R.drawable.more_shop_stone_add_10);
				}
				break;
	
		}
		// Whichever branch ran above, the button ends non-focusable, so the ListView row can still
		// take focus and item clicks. The position tag set next is what onClick reads to find the
		// item.
		viewHolder.item_sell.setFocusable(false);
		viewHolder.item_sell.setTag(index);
		viewHolder.item_sell.setOnClickListener(this);
		
		
		// Only these four views are remembered; background and item_add_img are not added.
		ArrayList<View> views = new ArrayList<View>();
		views.add((View)viewHolder.item_name);
		views.add((View)viewHolder.item_text);
		views.add((View)viewHolder.item_img);
		views.add((View)viewHolder.item_sell);
		
		for (View v1 : views) {
			WeakReference<View> inputView = new WeakReference<View>(v1);
			mRecycleList.add(inputView);
	    }
		
		return v;
	}

	@Override
	public void onClick(View view) {
		EmailGo_GameStorePage activity = this.context;
		
		switch(view.getId())
		{
		// Only the buy button is handled. Its Integer tag is the row position set in getView. The
		// item's _id maps to a sku one higher (_id 0 gives sku 1, _id 5 gives sku 6), which is
		// passed in a Bundle to showDialog with dialog id 1. An _id outside 0..5 opens nothing.
		case R.id.store_item_buy_Btn:
			view.getTag().hashCode();
			if(infoList.get((Integer)view.getTag())._id == 0){
				Bundle stone_bd = new Bundle();
				stone_bd.putInt("sku", 1);
				activity.showDialog(1, stone_bd);
			}else if(infoList.get((Integer)view.getTag())._id == 1){
				Bundle stone_bd = new Bundle();
				stone_bd.putInt("sku", 2);
				activity.showDialog(1, stone_bd);
			}else if(infoList.get((Integer)view.getTag())._id == 2){
				Bundle stone_bd = new Bundle();
				stone_bd.putInt("sku", 3);
				activity.showDialog(1, stone_bd);
			}else if(infoList.get((Integer)view.getTag())._id == 3){
				Bundle stone_bd = new Bundle();
				stone_bd.putInt("sku", 4);
				activity.showDialog(1, stone_bd);
			}else if(infoList.get((Integer)view.getTag())._id == 4){
				Bundle stone_bd = new Bundle();
				stone_bd.putInt("sku", 5);
				activity.showDialog(1, stone_bd);
			}else if(infoList.get((Integer)view.getTag())._id == 5){
				Bundle stone_bd = new Bundle();
				stone_bd.putInt("sku", 6);
				activity.showDialog(1, stone_bd);
			}
			break;
		}
	}
}
