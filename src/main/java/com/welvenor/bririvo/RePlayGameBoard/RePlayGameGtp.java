/*
 * Drives a replay of a stored Go game on the native GTP engine and keeps the board view in step
 * with it. Callers post Command messages through the handler given to the constructor.
 * handleMessage later takes each message, updates the shared RePlayGameInfo and the engine, and
 * posts redraws or menu, capture and score updates to the main activity's handler. A new game
 * first reads the autosave SGF and the database row, then resets the engine to that board size and
 * handicap and replays the stored moves one by one. Undo and redo shift an offset back from the
 * end of the move history and send the engine gg-undo or a fresh play. Board points travel as
 * Points whose x is the column and whose y is the row counted from the top, and as GTP vertices
 * such as D4.
 */
package com.welvenor.bririvo.RePlayGameBoard;

import android.database.Cursor;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.welvenor.bririvo.DataBase.DBOpenHelper;
import com.welvenor.bririvo.GameInfo.RePlayGameInfo;
import com.welvenor.bririvo.NativeCore.NativeClass;
import com.welvenor.bririvo.PreviewBoard.PreviewGameBaseActivity;
import com.welvenor.bririvo.R;
import com.welvenor.bririvo.Util.Generics;
import com.welvenor.bririvo.Util.Logging;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

public class RePlayGameGtp {

    private static final String _DEAD = "dead";
    private static final String _WHITE_TERRITORY = "white_territory";
    final private String _BLACK_TERRITORY = "black_territory";
    static final String _BLACK = "black";
    static final String _WHITE = "white";
    static final String _PASS = "PASS";

    final private Map<Integer, Command> _cmdMessagesMap;

    private final String _POSITION_LETTERS_STR = "ABCDEFGHJKLMNOPQRST";
    private final String _ESTIMIATED_SCORE_PATTERN = "^(B|W)(.[0-9]+\\.[0-9]+)";
    private final String _SGF_VALUE_PATTERN_STRING = "\\[([^]]+)\\]";
    private final String _SGF_COMMENT_PATTERN_STRING = "C";
    private final String _SGF_COLOR_2_PLAY_PATTERN_STRING = "PL";
    private final String _SGF_COLOR_2_PLAY_WHITE = "W";
    private final String _SGF_COLOR_2_PLAY_BLACK = "B";
    private final String _SGF_TMP_FILE_SUFFIX = "_tmp";
    private final String _ESTIMATED_SCORE_BLACK_WINS_LETTER = "B";
    final char[] _POSITION_LETTERS_CHARS = _POSITION_LETTERS_STR.toCharArray();


    /**
     * Messages posted to mMyHandler. The constructor fills in each constant's _cmd, which is then
     * used as the Message.what code.
     */
    private enum Command {
        DRAW_MAINBOARD,
        INIT_MAINBOARD,
        NEW_GAME,
        HIDE_WAIT_PROGRESS,
        UNDO_MOVE,
        REDO_MOVE,
        AUTOSCORE,
        PLAY_MOVE;

        /**
         * This field is mutable and lives on the shared enum constants, so every instance writes
         * the same values, 0 to 7, in declaration order.
         */
        int _cmd;
    }

    /**
     * Command text sent to the engine. Commands that take an argument end in a space so gtpCommand
     * can append the argument directly; for example SET_KOMI with 6.5 sends komi 6.5.
     */
    public enum GtpCommand {
        SET_BOARDSIZE("boardsize "),
        SET_LEVEL("level "),
        SET_KOMI("komi "),
        SHOWBOARD("showboard"),
        PLAY_MOVE("play "),
        IS_LEGAL("is_legal "),
        LAST_MOVE("last_move"),
        GEN_MOVE("genmove "),
        LIST_STONES("list_stones "),
        ADD_STONES("add_stone "),
        REMOVE_STONES("remove_stone "),
        GET_CAPTURES("captures "),
        LIST_LEGAL("all_legal "),
        LIST_FINAL_STATUS("final_status_list "),
        ESTIMATE_SCORE("estimate_score"),
        MOVE_HISTORY("move_history"),
        TRY_MOVE("trymove"),
        SAVE_SGF("printsgf "),
        LOAD_SGF("loadsgf "),
        GET_BOARDSIZE("query_boardsize"),
        SET_HANDICAP("fixed_handicap "),
        UNDO("undo "),
        GG_UNDO("gg-undo "),
        CLEAR_BOARD("clear_board");


