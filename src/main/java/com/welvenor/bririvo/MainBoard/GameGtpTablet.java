package com.welvenor.bririvo.MainBoard;

import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.welvenor.bririvo.GameInfo.GameDataInfoClass;
import com.welvenor.bririvo.GameInfo.PlayerListInfoClass;
import com.welvenor.bririvo.GameInfo.ReceiveGameInfo;
import com.welvenor.bririvo.NativeCore.NativeClass;
import com.welvenor.bririvo.R;
import com.welvenor.bririvo.Util.Generics;
import com.welvenor.bririvo.Util.Logging;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * GTP object of the received-game board (tablet). It runs on the "gnuGo" looper thread of
 * MainActivityTablet: the game is rebuilt in GnuGo from the stored move history, moves, undo,
 * saving and scoring go through the engine, and every result for the screen is posted to the
 * activity's mMainHandler.
 */
public class GameGtpTablet {

	/**
	 * Colour names and the pass vertex as they are sent to the engine.
	 */
	final String _BLACK = "black", _WHITE = "white", _PASS = "PASS";
	private final String _DEAD = "dead", _BLACK_TERRITORY = "black_territory", _WHITE_TERRITORY = "white_territory";

	private enum Command {
		INIT_ZOOMBOARD,
		DRAW_ZOOMBOARD,
		PLAY_MOVE,
		NEW_GAME,
		CHANGE_GAME,
		UNDO_MOVE,
		REDO_MOVE,
		SAVE_GAME,
		PLAY_SAVE_GAME,
		SEND_EVENT,
		AUTOSCORE,
		PASSIVITY_SCORE,
		DRAW_GEIGABOARD;

		int _cmd;
	}

	private enum GtpCommand {
		/**
		 * A trailing space marks a command that takes an argument. The others are sent bare.
		 */
		SET_BOARDSIZE	("boardsize "),
		CLEAR_BOARD		("clear_board"),
		SET_LEVEL		("level "),
		SET_KOMI		("komi "),
		SHOWBOARD		("showboard"),
		PLAY_MOVE		("play "),
		LIST_STONES		("list_stones "),
		GET_CAPTURES	("captures "),
		LIST_LEGAL		("all_legal "),
		LIST_FINAL_STATUS("final_status_list "),
		SAVE_SGF		("printsgf "),
		SET_HANDICAP	("fixed_handicap "),
		UNDO			("gg-undo ");

		final String _gtpCommand;

		private GtpCommand(String pCommand) {
			_gtpCommand = pCommand;
		}
	}

	private final Map<Integer, Command> _cmdMessagesMap;
	// 19 column letters with no I, so J is column 8. A letter's index is the x of a point.
	private final String _POSITION_LETTERS_STR = "ABCDEFGHJKLMNOPQRST";
	final char[] _POSITION_LETTERS_CHARS = _POSITION_LETTERS_STR.toCharArray();

	/**
	 * Star points read from showboard on the empty board; the views get copies, because they turn
	 * the points into pixels in place.
	 */
	private final List<Point> mBoardMarkers = Generics.newArrayList();

	final MainActivityTablet mMainActivity;
	private final ZoomBoardViewTablet mZoomBoardView;
	final Handler mMyHandler;
	private final ReceiveGameInfo[] _changeGameInfos = new ReceiveGameInfo[2];

	private final PlayerListInfoClass mPlayerListInfoClass;
	private final GameDataInfoClass mGameDataInfoClass;

	/** The game the last command worked on. */
	private ReceiveGameInfo mReceiveGameInfo;
	/** The received message is shown once, when the board first opens; a later NEW_GAME only replays. */
	private boolean mReceivedMessageShown = false;
	/** Captures the engine lost track of when remove_Stone rebuilt the board. */
	private int mBlackCapturesOffset, mWhiteCapturesOffset;

	GameGtpTablet(MainActivityTablet pMainActivity, ZoomBoardViewTablet pZoomBoardView, Handler pHandler) {

		// Numbers each Command by declaration order and maps it back by Message.what. _cmd lives
		// on the shared enum constants, so every instance assigns the same values.
		_cmdMessagesMap = Generics.newHashMap(Command.values().length);
		int numMessage = 0;
		for (Command message : Command.values()) {
			message._cmd = numMessage++;
			_cmdMessagesMap.put(message._cmd, message);
		}

		mMainActivity = pMainActivity;
		mZoomBoardView = pZoomBoardView;
		mMyHandler = pHandler;

		mPlayerListInfoClass = pMainActivity.mPlayerListInfoClass;
		mGameDataInfoClass = pMainActivity.mGameDataInfoClass;
	}

	/**
	 * Posts to the gnuGo handler, so the command runs later on that thread, never inline.
	 */
	private void executeCommand(int pCommand, Object pArgument) {
		mMyHandler.sendMessage(mMyHandler.obtainMessage(pCommand, pArgument));
	}

	private void executeMainCommand(MainActivityTablet.MainCommand pCommand, int pArg1, int pArg2, Object pObject) {
		mMainActivity.mMainHandler.sendMessage(
				mMainActivity.mMainHandler.obtainMessage(pCommand._cmd, pArg1, pArg2, pObject));
	}

