/*
 * Stores a context and a java.sql.Date for a once-a-day charge check. The private check returns
 * false in every case.
 */
package com.welvenor.bririvo.Util;

import android.content.Context;

import java.sql.Date;

//하루 한번씩 착수권을 충전하기 위한 클래스
public class OnedayStonesCharge
{
  private Context mContext;
  private Date mDate;
  
  public OnedayStonesCharge(Context pContext, Date pDate)
  {
    mContext = pContext;
    mDate = pDate;
  }
  
  
  private boolean isOneDayCharge()
  {
    return false;
  }
}
