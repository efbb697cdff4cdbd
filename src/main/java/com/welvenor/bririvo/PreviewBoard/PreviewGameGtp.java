/*
 * Replays a stored game on a GTP engine reached through the native class, for a preview board. The
 * package-level methods post Command messages to the Handler given to the constructor.
 * handleMessage turns each message back into a Command, sends GTP text through gtpCommand, and
 * posts display updates to the main activity's handler. NEW_GAME must run before moves are
 * stepped. It loads the autosave SGF to learn the board size, then clears the board and reads the
 * game's settings and move history from the database. reStartGame then replays that history into
 * the engine. Undo and redo move _moveHistoryOffset back and forth through _moveHistory, and the
 * star-point markers are static state shared by every instance.
 */
package com.welvenor.bririvo.PreviewBoard;

import android.database.Cursor;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;

import com.welvenor.bririvo.DataBase.DBOpenHelper;
import com.welvenor.bririvo.GameInfo.PreviewGameInfo;
import com.welvenor.bririvo.NativeCore.NativeClass;
import com.welvenor.bririvo.BririVo;
import com.welvenor.bririvo.Util.Generics;
import com.welvenor.bririvo.Util.Logging;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

public class PreviewGameGtp {

	private final PreviewGameMainActivity mMainActivity;
	private PreviewGameMainBoardView mMainBoardView;

	private final Handler mMyHandler;
	PreviewGameInfo mGameInfo;
	/**
	 * Star points taken from the engine's showboard output, refilled by storeMainBoardMarkers and
	 * shared by every instance because the list is static.
	 */
	private static final List<Point> mMainBoardMarkers = Generics
			.newArrayList();
	private final static String _WHITE_TERRITORY = "white_territory";
	private final String _BLACK_TERRITORY = "black_territory";
	private static final String _DEAD = "dead";

	DBOpenHelper mDBOpenHelper;
	Pattern mSgfCommentPattern;

	static final String _BLACK = "black";
	static final String _WHITE = "white";
	static final String _PASS = "PASS";

	private enum Command {
		DRAW_MAINBOARD, INIT_MAINBOARD, NEW_GAME, HIDE_WAIT_PROGRESS, UNDO_MOVE, REDO_MOVE, AUTOSCORE, PLAY_MOVE;
		/**
		 * Filled in by the instance initializer below, so it holds the declaration position and is
		 * the same for every instance.
		 */
		int _cmd;
	}

	private final Map<Integer, Command> _cmdMessagesMap = Generics
			.newHashMap(Command.values().length);
	{
		// Codes follow declaration order, for example DRAW_MAINBOARD is 0 and INIT_MAINBOARD is 1,
		// and the map lets handleMessage turn Message.what back into a Command.
		int numMessage = 0;
		for (Command message : Command.values()) {
			message._cmd = numMessage++;
			this._cmdMessagesMap.put(message._cmd, message);
		}
	}

	// GTP related
	private final String _POSITION_LETTERS_STR = "ABCDEFGHJKLMNOPQRST";
	private final String _ESTIMIATED_SCORE_PATTERN = "^(B|W)(.[0-9]+\\.[0-9]+)";

	private final String _SGF_VALUE_PATTERN_STRING = "\\[([^]]+)\\]";
	private final String _SGF_COMMENT_PATTERN_STRING = "C";
	private final String _SGF_COLOR_2_PLAY_PATTERN_STRING = "PL";
	private final String _SGF_COLOR_2_PLAY_WHITE = "W";
	private final String _SGF_COLOR_2_PLAY_BLACK = "B";
	private final String _SGF_TMP_FILE_SUFFIX = "_tmp";
	private final String _ESTIMATED_SCORE_BLACK_WINS_LETTER = "B";

	/**
	 * Index into this array is the board column; the letter string has no I, so column 8 is 'J'.
	 */
	final char[] _POSITION_LETTERS_CHARS = this._POSITION_LETTERS_STR
			.toCharArray();
	List<Point> mHandicapMoves;
	public String mDBMoveHistoryStr = null;
	int mUndoType;
	final int IS_UNDO = 1;
	final int IS_REDO = -1;
	List<Point> mUndoMoveHistory;
	Cursor mCursor;