        final String _gtpCommand;

        GtpCommand(final String pCommand) {
            _gtpCommand = pCommand;
        }
    }

    private final Handler mMyHandler;
    private final PreviewGameBaseActivity mMainActivity;
    private RePlayGameMainBoardView mMainBoardView;

    /**
     * Signs for the offset step: undo adds to _moveHistoryOffset and redo subtracts from it.
     */
    final int IS_UNDO = 1;
    final int IS_REDO = -1;

    RePlayGameInfo mGameInfo;
    // handicap Move 담을 List
    List<Point> mHandicapMoves;

    /**
     * Space-separated move vertices that restoreReplayGame reads from the database and
     * newReplayGame parses; pass tokens become null moves.
     */
    public String mDBMoveHistoryStr = null;
    /**
     * Moves to replay, in order, with passes kept as null. newReplayGame rebuilds this list and
     * reStartGame plays it back.
     */
    List<Point> mUndoMoveHistory;
    int mUndoType;

    // Database open helper;
    DBOpenHelper mDBOpenHelper;

    Cursor mCursor;

    Pattern mSgfCommentPattern;

    RePlayGameGtp(final PreviewGameBaseActivity pMainActivity,
                  final RePlayGameMainBoardView pmBoard,
                  final Handler pHandler) {


        // Gives each Command its ordinal as its message code and maps the code back, so
        // handleMessage can turn Message.what into a Command.
        final Command[] messages = Command.values();
        _cmdMessagesMap = Generics.newHashMap(messages.length);

        int numMessage = 0;
        for (final Command message : messages) {
            message._cmd = numMessage;
            _cmdMessagesMap.put(numMessage++, message);
        }

        mMainActivity = pMainActivity;
        mMainBoardView = pmBoard;
        mMyHandler = pHandler;

        // The helper is opened and closed again inside restoreReplayGame.
        mDBOpenHelper = new DBOpenHelper(mMainActivity);
    }

    /**
     * Posts to this class's handler. handleMessage acts on the message later, when the handler
     * processes it, not during this call.
     */
    private void executeCommand(final int pCommand, final RePlayGameInfo pArgument) {
        mMyHandler.sendMessage(mMyHandler.obtainMessage(pCommand, pArgument));
    }


    /**
     * Posts to the main activity's handler with a MainCommand code, two int arguments and an
     * object.
     */
    private void executeMainCommand(final int pCommand, final int pArg1, final int pArg2, final Object pObject) {
        mMainActivity.mMainHandler.sendMessage(mMainActivity.mMainHandler.obtainMessage(pCommand, pArg1, pArg2, pObject));
    }

    /// Basic commands //////////////////////////////////////////////////////////////////////
    void drawMainBoard(final RePlayGameInfo pGameInfo, final boolean pInit) {
        // INIT is posted before DRAW so the view is sized for the board before the stones are
        // drawn.
        if (pInit) {
            executeCommand(Command.INIT_MAINBOARD._cmd, pGameInfo);
        }
        executeCommand(Command.DRAW_MAINBOARD._cmd, pGameInfo);
    }

    void newGame(final RePlayGameInfo pGameInfo) {
        executeCommand(Command.NEW_GAME._cmd, pGameInfo);
    }

    void hideWaitProgress() {
        executeCommand(Command.HIDE_WAIT_PROGRESS._cmd, null);
    }


    void undoMove(final RePlayGameInfo pGameInfo) {
        executeCommand(Command.UNDO_MOVE._cmd, pGameInfo);
    }

