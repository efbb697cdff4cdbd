package com.welvenor.bririvo.LayOut.CustomConst;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welvenor.bririvo.R;

/**
 * Dialog with a blue title bar, a message (or a content view) and up to three buttons.
 *
 * This file also holds BaseBuilder, the builder code that the other dialogs of this package
 * share. Their layouts use the same custom_dialog_* ids, so one binding routine fills all of
 * them.
 */
public class BlueCustomDialog extends Dialog {

	BlueCustomDialog(Context context) {
		super(context);
	}

	public static class Builder extends BaseBuilder<BlueCustomDialog.Builder, BlueCustomDialog> {

		public Builder(Context context) {
			super(context, R.layout.custom_dialog_blue);
		}

		/**
		 * width is the window width in pixels, e.g. the width of the score panel on a tablet.
		 * 0 or less keeps the theme's dialog width, which is what most callers pass.
		 */
		public BlueCustomDialog create(int width) {
			BlueCustomDialog dialog = build(new BlueCustomDialog(mContext));
			if (width > 0) {
				dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
			}
			return dialog;
		}
	}

	/**
	 * Shared builder. B is the concrete builder, so every setter returns it and calls can be
	 * chained; D is the dialog class that build() fills.
	 *
	 * Button clicks behave as in the callers of this package: the listener runs with the dialog
	 * and DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL, and closing the
	 * dialog is left to it (removeDialog, dismissDialog or dialog.dismiss()), so a listener can
	 * keep the dialog open, e.g. after a validation toast. A button set with a null listener
	 * just dismisses the dialog.
	 */
	static abstract class BaseBuilder<B extends BaseBuilder<B, D>, D extends Dialog> {

		private static final int POSITIVE = 0;
		private static final int NEGATIVE = 1;
		private static final int NEUTRAL = 2;

		private static final int[] BUTTON_IDS = {
			R.id.custom_dialog_positive, R.id.custom_dialog_negative, R.id.custom_dialog_neutral };
		private static final int[] BUTTON_WHICH = {
			DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL };

		final Context mContext;
		private final int mLayoutId;

		private String mTitle;
		private String mMessage;
		private View mContentView;

		// Indexed by POSITIVE, NEGATIVE and NEUTRAL. A null text means the button was not set and
		// stays hidden.
		private final String[] mButtonTexts = new String[3];
		private final DialogInterface.OnClickListener[] mButtonListeners = new DialogInterface.OnClickListener[3];

		BaseBuilder(Context context, int layoutId) {
			mContext = context;
			mLayoutId = layoutId;
		}

		@SuppressWarnings("unchecked")
		private B self() {
			return (B) this;
		}

		/** An empty title hides the title bar. */
		public B setTitle(String title) {
			mTitle = title;
			return self();
		}

		public B setTitle(int titleId) {
			return setTitle(mContext.getString(titleId));
		}

		public B setMessage(String message) {
			mMessage = message;
			return self();
		}

		/** The view goes in the content area, in place of the message. */
		public B setContentView(View view) {
			mContentView = view;
			return self();
		}

		/**
		 * A button shows once its setter is called. An empty text keeps the layout's default
		 * label: android's OK, Cancel or No for the positive, negative or neutral button.
		 */
		public B setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			return setButton(POSITIVE, text, listener);
		}

		public B setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			return setButton(NEGATIVE, text, listener);
		}

		public B setNeutralButton(String text, DialogInterface.OnClickListener listener) {
			return setButton(NEUTRAL, text, listener);
		}

		private B setButton(int index, String text, DialogInterface.OnClickListener listener) {
			mButtonTexts[index] = (text == null) ? "" : text;
			mButtonListeners[index] = listener;
			return self();
		}

		/**
		 * Inflates this builder's layout into the dialog and fills it. The window background is
		 * made transparent so only the layout's own colours show.
		 */
		D build(final D dialog) {
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			View root = LayoutInflater.from(mContext).inflate(mLayoutId, null);

			TextView titleView = (TextView) root.findViewById(R.id.custom_dialog_title);
			if (titleView != null) {
				titleView.setText(mTitle);
				titleView.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
			}

			TextView messageView = (TextView) root.findViewById(R.id.custom_dialog_message);
			View messagePanel = root.findViewById(R.id.custom_dialog_message_panel);
			FrameLayout contentFrame = (FrameLayout) root.findViewById(R.id.custom_dialog_content);
			messageView.setText(mMessage);
			if (mContentView != null) {
				// A cached view may still sit in an earlier dialog of the same id.
				if (mContentView.getParent() instanceof ViewGroup) {
					((ViewGroup) mContentView.getParent()).removeView(mContentView);
				}
				if (mContentView.getLayoutParams() == null) {
					contentFrame.addView(mContentView, new FrameLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				} else {
					contentFrame.addView(mContentView);
				}
				contentFrame.setVisibility(View.VISIBLE);
				messagePanel.setVisibility(View.GONE);
			} else {
				contentFrame.setVisibility(View.GONE);
				messagePanel.setVisibility(TextUtils.isEmpty(mMessage) ? View.GONE : View.VISIBLE);
			}

			boolean anyButton = false;
			for (int i = 0; i < BUTTON_IDS.length; i++) {
				Button button = (Button) root.findViewById(BUTTON_IDS[i]);
				if (mButtonTexts[i] == null) {
					button.setVisibility(View.GONE);
					continue;
				}
				anyButton = true;
				if (mButtonTexts[i].length() > 0) {
					button.setText(mButtonTexts[i]);
				}
				button.setVisibility(View.VISIBLE);
				final DialogInterface.OnClickListener listener = mButtonListeners[i];
				final int which = BUTTON_WHICH[i];
				button.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						if (listener != null) {
							listener.onClick(dialog, which);
						} else {
							dialog.dismiss();
						}
					}
				});
			}
			root.findViewById(R.id.custom_dialog_buttons).setVisibility(anyButton ? View.VISIBLE : View.GONE);

			onBind(dialog, root);

			dialog.setContentView(root);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			return dialog;
		}

		/** Lets a builder fill views that only its own layout has. */
		void onBind(D dialog, View root) {
		}
	}
}
