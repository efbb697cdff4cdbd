/*
 * Logging helpers over android.util.Log: fit a tag to the 23-character limit, check whether a tag
 * logs at a level no lower than INFO, and send a message to the Log method for its level.
 */
package com.welvenor.bririvo.Util;

import android.util.Log;

public class Logging
{
  static final int _MAX_LOG_TAG_LENGTH = 23;
  
  //최대 로그태그 길이를 검사
  public static String buidLogTag(String pTagName)
  {
    final int lMaxLogLen = _MAX_LOG_TAG_LENGTH ;
    
    String lLogTag = pTagName;
    
    int lLogTagLen = pTagName.length();
    
    if(lLogTagLen > lMaxLogLen)
    {
      // Keeps the tail of the name. A 30-character name loses its first 7 characters.
      lLogTag = pTagName.substring(lLogTagLen - lMaxLogLen);
    }
    
    return lLogTag;
  }
  
  public static boolean isEnabledFor (String pTag, int pLevel)
  {
    // Levels below INFO are raised to INFO, so a DEBUG check asks about INFO.
    if(pLevel < Log.INFO)
    {
      pLevel = Log.INFO;
    }
    
    return Log.isLoggable(pTag, pLevel);
  }
  
  public static void log(String pTag, int pLevel, Object pMessage)
  {
    String lMessage;
    
    // A null message is logged as the text "null".
    if(pMessage == null)
    {
      lMessage = "null";
    }
    
    else if(pMessage instanceof String)
    {
      lMessage = (String) pMessage;
    }
    
    else
      lMessage = pMessage.toString();
    
    switch (pLevel)
    {
      case Log.ERROR:
        Log.e(pTag, lMessage);
        break;
      case Log.WARN:
        Log.w(pTag, lMessage);
        break;
      case Log.VERBOSE :
        Log.v(pTag, lMessage);
        break;
      case Log.DEBUG :
        Log.d(pTag, lMessage);
        break;
      // Any level that is not ERROR, WARN, VERBOSE or DEBUG is written at INFO.
      default : // Log.INFO
        Log.i(pTag, lMessage);
    }
  }
}
