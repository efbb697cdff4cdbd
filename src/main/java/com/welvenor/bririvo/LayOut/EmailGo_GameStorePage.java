/*
 * Store screen listing six stone packs. onCreate loads the shop images, applies the background
 * drawables whose files exist, copies the shop image files into public fields that the list
 * adapter reads, and builds the item list. Tapping buy opens BUY_STONE_DIALOG with a sku, and that
 * dialog reports the purchase result and is removed on confirm. onDestroy recycles the adapter and
 * clears those fields.
 */
package com.welvenor.bririvo.LayOut;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.vending.billing.BillingStandIn;
import com.welvenor.bririvo.AbstractActivity.BaseActivity;
import com.welvenor.bririvo.LayOut.CustomConst.BlueCustomDialog;
import com.welvenor.bririvo.LayOut.ListAdapter.EmailGo_StoreCouponItemListAdapter;
import com.welvenor.bririvo.R;
import com.welvenor.bririvo.BririVo;
import com.welvenor.bririvo.Util.ItemBuyClass;
import com.google.android.gms.analytics.HitBuilders;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/*===================================
 * game store page (stone packs)
 * link_XML : addpage_my_store_layout.xml
 ===================================*/

public class EmailGo_GameStorePage extends BaseActivity {

	// 어댑터의 구매 버튼이 showDialog(1, {"sku": 1..6}) 로 연다
	private final int BUY_STONE_DIALOG = 1;

	/**
	 * Kept for the strings read later in onCreateDialog.
	 */
	private Resources mResources;

	RelativeLayout mStorePageLayout;
	private TextView mStorePageTopTitleTextView;
	private ListView mStoreItemListView;
	private List<ItemBuyClass> mItemList;
	private EmailGo_StoreCouponItemListAdapter mItemAdapter;

	// 이미지 리소스 (EmailGo_StoreCouponItemListAdapter 가 읽는다)
	public File file_more_shop_stone_bg;
	public File file_more_shop_sell_btn_non;
	public File file_more_shop_sell_btn_ok;
	public File file_more_shop_stones_1;
	public File file_more_shop_stones_2;
	public File file_more_shop_stones_3;
	public File file_more_shop_stones_4;
	public File file_more_shop_stones_5;
	public File file_more_shop_stones_10;
	public File file_more_shop_stone_add_3;
	public File file_more_shop_stone_add_4;
	public File file_more_shop_stone_add_5;
	public File file_more_shop_stone_add_10;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view must be set before any findViewById below.
		setContentView(R.layout.addpage_my_store_layout);

		// Called before any shop file or drawable of _ImageManager is read.
		BririVo._ImageManager.loadImageShop();

		mResources = getResources();

		mStorePageLayout = (RelativeLayout) findViewById(R.id.gameStoreLayout);
		// Without the file the layout's own background stays.
		if (BririVo._ImageManager.file_more_bg != null && BririVo._ImageManager.file_more_bg.exists()) {
			mStorePageLayout.setBackgroundDrawable(BririVo._ImageManager.more_bg);
		}

		mStorePageTopTitleTextView = (TextView) findViewById(R.id.store_page_top_title_textview);
		if (BririVo._ImageManager.file_more_top_bg != null && BririVo._ImageManager.file_more_top_bg.exists()) {
			mStorePageTopTitleTextView.setBackgroundDrawable(BririVo._ImageManager.more_top_bg);
		}

