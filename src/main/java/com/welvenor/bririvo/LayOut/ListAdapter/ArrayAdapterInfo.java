/*
 * Holds one row's text and an image resource id; the one-argument constructor leaves that id at
 * its default of zero.
 */
package com.welvenor.bririvo.LayOut.ListAdapter;

public class ArrayAdapterInfo {
	public String countryName;
	public int countryFlag;

	public ArrayAdapterInfo(String cName, int flagImage) {
		countryName = cName;
		countryFlag = flagImage;
	}

	public ArrayAdapterInfo(String cName) {
		countryName = cName;
	}

	public String getText() {
		return countryName;
	}

	public int getFlag() {
		return countryFlag;
	}
}