    void redoMove(final RePlayGameInfo pGameInfo) {
        executeCommand(Command.REDO_MOVE._cmd, pGameInfo);
    }

    void nextMove(final RePlayGameInfo pGameInfo) {
        executeCommand(Command.PLAY_MOVE._cmd, pGameInfo);
    }

    private void showCaptures(final int pBlack, final int pWhite) {
        executeMainCommand(RePlayGameMainActivity.MainCommand.SHOW_CAPTURES._cmd, pBlack, pWhite, null);
    }


    private void enablePassMenu(final boolean pEnable) {
        executeMainCommand(RePlayGameMainActivity.MainCommand.ENABLE_PASS_MENU._cmd, 0, 0, pEnable);
    }

    private void showWaitProgress(final String pMessage) {
        executeMainCommand(RePlayGameMainActivity.MainCommand.SHOW_WAIT_PROGRESS._cmd, 0, 0, pMessage);
    }

    private void showScore(final int pBlackTerritory, final int pWhiteTerritory, final Object pStatus) {
        executeMainCommand(RePlayGameMainActivity.MainCommand.SHOW_SCORE._cmd, pBlackTerritory, pWhiteTerritory, pStatus);
    }

    private void enableUndoMenu(final RePlayGameInfo pGameInfo) {
        executeMainCommand(RePlayGameMainActivity.MainCommand.ENABLE_UNDO_MENU._cmd, 0, 0, pGameInfo);
    }

    /**
     * Star points taken from the engine's board printout. The list is static, so every instance
     * shares it, and the getter hands out the live list, which is cleared and refilled on each new
     * game.
     */
    final private static List<Point> mMainBoardMarkers = Generics.newArrayList();
    static List<Point> getMainboardMarkers() {
        return mMainBoardMarkers;
    }


    private static void storeMainBoardMarkers() {
        mMainBoardMarkers.clear();
        final String board = gtpCommand(GtpCommand.SHOWBOARD, null);
        if (board != null) {
            final int boardLength = board.length();
            int x = 0;
            // y starts at -2 so that the two line breaks before the first board row bring it to 0.
            // x counts only '.' and '+' cells, so it matches the column on an empty board, which
            // is the state newReplayGame calls this in.
            int y = -2;
            for (int idx = 0; idx < boardLength; idx++) {
                switch (board.charAt(idx)) {
                    case 10: // '\n':
                        y++;
                        x = 0;
                        break;
                    case 43: // +
                        mMainBoardMarkers.add(new Point(x, y));
                        // A marker is also a board point: fall through to advance x
                    case 46: // '.':
                        x++;
                        break;
                }
            }
        }
    }

    /// GTP ///////////////////////////////////////////////////////////////////
    static String gtpCommand(final GtpCommand pCommand, final String pArgument) {
        String command;
        String reply;

        // The argument is appended to the prefix as is; with no argument the bare prefix is sent.
        final String cmd = pCommand._gtpCommand;
        if (pArgument == null) {
            command = cmd;
        } else {
            command = cmd + pArgument;
        }
        System.out.println("send Command : " + cmd);

        reply = NativeClass.playGTP(command);

        System.out.println("reply : " + reply);
        if (reply != null) {
            // Strips the success marker and the blank-line terminator, so a reply of "= 3"
            // followed by two newlines becomes "3".
            reply = reply.replaceFirst("= ", "").replace("\n\n", "");
        }

        if (Logging.isEnabledFor("EmailGo", Log.DEBUG)) {
            Logging.log("EmailGo", Log.DEBUG, "command: '" + command + "' reply: '" + reply + "'");
        }
        // Failure replies starting with '?', as well as empty or null replies, all come back as an
        // empty string. Callers that parse the reply as a number then throw NumberFormatException.
        if (reply == null || reply.length() == 0 || reply.charAt(0) == '?') {
            reply = "";
        }

        return reply;
    }

    /// Command handlers //////////////////////////////////////////////////////////////

