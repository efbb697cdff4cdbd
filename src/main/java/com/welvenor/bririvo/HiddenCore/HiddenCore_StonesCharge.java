/*
 * Holds the player's move count and charge type in memory, loaded from the local database row with
 * id 1 when the object is built and again on each chargeSystemUpdate call. The setters only change
 * the fields here, and nothing in this class writes them back.
 */
package com.welvenor.bririvo.HiddenCore;

import android.content.SharedPreferences;
import android.database.Cursor;

import com.welvenor.bririvo.DataBase.DBOpenHelper;
import com.welvenor.bririvo.LayOut.CustomConst.BlueCustomDialog;
import com.welvenor.bririvo.LayOut.EmailGo_MainGameListPage;

public class HiddenCore_StonesCharge {
    
    private BlueCustomDialog.Builder mChargeDialog;
    
    private SharedPreferences.Editor alramSharedEditor;
        
    EmailGo_MainGameListPage mContext;
    
    private int mMyStonesCount;
    
    DBOpenHelper mDBOpenHelper;
    Cursor mMyCursor;
    
    private int mChargeType;
    
    private final int MAIN_TAB_PAGE = 2;
    private final int FREE_CHARGE_STONES_SYSTEM_DIALOG = 7;
    
    /* 알람 Preference */
    private SharedPreferences alramSharedPref;
    
    protected static final String EmailGo_MyPlayerListBoxPage = null;

    public HiddenCore_StonesCharge(EmailGo_MainGameListPage pContext){
        mContext = pContext;
        /* DB에서 착수횟수와 충전타입 불러오기 */
        chargeSystemUpdate();
    }
    
    /**
     * Copies the page's alarm preference and editor, then reads the two values from the my-data
     * row. The cursor and helper are closed before returning, so no connection stays open between
     * calls.
     */
    public void chargeSystemUpdate(){
        /* 알람 프리퍼런스 불러오기 */
        alramSharedPref = mContext.alramSharedPref;
        alramSharedEditor = mContext.alramSharedEditor;
        
        mDBOpenHelper = new DBOpenHelper(mContext);
        mDBOpenHelper.open();
        mMyCursor = null;
        mMyCursor = mDBOpenHelper.getColumnMyData(1L);
        mMyStonesCount = mMyCursor.getInt(mMyCursor.getColumnIndex("my_charge_move_count"));
        setChargeType(mMyCursor.getInt(mMyCursor.getColumnIndex("my_charge_type")));
        mMyCursor.close();
        mDBOpenHelper.close();
    }
    
    //착수횟수 설정
    public void setMyStones(int pStones){
        // The next chargeSystemUpdate overwrites this with the stored value.
        mMyStonesCount = pStones;
    }
    
    //착수횟수 조회
    public int getMyStones(){
        return mMyStonesCount;
    }
    
    //충전타입 설정
    public void setChargeType(int pType){
        mChargeType = pType;
    }
    
    //충전타입 조회
    public int getChargeType(){
        return mChargeType;
    }
    
    
}
