/*
 * Sorts player records into lists by class and level. Each call to setCoaInfoClass stores one
 * player's eight details in the m fields, then parses prof to choose a sort method: 1 for master,
 * 2 for semipro, 3 for pro. That method copies the fields into an eight-element array and appends
 * it to the list for the parsed level. The getters return these lists by level number. Records
 * build up across calls, while the m fields keep only the latest one.
 */
package com.welvenor.bririvo.Util;

import java.util.ArrayList;

public class CoaInfoClass{
	
	/**
	 * These hold the latest record passed to setCoaInfoClass as raw strings. Prof, and level when
	 * prof is 1 to 3, must parse as integers.
	 */
	public String mNicname;
	public String mEmail;
	public String mLevel;
	public String mGPA;
	public String mProf;
	public String mCountry;
	public String mTotalGame;
	public String mBlackListMember;
	
	/**
	 * Master lists for levels -9 to -1. Each entry is an array in this order: nickname, email,
	 * level, GPA, prof, country, total games, blacklist value.
	 */
	public ArrayList<String[]> master9GArray = new ArrayList<String[]>();
	public ArrayList<String[]> master8GArray = new ArrayList<String[]>();
	public ArrayList<String[]> master7GArray = new ArrayList<String[]>();
	public ArrayList<String[]> master6GArray = new ArrayList<String[]>();
	public ArrayList<String[]> master5GArray = new ArrayList<String[]>();
	public ArrayList<String[]> master4GArray = new ArrayList<String[]>();
	public ArrayList<String[]> master3GArray = new ArrayList<String[]>();
	public ArrayList<String[]> master2GArray = new ArrayList<String[]>();
	public ArrayList<String[]> master1GArray = new ArrayList<String[]>();

	/**
	 * Master lists for levels 1 to 5. Master level 0 has no list.
	 */
	public ArrayList<String[]> master1DArray = new ArrayList<String[]>();
	public ArrayList<String[]> master2DArray = new ArrayList<String[]>();
	public ArrayList<String[]> master3DArray = new ArrayList<String[]>();
	public ArrayList<String[]> master4DArray = new ArrayList<String[]>();
	public ArrayList<String[]> master5DArray = new ArrayList<String[]>();

	/**
	 * Semipro lists exist only for levels 6 to 9.
	 */
	public ArrayList<String[]> semipro6DArray = new ArrayList<String[]>();
	public ArrayList<String[]> semipro7DArray = new ArrayList<String[]>();
	public ArrayList<String[]> semipro8DArray = new ArrayList<String[]>();
	public ArrayList<String[]> semipro9DArray = new ArrayList<String[]>();
	
	/**
	 * Pro lists for levels 1 to 9.
	 */
	public ArrayList<String[]> pro1DArray = new ArrayList<String[]>();
	public ArrayList<String[]> pro2DArray = new ArrayList<String[]>();
	public ArrayList<String[]> pro3DArray = new ArrayList<String[]>();
	public ArrayList<String[]> pro4DArray = new ArrayList<String[]>();
	public ArrayList<String[]> pro5DArray = new ArrayList<String[]>();

	public ArrayList<String[]> pro6DArray = new ArrayList<String[]>();
	public ArrayList<String[]> pro7DArray = new ArrayList<String[]>();
	public ArrayList<String[]> pro8DArray = new ArrayList<String[]>();
	public ArrayList<String[]> pro9DArray = new ArrayList<String[]>();
	