    final void handleMessage(final Message pMessage) {

        // An unknown what code maps to null and is ignored.
        final Command cmd = _cmdMessagesMap.get(pMessage.what);
        System.out.println(cmd);

        if (cmd != null) {
            if (cmd == Command.HIDE_WAIT_PROGRESS) {
                mMainActivity.hideWaitProgress();
            } else {
                // For every command except HIDE_WAIT_PROGRESS, the message's game info becomes
                // mGameInfo.
                mGameInfo = (RePlayGameInfo) pMessage.obj;
                final RePlayGameMainBoardView mBoardView = mMainBoardView;
                final RePlayGameInfo gameInfo = mGameInfo;
                switch (cmd) {
                    case INIT_MAINBOARD:
                        mBoardView.initBoard(gameInfo._boardSize);
                        return;

                    case UNDO_MOVE:
                    case REDO_MOVE: {
                        boolean isUndo = false;
                        if (cmd == Command.UNDO_MOVE) {
                            System.out.println("Call Undo in GameGtp ");
                            isUndo = true;
                        }
                        System.out.println("Call Redo in GameGtp ");

                        // Number of undone/redone moves
                        final int undos = 1;

                        Point move = null;

                        // The side to move is flipped before the bounds check and flipped back if
                        // the check fails, so a refused undo or redo leaves it unchanged.
                        gameInfo._playerBlackMoves = !gameInfo._playerBlackMoves;
                        final boolean playerBlackMoves = gameInfo._playerBlackMoves;

                        final List<Point> moveHistory = gameInfo._moveHistory;
                        final int numHistoryStones = moveHistory.size() - 1;
                        // Worked case: five moves (newest index 4) at offset 0. An undo makes the
                        // offset 1 and reads index 3. At offset 4 a further undo reads index -1,
                        // and at offset 0 a redo reads index 5; both throw and are rolled back
                        // below.
                        final int offsetStep = (isUndo) ? IS_UNDO * undos : IS_REDO * undos;
                        try {
                            // Shift the offset first; an out-of-range index means nothing left to undo/redo
                            move = moveHistory.get(numHistoryStones -
                                    (gameInfo._moveHistoryOffset += offsetStep));
                            System.out.println("gameInfo._moveHistoryOffset : " + gameInfo._moveHistoryOffset);
                        } catch (final IndexOutOfBoundsException e) {
                            gameInfo._moveHistoryOffset -= offsetStep;
                            gameInfo._playerBlackMoves = !gameInfo._playerBlackMoves;
                            enableUndoMenu(null);
                            return;
                        }
                        if (isUndo) {
                            System.out.println("Undo");
                            // The engine takes back one move. The move read above served only as
                            // the bounds check.
                            gtpCommand(GtpCommand.GG_UNDO, Integer.toString(undos));
                        } else { // Redo

                            System.out.println("Redo");

                            // The colour that made the redone move is the opposite of the side now
                            // to move.
                            boolean playerColorBlack = !playerBlackMoves;
                            final int __moveHistoryOffset = gameInfo._moveHistoryOffset;
                            final int __boardSize = gameInfo._boardSize;
                            for (int x = undos - 1; x >= 0; x--) {
                                // With the offset already reduced, this is the newest move still
                                // undone; for example, going from offset 2 to 1 replays the move
                                // just before the newest. A null move is sent as PASS.
                                move = moveHistory.get(numHistoryStones - __moveHistoryOffset - x);
                                gtpCommand(GtpCommand.PLAY_MOVE,
                                        ((playerColorBlack) ? _BLACK : _WHITE) + " " +
                                                ((move == null) ? _PASS :
                                                        point2Vertex(move, __boardSize)));
                                playerColorBlack = !playerColorBlack;

                            }

                        }

                        // Repaint full mainBoard including last black or white move
                        drawMainBoard(gameInfo, false);
                        mMainBoardView.lockScreen(false, 0);

                        enableUndoMenu(gameInfo);
                        return;
                    }

                    case NEW_GAME:
                        // Order matters: newReplayGame resets the engine and builds
                        // mUndoMoveHistory, and reStartGame then replays it.
                        newReplayGame(gameInfo);
                        showCaptures(0, 0);
                        reStartGame(gameInfo, true);
                        return;

                    case DRAW_MAINBOARD: {
                        // Repaint full mainBoard including last black or white move
                        final boolean playerBlackMoves = gameInfo._playerBlackMoves;
                        // The last argument is the colour that made the last move, which is the
                        // opposite of the side to move.
                        mBoardView.drawBoard(getStones(true, gameInfo), getStones(false, gameInfo), gameInfo._moveHistory, gameInfo._moveHistoryOffset, !playerBlackMoves);

                        // Update the black and white stone captured counts
                        showCaptures(getCaptures(true), getCaptures(false));

                        return;
                    }
                    case PLAY_MOVE: {
                        final boolean playerBlackMoves = gameInfo._playerBlackMoves;
                        final String color;
                        if (playerBlackMoves) {
                            color = _BLACK;
                        } else {
                            color = _WHITE;
                        }
                        final Point lastMove = gameInfo.getLastMove();
                        // Plays the game info's last move for the side to move. The engine reply
                        // is only logged, and the turn passes only while _invalid is false.
                        String stones = gtpCommand(GtpCommand.PLAY_MOVE, color + " " + ((lastMove == null) ?
                                _PASS : point2Vertex(lastMove, gameInfo._boardSize)));
                        System.out.println("stones : " + stones);


                        if (!gameInfo._invalid) {
                            gameInfo._playerBlackMoves = !playerBlackMoves;

                            // Repaint full mainBoard including last black or white move
                            drawMainBoard(gameInfo, false);

                            // Update Undo menu
                            enableUndoMenu(gameInfo);
                        }
                        return;
                    }

                    case AUTOSCORE:
                        // Scoring runs only after both players have passed; otherwise this message
                        // does nothing.
                        if (gameInfo._playerBlackPassed && gameInfo._playerWhitePassed) {
                            autoScoreCAL(gameInfo);
                        }
                        return;

                    default:
                        return;
                }
            }
        }
    }

