package com.welvenor.bririvo.LayOut.CustomConst;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.welvenor.bririvo.R;

/**
 * Full-screen dialog for notices and tutorials: a content view (usually a WebView), an optional
 * check box such as "do not show again", and the buttons.
 */
public class FullSizeNotificatonCustomDialog extends Dialog {

	FullSizeNotificatonCustomDialog(Context context) {
		super(context);
	}

	public static class Builder extends BlueCustomDialog.BaseBuilder<FullSizeNotificatonCustomDialog.Builder, FullSizeNotificatonCustomDialog> {

		/** The check box of the last dialog created; the check box listener reads its state. */
		public CheckBox checkBox;
		/** Caller's tag, e.g. the index of the notice shown. */
		public int tagid;

		private String mCheckBoxText;
		private DialogInterface.OnClickListener mCheckBoxListener;

		public Builder(Context context) {
			super(context, R.layout.custom_dialog_full_size_notification);
		}

		/**
		 * Shows a check box with this label. Each click on it calls the listener with the
		 * dialog and tagid as which; the listener reads checkBox.isChecked().
		 */
		public Builder setCheckBox(String text, DialogInterface.OnClickListener listener) {
			mCheckBoxText = text;
			mCheckBoxListener = listener;
			return this;
		}

		public Builder setTagId(int tagId) {
			tagid = tagId;
			return this;
		}

		/**
		 * The window fills the screen. Callers pass 0 for the tutorial and 1 for the notice list;
		 * nothing depends on the value here.
		 */
		public FullSizeNotificatonCustomDialog create(int type) {
			FullSizeNotificatonCustomDialog dialog = build(new FullSizeNotificatonCustomDialog(mContext));
			dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			return dialog;
		}

		@Override
		void onBind(final FullSizeNotificatonCustomDialog dialog, View root) {
			checkBox = (CheckBox) root.findViewById(R.id.custom_dialog_checkbox);
			if (mCheckBoxText == null) {
				checkBox.setVisibility(View.GONE);
				return;
			}
			checkBox.setText(mCheckBoxText);
			checkBox.setVisibility(View.VISIBLE);
			final DialogInterface.OnClickListener listener = mCheckBoxListener;
			checkBox.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (listener != null) {
						listener.onClick(dialog, tagid);
					}
				}
			});
		}
	}
}
