/*
 * Builds and updates a status bar notification for a sending service. It uses the support
 * NotificationCompat builder on Jelly Bean and later and the framework builder before that. The
 * constructor sets the icon, ticker and time. createNotification must run next, since it fetches
 * the NotificationManager and sets the title, click intent and type that the later calls rely on.
 * progressUpdate posts under NOTIFICATION_ID_SEND and settingAudioManager under
 * NOTIFICATION_ID_ALARM, each rebuilding from the same shared builder, and completed cancels one
 * of them according to the stored type.
 */
package com.welvenor.bririvo.Util;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.welvenor.bririvo.LayOut.EmailGo_MainGameListPage;
import com.welvenor.bririvo.R;

import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class NotificationHelper
{
  /**
   * Kind set by createNotification: 1 is ongoing progress, 2 is clearable progress and 3 is an
   * error with caller text. completed also reads it.
   */
  private int mNotiType;
  
  /**
   * Ids that notify and cancel use to address the progress and alarm notifications.
   */
  public int NOTIFICATION_ID_SEND = 1;     //NONGOING 현재진행률
  public int NOTIFICATION_ID_ALARM = 2;   //알림 
  
  private NotificationCompat.Builder mNotificationCompat;
  private Notification.Builder mNotification;
  private NotificationManager mNotificationManager;

	private CharSequence mContentTitle;
	private PendingIntent mContentIntent;
	
	private Context mContext;
	private Resources mResources;
	
	public NotificationHelper(Context context)
	{
		mContext = context;
		
		mResources = mContext.getResources();
		
		int icon = R.drawable.common_activity_icon;
		CharSequence tickerText = mContext.getString(R.string.start_service);
		long when = System.currentTimeMillis();
		
		// Only one builder is created, and every later method repeats this version check to pick
		// the same one.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
		{
      mNotificationCompat = new NotificationCompat.Builder(context);
      mNotificationCompat.setSmallIcon(icon);
      mNotificationCompat.setTicker(tickerText);
      mNotificationCompat.setWhen(when);
      mNotificationCompat.setNumber(0);
		}
		else
		{
		  mNotification = new Notification.Builder(context);
      mNotification.setSmallIcon(icon);
      mNotification.setTicker(tickerText);
      mNotification.setWhen(when);
      mNotification.setNumber(0);
		}
	}
	
	public void createNotification(int pInterval, int pType, String text)
	{
	  mNotiType = pType;
	  
		mNotificationManager = (NotificationManager)mContext.
				getSystemService(Context.NOTIFICATION_SERVICE);
		
		Intent notificationIntent;
		
		mContentTitle = mContext.getString(R.string.local_service_label);
		
		CharSequence contentText = "";
		
		// 현재 실행중인 액티비티정보 구한다.(홈화면 클래스명 불러오기위해서..)
		ActivityManager am = (ActivityManager)mContext.getSystemService(Context.ACTIVITY_SERVICE);
		// Reads the single most recent task to decide where a tap on the notification leads.
		List<ActivityManager.RunningTaskInfo> Info = am.getRunningTasks(1);
		ActivityManager.RunningTaskInfo topActivity = Info.iterator().next();
		
		// When one of the launchers named here is on top, a tap opens the main game list;
		// otherwise it reopens the activity that was on top.
		if(topActivity.topActivity.getClassName().equals("com.android.launcher2.Launcher") ||
				topActivity.topActivity.getClassName().equals("com.sec.android.app.launcher.activities.LauncherActivity"))
		{
			notificationIntent = new Intent(mContext, EmailGo_MainGameListPage.class);
		}
		else
		{
			notificationIntent = new Intent().setComponent(topActivity.topActivity);
		}
		
		//오류 알림
		if(mNotiType == 3)
		{
		  // Error notifications only start a new task. Other types also clear activities above the
		  // target, so the target is brought to the front.
		  notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		//일반
		else
		{
		  notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		// The type doubles as the request code, so each type keeps its own PendingIntent.
		// FLAG_UPDATE_CURRENT replaces the intent of an earlier one of the same type.
		mContentIntent = PendingIntent.getActivity(mContext, mNotiType, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		//현재진행률
		if(mNotiType == 1)
		{
			// Both branches give the same text for 0. For example, 0 gives 0% and 45 gives 45%,
			// inserted into the sending message.
			if(pInterval == 0)
				contentText = mResources.getString(R.string.service_in_notification_sending_msg, "0%");
			else
				contentText = mResources.getString(R.string.service_in_notification_sending_msg, String.valueOf(pInterval)+"%");

      // Ongoing keeps the progress notification from being swiped away.
      if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
			  mNotificationCompat.setOngoing(true);
			else
			  mNotification.setOngoing(true);
			
			System.out.println("알림 : 진행중...");
		}
		//알림(지우기)
		else if(mNotiType == 2)
		{
			if(pInterval == 0)
				contentText = mResources.getString(R.string.service_in_notification_sending_msg, "0%");
			else
				contentText = mResources.getString(R.string.service_in_notification_sending_msg, String.valueOf(pInterval)+"%");
			
			// Auto-cancel removes type 2 and type 3 notifications when they are tapped.
			if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
        mNotificationCompat.setAutoCancel(true);
      else
        mNotification.setAutoCancel(true);
			
			System.out.println("알림 : 알림(지우기)");
		}
		//오류 알림 
		else if(mNotiType == 3)
		{
      // The caller's text is shown unchanged, and pInterval is ignored for errors.
      contentText = text;
      
      if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
        mNotificationCompat.setAutoCancel(true);
      else
        mNotification.setAutoCancel(true);
      
      System.out.println("알림 : 알림(지우기)");
		}
		
		// A type other than 1, 2 or 3 gets empty content text here.
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
		{
  		mNotificationCompat.setContentTitle(mContentTitle);
  		mNotificationCompat.setContentText(contentText);
  		mNotificationCompat.setContentIntent(mContentIntent);
  		
  		// The built notification is discarded; nothing is posted until progressUpdate or
  		// settingAudioManager calls notify.
  		mNotificationCompat.build();
		}
		else
		{
		  mNotification.setContentTitle(mContentTitle);
      mNotification.setContentText(contentText);
      mNotification.setContentIntent(mContentIntent);
      
      mNotification.build();
		}
	}
	
	
	//진동 및 소리 설정
	public void settingAudioManager(int pType, int index)
	{
	  // Maps the ringer mode to builder defaults: silent clears them, and vibrate and normal set
	  // vibration or sound. Any other value leaves the earlier defaults in place.
	  switch(pType)
	  {
	    //무음
	    case AudioManager.RINGER_MODE_SILENT :
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
	        mNotificationCompat.setDefaults(0);
        else
          mNotification.setDefaults(0);
	      break;
	      
      //진동
	    case AudioManager.RINGER_MODE_VIBRATE : 
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
	        mNotificationCompat.setDefaults(Notification.DEFAULT_VIBRATE);
        else
          mNotification.setDefaults(Notification.DEFAULT_VIBRATE);
	      break;  
	      
      // 소리
	    case AudioManager.RINGER_MODE_NORMAL : 
	      if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
          mNotificationCompat.setDefaults(Notification.DEFAULT_SOUND);
        else
          mNotification.setDefaults(Notification.DEFAULT_SOUND);
	      break;
	    default: break;
	  }
	  
	  if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
    {
	    // index becomes the number shown on the notification.
	    mNotificationCompat.setNumber(index);
    }
	  else
    {  
	    mNotification.setNumber(index);
    }
	  
	  //알림 (지우기 버튼에만 적용된다.)
	  if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
    {
	    // Needs createNotification to have run first, since mNotificationManager is only set
	    // there.
	    mNotificationManager.notify(this.NOTIFICATION_ID_ALARM, mNotificationCompat.build());
    }
	  else
    {
      mNotificationManager.notify(this.NOTIFICATION_ID_ALARM, mNotification.build());
    }
	}
	
	public void progressUpdate(int pPercentageComplete, int pCount, int pRestCount)
	{
		CharSequence contentText; 
		
		// At exactly 100 the complete message replaces the counter. Otherwise, for example,
		// pRestCount 3, pCount 10 and 30 give 3/10 (30%) in the sending message.
		if(pPercentageComplete == 100)
		{
			contentText = mResources.getString(R.string.service_in_notification_complete_msg);
		}
		else
		{
			contentText = mResources.getString(R.string.service_in_notification_sending_msg,
			    pRestCount + "/" + pCount + " (" + pPercentageComplete + "%)");
		}
		
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
		{
  		mNotificationCompat.setContentTitle(mContentTitle);
  		mNotificationCompat.setContentText(contentText);
  		mNotificationCompat.setContentIntent(mContentIntent);
  		
  		mNotificationCompat.build();
		}
		else
		{
		  mNotification.setContentTitle(mContentTitle);
      mNotification.setContentText(contentText);
      mNotification.setContentIntent(mContentIntent);
      
      mNotification.build();
		}
	        
		//끝날때만 한번 소리를 울려주도록 한다.
		if(pRestCount == pCount)
		{
		  // The ringer mode is applied only when pRestCount equals pCount. On other updates, the
		  // defaults from the previous call stay on the builder.
		  AudioManager clsAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
		  
		  switch(clsAudioManager.getRingerMode())
		  {
		    //무음
		    case AudioManager.RINGER_MODE_SILENT : 
		      if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
            mNotificationCompat.setDefaults(0);
          else
            mNotification.setDefaults(0);
		      break;
		      
	      //진동
		    case AudioManager.RINGER_MODE_VIBRATE : 
		      if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
            mNotificationCompat.setDefaults(Notification.DEFAULT_VIBRATE);
          else
            mNotification.setDefaults(Notification.DEFAULT_VIBRATE);
		      break;  
		      
        // 소리
		    case AudioManager.RINGER_MODE_NORMAL : 
		      if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
            mNotificationCompat.setDefaults(Notification.DEFAULT_SOUND);
          else
            mNotification.setDefaults(Notification.DEFAULT_SOUND);
		      break;
		    default: break;
		  }
		}
		
		// Each call posts again under the same id, so it replaces the previous progress
		// notification.
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
		    mNotificationManager.notify(NOTIFICATION_ID_SEND, mNotificationCompat.build());
		else
		    mNotificationManager.notify(NOTIFICATION_ID_SEND, mNotification.build());
	}
	
	// The notification as built so far, for a service's startForeground.
	public Notification getNotification()
	{
		// Always uses the support builder, which the constructor creates on Jelly Bean and later.
		return mNotificationCompat.build();
	}
	
	public void completed()
	{   
	  // Does nothing before createNotification has run. Type 2 removes the progress notification
	  // and type 3 removes the alarm one; type 1 cancels neither.
	  if(mNotificationManager != null)
	  {
			if(mNotiType == 2)
			{
        mNotificationManager.cancel(NOTIFICATION_ID_SEND);
			}
			else if(mNotiType == 3)
			{
			  mNotificationManager.cancel(NOTIFICATION_ID_ALARM);
			}
	  }
	}
	
}
