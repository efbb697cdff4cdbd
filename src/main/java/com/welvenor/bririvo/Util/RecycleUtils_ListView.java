/*
 * Walks a view tree depth-first and strips each view of its background, listeners, drawables,
 * text, animation, description and tag, so views and drawables drop their references to one
 * another. Children are handled before their parent detaches them, and any WebView found is
 * destroyed.
 */
package com.welvenor.bririvo.Util;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

public class RecycleUtils_ListView {
	/**
	 * The private constructor leaves only the static method for use.
	 */
	private RecycleUtils_ListView() {};   
	
	/**
	 * A null root returns at once, which also covers a null child.
	 */
	public static void recursiveRecycle(View root) {
		if(root == null) {
			return;
		}
		
		root.setBackgroundDrawable(null);
		
		if(root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup)root;
			int count = group.getChildCount();
			// Children are recursed into before removeAllViews runs, because afterwards the group
			// would be empty and getChildAt would find nothing.
			for(int i = 0; i < count; i++) {
				recursiveRecycle(group.getChildAt(i));
			}
			
			// AdapterView throws UnsupportedOperationException from removeAllViews, so its
			// children are recycled but left attached.
			if((root instanceof AdapterView<?>) == false) {
				group.removeAllViews();
			}
		}
		
		// An exception here skips the remaining resets in this block but not the later steps.
		try{
			root.setOnClickListener(null);
			root.setOnCreateContextMenuListener(null);
			root.setOnFocusChangeListener(null);
			root.setOnKeyListener(null);
			root.setOnLongClickListener(null);
			root.setOnClickListener(null);
			root.setTouchDelegate(null);
		}catch(Exception e) {}
		
		Drawable d = root.getBackground();
		if(d != null) {
			try{
				d.setCallback(null);
			}catch(Exception e) {}
		}
		
		
		// Clearing the drawable's callback first detaches it from this view before the drawable
		// itself is removed.
		if(root instanceof ImageView) {
			ImageView imageView = ((ImageView)root);
			
			d = imageView.getDrawable();
			if(d != null) {
				d.setCallback(null);
			}
			if(d instanceof BitmapDrawable) {
				((BitmapDrawable) d).getBitmap();
			}
			((ImageView)root).setImageDrawable(null);
			((ImageView)root).setBackgroundDrawable(null);
		}
		
		
		// After destroy the WebView cannot be used again, so the tree must not be shown after this
		// call.
		if(root instanceof WebView)
		{
			((WebView)root).destroyDrawingCache();
			((WebView)root).destroy();
		}
		
		
		if(root instanceof ImageButton) {
			ImageButton imageBtn = ((ImageButton)root);
			
			d = imageBtn.getDrawable();
			if(d != null) {
				d.setCallback(null);
			}
			if(d instanceof BitmapDrawable) {
				((BitmapDrawable) d).getBitmap();
			}
			((ImageButton)root).setImageDrawable(null);
		}
		
		if(root instanceof Button ) {
			Button Btn = (Button)root;
			
			d = Btn.getBackground();
			if(d != null) {
				d.setCallback(null);
			}
			if(d instanceof BitmapDrawable) {
				((BitmapDrawable) d).getBitmap();
			}
			((Button)root).setBackgroundDrawable(null);
		}
		
		// Button, CheckBox and ToggleButton are TextViews too, so their text is cleared here as
		// well.
		if(root instanceof TextView) {
			((TextView)root).setText(null);
		}
		
		if(root instanceof ToggleButton) {
			((ToggleButton)root).setBackgroundDrawable(null);
		}
		
		if(root instanceof CheckBox) {
			((CheckBox)root).setBackgroundDrawable(null);
		}
		
		try{
			root.setBackgroundDrawable(null);
			
			root.setAnimation(null);
			
			root.setContentDescription(null);
			
			root.setTag(null);

		}catch(Exception e) {}
	}
}
