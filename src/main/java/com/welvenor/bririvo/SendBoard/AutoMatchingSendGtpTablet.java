/*
 * Drives a Go engine through text commands for the send-board screen and passes the results to the
 * UI. Callers post a Command number with a SendGameInfo to the supplied Handler. handleMessage
 * maps the number back to a Command and sends GTP strings through gtpCommand. It then updates the
 * zoom board view directly and the main activity through messages on its mMainHandler. The last
 * SendGameInfo handled is kept in mSendGameInfo, and a game flagged _invalid ignores every command
 * except save and load. Stones, legal moves and markers are read back from engine replies and
 * converted with vertex2Point and point2Vertex, and autosave state is written into the shared
 * GameDataInfoClass.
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

public class AutoMatchingSendGtpTablet {

	/**
	 * Color and pass words used in GTP arguments; _BLACK is also compared with the color text that
	 * a loadsgf reply returns.
	 */
	private final String _BLACK = "black", _WHITE = "white", _PASS = "PASS";
	/**
	 * Message kinds handled by handleMessage. The constructor sets each constant's _cmd to its
	 * message number in declaration order, so DRAW_ZOOMBOARD is 0 and SEND_EVENT is 10.
	 */
	private enum Command {
		DRAW_ZOOMBOARD,
		INIT_ZOOMBOARD,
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
		 * Set by the constructor, not by the enum itself; it is 0 until an instance is built, and
		 * every later construction writes the same values again.
		 */
		int _cmd;
	}
	/**
	 * Engine command words. A trailing space marks a command that takes an argument, which
	 * gtpCommand appends directly, so SET_KOMI with 6.5 becomes komi 6.5.
	 */
	private enum GtpCommand {

		SET_BOARDSIZE	("boardsize "),
		SET_LEVEL		("level "),
		SET_KOMI		("komi "),
                SHOWBOARD ("showboard"), 
		PLAY_MOVE		("play "),
		PLAY_MOVE_WHITE	("genmove_white "),
		GEN_MOVE		("genmove "),
		LIST_STONES		("list_stones "),
		ADD_STONES		("add_stone "),
		REMOVE_STONES	("remove_stone "),
		GET_CAPTURES	("captures "),
		LIST_LEGAL		("all_legal "),
		LIST_FINAL_STATUS("final_status_list "),
		ESTIMATE_SCORE	("estimate_score"),
		MOVE_HISTORY	("move_history"),
		SAVE_SGF		("printsgf "),
		LOAD_SGF		("loadsgf "),
		GET_BOARDSIZE	("query_boardsize"),
		SET_HANDICAP	("fixed_handicap "),
		UNDO			("gg-undo ");
		
		final String _gtpCommand;
		
		private GtpCommand(String pCommand) {
			_gtpCommand = pCommand;
		}
	}
	
	/**
	 * Reverse lookup from a Message.what value to its Command, filled by the constructor.
	 */
	private final Map<Integer,Command> _cmdMessagesMap;
	private final String _POSITION_LETTERS_STR, _ESTIMIATED_SCORE_PATTERN, _SGF_VALUE_PATTERN_STRING, _SGF_COMMENT_PATTERN_STRING,
	_SGF_COLOR_2_PLAY_PATTERN_STRING, _SGF_COLOR_2_PLAY_WHITE, _SGF_COLOR_2_PLAY_BLACK, _SGF_TMP_FILE_SUFFIX, 
	_ESTIMATED_SCORE_BLACK_WINS_LETTER;
	/**
	 * Array form of _POSITION_LETTERS_STR, indexed by column in point2Vertex; it has 19 letters
	 * and no I, so column 8 is J.
	 */
	final char[] _POSITION_LETTERS_CHARS;
	
	/**
	 * Compiled on first use by readSgfComment and shared by all instances.
	 */
	static Pattern mSgfCommentPattern;
	/**
	 * Marker points parsed from the engine's board text; both lists are rebuilt from showboard
	 * replies whenever the board size is set.
	 */
	private final List<Point> mZoomBoardMarkers, mMainBoardMarkers;
	
	public PlayerListInfoClass mPlayerListInfoClass;
	public GameDataInfoClass mGameDataInfoClass;
	/**
	 * Becomes true after the first PLAY_MOVE is handled and is never reset here; several
	 * DRAW_ZOOMBOARD branches build the send list only once it is true.
	 */
	private boolean isAddMove;
        /**
         * Capture counts read back from an autosave; getCaptures adds them to the engine's own
         * count so the totals carry over a reload.
         */
        private int mWhiteAutoRestoredCaptures, mBlackAutoRestoredCaptures;
	
	private final AutoMatchingSendMainActivityTablet mSendBoardSettingActivity;
	private AutoMatchingSendZoomBoardViewTablet mSendZoomBoardView;
	private final Handler mMyHandler;
	private SendGameInfo mSendGameInfo;
        /**
         * Two-slot array reused by every changeGame call: slot 0 holds the old game and slot 1 the
         * new one.
         */
        private final SendGameInfo[] _changeGameInfos;
        private Context mContext;
	
	AutoMatchingSendGtpTablet(AutoMatchingSendMainActivityTablet pMainActivity, AutoMatchingSendZoomBoardViewTablet pzBoard, Handler pHandler) {
		
		_cmdMessagesMap = Generics.newHashMap(Command.values().length);
		
		// Numbers the commands 0, 1, 2 and so on in declaration order and records each in the map;
		// handleMessage depends on this having run before any message arrives.
		int numMessage = 0;
		for (Command message : Command.values()) {
			message._cmd = numMessage++;
			_cmdMessagesMap.put(message._cmd, message);
		}
		
		_POSITION_LETTERS_STR = "ABCDEFGHJKLMNOPQRST";
		_ESTIMIATED_SCORE_PATTERN = "^(B|W)(.[0-9]+\\.[0-9]+)";
		_SGF_VALUE_PATTERN_STRING = "\\[([^]]+)\\]";
		_SGF_COMMENT_PATTERN_STRING = "C";
		_SGF_COLOR_2_PLAY_PATTERN_STRING = "PL";
		_SGF_COLOR_2_PLAY_WHITE = "W";
		_SGF_COLOR_2_PLAY_BLACK = "B";
		_SGF_TMP_FILE_SUFFIX = "_tmp";
		_ESTIMATED_SCORE_BLACK_WINS_LETTER = "B";
		_POSITION_LETTERS_CHARS = _POSITION_LETTERS_STR.toCharArray();
		
		mZoomBoardMarkers = Generics.newArrayList();
		mMainBoardMarkers = Generics.newArrayList();
		
		isAddMove = false;
		_changeGameInfos = new SendGameInfo[2];
		
		mSendBoardSettingActivity = pMainActivity;
                mContext = pMainActivity;
		mSendZoomBoardView = pzBoard;
		
		mMyHandler = pHandler;
		
		mPlayerListInfoClass = mSendBoardSettingActivity.mPlayerListInfoClass;
		mGameDataInfoClass = mSendBoardSettingActivity.mGameDataInfoClass;
		
	}	
	
	/**
	 * Posts to the handler passed in; the command runs later in handleMessage, not during this
	 * call.
	 */
	private void executeCommand(int pCommand, SendGameInfo pArgument) {
		mMyHandler.sendMessage(mMyHandler.obtainMessage(pCommand, pArgument));
	}
	
	/**
	 * Posts to the main activity's handler, whose MainCommand numbers are separate from Command
	 * numbers.
	 */
	private void executeMainCommand(int pCommand, int pArg1, int pArg2, Object pObject) {
		mSendBoardSettingActivity.mMainHandler.sendMessage(
				mSendBoardSettingActivity.mMainHandler.obtainMessage(pCommand, pArg1, pArg2, pObject));
	}
	
	/**
	 * Both messages go to the same handler in this order, so with pInit the board is initialised
	 * before it is drawn.
	 */
	void drawSendZoomBoard(SendGameInfo pGameInfo, boolean pInit) {
		if(pInit) executeCommand(Command.INIT_ZOOMBOARD._cmd, pGameInfo);
		executeCommand(Command.DRAW_ZOOMBOARD._cmd, pGameInfo);
	}
	void SendAnim(boolean pIsVisible) {
		executeMainCommand(AutoMatchingSendMainActivityTablet.MainCommand.SEND_ANIM._cmd, 0, 0, pIsVisible);
	}
	void newGame(SendGameInfo pGameInfo) {
		executeCommand(Command.NEW_GAME._cmd, pGameInfo);
	}
	private void SendMail(boolean pEnable) {
		executeMainCommand(AutoMatchingSendMainActivityTablet.MainCommand.SEND_MAIL._cmd, 0, 0, pEnable);
	}
	
	/**
	 * Callers must let one CHANGE_GAME message be handled before sending the next, because the
	 * message holds the shared array and not its own copy of the two games.
	 */
	void changeGame(SendGameInfo pOldGame, SendGameInfo pNewGame) {
		SendGameInfo[] changeGameInfos = _changeGameInfos;
		changeGameInfos[0] = pOldGame;
		changeGameInfos[1] = pNewGame;
		mMyHandler.sendMessage(mMyHandler.obtainMessage(Command.CHANGE_GAME._cmd, changeGameInfos));
	}
	/**
	 * Locks the zoom board before posting; PLAY_MOVE later calls lockScreen again with 3.
	 */
	void nextMove(SendGameInfo pGameInfo) {
		if(mSendZoomBoardView != null) mSendZoomBoardView.lockScreen(true, 1);
		executeCommand(Command.PLAY_MOVE._cmd, pGameInfo);
	}
	void hideWaitProgress() {
		executeCommand(Command.HIDE_WAIT_PROGRESS._cmd, null);
	}
	void undoMove(SendGameInfo pGameInfo) {
		executeCommand(Command.UNDO_MOVE._cmd, pGameInfo);
	}
	void redoMove(SendGameInfo pGameInfo) {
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
	 * arg1 carries the color, 1 for black and 0 for white, and obj carries the move text.
	 */
	private void showMove(boolean pBlack, String pMove) {
		executeMainCommand(AutoMatchingSendMainActivityTablet.MainCommand.SHOW_MOVE._cmd,
				pBlack ? 1 : 0, 0, pMove);
	}
	
	private void enableUndoMenu(SendGameInfo pGameInfo) {
		executeMainCommand(AutoMatchingSendMainActivityTablet.MainCommand.ENABLE_UNDO_MENU._cmd, 0, 0, pGameInfo);
	}
	
	List<Point> getZoomBoardMarkers() {
		return mZoomBoardMarkers;
	}
	List<Point> getMainboardMarkers() {
		return mMainBoardMarkers;
	}
	/**
	 * Rebuilds the markers from a fresh showboard reply. y starts at -2, so the first two line
	 * breaks in the reply bring it to 0. x resets at each break and grows for each '.' or '+',
	 * while row labels, spaces and other characters are skipped. Example: a row text " 19 . . + ."
	 * after two breaks records Point(2, 0).
	 */
	private void storeZoomBoardMarkers() {
		List<Point> markers = mZoomBoardMarkers;
		markers.clear();
		
		String board = gtpCommand(GtpCommand.SHOWBOARD, null);
		if (board != null) {
			final int boardLength = board.length();
			for (int idx = 0, x = 0, y = -2; idx < boardLength; idx++) {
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
	}
	/**
	 * Same parsing as storeZoomBoardMarkers, filling mMainBoardMarkers from its own showboard
	 * call.
	 */
	private void storeMainBoardMarkers() {
		List<Point> markers = mMainBoardMarkers;
		markers.clear();
		
		String board = gtpCommand(GtpCommand.SHOWBOARD, null);
		if (board != null) {
			final int boardLength = board.length();
			for (int idx = 0, x = 0, y = -2; idx < boardLength; idx++) {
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
	}
	/**
	 * Builds the command text, passes it to NativeClass.playGTP and normalises the reply. It
	 * removes the first "= " (the GTP success prefix) and every pair of newlines, and turns a
	 * null, empty or '?'-prefixed (GTP failure) reply into the empty string. Example: the reply "=
	 * 19" followed by two newlines yields 19, so callers see a failure only as an empty string.
	 */
	private static String gtpCommand(GtpCommand pCommand, String pArgument) {

		String cmd 		= pCommand._gtpCommand, s;
		if (pArgument == null)
			s =	cmd;
		else
			s =	cmd + pArgument;
		System.out.println("send Command : "+cmd);
		String reply 	= NativeClass.playGTP(s);
		System.out.println("reply : "+reply);
		if (reply != null)
			reply = reply.replaceFirst("= ", "").replace("\n\n", "");
		// Logs the full command and the cleaned reply only when the EmailGo tag is enabled at
		// DEBUG level.
		if (Logging.isEnabledFor("EmailGo", Log.DEBUG))
			Logging.log("EmailGo", Log.DEBUG, "command: '" + s + "' reply: '" + reply +"'");

		if (reply == null || reply.length() == 0 || reply.charAt(0) == '?') 
			reply = "";
                       
		return reply;
	}
        
        	
	/**
	 * HIDE_WAIT_PROGRESS needs no game and returns at once. CHANGE_GAME carries the two-game array
	 * and every other command carries a single SendGameInfo, which is stored in mSendGameInfo
	 * before the _invalid check.
	 */
	final void handleMessage(Message pMessage) {
		final Command cmd = _cmdMessagesMap.get(pMessage.what);
		if (cmd == null) return;

		if (cmd == Command.HIDE_WAIT_PROGRESS) {
			mSendBoardSettingActivity.hideWaitProgress();
			return;
		}
		
		final SendGameInfo pGameInfo = cmd == Command.CHANGE_GAME ?
				((SendGameInfo[]) pMessage.obj)[0] : (SendGameInfo) pMessage.obj;
		mSendGameInfo = pGameInfo;
				
		// A game marked invalid still accepts SAVE_GAME and LOAD_GAME, so it can be saved or
		// replaced by loading; every other command is dropped here.
		if (pGameInfo._invalid &&
				cmd != Command.SAVE_GAME &&
				cmd != Command.LOAD_GAME) return;
		final AutoMatchingSendZoomBoardViewTablet zBoardView = mSendZoomBoardView;
		
		switch (cmd) {
		case INIT_ZOOMBOARD:
			zBoardView.initBoard(pGameInfo._boardSize);
			break;
		// Sends the game's last recorded move for the side to move, or PASS when getLastMove
		// returns null. It then flips the turn, redraws, and enables the send button and
		// animation.
		case PLAY_MOVE:
			final boolean blackMoves = pGameInfo._playerBlackMoves;	
			
			final String color = blackMoves ? _BLACK : _WHITE;
			final Point move = pGameInfo.getLastMove();
			
			gtpCommand(GtpCommand.PLAY_MOVE, color + " " +
					(move == null ? _PASS : point2Vertex(move, pGameInfo._boardSize)));
		
			// For an invalid game the turn is not flipped and nothing is redrawn.
			if (pGameInfo._invalid) break;
			isAddMove = true;
			pGameInfo._playerBlackMoves = !blackMoves;
			
			drawSendZoomBoard(pGameInfo, false);
			
			enableUndoMenu(pGameInfo);
			
			zBoardView.lockScreen(true, 3);
                        mSendBoardSettingActivity.mSendBtn.setClickable(true);
                        mSendBoardSettingActivity._isActivate_sendBtn = true;
                        SendAnim(true);
		
			break;
		// Draws both colors' stones as listed by the engine; the last drawBoard argument is true
		// when white is to move.
		case DRAW_ZOOMBOARD:
			final boolean man = pGameInfo._playerBlackMoves;
			zBoardView.drawBoard(getStones(true, pGameInfo),
					getStones(false, pGameInfo),
					pGameInfo._moveHistory,
					pGameInfo._moveHistoryOffset,
					!man);
                       
			// The remaining steps run only when a human is to move. The legal moves for that side
			// come from the engine, and sendMoves gets one color letter plus vertex per stone,
			// chosen by handicap, komi and the player's own color.
			if (!playerIsMachine(pGameInfo)) {
				zBoardView.setLegalMoves(verteces2Points(gtpCommand(GtpCommand.LIST_LEGAL, man ? _BLACK : _WHITE), pGameInfo));
                                List<String> sendMoves = Generics.newArrayList();
                                List<Point> getBlackList = getStones(true, pGameInfo);
                                List<Point> getWhiteList = getStones(false, pGameInfo);
			
				// With a handicap, a nonzero _handicap_playerBlackMoves sends both colors once a
				// move has been added, and zero sends black stones only and enables sending at
				// once.
				if(pGameInfo._handicap > 0){
					if(pGameInfo._handicap_playerBlackMoves != 0){
						
                                                if(isAddMove){
                                                        sendBlackAndWhiteMovesHandicapChangeCode(getBlackList, getWhiteList, sendMoves, _ESTIMATED_SCORE_BLACK_WINS_LETTER);
							
						}
					}
					else{
						sendMovesHandicapChangeCode(getBlackList, sendMoves, _ESTIMATED_SCORE_BLACK_WINS_LETTER);
                                                mSendBoardSettingActivity.mSendBtn.setClickable(true);
                                                SendAnim(true);
                                                mSendBoardSettingActivity._isActivate_sendBtn = true;
					}
				}
				else if(pGameInfo._handicap <= 0 && pGameInfo._komi.equals("0.0")){
					if(pGameInfo._handicap_playerBlackMoves != 0){
						sendBlackAndWhiteMovesHandicapChangeCode(getBlackList, getWhiteList, sendMoves, _ESTIMATED_SCORE_BLACK_WINS_LETTER);
                                                mSendBoardSettingActivity.mSendBtn.setClickable(true);
                                                SendAnim(true);
                                                mSendBoardSettingActivity._isActivate_sendBtn = true;
					}
					else{
						if(isAddMove) sendMovesHandicapChangeCode(getBlackList, sendMoves, _ESTIMATED_SCORE_BLACK_WINS_LETTER);
					
					}
				}
				else{
					// Any other komi: the list alternates colors, starting with B for the black
					// player and W for the white one, and only the black side waits for a move to
					// be added.
					if(pGameInfo._myPlayerBlackMoveColor){							//내가 흑인경우 
						if(isAddMove) sendMovesChangeCode(getBlackList, sendMoves, _ESTIMATED_SCORE_BLACK_WINS_LETTER);
					}
					else{															//내가 백인경우
						getWhiteList = getStones(false, pGameInfo);
						sendMovesChangeCode(getWhiteList, sendMoves, "W");
						mSendBoardSettingActivity.setLegalMoves(sendMoves);
                                                mSendBoardSettingActivity.mSendBtn.setClickable(true);
                                                SendAnim(true);
                                                mSendBoardSettingActivity._isActivate_sendBtn = true;
					}
				} 
				mSendBoardSettingActivity.setLegalMoves(sendMoves);
			}
			
			break;
		// The board size must be set before the markers are stored, because both marker lists
		// parse the engine's board at its current size.
		case NEW_GAME:
			gtpCommand(GtpCommand.SET_BOARDSIZE, String.valueOf(pGameInfo._boardSize));
			storeZoomBoardMarkers(); storeMainBoardMarkers();
                        
			// Screen lock and send-button state depend on CHOICE_GAME_TYPE. For type 2 they also
			// depend on the handicap and _handicap_playerBlackMoves, and for type 1 on the
			// player's own color.
			if(mSendBoardSettingActivity.CHOICE_GAME_TYPE == 0){
				
				zBoardView.lockScreen(true, 0);
			}
			else if(mSendBoardSettingActivity.CHOICE_GAME_TYPE == 2){
				// A handicap places fixed stones and gives the first turn to white.
				if(pGameInfo._handicap > 0){
					gtpCommand(GtpCommand.SET_HANDICAP, String.valueOf(pGameInfo._handicap));
                                        pGameInfo._playerBlackMoves = false;
					if(pGameInfo._handicap_playerBlackMoves != 1){
						zBoardView.lockScreen(true, 1);
                                                mSendBoardSettingActivity.mSendBtn.setClickable(true);
                                                SendAnim(true);
					}
					else{
						zBoardView.lockScreen(false, 0);
						mSendBoardSettingActivity.mSendBtn.setClickable(false);
						SendAnim(false);
					}
				}
				else{
					if(pGameInfo._handicap_playerBlackMoves != 1){
						zBoardView.lockScreen(false, 0);
						mSendBoardSettingActivity.mSendBtn.setClickable(false);
						SendAnim(false);
					}
					else{
						zBoardView.lockScreen(true, 4);
                                                mSendBoardSettingActivity.mSendBtn.setClickable(true);
                                                SendAnim(true);
					}
				}
			}
			else if(mSendBoardSettingActivity.CHOICE_GAME_TYPE == 1){
				if(pGameInfo._myPlayerBlackMoveColor){						//내가 흑인경우
					mSendZoomBoardView.lockScreen(false, 0);
					enableUndoMenu(pGameInfo);
				}
				else if(!pGameInfo._myPlayerBlackMoveColor){				//내가 백인경우
					zBoardView.lockScreen(true, 2);
					enableUndoMenu(pGameInfo);
				}		
			}
                        
			final int mIntentInt_id = mSendBoardSettingActivity.mIntentInt_id;
			
			// _komi must be numeric text here, because Float.valueOf throws NumberFormatException
			// otherwise.
			mGameDataInfoClass.pKomiAutoSaveKey = pGameInfo._komi;
			mGameDataInfoClass.pKomiKey = Float.valueOf(pGameInfo._komi);
			mGameDataInfoClass.pHandicapKey = pGameInfo._handicap;
			
			// Applies level, komi and rules, then initialises and draws the board.
			reStartGame(pGameInfo, true);
			
			break;
		// Marks the old game invalid so its queued messages are dropped. It then moves the old
		// game's history and turn state into the new game, saves the player settings and redraws
		// without initialising.
		case CHANGE_GAME:
			pGameInfo._invalid = true;
			final SendGameInfo newGame = ((SendGameInfo[]) pMessage.obj)[1];
			
			// addAll appends, so the new game's history must start empty to end up equal to the
			// old one.
			newGame._moveHistory.addAll(pGameInfo._moveHistory);
			newGame._moveHistoryOffset = pGameInfo._moveHistoryOffset;
			newGame._playerBlackMoves = pGameInfo._playerBlackMoves;
			newGame._playerBlackPassed = pGameInfo._playerBlackPassed;
			newGame._playerWhitePassed = pGameInfo._playerWhitePassed;
			newGame._sgfComment = pGameInfo._sgfComment;
			newGame._sgfFileName = pGameInfo._sgfFileName;
			
			storeAutoSavePlayerStatus(newGame);
			
			showMove(newGame._playerBlackMoves, "");
                        
			reStartGame(newGame, false);
			
			break;
		// UNDO_MOVE falls through to share the redo path; undo records which of the two ran.
		case UNDO_MOVE:
			System.out.println("Call Undo in GameGtp ");
		case REDO_MOVE:
			final boolean undo = cmd == Command.UNDO_MOVE;
			
			// _moveHistoryOffset counts moves stepped back from the end of the history. Undo adds
			// 1, redo subtracts 1; an undo reads size - offset, a redo size - offset - 1. Example: 5 moves at offset
			// 0, then undo gives offset 1 and reads index 4, the last move.
			int numUndos = 1;
			// The turn flips first, so playerBlackMoves names the side to move after the step; a
			// redo therefore replays the opposite color, the side that made that move.
			pGameInfo._playerBlackMoves = !pGameInfo._playerBlackMoves;
			
			final boolean playerBlackMoves = pGameInfo._playerBlackMoves;
			// undo [count] or redo [count]
			final List<Point> moveHistory = pGameInfo._moveHistory;
                        int numHistoryStones = moveHistory.size();
                        Point undoPoint;
                        // If the offset runs past either end of the history, get throws, the game
                        // is marked invalid and the undo menu gets null. Handling then stops with
                        // the offset already changed.
                        try{
                            pGameInfo._moveHistoryOffset += (undo ? 1 : -1) * numUndos;
                            undoPoint = moveHistory.get(numHistoryStones
				- pGameInfo._moveHistoryOffset - (undo ? 0 : 1));
                            
                        }catch (IndexOutOfBoundsException moveError) {
                            pGameInfo._invalid = true;
                            enableUndoMenu(null);
                            break;
                        }
			// A null history entry is a pass; stepping over it clears the passed flag of the side
			// now to move.
			if(undoPoint == null){
                            if(playerBlackMoves)
                                pGameInfo._playerBlackPassed = false;
                            else
                                pGameInfo._playerWhitePassed = false;
                        }
                       
			if(undo) // an undo is sent to the engine as gg-undo
				gtpCommand(GtpCommand.UNDO, Integer.toString(numUndos));
			else // a redo plays the move again on the engine
				gtpCommand(GtpCommand.PLAY_MOVE, (playerBlackMoves ? _WHITE : _BLACK) + " " +
						(undoPoint == null ? _PASS : point2Vertex(undoPoint, pGameInfo._boardSize)));
			
			// After either step the board is redrawn and unlocked, and the send button and
			// animation are switched off.
			drawSendZoomBoard(pGameInfo, false);
			
			zBoardView.lockScreen(false, 0);
			
			enableUndoMenu(pGameInfo);
			mSendBoardSettingActivity.mSendBtn.setClickable(false);
			SendAnim(false);
			
			break;
		// Writes the SGF to the game's own file, then to the autosave path along with copies of
		// the state, then asks the main activity to send mail.
		case SAVE_GAME:
			final String fileNamePath = pGameInfo._sgfFileName;
			gtpCommand(GtpCommand.SAVE_SGF, fileNamePath);
			storeAutoSavedGame(pGameInfo);
			sendEmail();
			break;
		case LOAD_GAME:
			// On failure the user sees the load-failed message and no redraw happens.
			final boolean loadSucc = loadSavedGame(pGameInfo, false);
			if (!loadSucc) {
				mSendBoardSettingActivity.showMessage(mSendBoardSettingActivity
						.mResources.getString(R.string.loadGameFailedAlertMessage));
				break;
			}
			// readSgfComment stores the comment in _sgfComment; its return value is not used here.
			readSgfComment(pGameInfo);
			
			// Clears the move display for both colors.
			showMove(true, "");
			showMove(false, "");
			reStartGame(pGameInfo, true);
			
			// falls through to SEND_EVENT
		case SEND_EVENT:
			// When LOAD_GAME falls through, this is the same object as pGameInfo. A pending zoom
			// point is applied to the view once and then cleared, so later draws leave the view
			// where it is.
			final SendGameInfo sendGameInfo = (SendGameInfo) pMessage.obj;
			final Point zoomPnt = sendGameInfo._zoomPoint;
                        if(zoomPnt != null){
                            zBoardView._zoomViewPoint = zoomPnt;
                            sendGameInfo._zoomPoint = null;
                        }
			drawSendZoomBoard(sendGameInfo, false);

			break;
		default: break;
		}
        	
	}
	
	/**
	 * Sets level and komi through GTP and the rules through NativeClass.setRules, with 1 for
	 * Chinese and 0 otherwise, then draws; pInit also initialises the board first.
	 */
	private void reStartGame(SendGameInfo pGameInfo, boolean pInit) {
		gtpCommand(GtpCommand.SET_LEVEL, String.valueOf(pGameInfo._level) );
		
		gtpCommand(GtpCommand.SET_KOMI, pGameInfo._komi);
                final int chineseRules = pGameInfo._chineseRules ? 1 : 0;
		NativeClass.setRules(chineseRules);

		if (Logging.isEnabledFor("EmailGo", Log.DEBUG))
			Logging.log("EmailGo", Log.DEBUG, "command: " + "'chineseRules': " + chineseRules);
	
		drawSendZoomBoard(pGameInfo, pInit);
	}

        void sendEmail(){
            SendMail(true);
        } 
	
	// Autosave game
	void deleteAutoSaveFile() {
		
		final String autoSavePathFileName = mSendBoardSettingActivity.mAutoSaveGamePathFileName;
		final File autoSaveFile = new File(autoSavePathFileName);
		if (!autoSaveFile.exists()) return;
		
		synchronized (autoSavePathFileName) {

			autoSaveFile.delete();
			
		}
	}
	
	// Autosave game
	private boolean loadSavedGame(SendGameInfo pGameInfo, boolean pAutoSaved) {
			
		String fileNamePath;
		if(pAutoSaved){
			final String path = mSendBoardSettingActivity.mAutoSaveGamePathFileName;

			fileNamePath = path;
		}
		else{
			fileNamePath = pGameInfo._sgfFileName;
		}
			
			File saveFile = new File(fileNamePath);
			if (!saveFile.exists()) {
				return false;
			}
			
			String color = gtpCommand(GtpCommand.LOAD_SGF, fileNamePath);
			
			if ("".equals(color)) return false;
			
			// Under GTP, boardsize leaves the position unspecified, so the file is loaded a second
			// time afterwards to restore it.
			final String boardSizeStr = gtpCommand(GtpCommand.GET_BOARDSIZE, null);
			// parseInt throws NumberFormatException if the engine gives no numeric size.
			pGameInfo._boardSize = Integer.parseInt(boardSizeStr);
			gtpCommand(GtpCommand.SET_BOARDSIZE, boardSizeStr);
			storeZoomBoardMarkers(); storeMainBoardMarkers();
			
			gtpCommand(GtpCommand.LOAD_SGF, fileNamePath);
			
			if (!pAutoSaved) {
				pGameInfo._playerBlackMoves =
					_BLACK.equals(color);
				
				return true;
			}
			
			final int mIntentInt_id = mSendBoardSettingActivity.mIntentInt_id;
			pGameInfo._playerBlackMoves =
				mGameDataInfoClass.pPlayerBlackMovesAutoSaveKey == 1;
			
			pGameInfo._playerBlackHuman = mGameDataInfoClass.pPlayerBlackHumanKey == 1;
			
			pGameInfo._playerWhiteHuman = mGameDataInfoClass.pPlayerWhiteHumanKey == 1;
			
			pGameInfo._komi = String.valueOf(mGameDataInfoClass.pKomiKey);
			pGameInfo._chineseRules = mGameDataInfoClass.pChineseRulesKey == 1;
			pGameInfo._level = mGameDataInfoClass.pLevelKey;
			
			pGameInfo._sgfComment = mGameDataInfoClass.pSgfCommentAutoSaveKey;
			pGameInfo._sgfFileName = mGameDataInfoClass.pSgfFileNameAutoSaveKey;
			
			final String lastMove = mGameDataInfoClass.pLastMoveAutoSaveKey;
		
			// A null lastMove adds null to the history, which marks a pass and sets the passed
			// flag of the side not to move. Example: a saved D4 on 19 lines adds Point(3, 15).
			pGameInfo._moveHistory.add(vertex2Point(lastMove, pGameInfo));
			if (lastMove == null)
				if (pGameInfo._playerBlackMoves) {
					pGameInfo._playerWhitePassed = true;
				} else {
					pGameInfo._playerBlackPassed = true;
				}
			
			mBlackAutoRestoredCaptures =
				mGameDataInfoClass.pBlackCapturesAutoSaveKey;
			mWhiteAutoRestoredCaptures =
				mGameDataInfoClass.pWhiteCapturesAutoSaveKey;
			
			// The last move is shown for the side that made it, which is the side not now to move.
			showMove(true, pGameInfo._playerBlackMoves ? "" : lastMove);
			showMove(false, pGameInfo._playerBlackMoves ? lastMove : "");
			
			return true;
		
	}
	
	// Autosave game
	private void storeAutoSavedGame(SendGameInfo pGameInfo) {

		String fileNamePath = mSendBoardSettingActivity.mAutoSaveGamePathFileName;
		
		synchronized (fileNamePath) {

			gtpCommand(GtpCommand.SAVE_SGF, fileNamePath);
		
		}
	
		final int mIntentInt_id = mSendBoardSettingActivity.mIntentInt_id;
		
		mPlayerListInfoClass.movecount = pGameInfo._moveHistory.size();
		
		mGameDataInfoClass.pPlayerBlackMovesAutoSaveKey =
			pGameInfo._playerBlackMoves ? 1 : 0;
		
		mGameDataInfoClass.pLastMoveAutoSaveKey = pGameInfo.getLastMove() == null ?
				"null" : point2Vertex(pGameInfo.getLastMove(), pGameInfo._boardSize);
		
		// getCaptures includes any counts restored from an earlier autosave.
		mGameDataInfoClass.pBlackCapturesAutoSaveKey = getCaptures(true);
		mGameDataInfoClass.pWhiteCapturesAutoSaveKey = getCaptures(false);
		
		mGameDataInfoClass.pSgfCommentAutoSaveKey = pGameInfo._sgfComment;
		mGameDataInfoClass.pSgfFileNameAutoSaveKey = pGameInfo._sgfFileName;
	}
	
	// Autosave game
	private void storeAutoSavePlayerStatus(SendGameInfo pGameInfo) {
		
		mGameDataInfoClass.pPlayerBlackHumanAutoSaveKey = pGameInfo._playerBlackHuman ? 1 : 0;
		
		mGameDataInfoClass.pPlayerWhiteHumanAutoSaveKey = pGameInfo._playerWhiteHuman ? 1 : 0;
		
		mGameDataInfoClass.pKomiAutoSaveKey = pGameInfo._komi;
		mGameDataInfoClass.pChineseRulesAutoSaveKey = pGameInfo._chineseRules ? 1 : 0;
		mGameDataInfoClass.pLevelAutoSaveKey = pGameInfo._level;
	}
	
	// Reads the first SGF comment (C[...]) of the game file
	private String readSgfComment(SendGameInfo pGameInfo) {
		BufferedReader bR = null;
		
		try {
			Pattern p = mSgfCommentPattern;
			if (p == null)
				p = mSgfCommentPattern = Pattern.compile(_SGF_COMMENT_PATTERN_STRING + _SGF_VALUE_PATTERN_STRING);
			Matcher m;
			
			final String fileNamePath = pGameInfo._sgfFileName;
			bR = new BufferedReader(new FileReader(new File(fileNamePath)));
			
			String line;
			
			while ((line = bR.readLine()) != null) {
				m = p.matcher(line);
				if (m.find())
					return pGameInfo._sgfComment = m.group(1);
			}
		} catch (Exception e) {
			// unreadable file: no comment
		} finally {
			if (bR != null)
				try {
					bR.close();
				} catch (Exception e2) {
					// ignored
				}
		}
		return null;
	}
	
	/**
	 * Asks the engine for all stones of one color and converts the vertex list; an empty or failed
	 * reply gives an empty list.
	 */
	List<Point> getStones(boolean blackStones, SendGameInfo pGameInfo) {
			
		List<Point> returnPoint =
				verteces2Points(gtpCommand(GtpCommand.LIST_STONES, blackStones ? _BLACK : _WHITE), pGameInfo);
		
		return returnPoint;
	}

	/**
	 * Runs only when color is B: it appends one B-prefixed vertex per black point, then one
	 * W-prefixed vertex per white point, and any other color leaves setList unchanged. Vertices
	 * are built for 19 lines whatever the game's size, so Point(3, 15) becomes BD4.
	 */
	void sendBlackAndWhiteMovesHandicapChangeCode(List<Point> blackPoints, List<Point> whitesPoints, List<String> setList, final String color){
		boolean move_Flag = false;
		String boardSizeStr = "19";
		final int boardSize = Integer.parseInt(boardSizeStr);
		if(color.equals(_ESTIMATED_SCORE_BLACK_WINS_LETTER)){
			for(Point p:blackPoints){
				
				String getmove = "B"+point2Vertex(p, boardSize);
				setList.add(getmove);	
			}
			move_Flag = true;
		}
		if(move_Flag){
			for(Point p:whitesPoints){
				String getmove = "W"+point2Vertex(p, boardSize);
				setList.add(getmove);
			}
		}
		
	}
	
	/**
	 * Appends B plus the vertex for each point on a 19-line board when color is B; otherwise it
	 * appends nothing.
	 */
	void sendMovesHandicapChangeCode(List<Point> points, List<String> setList, final String color){
		String boardSizeStr = "19";
		final int boardSize = Integer.parseInt(boardSizeStr);
		if(color.equals(_ESTIMATED_SCORE_BLACK_WINS_LETTER)){
			for(Point p:points){
				String getmove = "B"+point2Vertex(p, boardSize);
				setList.add(getmove);
			}
		}
		
	}
	
	
	/**
	 * Labels the points by their position in the list, alternating colors: with B, even indexes
	 * get B and odd ones W, and with any other color, even indexes get W and odd ones B. Example
	 * with B on 19 lines: Point(3, 15) and Point(15, 3) give BD4 and WQ16.
	 */
	void sendMovesChangeCode(List<Point> points, List<String> setList, final String color){
		String blackOrWhite;
		int c_num = 0;
		String boardSizeStr = "19";
		final int boardSize = Integer.parseInt(boardSizeStr);
		for(Point p:points){
			blackOrWhite = "B";
			if(color.equals(_ESTIMATED_SCORE_BLACK_WINS_LETTER)){
				if(c_num % 2 == 0){
					String getmove = blackOrWhite+point2Vertex(p, boardSize);
					setList.add(getmove);
				}
				else{
					blackOrWhite = "W";
					String getmove = blackOrWhite+point2Vertex(p, boardSize);
					setList.add(getmove);
				}
				
			}
			else{
				if(c_num % 2 == 0){
					blackOrWhite = "W";
					String getmove = blackOrWhite+point2Vertex(p, boardSize);
					setList.add(getmove);
				}
				else{
					String getmove = blackOrWhite+point2Vertex(p, boardSize);
					setList.add(getmove);
				}
			}
			c_num++;
		}
	}
	
	/**
	 * Sends add_stone for the side to move, with the vertex or PASS; when the machine plays that
	 * side, only the color word is sent.
	 */
	void add_Stone(Point pAdd, SendGameInfo pGameInfo) {
		final boolean blackMoves = pGameInfo._playerBlackMoves;
		boolean engineMoves = playerIsMachine(pGameInfo);
		final String color = blackMoves ? _BLACK : _WHITE;
		Point move = pAdd;
		gtpCommand(GtpCommand.ADD_STONES, color + (engineMoves ? "" : " " +
				(move == null ? _PASS : point2Vertex(move, pGameInfo._boardSize))));
				
	}

	/**
	 * Follows the same argument rules as add_Stone, using remove_stone.
	 */
	void remove_Stone(Point pRemove, SendGameInfo pGameInfo) {
                final boolean blackMoves = pGameInfo._playerBlackMoves;
		boolean engineMoves = playerIsMachine(pGameInfo);
		final String color = blackMoves ? _BLACK : _WHITE;
		Point move = pRemove;
		gtpCommand(GtpCommand.REMOVE_STONES, color + (engineMoves ? "" : " " +
				(move == null ? _PASS : point2Vertex(move, pGameInfo._boardSize))));
	}
        
        /**
         * Adds the restored autosave count to the engine's captures reply; parseInt needs the
         * reply to be numeric.
         */
        private int getCaptures(boolean blackStones) {
		String captures = gtpCommand(GtpCommand.GET_CAPTURES, blackStones ? _BLACK : _WHITE);
		final int moreCaptures = Integer.parseInt(captures);
		final int ret = moreCaptures + (blackStones ? mBlackAutoRestoredCaptures :
				mWhiteAutoRestoredCaptures);
		return ret;
	}
	
        
	/**
	 * Maps the column letter to its index in _POSITION_LETTERS_STR and the row to board size minus
	 * the row number, so row 1 is the bottom line. Example: D4 on 19 lines gives Point(3, 15);
	 * null gives null.
	 */
	private Point vertex2Point(String pVertex, SendGameInfo pGameInfo) {
		return pVertex == null ? null : new Point(
				_POSITION_LETTERS_STR.indexOf(pVertex.charAt(0)),
				pGameInfo._boardSize - Integer.parseInt(pVertex.substring(1)));
		 
	}
	/**
	 * Splits on spaces and newlines and converts each vertex; null or empty input gives an empty
	 * list.
	 */
	private List<Point> verteces2Points(String pVerteces, SendGameInfo pGameInfo) {
            System.out.println("pVerteces : "+pVerteces);
		List<Point> points = Generics.newArrayList();
		
		if (pVerteces != null) {
			StringTokenizer verteces = new StringTokenizer(pVerteces, " \n");
			while (verteces.hasMoreTokens())
				points.add(new Point(vertex2Point(verteces.nextToken(), pGameInfo)));
		}
		
		return points;
	}
	/**
	 * Inverse of vertex2Point: Point(15, 3) on 19 lines gives Q16. x must be below 19, the number
	 * of letters.
	 */
	String point2Vertex(Point pPoint, int pBoardSize) {
		return pPoint == null ? null :
			(_POSITION_LETTERS_CHARS[pPoint.x] + String.valueOf(pBoardSize - pPoint.y));
	}
	
	/**
	 * True when the side to move is not marked human; a null game counts as human.
	 */
	boolean playerIsMachine(SendGameInfo pGameInfo) {
                boolean isMachine = false;
		if (pGameInfo != null) {
			final boolean blackMoves = pGameInfo._playerBlackMoves;
			isMachine = blackMoves && !pGameInfo._playerBlackHuman ||
					!blackMoves && !pGameInfo._playerWhiteHuman;
		}
                
		return isMachine;
	}
	
}
