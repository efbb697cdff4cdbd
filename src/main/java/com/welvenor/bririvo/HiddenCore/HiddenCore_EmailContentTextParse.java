/*
 * Turns the tokens of an incoming mail message for a Go game played by email into writes on the
 * local player-list tables through DBOpenHelper. The tokens cover a game request, acknowledgement,
 * move, pass, scoring or dead-stone exchange, game end, decline and chat text. The constructor
 * keeps the tokens, the bare sender address and the game index, and sentAndreceivedDate stores the
 * mail times that the handlers later write. The handlers find the game row by index, address and
 * the start time in _START_MAIL_TIME, which startSetDB_STM fills from the tokens, and several of
 * them refuse rows whose status is 5. Move-bearing messages are checked against the saved board
 * through the native GTP engine in overlapRCVMove. After a successful write, most handlers reopen
 * the helper and upload the row to the server, and the chat handler also merges the text into a
 * semicolon-separated file on external storage.
 */
package com.welvenor.bririvo.HiddenCore;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Point;
import android.os.Environment;
import android.text.TextUtils;

import com.welvenor.bririvo.DataBase.DBOpenHelper;
import com.welvenor.bririvo.HttpServerCore.HttpResultXMLParse;
import com.welvenor.bririvo.HttpServerCore.HttpServerConnectJson;
import com.welvenor.bririvo.HttpServerCore.HttpServerConnectMain;
import com.welvenor.bririvo.NativeCore.NativeClass;
import com.welvenor.bririvo.R;
import com.welvenor.bririvo.BririVo;
import com.welvenor.bririvo.Util.Generics;
import com.welvenor.bririvo.Util.Logging;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

public class HiddenCore_EmailContentTextParse
{

	private final String _BLACK = "black";
	private final String _WHITE = "white";
	/**
	 * Nineteen column letters with no 'I', so indexOf on a vertex's first letter gives its
	 * zero-based x on a 19x19 board, e.g. 'J' is 8.
	 */
	private final String _POSITION_LETTERS_STR = "ABCDEFGHJKLMNOPQRST";

	private Cursor mCursor;
	/**
	 * Matches a score string that starts with B or W, then any single character, then a decimal
	 * number.
	 */
	private final String _ESTIMIATED_SCORE_PATTERN =  "^(B|W)(.[0-9]+\\.[0-9]+)";
	/**
	 * Captures the text between one pair of square brackets, with no ']' inside.
	 */
	private final String _SGF_VALUE_PATTERN_STRING = "\\[([^]]+)\\]";
	private final String _SGF_COMMENT_PATTERN_STRING = "C";
	private final String _SGF_COLOR_2_PLAY_PATTERN_STRING = "PL";
	private final String _SGF_COLOR_2_PLAY_WHITE = "W";
	private final String _SGF_COLOR_2_PLAY_BLACK = "B";
	private final String _SGF_TMP_FILE_SUFFIX = "_tmp";
	private final String _ESTIMATED_SCORE_BLACK_WINS_LETTER="B";

	// Host DB values
	private int _ID;

	// Mobile DB Player_List Values
	private String _MY_GAME_TYPE_AHE = "AHE";
	/**
	 * Game-type tags written into the game_type column: REQ inserts and updates rows as AHE, while
	 * DEN and ACK write PNE.
	 */
	private String _MY_GAME_TYPE_PNE = "PNE";
	/**
	 * Stays empty unless the constructor's subName contains AHE or PNE, and every index-based
	 * lookup then runs with that empty index.
	 */
	private String _AGAME_INDEX = "";
	private String _BYNAME = "";
	private String _LEVEL = "";
	private String _PROF = "";
	private String _COUNTRY = "";
	private int _REQUEST_GAME_STATUS = 0;
	private String _KOMI = "";
	private int _HANDICAP = 0;
	private int _SCORE_RULES = 0;
	/**
	 * Public start-of-game time. It is the key that every handler's row lookup matches, and a
	 * handler only writes when the row's start_mail_time equals it.
	 */
	public String _START_MAIL_TIME = "";
	private String _RCV_MAIL_TIME = "";
	private String _SND_MAIL_TIME = "";
	private String _REMAIN_TIME = "";
	/**
	 * Only read in this class. REQ compares it with REQ_COA_MASTER_MATCH_CHOICE to decide how the
	 * request game status is derived.
	 */
	public int _GAME_STATUS = 0;
	private int _MOVE_COUNT = 0;
	private int _STATUS = 0;
	private int _FAVOITE_CHECK = 0;
	private int _MATCH_TYPE = 0;
	private String _MY_STONE_COLOR = "";
	private String _STONE_COLOR = "";
	private String _MOVE_STONE = "";
	private String _LAST_MOVE_AUTOSAVE_KEY = "";
	private String _PLAYER_EMAIL = "";
	private String _EMAIL_MSG_TYPE = "";
	private int _IS_SEND_MAIL = 0;
	private String _MOVE_HISTORY = "";
	private String _ENDGAME__MOVE_HISTORY = "";
	private int _START_PASS_KEY = 0;
	private int _IS_GAIGA = 0;
	private int _GAIGA_MODE = 0;
	private int _GAIGA_TYPE = 0;
	private String _DEADS_TONE_LIST = "";
	private String _COMMENT = "";
	private int _IS_NEW_OPEN_GAME = 0;
	private int _INVALID_END_GAME = 0;
	private int _GAME_WIN = 0;
	private String _END_GAME_TIME = "";
	private String _END_GAME_INFO = "";
	private int _IS_END_GAME_SEVER_TOTALGAME_COUNT_UPDATE = 0;
	private int _IS_END_GAME_SEVER_WINGAME_COUNT_UPDATE = 0;
	/**
	 * Public device id passed as the first column on insert and full update. The caller sets it
	 * because nothing here assigns it.
	 */
	public String _DEVICE_ID = "";
	public int _IS_ON_PUSH = 0;
	private int _VERSION_UPDATE = 0;

	// Activity Reqeust Choice ID
	private final int REQ_AUTOMATCH_CHOICE = 1;
	/**
	 * Request choice codes. Of these, only the value 2 (master) is compared in this class.
	 */
	private final int REQ_COA_MASTER_MATCH_CHOICE = 2;
	private final int REQ_COA_SEMI_MATCH_CHOICE = 3;
	private final int REQ_COA_PRO_HIDDEN_MATCH_CHOICE = 4;
	private final int REQ_COA_PRO_MATCH_CHOICE = 5;

	/**
	 * Match-type codes stored in match_type. REQ also tests _MATCH_TYPE == 1 directly, so _JUB
	 * must stay 1 for those branches to agree.
	 */
	int _JUB = 1;
	int _MAB = 0;

	/**
	 * Message body split into tokens. Index 0 is always the message type, and the layout of the
	 * rest differs per handler as noted on each one.
	 */
	String[] mMsgToken;
	String mReplyTo = "";
	private DBOpenHelper mDBOpenHelper;
	/**
	 * Set to true by overlapRCVMove whenever it rejects a move as already on the board or
	 * repeated. Nothing here resets it except the setter.
	 */
	private boolean mIsOverlapMsg = false;

	private Context mContext;

	/**
	 * Retry counter for uploadGamePlayerList. It is never reset, so across this object's lifetime
	 * at most one failed upload is retried.
	 */
	int connectCount=0;
	
	String m_agameIndex;

	/**
	 * Reduces replyTo to the address between angle brackets, so "Name <addr>" becomes "addr", and
	 * creates one helper that each handler opens and closes around its own work.
	 */
	public HiddenCore_EmailContentTextParse(String[] msgToken, String subName, String replyTo, Context context) throws Exception
	{
		m_agameIndex = subName;
		mMsgToken = msgToken;
		mReplyTo = textAbstract(replyTo, "<", ">").trim();
		mContext = context;

		// The game index is taken only when subName names one of the two game types; any other
		// subName leaves _AGAME_INDEX empty.
		if (m_agameIndex.contains("AHE"))
		{
			_MY_GAME_TYPE_PNE = _MY_GAME_TYPE_PNE.trim();
			_AGAME_INDEX = m_agameIndex.trim();
		}
		else if (m_agameIndex.contains("PNE"))
		{
			_MY_GAME_TYPE_AHE = _MY_GAME_TYPE_AHE.trim();
			_AGAME_INDEX = m_agameIndex.trim();
		}

		mDBOpenHelper = new DBOpenHelper(mContext);
	}//end Constructor

	public boolean getIsOverlapMsg()
	{
		return mIsOverlapMsg;
	}

	public void setIsOverlapMsg(boolean pIsOverlapMsg)
	{
		mIsOverlapMsg = pIsOverlapMsg;
	}
	
	/**
	 * Must be called before a handler, since the handlers write these two fields into the
	 * send_time and receive_time columns as they stand.
	 */
	public void sentAndreceivedDate(String pSentDate,String pReceivedDate) throws Exception
	{
		// 보낸 날짜, 받은 날짜(현재 시간)
		_SND_MAIL_TIME = pSentDate;
		_RCV_MAIL_TIME = pReceivedDate;
		System.out.println("_SND_MAIL_TIME : " + _SND_MAIL_TIME + "\n_RCV_MAIL_TIME : " + _RCV_MAIL_TIME);
	}