	/// Calls from the activity //////////////////////////////////////////////////////////

	void newGame(ReceiveGameInfo pGameInfo) {
		executeCommand(Command.NEW_GAME._cmd, pGameInfo);
	}

	void changeGame(ReceiveGameInfo pOldGame, ReceiveGameInfo pNewGame) {
		// Each message carries its own copy of the pair, so the handler reads the pair stored
		// at the time of this call.
		_changeGameInfos[0] = pOldGame;
		_changeGameInfos[1] = pNewGame;
		mMyHandler.sendMessage(mMyHandler.obtainMessage(Command.CHANGE_GAME._cmd, _changeGameInfos.clone()));
	}

	void nextMove(ReceiveGameInfo pGameInfo) {
		// The board is locked before the move is queued, so no second stone arrives meanwhile.
		lockBoards(true, 10);
		executeCommand(Command.PLAY_MOVE._cmd, pGameInfo);
	}

	void undoMove(ReceiveGameInfo pGameInfo) {
		executeCommand(Command.UNDO_MOVE._cmd, pGameInfo);
	}

	void redoMove(ReceiveGameInfo pGameInfo) {
		executeCommand(Command.REDO_MOVE._cmd, pGameInfo);
	}

	/** Saves the game and then asks the activity to send its mail. */
	void saveGame(ReceiveGameInfo pGameInfo) {
		executeCommand(Command.SAVE_GAME._cmd, pGameInfo);
	}

	/** Saves the game (진행중 세이브) without a mail. */
	void playSaveGame(ReceiveGameInfo pGameInfo) {
		executeCommand(Command.PLAY_SAVE_GAME._cmd, pGameInfo);
	}

	void sendEvent(ReceiveGameInfo pGameInfo) {
		executeCommand(Command.SEND_EVENT._cmd, pGameInfo);
	}

	void drawZoomBoard(ReceiveGameInfo pGameInfo, boolean pInit) {
		if (pInit) executeCommand(Command.INIT_ZOOMBOARD._cmd, pGameInfo);
		executeCommand(Command.DRAW_ZOOMBOARD._cmd, pGameInfo);
	}

	/** Fills the geiga object with the stones now on the board. */
	void drawGeigaBoard(GeigaInfo pGeigaInfo) {
		executeCommand(Command.DRAW_GEIGABOARD._cmd, pGeigaInfo);
	}

	/** Scores with the dead stones GnuGo finds. Both players must have passed. */
	void autoScore(ReceiveGameInfo pGameInfo) {
		lockBoards(true, 10);
		executeCommand(Command.AUTOSCORE._cmd, pGameInfo);
	}

	/** Scores with the dead stones the player marked (_passivityGeigaMoves). */
	void passivityScore(ReceiveGameInfo pGameInfo) {
		lockBoards(true, 10);
		executeCommand(Command.PASSIVITY_SCORE._cmd, pGameInfo);
	}

	/**
	 * Takes one stone off the board. Stock GnuGo has no remove_stone, so the board is built again
	 * from the stones left on it; the stone counts as a prisoner of the other colour.
	 */
	void remove_Stone(final Point pRemove, final ReceiveGameInfo pGameInfo) {
		mMyHandler.post(new Runnable() {
			@Override
			public void run() {
				removeStone(pRemove, pGameInfo);
			}
		});
	}

	// Autosave game
	void deleteAutoSaveFile() {
		final String autoSavePathFileName = mMainActivity.mAutoSaveGamePathFileName;
		final File autoSaveFile = new File(autoSavePathFileName);
		if (!autoSaveFile.exists()) return;
		// The lock is the path String itself, as in storeAutoSavedGame.
		synchronized (autoSavePathFileName) {
			autoSaveFile.delete();
		}
	}

	/**
	 * A stored pass looks like "null_12" and comes back as "null"; anything else is returned
	 * unchanged.
	 */
	String passParse(String pStr) {
		if (pStr.contains("null") && pStr.split("_")[0].equals("null")) return "null";
		return pStr;
	}

	/// Command handlers //////////////////////////////////////////////////////////////

