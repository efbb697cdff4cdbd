/*
 * Declares one call that takes a game-result string and returns a string.
 */
package com.welvenor.bririvo.Util;

public interface GradeRecordTextParseInterface {
	public String addGradeRecordString(String pGradeRecord);
}