	public String startSetDB_STM(String subMsgType) throws Exception
	{
		//startSetDB_STM 디비 열기
		mDBOpenHelper.open();
		
		String replyTo = mReplyTo;
		
		mCursor = null;

		// Looks up rows by game index and sender address only. The start-time check below tells a
		// replayed request apart from a new game with the same opponent.
		mCursor = mDBOpenHelper.getMatchAGameIndex_Email(_AGAME_INDEX, replyTo);

		System.out.println("REQ Cursor Count : " + mCursor.getCount());

		// 받은 메시지의 형식
		_EMAIL_MSG_TYPE = mMsgToken[0].trim();
		_START_MAIL_TIME = mMsgToken[1].trim() + " " + mMsgToken[2].trim();
		_PLAYER_EMAIL = replyTo;

		if (mCursor.getCount() <= 0 && subMsgType.equals("@REQ"))
		{
			mDBOpenHelper.insertColumnPlayerList(_DEVICE_ID,
					_MY_GAME_TYPE_AHE, _AGAME_INDEX, _BYNAME, _LEVEL, _PROF, _COUNTRY,
					_REQUEST_GAME_STATUS, _START_MAIL_TIME,_RCV_MAIL_TIME,_SND_MAIL_TIME, _REMAIN_TIME,
					_GAME_STATUS, _MOVE_COUNT, _STATUS, _FAVOITE_CHECK, _MATCH_TYPE,
					_MY_STONE_COLOR, _STONE_COLOR, _MOVE_STONE, _PLAYER_EMAIL,
					_EMAIL_MSG_TYPE, _IS_SEND_MAIL, _MOVE_HISTORY,
					_ENDGAME__MOVE_HISTORY, _START_PASS_KEY, _IS_GAIGA, _GAIGA_MODE,
					_GAIGA_TYPE, _DEADS_TONE_LIST, _COMMENT, _IS_NEW_OPEN_GAME,
					_INVALID_END_GAME, _GAME_WIN, _END_GAME_TIME, _END_GAME_INFO,
					_IS_END_GAME_SEVER_TOTALGAME_COUNT_UPDATE, _IS_END_GAME_SEVER_WINGAME_COUNT_UPDATE,
					_IS_ON_PUSH, _VERSION_UPDATE);
			// The companion game-data and send-mail rows start with placeholder values. REQ later
			// overwrites them by row id through updateAllColumnPlayerListGameData and
			// updateAllColumnPlayerSendMailMSG.
			mDBOpenHelper.insertColumnPlayerListGameData
			(0, 0, "", 0, 1, 1, 1, 0, 0, 0, "", 1, 1, "", 0, 0, "", "");

			mDBOpenHelper.insertColumnPlayerSendMailMSG("", "", "", "", "", "", 0, "", 0, 0, "", "", 0);
		}
		else if (mCursor.getCount() > 0 && subMsgType.equals("@REQ"))
		{
			// An equal start time means this request was already stored, so nothing is inserted
			// and the existing row is kept.
			if (mCursor.getString(mCursor.getColumnIndex("start_mail_time")).equals(_START_MAIL_TIME))
			{
				System.out.println("현재 진행중인 게임 입니다. 중복검사 됨") ;
			}
			else if(!mCursor.getString(mCursor.getColumnIndex("start_mail_time")).equals(_START_MAIL_TIME))
			{
				mDBOpenHelper.insertColumnPlayerList(_DEVICE_ID,
						_MY_GAME_TYPE_AHE, _AGAME_INDEX, _BYNAME, _LEVEL, _PROF, _COUNTRY,
						_REQUEST_GAME_STATUS, _START_MAIL_TIME, _RCV_MAIL_TIME,_SND_MAIL_TIME,_REMAIN_TIME,
						_GAME_STATUS, _MOVE_COUNT, _STATUS, _FAVOITE_CHECK, _MATCH_TYPE,
						_MY_STONE_COLOR, _STONE_COLOR, _MOVE_STONE, _PLAYER_EMAIL,
						_EMAIL_MSG_TYPE, _IS_SEND_MAIL, _MOVE_HISTORY,
						_ENDGAME__MOVE_HISTORY, _START_PASS_KEY, _IS_GAIGA, _GAIGA_MODE,
						_GAIGA_TYPE, _DEADS_TONE_LIST, _COMMENT, _IS_NEW_OPEN_GAME,
						_INVALID_END_GAME, _GAME_WIN, _END_GAME_TIME, _END_GAME_INFO,
						_IS_END_GAME_SEVER_TOTALGAME_COUNT_UPDATE, _IS_END_GAME_SEVER_WINGAME_COUNT_UPDATE,
						_IS_ON_PUSH, _VERSION_UPDATE);
				
				mDBOpenHelper.insertColumnPlayerListGameData
				(0, 0, "", 0, 1, 1, 1, 0, 0, 0, "", 1, 1, "", 0, 0, "", "");
				
				mDBOpenHelper.insertColumnPlayerSendMailMSG("", "", "", "", "", "", 0, "", 0, 0, "", "", 0);
			}
		}
		else
		{
			System.out.println("같은 메시지를 두번 이상 읽어드림 : 중복검사") ;
		}

		mCursor.close();
		mDBOpenHelper.close();
		
		return _START_MAIL_TIME;
	}

	/**
	 * Fills the row STM created from a request message, where token 1 is by-name, 2 is level, 3 is
	 * prof, 4 is country, 5 is komi, 6 is handicap, 7 is rules and the last token is the first
	 * move or "null". It then derives colours, match type, first move, move count and request
	 * status. It writes only when the row exists, the move passes overlapRCVMove, the start time
	 * matches and the status is not 5. Otherwise it returns false.
	 */
	public boolean startSetDB_REQ() throws Exception
	{
		// REQ DB 불러오기를위한 DB
		boolean result = false;
		mDBOpenHelper.open();
		
		String oldMoveHistory = "";

		String replyTo = mReplyTo;
		// Row 1 of the my-data table holds this device's own profile. Its my_prof decides the
		// request status for master-choice games below.
		Cursor myCursor = mDBOpenHelper.getColumnMyData((long) 1);
		String coaMyProf = myCursor.getString(myCursor.getColumnIndex("my_prof"));
		myCursor.close();

		mCursor = null;

		mCursor = mDBOpenHelper.getMatchAGameIndex_Email_StartTime_DeviceId(
				_AGAME_INDEX, replyTo, _START_MAIL_TIME);

		System.out.println("REQ Cursor Count : " + mCursor.getCount());

		// A stored literal "null" history counts as no history.
		if (mCursor.getString(mCursor.getColumnIndex("move_history")).equals("null"))
		{
			oldMoveHistory = "";
		}
		else
		{
			oldMoveHistory = mCursor.getString(mCursor.getColumnIndex("move_history"));
		}

		_ID = mCursor.getInt(mCursor.getColumnIndex("_id"));
		ArrayList<String> strParse = new ArrayList<String>();

		// 받은 메시지의 형식, 상대방 byname, 상대방 level, 상대방 prof, 상대방 country, 초기 komi 값, 초기 상대 흑돌 점수, 초기 룰 값, 최초 수

		_EMAIL_MSG_TYPE = mMsgToken[0].trim();
		_BYNAME = mMsgToken[1].trim();
		_LEVEL = mMsgToken[2].trim();
		_PROF = mMsgToken[3].trim();
		_COUNTRY = mMsgToken[4].trim();
		_KOMI = mMsgToken[5].trim();
		// Integer.parseInt throws NumberFormatException on a non-numeric handicap or rules token,
		// and the exception leaves this method with the helper still open.
		_HANDICAP = Integer.parseInt(mMsgToken[6]);
		_SCORE_RULES = Integer.parseInt(mMsgToken[7]);

		String moveStr = mMsgToken[mMsgToken.length - 1];
    
		if (!moveStr.equals("null"))
		{
			strParse.add(mMsgToken[mMsgToken.length - 1]);

			// 색 받아오기
			if (strParse.get(strParse.size() - 1).charAt(0) == 'B')
			{
				_STONE_COLOR = "Black";
				_MY_STONE_COLOR = "White";
			}
			else
			{
				_STONE_COLOR = "White";
				_MY_STONE_COLOR = "Black";
			}

			_STATUS = 2;
			_IS_SEND_MAIL = 0;

			System.out.println("@REQ Msg Length : " + mMsgToken.length);

			// Any handicap makes the match type _JUB. Without handicap the type depends on the
			// komi text: only the exact string "0.0" gives _JUB, so "0" or "6.5" give _MAB.
			if (_HANDICAP > 0)
			{
				_MATCH_TYPE = _JUB;
			}
			else
			{
				_MATCH_TYPE = _KOMI.equals("0.0") ? _JUB : _MAB;
			}

			int i = 0;
			// @REQ 메시지 약속 mMsgToken[8] = ‘ ‘, 조립식 바둑 뒷수(수순표기) mMsgToken[9] = 수
			String jubMove = null;
			// When match type is 1, joins the tokens from index 8 onward, each without its first
			// character, into a space-separated string.
			for (String str : mMsgToken)
			{
				if (_MATCH_TYPE == 1 && i == 8)
				{
					jubMove = str.substring(1) + " ";
				}

				if (_MATCH_TYPE == 1 && i >= 9)
				{
					jubMove = jubMove + str.substring(1) + " ";
				}
				i++;
			}

			// Move choice, three cases: _JUB with opponent White and a komi or handicap keeps the
			// last token as the move with count 1. _JUB with opponent White, komi "0.0" and no
			// handicap records no move. Otherwise, for example opponent Black with handicap 2, the
			// move is cleared and the count is 0, while _MAB keeps the move with count 1.
			if ((_MATCH_TYPE == 1) && _STONE_COLOR.equals("White") && !(_KOMI.equals("0.0") && _HANDICAP == 0))
			{
				_MOVE_STONE = mMsgToken[mMsgToken.length - 1];
				_MOVE_COUNT = 1;
			}
			else if (_MATCH_TYPE == 1 && _KOMI.equals("0.0") && _HANDICAP == 0 && _STONE_COLOR.equals("White"))
			{
				_MOVE_STONE = "";
				_MOVE_COUNT = 0;
			}
			else
			{
				if (_MATCH_TYPE != 0 && (!_KOMI.equals("0.0") || _HANDICAP != 0))
				{
					moveStr = "";
				}
				_MOVE_STONE = moveStr;
				_MOVE_COUNT = _MATCH_TYPE == 0 ? 1
						: _KOMI.equals("0.0") && _HANDICAP == 0 ? 1 : 0;
			}
			_PLAYER_EMAIL = replyTo;
			// Autosave key is the move without its colour letter, e.g. "BD4" gives "D4". It is
			// empty in exactly the cases where the move above was cleared, so substring(1) is only
			// reached on a non-empty move.
			_LAST_MOVE_AUTOSAVE_KEY = _MATCH_TYPE == 0 ? _MOVE_STONE.substring(1)
					: _STONE_COLOR.equals("White") ? _KOMI.equals("0.0")
							&& _HANDICAP == 0 ? "" : _MOVE_STONE.substring(1)
							: _KOMI.equals("0.0") && _HANDICAP == 0 ? _MOVE_STONE
									.substring(1) : "";
			_MOVE_HISTORY = _LAST_MOVE_AUTOSAVE_KEY;
			_ENDGAME__MOVE_HISTORY = _LAST_MOVE_AUTOSAVE_KEY;

			// NEW_OPEN_GAME == 1
			_IS_NEW_OPEN_GAME = 1;

			// For a master-choice game, my_prof 1 to 4 maps to request status 2 to 5. Any other
			// prof value leaves _REQUEST_GAME_STATUS at its current value, which is 0 on a new
			// object.
			if (_GAME_STATUS == REQ_COA_MASTER_MATCH_CHOICE)
			{
				if (Integer.parseInt(coaMyProf) == 1)
				{
					_REQUEST_GAME_STATUS = 2;
				}
				else if (Integer.parseInt(coaMyProf) == 2)
				{
					_REQUEST_GAME_STATUS = 3;
				}
				else if (Integer.parseInt(coaMyProf) == 3)
				{
					_REQUEST_GAME_STATUS = 4;
				}
				else if (Integer.parseInt(coaMyProf) == 4)
				{
					_REQUEST_GAME_STATUS = 5;
				}
			}
			else
			{
				_REQUEST_GAME_STATUS = 1;
			}
			
			// Carries the row's existing version_update through the full-row update instead of
			// forcing a value.
			_VERSION_UPDATE = mCursor.getInt(mCursor.getColumnIndex("version_update"));
		}
		else
		{

			// 받은 초기 수가 "AGAME_INDEX, 2, ,#,BYNAME,LEVEL,PROF,COO,KOMI,H,R," 일 시
			// 상태값 설정
			_STATUS = 2;
			_IS_SEND_MAIL = 0;
			
			// Here the match type looks only at the komi text; the handicap is not considered on
			// this path.
			_MATCH_TYPE = _KOMI.equals("0.0") ? _JUB : _MAB;

			_MOVE_STONE = "";
			_MOVE_COUNT = 0;
			_MOVE_HISTORY = "";
			_ENDGAME__MOVE_HISTORY = "";
			_STONE_COLOR = "White";
			_MY_STONE_COLOR = "Black";
			_LAST_MOVE_AUTOSAVE_KEY = "";
			_PLAYER_EMAIL = replyTo;

			if (_GAME_STATUS == REQ_COA_MASTER_MATCH_CHOICE)
			{
				if (Integer.parseInt(coaMyProf) == 1)
				{
					_REQUEST_GAME_STATUS = 2;
				}
				else if (Integer.parseInt(coaMyProf) == 2)
				{
					_REQUEST_GAME_STATUS = 3;
				}
				else if (Integer.parseInt(coaMyProf) == 3)
				{
					_REQUEST_GAME_STATUS = 4;
				}
				else if (Integer.parseInt(coaMyProf) == 4)
				{
					_REQUEST_GAME_STATUS = 5;
				}
			}
			else
			{
				_REQUEST_GAME_STATUS = 1;
			}

			// NEW_OPEN_GAME == 1
			_IS_NEW_OPEN_GAME = 1;
		}

		// overlapRCVMove receives an empty _MOVE_STONE on the no-move paths, and it returns true
		// for an empty move only when the message type is "@REQ".
		if (mCursor != null && mCursor.getCount() != 0
				&& overlapRCVMove(oldMoveHistory, _MOVE_STONE, _AGAME_INDEX, replyTo, _START_MAIL_TIME)
				&& mCursor.getString(mCursor.getColumnIndex("start_mail_time")).equals(_START_MAIL_TIME))
		{
			// Status 5 rows are left untouched and the request reports false.
			if (mCursor.getInt(mCursor.getColumnIndex("status")) != 5)
			{
				System.out.println("_SND_MAIL_TIME : " + _SND_MAIL_TIME + "\n_RCV_MAIL_TIME : " + _RCV_MAIL_TIME);
				
				mDBOpenHelper.updateAllColumnPlayerList(_ID, _DEVICE_ID,
						_MY_GAME_TYPE_AHE, _AGAME_INDEX, _BYNAME, _LEVEL,
						_PROF, _COUNTRY, _REQUEST_GAME_STATUS, _START_MAIL_TIME, _RCV_MAIL_TIME,_SND_MAIL_TIME,
						_REMAIN_TIME, _GAME_STATUS, _MOVE_COUNT, _STATUS,
						_FAVOITE_CHECK, _MATCH_TYPE, _MY_STONE_COLOR,
						_STONE_COLOR, _MOVE_STONE, _PLAYER_EMAIL,
						_EMAIL_MSG_TYPE, _IS_SEND_MAIL, _MOVE_HISTORY,
						_ENDGAME__MOVE_HISTORY, _START_PASS_KEY, _IS_GAIGA,
						_GAIGA_MODE, _GAIGA_TYPE, _DEADS_TONE_LIST,
						_COMMENT, _IS_NEW_OPEN_GAME, _INVALID_END_GAME,
						_GAME_WIN, _END_GAME_TIME, _END_GAME_INFO,
						_IS_END_GAME_SEVER_TOTALGAME_COUNT_UPDATE, _IS_END_GAME_SEVER_WINGAME_COUNT_UPDATE,
						_IS_ON_PUSH, _VERSION_UPDATE);
				
				// Game-data row gets board size 19, the handicap, komi (passed twice), rules, and
				// a player-black flag of 1 when the opponent is Black, plus the autosave key as
				// the last move.
				mDBOpenHelper.updateAllColumnPlayerListGameData(_ID, 19,
						_HANDICAP, _KOMI, _SCORE_RULES, 1, 1, 1,
						_STONE_COLOR.equals("Black") ? 1 : 0, 0, 0,
						_LAST_MOVE_AUTOSAVE_KEY, 1, 1, _KOMI, 0, 0,
						"", "");

				mDBOpenHelper.updateAllColumnPlayerSendMailMSG(_ID,
						"", "", "", "", "", "", 0, "", 0, 0, "", "", 0);
				// The helper is closed and reopened so the upload below works on a freshly opened
				// helper after this batch of writes.
				mCursor.close();
				mDBOpenHelper.close();
				
				mDBOpenHelper.open();

				// REQ부분 성공 시 :서버에게 플레이어의 status를 전담하는 gameplayerlist 테이블에 upload
				uploadGamePlayerList(mDBOpenHelper,_ID);
				
				mDBOpenHelper.close();
				
				System.out.println("REQ()_DB update 성공!!");
				result = true;
			}
			else
			{
				mCursor.close();
				mDBOpenHelper.close();
				result = false;
			}
		}
		else
		{
			System.out.println(replyTo + "의 시작시간을 받지 못하였거나 없는 플레이어 입니다.");
			mCursor.close();
			mDBOpenHelper.close();
			result = false;
		}
		return result;
	}