	void handleMessage(Message pMessage) {
		final Command cmd = _cmdMessagesMap.get(pMessage.what);
		if (cmd == null) return;

		if (cmd == Command.DRAW_GEIGABOARD) {
			final ReceiveGameInfo gameInfo = mReceiveGameInfo;
			if (gameInfo != null)
				((GeigaInfo) pMessage.obj).setStones(getStones(true, gameInfo), getStones(false, gameInfo));
			return;
		}

		// CHANGE_GAME carries the {old, new} array. Every other command carries one game info.
		final ReceiveGameInfo gameInfo = cmd == Command.CHANGE_GAME ?
				((ReceiveGameInfo[]) pMessage.obj)[0] : (ReceiveGameInfo) pMessage.obj;
		// newGame marks the game it replaces invalid; commands still queued for it are dropped,
		// saving excepted.
		if (gameInfo._invalid && cmd != Command.SAVE_GAME && cmd != Command.PLAY_SAVE_GAME) return;
		mReceiveGameInfo = gameInfo;

		switch (cmd) {
		case INIT_ZOOMBOARD:
			initBoards(gameInfo);
			break;
		case DRAW_ZOOMBOARD:
			drawBoards(gameInfo);
			break;
		case NEW_GAME:
			restoreGame(gameInfo);
			break;
		case CHANGE_GAME: {
			// The old game is marked invalid so queued messages still pointing at it are ignored.
			// The new game takes over its history, turn, pass flags and SGF data.
			gameInfo._invalid = true;
			final ReceiveGameInfo newGame = ((ReceiveGameInfo[]) pMessage.obj)[1];
			newGame._moveHistory.addAll(gameInfo._moveHistory);
			newGame._moveHistoryOffset = gameInfo._moveHistoryOffset;
			newGame._playerBlackMoves = gameInfo._playerBlackMoves;
			newGame._playerBlackPassed = gameInfo._playerBlackPassed;
			newGame._playerWhitePassed = gameInfo._playerWhitePassed;
			newGame._sgfComment = gameInfo._sgfComment;
			newGame._sgfFileName = gameInfo._sgfFileName;
			mReceiveGameInfo = newGame;
			setGameRules(newGame);
			drawBoards(newGame);
			enableUndoMenu(newGame);
			break;
		}
		case PLAY_MOVE: {
			final boolean blackMoves = gameInfo._playerBlackMoves;
			final Point move = gameInfo.getLastMove();
			// The other side's stones before the move; those gone afterwards were captured by it.
			final List<Point> capturedStones = move == null ? Generics.<Point>newArrayList() : getStones(!blackMoves, gameInfo);
			if (!gtpPlay(blackMoves, move, gameInfo._boardSize)) {
				// GnuGo refused the point: it leaves the history and the player can choose again.
				gameInfo._moveHistory.removeLast();
				executeMainCommand(MainActivityTablet.MainCommand.SHOW_TOAST, 0, 0,
						mMainActivity.mResources.getString(R.string.SendMainActivity_board_click_msg));
				drawBoards(gameInfo);
				lockBoards(false, 0);
				break;
			}
			gameInfo._playerBlackMoves = !blackMoves;
			if (move != null) capturedStones.removeAll(getStones(!blackMoves, gameInfo));
			mMainActivity.setCapturesMoves(capturedStones);
			moveDone(gameInfo, move, blackMoves);
			break;
		}
		case UNDO_MOVE:
		case REDO_MOVE: {
			final boolean undo = cmd == Command.UNDO_MOVE;
			final List<Point> moveHistory = gameInfo._moveHistory;
			// _moveHistoryOffset counts the moves stepped back from the end. Undo takes back the
			// last current move, redo plays the first stepped-back one again.
			final int offset = gameInfo._moveHistoryOffset + (undo ? 1 : -1);
			final int index = moveHistory.size() - 1 - (undo ? gameInfo._moveHistoryOffset : offset);
			if (offset < 0 || index < 0 || index >= moveHistory.size()) break;
			final Point move = moveHistory.get(index);
			// Undo: the side that made the move is the one not to move now.
			final boolean moverBlack = undo ? !gameInfo._playerBlackMoves : gameInfo._playerBlackMoves;
			if (undo) {
				gtpCommand(GtpCommand.UNDO, "1");
			} else if (!gtpPlay(moverBlack, move, gameInfo._boardSize)) {
				break;
			}
			gameInfo._moveHistoryOffset = offset;
			gameInfo._playerBlackMoves = undo ? moverBlack : !moverBlack;
			// A pass taken back clears that player's passed flag; a pass played again sets it.
			if (move == null) {
				if (moverBlack)
					gameInfo._playerBlackPassed = !undo;
				else
					gameInfo._playerWhitePassed = !undo;
			}
			if (undo) {
				// The move waiting to be sent is gone: play is open again and Send is off.
				mMainActivity._legalMoves = null;
				mMainActivity.setCapturesMoves(Generics.<Point>newArrayList());
				mMainActivity.mBtnClickEnable = false;
				drawBoards(gameInfo);
				enableUndoMenu(gameInfo);
				executeMainCommand(MainActivityTablet.MainCommand.SEND_MAIL_ENABLE, 0, 0, false);
				executeMainCommand(MainActivityTablet.MainCommand.CLICKABLE, 2, 0, mMainActivity.mSendBtn);
				executeMainCommand(MainActivityTablet.MainCommand.SEND_ANIM, 0, 0, false);
				lockBoards(false, 0);
			} else {
				moveDone(gameInfo, move, moverBlack);
			}
			break;
		}
		case SAVE_GAME:
			// Moves stepped back by undo are dropped for good before the game is stored and sent.
			gameInfo.resetMoveHistory();
			gtpCommand(GtpCommand.SAVE_SGF, gameInfo._sgfFileName);
			storeAutoSavedGame(gameInfo);
			executeMainCommand(MainActivityTablet.MainCommand.SEND_MAIL, 0, 0, true);
			break;
		case PLAY_SAVE_GAME:
			gameInfo.resetMoveHistory();
			gtpCommand(GtpCommand.SAVE_SGF, gameInfo._sgfFileName);
			storeAutoSavedGame(gameInfo);
			mGameDataInfoClass.saveDB();
			break;
		case SEND_EVENT: {
			final Point zoomPnt = gameInfo._zoomPoint;
			// The zoom point is used once and then cleared, so later draws keep the current view.
			if (zoomPnt != null) {
				mZoomBoardView._zoomViewPoint = zoomPnt;
				gameInfo._zoomPoint = null;
			}
			drawBoards(gameInfo);
			break;
		}
		case AUTOSCORE:
			// A score is computed only once both players have passed.
			if (gameInfo._playerBlackPassed && gameInfo._playerWhitePassed)
				scoreGame(gameInfo, null);
			break;
		case PASSIVITY_SCORE:
			if (gameInfo._playerBlackPassed && gameInfo._playerWhitePassed)
				scoreGame(gameInfo, gameInfo._passivityGeigaMoves);
			break;
		default:
			break;
		}
	}

