package com.welvenor.bririvo.LayOut.CustomConst;

import android.app.Dialog;
import android.content.Context;

import com.welvenor.bririvo.R;

/**
 * Dialog with a yellow title bar and dark text, used for notices and consent pages. It is built
 * like BlueCustomDialog and keeps the theme's dialog size.
 */
public class YellowCustomDialog extends Dialog {

	YellowCustomDialog(Context context) {
		super(context);
	}

	public static class Builder extends BlueCustomDialog.BaseBuilder<YellowCustomDialog.Builder, YellowCustomDialog> {

		public Builder(Context context) {
			super(context, R.layout.custom_dialog_yellow);
		}

		public YellowCustomDialog create() {
			return build(new YellowCustomDialog(mContext));
		}
	}
}