	/**
	 * Handles a decline. Token 1 starts with the numeric row id, e.g. "12_0_pne" gives 12, and
	 * tokens 2 to 4 carry level, prof and country. When the row with that id and start time
	 * exists, it marks the row status 6 with type PNE, stamps the end time and keeps the autosave
	 * key. When the game status is 2, it refunds one coupon of the kind named by the request
	 * status. It then uploads the row and returns true.
	 */
	public boolean startSetDB_DEN() throws Exception
	{
		boolean result = false;
		
		mDBOpenHelper.open();

		String replyTo = mReplyTo;
		
		// 받은 dengame형식 @DEN, agame_index_id, level, prof, country
		_EMAIL_MSG_TYPE = mMsgToken[0].trim();
		_PLAYER_EMAIL = replyTo;
		_LEVEL = mMsgToken[2].trim();
		_PROF = mMsgToken[3].trim();
		_COUNTRY = mMsgToken[4].trim();
		_ID = Integer.parseInt(textSplit(mMsgToken[1],"_")[0]);

		mCursor = null;
		mCursor = mDBOpenHelper.getMatchAGameIndex_StartTime_DeviceId(_ID,_START_MAIL_TIME);

		Cursor mCursor_Data = null;
		mCursor_Data = mDBOpenHelper.getColumnPlayerListGameData(_ID);
		
		if (mCursor.getCount() > 0
				&& mCursor.getString(mCursor.getColumnIndex("start_mail_time")).equals(_START_MAIL_TIME))
		{
			Date now = new Date();
			// The end time uses one of the app's shared date patterns, with Korean locale rules.
			SimpleDateFormat sdf = new SimpleDateFormat(BririVo.formats[3],Locale.KOREA);
			String gameEndTime = sdf.format(now).trim();
			
			_REQUEST_GAME_STATUS = mCursor.getInt(mCursor.getColumnIndex("request_game_status"));
			_BYNAME = mCursor.getString(mCursor.getColumnIndex("by_name"));

			_END_GAME_TIME = gameEndTime;
			
			// The autosave key is read before the writes and written back afterwards, so the
			// game-data row keeps pointing at the same save.
			String autoSaveFileName = mCursor_Data.getString(mCursor_Data.getColumnIndex("SgfFileNameAutoSaveKey"));
			mCursor_Data.close();
			
			mDBOpenHelper.updateColumnPlayerList_AGameIndex(_ID, _AGAME_INDEX);
			mDBOpenHelper.updateColumnPlayerList_Level(_ID, _LEVEL);
			mDBOpenHelper.updateColumnPlayerList_Prof(_ID, _PROF);
			mDBOpenHelper.updateColumnPlayerList_Country(_ID, _COUNTRY);
			mDBOpenHelper.updateColumnPlayerList_Email(_ID, _PLAYER_EMAIL);
			mDBOpenHelper.updateColumnPlayerList_EmailMsgType(_ID, _EMAIL_MSG_TYPE);

			mDBOpenHelper.updateColumnPlayerList_Status(_ID, 6);
			mDBOpenHelper.updateColumnPlayerList_GameType(_ID, _MY_GAME_TYPE_PNE);

			mDBOpenHelper.updateColumnPlayerList_RequestGameStatus(_ID, _REQUEST_GAME_STATUS);
			mDBOpenHelper.updateColumnPlayerList_NicName(_ID, _BYNAME);

			mDBOpenHelper.updateColumnPlayerList_SendTime(_ID, _SND_MAIL_TIME);
			mDBOpenHelper.updateColumnPlayerList_ReceiveTime(_ID, _RCV_MAIL_TIME);

			mDBOpenHelper.updateColumnPlayerList_EndGameTime(_ID, _END_GAME_TIME);
			mDBOpenHelper.updateColumnPlayerList_VersionUpdate(_ID, 2);
			mDBOpenHelper.updateColumnPlayerListGameData_SgfFileNameAutoSaveKey(_ID, autoSaveFileName);

			mCursor.close();
			mDBOpenHelper.close();

			mDBOpenHelper.open();

			// The row is reread after the writes above so that game_status, request_game_status
			// and game_type come from the stored row.
			mCursor = mDBOpenHelper.getMatchAGameIndex_StartTime_DeviceId(_ID,_START_MAIL_TIME);
			Cursor myDataCursor = null;
			myDataCursor = mDBOpenHelper.getColumnMyData((long)1);

			int masterCount = myDataCursor.getInt(myDataCursor.getColumnIndex("my_charge_master_count"));
			int semiProCount = myDataCursor.getInt(myDataCursor.getColumnIndex("my_charge_semipro_count"));
			int proHiddenCount = myDataCursor.getInt(myDataCursor.getColumnIndex("my_charge_pro_hidden_count"));
			int proCount = myDataCursor.getInt(myDataCursor.getColumnIndex("my_charge_pro_count"));

			int mGameStatus = mCursor.getInt(mCursor.getColumnIndex("game_status"));
			int mReqGameStatus = mCursor.getInt(mCursor.getColumnIndex("request_game_status"));
			String gameType = mCursor.getString(mCursor.getColumnIndex("game_type"));

			if (mGameStatus == 2 && gameType.equals(_MY_GAME_TYPE_PNE))
			{
				// Request status 2 to 5 selects the master, semi-pro, pro-hidden or pro coupon.
				// The count is the value read before this switch plus one, and any other status
				// refunds nothing.
				switch (mReqGameStatus)
				{
					case 2: // 마스터
						mDBOpenHelper.updateColumnMyData_ChargeMasterCount((long) 1, masterCount + 1);
						System.out.println("나의 마스터 쿠폰 1개 복구되었습니다.");

						break;

					case 3: // 세미프로
						mDBOpenHelper.updateColumnMyData_ChargeSemiProCount((long) 1, semiProCount + 1);
						System.out.println("나의 세미프로 쿠폰 1개 복구되었습니다.");

						break;

					case 4: // 프로히든
						mDBOpenHelper.updateColumnMyData_ChargeProHiddenCount((long) 1, proHiddenCount + 1);
						System.out.println("나의 프로 쿠폰 1개 복구되었습니다.");

						break;

					case 5: // 프로
						mDBOpenHelper.updateColumnMyData_ChargeProCount((long) 1, proCount + 1);
						System.out.println("나의 프로 쿠폰 1개 복구되었습니다.");

						break;

					default:
						break;

				}

				// Refunds are followed by a check that the server's coupon counts match the local
				// ones.
				ACK_USE_CouponBalanceCount(_BYNAME);
			}

			// The upload runs whether or not a refund happened.
			uploadGamePlayerList(mDBOpenHelper,_ID);

			myDataCursor.close();
			mCursor.close();
			mDBOpenHelper.close();

			System.out.println("DEN()_DB update 성공!!");
			result = true;
		}
		else
		{
			System.out.println("플레이어는 있으나 현재 메시지는 이전에 사용하던 메시지 입니다.");

			mCursor_Data.close();
			mCursor.close();
			mDBOpenHelper.close();
		}

		return result;
	}//end method startSetDB_DEN()