	/**
	 * Level, komi and rules. Stock GnuGo has no GTP command for the rules; NativeClass keeps them.
	 */
	private void setGameRules(ReceiveGameInfo pGameInfo) {
		gtpCommand(GtpCommand.SET_LEVEL, String.valueOf(pGameInfo._level));
		gtpCommand(GtpCommand.SET_KOMI, pGameInfo._komi);
		final int chineseRules = pGameInfo._chineseRules ? 1 : 0;
		NativeClass.setRules(chineseRules);
	}

	/**
	 * Builds the game in GnuGo: empty board, rules, handicap stones, then every move of the
	 * stored history ("D4 Q16 null_3 ..."), colours alternating from Black, or from White after
	 * handicap stones. The side to move is whoever follows the last stored move.
	 */
	private void restoreGame(ReceiveGameInfo pGameInfo) {
		final int boardSize = pGameInfo._boardSize;
		gtpCommand(GtpCommand.CLEAR_BOARD, null);
		gtpCommand(GtpCommand.SET_BOARDSIZE, String.valueOf(boardSize));
		storeBoardMarkers();
		setGameRules(pGameInfo);
		mBlackCapturesOffset = mWhiteCapturesOffset = 0;

		pGameInfo._moveHistory.clear();
		pGameInfo._moveHistoryOffset = 0;
		pGameInfo._playerBlackPassed = pGameInfo._playerWhitePassed = false;
		pGameInfo._passivityGeiga = false;
		pGameInfo._playerBlackMoves = true;
		if (pGameInfo._handicap > 0) {
			gtpCommand(GtpCommand.SET_HANDICAP, String.valueOf(pGameInfo._handicap));
			// After fixed handicap stones it is White's turn.
			pGameInfo._playerBlackMoves = false;
		}

		// A history of just "null" is the column's empty value, not a pass.
		final String history = mPlayerListInfoClass.movehistory;
		int trailingPasses = 0;
		if (history != null && !history.trim().equals("null")) {
			final StringTokenizer tokens = new StringTokenizer(history, " \n");
			while (tokens.hasMoreTokens()) {
				final String token = tokens.nextToken();
				// "ull" is a pass whose first letter was cut off as a colour letter.
				final Point move = (passParse(token).equals("null") || token.equals("ull")) ?
						null : vertex2Point(token, boardSize);
				final boolean black = pGameInfo._playerBlackMoves;
				if (!gtpPlay(black, move, boardSize)) continue;
				pGameInfo._moveHistory.add(move);
				pGameInfo._playerBlackMoves = !black;
				trailingPasses = move == null ? trailingPasses + 1 : 0;
			}
		}
		// The last mover passed: with two passes in a row both flags are set.
		if (trailingPasses > 0) {
			if (pGameInfo._playerBlackMoves)
				pGameInfo._playerWhitePassed = true;
			else
				pGameInfo._playerBlackPassed = true;
		}
		if (trailingPasses > 1) {
			pGameInfo._playerBlackPassed = pGameInfo._playerWhitePassed = true;
		}

		mMainActivity._legalMoves = null;
		mMainActivity.mBtnClickEnable = false;
		initBoards(pGameInfo);
		drawBoards(pGameInfo);
		executeMainCommand(MainActivityTablet.MainCommand.SHOW_MOVE, 1, 0, "");
		enableUndoMenu(pGameInfo);

		if (mReceivedMessageShown) {
			// Play goes on, e.g. after a refused count (@CAL_no).
			pGameInfo._myPlayertrue = true;
			lockBoards(false, 0);
		} else {
			mReceivedMessageShown = true;
			showReceivedMessage(pGameInfo, trailingPasses);
		}
	}