	/** Constructor. */
	PreviewGameGtp(PreviewGameMainActivity pMainActivity,
			PreviewGameMainBoardView pmBoard, Handler pHandler) {
		mMainActivity = pMainActivity;
		mMainBoardView = pmBoard;
		mMyHandler = pHandler;
		mDBOpenHelper = new DBOpenHelper(mMainActivity);
	}

	/**
	 * The message is queued on the handler rather than run inline, so successive calls are handled
	 * in the order they were posted.
	 */
	private void executeCommand(int pCommand, PreviewGameInfo pArgument) {
		mMyHandler.sendMessage(mMyHandler.obtainMessage(pCommand, pArgument));
	}

	private void executeMainCommand(int pCommand, int pArg1, int pArg2,
			Object pObj) {
		mMainActivity.mMainHandler.sendMessage(mMainActivity.mMainHandler
				.obtainMessage(pCommand, pArg1, pArg2, pObj));
	}

	/**
	 * INIT_MAINBOARD is queued before DRAW_MAINBOARD so the view is sized before stones are drawn.
	 */
	void drawMainBoard(PreviewGameInfo pGameInfo, boolean pInit) {
		if (pInit)
			executeCommand(Command.INIT_MAINBOARD._cmd, pGameInfo);
		executeCommand(Command.DRAW_MAINBOARD._cmd, pGameInfo);
	}

	void newGame(PreviewGameInfo pGameInfo) {
		executeCommand(Command.NEW_GAME._cmd, pGameInfo);
	}

	void hideWaitProgress() {
		executeCommand(Command.HIDE_WAIT_PROGRESS._cmd, null);
	}

	void undoMove(PreviewGameInfo pGameInfo) {
		executeCommand(Command.UNDO_MOVE._cmd, pGameInfo);
	}

	void redoMove(PreviewGameInfo pGameInfo) {
		executeCommand(Command.REDO_MOVE._cmd, pGameInfo);
	}

	void nextMove(PreviewGameInfo pGameInfo) {
		executeCommand(Command.PLAY_MOVE._cmd, pGameInfo);
	}

	private void showCaptures(int pBlack, int pWhite) {
		executeMainCommand(PreviewGameMainActivity.MainCommand.SHOW_CAPTURES._cmd,
				pBlack, pWhite, null);
	}

	private void enablePassMenu(boolean pOn) {
		executeMainCommand(PreviewGameMainActivity.MainCommand.ENABLE_PASS_MENU._cmd,
				0, 0, pOn);
	}

	private void showWaitProgress(String pText) {
		executeMainCommand(PreviewGameMainActivity.MainCommand.SHOW_WAIT_PROGRESS._cmd,
				0, 0, pText);
	}

	private void showScore(int pBlackTerr, int pWhiteTerr, Object pText) {
		executeMainCommand(PreviewGameMainActivity.MainCommand.SHOW_SCORE._cmd,
				pBlackTerr, pWhiteTerr, pText);
	}

	private void enableUndoMenu(PreviewGameInfo pGameInfo) {
		executeMainCommand(PreviewGameMainActivity.MainCommand.ENABLE_UNDO_MENU._cmd,
				0, 0, pGameInfo);
	}

	static List<Point> getMainboardMarkers() {
		return mMainBoardMarkers;
	}

	/**
	 * Parses the text board: '+' records a marker and falls through to advance x like '.', a
	 * newline resets x and moves down a row, and y starts at -2 so the first two lines do not
	 * count as rows. Any other character moves nothing, so this relies on an empty board; it is
	 * called right after clear_board.
	 */
	private static void storeMainBoardMarkers() {
		List<Point> markers = mMainBoardMarkers;
		markers.clear();

		String reply = gtpCommand(GtpCommand.SHOWBOARD, null);

		if (reply != null) {
			int x = 0, y = -2;
			for (int ii = 0, len = reply.length(); ii < len; ii++) {
				switch (reply.charAt(ii)) {
				case '+':
					markers.add(new Point(x, y));
				case '.':
					x++;
					break;
				case '\n':
					x = 0;
					y++;
				}
			}
		}
	}

