/*
 * Keeps a rolling record of recent game results, stored as a dash-joined string in row 1 of the
 * local database, and turns it into level changes. A constructor loads and splits the stored
 * record into a list. Each addGradeRecordString call appends a result, writes the record back and
 * runs cal, which counts wins and defeats. Seven or more wins raise the level one step and seven
 * or more defeats lower it; either change is sent to the server and then the stored record is
 * emptied. The resulting level and stone count are read through getLevel and getStoneCount, which
 * hold values only after the first add.
 */
package com.welvenor.bririvo.Util;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.widget.Toast;

import com.welvenor.bririvo.DataBase.DBOpenHelper;
import com.welvenor.bririvo.HttpServerCore.HttpServerConnectMain;
import com.welvenor.bririvo.R;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class GradeRecordTextParse implements GradeRecordTextParseInterface {
	
	/**
	 * Opened and closed around every database access rather than held open for the object's
	 * lifetime.
	 */
	DBOpenHelper mDBOpenHelper;
	Context mContext;
	Activity mActivity;
	/**
	 * Shared by the constructors and cal; each query reassigns it, so a cursor is only valid
	 * between its open and the matching close.
	 */
	Cursor mCursor;
	/**
	 * Result codes in play order, oldest at index 0, as parsed from or written to the
	 * my_grade_record column.
	 */
	private ArrayList<String> mGradeRecordStringArry;
	private int mWinCount;
    private float mWinPercent;
    private int mDefeatCount;
    private float mDefeatPercent;
    private int mSameCount;
    
    /**
     * Signed level string set by cal: a leading '-' marks a kyu level, other values are dan
     * levels.
     */
    private String mLevel;
    private int mStoneCount; 
    
    /**
     * Added to the stored stone count when a level-up succeeds.
     */
    private static final int LEVEL_UP_POINT = 100;
    /**
     * Added to the stored stone count when a level-down succeeds.
     */
    private static final int LEVEL_DOWN_POINT = 20;
		
	/**
	 * Leaves mActivity null, and cal passes mActivity to HttpServerConnectMain.
	 */
	public GradeRecordTextParse(Context pContext) {
		mContext = pContext;
		mGradeRecordStringArry = new ArrayList<String>();
		
		mDBOpenHelper = new DBOpenHelper(mContext);
        mDBOpenHelper.open();
        // Row 1 holds the player's own data; only its my_grade_record column is read here.
        mCursor = mDBOpenHelper.getColumnMyData(1);
        String str = mCursor.getString(mCursor.getColumnIndex("my_grade_record"));
        mGradeRecordStringArry.addAll(gradeRecordParse(str));
        mGradeRecordStringArry.trimToSize();
        mCursor.close();
        mDBOpenHelper.close();
	}
		
	/**
	 * Same loading as the other constructor, but also keeps the Activity that cal hands to
	 * HttpServerConnectMain.
	 */
	public GradeRecordTextParse(Context pContext, Activity pActivity) {
		mContext = pContext;
		mActivity = pActivity;
		mGradeRecordStringArry = new ArrayList<String>();
		
		mDBOpenHelper = new DBOpenHelper(mContext);
        mDBOpenHelper.open();
        mCursor = mDBOpenHelper.getColumnMyData(1);
        String str = mCursor.getString(mCursor.getColumnIndex("my_grade_record"));
        mGradeRecordStringArry.addAll(gradeRecordParse(str));
        mGradeRecordStringArry.trimToSize();
        mCursor.close();
        mDBOpenHelper.close();
        
	}
	
	
	// 0 : no result
	// 1 : win
	// 2 : defeat
	// 3 : draw
	@Override
	public String addGradeRecordString(String pAddStr) {
		// Holds what cal returns: the stored record string after the update, possibly null.
		String addGradeUpdateStrArry = null;
		
		// Below ten results the new one is appended; the record is persisted before cal runs so it
		// survives even if cal returns early.
		if(mGradeRecordStringArry.size() < 10) {
			mGradeRecordStringArry.add(pAddStr);
			mCursor = null;
			mDBOpenHelper.open();
	        mCursor = mDBOpenHelper.getColumnMyData(1);
	        mDBOpenHelper.updateColumnMyData_GradeRecord(1, setGradeRecordArrayListElements(mGradeRecordStringArry));
	        mCursor.close();
	        mDBOpenHelper.close();
            // 1~10 게임에서 전적 계산;
	        addGradeUpdateStrArry = cal();
		} else {
			// At exactly ten the oldest entry is dropped first, so appending keeps the window at
			// ten, e.g. "1-1-2-1-1-1-1-1-2-3" plus "1" becomes "1-2-1-1-1-1-1-2-3-1".
			if(mGradeRecordStringArry.size() == 10) {
				mGradeRecordStringArry.remove(0);
			}
			mGradeRecordStringArry.add(pAddStr);
			mGradeRecordStringArry.trimToSize();
			mCursor = null;
			mDBOpenHelper.open();
	        mCursor = mDBOpenHelper.getColumnMyData(1);
	        mDBOpenHelper.updateColumnMyData_GradeRecord(1, setGradeRecordArrayListElements(mGradeRecordStringArry));
	        mCursor.close();
	        mDBOpenHelper.close();
            // 1~10 게임에서 전적 계산;
	        addGradeUpdateStrArry = cal();
		}
		
		return addGradeUpdateStrArry;
	}
	
	// win:1, defeat:2, same:3
	/*0-1-1-2-1-1-1-1-1-2
	전적 기록 예시*/
	
	private String cal() {
		// The counters are fields that persist between calls, so they are reset before recounting
		// the whole list.
		mWinCount = 0;
		mDefeatCount = 0;
		mSameCount = 0;
		
		for(String str : mGradeRecordStringArry) {
			if(str.equals("1")) {
				setWinCount(getWinCount()+1);
			} else if(str.equals("2")) {
				setDefeatCount(getDefeatCount()+1);
			} else if(str.equals("3")) {
				mSameCount++;
			}
		}
		
		// Always divided by ten regardless of list size: 7 wins give 70.0.
		mWinPercent = ((float)mWinCount/10.0f) * 100.0f;
		mDefeatPercent = ((float)mDefeatCount/10.0f) * 100.0f;
		
		String addGradeUpdateStrArry = null;
		
		// Wins are tested before defeats, so the win branch runs whenever both would qualify.
		if(mWinCount >= 7) {
			// win의 개수가 7개 이상인 경우
			
			String my_name = "";
			String my_password = "";
			String my_LevelStr = "";
			String level = "";
			String my_level = "";
			
			mCursor = null;
			mDBOpenHelper.open();
	        mCursor = mDBOpenHelper.getColumnMyData(1);
	        my_name = mCursor.getString(mCursor.getColumnIndex("my_byname"));
	        my_password = mCursor.getString(mCursor.getColumnIndex("my_password"));
	        my_LevelStr = mCursor.getString(mCursor.getColumnIndex("my_level"));
	        
	        // level up
	        if(my_LevelStr.toCharArray()[0] == '-') {
	        	// kyu
	        	if(my_LevelStr.equals("-1")) {
	        		my_level = "1";
	        		level = my_level + mContext.getString(R.string.level_Dan);
	        	} else {
	        		// Example: "-5" gives the display text "4" plus the kyu label and the stored
	        		// value "-4".
	        		level = String.valueOf(Integer.parseInt(my_LevelStr.substring(1))-1);
	        		my_level = "-"+String.valueOf(Integer.parseInt(my_LevelStr.substring(1))-1);
	        		level = level + mContext.getString(R.string.level_Kyu);
	        	}
	        } else if(my_LevelStr.equals("+9") || my_LevelStr.equals("9")){
	        	// dan
        		my_level = "9";
        		level = my_level + mContext.getString(R.string.level_Dan);
	        } else {
	        	// Example: "3" becomes "4"; a "+3" string also parses to 3.
	        	my_level = String.valueOf(Integer.parseInt(my_LevelStr)+1);
        		level = my_level + mContext.getString(R.string.level_Dan);
	        }
	        
	        // The server level update runs first; any exception in this block keeps the old level
	        // and the current record.
	        try {
				HttpServerConnectMain mHttpServerConnect = new HttpServerConnectMain(mActivity);
				mHttpServerConnect.inputGameLevelProcData(my_name, my_password, my_level);
				mHttpServerConnect.connectGameLevelProc();
	        	// The cursor is still open here, so the stored stone count is read from it and
	        	// LEVEL_UP_POINT added.
	        	int level_up_stone_count = LEVEL_UP_POINT;
	        	int stone_count = mCursor.getInt(mCursor.getColumnIndex("my_charge_move_count"));
	        	mLevel = my_level;
	        	mStoneCount = stone_count + level_up_stone_count;
	        	
	        	Toast toast = Toast.makeText(mContext, mContext.getString(R.string.winUpdateText, level), Toast.LENGTH_LONG);
			    toast.show();
	        	
			} catch (Exception e) {
				e.printStackTrace();
				// Fallback reports the unchanged stored level and stone count.
				mLevel = mCursor.getString(mCursor.getColumnIndex("my_level"));
				mStoneCount = mCursor.getInt(mCursor.getColumnIndex("my_charge_move_count"));
				mCursor.close();
				mDBOpenHelper.close();
				// Returns early with the record uncleared and the list kept, so the next add
				// counts these results again.
				return setGradeRecordArrayListElements(mGradeRecordStringArry);
			}
	        
	        // 전적 초기화
	        mDBOpenHelper.updateColumnMyData_GradeRecord(1, "");
	        mCursor.close();
	        mDBOpenHelper.close();
	        
	        // 전적 업데이트
            mDBOpenHelper.open();
	        mCursor = mDBOpenHelper.getColumnMyData(1);
	        // Re-read so the caller gets exactly what the database now stores for the cleared
	        // record.
	        addGradeUpdateStrArry = mCursor.getString(mCursor.getColumnIndex("my_grade_record"));
	        mCursor.close();
	        mDBOpenHelper.close();
	        
	        // server 전적 업데이트
	        HttpServerConnectMain mHttpServerConnect;
			mHttpServerConnect = new HttpServerConnectMain(mActivity);
			
			// The list still holds the counted results because it is cleared only after this call;
			// the server receives them concatenated without dashes.
			mHttpServerConnect.inputRecentWinData(my_name, my_password, setServerGradeRecordArrayListElements(mGradeRecordStringArry));
			try {
				// A failure here is only printed; the local record has already been cleared.
				mHttpServerConnect.connectRecentWin();
			} catch(Exception e) {
				e.printStackTrace();
			}
	        // server 전적 업데이트
			
			mGradeRecordStringArry.clear();
		} else if(mDefeatCount >= 7) {
			// defeat의 개수가 7개 이상인 경우
			
			String my_name = "";
			String my_password = "";
			String my_LevelStr = "";
			
			String level = "";
			String my_level = "";
			
			mCursor = null;
			mDBOpenHelper.open();
	        mCursor = mDBOpenHelper.getColumnMyData(1);
	        my_name = mCursor.getString(mCursor.getColumnIndex("my_byname"));
	        my_password = mCursor.getString(mCursor.getColumnIndex("my_password"));
	        my_LevelStr = mCursor.getString(mCursor.getColumnIndex("my_level"));
	        
	        // level down
	        if(my_LevelStr.toCharArray()[0] == '-') {
	        	// kyu
	        	if(my_LevelStr.equals("-18")) {
	        		my_LevelStr = "-18";
	        		level = 18 + mContext.getString(R.string.level_Kyu);
	        	} else {
	        		// 급부터 하락
	        		my_level = String.valueOf(Integer.parseInt(my_LevelStr.substring(1))+1);
	        		my_LevelStr = "-"+String.valueOf(Integer.parseInt(my_LevelStr.substring(1))+1);
	        		level = my_level + mContext.getString(R.string.level_Kyu);
	        	}
	        } else if(my_LevelStr.equals("+1") || my_LevelStr.equals("1")){
	        	// dan에서 kyu로 변경
        		my_level = "1";
        		// Dropping from one dan goes to one kyu, stored as "-1".
        		my_LevelStr = "-"+String.valueOf(my_level);
        		level = my_level + mContext.getString(R.string.level_Kyu);
	        } else {
	        	// dan
	        	my_LevelStr = String.valueOf(Integer.parseInt(my_LevelStr)-1);
        		level = my_LevelStr + mContext.getString(R.string.level_Dan);
	        }
	        
	        try {
				HttpServerConnectMain mHttpServerConnect = new HttpServerConnectMain(mActivity);
				// Unlike the win branch, the signed my_LevelStr is what goes to the server here.
				mHttpServerConnect.inputGameLevelProcData(my_name, my_password, my_LevelStr);
				mHttpServerConnect.connectGameLevelProc();
	        	int level_down_stone_count = LEVEL_DOWN_POINT;
	        	int stone_count = mCursor.getInt(mCursor.getColumnIndex("my_charge_move_count"));
	        	mLevel = my_LevelStr;
	        	// The stored stone count plus LEVEL_DOWN_POINT becomes the reported count.
	        	mStoneCount = stone_count + level_down_stone_count;
	        	
	        	Toast toast = Toast.makeText(mContext, mContext.getString(R.string.loseUpdateText, level), Toast.LENGTH_LONG);
			    toast.show();
	        	
			} catch (Exception e) {
				e.printStackTrace();
				mLevel = mCursor.getString(mCursor.getColumnIndex("my_level"));
				mStoneCount = mCursor.getInt(mCursor.getColumnIndex("my_charge_move_count"));
				mCursor.close();
				mDBOpenHelper.close();
				return setGradeRecordArrayListElements(mGradeRecordStringArry);
			}
			
	        // 전적 초기화
	        mDBOpenHelper.updateColumnMyData_GradeRecord(1, "");
	        mCursor.close();
	        mDBOpenHelper.close();
	        mDBOpenHelper.open();
	        mCursor = mDBOpenHelper.getColumnMyData(1);
	        // Same re-read as in the win branch, returning the cleared record value.
	        addGradeUpdateStrArry = mCursor.getString(mCursor.getColumnIndex("my_grade_record"));
	        mCursor.close();
	        mDBOpenHelper.close();
	        
	        // server 전적 업데이트
	        HttpServerConnectMain mHttpServerConnect;
			mHttpServerConnect = new HttpServerConnectMain(mActivity);
			mHttpServerConnect.inputRecentWinData(my_name, my_password, setServerGradeRecordArrayListElements(mGradeRecordStringArry));
			try {
				mHttpServerConnect.connectRecentWin();
			} catch(Exception e) {
				e.printStackTrace();
			}
	        // server 전적 업데이트
			
			mGradeRecordStringArry.clear();
		} else {
			// server 전적 업데이트
			addGradeUpdateStrArry = setGradeRecordArrayListElements(mGradeRecordStringArry);
			
			mDBOpenHelper.open();
	        mCursor = mDBOpenHelper.getColumnMyData(1);
	        String my_name = mCursor.getString(mCursor.getColumnIndex("my_byname"));
	        String my_password = mCursor.getString(mCursor.getColumnIndex("my_password"));
	        
	        HttpServerConnectMain mHttpServerConnect;
			mHttpServerConnect = new HttpServerConnectMain(mActivity);
			mHttpServerConnect.inputRecentWinData(my_name, my_password, setServerGradeRecordArrayListElements(mGradeRecordStringArry));
			try {
				mHttpServerConnect.connectRecentWin();
			} catch(Exception e) {
				e.printStackTrace();
			}
			// server 전적 업데이트
			
			// win, defeat의 개수가 7 미만인 경우 level 및 남은 수의 개수는 변하지 않음
			String level = mCursor.getString(mCursor.getColumnIndex("my_level"));
        	int stone_count = mCursor.getInt(mCursor.getColumnIndex("my_charge_move_count"));
        	// Level and stone count are reported exactly as stored.
        	mLevel = level;
        	mStoneCount = stone_count;
	        
	        mCursor.close();
	        mDBOpenHelper.close();
		}
		
		return addGradeUpdateStrArry;
	}
	
	// 전적 기록 파싱.. 0-1-2-0-0....
	public ArrayList<String> gradeRecordParse(String pStr) {
		StringTokenizer token;
		String gradeRecord = null;
		
		ArrayList<String> mGradeRecordStringArry = new ArrayList<String>();
		
		// Null or empty input yields an empty list, so a fresh player starts with no results.
		if(pStr == null || pStr.equals("")) {
			return mGradeRecordStringArry;
		}
		
		// StringTokenizer skips empty tokens, so "1--2" and "-1-2" both give "1" and "2".
		token = new StringTokenizer(pStr, "-");
		
		while(token.hasMoreTokens()) {
			
			gradeRecord = token.nextToken();
			if(gradeRecord == null) {
				return mGradeRecordStringArry;
			} else {
				mGradeRecordStringArry.add(gradeRecord);
				System.out.println("gradeRecord : " + gradeRecord);
			}
		}
		
        return mGradeRecordStringArry;
	}
	
	/**
	 * Joins with dashes, e.g. "0", "1", "2" give "0-1-2"; an empty list yields null.
	 */
	private String setGradeRecordArrayListElements(ArrayList<String> pArray) {
		String returnStr = null;
		
		int i = 0;
		for(String str : pArray) {
			if(i == 0) {
				returnStr = str;
			} else {
				returnStr += ("-"+str);
			}
			i++;
		}
		return returnStr;
	}
	
	/**
	 * Concatenates without separators, e.g. "0", "1", "2" give "012"; an empty list yields null.
	 */
	private String setServerGradeRecordArrayListElements(ArrayList<String> pArray) {
		String returnStr = null;
		
		int i = 0;
		for(String str : pArray) {
			if(i == 0) {
				returnStr = str;
			} else {
				returnStr += (str);
			}
			i++;
		}
		return returnStr;
	}
	
	
	/**
	 * Null until cal has run at least once.
	 */
	public String getLevel() {
		return mLevel;
	}

	/**
	 * Zero until cal has run at least once.
	 */
	public int getStoneCount() {
		return mStoneCount;
	}
	
	/**
	 * Count from the most recent cal run, reset at its start.
	 */
	public int getDefeatCount() {
		return mDefeatCount;
	}

	public void setDefeatCount(int mDefeatCount) {
		this.mDefeatCount = mDefeatCount;
	}


	/**
	 * Count from the most recent cal run, which decides the level-up branch at seven or more.
	 */
	public int getWinCount() {
		return mWinCount;
	}


	public void setWinCount(int mWinCount) {
		this.mWinCount = mWinCount;
	}

}