	/**
	 * Shows what the opponent's last mail asked for and locks the board unless it is a move to
	 * answer. The popup arguments are the player-list values each dialog tests (geiga mode and
	 * flag, game result, status) for the message received.
	 */
	private void showReceivedMessage(ReceiveGameInfo pGameInfo, int pTrailingPasses) {
		final PlayerListInfoClass playerList = mPlayerListInfoClass;
		final String msgType = playerList.emailmsgtype == null ? "" : playerList.emailmsgtype;
		// Handicap games and games without komi get the handicap title in the popups.
		final int popupType = (pGameInfo._handicap > 0 || Float.parseFloat(pGameInfo._komi) <= 0) ? 1 : 0;
		boolean playable = false;

		if (playerList.issendmsg == 1) {
			// My mail is still going out: the board only shows the game.
			lockBoards(true, 2);
		} else if (playerList.geigamode == 5 && (playerList.gamewin == 1 || playerList.gamewin == 2)) {
			lockBoards(true, 7);
			executeMainCommand(MainActivityTablet.MainCommand.TIME_OVER_END_GAME, 5, 0,
					playerList.gamewin == 2 ? "timeOverWin" : "timeOverDefeat");
		} else if (msgType.equals("@END")) {
			// The opponent resigned: my win (gamewin 2) by resignation (geiga mode 4).
			lockBoards(true, 7);
			executeMainCommand(MainActivityTablet.MainCommand.END_GAME, 2, 4, msgType);
		} else if (playerList.status == 7 && playerList.geigamode == 6
				&& (msgType.equals("@CAL_ok") || msgType.equals("@CAL_request"))
				&& playerList.endgameinfo != null && !playerList.endgameinfo.equals("")) {
			// Counted already, but the last mail has not gone out: the result is shown again.
			lockBoards(true, 4);
			executeMainCommand(MainActivityTablet.MainCommand.END_GAME, 6, 7, msgType);
		} else if (msgType.equals("@REQ")) {
			playable = true;
			executeMainCommand(MainActivityTablet.MainCommand.REQ_OK, popupType, pGameInfo._handicap, msgType);
		} else if (msgType.equals("@CAL_request")) {
			lockBoards(true, 3);
			executeMainCommand(MainActivityTablet.MainCommand.CAL_REQUEST, playerList.geigamode == 6 ? 6 : 1, 1, msgType);
		} else if (msgType.equals("@CAL_ok")) {
			lockBoards(true, 4);
			executeMainCommand(MainActivityTablet.MainCommand.CAL_OK, playerList.geigamode == 6 ? 6 : 3, 1, msgType);
		} else if (msgType.equals("@CAL_no")) {
			lockBoards(true, 5);
			executeMainCommand(MainActivityTablet.MainCommand.CAL_NO, 0, 0, msgType);
		} else if (msgType.equals("@PAS") && pTrailingPasses > 1) {
			// My pass was answered with a pass: the game is counted.
			lockBoards(true, 6);
			executeMainCommand(MainActivityTablet.MainCommand.IS_PASS_FINAL, playerList.geigamode, 1, "get_pass_final");
		} else {
			playable = true;
			if (msgType.equals("@PAS"))
				executeMainCommand(MainActivityTablet.MainCommand.RCV_PASS, 0, 0,
						mMainActivity.mResources.getString(R.string.mainBoard_rcv_pass_toast));
			if ((msgType.equals("@ACK") || msgType.equals("@MOV") || msgType.equals("@PAS"))
					&& playerList.comment != null && !playerList.comment.trim().equals(""))
				executeMainCommand(MainActivityTablet.MainCommand.MSG, popupType, pGameInfo._handicap, msgType);
		}

		pGameInfo._myPlayertrue = playable;
		if (playable) lockBoards(false, 0);
	}

	/**
	 * After a move (or pass) was played: it becomes the move of the mail, and the board waits for
	 * Send or Undo. A pass answering a pass asks whether to count.
	 */
	private void moveDone(ReceiveGameInfo pGameInfo, Point pMove, boolean pMoverBlack) {
		final int moveCount = pGameInfo._moveHistory.size() - pGameInfo._moveHistoryOffset;
		if (pMove == null) mMainActivity.mPassFinalMoveCount = moveCount;
		// The mail carries the colour letter and the vertex, e.g. "BD4", or "null" for a pass.
		mMainActivity.setLegalMoves(pMove == null ? "null" :
				(pMoverBlack ? "B" : "W") + point2Vertex(pMove, pGameInfo._boardSize), moveCount);
		mMainActivity.mBtnClickEnable = true;
		drawBoards(pGameInfo);
		enableUndoMenu(pGameInfo);

		if (pMove == null && pGameInfo._playerBlackPassed && pGameInfo._playerWhitePassed) {
			lockBoards(true, 6);
			executeMainCommand(MainActivityTablet.MainCommand.IS_PASS_FINAL, mPlayerListInfoClass.geigamode, 1, "pass_final");
		} else {
			lockBoards(true, 9);
			executeMainCommand(MainActivityTablet.MainCommand.SEND_MAIL_ENABLE, 0, 0, true);
			executeMainCommand(MainActivityTablet.MainCommand.CLICKABLE, 1, 0, mMainActivity.mSendBtn);
			executeMainCommand(MainActivityTablet.MainCommand.SEND_ANIM, 0, 0, true);
		}
	}

