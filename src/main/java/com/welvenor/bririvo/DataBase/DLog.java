/*
 * Thin wrappers over android.util.Log: each level method (v, e, w, i, d), with or without a
 * Throwable, passes its arguments to the matching Log call while DEBUG is true and otherwise skips
 * logging and returns 0.
 */
package com.welvenor.bririvo.DataBase;

import android.util.Log;

public final class DLog {

	/**
	 * Gates every method below. It is not final but nothing shown assigns it, so it stays true.
	 * Setting it false silences all output and makes each method return 0 instead of Log's result.
	 */
	private static boolean DEBUG = true;

	public static int v(String tag, String msg) {
		return (DEBUG) ? Log.v(tag, msg) : 0;
	}
	
	public static int v(String tag, String msg, Throwable tr) {
		return (DEBUG) ? Log.v(tag, msg, tr) : 0;
	}
	
	public static int e(String tag, String msg) {
		return (DEBUG) ? Log.e(tag, msg) : 0;
	}
	
	public static int e(String tag, String msg, Throwable tr) {
		return (DEBUG) ? Log.e(tag, msg, tr) : 0;
	}
	
	public static int w(String tag, String msg) {
		return (DEBUG) ? Log.w(tag, msg) : 0;
	}
	
	public static int w(String tag, String msg, Throwable tr) {
		return (DEBUG) ? Log.w(tag, msg, tr) : 0;
	}
	
	public static int i(String tag, String msg) {
		return (DEBUG) ? Log.i(tag, msg) : 0;
	}
	
	public static int i(String tag, String msg, Throwable tr) {
		return (DEBUG) ? Log.i(tag, msg, tr) : 0;
	}
	
	public static int d(String tag, String msg) {
		return (DEBUG) ? Log.d(tag, msg) : 0;
	}

	public static int d(String tag, String msg, Throwable tr) {
		return (DEBUG) ? Log.d(tag, msg, tr) : 0;
	}
}