	/**
	 * Appends the argument directly to the command text, then strips the first "= " success prefix
	 * and the blank-line terminator; a null, empty or '?' error reply comes back as "".
	 */
	static String gtpCommand(GtpCommand pCommand, String pArgument) {
		String command = pCommand._gtpCommand;
		if (pArgument != null)
			command += pArgument;
		System.out.println("send Command : " + pCommand._gtpCommand);
		String reply = BririVo._nativeClass.playGTP(command);
		System.out.println("reply : " + reply);
		if (reply != null)
			reply = reply.replaceFirst("= ", "").replace("\n\n", "");
		if (Logging.isEnabledFor("EmailGo", 3)) {
			Logging.log("EmailGo", 3, "command: '"
					+ command + "' reply: '" + reply + "'");
		}
		if (reply == null || reply.length() == 0 || reply.charAt(0) == '?')
			reply = "";
		return reply;
	}

	final void handleMessage(Message pMessage) {

		// Codes not in the map are ignored; HIDE_WAIT_PROGRESS carries no game info and returns
		// early.
		Command msg = this._cmdMessagesMap.get(pMessage.what);
		System.out.println(msg);
		if (msg == null)
			return;

		if (msg == Command.HIDE_WAIT_PROGRESS) {
			mMainActivity.hideWaitProgress();
			return;
		}

		PreviewGameInfo gameInfo = (PreviewGameInfo) pMessage.obj;

		mGameInfo = gameInfo;
		PreviewGameMainBoardView boardView = mMainBoardView;

		switch (msg) {
		case INIT_MAINBOARD:
			boardView.initBoard(gameInfo._boardSize);
			break;
		// UNDO_MOVE falls through into REDO_MOVE, and the undo flag separates the two from here
		// on.
		case UNDO_MOVE:
			System.out.println("Call Undo in GameGtp ");
		case REDO_MOVE:
			System.out.println("Call Redo in GameGtp ");
			final boolean undo = (msg == Command.UNDO_MOVE);
			int movesToProcess = 1;
			// The turn is flipped before the bounds check and flipped back in the catch block if
			// the step is out of range.
			gameInfo._playerBlackMoves = !gameInfo._playerBlackMoves;
			boolean blackMove = gameInfo._playerBlackMoves;

			List<Point> moveHistoryList = gameInfo._moveHistory;
			int size = moveHistoryList.size();
			Point currentMove = null;
			try {
				// The offset counts moves stepped back from the end of the history. With 5 moves
				// and offset 0, undo makes it 1 and reads index 3; redo makes it -1, index 5
				// throws, and both the offset and the turn are restored.
				gameInfo._moveHistoryOffset = gameInfo._moveHistoryOffset
						+ (undo ? 1 : -1) * movesToProcess;
				currentMove = moveHistoryList.get(size - 1
						- gameInfo._moveHistoryOffset);
				System.out.println("gameInfo._moveHistoryOffset : "
						+ gameInfo._moveHistoryOffset);
			} catch (IndexOutOfBoundsException ex) {
				gameInfo._moveHistoryOffset = gameInfo._moveHistoryOffset
						- (undo ? 1 : -1) * movesToProcess;
				gameInfo._playerBlackMoves = !gameInfo._playerBlackMoves;
				enableUndoMenu(null);
				return;
			}

			if (undo) {
				System.out.println("Undo");
				gtpCommand(GtpCommand.GG_UNDO, Integer.toString(movesToProcess));
			} else {
				System.out.println("Redo");
				// Redo replays the move at the new offset in the colour opposite to the flipped
				// turn; a null move is sent as PASS.
				boolean doBlackMove = !blackMove;
				int moveHistoryOffset = gameInfo._moveHistoryOffset;
				int boardSize = gameInfo._boardSize;
				for (int ii = movesToProcess - 1; ii >= 0; ii--) {
					Point move = moveHistoryList.get(size - 1
							- moveHistoryOffset - ii);
					gtpCommand(
							GtpCommand.PLAY_MOVE,
							(doBlackMove ? _BLACK : _WHITE)
									+ " "
									+ (move == null ? _PASS : point2Vertex(
											move, boardSize)));
					doBlackMove = !doBlackMove;
				}
			}
			// Redraws, unlocks the screen and refreshes the undo menu only after the engine has
			// been updated.
			drawMainBoard(gameInfo, false);
			mMainBoardView.lockScreen(false, 0);
			enableUndoMenu(gameInfo);
			break;

		case NEW_GAME:
			// SGF Load function
			newReplayGame(gameInfo); // new game replay
			showCaptures(0, 0);
			reStartGame(gameInfo, true);
			break;

		case DRAW_MAINBOARD:
			blackMove = gameInfo._playerBlackMoves;
			// Both stone lists come from the engine; !blackMove marks the side that made the last
			// move.
			boardView.drawBoard(getStones(true, gameInfo), getStones(false,
					gameInfo), gameInfo._moveHistory,
					gameInfo._moveHistoryOffset, !blackMove);
			showCaptures(getCaptures(true), getCaptures(false));
			break;

		case PLAY_MOVE:
			// The turn passes to the other side and the board is redrawn only when the move is not
			// flagged _invalid.
			blackMove = gameInfo._playerBlackMoves;
			String color = blackMove ? _BLACK : _WHITE;
			currentMove = gameInfo.getLastMove();

			String stones = gtpCommand(GtpCommand.PLAY_MOVE, color
					+ " "
					+ (currentMove == null ? _PASS : point2Vertex(currentMove,
							gameInfo._boardSize)));
			System.out.println("stones : " + stones);

			if (!gameInfo._invalid) {
				gameInfo._playerBlackMoves = !blackMove;
				drawMainBoard(gameInfo, false);
				enableUndoMenu(gameInfo);
			}

			break;

		case AUTOSCORE:
			if (gameInfo._playerBlackPassed && gameInfo._playerWhitePassed) {
				break;
			}
			break;
		}
	}