	/**
	 * Handles the opponent's acknowledgement. Token 1 holds the by-name before '=', token 2 is
	 * "<id>_..." with the row id, token 3 the first move, token 4 the move count, and tokens 5 to
	 * 7 level, prof and country. It looks up the PNE row by id, address and start time, returns
	 * false at once for status 5, and otherwise appends the move to both histories and rewrites
	 * the whole row. Nothing is written unless the move passes overlapRCVMove and the start time
	 * matches.
	 */
	public boolean startSetDB_ACK() throws Exception
	{
		// ACK DB 불러오기를위한 DB
		boolean result = false;
		
		mDBOpenHelper.open();

		String replyTo = mReplyTo;

		_EMAIL_MSG_TYPE = mMsgToken[0].trim();

		_ID = Integer.parseInt(textSplit(mMsgToken[2], "_")[0]);

		mCursor = null;
		mCursor = mDBOpenHelper.getMatchMyIndex_GameType_Email_StartTime_DeviceId(
				_ID, "PNE", replyTo, _START_MAIL_TIME);

		System.out.println("ACK Cursor Count : " + mCursor.getCount());
		
		String oldMoveHistory = null;
		String endGameOldMoveHistory = null;

		// 받은 ACK의 형식 상대방 nickname,my_Data index 0_pne, 시작시간, 현재 알바, 초기 수, LEVEL, PROF, COUNTRY
		ArrayList<String> strParse = new ArrayList<String>();

		// 종료된 게임(status 5)이면 처리하지 않음
		if (mCursor.getCount() > 0)
		{
			if (mCursor.getInt(mCursor.getColumnIndex("status")) != 5)
			{
				// A literal "null" in either history column is treated as empty before appending.
				if (mCursor.getString(mCursor.getColumnIndex("move_history")).equals("null"))
				{
					oldMoveHistory = "";
				}
				else
				{
					oldMoveHistory = mCursor.getString(mCursor.getColumnIndex("move_history"));
				}
				
				if (mCursor.getString(mCursor.getColumnIndex("endgame_move_history")).equals("null"))
				{
					endGameOldMoveHistory = "";
				}
				else
				{
					endGameOldMoveHistory = mCursor.getString(mCursor.getColumnIndex("endgame_move_history"));
				}

				_REQUEST_GAME_STATUS = mCursor.getInt(mCursor.getColumnIndex("request_game_status"));
				mCursor.getString(mCursor.getColumnIndex("start_mail_time"));
				_VERSION_UPDATE = mCursor.getInt(mCursor.getColumnIndex("version_update"));

				mCursor.getInt(mCursor.getColumnIndex("request_game_status"));
			}
			else
			{
				mCursor.close();
				mDBOpenHelper.close();
				return false;
			}
		}

		_BYNAME = textSplit(mMsgToken[1], "=")[0].trim();
		_PLAYER_EMAIL = replyTo;

		_LEVEL = mMsgToken[5].trim();
		_PROF = mMsgToken[6].trim();
		_COUNTRY = mMsgToken[7].trim();
		// The move count comes from the sender, not from counting the history.
		_MOVE_COUNT = Integer.parseInt(mMsgToken[4]);
		_STATUS = 4; // 이건 게임중일때 결과 모두 4
		_IS_SEND_MAIL = 0;

		strParse.add(mMsgToken[3]);

		// 색 받아오기
		if (strParse.get(strParse.size() - 1).charAt(0) == 'B')
		{
			_STONE_COLOR = "Black";
			_MY_STONE_COLOR = "White";
		}
		else
		{
			_STONE_COLOR = "White";
			_MY_STONE_COLOR = "Black";
		}

		_MOVE_STONE = mMsgToken[3];
		// Key is the move without its colour letter, e.g. "WQ16" gives "Q16".
		_LAST_MOVE_AUTOSAVE_KEY = _MOVE_STONE.substring(1);

		// The id is passed as text. Because _EMAIL_MSG_TYPE is "@ACK", overlapRCVMove parses it
		// back with Long.parseLong and uses the id-based lookup.
		if (mCursor.getCount() > 0
				&& overlapRCVMove(oldMoveHistory, _MOVE_STONE, String.valueOf(_ID), replyTo, _START_MAIL_TIME)
				&& mCursor.getString(mCursor.getColumnIndex("start_mail_time")).equals(_START_MAIL_TIME))
		{
			System.out.println("_SND_MAIL_TIME : " + _SND_MAIL_TIME+ "\n_RCV_MAIL_TIME : " + _RCV_MAIL_TIME);
			// Appending with a leading space means an empty history becomes " Q16". textSplit
			// skips the empty token, so later splits still see one move.
			oldMoveHistory += " " + _LAST_MOVE_AUTOSAVE_KEY;

			_MOVE_HISTORY = oldMoveHistory;
			endGameOldMoveHistory += " " + _LAST_MOVE_AUTOSAVE_KEY;
			_ENDGAME__MOVE_HISTORY = endGameOldMoveHistory;

			mDBOpenHelper.updateAllColumnPlayerList(_ID, _DEVICE_ID,
					_MY_GAME_TYPE_PNE, _AGAME_INDEX, _BYNAME, _LEVEL,
					_PROF, _COUNTRY, _REQUEST_GAME_STATUS, _START_MAIL_TIME, _RCV_MAIL_TIME,_SND_MAIL_TIME,
					_REMAIN_TIME, _GAME_STATUS, _MOVE_COUNT, _STATUS,
					_FAVOITE_CHECK, _MATCH_TYPE, _MY_STONE_COLOR,
					_STONE_COLOR, _MOVE_STONE, _PLAYER_EMAIL,
					_EMAIL_MSG_TYPE, _IS_SEND_MAIL, _MOVE_HISTORY,
					_ENDGAME__MOVE_HISTORY, _START_PASS_KEY, _IS_GAIGA,
					_GAIGA_MODE, _GAIGA_TYPE, _DEADS_TONE_LIST,
					_COMMENT, _IS_NEW_OPEN_GAME, _INVALID_END_GAME,
					_GAME_WIN, _END_GAME_TIME, _END_GAME_INFO,
					_IS_END_GAME_SEVER_TOTALGAME_COUNT_UPDATE, _IS_END_GAME_SEVER_WINGAME_COUNT_UPDATE,
					_IS_ON_PUSH, _VERSION_UPDATE);

			// Besides the full row, only the last-move key and the player-black flag of the
			// game-data row are refreshed.
			mDBOpenHelper.updateColumnPlayerListGameData_LastMoveAutoSaveKey(_ID, 
					_LAST_MOVE_AUTOSAVE_KEY);
		
			mDBOpenHelper.updateColumnPlayerListGameData_PlayerBlackMovesAutoSaveKey(_ID, 
					_STONE_COLOR.equals("Black") ? 1 : 0);
		
			System.out.println("HiddenCore_EmailContentTextParse => ACK call");
			mCursor.close();
			mDBOpenHelper.close();
			
			mDBOpenHelper.open();
			
			// ACK부분 성공 시 :서버에게 플레이어의 status를 전담하는 gameplayerlist 테이블에 upload
			uploadGamePlayerList(mDBOpenHelper,_ID);
			
			mDBOpenHelper.close();
		
			System.out.println("ACK()_DB update 성공!!");
			
			result = true;
		}
		else
		{
			System.out.println((mCursor.getCount() > 0 ? mCursor.getString(mCursor.getColumnIndex("agame_index")) : replyTo)+"플레이어가 없습니다.");
			mCursor.close();
			mDBOpenHelper.close();
			result = false;
		}

		return result;
	} //END START ACK

	/**
	 * Handles a move. Token 1 is the move with its colour letter and token 2 the move count. The
	 * row comes from index, address and start time, and status 5 rows return false at once. If the
	 * move passes overlapRCVMove and the start time matches, the move is appended to both
	 * histories and only the changed columns are updated before upload.
	 */
	public boolean startSetDB_MOV() throws Exception
	{
		boolean result = false;
		
		String replyTo = mReplyTo;
		
		mDBOpenHelper.open();

		ArrayList<String> strParse = new ArrayList<String>();

		// 받은 메시지의 형식
		_EMAIL_MSG_TYPE = mMsgToken[0].trim(); // 타입
		_MOVE_STONE = mMsgToken[1].trim(); // 수순
		strParse.add(mMsgToken[1]);

		// 색 받아오기
		if (strParse.get(strParse.size() - 1).charAt(0) == 'B')
		{
			_STONE_COLOR = "Black";
		}
		else
		{
			_STONE_COLOR = "White";
		}

		_MOVE_COUNT = Integer.parseInt(mMsgToken[2]);// 수
		
		mCursor = null;
		
		mCursor = mDBOpenHelper.getMatchAGameIndex_Email_StartTime_DeviceId(
				_AGAME_INDEX, replyTo, _START_MAIL_TIME);

		System.out.println("MOV Cursor Count : "	+ mCursor.getCount());

		// Stays -1 when no row matched. The write branch below is then skipped because it also
		// requires a row.
		int myid = -1;

		String oldMoveHistory = null;
		String endGameOldMoveHistory = null;

		if (mCursor.getCount() > 0)
		{
			if (mCursor.getInt(mCursor.getColumnIndex("status")) != 5)
			{
				myid = mCursor.getInt(mCursor.getColumnIndex("_id"));
				oldMoveHistory = mCursor.getString(mCursor.getColumnIndex("move_history"));
				endGameOldMoveHistory = mCursor.getString(mCursor.getColumnIndex("endgame_move_history"));
			}
			else
			{
				mCursor.close();
				mDBOpenHelper.close();
				result = false;
				return result;
			}
		}

		System.out.println("@MOV DB 삽입");
		_STATUS = 4; // 이건 게임결과가 아닌 게임중일때를 의미
		_IS_SEND_MAIL = 0;

		// Key drops the colour letter, e.g. "BD4" gives "D4", and it is the text compared with the
		// last history entry in overlapRCVMove.
		_LAST_MOVE_AUTOSAVE_KEY = _MOVE_STONE.substring(1);

		System.out.println("_LAST_MOVE_AUTOSAVE_KEY : " + _LAST_MOVE_AUTOSAVE_KEY);

		if (mCursor.getCount() > 0
				&& overlapRCVMove(oldMoveHistory, _MOVE_STONE, _AGAME_INDEX, replyTo, _START_MAIL_TIME)
				&& mCursor.getString(mCursor.getColumnIndex("start_mail_time")).equals(_START_MAIL_TIME))
		{
			System.out.println("_LAST_MOVE_AUTOSAVE_KEY : "	+ _LAST_MOVE_AUTOSAVE_KEY);
			oldMoveHistory += " " + _LAST_MOVE_AUTOSAVE_KEY;

			_MOVE_HISTORY = oldMoveHistory;
			endGameOldMoveHistory += " " + _LAST_MOVE_AUTOSAVE_KEY;
			_ENDGAME__MOVE_HISTORY = endGameOldMoveHistory;

			System.out.println("_MOVE_HISTORY : " + _MOVE_HISTORY);
			System.out.println("_ENDGAME__MOVE_HISTORY : " + _ENDGAME__MOVE_HISTORY);
			
			// Column-by-column updates touch only what a move changes, unlike REQ and ACK, which
			// rewrite the whole row.
			mDBOpenHelper.updateColumnPlayerList_EmailMsgType(myid, _EMAIL_MSG_TYPE);
			mDBOpenHelper.updateColumnPlayerList_MoveCount(myid, _MOVE_COUNT);
			mDBOpenHelper.updateColumnPlayerList_MoveStone(myid, _MOVE_STONE);
			mDBOpenHelper.updateColumnPlayerList_StoneColor(myid, _STONE_COLOR);
			mDBOpenHelper.updateColumnPlayerList_MoveHistory(myid, _MOVE_HISTORY);
			mDBOpenHelper.updateColumnPlayerList_EndGameMoveHistory(myid,
					_ENDGAME__MOVE_HISTORY);
			mDBOpenHelper.updateColumnPlayerList_Status(myid, _STATUS);
			mDBOpenHelper.updateColumnPlayerList_IsSend(myid, _IS_SEND_MAIL);
			mDBOpenHelper.updateColumnPlayerList_SendTime(myid, _SND_MAIL_TIME);
			mDBOpenHelper.updateColumnPlayerList_ReceiveTime(myid, _RCV_MAIL_TIME);

			// DEN, MOV, PAS, CAL and END each set version_update to 2 after their writes.
			mDBOpenHelper.updateColumnPlayerList_VersionUpdate(myid, 2);

			mDBOpenHelper.updateColumnPlayerListGameData_LastMoveAutoSaveKey(myid, _LAST_MOVE_AUTOSAVE_KEY);
			
			
			mCursor.close();
			mDBOpenHelper.close();
			
			
			mDBOpenHelper.open();

			// MOV부분 성공 시 :서버에게 플레이어의 status를 전담하는 gameplayerlist 테이블에 upload
			uploadGamePlayerList(mDBOpenHelper,myid);
			
			mDBOpenHelper.close();

			System.out.println("MOV()_DB update 성공!!");
			result = true;
		}
		else
		{
			System.out.println("플레이어는 있으나 현재 메시지는 이전에 사용하던 메시지 입니다.");
			mCursor.close();
			mDBOpenHelper.close();
			result = false;
		}
		
		return result;
	}//end method startSetDB_MOV()

