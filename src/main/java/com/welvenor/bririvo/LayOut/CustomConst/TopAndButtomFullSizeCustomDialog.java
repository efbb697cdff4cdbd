package com.welvenor.bririvo.LayOut.CustomConst;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import com.welvenor.bririvo.R;

/**
 * Dialog that runs from the top to the bottom of the screen, used for the side-panel popups of
 * the game board.
 */
public class TopAndButtomFullSizeCustomDialog extends Dialog {

	TopAndButtomFullSizeCustomDialog(Context context) {
		super(context);
	}

	public static class Builder extends BlueCustomDialog.BaseBuilder<TopAndButtomFullSizeCustomDialog.Builder, TopAndButtomFullSizeCustomDialog> {

		public Builder(Context context) {
			super(context, R.layout.custom_dialog_top_and_bottom_full_size);
		}

		/**
		 * width and height are the window size in pixels; 0 or less gives match_parent for that
		 * side. The window is anchored at the top-left corner, so a caller's LayoutParams x and y
		 * are offsets from there (the board puts x = display width - panel width, y = 0).
		 */
		public TopAndButtomFullSizeCustomDialog create(int width, int height) {
			TopAndButtomFullSizeCustomDialog dialog = build(new TopAndButtomFullSizeCustomDialog(mContext));
			dialog.getWindow().setLayout(width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT,
					height > 0 ? height : ViewGroup.LayoutParams.MATCH_PARENT);
			dialog.getWindow().setGravity(Gravity.LEFT | Gravity.TOP);
			return dialog;
		}
	}
}