	/**
	 * Sends level, komi and rules, queues the board draw, then plays every stored move in turn,
	 * alternating colours from _playerBlackMoves.
	 */
	private void reStartGame(PreviewGameInfo pGameInfo, boolean pInit) {
		gtpCommand(GtpCommand.SET_LEVEL, String.valueOf(pGameInfo._level));
		gtpCommand(GtpCommand.SET_KOMI, pGameInfo._komi);
		int chineseRules = pGameInfo._chineseRules ? 1 : 0;
		NativeClass.setRules(chineseRules);
		if (Logging.isEnabledFor("EmailGo", 3)) {
			Logging.log("EmailGo", 3,
					"command: 'chineseRules': " + chineseRules);
		}
		drawMainBoard(pGameInfo, pInit);

		// replay the stored move history on the engine
		for (Point currentMove : mUndoMoveHistory) {
			pGameInfo.resetMoveHistory();
			// The stored move is appended and then read back through getLastMove, so a null entry
			// is sent as PASS.
			pGameInfo._moveHistory.add(currentMove);

			boolean blackMove = pGameInfo._playerBlackMoves;
			String color = blackMove ? _BLACK : _WHITE;
			currentMove = pGameInfo.getLastMove();

			String stones = gtpCommand(GtpCommand.PLAY_MOVE, color
					+ " "
					+ (currentMove == null ? _PASS : point2Vertex(currentMove,
							pGameInfo._boardSize)));
			System.out.println("stones : " + stones);

			pGameInfo._playerBlackMoves = !blackMove;
		}

		enableUndoMenu(pGameInfo);
	}