	/* *
	startSetDB_PAS 중복 패스 검사, 마지막 자동세이브 키 변경에 사용
	*/
	public boolean startSetDB_PAS() throws Exception
	{
		// Token 2 is the move count, and the pass is recorded as "null_<count>", e.g. count 57
		// gives "null_57". A re-delivered pass produces the same string, which the contains check
		// below rejects; no board check is needed since a pass places no stone.
		boolean result = false;

		
		String replyTo = mReplyTo;
		
		mDBOpenHelper.open();
		
		// 받은 메시지의 형식
		_EMAIL_MSG_TYPE = mMsgToken[0];
		_MOVE_COUNT = Integer.parseInt(mMsgToken[2]);
		_MOVE_STONE = "null" + "_" + _MOVE_COUNT;
		
		mCursor = null;
		mCursor = mDBOpenHelper.getMatchAGameIndex_Email_StartTime_DeviceId(
				_AGAME_INDEX, replyTo, _START_MAIL_TIME);
		
		int myid = -1;
		String oldMoveHistory = null;
		String endGameOldMoveHistory = null;
		
		if (mCursor.getCount() > 0)
		{
			if (mCursor.getInt(mCursor.getColumnIndex("status")) != 5)
			{
				myid = mCursor.getInt(mCursor
						.getColumnIndex("_id"));
				oldMoveHistory = mCursor.getString(mCursor
						.getColumnIndex("move_history"));
				endGameOldMoveHistory = mCursor
						.getString(mCursor
								.getColumnIndex("endgame_move_history"));
			}
			else
			{
				mCursor.close();
				mDBOpenHelper.close();
				return result;
			}
		}
		
		_STATUS = 4; // 이건 게임결과가 아닌 게임중일때를 의미
		_IS_SEND_MAIL = 0;
		
		_LAST_MOVE_AUTOSAVE_KEY = _MOVE_STONE;
		
		// Three rejections share one log line: no row, a pass already present in the history, or a
		// start-time mismatch. Each one closes the cursor and helper and returns false.
		if (mCursor.getCount() > 0)
		{
			if (!oldMoveHistory.contains(_MOVE_STONE))
			{
				// 오버랩 검사
				if (mCursor.getString(mCursor.getColumnIndex("start_mail_time")).equals(_START_MAIL_TIME))
				{
					oldMoveHistory += " " + _LAST_MOVE_AUTOSAVE_KEY;
					_MOVE_HISTORY = oldMoveHistory;
					
					endGameOldMoveHistory += " " + _LAST_MOVE_AUTOSAVE_KEY;
					_ENDGAME__MOVE_HISTORY = endGameOldMoveHistory;
					
					mDBOpenHelper.updateColumnPlayerList_EmailMsgType(myid, _EMAIL_MSG_TYPE);
					mDBOpenHelper.updateColumnPlayerList_MoveCount(myid,	_MOVE_COUNT);
					mDBOpenHelper.updateColumnPlayerList_MoveStone(myid, _MOVE_STONE);
					mDBOpenHelper.updateColumnPlayerList_MoveHistory(myid, _MOVE_HISTORY);
					mDBOpenHelper.updateColumnPlayerList_EndGameMoveHistory(myid, _ENDGAME__MOVE_HISTORY);
					mDBOpenHelper.updateColumnPlayerList_Status(myid, _STATUS);
					mDBOpenHelper.updateColumnPlayerList_IsSend(myid, _IS_SEND_MAIL);
					mDBOpenHelper.updateColumnPlayerList_SendTime(myid, _SND_MAIL_TIME);
					mDBOpenHelper.updateColumnPlayerList_ReceiveTime(myid, _RCV_MAIL_TIME);

					mDBOpenHelper.updateColumnPlayerList_VersionUpdate(myid, 2);

					mDBOpenHelper.updateColumnPlayerListGameData_LastMoveAutoSaveKey(myid, _LAST_MOVE_AUTOSAVE_KEY);
					
					
					mCursor.close();
					mDBOpenHelper.close();
					
					
					mDBOpenHelper.open();
					
					// PAS부분 성공 시 :서버에게 플레이어의 status를 전담하는 gameplayerlist 테이블에 upload
					uploadGamePlayerList(mDBOpenHelper,myid);
					
					mDBOpenHelper.close();
					
					System.out.println("PAS()_DB update 성공!!");
					result = true;
				}
				else
				{
					System.out.println("플레이어는 있으나 현재 메시지는 이전에 사용하던 메시지 입니다.");
					mCursor.close();
					mDBOpenHelper.close();
				}
			}
			else
			{
				System.out.println("플레이어는 있으나 현재 메시지는 이전에 사용하던 메시지 입니다.");
				mCursor.close();
				mDBOpenHelper.close();
			}
		}
		else
		{
			System.out.println("플레이어는 있으나 현재 메시지는 이전에 사용하던 메시지 입니다.");
			mCursor.close();
			mDBOpenHelper.close();
		}
		
		return result;
	}

