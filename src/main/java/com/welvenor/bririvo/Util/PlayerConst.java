/*
 * Converts player profile values between list positions, stored codes and localized display text.
 * Each set method takes an index or a code, picks a constant and keeps it in a field, and the
 * matching getter returns that field, so a set call has to come before its get. Country indices
 * become int codes, profession indices become the string codes "0" to "4", and level list
 * positions or numeric server levels become signed level strings. The setReturnConvert methods
 * then turn those codes into strings read from the app resources captured in the constructor.
 */
package com.welvenor.bririvo.Util;

import android.content.Context;
import android.content.res.Resources;

import com.welvenor.bririvo.R;

import java.util.Locale;

public class PlayerConst {
	private Locale mCurrentLocale;
	private String mCurrentDeviceCountry;
	private Resources mResource;
	/**
	 * Profession codes kept as strings; setProf writes them and setReturnConvertProf compares
	 * against them with equals, so their text is exactly what gets stored and matched.
	 */
	public final String _AMA = "0";
	public final static String _MST = "1";
	public final static String _SPR = "2";
	public final static String _HIDDEN_PRO = "3";
	public final static String _PRO = "4";

	/**
	 * Country codes; 0 to 5 equal the list indices accepted by setCountry, while "other" is 999
	 * rather than 6, so list index 6 and code 999 both stand for other.
	 */
	public final int _KOR = 0;
	public final int _CHN = 1;
	public final int _JAN = 2;
	public final int _USA = 3;
	public final int _TWN = 4;
	public final int _UK = 5;
	public final int _OTH = 999;

	/**
	 * Level codes: the _KYU values are negative and the _DAN values positive, with no "0", so the
	 * sequence jumps from "-1" straight to "1".
	 */
	final public String _18KYU = "-18";
	final public String _17KYU = "-17";
	final public String _16KYU = "-16";
	final public String _15KYU = "-15";
	final public String _14KYU = "-14";
	final public String _13KYU = "-13";
	final public String _12KYU = "-12";
	final public String _11KYU = "-11";
	final public String _10KYU = "-10";
	final public String _9KYU = "-9";
	final public String _8KYU = "-8";
	final public String _7KYU = "-7";
	final public String _6KYU = "-6";
	final public String _5KYU = "-5";
	final public String _4KYU = "-4";
	final public String _3KYU = "-3";
	final public String _2KYU = "-2";
	final public String _1KYU = "-1";
	final public String _1DAN = "1";
	final public String _2DAN = "2";
	final public String _3DAN = "3";
	final public String _4DAN = "4";
	final public String _5DAN = "5";
	final public String _6DAN = "6";
	final public String _7DAN = "7";
	final public String _8DAN = "8";
	final public String _9DAN = "9";
	
	/**
	 * Results of the last set call; each stays null until a matching value arrives, and an
	 * unmatched input leaves the previous result in place.
	 */
	private String mReturnProf, mRetrunLevel;
	private String mReturnConvertProf, mReturnConvertLevel, mReturnConvertCountry;
	
	
	/**
	 * Starts at 0, which is the _KOR code, until setCountry matches an index.
	 */
	private int mReturnCountry;
	/**
	 * Also starts at 0, so a device country outside the six listed gives _KOR as the default.
	 */
	int mDefaultIndex;

	/**
	 * Derives the default country index from the locale's region code, e.g. Locale.JAPAN has
	 * country "JP" and gives index 2; the resources are kept for the later text lookups.
	 */
	public PlayerConst(Context pContext, Locale pCurrentLocale) {
		mCurrentLocale = pCurrentLocale;
		mCurrentDeviceCountry = mCurrentLocale.getCountry();
		setDefaultContry(mCurrentDeviceCountry);
		mResource = pContext.getResources();
	}

	/**
	 * Matches the exact uppercase region code; lowercase "kr" or an unlisted code such as "FR"
	 * leaves mDefaultIndex at its current value, and a null argument throws NullPointerException.
	 */
	public void setDefaultContry(String pCountry) {
		if (pCountry.equals("KR")) {
			mDefaultIndex = _KOR;
		} else if (pCountry.equals("CN")) {
			mDefaultIndex = _CHN;
		} else if (pCountry.equals("JP")) {
			mDefaultIndex = _JAN;
		} else if (pCountry.equals("US")) {
			mDefaultIndex = _USA;
		} else if (pCountry.equals("TW")) {
			mDefaultIndex = _TWN;
		} else if (pCountry.equals("GB")) {
			mDefaultIndex = _UK;
		}
	}
	public int getDefaultContry() {
		return mDefaultIndex;
	}