	public void setCoaInfoClass(
			String pNicname,
			String pEmail,
			String pLevel,
			String pGPA,
			String pProf,
			String Country,
			String pTotalGame,
			String pBlackListMember
			){
		mNicname = pNicname;
		mEmail = pEmail;
		mLevel = pLevel;
		mGPA = pGPA;
		mProf = pProf;
		mCountry = Country;
		mTotalGame = pTotalGame;
		mBlackListMember = pBlackListMember;
		
		// A non-numeric prof throws NumberFormatException after the fields have already been
		// overwritten. A prof other than 1, 2 or 3 adds nothing to any list. Example: prof "1"
		// with level "-3" lands in master3GArray.
		switch (Integer.parseInt(mProf)) {
		case 1:
			masterArraySort();
			break;
		case 2:
			semiproArraySort();
			break;
		case 3:
			proArraySort();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Returns the list itself, not a copy, so changes made through it show up in this object.
	 * Level 0 or anything outside -9..5 gives null.
	 */
	public ArrayList<String[]> getMasterArray(int pLevelInt ){
		ArrayList<String[]> masterArray;
		switch (pLevelInt) {
		case -9:
			masterArray = master9GArray;
			break;
		case -8:
			masterArray = master8GArray;
			break;
		case -7:
			masterArray = master7GArray;
			break;
		case -6:
			masterArray = master6GArray;
			break;
		case -5:
			masterArray = master5GArray;
			break;
		case -4:
			masterArray = master4GArray;
			break;
		case -3:
			masterArray = master3GArray;
			break;
		case -2:
			masterArray = master2GArray;
			break;
		case -1:
			masterArray = master1GArray;
			break;
		case 1:
			masterArray = master1DArray;
			break;
		case 2:
			masterArray = master2DArray;
			break;
		case 3:
			masterArray = master3DArray;
			break;
		case 4:
			masterArray = master4DArray;
			break;
		case 5:
			masterArray = master5DArray;
			break;
		default:
			masterArray = null;
			break;
		}
		return masterArray;
	}
	
	/**
	 * Only levels 6 to 9 map to a list; any other level gives null.
	 */
	public ArrayList<String[]> getSemiproArray(int pLevelInt ){
		ArrayList<String[]> semiproArray;
		switch (pLevelInt) {
		case 6:
			semiproArray = semipro6DArray;
			break;
		case 7:
			semiproArray = semipro7DArray;
			break;
		case 8:
			semiproArray = semipro8DArray;
			break;
		case 9:
			semiproArray = semipro9DArray;
			break;
		default:
			semiproArray = null;
			break;
		}
		return semiproArray;
	}
	
	/**
	 * Levels 1 to 9 map to a list; 0, negatives and anything above 9 give null.
	 */
	public ArrayList<String[]> getProArray(int pLevelInt ){
		ArrayList<String[]> proArray;
		switch (pLevelInt) {
		case 1:
			proArray = pro1DArray;
			break;
		case 2:
			proArray = pro2DArray;
			break;
		case 3:
			proArray = pro3DArray;
			break;
		case 4:
			proArray = pro4DArray;
			break;
		case 5:
			proArray = pro5DArray;
			break;
		case 6:
			proArray = pro6DArray;
			break;
		case 7:
			proArray = pro7DArray;
			break;
		case 8:
			proArray = pro8DArray;
			break;
		case 9:
			proArray = pro9DArray;
			break;
		default:
			proArray = null;
			break;
		}
		return proArray;
	}
	
	private void masterArraySort(){
		// A new array is built on each call, so later records never change earlier entries. The
		// same player added twice appears twice.
		String[] arrayInfo = { 
				mNicname, mEmail, mLevel, mGPA, mProf, mCountry, mTotalGame, mBlackListMember
		};
		// Level is parsed only here, so a non-numeric level throws only when prof is 1, 2 or 3.
		// Levels with no matching case are dropped without notice.
		switch (Integer.parseInt(mLevel)) {
		case -9:
			master9GArray.add(arrayInfo);
			break;
		case -8:
			master8GArray.add(arrayInfo);
			break;
		case -7:
			master7GArray.add(arrayInfo);
			break;
		case -6:
			master6GArray.add(arrayInfo);
			break;
		case -5:
			master5GArray.add(arrayInfo);
			break;
		case -4:
			master4GArray.add(arrayInfo);
			break;
		case -3:
			master3GArray.add(arrayInfo);
			break;
		case -2:
			master2GArray.add(arrayInfo);
			break;
		case -1:
			master1GArray.add(arrayInfo);
			break;
		case 1:
			master1DArray.add(arrayInfo);
			break;
		case 2:
			master2DArray.add(arrayInfo);
			break;
		case 3:
			master3DArray.add(arrayInfo);
			break;
		case 4:
			master4DArray.add(arrayInfo);
			break;
		case 5:
			master5DArray.add(arrayInfo);
			break;
		default:
			break;
		}
	}
	private void semiproArraySort(){
		String[] arrayInfo = { 
				mNicname, mEmail, mLevel, mGPA, mProf, mCountry, mTotalGame, mBlackListMember
		};
		// Example: a semipro record with level "5" matches no case and is dropped.
		switch (Integer.parseInt(mLevel)) {
		case 6:
			semipro6DArray.add(arrayInfo);
			break;
		case 7:
			semipro7DArray.add(arrayInfo);
			break;
		case 8:
			semipro8DArray.add(arrayInfo);
			break;
		case 9:
			semipro9DArray.add(arrayInfo);
			break;
		default:
			break;
		}
	}
	private void proArraySort(){
		String[] arrayInfo = { 
				mNicname, mEmail, mLevel, mGPA, mProf, mCountry, mTotalGame, mBlackListMember
		};
		// Example: level "3" goes to pro3DArray, while 0 or 10 is dropped.
		switch (Integer.parseInt(mLevel)) {
		case 1:
			pro1DArray.add(arrayInfo);
			break;
		case 2:
			pro2DArray.add(arrayInfo);
			break;
		case 3:
			pro3DArray.add(arrayInfo);
			break;
		case 4:
			pro4DArray.add(arrayInfo);
			break;
		case 5:
			pro5DArray.add(arrayInfo);
			break;
		case 6:
			pro6DArray.add(arrayInfo);
			break;
		case 7:
			pro7DArray.add(arrayInfo);
			break;
		case 8:
			pro8DArray.add(arrayInfo);
			break;
		case 9:
			pro9DArray.add(arrayInfo);
			break;
		default:
			break;
		}
	}
}
