package com.welvenor.bririvo.MainBoard;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welvenor.bririvo.AbstractActivity.BaseActivity;
import com.welvenor.bririvo.GameInfo.GameDataInfoClass;
import com.welvenor.bririvo.GameInfo.MyDataInfoClass;
import com.welvenor.bririvo.GameInfo.PlayerListInfoClass;
import com.welvenor.bririvo.GameInfo.ReceiveGameInfo;
import com.welvenor.bririvo.R;
import java.io.File;

public class MainActivityTablet extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {

    int mGameStatus;

    public GameGtpTablet mGtp;

    int mIntentInt_id;
    String mIntentStr_email;
    String mIntentStr_gametype;
    String mIntentStr_sgfFilePath;
    String mIntentStr_start_mail_time;

    public MyDataInfoClass mMyDataInfoClass;

    public PlayerListInfoClass mPlayerListInfoClass;

    Resources mResources;

    View mScoreView;

    ZoomBoardViewTablet mZoomBoardView;

    private String mSaveLoadGamesDirName;

    private String mWinLoseNotiMsg;

    private boolean isWinLoseFailed(int winner_black, int black_white) {

        boolean isFinish = true;
        int myStoneCnt = mMyDataInfoClass.my_charge_move_count;
        int moveCnt = mPlayerListInfoClass.movecount;
        int geiga_mode = mPlayerListInfoClass.geigamode;

        int result1 = moveCnt/2;

        // Gifts are given only when mGameStatus is 1. For any other status the result depends only
        // on whether 50 moves were reached, and nothing is saved.
        if(mGameStatus == 1) {
            if(moveCnt >= 50) {
                if(black_white == 1) {

                    if(moveCnt >= 100) {
                        mMyDataInfoClass.my_charge_move_count = myStoneCnt + result1/2 + 5;
                        Toast.makeText(getApplicationContext(), mResources.getString(R.string.mainActivity_board_final_game_winner_gift_stones
                                , String.valueOf(result1/2+5))
                                , Toast.LENGTH_LONG).show();
                        // The gift message is appended to mWinLoseNotiMsg rather than replacing
                        // it, so each call adds one more line to any earlier text.
                        mWinLoseNotiMsg = mWinLoseNotiMsg + mResources.getString(R.string.mainActivity_board_final_game_winner_gift_stones
                                , String.valueOf(result1/2+5));
                        // Every gift branch writes the new count to the database right away, so a
                        // crash after the toast does not lose the stones.
                        mMyDataInfoClass.saveDB();

                    } else {
                        mMyDataInfoClass.my_charge_move_count = myStoneCnt + result1/2;
                        Toast.makeText(getApplicationContext(), mResources.getString(R.string.mainActivity_board_final_game_winner_gift_stones
                                , String.valueOf(result1/2))
                                , Toast.LENGTH_LONG).show();
                        mWinLoseNotiMsg = mWinLoseNotiMsg + mResources.getString(R.string.mainActivity_board_final_game_winner_gift_stones
                                , String.valueOf(result1/2));
                        mMyDataInfoClass.saveDB();

                    }
                } else if(black_white == 2) {

                    // 강제 에고 모드에서는 패자 선물이 적용되지 않음.
                    if(geiga_mode == 5){
                    } else {

                        if(moveCnt >= 100) {
                            mMyDataInfoClass.my_charge_move_count = myStoneCnt + 20;
                            Toast.makeText(getApplicationContext(), mResources.getString(R.string.mainActivity_board_final_game_loser_gift_stones
                                    , String.valueOf(20))
                                    , Toast.LENGTH_LONG).show();
                            mWinLoseNotiMsg = mWinLoseNotiMsg + mResources.getString(R.string.mainActivity_board_final_game_loser_gift_stones
                                    , String.valueOf(20));
                            mMyDataInfoClass.saveDB();

                        } else {
                            mMyDataInfoClass.my_charge_move_count = myStoneCnt + 10;
                            Toast.makeText(getApplicationContext(), mResources.getString(R.string.mainActivity_board_final_game_loser_gift_stones
                                    , String.valueOf(10))
                                    , Toast.LENGTH_LONG).show();
                            mWinLoseNotiMsg = mWinLoseNotiMsg + mResources.getString(R.string.mainActivity_board_final_game_loser_gift_stones
                                    , String.valueOf(10));
                            mMyDataInfoClass.saveDB();

                        }
                    }

                } else if(black_white == 3) {

                    if(moveCnt >= 100) {
                        mMyDataInfoClass.my_charge_move_count = myStoneCnt + result1/2 + 5;
                        Toast.makeText(getApplicationContext(), mResources.getString(R.string.mainActivity_board_final_game_tie_gift_stones
                                , String.valueOf(result1/2 + 5))
                                , Toast.LENGTH_LONG).show();
                        mWinLoseNotiMsg = mWinLoseNotiMsg + mResources.getString(R.string.mainActivity_board_final_game_tie_gift_stones
                                , String.valueOf(result1/2 + 5));
                        mMyDataInfoClass.saveDB();

                    } else {
                        mMyDataInfoClass.my_charge_move_count = myStoneCnt + result1/2;
                        Toast.makeText(getApplicationContext(), mResources.getString(R.string.mainActivity_board_final_game_tie_gift_stones
                                , String.valueOf(result1/2))
                                , Toast.LENGTH_LONG).show();
                        mWinLoseNotiMsg = mWinLoseNotiMsg + mResources.getString(R.string.mainActivity_board_final_game_tie_gift_stones
                                , String.valueOf(result1/2));
                        mMyDataInfoClass.saveDB();

                    }
                }
            } else {
                // 50 수 미만에 대한 내용...
                if(black_white == 1) {

                    mMyDataInfoClass.my_charge_move_count = myStoneCnt + result1 + 5;
                    Toast.makeText(getApplicationContext(), mResources.getString(R.string.mainActivity_board_final_game_winner_gift_stones
                            , String.valueOf(5))
                            , Toast.LENGTH_LONG).show();
                    mWinLoseNotiMsg = mWinLoseNotiMsg + mResources.getString(R.string.mainActivity_board_final_game_winner_gift_stones
                            , String.valueOf(5));
                    mMyDataInfoClass.saveDB();

                } else if(black_white == 2) {

                } else if(black_white == 3) {
                    mMyDataInfoClass.my_charge_move_count = myStoneCnt + result1 + 5;
                    Toast.makeText(getApplicationContext(), mResources.getString(R.string.mainActivity_board_final_game_tie_gift_stones
                            , String.valueOf(5))
                            , Toast.LENGTH_LONG).show();
                    mWinLoseNotiMsg = mWinLoseNotiMsg + mResources.getString(R.string.mainActivity_board_final_game_tie_gift_stones
                            , String.valueOf(5));
                    mMyDataInfoClass.saveDB();

                }

                isFinish = false;
            }
        } else {
            if(moveCnt >= 50) {
                isFinish = true;
            } else {
                isFinish = false;

            }
        }
        return isFinish;
    }

