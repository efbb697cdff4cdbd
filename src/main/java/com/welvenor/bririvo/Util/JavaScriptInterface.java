/*
 * Bridges calls from a WebView page into the game list screen or the web service screen. Page
 * calls arrive off the UI thread, so each method posts its work with runOnUiThread before it
 * touches toasts, dialogs or adapters. Match requests check for empty fields first, then the
 * host's game or coupon limits, then whether a mail update is running. Only then do they hand the
 * player data to a dialog or the update handler in a Bundle. The game list methods use the object
 * from the first constructor and the profile methods use the one from the second, so a given
 * instance serves only one of the two screens.
 */
package com.welvenor.bririvo.Util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.welvenor.bririvo.DataBase.DBOpenHelper;
import com.welvenor.bririvo.LayOut.EmailGo_GameStorePage;
import com.welvenor.bririvo.LayOut.EmailGo_MainGameListPage;
import com.welvenor.bririvo.LayOut.EmailGo_WebServicePage;
import com.welvenor.bririvo.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JavaScriptInterface
{
	/**
	 * Used for toasts and for starting activities; it is whichever context the screen passed in.
	 */
	private Context mContext;
	/**
	 * Only one of mActivity and mActivity2 is set, depending on which constructor was used.
	 */
	private EmailGo_WebServicePage mActivity;
	private EmailGo_MainGameListPage mActivity2;
	
	private final int REQ_AUTOMATCH_CHOICE = 1;
	/**
	 * Coaching grade codes, compared against the page's grade plus one in coatchUserReq.
	 */
	private final int REQ_COA_MASTER_MATCH_CHOICE = 2;
	private final int REQ_COA_SEMI_MATCH_CHOICE = 3;
	private final int REQ_COA_PRO_HIDDEN_MATCH_CHOICE = 4;
	private final int REQ_COA_PRO_MATCH_CHOICE = 5;
	
	/** Instantiate the interface and set the context */
	public JavaScriptInterface(Context c, EmailGo_MainGameListPage p)
	{
		mContext = c;
		mActivity2 = p;
	}
	
	public JavaScriptInterface(Context c, EmailGo_WebServicePage _Activity)
  {
    this.mContext = c;
    this.mActivity = _Activity;
  }
	
	//입력한 유저에게 대국신청
	@JavascriptInterface
  public void generalUserReq(final String nick, final String email, final String level)
  {
    // All checks read state on the game list screen, so they run on its UI thread together with
    // the toast or dialog they lead to.
    mActivity2.runOnUiThread(new Runnable() { public void run() {
    // Any null or empty field ends the request with a toast before the game count is checked.
    if(nick == null || nick.equals("") || email == null || email.equals("") || level == null || level.equals("") )
    {
      Toast.makeText(mContext, "대국자 정보가 없습니다.", Toast.LENGTH_SHORT).show();
    }
    else
    {
      // The full-game limit is checked before the update flag, so a user at the limit sees that
      // message even while an update runs.
      if(!mActivity2.fullGameCountValid())
      {
    	  Toast.makeText(mContext, mActivity2.mResources.getString(R.string.fullGameCountValid), Toast.LENGTH_LONG).show();
      }
      else
      {
        // A running mail update blocks new requests. Otherwise the page's three values go to
        // dialog 12, with the nickname repeated under obj.
        if(!mActivity2.mIsUpdateMailEnable.isValue())
        {
          Bundle bd = new Bundle();
          
          bd.putString("web_nickname", nick);
          bd.putString("web_email", email);
          bd.putString("web_level", level);
          
          bd.putString("obj", nick);
          
          mActivity2.showDialog(12, bd);
        }
        else
        {
          Toast.makeText(mContext, mActivity2.mResources.getString(R.string.listbox_page_startgame_msg_updating), Toast.LENGTH_SHORT).show();
        }
      }
    }
    } });
  }

  
  //입력한 유저에게 지도대국 신청
  @JavascriptInterface
  public void coatchUserReq(final String nick, final String email, final String level, final String grade)
  {
    mActivity2.runOnUiThread(new Runnable() { public void run() {
    if(nick == null || nick.equals("") || email == null || email.equals("") || level == null || level.equals("") )
    {
      Toast.makeText(mContext, "지도자 정보가 없습니다.", Toast.LENGTH_SHORT).show();
    }
    else
    {
      // The page sends a zero-based grade, and adding one maps it onto the REQ_COA codes. For
      // example, grade 1 becomes 2, the master code, and grade 4 becomes 5, the pro code.
      int gradeInt = Integer.parseInt(grade) + 1;
      
      // Without a coupon for that grade the user gets the matching toast and is sent to the store.
      // A grade outside 2 to 5 shows no toast but still opens the store.
      if(!mActivity2.coaCouponCountValid(gradeInt))
      {
        switch(gradeInt)
        {
          case  REQ_COA_MASTER_MATCH_CHOICE:
            Toast.makeText(mContext, mActivity2.mResources.getString(R.string.coa_master_coupon_count_failed), Toast.LENGTH_SHORT).show();
            break;
          case  REQ_COA_SEMI_MATCH_CHOICE:
            Toast.makeText(mContext, mActivity2.mResources.getString(R.string.coa_semi_coupon_count_failed), Toast.LENGTH_SHORT).show();
            break;
          case  REQ_COA_PRO_HIDDEN_MATCH_CHOICE:
            Toast.makeText(mContext, mActivity2.mResources.getString(R.string.coa_pro_hidden_coupon_count_failed), Toast.LENGTH_SHORT).show();
            break;
          case  REQ_COA_PRO_MATCH_CHOICE:
            Toast.makeText(mContext, mActivity2.mResources.getString(R.string.coa_pro_coupon_count_failed), Toast.LENGTH_SHORT).show();
            break;
          default:break;
        }
        
        Intent store_intent = new Intent(mContext, EmailGo_GameStorePage.class);
        // NEW_TASK lets the store start from mContext, which need not be an activity.
        store_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(store_intent);
      }
      else
      {
        if(!mActivity2.mIsUpdateMailEnable.isValue())
        {
          Bundle bd = new Bundle();
          
          bd.putString("web_nickname", nick);
          bd.putString("web_email", email);
          bd.putString("web_level", level);
          // Dialog 13 receives the adjusted grade, not the page's value.
          bd.putString("web_grade", String.valueOf(gradeInt));
          
          bd.putString("obj", nick);
          
          mActivity2.showDialog(13, bd);
        }
        else
        {
          Toast.makeText(mContext, mActivity2.mResources.getString(R.string.listbox_page_startgame_msg_updating), Toast.LENGTH_SHORT).show();
        }
      }
    }
    } });
  }
	
	//배열을 J.S로해서...
  @JavascriptInterface
  public void autoGeneralUserReq(final String userList)
  {
    mActivity2.runOnUiThread(new Runnable() { public void run() {
    if(userList == null || userList.equals(""))
    {
      Toast.makeText(mContext, "대국자 정보가 없습니다.", Toast.LENGTH_SHORT).show();
    }
    else
    {
      ArrayList<UserEntity> list = new ArrayList<UserEntity>();
      
      // Fills list from the JSON. If parsing fails, list keeps only the entries read before the
      // error, possibly none, and the request still goes ahead.
      userListJsonParse(userList, list);
      
      if(!mActivity2.fullGameCountValid()){
        Toast.makeText(mContext, mActivity2.mResources.getString(R.string.fullGameCountValid), Toast.LENGTH_LONG).show();
      }else{
        if(!mActivity2.mIsUpdateMailEnable.isValue())
        {
          Bundle bd = new Bundle();
          
          // The list reaches the screen's handler as message 9, carried in the bundle as a
          // parcelable list.
          bd.putParcelableArrayList("userMultiList", list);
          
          mActivity2.mUpdateHandler.sendMessage(mActivity2.mUpdateHandler.obtainMessage(9, bd));

        }
        else
        {
          Toast.makeText(mContext, mActivity2.mResources.getString(R.string.listbox_page_startgame_msg_updating), Toast.LENGTH_SHORT).show();
        }
      }
    }
    } });
  }
  
  /**
   * Expects an object whose userList field is an array of objects with nickname, email and level;
   * each becomes a UserEntity numbered by its array index. Returns null for null or empty input or
   * an empty array, and the empty string otherwise, so callers learn the results only through
   * pArray.
   */
  public String userListJsonParse(String pResult, ArrayList<UserEntity> pArray)
  {
    String strData = "";
    
    if (pResult != null && !pResult.equals(""))
    {
      try
      {
        // Calling toString on the field and then parsing it again with new JSONArray means
        // userList may also be a string that holds a JSON array.
        String array = new JSONObject(pResult).get("userList").toString();
        JSONArray jAr = new JSONArray(array);
        
        int arrayCount = jAr.length();
        if (arrayCount <= 0)
        {
          return null;
        }
        
        for(int i = 0; i < jAr.length(); i++)
        {
          JSONObject student = jAr.getJSONObject(i);
          
          UserEntity mInfoClass = new UserEntity(i, 
                                                      student.get("nickname").toString(), 
                                                      student.get("email").toString(), 
                                                      student.get("level").toString());
          
          pArray.add(mInfoClass);
        }
      }
      catch (JSONException e)
      {
        // A parse error is only logged; entries already added stay in pArray.
        Log.d("tag", "Parse Error");
      }
      System.out.println(strData);
    }
    else
    {
      strData = null;
    }
    
    return strData;
  }
  
	@JavascriptInterface
  public void favoite(final String nick, final String email, final String level, final String grade, final String country)
  {
    mActivity2.runOnUiThread(new Runnable() { public void run() {
    // Each call opens its own database helper and closes it on both return paths.
    DBOpenHelper db = new DBOpenHelper(mContext);
    db.open();
    
    // 자신의 성명 뽑아오기
    Cursor my_cursor = db.getColumnMyData(1L);
    String myNick = my_cursor.getString(my_cursor.getColumnIndex("my_byname"));
    
    //즐겨찾기 설정하는 사용자 성명 뽑아오기
    Cursor fav_cursor = db.getFavoiteNick(nick);
    
    // A user cannot add their own nickname as a favourite; the cursors and the database are closed
    // before this early return.
    if(nick.equals(myNick))
    {
      Toast.makeText(mContext, mActivity2.mResources.getString(R.string.favoite_update_sameNick), Toast.LENGTH_SHORT).show();
      
      my_cursor.close();
      fav_cursor.close();
      db.close();
      return;
    }
    else
    {
      // An existing favourite with this nickname is overwritten by its _id; otherwise a new row is
      // added. Dialog 18 gets newFavoite 1 for an update and 0 for an insert.
      if(fav_cursor.getCount() > 0)
      {
        int id = fav_cursor.getInt(fav_cursor.getColumnIndex("_id"));
        
        db.updateAllColumnFavoiteData(id, nick, email, level, grade, country);
        
        Bundle bd = new Bundle();
        bd.putInt("newFavoite", 1);
              
        mActivity2.showDialog(18, bd);
      }
      else
      {
        db.insertColumnFavoiteList(nick, email, level, grade, country);
        
        Bundle bd = new Bundle();
        bd.putInt("newFavoite", 0);
        
        mActivity2.showDialog(18, bd);
      }
      
      // 끝나고 Listview 바꾸기
      //일반
      mActivity2.mPlayerInfoArray_Favoite_gen.clear();
      
      // The general list reloads with source 5 and the coaching list with source 6. Clearing each
      // list first keeps rows from being added twice.
      mActivity2.doWhileCursorToArray(mActivity2.mPlayerInfoArray_Favoite_gen, 5);
      mActivity2.mAdapter_Favoite_gen.setArrayList(mActivity2.mPlayerInfoArray_Favoite_gen, 5);
      mActivity2.mAdapter_Favoite_gen.notifyDataSetChanged();
      
      //지도
      mActivity2.mPlayerInfoArray_Favoite_coa.clear();
      
      mActivity2.doWhileCursorToArray(mActivity2.mPlayerInfoArray_Favoite_coa, 6);
      mActivity2.mAdapter_Favoite_coa.setArrayList(mActivity2.mPlayerInfoArray_Favoite_coa, 6);
      mActivity2.mAdapter_Favoite_coa.notifyDataSetChanged();
    }
    
    my_cursor.close();
    fav_cursor.close();
    db.close();
    } });
  }
	
	@JavascriptInterface
  public void watchinggame(String myIndex, String reqIndex)
  {
    // The bundle is built on the calling thread and captured, as a final variable, by the runnable
    // that shows dialog 17.
    final Bundle bd = new Bundle();
    
    bd.putString("server_replay_myIndex", myIndex);
    bd.putString("server_replay_reqIndex", reqIndex);
    
    mActivity2.runOnUiThread(new Runnable() { public void run() { mActivity2.showDialog(17, bd); } });
    
  }

	@JavascriptInterface
  public void openProfile(final String toast)
  {
    // The page calls this on the WebView's bridge thread, which has no looper to show a toast.
    mActivity.runOnUiThread(new Runnable() { public void run() { Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show(); } });
    // webCallTag records which profile call came last: 1 here and 2 for the background variant. It
    // is set on the calling thread, possibly before the toast appears.
    mActivity.webCallTag = 1;
  }

	@JavascriptInterface
  public void openProfileBackground(final String toast)
  {
    mActivity.runOnUiThread(new Runnable() { public void run() { Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show(); } });
    mActivity.webCallTag = 2;
  }
}
