/*
 * Schedules repeating AlarmManager alarms that start HiddenCore_AlramService, for up to five
 * numbered alarm types. playAlram stores the caller's time, custom-time flag, custom value and
 * read type in fields. It then takes the AlarmManager and a preferences editor and passes the type
 * to startEmailUpdate, which relies on that shared state being set first. For each handled type,
 * startEmailUpdate writes an hour, a minute, a request code and a call counter under a
 * type-specific prefix. It then builds the service Intent with its extras and repeats it at a
 * fixed interval, while getAlramTimeByType supplies the default minute when no custom time is
 * given.
 */
package com.welvenor.bririvo.HiddenCore;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.welvenor.bririvo.HiddenCore.AlramService.HiddenCore_AlramService;
import com.welvenor.bririvo.BririVo;
import com.welvenor.bririvo.Util.AlarmData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 각종 알람 처리
 */
public class HiddenCore_Alarm {
	/**
	 * Type code 1 to 5 given to playAlram; it is also sent as the "reqCode" extra and, for type 2,
	 * used as the PendingIntent request code.
	 */
	private int mAlramType;
	private Context mContext;
	private boolean mIsCustomTime;
	private Date mTime;
	/**
	 * When mIsCustomTime is set, this single value is stored as both the hour and the minute in
	 * preferences.
	 */
	int mCustomHours;
	private int mReadType;

	private final int TIME_OUT_GAME_TYPE = 1;
	private final int SPAM_MAIL_READ_TYPE = 2;
	private final int INBOX_FULL_MAIL_READ_BOX_TYPE = 3;
	private final int WEEK_CLAN_RANK_UPDATE_TYPE = 4;
	private final int TRAS_GAME_REMOVE_UPDATE_TYPE = 5;

	public int NOTIFICATION_ID_SEND = 1;
	public int NOTIFICATION_ID_ALARM = 2;

	private AlarmManager alarmManager;
	private SharedPreferences sharedPref;
	private SharedPreferences.Editor sharedEditor;

	int hh;
	int mm;
	int YY;
	int MM;
	int DD;

	GregorianCalendar currentCalendar = new GregorianCalendar(TimeZone.getTimeZone("GMT+09:00"));

	private final int TYPE_1_TIME = 1;
	private final int TYPE_2_TIME = 2;
	private final int TYPE_3_TIME = 3;
	private final int TYPE_4_TIME = 4;
	private final int TYPE_5_TIME = 5;

	int picker_hh;
	int picker_mm;

	ArrayList<AlarmData> arrayListAlarmTimeItem = new ArrayList<AlarmData>();

	public HiddenCore_Alarm(Context pContext) {
		mContext = pContext;

	}

	/**
	 * Only mContext must already be set, and sharedPreferences must be non-null because an editor
	 * is taken from it at once. Every type from 1 to 5 reaches startEmailUpdate with the same
	 * arguments; any other value schedules nothing and writes nothing.
	 */
	public void playAlram(Date pTime, int pCustomHours, int pBoxType,
			boolean pIsCustomTime, int pReadType, SharedPreferences sharedPreferences) {
		mAlramType = pBoxType;
		mIsCustomTime = pIsCustomTime;
		mTime = pTime;
		mCustomHours = pCustomHours;
		mReadType = pReadType;
		alarmManager = (AlarmManager) mContext
				.getSystemService(Context.ALARM_SERVICE);

		sharedPref = sharedPreferences;

		// save data to shared preference.
		sharedEditor = sharedPref.edit();

		switch (pBoxType) {
		case TIME_OUT_GAME_TYPE:
			startEmailUpdate(mAlramType, mReadType);
			break;

		case SPAM_MAIL_READ_TYPE:
			startEmailUpdate(mAlramType, mReadType);
			break;

		case INBOX_FULL_MAIL_READ_BOX_TYPE:
			startEmailUpdate(mAlramType, mReadType);
			break;

		// Type 4 reaches startEmailUpdate, but its branch there is empty, so no preferences are
		// written and no alarm is set.
		case WEEK_CLAN_RANK_UPDATE_TYPE:
			startEmailUpdate(mAlramType, mReadType);
			break;

		case TRAS_GAME_REMOVE_UPDATE_TYPE:
			startEmailUpdate(mAlramType, mReadType);
			break;

		default:
			break;
		}
	}