    public void buttonClickable(Button btn, boolean isClick) {
        if(isClick){
            // The background is swapped together with the clickable state, so a locked button also
            // looks locked.
            btn.setBackgroundResource(R.drawable.button_click_action);
            btn.setClickable(isClick);
        } else {
            btn.setBackgroundResource(R.drawable.common_lock_btn);
            btn.setClickable(isClick);
        }
    }

    /**
     *    게임 정보를 전송받을 클래스.
     *
     *    @see com.welvenor.bririvo.GameInfo.ReceiveGameInfo
     */
    ReceiveGameInfo mReceiveGameInfo;

    /**
     *    되돌리기 기능을 수행할 함수.
     *
     *    @see com.welvenor.bririvo.GameInfo.ReceiveGameInfo
     */
    public void undo() {
        // _invalid is set by newGame on the game it replaces.
        if(mReceiveGameInfo._invalid) {
            // 게임이 펼쳐지지 않았을 때 되돌리기 또는 재실행 따윈 하지 않는다.
        } else {
            mGtp.undoMove(mReceiveGameInfo);
        }
    }

    /**
     *    재실행 기능을 수행할 함수.
     *
     *    @see com.welvenor.bririvo.GameInfo.ReceiveGameInfo
     */
    public void redo() {
        mGtp.redoMove(mReceiveGameInfo);
    }