	/**
	 * Counts the game. With pDeadStones null GnuGo decides the dead stones and the territories;
	 * otherwise the given stones are dead and the territories are the empty areas that touch one
	 * colour only. Dead stones are prisoners of the other colour and their points its territory.
	 */
	private void scoreGame(ReceiveGameInfo pGameInfo, List<Point> pDeadStones) {
		executeMainCommand(MainActivityTablet.MainCommand.SHOW_WAIT_PROGRESS, 0, 0,
				mMainActivity.mResources.getString(R.string.waitProgressEstimatingScoreMessage));
		executeMainCommand(MainActivityTablet.MainCommand.SHOW_MOVE, 0, 0, null);

		final List<Point> blackStones = getStones(true, pGameInfo);
		final List<Point> whiteStones = getStones(false, pGameInfo);
		final List<Point> deadStones = pDeadStones == null ?
				verteces2Points(gtpCommand(GtpCommand.LIST_FINAL_STATUS, _DEAD), pGameInfo) : pDeadStones;
		final List<Point> blackDeadStones = Generics.newArrayList();
		final List<Point> whiteDeadStones = Generics.newArrayList();
		for (final Point dead : deadStones) {
			if (blackStones.contains(dead))
				blackDeadStones.add(new Point(dead));
			else if (whiteStones.contains(dead))
				whiteDeadStones.add(new Point(dead));
		}
		blackStones.removeAll(blackDeadStones);
		whiteStones.removeAll(whiteDeadStones);

		final List<Point> blackTerritory, whiteTerritory;
		if (pDeadStones == null) {
			blackTerritory = verteces2Points(gtpCommand(GtpCommand.LIST_FINAL_STATUS, _BLACK_TERRITORY), pGameInfo);
			whiteTerritory = verteces2Points(gtpCommand(GtpCommand.LIST_FINAL_STATUS, _WHITE_TERRITORY), pGameInfo);
		} else {
			blackTerritory = Generics.newArrayList();
			whiteTerritory = Generics.newArrayList();
			findTerritories(pGameInfo._boardSize, blackStones, whiteStones, blackDeadStones, whiteDeadStones,
					blackTerritory, whiteTerritory);
		}

		drawScoreBoards(blackStones, whiteStones, blackDeadStones, whiteDeadStones, blackTerritory, whiteTerritory);

		final int numBlackDead = blackDeadStones.size();
		final int numWhiteDead = whiteDeadStones.size();
		final int blackPoints = blackTerritory.size() + numWhiteDead;
		final int whitePoints = whiteTerritory.size() + numBlackDead;
		if (pGameInfo._chineseRules) {
			// Area counting: the stones left on the board plus the territory.
			mMainActivity.chinaRuleBlackTerritoryCount = blackPoints;
			mMainActivity.chinaRuleWhiteTerritoryCount = whitePoints;
			showCaptures(blackStones.size(), whiteStones.size());
			showScore(blackStones.size() + blackPoints, whiteStones.size() + whitePoints, pGameInfo);
		} else {
			// Territory counting: the activity adds these captures to the territory.
			showCaptures(getCaptures(true) + numWhiteDead, getCaptures(false) + numBlackDead);
			showScore(blackPoints, whitePoints, pGameInfo);
		}
	}

	/**
	 * Empty areas (dead stones' points included) reached only from one colour's living stones.
	 * The territory lists get the empty points; the dead stones' points are counted by the caller.
	 */
	private static void findTerritories(int pBoardSize, List<Point> pBlack, List<Point> pWhite,
			List<Point> pBlackDead, List<Point> pWhiteDead, List<Point> pBlackTerritory, List<Point> pWhiteTerritory) {
		final int[][] board = new int[pBoardSize][pBoardSize]; // 0 empty, 1 black, 2 white, 3 done
		for (Point p : pBlack) board[p.x][p.y] = 1;
		for (Point p : pWhite) board[p.x][p.y] = 2;
		final int[] dx = {1, -1, 0, 0}, dy = {0, 0, 1, -1};
		for (int x = 0; x < pBoardSize; x++) {
			for (int y = 0; y < pBoardSize; y++) {
				if (board[x][y] != 0) continue;
				final List<Point> area = Generics.newArrayList();
				boolean touchesBlack = false, touchesWhite = false;
				area.add(new Point(x, y));
				board[x][y] = 3;
				for (int i = 0; i < area.size(); i++) {
					final Point p = area.get(i);
					for (int d = 0; d < 4; d++) {
						final int nx = p.x + dx[d], ny = p.y + dy[d];
						if (nx < 0 || ny < 0 || nx >= pBoardSize || ny >= pBoardSize) continue;
						if (board[nx][ny] == 1) touchesBlack = true;
						else if (board[nx][ny] == 2) touchesWhite = true;
						else if (board[nx][ny] == 0) {
							board[nx][ny] = 3;
							area.add(new Point(nx, ny));
						}
					}
				}
				if (touchesBlack == touchesWhite) continue; // 공배 (neutral) or no stones at all
				area.removeAll(pBlackDead);
				area.removeAll(pWhiteDead);
				(touchesBlack ? pBlackTerritory : pWhiteTerritory).addAll(area);
			}
		}
	}

