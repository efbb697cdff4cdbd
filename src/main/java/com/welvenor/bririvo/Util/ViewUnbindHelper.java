package com.welvenor.bririvo.Util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

/**
 * Drops the drawables and listeners of a page's views when the page is destroyed. Callers pass a
 * view id or a layout id; for a layout id (no such view) the page's content view is unbound.
 */
public class ViewUnbindHelper {
	public static void unbindReferences(Activity activity, int viewID) {
		try {
			View view = activity.findViewById(viewID);
			if (view == null) {
				view = activity.findViewById(android.R.id.content);
			}
			if (view != null) {
				unbindViewReferences(view);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	private static void unbindViewReferences(View view) {
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		if (view instanceof ImageView) {
			((ImageView) view).setImageDrawable(null);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				unbindViewReferences(group.getChildAt(i));
			}
			if (!(view instanceof AdapterView)) {
				group.removeAllViews();
			}
		} else {
			view.setOnClickListener(null);
		}
	}
}