	/**
	 * Black stones on the board that are not in the move history are taken as handicap stones.
	 */
	private List<Point> getHandicapList(PreviewGameInfo pGameInfo) {
		List<Point> returnStones = Generics.newArrayList();
		List<Point> blackStones = getStones(true, pGameInfo);

		for (Point blackStone : blackStones) {
			if (!pGameInfo._moveHistory.contains(blackStone))
				returnStones.add(new Point(blackStone.x, blackStone.y));
		}

		return returnStones;
	}

	void deleteAutoSaveFile() {
		File file = new File(mMainActivity.mAutoSaveGamePathFileName);
		if (file.exists()) {
			// Deletion holds the lock on the shared path string.
			synchronized (mMainActivity.mAutoSaveGamePathFileName) {
				file.delete();
			}
		}

	}

	private void newReplayGame(PreviewGameInfo pGameInfo) {
		// 1. SGF File Load and String Parsing
		String sgfFileName = mMainActivity.mAutoSaveGamePathFileName;
		// The engine reply is the colour to move; the board size is queried before clear_board and
		// boardsize reset the position to an empty board.
		final String currentMoveColor = gtpCommand(GtpCommand.LOAD_SGF,
				sgfFileName);
		System.out.println("new play current move color : "
				+ currentMoveColor);

		final String boardSize = gtpCommand(GtpCommand.GET_BOARDSIZE, null);
		pGameInfo._boardSize = Integer.parseInt(boardSize);
		gtpCommand(GtpCommand.CLEAR_BOARD, null);
		gtpCommand(GtpCommand.SET_BOARDSIZE, boardSize);

		storeMainBoardMarkers();
		PreviewGameMainActivity ma = mMainActivity;

		// read the game settings and move history of the selected game
		mDBOpenHelper.open();
		final int id = ma.mIntentInt_id;
		Cursor playerListGameDataCursor = mDBOpenHelper
				.getColumnPlayerListGameData(id);
		Cursor playerListCursor = mDBOpenHelper.getColumnPlayerList(
				mMainActivity.mIntentInt_id);

		// Black moves first unless there is a handicap, in which case white starts.
		pGameInfo._playerBlackMoves = true;
		pGameInfo._playerBlackHuman = playerListGameDataCursor.getInt(playerListGameDataCursor.getColumnIndex("PlayerBlackHumanKey"))==1;
		pGameInfo._playerWhiteHuman = playerListGameDataCursor.getInt(playerListGameDataCursor.getColumnIndex("PlayerWhiteHumanKey"))==1;
		pGameInfo._handicap = playerListGameDataCursor.getInt(playerListGameDataCursor.getColumnIndex("HandicapKey"));
		pGameInfo._komi = playerListGameDataCursor.getString(playerListGameDataCursor.getColumnIndex("KomiKey"));
		pGameInfo._chineseRules = playerListGameDataCursor.getInt(playerListGameDataCursor.getColumnIndex("ChineseRulesKey"))==1;
		pGameInfo._level = playerListGameDataCursor.getInt(playerListGameDataCursor.getColumnIndex("LevelKey"));
		pGameInfo._sgfComment = playerListGameDataCursor.getString(playerListGameDataCursor.getColumnIndex("SgfCommentAutoSaveKey"));
		pGameInfo._sgfFileName = playerListGameDataCursor.getString(playerListGameDataCursor.getColumnIndex("SgfFileNameAutoSaveKey"));
		
		if (pGameInfo._handicap > 0) {
			gtpCommand(GtpCommand.SET_HANDICAP, String.valueOf(pGameInfo._handicap));
			pGameInfo._playerBlackMoves = false;
			mHandicapMoves = getHandicapList(pGameInfo);
		}
		
		// The stored history uses the same space-separated vertex form as engine replies, and pass
		// tokens become null entries.
		mDBMoveHistoryStr = playerListCursor.getString(playerListCursor
				.getColumnIndex("move_history")).trim();
		mUndoMoveHistory = Generics.newArrayList();
		List<Point> points = verteces2Points(mDBMoveHistoryStr, pGameInfo);
		// Both branches add the point, so every entry, null included, is copied in order.
		for (Point currentMove : points) {
			if (currentMove != null)
				mUndoMoveHistory.add(currentMove);
			else if (currentMove == null)
				mUndoMoveHistory.add(currentMove);
		}
		
		playerListGameDataCursor.close();
		playerListCursor.close();
		mDBOpenHelper.close();
	}

