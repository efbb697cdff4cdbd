/*
 * Connects the send-board screens to a native GTP engine. Entry points such as nextMove, undoMove
 * or loadGame post numbered Command messages to the supplied Handler, and handleMessage later
 * decodes each one, drives the engine through gtpCommand and redraws the zoom and main board
 * views. Engine replies are vertex text, which verteces2Points and point2Vertex convert to and
 * from board Points. Game state travels in the SendGameInfo each message carries, autosave data is
 * copied into the activity's GameDataInfoClass, and UI effects such as the send animation, move
 * labels and undo menu go to the activity's main handler through executeMainCommand.
 */
package com.welvenor.bririvo.SendBoard;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.welvenor.bririvo.GameInfo.GameDataInfoClass;
import com.welvenor.bririvo.GameInfo.PlayerListInfoClass;
import com.welvenor.bririvo.GameInfo.SendGameInfo;
import com.welvenor.bririvo.NativeCore.NativeClass;
import com.welvenor.bririvo.R;
import com.welvenor.bririvo.Util.Generics;
import com.welvenor.bririvo.Util.Logging;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AutoMatchingSendGtp {
    /**
     * Each constant holds the literal GTP command text. Constants ending in a space expect an
     * argument appended by gtpCommand, so "play " plus "black D4" becomes "play black D4"; the
     * others are sent bare.
     */
    private enum GtpCommand {
        SET_BOARDSIZE("boardsize "),
        SET_LEVEL("level "),
        SET_KOMI("komi "),
        SHOWBOARD("showboard"),
        PLAY_MOVE("play "),
        PLAY_MOVE_WHITE("genmove_white "),
        GEN_MOVE("genmove "),
        LIST_STONES("list_stones "),
        ADD_STONES("add_stone "),
        REMOVE_STONES("remove_stone "),
        GET_CAPTURES("captures "),
        LIST_LEGAL("all_legal "),
        LIST_FINAL_STATUS("final_status_list "),
        ESTIMATE_SCORE("estimate_score"),
        MOVE_HISTORY("move_history"),
        SAVE_SGF("printsgf "),
        LOAD_SGF("loadsgf "),
        GET_BOARDSIZE("query_boardsize"),
        SET_HANDICAP("fixed_handicap "),
        UNDO("gg-undo ");

        /**
         * Command prefix that gtpCommand concatenates with the optional argument before passing it
         * to the native engine.
         */
        final String _gtpCommand;

        GtpCommand(String pCommand) {
            _gtpCommand = pCommand;
        }
    }

    /**
     * Message kinds posted to mMyHandler and decoded in handleMessage; the numeric id of each is
     * stored in _cmd by the constructor rather than taken from ordinal().
     */
    private enum Command {
        DRAW_ZOOMBOARD,
        DRAW_MAINBOARD,
        INIT_ZOOMBOARD,
        INIT_MAINBOARD,
        PLAY_MOVE,
        NEW_GAME,
        CHANGE_GAME,
        HIDE_WAIT_PROGRESS,
        UNDO_MOVE,
        REDO_MOVE,
        SAVE_GAME,
        LOAD_GAME,
        SEND_EVENT;
        /**
         * Filled in by the constructor in declaration order, so DRAW_ZOOMBOARD is 0 and SEND_EVENT
         * is 12. Because enum constants are shared, the ids are the same for every instance, but
         * they are only set once an instance has been constructed.
         */
        int _cmd;
    }

    private final String _BLACK = "black";
    private final String _WHITE = "white";
    private final String _PASS = "PASS";
    /**
     * Reverse lookup from Message.what back to the Command, built once in the constructor so
     * handleMessage can ignore any message id it does not own.
     */
    private final Map<Integer, Command> _cmdMessagesMap;
    /**
     * Column letters in GTP order, skipping I, so index 8 is J; point2Vertex and vertex2Point both
     * index into this string.
     */
    private final String _POSITION_LETTERS_STR = "ABCDEFGHJKLMNOPQRST";
    private final String _ESTIMIATED_SCORE_PATTERN = "^(B|W)(.[0-9]+\\.[0-9]+)";
    /**
     * Captures the bracketed value of an SGF property; prefixed with "C" in readSgfComment to
     * match a comment such as C[hello], where group 1 is "hello".
     */
    private final String _SGF_VALUE_PATTERN_STRING = "\\[([^]]+)\\]";
    private final String _SGF_COMMENT_PATTERN_STRING = "C";
    private final String _SGF_COLOR_2_PLAY_PATTERN_STRING = "PL";
    private final String _SGF_COLOR_2_PLAY_WHITE = "W";
    private final String _SGF_COLOR_2_PLAY_BLACK = "B";
    private final String _SGF_TMP_FILE_SUFFIX = "_tmp";
    private final String _ESTIMATED_SCORE_BLACK_WINS_LETTER = "B";
    /**
     * Char form of the column letters, used by point2Vertex to index by x directly.
     */
    final char[] _POSITION_LETTERS_CHARS = _POSITION_LETTERS_STR.toCharArray();

    /**
     * Star-point positions parsed from the engine's showboard output, refilled whenever the board
     * size is set.
     */
    private final List<Point> mZoomBoardMarkers = Generics.newArrayList();
    private final List<Point> mMainBoardMarkers = Generics.newArrayList();
    /**
     * Becomes true after the first PLAY_MOVE on a valid game and stays set; DRAW_ZOOMBOARD uses it
     * to decide whether to rebuild the colour-prefixed move list.
     */
    private boolean isAddMove = false;

    /**
     * Lazily compiled by readSgfComment and shared by all instances, since it is static.
     */
    static Pattern mSgfCommentPattern;

    /**
     * Capture counts read back from autosave data in loadSavedGame; getCaptures adds them to the
     * engine's own count, because reloading the SGF does not carry captures over.
     */
    private int mBlackAutoRestoredCaptures;
    private int mWhiteAutoRestoredCaptures;
    /**
     * Two-slot array reused by every changeGame call: slot 0 is the old game, slot 1 the new one,
     * and CHANGE_GAME reads both from the message object.
     */
    private final SendGameInfo[] _changeGameInfos = new SendGameInfo[2];

    /**
     * Last game info decoded by handleMessage, recorded even when the message is then skipped as
     * invalid.
     */
    private SendGameInfo mSendGameInfo;
    private final AutoMatchingSendMainActivity mSendBoardSettingActivity;
    private Context mContext;
    private final Handler mMyHandler;
    private AutoMatchingSendZoomBoardViewTablet mSendZoomBoardView;
    private AutoMatchingSendMainBoardView mSendMainBoardView;

    public PlayerListInfoClass mPlayerListInfoClass;
    public GameDataInfoClass mGameDataInfoClass;

    /**
     * Stores the views and handler, borrows the activity's player and game data objects, and
     * numbers the Command constants so messages can be posted and decoded.
     */
    AutoMatchingSendGtp(AutoMatchingSendMainActivity pMainActivity,
                  AutoMatchingSendZoomBoardViewTablet pzBoard,
                  AutoMatchingSendMainBoardView pmBoard,
                  Handler pHandler) {
        mSendBoardSettingActivity = pMainActivity;
        mContext = pMainActivity;
        mSendZoomBoardView = pzBoard;
        mSendMainBoardView = pmBoard;
        mMyHandler = pHandler;

        mPlayerListInfoClass = mSendBoardSettingActivity.mPlayerListInfoClass;
        mGameDataInfoClass = mSendBoardSettingActivity.mGameDataInfoClass;


        final Map<Integer, Command> cm;
        Command[] commands = Command.values();
        cm = Generics.newHashMap(commands.length);
        int numCommand = 0;
        // Ids count up from 0 in declaration order, and the same number is used as the map key so
        // handleMessage can reverse the lookup.
        for (Command command : commands) {
            command._cmd = numCommand++;
            cm.put(command._cmd, command);
        }
        _cmdMessagesMap = cm;
    }

    /**
     * Posts to this class's handler; the game info rides in Message.obj and is read back in
     * handleMessage.
     */
    private void executeCommand(int pCommand, SendGameInfo pArgument) {
        mMyHandler.sendMessage(mMyHandler.obtainMessage(pCommand, pArgument));
    }

    /**
     * Targets the activity's main handler instead, with two integer arguments and an object, for
     * UI actions owned by the activity.
     */
    private void executeMainCommand(int pCommand, int pArg1, int pArg2, Object pObject) {
        Handler mainHandler = mSendBoardSettingActivity.mMainHandler;
        mainHandler.sendMessage(mainHandler.obtainMessage(pCommand, pArg1, pArg2, pObject));
    }


    /**
     * Posts INIT before DRAW when pInit is set; because both go to the same handler in order, the
     * board is sized before it is drawn.
     */
    void drawSendZoomBoard(SendGameInfo pGameInfo, boolean pInit) {
        if (pInit)
            executeCommand(Command.INIT_ZOOMBOARD._cmd, pGameInfo);
        executeCommand(Command.DRAW_ZOOMBOARD._cmd, pGameInfo);
    }

    void drawSendMainBoard(SendGameInfo pGameInfo, boolean pInit) {
        if (pInit)
            executeCommand(Command.INIT_MAINBOARD._cmd, pGameInfo);
        executeCommand(Command.DRAW_MAINBOARD._cmd, pGameInfo);
    }

    /**
     * Asks the activity to start or stop the send-button animation; the boolean travels as the
     * message object.
     */
    void SendAnim(boolean bShow) {
        executeMainCommand(AutoMatchingSendMainActivity.MainCommand.SEND_ANIM._cmd, 0, 0, bShow);
    }

    void newGame(SendGameInfo pGameInfo) {
        if (mSendZoomBoardView != null) {
        }
        executeCommand(Command.NEW_GAME._cmd, pGameInfo);
    }

    private void SendMail(boolean launch) {
        executeMainCommand(AutoMatchingSendMainActivity.MainCommand.SEND_MAIL._cmd, 0, 0, launch);
    }

    /**
     * Both games are passed through _changeGameInfos rather than a new array, so the handler reads
     * whatever pair was stored last.
     */
    void changeGame(SendGameInfo pOldGame, SendGameInfo pNewGame) {
        _changeGameInfos[0] = pOldGame;
        _changeGameInfos[1] = pNewGame;
        mMyHandler.sendMessage(mMyHandler.obtainMessage(Command.CHANGE_GAME._cmd,
                _changeGameInfos));
    }

    /**
     * Locks the zoom board with mode 1 before the move is queued, so input stays blocked until
     * PLAY_MOVE completes and re-locks it.
     */
    void nextMove(SendGameInfo pGameInfo) {
        if (mSendZoomBoardView != null) {
            mSendZoomBoardView.lockScreen(true, 1);
        }
        executeCommand(Command.PLAY_MOVE._cmd, pGameInfo);
    }

    /**
     * Carries no game info; handleMessage checks for HIDE_WAIT_PROGRESS before it would cast the
     * null object.
     */
    void hideWaitProgress() {
        executeCommand(Command.HIDE_WAIT_PROGRESS._cmd, null);
    }

    void undoMove(SendGameInfo pGameInfo) {
        if (mSendZoomBoardView != null) {
        }
        executeCommand(Command.UNDO_MOVE._cmd, pGameInfo);
    }

    void redoMove(SendGameInfo pGameInfo) {
        if (mSendZoomBoardView != null) {
        }
        executeCommand(Command.REDO_MOVE._cmd, pGameInfo);
    }

    void saveGame(SendGameInfo pGameInfo) {
        executeCommand(Command.SAVE_GAME._cmd, pGameInfo);
    }

    void loadGame(SendGameInfo pGameInfo) {
        executeCommand(Command.LOAD_GAME._cmd, pGameInfo);
    }

    void sendEvent(SendGameInfo pGameInfo) {
        executeCommand(Command.SEND_EVENT._cmd, pGameInfo);
    }

    /**
     * Sends 1 as the first argument for black and 0 for white, with the move text as the object;
     * an empty string clears that side's label.
     */
    private void showMove(boolean pBlack, String pMove) {
        executeMainCommand(AutoMatchingSendMainActivity.MainCommand.SHOW_MOVE._cmd,
                pBlack ? 1 : 0, 0, pMove);
    }

    /**
     * Passing null, as the undo/redo error path does, hands the activity no game to base the undo
     * menu on.
     */
    private void enableUndoMenu(SendGameInfo pGameInfo) {
        executeMainCommand(AutoMatchingSendMainActivity.MainCommand.ENABLE_UNDO_MENU._cmd, 0, 0, pGameInfo);
    }

    List<Point> getZoomBoardMarkers() {
        return mZoomBoardMarkers;
    }

    List<Point> getMainboardMarkers() {
        return mMainBoardMarkers;
    }


    /**
     * Parses the ASCII board returned by showboard into star-point coordinates. It is called right
     * after boardsize, when the board is empty, so every intersection prints as '.' or '+'.
     */
    private void storeZoomBoardMarkers() {
        final List<Point> markers = mZoomBoardMarkers;
        markers.clear();
        final String showBoardStr = gtpCommand(GtpCommand.SHOWBOARD, null);
        if (showBoardStr != null) {
            final int length = showBoardStr.length();
            int x = 0;
            int y = -2; // 'showboard' doesn't draw x-axis numbers

            // Only '+', '.' and newlines move the cursor; row numbers, letters and spaces are
            // skipped, so x counts intersections only.
            for (int i = 0; i < length; i++) {
                final char c = showBoardStr.charAt(i);
                switch (c) {
                    // A '+' is recorded and then falls through to '.', so star points also advance
                    // the column.
                    case '+':
                        markers.add(new Point(x, y));
                    case '.':
                        x++;
                        break;
                    case '\n':
                        x = 0;
                        y++;
                        break;
                }
            }
        }
    }

    /**
     * Same parse as storeZoomBoardMarkers, filling the main board's list instead, so each view
     * keeps its own list.
     */
    private void storeMainBoardMarkers() {
        final List<Point> markers = mMainBoardMarkers;
        markers.clear();
        final String showBoardStr = gtpCommand(GtpCommand.SHOWBOARD, null);
        if (showBoardStr != null) {
            final int length = showBoardStr.length();
            int x = 0;
            int y = -2; // 'showboard' doesn't draw x-axis numbers

            for (int i = 0; i < length; i++) {
                final char c = showBoardStr.charAt(i);
                switch (c) {
                    case '+':
                        markers.add(new Point(x, y));
                    case '.':
                        x++;
                        break;
                    case '\n':
                        x = 0;
                        y++;
                        break;
                }
            }
        }
    }

    /**
     * Runs one command synchronously on the native engine and normalises the reply. Example: the
     * raw reply "= D4 Q16\n\n" comes back as "D4 Q16", while a failure reply starting with '?'
     * comes back as "". Callers therefore never see null.
     */
    private static String gtpCommand(GtpCommand pCommand, String pArgument) {
        final String command = pCommand._gtpCommand;
        // A null argument sends the bare command, which suits the argument-less constants such as
        // showboard.
        final String message = pArgument == null ? command : command + pArgument;
        System.out.println("send Command : " + command);
        String reply = NativeClass.playGTP(message);
        System.out.println("reply : " + reply);
        // Strips the first GTP success marker "= " and every blank-line terminator.
        if (reply != null) reply = reply.replaceFirst("= ", "").replace("\n\n", "");
        if (Logging.isEnabledFor("EmailGo", 3)) {
            Logging.log("EmailGo", 3,
                    "command: '" + message + "' reply: '" + reply + "'");
        }

        // Null, empty and '?'-prefixed failures all collapse to "", which callers such as
        // loadSavedGame test for.
        if (reply == null || reply.length() == 0 || reply.charAt(0) == '?') reply = "";
        return reply;
    }


    /**
     * Runs on the handler's thread for each posted Command. Every kind except HIDE_WAIT_PROGRESS
     * needs a SendGameInfo, taken from slot 0 of the array for CHANGE_GAME. Games marked _invalid
     * are dropped unless the message saves or loads a game.
     */
    final void handleMessage(Message pMessage) {
        // An id not in the map yields null and the message is ignored.
        final Command command = _cmdMessagesMap.get(pMessage.what);
        if (command != null) {
            if (command == Command.HIDE_WAIT_PROGRESS) {
                mSendBoardSettingActivity.hideWaitProgress();
            }
            else {
                SendGameInfo gameInfo;
                // For CHANGE_GAME the old game is the one checked for validity and stored in
                // mSendGameInfo; the new one is read later from slot 1.
                if (command == Command.CHANGE_GAME) {
                    gameInfo = ((SendGameInfo[]) pMessage.obj)[0];
                }
                else {
                    gameInfo = (SendGameInfo) pMessage.obj;
                }
                mSendGameInfo = gameInfo;
                // Once a game is invalidated, for example by CHANGE_GAME or an undo/redo index
                // error, later messages still queued for it do nothing.
                if (gameInfo._invalid && command != Command.SAVE_GAME &&
                        command != Command.LOAD_GAME) {
                    return;
                }
                final AutoMatchingSendZoomBoardViewTablet zBoardView = mSendZoomBoardView;
                final AutoMatchingSendMainBoardView mBoardView = mSendMainBoardView;

                // Views are read into locals once; only the switch arms use them.
                switch (command) {
                    case INIT_ZOOMBOARD:
                        zBoardView.initBoard(gameInfo._boardSize);
                        break;

                    case INIT_MAINBOARD:
                        Log.d("GameGtp", "INIT_MAINBOARD");
                        mBoardView.initBoard(gameInfo._boardSize);
                        break;

                    // Redraws stones from the engine's list_stones replies. The last argument is
                    // true when white is to move.
                    case DRAW_ZOOMBOARD:
                        final boolean blackMoves = gameInfo._playerBlackMoves;
                        zBoardView.drawBoard(getStones(true, gameInfo), getStones(false, gameInfo),
                                gameInfo._moveHistory, gameInfo._moveHistoryOffset, !blackMoves);
                        // Legal moves and the send-move list are only computed when the side to
                        // move is human.
                        if (!playerIsMachine(gameInfo)) {
                            zBoardView.setLegalMoves(verteces2Points(gtpCommand(GtpCommand.LIST_LEGAL,
                                    blackMoves ? _BLACK : _WHITE), gameInfo));

                           // 포석 대국의 수순 변경용 (처음 게임 시작할 때만 동작함 - Black 시작과 White 시작 시 각각 처음 수에서 동작)
                           List<String> sendMoves = Generics.newArrayList();
                           List<Point> changeWhiteHandicapPoints = Generics.newArrayList();
                           List<Point> changeBlackHandicapPoints = Generics.newArrayList();

                            changeBlackHandicapPoints = getStones(true, gameInfo);
                            changeWhiteHandicapPoints = getStones(false, gameInfo);

                            // With handicap stones, the black stones are listed for the activity
                            // as "B"-prefixed 19-line vertices, and the send button is enabled
                            // while _handicap_playerBlackMoves is 0.
                            if(gameInfo._handicap > 0){
                                if(gameInfo._handicap_playerBlackMoves == 0) {
                                    sendMovesHandicapChangeCode(changeBlackHandicapPoints, sendMoves, "B");
                                    mSendBoardSettingActivity.mSendBtn.setClickable(true);
                                    SendAnim(true);
                                    mSendBoardSettingActivity._isActivate_sendBtn = true;
                                }
                                if(gameInfo._handicap_playerBlackMoves != 0 && isAddMove){
                                    sendBlackAndWhiteMovesHandicapChangeCode(changeBlackHandicapPoints, changeWhiteHandicapPoints, sendMoves, "B");
                                }

                            }
                            else if(gameInfo._handicap > 0 || !gameInfo._komi.equals("0.0"))
                            {
                                // Reached only when handicap is not positive, so this arm is taken
                                // when komi is not "0.0"; a black player lists stones alternating
                                // from B only after a move was added.
                                if(gameInfo._myPlayerBlackMoveColor){
                                    if(isAddMove){
                                        sendMovesChangeCode(changeBlackHandicapPoints, sendMoves, "B");
                                    }
                                }
                                else if(!gameInfo._myPlayerBlackMoveColor){
                                    changeWhiteHandicapPoints = getStones(false, gameInfo);
                                    sendMovesChangeCode(changeWhiteHandicapPoints, sendMoves, "W");
                                    mSendBoardSettingActivity.setLegalMoves(sendMoves);
                                    mSendBoardSettingActivity.mSendBtn.setClickable(true);
                                    SendAnim(true);
                                    mSendBoardSettingActivity._isActivate_sendBtn = true;
                                }
                            }
                            else if(gameInfo._handicap_playerBlackMoves != 0){
                                // Lists every black stone and then every white stone, and enables
                                // the send button.
                                sendBlackAndWhiteMovesHandicapChangeCode(changeBlackHandicapPoints, changeWhiteHandicapPoints, sendMoves, "B");
                                mSendBoardSettingActivity.mSendBtn.setClickable(true);
                                SendAnim(true);
                                mSendBoardSettingActivity._isActivate_sendBtn = true;
                            }
                            else if(isAddMove){
                                // Remaining case: no handicap, komi "0.0" and
                                // _handicap_playerBlackMoves 0, listing black stones once a move
                                // has been played.
                                sendMovesHandicapChangeCode(changeBlackHandicapPoints, sendMoves, "B");
                            }
                            // Hands the built list to the activity, which may already have
                            // received it in the white-player arm above.
                            mSendBoardSettingActivity.setLegalMoves(sendMoves);
                        }
                        break;

                    case DRAW_MAINBOARD:
                        final boolean blackMoves1 = gameInfo._playerBlackMoves;
                        mBoardView.drawBoard(getStones(true, gameInfo), getStones(false, gameInfo),
                                gameInfo._moveHistory, gameInfo._moveHistoryOffset, !blackMoves1);
                        break;

                    // Sends "play black D4", or "play white PASS" when the last move is null, so
                    // getLastMove must already hold the new move.
                    case PLAY_MOVE:
                        final boolean blackMoves2 = gameInfo._playerBlackMoves;
                        final  String playerCmd = blackMoves2 ? _BLACK : _WHITE;
                         final Point move = gameInfo.getLastMove();
                         final String playArgument = playerCmd + " "
                                + (move == null ? _PASS : point2Vertex(move, gameInfo._boardSize));

                         gtpCommand(GtpCommand.PLAY_MOVE, playArgument);

                        // The side to move flips only while the game is still valid; the redraws
                        // and enableUndoMenu are posted, so they run after this message.
                        if (!gameInfo._invalid) {
                            isAddMove = true;
                            gameInfo._playerBlackMoves = !blackMoves2;
                            mSendBoardSettingActivity.isHideBoxCursor = true;
                            drawSendZoomBoard(gameInfo, false);
                            drawSendMainBoard(gameInfo, false);
                            enableUndoMenu(gameInfo);

                            zBoardView.lockScreen(true, 3);
                            mBoardView.lockScreen(true, 3);
                            mSendBoardSettingActivity.mSendBtn.setClickable(true);
                            mSendBoardSettingActivity._isActivate_sendBtn = true;
                            SendAnim(true);
                        }
                        break;

                    // Sets the board size first, since it resets the engine board and the
                    // star-point parse needs the empty board.
                    case NEW_GAME:
                        final int boardSize = gameInfo._boardSize;
                        gtpCommand(GtpCommand.SET_BOARDSIZE, String.valueOf(boardSize));
                        storeZoomBoardMarkers();
                        storeMainBoardMarkers();
                        // CHOICE_GAME_TYPE selects the setup: 0 locks both boards, 2 places a
                        // fixed handicap and chooses lock mode from _handicap_playerBlackMoves, 1
                        // locks or unlocks by the player's colour.
                        if(mSendBoardSettingActivity.CHOICE_GAME_TYPE == 0){ // Handicap
                            zBoardView.lockScreen(true, 0);
                            mBoardView.lockScreen(true, 0);
                        }
                        else if(mSendBoardSettingActivity.CHOICE_GAME_TYPE == 2) { // ChoiceHandicap
                            // With a handicap, the fixed_handicap stones are placed and white is
                            // marked to move, since black's stones are already on the board.
                            if(gameInfo._handicap > 0){
                                gtpCommand(GtpCommand.SET_HANDICAP, String.valueOf(gameInfo._handicap));
                                gameInfo._playerBlackMoves = false;
                                if(gameInfo._handicap_playerBlackMoves != 1){
                                    zBoardView.lockScreen(true,1);
                                    mBoardView.lockScreen(true,1);
                                    mSendBoardSettingActivity.mSendBtn.setClickable(true);
                                    SendAnim(true);
                                }
                                else{
                                    zBoardView.lockScreen(false,0);
                                    mBoardView.lockScreen(false,0);
                                    mSendBoardSettingActivity.mSendBtn.setClickable(false);
                                    SendAnim(false);
                                }
                            }
                            else{
                                if(gameInfo._handicap_playerBlackMoves != 1){
                                    zBoardView.lockScreen(false,0);
                                    mBoardView.lockScreen(false,0);
                                    mSendBoardSettingActivity.mSendBtn.setClickable(false);
                                    SendAnim(false);
                                }
                                else{
                                    zBoardView.lockScreen(true,4);
                                    mBoardView.lockScreen(true,4);
                                    mSendBoardSettingActivity.mSendBtn.setClickable(true);
                                    SendAnim(true);
                                }
                            }
                        }
                        else if(mSendBoardSettingActivity.CHOICE_GAME_TYPE == 1){ // ChoiceColor
                            if(gameInfo._myPlayerBlackMoveColor){
                                mSendZoomBoardView.lockScreen(false,0);
                                mSendMainBoardView.lockScreen(false,0);
                                enableUndoMenu(gameInfo);
                            }
                            else if(!gameInfo._myPlayerBlackMoveColor){
                                zBoardView.lockScreen(true,2);
                                mBoardView.lockScreen(true,2);
                                enableUndoMenu(gameInfo);
                            }
                        }
                        int mIntentInt_id = mSendBoardSettingActivity.mIntentInt_id;
                        // Komi is stored both as text and as a Float; Float.valueOf throws if
                        // _komi is not numeric text.
                        mGameDataInfoClass.pKomiAutoSaveKey = gameInfo._komi;
                        mGameDataInfoClass.pKomiKey = Float.valueOf(gameInfo._komi);
                        mGameDataInfoClass.pHandicapKey = gameInfo._handicap;
                        // Applies level, komi and rules and posts the init-and-draw messages for
                        // both boards.
                        reStartGame(gameInfo, true);
                        break;

                    case CHANGE_GAME:
                        // Marks the old game invalid so any of its messages still queued are
                        // skipped by the _invalid check above.
                        gameInfo._invalid = true;
                        final SendGameInfo changedGameInfo = ((SendGameInfo[]) pMessage.obj)[1];
                        // Appends the old history to whatever the new game already holds, then
                        // copies turn, pass flags and SGF fields.
                        changedGameInfo._moveHistory.addAll(gameInfo._moveHistory);
                        changedGameInfo._moveHistoryOffset = gameInfo._moveHistoryOffset;
                        changedGameInfo._playerBlackMoves = gameInfo._playerBlackMoves;
                        changedGameInfo._playerBlackPassed = gameInfo._playerBlackPassed;
                        changedGameInfo._playerWhitePassed = gameInfo._playerWhitePassed;
                        changedGameInfo._sgfComment = gameInfo._sgfComment;
                        changedGameInfo._sgfFileName = gameInfo._sgfFileName;
                        // Only the player settings of the new game are autosaved here; the
                        // position itself is not saved.
                        storeAutoSavePlayerStatus(changedGameInfo);
                        showMove(changedGameInfo._playerBlackMoves, "");
                        reStartGame(changedGameInfo, false);
                        break;

                    // Both share one path: the turn flips first, so black is the side to move
                    // after the step, and only undo is sent to the engine.
                    case UNDO_MOVE:
                    case REDO_MOVE:
                        final boolean undo = command == Command.UNDO_MOVE;
                        if (undo) System.out.println("Call Undo in GameGtp ");
                        // Flipping before the lookup means an out-of-range history leaves the turn
                        // flipped but the game invalid.
                        gameInfo._playerBlackMoves = !gameInfo._playerBlackMoves;
                        // Steps are always one move; the same count feeds the offset change and
                        // the gg-undo argument.
                        final int numMoves = 1;
                        final boolean black = gameInfo._playerBlackMoves;
                        final List<Point> moveHistory = gameInfo._moveHistory;
                        final int historySize = moveHistory.size();
                        final Point movePoint;
                        try {
                            // Undo raises the offset and redo lowers it before indexing from the
                            // end. Example: with 5 moves and offset 0, undo makes the offset 1 and
                            // reads index 4, the last move. A redo at offset 0 makes it -1 and
                            // reads index 5, which lands in the catch.
                            gameInfo._moveHistoryOffset += (undo ? 1 : -1) * numMoves;
                            movePoint = moveHistory.get(historySize - gameInfo._moveHistoryOffset - (undo ? 0 : numMoves));
                        }
                        catch (IndexOutOfBoundsException e) {
                            gameInfo._invalid = true;		// sorry, historySize error ahead (lower moveHistoryOffset)!
                            enableUndoMenu(null);
                            return;
                        }
                        // A null history entry is a pass, so the passed flag of the side now to
                        // move is cleared.
                        if(movePoint==null)
                        {
                            if(black) {
                                gameInfo._playerBlackPassed=false;
                            }
                            else{
                                gameInfo._playerWhitePassed=false;
                            }
                        }

                        // The engine only receives the undo; a redo changes the offset and redraws
                        // without sending a move.
                        if (undo) gtpCommand(GtpCommand.UNDO, Integer.toString(numMoves));
                        mSendBoardSettingActivity.isHideBoxCursor = false;
                        drawSendZoomBoard(gameInfo, false);
                        drawSendMainBoard(gameInfo, false);
                        zBoardView.lockScreen(false, 0);
                        mBoardView.lockScreen(false, 0);
                        enableUndoMenu(gameInfo);

                        mSendBoardSettingActivity.mSendBtn.setClickable(false);
                        SendAnim(false);
                        break;

                    // Writes the SGF to the game's own file, then to the autosave path along with
                    // the player data, then asks the activity to launch mail.
                    case SAVE_GAME:
                        final String filename = gameInfo._sgfFileName;
                        final String c1 = gtpCommand(GtpCommand.SAVE_SGF, filename);
                        storeAutoSavedGame(gameInfo);
                        sendEmail();
                        break;

                    // On failure a message is shown and the fall-through to the redraw is skipped.
                    case LOAD_GAME:
                        if (!loadSavedGame(gameInfo, false)) {
                            mSendBoardSettingActivity.showMessage(mSendBoardSettingActivity.mResources.
                                    getString(R.string.loadGameFailedAlertMessage));
                            return;
                        }
                        // Pulls the first C[...] value from the loaded file into _sgfComment; the
                        // labels of both sides are then cleared.
                        readSgfComment(gameInfo);
                        showMove(true, "");
                        showMove(false, "");
                        reStartGame(gameInfo, true);
                        // falls through to redraw the zoom board

                    case SEND_EVENT:
                        // Re-reads Message.obj as a single SendGameInfo, which holds for both
                        // SEND_EVENT and LOAD_GAME.
                        final SendGameInfo eventGameInfo = (SendGameInfo) pMessage.obj;
                        if (eventGameInfo._zoomPoint != null) {
                            zBoardView._zoomViewPoint = eventGameInfo._zoomPoint;
                            eventGameInfo._zoomPoint = null;
                        }
                        drawSendZoomBoard(eventGameInfo, false);
                        break;
                }
            }
        }
    }

    /**
     * Pushes engine settings from the game info and then redraws both boards, initialising them
     * first when pInit is set.
     */
    private void reStartGame(SendGameInfo pGameInfo, boolean pInit) {
        gtpCommand(GtpCommand.SET_LEVEL, String.valueOf(pGameInfo._level));
        gtpCommand(GtpCommand.SET_KOMI, pGameInfo._komi);
            // Rules go through NativeClass directly as 1 for Chinese rules and 0 otherwise, since
            // no GTP constant here carries them.
            final int chineseRules = pGameInfo._chineseRules ? 1 : 0;
            NativeClass.setRules(chineseRules);
            if (Logging.isEnabledFor("EmailGo", 3)) {
                Logging.log("EmailGo", 3,
                        "command: 'chineseRules': " + chineseRules);
            }
        drawSendZoomBoard(pGameInfo, pInit);
        drawSendMainBoard(pGameInfo, pInit);
    }

    /**
     * Asks the activity, through its main handler, to launch mail with a true flag.
     */
    void sendEmail() {
        SendMail(true);
    }

    /**
     * Locks on the path string, the same object storeAutoSavedGame locks, so a delete does not
     * interleave with an autosave that uses the same string.
     */
    void deleteAutoSaveFile() {
        final String pathName = mSendBoardSettingActivity.mAutoSaveGamePathFileName;
        final File f = new File(pathName);
        if (f.exists()) {
            synchronized (pathName) {
                f.delete();
            }
        }
    }

    /**
     * Loads an SGF into the engine and updates pGameInfo. Returns false when the file is missing
     * or the engine rejects it; pAutoSaved chooses the autosave path and also restores the player
     * settings.
     */
    private boolean loadSavedGame(SendGameInfo pGameInfo, boolean pAutoSaved)  {
        final String pathName = pAutoSaved ? mSendBoardSettingActivity.mAutoSaveGamePathFileName :
									pGameInfo._sgfFileName;
        final File f = new File(pathName);
        if (f.exists()) {
            // The first loadsgf both checks the file and returns the colour to move; an empty
            // reply means failure.
            final String colorWhoMoves = gtpCommand(GtpCommand.LOAD_SGF, pathName);
            if (!"".equals(colorWhoMoves)) {
                // The size reported after loading is applied with boardsize, which clears the
                // board and allows the star points to be parsed from the empty board.
                final String boardSize = gtpCommand(GtpCommand.GET_BOARDSIZE, null);
                pGameInfo._boardSize = Integer.parseInt(boardSize);
                gtpCommand(GtpCommand.SET_BOARDSIZE, boardSize);
                storeZoomBoardMarkers();
                storeMainBoardMarkers();
                // Loading again is needed because the boardsize above has just cleared the
                // position.
                gtpCommand(GtpCommand.LOAD_SGF, pathName);

                // For a plain load the turn comes from the engine's reply, for example "black"
                // meaning black moves next.
                if (!pAutoSaved) {
                    pGameInfo._playerBlackMoves = _BLACK.equals(colorWhoMoves);
                } else {
					// restore user status
                    final String lastMove;
                    final AutoMatchingSendMainActivity activity = mSendBoardSettingActivity;
                    int mIntentInt_id = activity.mIntentInt_id;

                    // For an autosave, turn, human flags, komi, rules, level and SGF fields come
                    // from the stored values rather than the file.
                    pGameInfo._playerBlackMoves = mGameDataInfoClass.pPlayerBlackMovesAutoSaveKey == 1;
                    pGameInfo._playerBlackHuman = mGameDataInfoClass.pPlayerBlackHumanKey == 1;
                    pGameInfo._playerWhiteHuman = mGameDataInfoClass.pPlayerWhiteHumanKey ==1;
                    pGameInfo._komi = String.valueOf(mGameDataInfoClass.pKomiKey);
                    pGameInfo._chineseRules = mGameDataInfoClass.pChineseRulesKey == 1;
                    pGameInfo._level = mGameDataInfoClass.pLevelKey;
                    pGameInfo._sgfComment = mGameDataInfoClass.pSgfCommentAutoSaveKey;
                    pGameInfo._sgfFileName = mGameDataInfoClass.pSgfFileNameAutoSaveKey;
                    lastMove = mGameDataInfoClass.pLastMoveAutoSaveKey;

                    // The saved last move is pushed as one history entry; a null last move is a
                    // pass by the side that just moved, so that side's passed flag is set.
                    pGameInfo._moveHistory.add(vertex2Point(lastMove, pGameInfo));
					if(lastMove == null)
					{
						if(pGameInfo._playerBlackMoves){
							pGameInfo._playerWhitePassed=true;
						}
						else{
							pGameInfo._playerBlackPassed=true;
						}

					}
                    // Capture counts are kept aside so getCaptures can add them to the engine's
                    // count.
                    mBlackAutoRestoredCaptures = mGameDataInfoClass.pBlackCapturesAutoSaveKey;
                    mWhiteAutoRestoredCaptures = mGameDataInfoClass.pWhiteCapturesAutoSaveKey;

                    // Only the side that just moved shows the last move; the side to move gets an
                    // empty label.
                    showMove(true, (pGameInfo._playerBlackMoves) ? "" : lastMove);
                    showMove(false, (pGameInfo._playerBlackMoves) ? lastMove : "");
                }

                return true;
            }
        }
        return false;
    }

    /**
     * Saves the engine position to the autosave path and copies turn, last move, captures and SGF
     * fields into the game data object, which loadSavedGame reads back.
     */
    private void storeAutoSavedGame(SendGameInfo pGameInfo) {
        final String pathName = mSendBoardSettingActivity.mAutoSaveGamePathFileName;
        // Locks on the path string, the same lock used by deleteAutoSaveFile.
        synchronized (pathName) {
            gtpCommand(GtpCommand.SAVE_SGF, pathName);
        }
		// store user status
        final AutoMatchingSendMainActivity activity = mSendBoardSettingActivity;
        int mIntentInt_id = activity.mIntentInt_id;
        // The move count recorded is the history size, including pass entries.
        mPlayerListInfoClass.movecount = pGameInfo._moveHistory.size();
        mGameDataInfoClass.pPlayerBlackMovesAutoSaveKey = !pGameInfo._playerBlackMoves ? 0 : 1;
        // Turn is stored as 1 for black to move; a missing last move is stored as the text "null",
        // otherwise as a vertex such as "D4".
        mGameDataInfoClass.pLastMoveAutoSaveKey = pGameInfo.getLastMove() == null ? "null" :
                point2Vertex(pGameInfo.getLastMove(), pGameInfo._boardSize);
        mGameDataInfoClass.pBlackCapturesAutoSaveKey = getCaptures(true);
        mGameDataInfoClass.pWhiteCapturesAutoSaveKey = getCaptures(false);
        mGameDataInfoClass.pSgfCommentAutoSaveKey = pGameInfo._sgfComment;
        mGameDataInfoClass.pSgfFileNameAutoSaveKey = pGameInfo._sgfFileName;
    }

    /**
     * Copies only player settings, using 1 for true, so the new game after CHANGE_GAME keeps its
     * configuration.
     */
    private void storeAutoSavePlayerStatus(SendGameInfo pGameInfo) {
		// store user status
        mGameDataInfoClass.pPlayerBlackHumanAutoSaveKey = !pGameInfo._playerBlackHuman ? 0 : 1;
        mGameDataInfoClass.pPlayerWhiteHumanAutoSaveKey = !pGameInfo._playerWhiteHuman ? 0 : 1;
        mGameDataInfoClass.pKomiAutoSaveKey = pGameInfo._komi;
        mGameDataInfoClass.pChineseRulesAutoSaveKey = pGameInfo._chineseRules ? 1 : 0;
        mGameDataInfoClass.pLevelAutoSaveKey = pGameInfo._level;
    }

    /**
     * Returns the first SGF comment found in the game's file, reading line by line, so a comment
     * must sit on one line to match. Any exception, such as a missing file, gives null; the reader
     * is closed in every case.
     */
    private String readSgfComment(SendGameInfo pGameInfo) {
        BufferedReader reader = null;
        Pattern pattern;
        try {
            // The pattern is compiled only on first use and reused afterwards through the static
            // field.
            pattern = mSgfCommentPattern;
            if (pattern == null)
                mSgfCommentPattern = pattern = Pattern.compile
                        (_SGF_COMMENT_PATTERN_STRING + _SGF_VALUE_PATTERN_STRING);

            final String fileName = pGameInfo._sgfFileName;
            final File file = new File(fileName);
            reader = new BufferedReader(new FileReader(file));
            String line;

            // Stops at the first line with a match and stores group 1 in the game info; with no
            // match the result is null and _sgfComment is left as it was.
            while ((line = reader.readLine()) != null) {
                final Matcher matcher = pattern.matcher(line);
                if (matcher.find()) {
                    final String comment = matcher.group(1);
                    pGameInfo._sgfComment = comment;
                    return comment;
                }
            }
            return null;
        }
        catch (Exception e) {
            return null;
        }
        finally {
            if (reader != null) {
                try {
                    reader.close();
                }
                catch (Exception e) {}
            }
        }
    }

    /**
     * Asks the engine for one colour's stones and converts the vertex reply to Points; a failed
     * command gives "" and so an empty list.
     */
    List<Point> getStones(boolean pBlack, SendGameInfo pGameInfo) {
        final List<Point> returnPoint = verteces2Points(gtpCommand(GtpCommand.LIST_STONES, pBlack ? _BLACK : _WHITE), pGameInfo);
        return returnPoint;
    }

    /**
     * Appends all black stones then all white stones as colour-prefixed vertices, for example
     * "BD4" then "WQ16". White is added only when blackColor is "B".
     */
    void sendBlackAndWhiteMovesHandicapChangeCode(List<Point> Blacklist, List<Point> Whitelist, List<String>list, String blackColor) {
        int blackNumber = 0;
        if(blackColor.equals("B")) {
            for(Point Value : Blacklist) {
                // Vertices are always formatted for a 19-line board, whatever the game's size.
                list.add("B" + point2Vertex(Value, 19));
            }
            blackNumber++;
        }
        if(blackNumber > 0) {
            for(Point Value : Whitelist) {
                list.add("W" + point2Vertex(Value, 19));
            }
        }
    }

    /**
     * Appends each point as "B" plus its 19-line vertex; any colour other than "B" adds nothing.
     */
    void sendMovesHandicapChangeCode(List<Point> list, List<String>dstlist, String color) {
        if(color.equals("B")) {
            for(Point Value : list) {
                dstlist.add("B" + point2Vertex(Value, 19));
            }
        }
    }

    /**
     * Labels points with alternating colours starting from the given one. Example: three points
     * with "W" give W, B, W prefixes; with "B" they give B, W, B.
     */
    void sendMovesChangeCode(List<Point> list, List<String> dstlist, String color) {
        int number = 0;

        // The counter advances once per point, so parity follows list order as returned by the
        // engine.
        for(Point Value : list) {
            if(color.equals("B")){
                if(number%2 == 0)
                    dstlist.add("B" + point2Vertex(Value, 19));
                else
                    dstlist.add("W" + point2Vertex(Value, 19));
            }
            else {
                if(number%2 == 0)
                    dstlist.add("W" + point2Vertex(Value, 19));
                else
                    dstlist.add("B" + point2Vertex(Value, 19));
            }
                number++;
            }
        }

    /**
     * Builds "black D4" style arguments for add_stone. When the side to move is a machine only the
     * colour is sent, without a vertex.
     */
    void add_Stone(Point pPoint, SendGameInfo pGameInfo) {
        final boolean blackMoves = pGameInfo._playerBlackMoves;
        final boolean humanMoves = playerIsMachine(pGameInfo) ? false : true;
        final String playerCmd = blackMoves ? _BLACK : _WHITE;
        final Point move = pPoint;
        // A null point is sent as PASS when a human is to move.
        final String addArgument = playerCmd + (humanMoves ? " " + (move == null ? _PASS : point2Vertex(move, pGameInfo._boardSize)) : "");
        gtpCommand(GtpCommand.ADD_STONES, addArgument);
    }

    /**
     * Mirrors add_Stone with remove_stone, using the same colour and vertex rules.
     */
    void remove_Stone(Point pPoint, SendGameInfo pGameInfo) {
        final boolean blackMoves = pGameInfo._playerBlackMoves;
        final boolean humanMoves = playerIsMachine(pGameInfo) ? false : true;
        final String playerCmd = blackMoves ? _BLACK : _WHITE;
        final Point move = pPoint;
        final String removeArgument = playerCmd + (humanMoves ? " " + (move == null ? _PASS : point2Vertex(move, pGameInfo._boardSize)) : "");
        gtpCommand(GtpCommand.REMOVE_STONES, removeArgument);
    }

    /**
     * Engine captures for one colour plus any count restored from autosave; parseInt throws if the
     * engine reply is not a number.
     */
    private int getCaptures(boolean pBlack) {
        return Integer.parseInt(gtpCommand(GtpCommand.GET_CAPTURES, pBlack ? _BLACK : _WHITE)) +
                (pBlack ? mBlackAutoRestoredCaptures : mWhiteAutoRestoredCaptures);
    }

    /**
     * Inverse of point2Vertex. Example on 19 lines: "D4" gives x 3 (index of D) and y 19 - 4 = 15.
     * A null vertex yields null.
     */
    private Point vertex2Point(String pVertex, SendGameInfo pGameInfo) {
        return pVertex == null ? null : new Point(_POSITION_LETTERS_STR.indexOf(pVertex.charAt(0)),
                pGameInfo._boardSize - Integer.parseInt(pVertex.substring(1)));
    }

    /**
     * Splits the reply on spaces and newlines and converts each token, so "D4 Q16" becomes two
     * Points. A null reply gives an empty list.
     */
    private List<Point> verteces2Points(String pVerteces, SendGameInfo pGameInfo) {
        System.out.println("pVerteces : " + pVerteces);
        final List<Point> points = Generics.newArrayList();

        if (pVerteces != null) {
            // Each converted point is copied into a new Point, so callers get fresh objects.
            final StringTokenizer tokenizer = new StringTokenizer(pVerteces, " \n");

            while (tokenizer.hasMoreTokens()) {
                points.add(new Point(vertex2Point(tokenizer.nextToken(), pGameInfo)));
            }
        }

        return points;
    }

    /**
     * Column letter from x and row number counted from the bottom. Example: Point(8, 3) on 19
     * lines gives "J16", since J is index 8 and 19 - 3 = 16. A null point gives null.
     */
    String point2Vertex(Point pPoint, int pBoardSize) {
		final String value = pPoint == null ? null : _POSITION_LETTERS_CHARS[pPoint.x] +
                String.valueOf(pBoardSize - pPoint.y);
        return value;
    }

    /**
     * True when the side to move is not human; a null game info counts as not machine.
     */
    boolean playerIsMachine(SendGameInfo pGameInfo) {
        return pGameInfo == null ? false : pGameInfo._playerBlackMoves && !pGameInfo._playerBlackHuman ||
                !pGameInfo._playerBlackMoves && !pGameInfo._playerWhiteHuman;
    }
}