	/*
		startSetDB_CAL 기가, 데드스톤 사용
	*/
	public boolean startSetDB_CAL() throws Exception
	{
		// Handles a scoring or dead-stone exchange, with token 1 choosing the case and writing
		// gaiga flags on the matched row when its start time matches. "request" gives mode 1 with
		// the type from token 2. "ok"/"yes" alone gives mode 3, type 1. "ok"/"yes" with more
		// tokens gives mode 2, type 2 and the dead-stone list. "no" gives mode 0 with an optional
		// comment, and any other word leaves the fields at their current values but still writes
		// them.
		boolean result = false;
		
		mDBOpenHelper.open();
		
		// 받은 메시지의 형식
		_EMAIL_MSG_TYPE = mMsgToken[0];

		String replyTo = mReplyTo;
		
		mCursor = null;
		
		mCursor = mDBOpenHelper.getMatchAGameIndex_Email_StartTime_DeviceId(
				_AGAME_INDEX, replyTo, _START_MAIL_TIME);
		
		int myid = -1;
		
		if (mCursor.getCount() > 0)
		{
			if (mCursor.getInt(mCursor.getColumnIndex("status")) != 5)
			{
				myid = mCursor.getInt(mCursor
						.getColumnIndex("_id"));
			}
			else
			{
				mCursor.close();
				mDBOpenHelper.close();
				return result;
			}
		}
		
		
		
		// The request type comes straight from token 2, so a request message needs at least three
		// tokens and a numeric third one.
		if (mMsgToken[1].equals("request"))
		{
			_IS_GAIGA = 1;
			_GAIGA_MODE = 1;
			_GAIGA_TYPE = Integer.parseInt(mMsgToken[2]);
			_EMAIL_MSG_TYPE += "_request";
			_STATUS = 4; // 이건 게임중일때 결과 모두 4
			_IS_SEND_MAIL = 0;
		}
		else if ((mMsgToken[1].equals("ok") || mMsgToken[1].equals("yes"))
				&& mMsgToken.length == 2)
		{
			_IS_GAIGA = 1;
			_GAIGA_MODE = 3;
			_GAIGA_TYPE = 1;
			_EMAIL_MSG_TYPE += "_ok";
			_STATUS = 4; // 이건 게임중일때 결과 모두 4
			_IS_SEND_MAIL = 0;
		}
		else if ((mMsgToken[1].equals("ok") || mMsgToken[1].equals("yes"))
				&& mMsgToken.length >= 3)
		{
			_IS_GAIGA = 1;
			_GAIGA_MODE = 2;
			_GAIGA_TYPE = 2;
			_STATUS = 4; // 이건 게임중일때 결과 모두 4

			String deadMove = "";
			int count = 0;
			// Dead stones are every token from index 2 on, joined with trailing spaces, e.g.
			// tokens "@CAL","ok","D4","Q16" give "D4 Q16 ".
			for (String str : mMsgToken)
			{
				if (count >= 2)
				{
					deadMove = deadMove + str + " ";
				}
				count++;
			}
			_DEADS_TONE_LIST = deadMove;
			_EMAIL_MSG_TYPE += "_ok";
		}
		else if (mMsgToken[1].equals("no"))
		{
			_IS_GAIGA = 1;
			_GAIGA_MODE = 0;
			_GAIGA_TYPE = 0;
			_EMAIL_MSG_TYPE += "_no";
			if (mMsgToken.length >= 3)
			{
				// Decline text is every token from index 2 on, rejoined with single spaces.
				_COMMENT = TextUtils.join(" ", java.util.Arrays.copyOfRange(mMsgToken, 2, mMsgToken.length));

			}
			_STATUS = 4; // 이건 게임중일때 결과 모두 4
			_IS_SEND_MAIL = 0;
		}

		if (mCursor.getCount() > 0)
		{
			if (mCursor.getString(mCursor.getColumnIndex("start_mail_time")).equals(_START_MAIL_TIME))
			{
				mDBOpenHelper.updateColumnPlayerList_EmailMsgType(myid, _EMAIL_MSG_TYPE);
				mDBOpenHelper.updateColumnPlayerList_IsGeiga(myid, _IS_GAIGA);
				mDBOpenHelper.updateColumnPlayerList_GeigaMode(myid, _GAIGA_MODE);
				mDBOpenHelper.updateColumnPlayerList_GeigaType(myid, _GAIGA_TYPE);
				mDBOpenHelper.updateColumnPlayerList_DeadStoneList(myid, _DEADS_TONE_LIST);
				// The comment column is overwritten only for a decline, so other replies keep any
				// earlier comment.
				if (_EMAIL_MSG_TYPE.endsWith("_no"))
					mDBOpenHelper.updateColumnPlayerList_Comment(myid, _COMMENT);
				mDBOpenHelper.updateColumnPlayerList_Status(myid, _STATUS);
				mDBOpenHelper.updateColumnPlayerList_IsSend(myid, _IS_SEND_MAIL);
				mDBOpenHelper.updateColumnPlayerList_SendTime(myid, _SND_MAIL_TIME);
				mDBOpenHelper.updateColumnPlayerList_ReceiveTime(myid, _RCV_MAIL_TIME);

				mDBOpenHelper.updateColumnPlayerList_VersionUpdate(myid, 2);

				mCursor.close();
				mDBOpenHelper.close();
				
				mDBOpenHelper.open();
				
				// CAL부분 성공 시 :서버에게 플레이어의 status를 전담하는 gameplayerlist 테이블에 upload
				uploadGamePlayerList(mDBOpenHelper,myid);
				
				mDBOpenHelper.close();
				
				System.out.println("CAL()_DB update 성공!!");
				
				result = true;
			}
			else
			{
				System.out.println("플레이어는 있으나 현재 메시지는 이전에 사용하던 메시지 입니다.");
				mCursor.close();
				mDBOpenHelper.close();
			}
		}
		else
		{
			System.out.println("플레이어는 있으나 현재 메시지는 이전에 사용하던 메시지 입니다.");
			mCursor.close();
			mDBOpenHelper.close();
		}
		
		return result;
	}
		/*
		startSetDB_END 게임 종료 상태 변경 사용
		*/
		public boolean startSetDB_END() throws Exception
		{
			// Records a game end. The result starts true and becomes false only when no row
			// matches or the start time differs. Only a token 1 of "end" sets game_win 2, gaiga
			// mode 4 and status 4; any other token 1 still writes the current field values. This
			// handler has no status-5 check.
			mDBOpenHelper.open();
			
			boolean result = true;
			
			// 받은 메시지의 형식
			_EMAIL_MSG_TYPE = mMsgToken[0];

			String replyTo = mReplyTo;
			
			mCursor = null;

			mCursor = mDBOpenHelper.getMatchAGameIndex_Email_StartTime_DeviceId(
					_AGAME_INDEX, replyTo, _START_MAIL_TIME);

			int myid = -1;

			if (mCursor.getCount() > 0)
			{
				myid = mCursor.getInt(mCursor.getColumnIndex("_id"));
			}

			// end,agame_index_0_pne,1,125,nay,100, 0,
			if (mMsgToken[1].equals("end"))
			{
				_EMAIL_MSG_TYPE = mMsgToken[0]; // 타입
				_STATUS = 4; // 이건 게임결과가 아닌 게임중일때를 의미
				_IS_SEND_MAIL = 0;
				_GAME_WIN = 2;
				_IS_GAIGA =0;
				_GAIGA_MODE = 4;
				_GAIGA_TYPE = 0;

			}
			if (mCursor.getCount() > 0)
			{
				if (mCursor.getString(mCursor.getColumnIndex("start_mail_time")).equals(_START_MAIL_TIME))
				{
					mDBOpenHelper.updateColumnPlayerList_EmailMsgType(myid,_EMAIL_MSG_TYPE);
					mDBOpenHelper.updateColumnPlayerList_Status(myid, _STATUS);
					mDBOpenHelper.updateColumnPlayerList_IsSend(myid, _IS_SEND_MAIL);
					mDBOpenHelper.updateColumnPlayerList_GameWin(myid, _GAME_WIN);
					mDBOpenHelper.updateColumnPlayerList_IsGeiga(myid, _IS_GAIGA);
					mDBOpenHelper.updateColumnPlayerList_GeigaMode(myid, _GAIGA_MODE);
					mDBOpenHelper.updateColumnPlayerList_GeigaType(myid, _GAIGA_TYPE);
					
					mDBOpenHelper.updateColumnPlayerList_SendTime(myid, _SND_MAIL_TIME);
					mDBOpenHelper.updateColumnPlayerList_ReceiveTime(myid, _RCV_MAIL_TIME);

					mDBOpenHelper.updateColumnPlayerList_VersionUpdate(myid, 2);

					mCursor.close();
					mDBOpenHelper.close();
					
					mDBOpenHelper.open();
					
					// END부분 성공 시 :서버에게 플레이어의 status를 전담하는 gameplayerlist 테이블에 upload
					uploadGamePlayerList(mDBOpenHelper,myid);
					
					mDBOpenHelper.close();
					
					System.out.println("END()_DB update 성공!!");
				}
				else
				{
					System.out.println("플레이어는 있으나 현재 메시지는 이전에 사용하던 메시지 입니다.");
					mCursor.close();
					mDBOpenHelper.close();
					result = false;
				}
			}
			else{
			System.out.println("플레이어는 있으나 현재 메시지는 이전에 사용하던 메시지 입니다.");
			mCursor.close();
			mDBOpenHelper.close();
			result = false;
			}
			
			return result;
		} //END END 부분

		/**
		 * Sends the row with this id to the server's game-record endpoint and reads ProcResult and
		 * ProcDest from the XML reply. ProcResult 1 prints the destination text, and any other
		 * value prints a failure line. On an exception it calls itself once more while
		 * connectCount is below 1, then prints the stack trace; failures are never returned to the
		 * caller.
		 */
		private void uploadGamePlayerList
		(DBOpenHelper dbOpenHelper, int id)
		{

			HttpServerConnectJson httpServerConnectJson = new HttpServerConnectJson(mContext);
			
			httpServerConnectJson.inputUploadGameRecord(dbOpenHelper, id);

			try
			{
				httpServerConnectJson.connectUploadGameRecord();

				HttpResultXMLParse httpResultXMLParse = new HttpResultXMLParse();

				String uploadResultStr =  httpServerConnectJson.getUploadGameRecordResult();

				int isConnectResult = httpResultXMLParse.getXMLTagValueFromInt(uploadResultStr, "ProcResult");
				String isConnectDest = httpResultXMLParse.getXMLTagValueFromString(uploadResultStr, "ProcDest");
				
				if(isConnectResult == 1)
				{
					System.out.println(isConnectDest);
				}
				else
				{
					System.out.println("ACK()_DB server update 실패!!");
				}
			} catch (Exception e)
			{
				// 통신 실패 시 다시 업로드 시도
				if (connectCount < 1)
				{
					connectCount++;
					uploadGamePlayerList(dbOpenHelper,id);
				}
				e.printStackTrace();
			}
		}

		/**
		 * Runs after a coupon refund and uses its own helper instance, leaving the handler's
		 * mDBOpenHelper state alone. It reads the local stone and coupon counts from my-data row 1
		 * and fetches the server's counts with the stored by-name and password. If the server
		 * answers ProcResult 1 and any of the five counts differ, it pushes the local counts, so
		 * the local values replace the server's.
		 */
		private void ACK_USE_CouponBalanceCount(String byname)
		{
			// 아이템 사용완료 후 Web Server DB 정보와 Mobile DB  정보 일치화 시킨다.
			DBOpenHelper dbOpenHelper = new DBOpenHelper(mContext);
			dbOpenHelper.open();

			Cursor myDataCursor = dbOpenHelper.getColumnMyData((long)1);

			String nicName = myDataCursor.getString(myDataCursor.getColumnIndex("my_byname"));
			String password = myDataCursor.getString(myDataCursor.getColumnIndex("my_password"));
			String stoneCount = String.valueOf(myDataCursor.getInt(myDataCursor.getColumnIndex("my_charge_move_count")));
			String masterCount = String.valueOf(myDataCursor.getInt(myDataCursor.getColumnIndex("my_charge_master_count")));
			String semiProCount = String.valueOf(myDataCursor.getInt(myDataCursor.getColumnIndex("my_charge_semipro_count")));
			String proHiddenCount = String.valueOf(myDataCursor.getInt(myDataCursor.getColumnIndex("my_charge_pro_hidden_count")));
			String proCount = String.valueOf(myDataCursor.getInt(myDataCursor.getColumnIndex("my_charge_pro_count")));

			HttpServerConnectMain httpServerConnectMain = new HttpServerConnectMain(mContext);

			try
			{
				httpServerConnectMain.inputMyGameInfoData(nicName,password);
				httpServerConnectMain.connectMyGameInfo();
				System.out.println(httpServerConnectMain.getMyGameInfoResult());
			}catch (Exception e)
			{  e.printStackTrace();  }

			HttpResultXMLParse httpResultXMLParse = new HttpResultXMLParse();
			String getMyGameInfoResultStr = httpServerConnectMain.getMyGameInfoResult();
			int connectResult = httpResultXMLParse.getXMLTagValueFromInt(getMyGameInfoResultStr, "ProcResult");

			String connectStoneCount = httpResultXMLParse.getXMLTagValueFromString(getMyGameInfoResultStr, "StoneCount");
			String connectMasterCount = httpResultXMLParse.getXMLTagValueFromString(getMyGameInfoResultStr, "CouponCountMaster");
			String connectSemiproCount = httpResultXMLParse.getXMLTagValueFromString(getMyGameInfoResultStr, "CouponCountSemiPro");
			String connectProHiddenCount = httpResultXMLParse.getXMLTagValueFromString(getMyGameInfoResultStr, "CouponCountProHidden");
			String connectProCount = httpResultXMLParse.getXMLTagValueFromString(getMyGameInfoResultStr, "CouponCountPro");

			System.out.println(connectStoneCount);

			// Integer.parseInt on the server's count strings is outside any try block, so a
			// missing or non-numeric count throws NumberFormatException out of this method and on
			// through startSetDB_DEN.
			if(connectResult == 1)
			{
				if( (Integer.parseInt(connectStoneCount) != Integer.parseInt(stoneCount))  ||  (Integer.parseInt(connectMasterCount) != Integer.parseInt(masterCount))
						||  (Integer.parseInt(connectSemiproCount) != Integer.parseInt(semiProCount) )
						||  (Integer.parseInt(connectProHiddenCount) != Integer.parseInt(proHiddenCount) )
						||  (Integer.parseInt(connectProCount) != Integer.parseInt(proCount)) )
				{
					// 네트워크 아이템 사용_update Web Server DB 정보와 Mobile DB  정보 일치화
					try{
						httpServerConnectMain.inputMyItemUseProc(nicName, byname, password, stoneCount,
								masterCount,semiProCount,proHiddenCount, proCount, "1",
								null, null, null, null, null, null, null);
						httpServerConnectMain.connectMyItemUseProc();

						System.out.println("Web Server DB의 내 바둑알 복구 결과 : "+httpServerConnectMain.getMyItemUseProcResult());

					}catch (Exception e)
					{
						e.printStackTrace();
					}//end try&catch ~

				}//end if ~
			}
			myDataCursor.close();
			dbOpenHelper.close();
		}//end method ACK_USE_CouponBalanceCount()