    private void reStartGame(final RePlayGameInfo pGameInfo, final boolean pInit) {
        // Setup game again
        gtpCommand(GtpCommand.SET_LEVEL, String.valueOf(pGameInfo._level));
        // Komi is sent as the stored string, unparsed.
        gtpCommand(GtpCommand.SET_KOMI, pGameInfo._komi);
        final int chineseRules = ((pGameInfo._chineseRules) ? 1 : 0); // Convert boolean to int
        // The rules go straight to the native engine, as 1 for Chinese and 0 otherwise, not
        // through GTP.
        NativeClass.setRules(chineseRules);
        if (Logging.isEnabledFor("EmailGo", Log.DEBUG)) {
            Logging.log("EmailGo", Log.DEBUG, "command: 'chineseRules': " + chineseRules);
        }
        // Setup board
        drawMainBoard(pGameInfo, pInit);

        // Replay the stored moves on the engine
        for (Point point : mUndoMoveHistory) {
            // For each stored move, the game info's history is reset and given that single point.
            // The move returned by getLastMove is then played for the side to move, the reply is
            // only logged, and the turn flips; a null move is sent as PASS.
            pGameInfo.resetMoveHistory();
            pGameInfo._moveHistory.add(point);

            final boolean playerBlackMoves = pGameInfo._playerBlackMoves;
            final String color;
            if (playerBlackMoves) {
                color = _BLACK;
            } else {
                color = _WHITE;
            }
            final Point lastMove = pGameInfo.getLastMove();
            String stones = gtpCommand(GtpCommand.PLAY_MOVE, color + " " + ((lastMove == null) ?
                    _PASS : point2Vertex(lastMove, pGameInfo._boardSize)));
            System.out.println("stones : " + stones);

            pGameInfo._playerBlackMoves = !playerBlackMoves;
        }

        // Update Undo menu
        enableUndoMenu(pGameInfo);
    }


