package com.welvenor.bririvo.LayOut.CustomConst;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

import com.welvenor.bririvo.R;

/**
 * Dialog without a title bar that spans the whole screen width. Its layout has no title view,
 * so a title given to the builder is not shown.
 */
public class FullWidthNoTitleCustomDialog extends Dialog {

	FullWidthNoTitleCustomDialog(Context context) {
		super(context);
	}

	public static class Builder extends BlueCustomDialog.BaseBuilder<FullWidthNoTitleCustomDialog.Builder, FullWidthNoTitleCustomDialog> {

		public Builder(Context context) {
			super(context, R.layout.custom_dialog_full_width_no_title);
		}

		public FullWidthNoTitleCustomDialog create() {
			FullWidthNoTitleCustomDialog dialog = build(new FullWidthNoTitleCustomDialog(mContext));
			dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			return dialog;
		}
	}
}