		/* *
		startSetDB_MSG COMMENT변경(_Comment부분) + 텍스트파일 생성
		*/
		public boolean startSetDB_MSG() throws Exception
		{
			// Handles a chat message, with token 1 as the text or "" when absent. When the row's
			// start time matches, it stores the comment and mail times and appends
			// "colour_count_text_receivedTime" to the game's message file through createTXT. It
			// does not upload to the server, and it returns false when no row matches or the start
			// time differs.
			mDBOpenHelper.open();
			boolean result = true;
			
			String replyTo = mReplyTo;
			
			mCursor = null;

			mCursor = mDBOpenHelper.getMatchAGameIndex_Email_StartTime_DeviceId(
					_AGAME_INDEX, replyTo, _START_MAIL_TIME);
			
			_COMMENT = mMsgToken.length > 1 ? mMsgToken[1] : "";

			if (mCursor.getCount() > 0)
			{
				String moveColor = mCursor.getString(mCursor.getColumnIndex("stone_color"));
				String moveCount = String.valueOf(mCursor.getInt(mCursor.getColumnIndex("move_count")));
				String id = String.valueOf(mCursor.getInt(mCursor.getColumnIndex("_id")));
				String gametype = mCursor.getString(mCursor.getColumnIndex("game_type"));

				if (mCursor.getString(mCursor.getColumnIndex("start_mail_time")).equals(_START_MAIL_TIME))
				{
					mDBOpenHelper.updateColumnPlayerList_Comment(mCursor.getInt(mCursor.getColumnIndex("_id")),_COMMENT);
					mDBOpenHelper.updateColumnPlayerList_SendTime(mCursor.getInt(mCursor.getColumnIndex("_id")), _SND_MAIL_TIME);
					mDBOpenHelper.updateColumnPlayerList_ReceiveTime(mCursor.getInt(mCursor.getColumnIndex("_id")), _RCV_MAIL_TIME);
					
					// An entry such as "White_12_hi_<time>" is split on '_' in createTXT, where
					// fields 0 and 1 (colour and count) identify the move the comment belongs to.
					String inputStr = moveColor + "_" + moveCount + "_" + _COMMENT + "_" + _RCV_MAIL_TIME;
					createTXT(inputStr,id,gametype,replyTo);

					mCursor.close();
					mDBOpenHelper.close();
					
					System.out.println("MSG()_DB update 성공!!");
				}
				else
				{				
					mCursor.close();
					mDBOpenHelper.close();
					System.out.println("플레이어는 있으나 현재 메시지는 이전에 사용하던 메시지 입니다.");
					result = false;
				}
			}
			else
			{
				mCursor.close();
				mDBOpenHelper.close();
				System.out.println("플레이어는 있으나 현재 메시지는 이전에 사용하던 메시지 입니다.");
				result = false;
			}

			return result;
		}

		  /**
		   * Replaces each space, '.', '/', ':', '*', '?', '"', '<', '>', '|' and '\' with '_',
		   * e.g. "a b.c" becomes "a_b_c".
		   */
		  private static String formatFileName(String pFileName) {
		      return pFileName.replaceAll("[ ./:*?\"<>|\\\\]", "_");
		   }//
		
		/**
		 * Copies the file in 1024-byte chunks to the target path. It returns false when the source
		 * is null or missing, or when any read or write throws.
		 */
		private boolean copyFile(File file, String save_file) // 복사
		{
		    boolean result;
		    if (file != null && file.exists()) {
		        try {

		        FileInputStream fis = new FileInputStream(file);
		        FileOutputStream newfos = new FileOutputStream(save_file);
		        int readcount=0;
		        byte[] buffer = new byte[1024];

		            while((readcount = fis.read(buffer,0,1024))!= -1){
		                    newfos.write(buffer,0,readcount);
		            }
		            newfos.close();
		            fis.close();
		            }catch(Exception e){
		              e.printStackTrace();
		              return false;
		            }
		           result = true;
		    } else {
		        result = false;
		    }
		    return result;
		}

		/**
		 * Keeps one message file per game under external storage in a folder named after the app.
		 * Three names are tried in turn: an unsanitised name without the address, a sanitised name
		 * without it, and a sanitised name with the address, which is the current one. An older
		 * file is copied to the current name, deleted, and the method calls itself again. The file
		 * is then read back as ";"-separated entries, the entry for the same colour and move count
		 * is replaced by inputStr, and the file is rewritten.
		 */
		private void createTXT(String inputStr,String pId,String pGameType,String pMail)
		{
			ArrayList<String> map = null;
			String id = pId;
			String gametype = pGameType;
			String mail = pMail;

			File externalStorageDir = Environment.getExternalStorageDirectory();
			String saveLoadGamesDirName = mContext.getResources().getString(R.string.app_name);
			File file = new File(externalStorageDir, saveLoadGamesDirName);
			
			String filename_old = id+"_"+gametype
					+"_"+_START_MAIL_TIME+"_"+mContext.getResources().getString
					(R.string.autoSaveFileName);
			
			File savefile_old = new File(file, filename_old+"_msg.txt");
			
			// DO01_PNE_17_autosave_msg.txt
			String filename = id+"_"+gametype+"_"
					+_START_MAIL_TIME+"_"+mContext.getResources().getString
					(R.string.autoSaveFileName);
			
			File savefile = new File(file, formatFileName(filename)+"_msg.txt");
					
			// id_게임타입_메일_시작시간_autosave
			String filename_new = id+"_"+gametype+"_"+mail + "_"
					+_START_MAIL_TIME+"_"+mContext.getResources().getString
					(R.string.autoSaveFileName);
			
			File savefile_new = new File(file, formatFileName(filename_new)+"_msg.txt");
					
			if(file.exists() == false)
			{
				file.mkdirs();
				System.out.println("Success");
			}
			// After the recursive call returns, this call still continues to the merge below. That
			// is harmless because merging the same inputStr again drops and re-adds the same
			// entry.
			if(savefile_old.exists() == false)
			{
				if(savefile.exists() == false)
				{
					if(savefile_new.exists() == false)
					{
						try
						{
							FileOutputStream fos = new FileOutputStream(savefile_new);
							String initStr = inputStr;
							fos.write(initStr.getBytes());
							fos.close();
							System.out.println("Save Success");
						} catch (IOException e)
						{
							e.printStackTrace();
						}
					}
					else
					{
						try
						{
							FileInputStream  fis = new FileInputStream(savefile_new);
							BufferedReader bufferReader = new BufferedReader(new InputStreamReader(fis));
							
							String o = "", str1 = "";
							map = new ArrayList<String>(); 
					
							// readLine drops line breaks, so all lines are concatenated before
							// splitting on ';'.
							while ((o = bufferReader.readLine()) != null) {
								str1 = str1+o;
							}
							bufferReader.close();
							
							// An empty current file is first filled with inputStr alone, so the
							// merge below always sees at least that entry.
							if(str1 == null || str1.equals("")){
								
								try
								{
									FileOutputStream fos = new FileOutputStream(savefile_new);
									String initStr = inputStr;
									fos.write(initStr.getBytes());
									fos.close();
									System.out.println("Save Success");
								} catch (IOException e)
								{
									e.printStackTrace();
								}
							}else
								for(String s:str1.split(";"))
									map.add(s);
							
						} catch (FileNotFoundException e)
						{
							e.printStackTrace();
						}catch (IOException e)
						{
							e.printStackTrace();
						}
					}
				}
				else
				{
					// 이전 이름의 파일을 새 이름으로 옮긴 뒤 다시 처리
					if(!copyFile(savefile, savefile_new.getAbsolutePath()))
						return;
					savefile.delete();
					createTXT(inputStr,pId,pGameType,mail);
				}
			}
			else
			{
				if(!copyFile(savefile_old, savefile_new.getAbsolutePath()))
					return;
				savefile_old.delete();
				
				createTXT(inputStr,pId,pGameType,mail);
			}

			try {
				 FileInputStream  fis = new FileInputStream(savefile_new);
	                BufferedReader bufferReader = new BufferedReader(new InputStreamReader(fis));
	                
	                String o = "", str1 = "";
	                map = new ArrayList<String>(); 
	        
	                while ((o = bufferReader.readLine()) != null) {
	                        str1 = str1+o;
	                }
	                bufferReader.close();
	                
	                if(str1 == null || str1.equals(""))
	                {
	                }else
		                for(String s:str1.split(";"))
		                	map.add(s);
			} catch (FileNotFoundException e)
			{
		        e.printStackTrace();
			}catch (IOException e)
			{
	                e.printStackTrace();
			}
			
			ArrayList<String> newMap = new ArrayList<String>();
			
			int index = 0;
			
			// When the file reads back empty, newMap stays empty and the rewrite below leaves the
			// file empty.
			if(map != null)
				if(map.size() != 0){
					for(String sss:map)
					{
						String[] p1 = sss.trim().split("_");
						String[] p2 = inputStr.trim().split("_");
						
						//p1[0] : DO01,  p2[0] : do01, p1[1] : 1,  p2[1] : 17
						
						if(p1[0].toUpperCase().equals(p2[0].toUpperCase()) && p1[1].equals(p2[1]))
							System.out.println("메시지 중복");
						else
							newMap.add(sss);
						
						index++;
					}

					// Field 2 is the comment text, and an empty comment removes the move's old
					// entry without adding a new one.
					String sp1 = inputStr.trim().split("_")[2];
					
					if(!sp1.equals(""))
						newMap.add(inputStr);
				}
			
			String s = "";
			
			for(String sss:newMap)
				s = s+sss.trim()+";";
				
			try
			{
                FileOutputStream fos = new FileOutputStream(savefile_new);
                fos.write(s.getBytes());
                fos.close();
                System.out.println("Save Success");
			} catch (IOException e)
			{
                e.printStackTrace();
			}
			
		}

	/**
	 * True only when the external storage state equals MEDIA_MOUNTED.
	 */
	private boolean storageCardMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * Builds "<external storage>/<app name>/<pFilename><sgf extension>" and returns its absolute
	 * path without creating anything.
	 */
	private String getSaveFilePath( String pFilename ) {
		// TODO: Check SD card avail. before getting path...
		Resources resources = mContext.getResources();

		String fileName = pFilename;

		File externalStorageDir = Environment.getExternalStorageDirectory();
		File saveLoadGamesDir = new File(externalStorageDir,
										mContext.getString(R.string.app_name));
		System.out.println("save되는 파일의 이름 fileName: " + fileName);
		System.out.println("save되는 파일의 이름 saveLoadGamesDir: " + saveLoadGamesDir);
		File sgfFile = new File(saveLoadGamesDir, fileName + resources.getString(R.string.sgfFileExtension));

		String path = sgfFile.getAbsolutePath();

		return path;
	}

