/*
 * Loads the GnuGo native library and initialises its GTP engine on construction; the static native
 * methods then exchange GTP command strings with it.
 */
package com.welvenor.bririvo.NativeCore;

public class NativeClass {
	//GnuGo
	private static final String _GNUGO_SO_LIBRARY_NAME = "gnuGo-3.8";
	private static final int    _GNUGO_MEMORY_SIZE     = 8;   //Gnu Go 메모리 설정값
	
	//메소드
	public static native void initGTP(float f);

	public static native void setRules(int gameRule);
	public static native String playGTP(String playCommend);
	
	//생성자
	public NativeClass()
	{
		// Must precede initGTP, whose native code comes from this library.
		System.loadLibrary(_GNUGO_SO_LIBRARY_NAME); 
		NativeClass.initGTP(_GNUGO_MEMORY_SIZE);
		System.out.println("initGTP");
	}
}