    /**
     * Locks the board view, when there is one, and then posts AUTOSCORE; the scoring itself runs
     * in handleMessage.
     */
    void autoScore(final RePlayGameInfo pGameInfo) {
        if (mMainBoardView != null) {
            mMainBoardView.lockScreen(true, 0);
        }
        executeCommand(Command.AUTOSCORE._cmd, pGameInfo);
    }

    void autoScoreCAL(final RePlayGameInfo pGameInfo) {
        // The pass and undo menus are disabled and a wait message is shown before the engine
        // queries start.
        enablePassMenu(false); // Disable
        enableUndoMenu(null);

        showWaitProgress(mMainActivity.mResources.getString(R.string.waitProgressEstimatingScoreMessage));

        final RePlayGameMainBoardView mBoardView = mMainBoardView;
        final List<Point> blackStones = getStones(true, pGameInfo);
        final List<Point> whiteStones = getStones(false, pGameInfo);

        final List<Point> deadStones = verteces2Points(gtpCommand(GtpCommand.LIST_FINAL_STATUS, _DEAD), pGameInfo);
        final List<Point> blackDeadStones = Generics.newArrayList();
        final List<Point> whiteDeadStones = Generics.newArrayList();
        // Every dead point not found among the black stones goes into the white list.
        for (final Point dead : deadStones) {
            if (blackStones.contains(dead)) {
                blackDeadStones.add(dead);
            } else {
                whiteDeadStones.add(dead);
            }
        }

        // Dead stones are taken out of the live lists so they are drawn only in hollow form.
        removeDeadStones(blackDeadStones, blackStones);
        removeDeadStones(whiteDeadStones, whiteStones);

        // Prepare board surface with the alive stones
        mBoardView.drawBoard(blackStones, whiteStones, null, 0, false);
        // Hollow dead stones
        mBoardView.drawDeadStones(blackDeadStones, whiteDeadStones);

        // Decode territories
        final List<Point> blackTerritory = verteces2Points(gtpCommand(GtpCommand.LIST_FINAL_STATUS, _BLACK_TERRITORY), pGameInfo);
        final List<Point> whiteTerritory = verteces2Points(gtpCommand(GtpCommand.LIST_FINAL_STATUS, _WHITE_TERRITORY), pGameInfo);
        // Prepare board surface for territory; dead stones count as the opponent's territory
        mBoardView.drawTerritory(blackTerritory, whiteTerritory, false);
        // The argument order is swapped on purpose: dead white stones are drawn as black
        // territory, and dead black stones as white territory.
        mBoardView.drawTerritory(whiteDeadStones, blackDeadStones, true);

        // Draw all
        mBoardView.drawBoard2Surface();

        final int numBlackDeadStones = blackDeadStones.size();
        final int numWhiteDeadStones = whiteDeadStones.size();
        final boolean chineseRules = pGameInfo._chineseRules;

        // Update captures textview
        showCaptures(((chineseRules) ? blackStones.size() : getCaptures(true)) +
                        numWhiteDeadStones, (((chineseRules) ? whiteStones.size() : getCaptures(false)) +
                        numBlackDeadStones));

        // Each side's score is its territory plus the opponent's dead stones: 30 black points and
        // 3 dead white stones give black 33. Under Chinese rules the captures already hold the dead
        // stones, so only the territory is sent and captures plus territory make the area.
        showScore(blackTerritory.size() + (chineseRules ? 0 : numWhiteDeadStones),
                whiteTerritory.size() + (chineseRules ? 0 : numBlackDeadStones), pGameInfo);
    }

    /**
     * After fixed_handicap, any black stone not in the move history is a handicap stone; copies of
     * these points are returned.
     */
    private List<Point> getHandicapList(final RePlayGameInfo pGameInfo) {
        final List<Point> returnStones = Generics.newArrayList();

        final List<Point> blackStones = getStones(true, pGameInfo);
        for (final Point point : blackStones) {
            if (!pGameInfo._moveHistory.contains(point)) {
                returnStones.add(new Point(point.x, point.y));
            }
        }
        return returnStones;
    }