	/**
	 * @return false: 이 메시지는 사용할 수 없는 돌 입니다.
	 */
	public boolean overlapRCVMove(String pMoveHistory, String pNewStone, String Index, String email, String statrTime)
	{
		// Decides whether a received move may be stored. It loads the game's autosave SGF from the
		// app's private files into the GTP engine and lists both colours' stones on a 19x19 board.
		// A move on an occupied point, or one equal to the last history entry, returns false and
		// sets mIsOverlapMsg. An empty move returns true only for "@REQ", and an empty history
		// accepts any move not already on the board.
		List<Point> blackStones = null;
		List<Point> whiteStones = null;

		DBOpenHelper dbOpenHelper = new DBOpenHelper(mContext);
		dbOpenHelper.open();
		
		Cursor mCursor = null;
		
		// For "@ACK" the Index argument is a numeric row id and is parsed as a long; every other
		// type passes the game index text.
		if(_EMAIL_MSG_TYPE.equals("@ACK"))
			mCursor = dbOpenHelper.getMatchAGameIndex_Email_StartTime_DeviceId
					(Long.parseLong(Index), email, statrTime);
		else
		mCursor = dbOpenHelper.getMatchAGameIndex_Email_StartTime_DeviceId
				(Index, email, statrTime);
		
		int id = mCursor.getInt(mCursor.getColumnIndex("_id"));
		String gametype = mCursor.getString(mCursor.getColumnIndex("game_type"));
		
		Cursor mCursor_Data = null;
		mCursor_Data = dbOpenHelper.getMatch_PlayerGameData_Id(id);
		
		mCursor_Data.getString(mCursor_Data.getColumnIndex("SgfFileNameAutoSaveKey"));
		mCursor_Data.close();
		
		// The autosave file is "<id>_<game_type>_<autosave name>" in internal app storage,
		// independent of the external message files.
		String mAutoSaveGamePathFileName = mContext.getFileStreamPath(
								id+"_"+gametype+"_"+mContext.getString
								(R.string.autoSaveFileName))
								.toString();
		
		String savePathFileName = mAutoSaveGamePathFileName;
		// gtpCommand returns "" for a failed load. The stone lists then stay null and only the
		// history comparison below can reject the move.
		String color = gtpCommand(GtpCommand.LOAD_SGF, savePathFileName);

		if("".equals(color) == false)
		{
			blackStones = getStones(true, 19);
			whiteStones = getStones(false, 19);
		}

		boolean result = false;
		
		//EndGame 부분 예외처리.
		if (pNewStone == null || pNewStone.equals(""))
		{
			if (_EMAIL_MSG_TYPE.equals("@REQ"))
			{
				result = true;
				
				dbOpenHelper.close();
				mCursor.close();
			}
			else
			{
				dbOpenHelper.close();
				mCursor.close();
			}
		}
		else
		{
			Point newPoint;
			// A pass has no point, so newPoint is null and the stone-list checks compare against
			// null entries only.
			if (pNewStone.contains("null")){
				newPoint = null;
			}else{
			newPoint= vertex2Point(pNewStone.substring(1), 19);
			}

			if (blackStones != null && blackStones.contains(newPoint))
			{
				result = false;

				mIsOverlapMsg = true;

				System.out.println("흑돌 중복 : 이 좌표는 이미 돌이 있습니다.");
				
				dbOpenHelper.close();
				mCursor.close();
			}
			else if (whiteStones != null && whiteStones.contains(newPoint))
			{
				result = false;

				mIsOverlapMsg = true;
				
				System.out.println("백돌 중복 : 이 좌표는 이미 돌이 있습니다.");
				
				dbOpenHelper.close();
				mCursor.close();
			}
			else
			{
				String[] oldMoveHistory = textSplit(pMoveHistory, " ");
				
				boolean sameStone = false;
				
				if (pMoveHistory == null || (pMoveHistory.equals("")))
				{
					result = true;
					
					dbOpenHelper.close();
					mCursor.close();
				}
				else
				{
					// The comparison is made against the last history token only. For example,
					// history "D4 Q16" with new move "WQ16" compares "Q16" with "Q16" and rejects
					// it, while a pass string is compared whole.
					String lastMove = oldMoveHistory[oldMoveHistory.length - 1];
					if (pNewStone != null && !pNewStone.equals(""))
					{
						String s;
						if (pNewStone.contains("null")){
							s = pNewStone;
						}else{
						s = pNewStone.substring(1);
						}
						sameStone = s.equals(lastMove);
					}

					if (!sameStone)
					{
						result = true;
						System.out.println("이 좌표는 둘 수 있는 돌 입니다.");
						
						dbOpenHelper.close();
						mCursor.close();
					}
					else
					{
						result = false;
						
						mIsOverlapMsg = true;

						System.out.println("같은돌이 연속으로 온 경우 : 이 좌표는 이미 돌이 있습니다.");
						
						dbOpenHelper.close();
						mCursor.close();
					}
				}
			}

		}
		return result;
	}

	/*
	 * 중복 검사 메소드 (파라미터 두개 필요 : 기보내 최신 수들 스트링, 새로운 수) 리턴값 리턴 수순기보에
	 * 새로운 수가 겹치면 리턴값은 새로운 수로
	 */
	public String overlapInspector(String pMoveHistory, String pNewStone)
	{
		// Removes the last history move when it equals pNewStone and rejoins the rest with single
		// spaces. For example, "D4 Q16 C3" with "C3" gives "D4 Q16", while "D4 Q16" with "C3" is
		// returned unchanged. An empty history gives "".
		String[] oldMoveHistory = textSplit(pMoveHistory, " ");
		String newMoveHistory_DB = "";
		int count = 0;

		if (!pMoveHistory.equals(""))
		{
			String lastMove_DB = oldMoveHistory[oldMoveHistory.length - 1];
			String newMoveHistory = "";

			if ((pMoveHistory != null))
			{
				if (pNewStone.equals(lastMove_DB))
				{
					oldMoveHistory[oldMoveHistory.length - 1] = "";
				}

				for (String str : oldMoveHistory)
				{
					if (count == 0)
					{
						newMoveHistory = str;
					}
					else
					{
						if (!str.equals(""))
						{
							newMoveHistory = newMoveHistory + " " + str;
						}
					}
					count++;
				}
			}
			newMoveHistory_DB = newMoveHistory;
		}
		return newMoveHistory_DB;
	}

	/*
	 * type1과 type2 사이의 문자열을 추출 (괄호가 없으면 그대로 반환)
	 */
	protected String textAbstract(String contentStr, String type1, String type2
			)
	{
		// When the text contains '<' or '>', returns the trimmed text between the first type1 and
		// the first type2, so "Name <addr>" gives "addr". Otherwise it returns the whole text
		// trimmed.
		String str = "";

		if (contentStr.contains("<") || contentStr.contains(">"))
		{
			int startChar = (contentStr.indexOf(type1)) + 1;
			int endChar = contentStr.indexOf(type2);
			str = contentStr.substring(startChar, endChar);
			str.trim();
		}
		else
			str = contentStr;

		return str.trim();
	}

	/**
	 * Splits with StringTokenizer, so every character of type is a delimiter, empty pieces are
	 * skipped and each piece is trimmed. "12_0_pne" on "_" gives ["12","0","pne"], and " D4 Q16"
	 * on " " gives ["D4","Q16"].
	 */
	private String[] textSplit(String string, String type)
	{
		int strCount = 0;
		StringTokenizer st = new StringTokenizer(string, type);
		String[] returnStr = new String[st.countTokens()];
		while (st.hasMoreElements())
		{
			returnStr[strCount] = st.nextElement().toString().trim();
			strCount++;
		}
		return returnStr;
	}

	/**
	 * Appends the argument directly to the command prefix, whose trailing space separates them,
	 * e.g. "loadsgf " plus a path. It sends the text to the native engine and strips the GTP
	 * success marker "= " and the blank-line terminator. A reply starting with '?' (GTP failure)
	 * or an empty or null reply yields "".
	 */
	private String gtpCommand(GtpCommand pCommand, String pArgument)
	{
		String cmd = pCommand._gtpCommand;

		String s = cmd;
		
		if (pArgument == null)
		{
			s = cmd;
		}
		else
		{
			s = cmd + pArgument;
		}
		
		System.out.println("send Command : " + cmd);

		NativeClass nc = BririVo._nativeClass;
		String reply = NativeClass.playGTP(s);

		System.out.println("reply : " + reply);

		if (reply != null)
		{
			reply = reply.replaceFirst("= ", "").replace("\n\n", "");
		}

		if (Logging.isEnabledFor("EmailGo", 3))
		{
			Logging.log("EmailGo", 3, "command: '" + s + "' reply: '" + reply + "'");
		}

		String result = "";
		if (reply != null && !"".equals(reply))
		{
			if (reply.charAt(0) != '?')
			{
				result = reply;
			}
		}

		return result;
	}
	
	 /**
	  * Sends "list_stones black" or "list_stones white" and turns the reply's vertices into board
	  * points.
	  */
	 List<Point> getStones(boolean pBlack, final int pBoardSize)
	   {
	      final String command = pBlack ? _BLACK : _WHITE;
	      String vertex = gtpCommand(GtpCommand.LIST_STONES,command);

	      List<Point> returnPoint = null;
	      returnPoint = verteces2Points(vertex, pBoardSize);

	      return returnPoint;
	   }//end method getStones()
	 
	   /**
	    * Splits the engine reply on spaces and newlines into points. A token whose passParse
	    * result is "null" is added as a null entry marking a pass, and an empty or null input
	    * gives an empty list.
	    */
	   public List<Point> verteces2Points(final String pVerteces, final int pBoardSize)
	   {
	      final List<Point> points = Generics.newArrayList();
	      if((pVerteces != null) && (!pVerteces.equals("")))
	      {
	         StringTokenizer tokenizer = new StringTokenizer(pVerteces," \n");
	         while(tokenizer.hasMoreTokens())
	         {
	            final String nextToken = tokenizer.nextToken();
	            if((nextToken == null)||(passParse(nextToken).equals("null"))||(passParse(nextToken).equals("ull")))
	               points.add(null);//패스케이스 
	            else
	               points.add(new Point(vertex2Point(nextToken, pBoardSize)));
	         }
	      }
	      return points;
	   }//end method verteces2Points()
		
	   /**
	    * Returns "null" when the text contains "null" and its part before the first '_' is exactly
	    * "null", e.g. "null_12". It returns null when "null" appears elsewhere and returns the
	    * text unchanged when "null" is absent.
	    */
	   public String passParse(String pStr)
	   {
		   String returnStr = null;
		   
		   if(pStr.contains("null"))
			   if(pStr.split("_")[0].equals("null"))
				   returnStr = "null";
			   else
				   returnStr = null;
		   else
			   returnStr = pStr;
		   
		   return returnStr;
	   }
	   
	   /**
	    * Converts a vertex such as "D4" to x = column index and y = board size minus row number,
	    * so on 19 lines "D4" gives (3, 15) and "Q16" gives (15, 3). Null, empty and pass text
	    * yield null, and a letter outside the table gives x = -1.
	    */
	   public Point vertex2Point(String pVertex, int pBoardSize)
	   {
	      Point point = null;
	      
	     
	      if((pVertex != null)&&(!pVertex.equals("null"))&&(!pVertex.contains("null"))&&(!pVertex.equals("")))
	      {
	        final int x = _POSITION_LETTERS_STR.indexOf(pVertex.charAt(0));
	        final int y = pBoardSize - Integer.parseInt(pVertex.substring(1));
	        point = new Point(x, y);
	      }

	      return point;
	   }
	   
	// GTP통신 명령어 모음
	private enum GtpCommand
	   {
	      /**
	       * GTP command prefixes. Those that take an argument end in a space because gtpCommand
	       * concatenates prefix and argument with nothing between.
	       */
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

	      /**
	       * Prefix text sent to the engine, set once by the constructor.
	       */
	      final String _gtpCommand;

	      private GtpCommand(String pCommand)
	      {
	         _gtpCommand = pCommand;
	      }
	   }
}