	private void removeStone(Point pRemove, ReceiveGameInfo pGameInfo) {
		final List<Point> blackStones = getStones(true, pGameInfo);
		final List<Point> whiteStones = getStones(false, pGameInfo);
		final boolean black = blackStones.contains(pRemove);
		if (!black && !whiteStones.contains(pRemove)) return;
		(black ? blackStones : whiteStones).remove(pRemove);

		// clear_board also zeroes GnuGo's capture counts, so they are kept here.
		mBlackCapturesOffset = getCaptures(true) + (black ? 0 : 1);
		mWhiteCapturesOffset = getCaptures(false) + (black ? 1 : 0);
		gtpCommand(GtpCommand.CLEAR_BOARD, null);
		// The stones of a legal position, played one by one, never capture each other.
		for (Point p : blackStones) gtpPlay(true, p, pGameInfo._boardSize);
		for (Point p : whiteStones) gtpPlay(false, p, pGameInfo._boardSize);
		drawBoards(pGameInfo);
	}

	/// Drawing (the phone GameGtp also draws its main board) //////////////////////////

	void initBoards(ReceiveGameInfo pGameInfo) {
		mZoomBoardView.initBoard(pGameInfo._boardSize);
	}

	/**
	 * Stones, last move, legal points of the side to move and the capture counts.
	 */
	void drawBoards(ReceiveGameInfo pGameInfo) {
		final boolean blackMoves = pGameInfo._playerBlackMoves;
		mZoomBoardView.drawBoard(getStones(true, pGameInfo), getStones(false, pGameInfo),
				pGameInfo._moveHistory, pGameInfo._moveHistoryOffset, !blackMoves);
		mZoomBoardView.setLegalMoves(playerIsMachine(pGameInfo) ? null :
				verteces2Points(gtpCommand(GtpCommand.LIST_LEGAL, blackMoves ? _BLACK : _WHITE), pGameInfo));
		showCaptures(getCaptures(true), getCaptures(false));
	}

	/**
	 * The views turn the points into pixels in place, so each gets its own copies.
	 */
	void drawScoreBoards(List<Point> pBlackStones, List<Point> pWhiteStones, List<Point> pBlackDead, List<Point> pWhiteDead,
			List<Point> pBlackTerritory, List<Point> pWhiteTerritory) {
		final ZoomBoardViewTablet zBoardView = mZoomBoardView;
		zBoardView.drawBoard(copyOf(pBlackStones), copyOf(pWhiteStones), null, 0, false);
		zBoardView.drawDeadStones(copyOf(pBlackDead), copyOf(pWhiteDead));
		zBoardView.drawTerritory(copyOf(pBlackTerritory), copyOf(pWhiteTerritory), false);
		// Dead stones are painted as territory of the other colour.
		zBoardView.drawTerritory(copyOf(pWhiteDead), copyOf(pBlackDead), false);
		zBoardView.drawBoard2Surface();
	}

	void lockBoards(boolean pLock, int pHint) {
		mZoomBoardView.lockScreen(pLock, pHint);
	}

	static List<Point> copyOf(List<Point> pPoints) {
		final List<Point> points = Generics.newArrayList();
		for (Point p : pPoints) points.add(new Point(p));
		return points;
	}

	List<Point> getZoomBoardMarkers() {
		return copyOf(mBoardMarkers);
	}

	/**
	 * '+' marks in the showboard reply of the empty board. y starts at -2, so the reply's first
	 * newline and the letter header are skipped and the top row is row 0. Only '.' and '+' move x.
	 */
	private void storeBoardMarkers() {
		final List<Point> markers = mBoardMarkers;
		markers.clear();
		final String board = gtpCommand(GtpCommand.SHOWBOARD, null);
		for (int idx = 0, x = 0, y = -2; idx < board.length(); idx++) {
			switch (board.charAt(idx)) {
			case '\n':
				x = 0;
				++y;
				break;
			case '+':
				markers.add(new Point(x, y));
				// a marker also occupies a board column
			case '.':
				++x;
				break;
			default:
				break;
			}
		}
	}

	/// Posts to the activity ///////////////////////////////////////////////////////////

	private void showCaptures(int pBlack, int pWhite) {
		executeMainCommand(MainActivityTablet.MainCommand.SHOW_CAPTURES, pBlack, pWhite, null);
	}

	private void showScore(int pBlackTerritory, int pWhiteTerritory, Object pStatus) {
		executeMainCommand(MainActivityTablet.MainCommand.SHOW_SCORE, pBlackTerritory, pWhiteTerritory, pStatus);
	}

	private void enableUndoMenu(ReceiveGameInfo pGameInfo) {
		executeMainCommand(MainActivityTablet.MainCommand.ENABLE_UNDO_MENU, 0, 0, pGameInfo);
	}

	/// Autosave ////////////////////////////////////////////////////////////////////////