	/**
	 * Reads mTime, mIsCustomTime, mCustomHours, sharedPref, sharedEditor and alarmManager, so it
	 * works only after playAlram has filled them.
	 */
	private void startEmailUpdate(int pType, int pReadType) {
		if (pType == TIME_OUT_GAME_TYPE) { 
			// 1. 타임아웃 알림 서비스(1분 간격)
			hh = mTime.getHours();
			mm = mTime.getMinutes();

			// Setting date picker & constraint
			picker_hh = mIsCustomTime ? mCustomHours : 0;
			// Without a custom time the minute comes from getAlramTimeByType, so type 1 stores
			// hour 0 and minute 1; with a custom value of 7, both hour and minute store 7.
			picker_mm = mIsCustomTime ? mCustomHours : getAlramTimeByType(pType);

			// The counter rises by one on each call and is never reset here, so it records how
			// many times this type has been scheduled.
			int size = sharedPref.getInt("timeout_size", 0);
			
			sharedEditor.putInt("timeout_hh", picker_hh);
			sharedEditor.putInt("timeout_mm", picker_mm);
			sharedEditor.putInt("timeout_reqCode", pType);
			sharedEditor.putInt("timeout_size", ++size);
			sharedEditor.commit();

			String alram_time = hh + ":" + mm;
			String alram_data = "알람: 받은메일 1분 예약 서비스 실행 알림!!";

			Intent intent = new Intent(mContext, HiddenCore_AlramService.class);

			intent.putExtra("time", alram_time);
			intent.putExtra("data", alram_data);
			intent.putExtra("reqCode", mAlramType);
			intent.putExtra("alarmType", pType);
			intent.putExtra("readType", pReadType);

			// The request code is the type, and FLAG_UPDATE_CURRENT replaces the extras of a
			// matching existing PendingIntent. Scheduling an equal PendingIntent again replaces
			// the earlier alarm instead of adding a second one.
			PendingIntent pi = PendingIntent.getService(mContext, pType,
					intent, PendingIntent.FLAG_UPDATE_CURRENT);
			Date d = new Date();

			SimpleDateFormat sdf = new SimpleDateFormat(BririVo.formats[3], Locale.KOREA);
			// Formatting and parsing back with the BririVo.formats[3] pattern keeps only the
			// fields that pattern carries, and the parsed instant becomes the first trigger time.
			String currentdate = sdf.format(d).trim();
			System.out.println("현재 시간 : "+currentdate);
			Date currentDate;
			try {
				// Type 0 is AlarmManager.RTC_WAKEUP, which uses wall-clock time and wakes the
				// device; the interval here is 60,000 ms. If parsing fails, the preferences above
				// stay committed but no alarm is set.
				currentDate = sdf.parse(currentdate);
				// 1분 간격으로 동작
				 alarmManager.setRepeating(0, currentDate.getTime(), 1L * 60L * 1000L, pi);
			} catch (ParseException e) {
				e.printStackTrace();
			}

		} else if (pType == SPAM_MAIL_READ_TYPE) { // 2. 스팸 메일 알림 서비스(24시간 간격)
			hh = mTime.getHours();
			mm = mTime.getMinutes();

			// Setting date picker & constraint
			picker_hh = mIsCustomTime ? mCustomHours : 0;
			// Uses mAlramType where the other branches use pType; the two are equal because
			// playAlram passes mAlramType in.
			picker_mm = mIsCustomTime ? mCustomHours : getAlramTimeByType(mAlramType);

			int size = sharedPref.getInt("spam_size", 0);
			
			sharedEditor.putInt("spam_hh", picker_hh);
			sharedEditor.putInt("spam_mm", picker_mm);
			sharedEditor.putInt("spam_reqCode", mAlramType);
			sharedEditor.putInt("spam_size", ++size);
			sharedEditor.commit();

			String alram_time = hh + ":" + mm;
			String alram_data = "알람: 스팸 1일 예약 서비스 실행 알림!!";

			Intent intent = new Intent(mContext, HiddenCore_AlramService.class);

			intent.putExtra("time", alram_time);
			intent.putExtra("data", alram_data);
			intent.putExtra("reqCode", mAlramType);
			intent.putExtra("alarmType", pType);
			intent.putExtra("readType", pReadType);

			PendingIntent pi = PendingIntent.getService(mContext, mAlramType,
					intent, PendingIntent.FLAG_UPDATE_CURRENT);
			// The first trigger is the current time plus three hours, so a call at 10:00 first
			// fires near 13:00 and then every 86,400,000 ms.
			Date d = new Date();
			// 3시간 뒤부터 시작
			d.setHours(d.getHours()+3);
			SimpleDateFormat sdf = new SimpleDateFormat(BririVo.formats[3], Locale.KOREA);
			String currentdate = sdf.format(d).trim();
			System.out.println("현재 시간 : "+currentdate);
			Date currentDate;
			try {
				currentDate = sdf.parse(currentdate);
				// 1일 간격으로 동작
				alarmManager.setRepeating(0, currentDate.getTime(), 1L * 24L * 60L * 60L * 1000L, pi);
			} catch (ParseException e) {
				e.printStackTrace();
			}

		} else if (pType == INBOX_FULL_MAIL_READ_BOX_TYPE) { // 3. 받은 메일함 알림 서비스(1시간 간격)
			hh = mTime.getHours();
			mm = mTime.getMinutes();

			// Setting date picker & constraint
			picker_hh = mIsCustomTime ? mCustomHours : 0;
			picker_mm = mIsCustomTime ? mCustomHours : getAlramTimeByType(pType);

			// Follows the same steps as type 1 under "inbox_" keys, with hour 0 and minute 3 by
			// default and a 3,600,000 ms interval starting at the current time.
			int size = sharedPref.getInt("inbox_size", 0);
			
			sharedEditor.putInt("inbox_hh", picker_hh);
			sharedEditor.putInt("inbox_mm", picker_mm);
			sharedEditor.putInt("inbox_reqCode", pType);
			sharedEditor.putInt("inbox_size", ++size);
			sharedEditor.commit();

			String alram_time = hh + ":" + mm;
			String alram_data = "알람: 받은메일 1시간 예약 서비스 실행 알림!!";

			Intent intent = new Intent(mContext, HiddenCore_AlramService.class);

			intent.putExtra("time", alram_time);
			intent.putExtra("data", alram_data);
			intent.putExtra("reqCode", mAlramType);
			intent.putExtra("alarmType", pType);
			intent.putExtra("readType", pReadType);

			PendingIntent pi = PendingIntent.getService(mContext, pType,
					intent, PendingIntent.FLAG_UPDATE_CURRENT);
			Date d = new Date();
			
			SimpleDateFormat sdf = new SimpleDateFormat(BririVo.formats[3], Locale.KOREA);
			String currentdate = sdf.format(d).trim();
			System.out.println("현재 시간 : "+currentdate);
			Date currentDate;
			try {
				currentDate = sdf.parse(currentdate);
				// 1시간 간격으로 동작
				alarmManager.setRepeating(0, currentDate.getTime(), 1L * 60L * 60L * 1000L, pi);
			} catch (ParseException e) {
				e.printStackTrace();
			}
					

		} else if (pType == WEEK_CLAN_RANK_UPDATE_TYPE) {
			// 4. 주간 클랜 순위 업데이트 알람은 처리하지 않음

		} else if (pType == TRAS_GAME_REMOVE_UPDATE_TYPE) { // 5. 게임 정리 점검 알림 서비스(24시간 간격)

			hh = mTime.getHours();
			mm = mTime.getMinutes();

			// Setting date picker & constraint
			picker_hh = mIsCustomTime ? mCustomHours : 0;
			picker_mm = mIsCustomTime ? mCustomHours : getAlramTimeByType(pType);

			// Type 5 uses "trash_" keys, default hour 0 and minute 5, and a daily interval
			// starting at the current time.
			int size = sharedPref.getInt("trash_size", 0);
			
			sharedEditor.putInt("trash_hh", picker_hh);
			sharedEditor.putInt("trash_mm", picker_mm);
			sharedEditor.putInt("trash_reqCode", pType);
			sharedEditor.putInt("trash_size", ++size);
			sharedEditor.commit();

			String alram_time = hh + ":" + mm;
			String alram_data = "알람: 받은메일 1일 예약 서비스 실행 알림!!";

			Intent intent = new Intent(mContext, HiddenCore_AlramService.class);

			intent.putExtra("time", alram_time);
			intent.putExtra("data", alram_data);
			intent.putExtra("reqCode", mAlramType);
			intent.putExtra("alarmType", pType);
			intent.putExtra("readType", pReadType);

			PendingIntent pi = PendingIntent.getService(mContext, pType,
					intent, PendingIntent.FLAG_UPDATE_CURRENT);
			Date d = new Date();
			SimpleDateFormat sdf = new SimpleDateFormat(BririVo.formats[3], Locale.KOREA);
			String currentdate = sdf.format(d).trim();
			System.out.println("현재 시간 : "+currentdate);
			Date currentDate;
			try {
				currentDate = sdf.parse(currentdate);
				// 1일 간격으로 동작
				alarmManager.setRepeating(0, currentDate.getTime(), 1L * 24L * 60L * 60L * 1000L, pi);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Maps types 1 to 5 to the values 1 to 5 in order, and any other type to 0; callers store the
	 * result as the default minute.
	 */
	private int getAlramTimeByType(int pType) {
		int time = 0;

		switch (pType) {

		case TIME_OUT_GAME_TYPE:
			time = TYPE_1_TIME;
			break;

		case SPAM_MAIL_READ_TYPE:
			time = TYPE_2_TIME;
			break;

		case INBOX_FULL_MAIL_READ_BOX_TYPE:
			time = TYPE_3_TIME;
			break;

		case WEEK_CLAN_RANK_UPDATE_TYPE:
			time = TYPE_4_TIME;
			break;

		case TRAS_GAME_REMOVE_UPDATE_TYPE:
			time = TYPE_5_TIME;
			break;

		default:
			break;
		}

		return time;
	}

}
