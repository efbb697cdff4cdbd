/*
 * Wraps a private SharedPreferences file holding two values, each read with a default and written
 * with an immediate commit.
 */
package com.welvenor.bririvo.GCM;

import android.content.Context;
import android.content.SharedPreferences;

// GCM registration id 와 그 id를 받은 앱 버전을 저장한다.
public class PreferenceUtil {
	private static final String PREFERENCES_FILE = "gcm_Sp";
	private static final String REG_ID = "regId";
	private static final String APP_VERSION = "appVersion";

	private final SharedPreferences mPreferences;

	private PreferenceUtil(Context context) {
		mPreferences = context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
	}

	/**
	 * Each call makes a new wrapper over the same preferences file.
	 */
	public static PreferenceUtil instance(Context context) {
		return new PreferenceUtil(context);
	}

	public String regId() {
		// Empty string when no id was stored.
		return mPreferences.getString(REG_ID, "");
	}

	public int appVersion() {
		// Integer.MIN_VALUE when nothing is stored, a value no real version code takes.
		return mPreferences.getInt(APP_VERSION, Integer.MIN_VALUE);
	}

	public void putRedId(String regId) {
		mPreferences.edit().putString(REG_ID, regId).commit();
	}

	public void putAppVersion(int appVersion) {
		mPreferences.edit().putInt(APP_VERSION, appVersion).commit();
	}
}
