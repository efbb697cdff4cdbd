package com.welvenor.bririvo.Util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/** A horizontal group of radio buttons shown as one segmented control. */
public class SegmentedGroup extends RadioGroup {
	public SegmentedGroup(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
	}

	public SegmentedGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}
}