		// 이미지 변수 선언
		file_more_shop_stone_bg = BririVo._ImageManager.file_more_shop_stone_bg;
		file_more_shop_sell_btn_non = BririVo._ImageManager.file_more_shop_sell_btn_non;
		file_more_shop_sell_btn_ok = BririVo._ImageManager.file_more_shop_sell_btn_ok;
		file_more_shop_stones_1 = BririVo._ImageManager.file_more_shop_stones_1;
		file_more_shop_stones_2 = BririVo._ImageManager.file_more_shop_stones_2;
		file_more_shop_stones_3 = BririVo._ImageManager.file_more_shop_stones_3;
		file_more_shop_stones_4 = BririVo._ImageManager.file_more_shop_stones_4;
		file_more_shop_stones_5 = BririVo._ImageManager.file_more_shop_stones_5;
		file_more_shop_stones_10 = BririVo._ImageManager.file_more_shop_stones_10;
		file_more_shop_stone_add_3 = BririVo._ImageManager.file_more_shop_stone_add_3;
		file_more_shop_stone_add_4 = BririVo._ImageManager.file_more_shop_stone_add_4;
		file_more_shop_stone_add_5 = BririVo._ImageManager.file_more_shop_stone_add_5;
		file_more_shop_stone_add_10 = BririVo._ImageManager.file_more_shop_stone_add_10;

		// 바둑돌 묶음 6개. _id 0..5 = sku 1..6, 목록 순서도 _id 순서
		mItemList = new ArrayList<ItemBuyClass>();
		// Example: i = 3 gives the name formatted with 4, _id 3 for sku 4, and the add text, which
		// every item from i = 2 on uses.
		for (int i = 0; i < 6; i++) {
			mItemList.add(new ItemBuyClass(i, mResources.getString(R.string.more_store_item_name, i + 1),
					mResources.getString(i >= 2 ? R.string.more_store_item_add_text : R.string.more_store_item_text)));
		}

		mStoreItemListView = (ListView) findViewById(R.id.storeItemListView);
		// The adapter takes this activity to reach the image fields and to call showDialog.
		mItemAdapter = new EmailGo_StoreCouponItemListAdapter(this, mItemList);
		mStoreItemListView.setAdapter(mItemAdapter);
	}

	@Override
	public Dialog onCreateDialog(int id, Bundle args) {

		Dialog dialog = null;
		switch (id) {

		case BUY_STONE_DIALOG:

			// sku runs 1..6 while list indices run 0..5, hence sku - 1: sku 1 titles the dialog
			// with item 0.
			int sku = args.getInt("sku");

			BlueCustomDialog.Builder buyStoneDialog = new BlueCustomDialog.Builder(this);
			buyStoneDialog.setTitle(mItemList.get(sku - 1)._item_name);
			// 결제 요청. 결제되지 않으면 돌은 추가되지 않는다 (이 빌드의 결제는 항상 미결제로 답한다)
			if (!BillingStandIn.purchase(sku)) {
				// On success no message is set, so the dialog shows only the title and the button.
				buyStoneDialog.setMessage(mResources.getString(R.string.more_store_buy_failed));
			}
			buyStoneDialog.setNeutralButton(mResources.getString(R.string.confirm_text),
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Removed, not dismissed, so the next buy builds the dialog for its own sku.
					removeDialog(BUY_STONE_DIALOG);
				}
			});

			dialog = buyStoneDialog.create(0);
			break;
		}
		// ColorDrawable(0) is fully transparent, matching the background the builder already set.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		return dialog;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Sent on every resume, so each return to the store is counted as a screen view.
		mTracker.setScreenName("상점 화면");
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

	@Override
	protected void onDestroy() {
		// The null check covers an activity destroyed before onCreate built the adapter.
		if (mItemAdapter != null) { mItemAdapter.recycle(); }

		// Drops this screen's references to the shared shop files; those on _ImageManager are left
		// as they are.
		file_more_shop_stone_bg = null;
		file_more_shop_sell_btn_non = null;
		file_more_shop_sell_btn_ok = null;
		file_more_shop_stones_1 = null;
		file_more_shop_stones_2 = null;
		file_more_shop_stones_3 = null;
		file_more_shop_stones_4 = null;
		file_more_shop_stones_5 = null;
		file_more_shop_stones_10 = null;
		file_more_shop_stone_add_3 = null;
		file_more_shop_stone_add_4 = null;
		file_more_shop_stone_add_5 = null;
		file_more_shop_stone_add_10 = null;

		super.onDestroy();
	}

	@Override
	protected int getContentViewId() {
		return R.id.gameStoreLayout;
	}
}