	/**
	 * Indices 0 to 5 pass through unchanged and 6 becomes 999; any other index leaves
	 * mReturnCountry as it was, so 7 after 6 still reads back 999.
	 */
	public void setCountry(int pCountry) {
		switch (pCountry) {
		case 0:
			mReturnCountry = _KOR;
			break;
		case 1:
			mReturnCountry = _CHN;
			break;
		case 2:
			mReturnCountry = _JAN;
			break;
		case 3:
			mReturnCountry = _USA;
			break;
		case 4:
			mReturnCountry = _TWN;
			break;
		case 5:
			mReturnCountry = _UK;
			break;
		case 6:
			mReturnCountry = _OTH;
			break;
		}
	}

	/**
	 * List index 0 to 4 becomes the string code with the same digit, e.g. 3 gives "3"; other
	 * indices leave the last value.
	 */
	public void setProf(int pProf) {
		switch (pProf) {
		case 0:
			mReturnProf = _AMA;
			break;
		case 1:
			mReturnProf = _MST;
			break;
		case 2:
			mReturnProf = _SPR;
			break;
		case 3:
			mReturnProf = _HIDDEN_PRO;
			break;
		case 4:
			mReturnProf = _PRO;
			break;
		}
	}

	/**
	 * Maps a one-based list position to a level code: positions 1 to 18 give "-18" up to "-1"
	 * (position minus 19), and positions 19 to 27 give "1" to "9" (position minus 18). So 10 gives
	 * "-9" and 20 gives "2", while 0 or 28 changes nothing.
	 */
	public void setLevel(int pLevel) {
		switch (pLevel) {
		case 1:
			mRetrunLevel = _18KYU;
			break;
		case 2:
			mRetrunLevel = _17KYU;
			break;
		case 3:
			mRetrunLevel = _16KYU;
			break;
		case 4:
			mRetrunLevel = _15KYU;
			break;
		case 5:
			mRetrunLevel = _14KYU;
			break;
		case 6:
			mRetrunLevel = _13KYU;
			break;
		case 7:
			mRetrunLevel = _12KYU;
			break;
		case 8:
			mRetrunLevel = _11KYU;
			break;
		case 9:
			mRetrunLevel = _10KYU;
			break;
		case 10:
			mRetrunLevel = _9KYU;
			break;
		case 11:
			mRetrunLevel = _8KYU;
			break;
		case 12:
			mRetrunLevel = _7KYU;
			break;
		case 13:
			mRetrunLevel = _6KYU;
			break;
		case 14:
			mRetrunLevel = _5KYU;
			break;
		case 15:
			mRetrunLevel = _4KYU;
			break;
		case 16:
			mRetrunLevel = _3KYU;
			break;
		case 17:
			mRetrunLevel = _2KYU;
			break;
		case 18:
			mRetrunLevel = _1KYU;
			break;
		case 19:
			mRetrunLevel = _1DAN;
			break;
		case 20:
			mRetrunLevel = _2DAN;
			break;
		case 21:
			mRetrunLevel = _3DAN;
			break;
		case 22:
			mRetrunLevel = _4DAN;
			break;
		case 23:
			mRetrunLevel = _5DAN;
			break;
		case 24:
			mRetrunLevel = _6DAN;
			break;
		case 25:
			mRetrunLevel = _7DAN;
			break;
		case 26:
			mRetrunLevel = _8DAN;
			break;
		case 27:
			mRetrunLevel = _9DAN;
			break;
			
		}
	}
	/**
	 * Takes the numeric level as the server holds it and stores the same value as text, e.g. -5
	 * gives "-5"; 0 and anything outside -18..9 leave the last value. It shares mRetrunLevel with
	 * setLevel, so whichever ran last decides what getLevel returns.
	 */
	public void setServerLevel(int pLevel) {
		switch (pLevel) {
		case -18:
			mRetrunLevel = _18KYU;
			break;
		case -17:
			mRetrunLevel = _17KYU;
			break;
		case -16:
			mRetrunLevel = _16KYU;
			break;
		case -15:
			mRetrunLevel = _15KYU;
			break;
		case -14:
			mRetrunLevel = _14KYU;
			break;
		case -13:
			mRetrunLevel = _13KYU;
			break;
		case -12:
			mRetrunLevel = _12KYU;
			break;
		case -11:
			mRetrunLevel = _11KYU;
			break;
		case -10:
			mRetrunLevel = _10KYU;
			break;
		case -9:
			mRetrunLevel = _9KYU;
			break;
		case -8:
			mRetrunLevel = _8KYU;
			break;
		case -7:
			mRetrunLevel = _7KYU;
			break;
		case -6:
			mRetrunLevel = _6KYU;
			break;
		case -5:
			mRetrunLevel = _5KYU;
			break;
		case -4:
			mRetrunLevel = _4KYU;
			break;
		case -3:
			mRetrunLevel = _3KYU;
			break;
		case -2:
			mRetrunLevel = _2KYU;
			break;
		case -1:
			mRetrunLevel = _1KYU;
			break;
		case 1:
			mRetrunLevel = _1DAN;
			break;
		case 2:
			mRetrunLevel = _2DAN;
			break;
		case 3:
			mRetrunLevel = _3DAN;
			break;
		case 4:
			mRetrunLevel = _4DAN;
			break;
		case 5:
			mRetrunLevel = _5DAN;
			break;
		case 6:
			mRetrunLevel = _6DAN;
			break;
		case 7:
			mRetrunLevel = _7DAN;
			break;
		case 8:
			mRetrunLevel = _8DAN;
			break;
		case 9:
			mRetrunLevel = _9DAN;
			break;
			
		}
	}