	private void storeAutoSavedGame(ReceiveGameInfo pGameInfo) {
		final String fileNamePath = mMainActivity.mAutoSaveGamePathFileName;
		synchronized (fileNamePath) {
			gtpCommand(GtpCommand.SAVE_SGF, fileNamePath);
		}
		mPlayerListInfoClass.movecount = pGameInfo._moveHistory.size();

		final Point lastMove = pGameInfo.getLastMove();
		mGameDataInfoClass.pPlayerBlackMovesAutoSaveKey = pGameInfo._playerBlackMoves ? 1 : 0;
		// A pass is stored as the text "null".
		mGameDataInfoClass.pLastMoveAutoSaveKey = lastMove == null ? "null" : point2Vertex(lastMove, pGameInfo._boardSize);
		mGameDataInfoClass.pBlackCapturesAutoSaveKey = getCaptures(true);
		mGameDataInfoClass.pWhiteCapturesAutoSaveKey = getCaptures(false);
		mGameDataInfoClass.pSgfCommentAutoSaveKey = pGameInfo._sgfComment;
		mGameDataInfoClass.pSgfFileNameAutoSaveKey = pGameInfo._sgfFileName;
	}

	/// GTP ///////////////////////////////////////////////////////////////////////////

	/**
	 * Builds "<command><argument>" and returns the reply without its leading "= " and the "\n\n"
	 * ending. A null, empty or '?' (failure) reply becomes "", so callers never get null.
	 */
	private static String gtpCommand(GtpCommand pCommand, String pArgument) {
		final String s = pArgument == null ? pCommand._gtpCommand : pCommand._gtpCommand + pArgument;
		String reply = NativeClass.playGTP(s);
		if (reply != null)
			reply = reply.replaceFirst("= ", "").replace("\n\n", "");
		if (Logging.isEnabledFor("EmailGo", Log.DEBUG))
			Logging.log("EmailGo", Log.DEBUG, "command: '" + s + "' reply: '" + reply + "'");
		if (reply == null || reply.length() == 0 || reply.charAt(0) == '?')
			reply = "";
		return reply;
	}

	/**
	 * Plays a stone or, for a null point, a pass. The engine's success reply is empty, so only a
	 * reply starting with '?' (an illegal move) gives false.
	 */
	private boolean gtpPlay(boolean pBlack, Point pMove, int pBoardSize) {
		final String s = GtpCommand.PLAY_MOVE._gtpCommand + (pBlack ? _BLACK : _WHITE) + " "
				+ (pMove == null ? _PASS : point2Vertex(pMove, pBoardSize));
		final String reply = NativeClass.playGTP(s);
		if (Logging.isEnabledFor("EmailGo", Log.DEBUG))
			Logging.log("EmailGo", Log.DEBUG, "command: '" + s + "' reply: '" + reply + "'");
		return reply != null && !reply.startsWith("?");
	}

	/**
	 * Adds the captures kept over a board rebuild to the engine's count for that colour.
	 */
	private int getCaptures(boolean pBlack) {
		final String captures = gtpCommand(GtpCommand.GET_CAPTURES, pBlack ? _BLACK : _WHITE);
		return (captures.length() == 0 ? 0 : Integer.parseInt(captures.trim()))
				+ (pBlack ? mBlackCapturesOffset : mWhiteCapturesOffset);
	}

	/**
	 * list_stones replies with vertices separated by spaces or newlines.
	 */
	List<Point> getStones(boolean pBlack, ReceiveGameInfo pGameInfo) {
		return verteces2Points(gtpCommand(GtpCommand.LIST_STONES, pBlack ? _BLACK : _WHITE), pGameInfo);
	}

	/**
	 * The inverse of point2Vertex, with y = 0 at the top row. Example on 19: "D16" gives (3, 3).
	 */
	private Point vertex2Point(String pVertex, int pBoardSize) {
		return new Point(_POSITION_LETTERS_STR.indexOf(Character.toUpperCase(pVertex.charAt(0))),
				pBoardSize - Integer.parseInt(pVertex.substring(1)));
	}

	private List<Point> verteces2Points(String pVerteces, ReceiveGameInfo pGameInfo) {
		final List<Point> points = Generics.newArrayList();
		final StringTokenizer verteces = new StringTokenizer(pVerteces, " \n");
		while (verteces.hasMoreTokens())
			points.add(vertex2Point(verteces.nextToken(), pGameInfo._boardSize));
		return points;
	}

	/**
	 * Example on 19: (3, 3) gives "D16". x must be 0 to 18 to index the letters.
	 */
	String point2Vertex(Point pPoint, int pBoardSize) {
		return pPoint == null ? null :
			(_POSITION_LETTERS_CHARS[pPoint.x] + String.valueOf(pBoardSize - pPoint.y));
	}

	/**
	 * True when the player to move is not human. A null game gives false.
	 */
	boolean playerIsMachine(ReceiveGameInfo pGameInfo) {
		if (pGameInfo == null) return false;
		final boolean blackMoves = pGameInfo._playerBlackMoves;
		return blackMoves && !pGameInfo._playerBlackHuman || !blackMoves && !pGameInfo._playerWhiteHuman;
	}
}