    /**
     * Deletes the autosave file only if it exists, holding the monitor of the path string object
     * while deleting.
     */
    void deleteAutoSaveFile() {
        final String autoSavePathFileName = mMainActivity.mAutoSaveGamePathFileName;
        final File autoSaveFile = new File(autoSavePathFileName);
        if (autoSaveFile.exists()) {
            synchronized (autoSavePathFileName) {
                autoSaveFile.delete();
            }
        }
    }

    private void newReplayGame(final RePlayGameInfo pGameInfo) {

        // Board size, settings and move history of the game (RePlayGameGtp_Server reads them from
        // the server's record instead)
        restoreReplayGame(pGameInfo);

        // Clearing after restoreReplayGame drops the SGF position the engine loaded and keeps only
        // the board size read from it; the moves are replayed later from the database list.
        gtpCommand(GtpCommand.CLEAR_BOARD, null);
        gtpCommand(GtpCommand.SET_BOARDSIZE, String.valueOf(pGameInfo._boardSize));

        // Markers are read here, while the board is still empty.
        storeMainBoardMarkers();

        // Handicap Move gtpCommand
        if (pGameInfo._handicap > 0) {
            // With a handicap the engine places the stones itself, and white moves first.
            gtpCommand(GtpCommand.SET_HANDICAP, String.valueOf(pGameInfo._handicap));
            pGameInfo._playerBlackMoves = false;
            mHandicapMoves = getHandicapList(pGameInfo);
        }

        // Both branches below add the point, so passes stay as null entries and the list matches
        // the stored sequence one to one.
        mUndoMoveHistory = Generics.newArrayList();
        final List<Point> points = verteces2Points(mDBMoveHistoryStr, pGameInfo);

        for (Point point : points) {
            if (point != null) {
                mUndoMoveHistory.add(point);
            } else if (point == null) {
                mUndoMoveHistory.add(point);
            }

        }
    }

    /**
     * Reads the game of mIntentInt_id: the board size from its autosave SGF, the settings into
     * pGameInfo and the move history into mDBMoveHistoryStr from the database.
     */
    void restoreReplayGame(final RePlayGameInfo pGameInfo) {

        // 게임한 수를 불러오고, cursor에 저장함(에러처리는 별도로 해야함)
        final String savePathFileName = mMainActivity.mAutoSaveGamePathFileName;
        // The engine loads the autosave SGF; its reply is only logged.
        final String color = gtpCommand(GtpCommand.LOAD_SGF, savePathFileName);
        System.out.println("new play current move color : " + color);
        final String boardSize = gtpCommand(GtpCommand.GET_BOARDSIZE, null);
        // The size comes from the loaded game. A failed query gives an empty reply, and parseInt
        // then throws.
        pGameInfo._boardSize = Integer.parseInt(boardSize);

        final PreviewGameBaseActivity mainActivity = mMainActivity;

        mDBOpenHelper.open();
        final int intentInt_id = mainActivity.mIntentInt_id;

        // Settings come from the game-data cursor and the move list from the player-list cursor,
        // both for the same id, read at the row each cursor is on when the helper returns it.
        final Cursor mCursor = mDBOpenHelper.getColumnPlayerListGameData(intentInt_id);
        final Cursor playerListCursor = mDBOpenHelper.getColumnPlayerList(mMainActivity.mIntentInt_id);

        // Black is to move unless newReplayGame then places a handicap.
        pGameInfo._playerBlackMoves = true;
        pGameInfo._playerBlackHuman = mCursor.getInt(mCursor.getColumnIndex("PlayerBlackHumanKey")) == 1;
        pGameInfo._playerWhiteHuman = mCursor.getInt(mCursor.getColumnIndex("PlayerWhiteHumanKey")) == 1;
        pGameInfo._handicap = mCursor.getInt(mCursor.getColumnIndex("HandicapKey"));
        pGameInfo._komi = mCursor.getString(mCursor.getColumnIndex("KomiKey"));
        pGameInfo._chineseRules = mCursor.getInt(mCursor.getColumnIndex("ChineseRulesKey")) == 1;
        pGameInfo._level = mCursor.getInt(mCursor.getColumnIndex("LevelKey"));
        pGameInfo._sgfComment = mCursor.getString(mCursor.getColumnIndex("SgfCommentAutoSaveKey"));
        pGameInfo._sgfFileName = mCursor.getString(mCursor.getColumnIndex("SgfFileNameAutoSaveKey"));

        mDBMoveHistoryStr = playerListCursor.getString(playerListCursor.getColumnIndex("move_history")).trim();

        // Both cursors and the helper are closed before returning.
        mCursor.close();
        playerListCursor.close();
        mDBOpenHelper.close();
    }