	public int getContry() {
		return mReturnCountry;
	}

	public String getProf() {
		return mReturnProf;
	}

	public String getLevel() {
		return mRetrunLevel;
	}

	/**
	 * Looks up the display name for a country code of the kind getContry returns, with 999 picking
	 * the "other" string; an unknown code keeps the previous text, which is null if nothing
	 * matched before.
	 */
	public void setReturnConvertContry(int pReturnConvertContry) {
		switch (pReturnConvertContry) {
		case _KOR:
			mReturnConvertCountry = mResource
					.getString(R.string.country_list_item_korea);
			break;
		case _CHN:
			mReturnConvertCountry = mResource
					.getString(R.string.country_list_item_china);

			break;
		case _JAN:
			mReturnConvertCountry = mResource
					.getString(R.string.country_list_item_japan);
			break;
		case _USA:
			mReturnConvertCountry = mResource
					.getString(R.string.country_list_item_usa);
			break;
		case _TWN:
			mReturnConvertCountry = mResource
					.getString(R.string.country_list_item_taiwan);
			break;
		case _UK:
			mReturnConvertCountry = mResource
					.getString(R.string.country_list_item_uk);
			break;
		case _OTH:
			mReturnConvertCountry = mResource
					.getString(R.string.country_list_item_Other);
			break;
		}

	}

	/**
	 * Compares the profession code by content, so a code from getProf or one built elsewhere
	 * matches alike; a null code throws NullPointerException.
	 */
	public void setReturnConvertProf(String pReturnConvertProf) {
		if (pReturnConvertProf.equals(_AMA)) {
			mReturnConvertProf = mResource
					.getString(R.string.prof_list_item_ama);

		} else if (pReturnConvertProf.equals(_MST)) {
			mReturnConvertProf = mResource
					.getString(R.string.prof_list_item_mas);

		} else if (pReturnConvertProf.equals(_SPR)) {
			mReturnConvertProf = mResource
					.getString(R.string.prof_list_item_semi_pro);

		}else if (pReturnConvertProf.equals(_HIDDEN_PRO)) {
			mReturnConvertProf = mResource
					.getString(R.string.prof_list_item_pro_hidden);

		}
		else if (pReturnConvertProf.equals(_PRO)) {
			mReturnConvertProf = mResource
					.getString(R.string.prof_list_item_pro);

		}
	}

