/*
 * Tab bar that paints a number badge near the top-right corner of each tab whose stored count is
 * above zero. setBadgeAtIndex records a count per tab index in the map and makes that tab redraw.
 * drawChild then draws each tab normally, finds its index, and overlays the badge image with the
 * count centred on it.
 */
package com.welvenor.bririvo.Util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabWidget;

import com.welvenor.bririvo.R;

import java.util.HashMap;

public class BadgeTabWidget extends TabWidget {

	  public BadgeTabWidget(Context context) {
	    super(context);
	  }

	  public BadgeTabWidget(Context c, AttributeSet attrs) {
	    super(c, attrs);
	  }

	  /**
	   * Keyed by tab index; a tab that was never set reads as 0.
	   */
	  HashMap<Integer, Badge> map = new HashMap<Integer, Badge>();

	  public int getBadgeNumAtIndex(int index) {
	    Badge badge = map.get(index);
	    if (badge == null) {
	      return 0;
	    }
	    return badge.getNum();
	  }

	  public void setBadgeAtIndex(int num, int index) {
	    Badge b = map.get(index);
	    if (b == null) {
	      b = new Badge();
	      map.put(index, b);
	    }
	    b.setNum(num);
	    // Hiding and then showing the tab makes it redraw with the new count. The index must name
	    // an existing child, since getChildAt gives null otherwise.
	    getChildAt(index).setVisibility(View.INVISIBLE);
	    getChildAt(index).setVisibility(View.VISIBLE);
	  }

	  @Override
	  protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
	    boolean b =  super.drawChild(canvas, child, drawingTime);
	    // 현재 자식 뷰가 몇번째 탭인지 알아내는 과정
	    int index = 0;
	    
	    // If no tab matches the child, index stays 0 and tab 0's count is used.
	    for (int i = 0; i < getTabCount(); i++) {
	      if (getChildAt(i) == child) {
	        index = i;
	        break;
	      }
	    }

	    // 해당 번호의 배지 숫자를 가져옴
	    int num = getBadgeNumAtIndex(index);
	    
	    // A count of zero or less draws no badge.
	    if (num > 0) {	    	
	      Bitmap bbb = BitmapFactory.decodeResource(this.getResources() ,R.drawable.common_cp_count);
	      
	      Bitmap bitmapOrg;
	      
	      // Tabs up to 70 pixels tall get a 28x25 badge and text size 20. Taller tabs get 50x45
	      // and size 27.
	      if(child.getLayoutParams().height <= 70){
	    	  bitmapOrg = Bitmap.createScaledBitmap(bbb, 28, 25, true);
	      }else{
	    	  bitmapOrg = Bitmap.createScaledBitmap(bbb, 50, 45, true);
	      }

	      
	      // The badge sits 10 pixels in from the tab's right edge and 10 down. A right edge of 200
	      // with the 50-wide badge gives x 140.
	      int start = child.getRight() - bitmapOrg.getWidth() - 10; 
	      canvas.drawBitmap(bitmapOrg, start, 10, new Paint());
	      
	      Typeface tf = Typeface.create("Verdana", Typeface.BOLD);
	      
	      Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	      paint.setTypeface(tf);
	      
	      if(child.getLayoutParams().height <= 70){
	    	  paint.setTextSize(20);
	      }else{
	    	  paint.setTextSize(27);
	      }
	      
	      paint.setARGB(255, 255, 255, 255);
	      
	      String str = num + "";
	      Rect bounds = new Rect();
	      paint.getTextBounds(str, 0, str.length(), bounds);
	      
	      // Centres the text on the badge. With x 140, width 50 and height 45, the text centre is
	      // 165, and the baseline is 10 plus 22 plus half the text height.
	      canvas.drawText(str, start + bitmapOrg.getWidth()/2 - bounds.width()/2 , 10 + bitmapOrg.getHeight()/2 + bounds.height()/2 , paint);
	    }
	    return b;
	  }

	  private class Badge {
	    int num = 0;

	    public Badge() {
	    }

	    public void setNum(int num) {
	      this.num = num;
	    }

	    public int getNum() {
	      return this.num;
	    }
	  }
	}
