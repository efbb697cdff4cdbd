/*
 * Loads one row of per-game settings and autosave values, looked up by id, into public fields, and
 * writes all of them back on request. The constructor opens the database helper, copies each
 * cursor column into its field, then closes both, so the object holds only copies. Callers change
 * fields and then call saveDB, which reopens the same helper and overwrites the whole row. When no
 * row matches, every field keeps its Java default (0, 0.0f or null), and saveDB would write those
 * defaults.
 */
package com.welvenor.bririvo.GameInfo;

import android.content.Context;
import android.database.Cursor;

import com.welvenor.bririvo.DataBase.DBOpenHelper;

public class GameDataInfoClass {
    DBOpenHelper dbOpenHelper;

    public int id;
    public int pBoardSizeKey;
    public int pHandicapKey;
    /**
     * Komi is stored as text and kept here as a float; saveDB turns it back with String.valueOf,
     * so "6.5" round-trips as 6.5f and then "6.5".
     */
    public float pKomiKey;
    public int pChineseRulesKey;
    public int pLevelKey;
    public int pPlayerBlackHumanKey;
    public int pPlayerWhiteHumanKey;
    public int pPlayerBlackMovesAutoSaveKey;
    public int pBlackCapturesAutoSaveKey;
    public int pWhiteCapturesAutoSaveKey;
    public String pLastMoveAutoSaveKey;
    public int pPlayerBlackHumanAutoSaveKey;
    public int pPlayerWhiteHumanAutoSaveKey;
    /**
     * Unlike pKomiKey, the autosaved komi stays as the raw stored string.
     */
    public String pKomiAutoSaveKey;
    public int pChineseRulesAutoSaveKey;
    public int pLevelAutoSaveKey;
    public String pSgfCommentAutoSaveKey;
    public String pSgfFileNameAutoSaveKey;

    public GameDataInfoClass(Context pContext, int pId) {
        this.id = pId;

        this.dbOpenHelper = new DBOpenHelper(pContext);;
        this.dbOpenHelper.open();
        // Values are read with getInt and getString at the cursor's current position, so the
        // cursor returned here must already sit on the row.
        Cursor playerListGameCursor = dbOpenHelper.getColumnPlayerListGameData(this.id);
        if(playerListGameCursor != null && playerListGameCursor.getCount() != 0) {
            pBoardSizeKey = playerListGameCursor.getInt(playerListGameCursor.getColumnIndex("BoardSizeKey"));
            pHandicapKey = playerListGameCursor.getInt(playerListGameCursor.getColumnIndex("HandicapKey"));
            // A null or empty komi becomes "0.0", giving 0.0f, while "7.5" gives 7.5f; text that
            // is not a number makes Float.valueOf throw NumberFormatException.
            pKomiKey = Float.valueOf(playerListGameCursor.getString(playerListGameCursor.getColumnIndex("KomiKey")) != null && !playerListGameCursor.getString(playerListGameCursor.getColumnIndex("KomiKey")).equals("") ? playerListGameCursor.getString(playerListGameCursor.getColumnIndex("KomiKey")) : "0.0");
            pChineseRulesKey = playerListGameCursor.getInt(playerListGameCursor.getColumnIndex("ChineseRulesKey"));
            pLevelKey = playerListGameCursor.getInt(playerListGameCursor.getColumnIndex("LevelKey"));
            pPlayerBlackHumanKey = playerListGameCursor.getInt(playerListGameCursor.getColumnIndex("PlayerBlackHumanKey"));
            pPlayerWhiteHumanKey = playerListGameCursor.getInt(playerListGameCursor.getColumnIndex("PlayerWhiteHumanKey"));
            pPlayerBlackMovesAutoSaveKey = playerListGameCursor.getInt(playerListGameCursor.getColumnIndex("PlayerBlackMovesAutoSaveKey"));
            pBlackCapturesAutoSaveKey = playerListGameCursor.getInt(playerListGameCursor.getColumnIndex("BlackCapturesAutoSaveKey"));
            pWhiteCapturesAutoSaveKey = playerListGameCursor.getInt(playerListGameCursor.getColumnIndex("WhiteCapturesAutoSaveKey"));
            pLastMoveAutoSaveKey = playerListGameCursor.getString(playerListGameCursor.getColumnIndex("LastMoveAutoSaveKey"));
            pPlayerBlackHumanAutoSaveKey = playerListGameCursor.getInt(playerListGameCursor.getColumnIndex("PlayerBlackHumanAutoSaveKey"));
            pPlayerWhiteHumanAutoSaveKey = playerListGameCursor.getInt(playerListGameCursor.getColumnIndex("PlayerWhiteHumanAutoSaveKey"));
            pKomiAutoSaveKey = playerListGameCursor.getString(playerListGameCursor.getColumnIndex("KomiAutoSaveKey"));
            pChineseRulesAutoSaveKey = playerListGameCursor.getInt(playerListGameCursor.getColumnIndex("ChineseRulesAutoSaveKey"));
            pLevelAutoSaveKey = playerListGameCursor.getInt(playerListGameCursor.getColumnIndex("LevelAutoSaveKey"));
            pSgfCommentAutoSaveKey = playerListGameCursor.getString(playerListGameCursor.getColumnIndex("SgfCommentAutoSaveKey"));
            pSgfFileNameAutoSaveKey = playerListGameCursor.getString(playerListGameCursor.getColumnIndex("SgfFileNameAutoSaveKey"));
        }

        playerListGameCursor.close();
        dbOpenHelper.close();
    }

    /**
     * Sends every field to the helper, so a field left at its default replaces the stored value;
     * komi goes back as text, e.g. 0.0f becomes "0.0".
     */
    public void saveDB() {
        dbOpenHelper.open();
        dbOpenHelper.updateAllColumnPlayerListGameData(id, pBoardSizeKey, pHandicapKey, String.valueOf(pKomiKey), pChineseRulesKey,
                pLevelKey, pPlayerBlackHumanKey, pPlayerWhiteHumanKey, pPlayerBlackMovesAutoSaveKey, pBlackCapturesAutoSaveKey,
                pWhiteCapturesAutoSaveKey, pLastMoveAutoSaveKey, pPlayerBlackHumanAutoSaveKey, pPlayerWhiteHumanAutoSaveKey, pKomiAutoSaveKey,
                pChineseRulesAutoSaveKey, pLevelAutoSaveKey, pSgfCommentAutoSaveKey, pSgfFileNameAutoSaveKey);
        dbOpenHelper.close();
    }
}