	/**
	 * Turns a level code such as "-3" or "7" into its localized label by testing each code in
	 * turn; unmatched text such as "0" keeps the previous label.
	 */
	public void setReturnConvertLevel(String pReturnConvertLevel) {
		if (pReturnConvertLevel.equals(_18KYU)) {
			mReturnConvertLevel = mResource
					.getString(R.string.level_list_item_18Kyu);

		} else if (pReturnConvertLevel.equals(_17KYU)) {
			mReturnConvertLevel = mResource
					.getString(R.string.level_list_item_17Kyu);

		} else if (pReturnConvertLevel.equals(_16KYU)) {
			mReturnConvertLevel = mResource
					.getString(R.string.level_list_item_16Kyu);
		} else if (pReturnConvertLevel.equals(_15KYU)) {
			mReturnConvertLevel = mResource
					.getString(R.string.level_list_item_15Kyu);

		} else if (pReturnConvertLevel.equals(_14KYU)) {
			mReturnConvertLevel = mResource
					.getString(R.string.level_list_item_14Kyu);
		} else if (pReturnConvertLevel.equals(_13KYU)) {
			mReturnConvertLevel = mResource
					.getString(R.string.level_list_item_13Kyu);

		} else if (pReturnConvertLevel.equals(_12KYU)) {
			mReturnConvertLevel = mResource
					.getString(R.string.level_list_item_12Kyu);
		} else if (pReturnConvertLevel.equals(_11KYU)) {
			mReturnConvertLevel = mResource
					.getString(R.string.level_list_item_11Kyu);

		} else if (pReturnConvertLevel.equals(_10KYU)) {
			mReturnConvertLevel = mResource
					.getString(R.string.level_list_item_10Kyu);
		} else if (pReturnConvertLevel.equals(_9KYU)) {
			mReturnConvertLevel = mResource
					.getString(R.string.level_list_item_9Kyu);

		} else if (pReturnConvertLevel.equals(_8KYU)) {
			mReturnConvertLevel = mResource
					.getString(R.string.level_list_item_8Kyu);
		} else if (pReturnConvertLevel.equals(_7KYU)) {
			mReturnConvertLevel = mResource
					.getString(R.string.level_list_item_7Kyu);

		} else if (pReturnConvertLevel.equals(_6KYU)) {
			mReturnConvertLevel = mResource
					.getString(R.string.level_list_item_6Kyu);
		} else if (pReturnConvertLevel.equals(_5KYU)) {
			mReturnConvertLevel = mResource
					.getString(R.string.level_list_item_5Kyu);

		} else if (pReturnConvertLevel.equals(_4KYU)) {
			mReturnConvertLevel = mResource
					.getString(R.string.level_list_item_4Kyu);
		} else if (pReturnConvertLevel.equals(_3KYU)) {
			mReturnConvertLevel = mResource
					.getString(R.string.level_list_item_3Kyu);

		} else if (pReturnConvertLevel.equals(_2KYU)) {
			mReturnConvertLevel = mResource
					.getString(R.string.level_list_item_2Kyu);
		} else if (pReturnConvertLevel.equals(_1KYU)) {
			mReturnConvertLevel = mResource
					.getString(R.string.level_list_item_1Kyu);

		} else if (pReturnConvertLevel.equals(_1DAN)) {
			mReturnConvertLevel = mResource
					.getString(R.string.level_list_item_1Dan);
		} else if (pReturnConvertLevel.equals(_2DAN)) {
			mReturnConvertLevel = mResource
					.getString(R.string.level_list_item_2Dan);

		} else if (pReturnConvertLevel.equals(_3DAN)) {
			mReturnConvertLevel = mResource
					.getString(R.string.level_list_item_3Dan);
		} else if (pReturnConvertLevel.equals(_4DAN)) {
			mReturnConvertLevel = mResource
					.getString(R.string.level_list_item_4Dan);

		} else if (pReturnConvertLevel.equals(_5DAN)) {
			mReturnConvertLevel = mResource
					.getString(R.string.level_list_item_5Dan);
		} else if (pReturnConvertLevel.equals(_6DAN)) {
			mReturnConvertLevel = mResource
					.getString(R.string.level_list_item_6Dan);

		} else if (pReturnConvertLevel.equals(_7DAN)) {
			mReturnConvertLevel = mResource
					.getString(R.string.level_list_item_7Dan);
		} else if (pReturnConvertLevel.equals(_8DAN)) {
			mReturnConvertLevel = mResource
					.getString(R.string.level_list_item_8Dan);

		} else if (pReturnConvertLevel.equals(_9DAN)) {
			mReturnConvertLevel = mResource
					.getString(R.string.level_list_item_9Dan);
		}
	}

	/**
	 * Each convert getter returns the label from the last matching setReturnConvert call, or null
	 * before one has matched.
	 */
	public String getReturnConvertContry() {
		return mReturnConvertCountry;
	}

	public String getReturnConvertProf() {
		return mReturnConvertProf;
	}

	public String getRetrnConvertLevel() {
		return mReturnConvertLevel;
	}

}