    /**
     * Tokens without "null" come back unchanged. A token containing "null" becomes "null" when the
     * text before its first underscore is exactly null, as with null_12, and becomes null
     * otherwise.
     */
    private String passParse(String pStr) {
        String returnStr = null;
        if (pStr.contains("null")) {
            if (pStr.split("_")[0].equals("null")) {
                returnStr = "null";
            }
            pStr = returnStr;
        }

        return pStr;
    }


    /**
     * List.remove drops one equal point per dead stone.
     */
    private void removeDeadStones(final List<Point> pDeadStones, final List<Point> pAliveStones) {
        for (final Point dead : pDeadStones) {
            pAliveStones.remove(dead);
        }
    }

    /**
     * Asks the engine how many stones the given colour has captured and parses the number from the
     * reply.
     */
    public int getCaptures(final boolean pBlack) {
        return Integer.parseInt(gtpCommand(GtpCommand.GET_CAPTURES, ((pBlack) ? _BLACK : _WHITE)));
    }


    List<Point> getStones(final boolean pBlack, final RePlayGameInfo pGameInfo) {
        final List<Point> returnPoint = verteces2Points(gtpCommand(GtpCommand.LIST_STONES, (pBlack) ? _BLACK : _WHITE), pGameInfo);
        return returnPoint;
    }

    /**
     * The column is the letter's index and the row counts down from the top. On 19 lines, D4 gives
     * (3, 15) and J10 gives (8, 9); a letter outside the table gives column -1.
     */
    private Point vertex2Point(final String pVertex, final RePlayGameInfo pGameInfo) {
        return (pVertex == null) ? null :
                new Point(_POSITION_LETTERS_STR.indexOf(pVertex.charAt(0)), pGameInfo._boardSize - Integer.parseInt(pVertex.substring(1)));
    }

    // Pass tokens ("null...") become null entries in the returned list
    List<Point> verteces2Points(final String pVerteces, final RePlayGameInfo pGameInfo) {
        System.out.println("pVerteces : " + pVerteces);
        final List<Point> points = Generics.newArrayList();
        if (pVerteces != null) {
            // Splits on spaces and newlines, so both the stored move list and engine replies
            // parse. Null input gives an empty list.
            final StringTokenizer tokenizer = new StringTokenizer(pVerteces, " \n");
            while (tokenizer.hasMoreTokens()) {
                final String nextToken = tokenizer.nextToken();
                // A token counts as a pass when passParse maps it to "null" or when the token is
                // "ull". StringTokenizer never yields a null token.
                if (nextToken == null || passParse(nextToken).equals("null") || passParse(nextToken).equals("ull")) {
                    points.add(null);
                } else {
                    // The parsed point is copied into a new Point before it is added.
                    points.add(new Point(vertex2Point(nextToken, pGameInfo)));
                }
            }
        }

        return points;
    }

    /**
     * Inverse of vertex2Point: on 19 lines, (3, 15) gives D followed by 19 minus 15, that is D4. A
     * null point gives null, which callers replace with PASS before sending.
     */
    public String point2Vertex(final Point pPoint, final int pBoardSize) {
        return (pPoint == null) ? null :
                _POSITION_LETTERS_CHARS[pPoint.x] + String.valueOf(pBoardSize - pPoint.y);
    }
}