	// tokens starting with "null" stand for a pass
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

	private void removeDeadStones(List<Point> pDeadStones,
			List<Point> pAliveStones) {
		for (Point stone : pDeadStones)
			pAliveStones.remove(stone);
	}

	public int getCaptures(boolean pBlack) {
		// An error reply becomes "" in gtpCommand, which parseInt rejects with
		// NumberFormatException.
		return Integer.parseInt(gtpCommand(GtpCommand.GET_CAPTURES,
				pBlack ? _BLACK : _WHITE));
	}

	List<Point> getStones(boolean pBlack, PreviewGameInfo pGameInfo) {
		List<Point> returnPoint = verteces2Points(gtpCommand(
				GtpCommand.LIST_STONES, pBlack ? _BLACK : _WHITE), pGameInfo);

		return returnPoint;
	}

	/**
	 * The column is the letter's index and the row counts down from the top, so on a 19 board "D4"
	 * becomes (3, 15).
	 */
	private Point vertex2Point(String pVertex, PreviewGameInfo pGameInfo) {
		return pVertex == null ? null : new Point(_POSITION_LETTERS_STR
				.indexOf(pVertex.charAt(0)), pGameInfo._boardSize
				- Integer.parseInt(pVertex.substring(1)));
	}

	/**
	 * Tokens are split on spaces and newlines; tokens that passParse maps to "null" or "ull" are
	 * added as null, and other points are added as fresh copies.
	 */
	List<Point> verteces2Points(String pVerteces, PreviewGameInfo pGameInfo) {

		System.out.println("pVerteces : " + pVerteces);
		List<Point> points = Generics.newArrayList();
		if (pVerteces != null) {
			StringTokenizer st = new StringTokenizer(pVerteces, " \n");

			while (st.hasMoreTokens()) {
				String vertex = st.nextToken();
				if (vertex == null
						|| this.passParse(vertex).equals("null")
						|| this.passParse(vertex).equals("ull")) {
					points.add(null);
				} else {
					points.add(new Point(vertex2Point(vertex, pGameInfo)));
				}
			}
		}

		return points;
	}

	/**
	 * Inverse of vertex2Point: (3, 15) on a 19 board gives 'D' and 19 - 15 = 4, so "D4".
	 */
	public String point2Vertex(Point pPoint, int pBoardSize) {
		return pPoint == null ? null
				: _POSITION_LETTERS_CHARS[pPoint.x]
						+ String.valueOf(pBoardSize - pPoint.y);
	}

	// GTP commands
	public enum GtpCommand {
		/**
		 * Commands ending in a space expect an argument that gtpCommand appends directly; the rest
		 * are sent as they stand.
		 */
		SET_BOARDSIZE("boardsize "), SET_LEVEL("level "), SET_KOMI("komi "), SHOWBOARD(
				"showboard"), PLAY_MOVE("play "), IS_LEGAL("is_legal "), LAST_MOVE(
				"last_move"), GEN_MOVE("genmove "), LIST_STONES("list_stones "), ADD_STONES(
				"add_stone "), REMOVE_STONES("remove_stone "), GET_CAPTURES(
				"captures "), LIST_LEGAL("all_legal "), LIST_FINAL_STATUS(
				"final_status_list "), ESTIMATE_SCORE("estimate_score"), MOVE_HISTORY(
				"move_history"), TRY_MOVE("trymove"), SAVE_SGF("printsgf "), LOAD_SGF(
				"loadsgf "), GET_BOARDSIZE("query_boardsize"), SET_HANDICAP(
				"fixed_handicap "), UNDO("undo "), GG_UNDO("gg-undo "), CLEAR_BOARD(
				"clear_board");

		final String _gtpCommand;

		private GtpCommand(String pCommand) {
			_gtpCommand = pCommand;
		}
	}
}