    /**
     *    게임을 저장하기 위한 함수.
     *
     *    @param initialFileName 디폴트 파일 이름.
     *    @param whichOne 1이면 saveGame으로, 그 외에는 playSaveGame으로 저장함.
     *
     *    @see com.welvenor.bririvo.GameInfo.ReceiveGameInfo
     */
    private void saveGame(String initialFileName, int whichOne) {
        Resources res = mResources;
        String fileName = initialFileName;
        if (fileName == null && mReceiveGameInfo._sgfFileName != null) {
            // The stored name must contain the SGF extension. Otherwise indexOf returns -1 and
            // substring throws StringIndexOutOfBoundsException.
            fileName = mReceiveGameInfo._sgfFileName.substring(mReceiveGameInfo._sgfFileName.lastIndexOf(File.separator) + 1);
            fileName = fileName.substring(0, fileName.indexOf(res.getString(R.string.sgfFileExtension)));
        }
        if (fileName == null)
            fileName = formatFileName(String.valueOf(mIntentInt_id) + " " + mIntentStr_gametype + " " + mIntentStr_email + " " + mIntentStr_start_mail_time);

        File saveLoadGamesDir = getSaveLoadGamesDir();
        // The name is formatted again after trimming, so a name kept from an earlier save ends up
        // with underscores too. A name that is empty after trimming is treated as invalid.
        String userFileName = (saveLoadGamesDir == null || fileName == null ? null : formatFileName(fileName.toString().trim()));
        if (saveLoadGamesDir == null || userFileName == null || userFileName.length() == 0) {

            AlertDialog tmpInvalidFileNameDialog = showSaveMessage(
                    res.getString(R.string.invalidFileNameAlertMessage, (saveLoadGamesDir == null ? "" : (saveLoadGamesDir + "/")) + (userFileName == null ? "" : userFileName)));
            final String fileName1 = userFileName;
            final int saveType = whichOne;
            // When the error dialog is dismissed, saveGame runs again with the same save type. A
            // null name then falls back to the id/type/email/time name.
            tmpInvalidFileNameDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (saveType == 1) {
                        saveGame(fileName1, 1);
                    } else {
                        saveGame(fileName1, 2);
                    }
                }
            });
            return;
        }
        System.out.println("save되는 파일의 이름 fileName: " + fileName);
        System.out.println("save되는 파일의 이름 sgfFileName: " + userFileName);
        // The extension is added only after formatting, because formatFileName would turn its dot
        // into '_'.
        File sgfFile = new File(saveLoadGamesDir, userFileName + res.getString(R.string.sgfFileExtension));
        String sgfFilePath = sgfFile.getAbsolutePath();

        if (sgfFile.exists()) {
            if (whichOne == 1) {
                gtpSaveGame(sgfFilePath);
            } else {
                gtpPlaySaveGame(sgfFilePath);
            }
        } else {
            if (whichOne == 1) {
                gtpSaveGame(sgfFilePath);
            } else {
                gtpPlaySaveGame(sgfFilePath);
            }
        }


    }

    /**
     *    SGF 파일로 저장하기 위한 함수.
     *
     *    @param sgfFilePath 최종 저장된 파일의 경로.
     *
     *    @see com.welvenor.bririvo.GameInfo.ReceiveGameInfo
     */
    private void gtpSaveGame(String sgfFilePath) {
        ReceiveGameInfo receiveGameInfo = mReceiveGameInfo;
        showWait4Move2FinishMessage(receiveGameInfo);
        // The path is stored on the shared game info before saving, so a later saveGame with a
        // null name derives its file name from this path.
        receiveGameInfo._sgfFileName = sgfFilePath;
        mGtp.saveGame(receiveGameInfo);
    }

    /**
     *    playSaveGame으로 저장할 때 호출하는 함수.
     *
     *    @param sgfFilePath 최종 저장된 파일의 경로.
     *
     *    @see com.welvenor.bririvo.GameInfo.ReceiveGameInfo
     */
    private void gtpPlaySaveGame(String sgfFilePath) {
        ReceiveGameInfo receiveGameInfo = mReceiveGameInfo;
        showWait4Move2FinishMessage(receiveGameInfo);
        receiveGameInfo._sgfFileName = sgfFilePath;
        mGtp.playSaveGame(receiveGameInfo);
    }

    /**
     *    저장될 전체 경로를 구하기 위해서 필요한 함수.
     *
     *    우선 지정된 디렉토리에 있는지 여부 파악 후, 파일 경로를 String 형태로 리턴함.
     *
     *    @return 저장될 파일 경로.
     */
    private String getSaveFilePath(String initialFileName) {

        Resources res = mResources;
        String fileName = initialFileName;
        if (fileName == null && mReceiveGameInfo._sgfFileName != null) {
            fileName = mReceiveGameInfo._sgfFileName.substring(mReceiveGameInfo._sgfFileName.lastIndexOf(File.separator) + 1);
            fileName = fileName.substring(0, fileName.indexOf(res.getString(R.string.sgfFileExtension)));
        }
        if (fileName == null)
            fileName = formatFileName(String.valueOf(mIntentInt_id) + " " + mIntentStr_gametype + " " + mIntentStr_email + " " + mIntentStr_start_mail_time);

        File saveLoadGamesDir = getSaveLoadGamesDir();

        System.out.println("save되는 파일의 이름 fileName: " + fileName);
        System.out.println("save되는 파일의 이름 saveLoadGamesDir: " + saveLoadGamesDir);
        // Unlike saveGame, this does no validity check. If the directory is null, the File is
        // built from the name alone and its absolute path resolves against the process working
        // directory.
        File sgfFile = new File(saveLoadGamesDir, fileName + res.getString(R.string.sgfFileExtension));
        String sgfFilePath = sgfFile.getAbsolutePath();

        return sgfFilePath;
    }


    /**
     *    파일 이름에서 사용할 수 없는 문자를 '_'로 바꾸는 함수.
     *
     *    ' ', '.', '/', ':', '*', '?', '"', '<', '>', '|', '\' 를 필터링함.
     *
     *    @return 포맷된 파일 이름.
     */
    private static String formatFileName(String fileName) {
        return fileName.replaceAll("[\\ \\.\\/\\:\\*\\?\\\"\\<\\>\\|\\\\]", "_");
    }

    /**
     *    SD 카드 장착을 확인할 때 사용할 함수
     *
     *    @return 디바이스에 장착된 SD 카드의 유무.
     */
    private boolean storageCardMounted() {
         return "mounted".equals(Environment.getExternalStorageState());
    }


    /**
     *    외부 저장 매체의 디렉토리를 location 정보로서 리턴함.
     *
     *    SD 카드의 location 체크 및 파일 생성 혹은 사용 가능한 위치인지를 파악함.
     *
     *    @return location 정보가 들어 있는 객체.
     */
    private File getSaveLoadGamesDir() {
         File result = null;
         File sdCard = Environment.getExternalStorageDirectory();
         if (sdCard != null && storageCardMounted()) {
             result = new File(sdCard, mSaveLoadGamesDirName);
             boolean dirExists = result.exists();
             // The directory is returned if it already exists as a directory or if mkdir creates
             // it. It fails when the path exists as a plain file or when mkdir fails.
             if ((!dirExists || result.isDirectory()) && (dirExists || result.mkdir())) {
                 return result;
             }
         }
         // On failure the user sees an alert naming the path, or the card name when no card is
         // mounted, and callers get null, which they must handle.
         final Resources res = mResources;
         new AlertDialog.Builder(this)
             .setTitle(R.string.menuSaveLoadLabel)
             .setIcon(android.R.drawable.ic_dialog_alert)
             .setMessage(res.getString(R.string.accessFailedAlertMessage, result != null ? result.getAbsolutePath() : res.getString(R.string.sdCardName)))
             .setNeutralButton(android.R.string.ok, null)
             .show();
         return null;
    }

    /**
     *    사용자의 키 입력시 이벤트를 처리하기 위한 함수.
     *
     *    동서남북 이동 및 확대 모드 조작,
     *    뒤로 가기 키로 다이얼로그 표시.
     *
     *    @param keyCode 컨트롤러, 키보드.
     *    @param event 이벤트.
     *    @return 유무.
     *
     *    @see #onKeyUp(int, KeyEvent)
     */
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        int moveX = 0;
        int moveY = 0;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_U:
                moveY = -1;
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_N:
                moveY = 1;
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_G:
                moveX = -1;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_J:
                moveX = 1;
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_SPACE:
                break;
            case KeyEvent.KEYCODE_BACK:
                // Back is consumed here and opens dialog 1 instead of leaving the activity.
                showDialog(1, null);
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        // Center, space and back break out of the switch with a 0,0 offset, so moveStone still
        // runs with no movement. Only unlisted keys reach the default handling.
        mZoomBoardView.moveStone(moveX, moveY);
        return true;
    }

    /**
     *    사용자의 키 입력시 이벤트를 처리하기 위한 함수.
     *
     *    @see #onKeyDown(int, KeyEvent)
     */
    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event) {
        boolean result = false;
        // Only the direction keys are consumed on key up, where they show the hint. Center, space
        // and back go to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_U:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_N:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_G:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_J:
                result = true;
                mZoomBoardView.showKeyUpHint();
                break;
            default:
                result = super.onKeyUp(keyCode, event);
                break;
        }
        return result;
    }


    private Dialog mProgressDialog;

    /**
     *    전송 대기 시 프로세스 다이얼로그로 보여질 메시지.
     *
     *    @param message 보여질 다이얼로그의 메시지.
     *
     *    @see #hideWaitProgress()
     */
    private void showWaitProgress(String message) {
        mProgressDialog = null;
        if (mProgressDialog == null) {

            LayoutInflater inflater = (LayoutInflater)getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.dialog_custom_send_board_progress, null);
            layout.setLayoutParams(new LinearLayout.LayoutParams(mScoreView.getWidth(),layout.getHeight()));

            TextView mWifiMessageTextView = (TextView)layout.findViewById(R.id.sendMailCustomProgressTextView);

            mProgressDialog = new Dialog(this);
            // The dialog cannot be cancelled by the user, so it stays until hideWaitProgress
            // dismisses it.
            mProgressDialog.setCancelable(false);
            mWifiMessageTextView.setText(message);
            mProgressDialog.setContentView(layout);

            WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();

            int dWidth1 = mScoreView.getWidth();
            int dWidth = display.getWidth();
            int dHeight = display.getHeight();

            System.out.println("디스플레이 사이즈 : "
                    + "\n넓이 : " + dWidth
                    + "\n높이 : " + dHeight);

            WindowManager.LayoutParams params = mProgressDialog.getWindow().getAttributes();

            System.out.println("다이얼로그 사이즈 : "
                    + "\n넓이 : " + params.width
                    + "\n높이 : " + params.height);

            int height = 50;

            // This places the dialog over the score view at the display's right edge. Worked
            // numbers: a 1280-wide display and a 400-wide score view give x = 880, and an 800-high
            // display gives y = -400 - 25 = -425.
            params.x = dWidth - dWidth1;
            System.out.println("Progress dialog Width : " + params.x + "=" + dWidth + "- (" + dWidth1 +")");

            params.y = -(dHeight/2)-(height/2);
            System.out.println("Progress dialog Height : " + params.y + "=-(" + dHeight + "/2)-(" + height +"/2)");

            params.width = dWidth1;

            mProgressDialog.getWindow().setAttributes(params);
            mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


            mProgressDialog.show();


        }
    }

    /**
     *    프로세스 다이얼로그를 종료시킬 함수.
     *
     *    @see #showWaitProgress(String)
     */
    void hideWaitProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    public GameDataInfoClass mGameDataInfoClass;

    /**
     *    게임을 재시작하기 위해 값을 저장하고, 다시 호출할 때 변수에 저장한 값을 꺼내옴.
     *
     *    @param pReceiveGameInfo 게임 정보를 가진 변수 저장.
     *    @return 저장한 변수를 다시 전달.
     */
    private ReceiveGameInfo storeGameInfo(final ReceiveGameInfo pReceiveGameInfo) {

        mGameDataInfoClass.pBoardSizeKey = pReceiveGameInfo._boardSize;
        mGameDataInfoClass.pHandicapKey = pReceiveGameInfo._handicap;
        // Komi is kept as a string on the game info and parsed here. A non-numeric value throws
        // NumberFormatException. As a round trip, "6.5" becomes 6.5f and then "6.5", while "6"
        // comes back as "6.0".
        mGameDataInfoClass.pKomiKey = Float.valueOf(pReceiveGameInfo._komi);
        // Booleans are stored as 1 or 0, and restoreGameInfo reads any non-zero value as true.
        mGameDataInfoClass.pChineseRulesKey = pReceiveGameInfo._chineseRules ? 1 : 0;
        mGameDataInfoClass.pLevelKey = pReceiveGameInfo._level;
        mGameDataInfoClass.pPlayerBlackHumanKey = pReceiveGameInfo._playerBlackHuman ? 1 : 0;
        mGameDataInfoClass.pPlayerWhiteHumanKey = pReceiveGameInfo._playerWhiteHuman ? 1 : 0;
        return pReceiveGameInfo;
    }

    /**
     *    게임을 재시작하기 위해 값을 저장하고, 다시 호출할 때 변수에 저장한 값을 꺼내옴.
     *
     *    @param pReceiveGameInfo 게임 정보를 가진 변수를 가져와서 가져온 값으로 초기화.
     *    @return 초기화 된 게임 정보 리턴.
     */
    private ReceiveGameInfo restoreGameInfo(final ReceiveGameInfo pReceiveGameInfo) {

        pReceiveGameInfo._boardSize = mGameDataInfoClass.pBoardSizeKey;
        pReceiveGameInfo._handicap = mGameDataInfoClass.pHandicapKey;
        // If restoring komi or the rules flag fails, both keep the defaults of the passed object,
        // and the fields after them are still restored.
        try {
            pReceiveGameInfo._komi = String.valueOf(mGameDataInfoClass.pKomiKey);
            pReceiveGameInfo._chineseRules = (mGameDataInfoClass.pChineseRulesKey == 0 ? false : true);
        } catch(Exception e) {}
        pReceiveGameInfo._level = mGameDataInfoClass.pLevelKey;
        pReceiveGameInfo._playerBlackHuman = (mGameDataInfoClass.pPlayerBlackHumanKey == 0 ? false : true);
        pReceiveGameInfo._playerWhiteHuman = (mGameDataInfoClass.pPlayerWhiteHumanKey == 0 ? false : true);
        return pReceiveGameInfo;
    }

    /**
     *    저장해 둔 게임 정보로 새 게임을 시작하는 함수.
     */
    void newGame() {
        ReceiveGameInfo receiveGameInfo = new ReceiveGameInfo();
        restoreGameInfo(receiveGameInfo);
        newGame(receiveGameInfo, true);
    }

    /**
     *    게임을 재시작하기 위해 사용할 함수.
     *
     *    @param pReceiveGameInfo 게임 재시작 시 사용자가 선택한 정보를 담아야 함.
     *    @param newGame 새로운 게임 생성 여부.
     *
     */
    private void newGame(final ReceiveGameInfo pReceiveGameInfo, final Boolean newGame) {

        // The current game info is captured before mReceiveGameInfo is replaced, because
        // changeGame needs both the old and the new one.
        ReceiveGameInfo curReceiveGameInfo = mReceiveGameInfo;
        GameGtpTablet gameGtp = mGtp;
        // A null or true newGame marks the old game invalid, so undo is ignored on it, and deletes
        // its auto-save file. False keeps the old game valid for changeGame.
        if (curReceiveGameInfo != null && (newGame == null || newGame)) {
            curReceiveGameInfo._invalid = true;
            gameGtp.deleteAutoSaveFile();
        }
        showWait4Move2FinishMessage(curReceiveGameInfo);

        mReceiveGameInfo = pReceiveGameInfo;
        // The new game always takes the SGF path passed in with the intent, replacing any file
        // name it carried.
        mReceiveGameInfo._sgfFileName = mIntentStr_sgfFilePath;

        // A null newGame only swaps in the new info and starts neither a new nor a changed game.
        if (newGame != null) {
            if (newGame) {
                gameGtp.newGame(pReceiveGameInfo);
            } else {
                gameGtp.changeGame(curReceiveGameInfo, pReceiveGameInfo);
            }
        }
    }

    /**
     *    수가 끝나기를 기다리는 동안 메시지를 보여줄 함수. 현재는 아무 것도 하지 않음.
     *
     *    @param receiveGameInfo 현재 게임 정보.
     */
    private void showWait4Move2FinishMessage(final ReceiveGameInfo receiveGameInfo) {

    }

    /**
     *    다음 수가 진행될 때 호출하는 함수.
     *
     *    @param stone 다음 수의 위치.
     */
    void nextMove(final Point stone) {
        ReceiveGameInfo receiveGameInfo = mReceiveGameInfo;

        // A non-null stone is a placed move and clears the passed flag of the side to move. A null
        // stone leaves both flags as they are.
        if (stone != null) {
            if (receiveGameInfo._playerBlackMoves) {
                receiveGameInfo._playerBlackPassed = false;
            } else {
                receiveGameInfo._playerWhitePassed = false;
            }
        }

        // The history is cleared first, so the engine receives only this one move, even when it is
        // null.
        receiveGameInfo.resetMoveHistory();
        receiveGameInfo._moveHistory.add(stone);
        mGtp.nextMove(mReceiveGameInfo);
    }

    private GeigaInfo mGeigaInfo;

    /**
     *    분석에 따른 로컬 계산의 함수 호출부.
     *
     *    @param point 클릭 지점.
     *    @param isMovesInvalid 클릭 지점에 대한 유효성 여부.
     *    @param isBlack 흑 차례 여부.
     *
     *    @see GeigaInfo
     */
    void passivityGeigaCal(final Point point, final boolean isMovesInvalid, final boolean isBlack) {

        ReceiveGameInfo geigaRecevInfo = mReceiveGameInfo;

        // The validity flag travels on the shared game info, so it must be set before GeigaInfo
        // reads it.
        geigaRecevInfo._passivityGeigaMovesInvalid = isMovesInvalid;

        mGeigaInfo.passivityGeigaCal(point, geigaRecevInfo, isBlack);
    }




}
