/*
 * Holds one player's or game's data in public fields. Each constructor fills a different subset: a
 * full game entry, an account with password and automatch, a short profile, or a null-check
 * placeholder carrying a message. Fields a constructor skips keep Java defaults or their
 * initializers. Setters attach extras afterwards, such as the board image, file paths, handicap
 * and komi.
 */
package com.welvenor.bririvo.Util;

import android.graphics.drawable.Drawable;

public class InfoClass {
	
	// GameEndPage InfoClass
	public InfoClass(int _id, String _gametype, String _agame_index, String _byname, String _level, String _prof, String _country, int _request_game_status,
			String _start_mail_time, String _rcv_mail_time, String _snd_mail_time, String _remain_time, int _move_count,
			int _status, int _game_status, int _is_send, int _favoite_check, int _match_type, String _my_play_move_color,
			String _stone_color, String _move_stone, String _email, String _email_msg_type, String _move_history, String _endgame_move_history,
			int _is_geiga, int _geiga_mode, int _geiga_type, String _dead_stone_list, String _comment, int _invalid_end_game,
			int _end_win_game, String _end_game_time) {
		this._id = _id;
        this._gametype = _gametype;
        this._agame_index = _agame_index;
        this._byname = _byname;
		this._level = _level;
		this._prof = _prof;
		this._country = _country;
		this._request_game_status = _request_game_status;
		this._start_mail_time = _start_mail_time;
		this._rcv_mail_time = _rcv_mail_time;
		this._snd_mail_time = _snd_mail_time;
		this._remain_time = _remain_time;
		this._move_count = _move_count;
		this._status = _status;
		this._game_status = _game_status;
		this._is_send = _is_send;
		this._favoite_check = _favoite_check;
		this._match_type = _match_type;
		this._email = _email;
		this._my_play_move_color = _my_play_move_color;
		this._stone_color = _stone_color;
		this._move_stone = _move_stone;
		this._email_msg_type = _email_msg_type;
		this._move_history = _move_history;
		this._endgame_move_history = _endgame_move_history;
		this._is_geiga = _is_geiga;
		this._geiga_mode = _geiga_mode;
		this._geiga_type = _geiga_type;
		this._dead_stone_list = _dead_stone_list;
		this._comment = _comment;
		this._invalid_end_game = _invalid_end_game;
		this._end_win_game = _end_win_game;
		this._end_game_time = _end_game_time;
	}
	
	/**
	 * Account form; game fields stay 0 or null, and _comment stays "".
	 */
	public InfoClass(int _id, String _byname, String _level, String _prof, String _automatch, String _country, String _email, String _password) {
		this._id = _id;
		this._byname = _byname;
		this._level = _level;
		this._prof = _prof;
		this._automatch = _automatch;
		this._country = _country;
		this._email = _email;
		this._password = _password; 
	}
	
	/**
	 * Argument order differs from the account constructor: email comes third here, not after
	 * country. Since all are Strings, a call in the wrong order compiles and stores values in the
	 * wrong fields.
	 */
	public InfoClass(int _id, String _byname, String _email, String _level, String _prof, String _country) {
		this._id = _id;
		this._byname = _byname;
		this._level = _level;
		this._prof = _prof;
		this._email = _email;
		this._country = _country;
	}
	
	// nullcheck info
	public InfoClass(boolean pIsNullCheck, String pDataNull_MSG_Text) {
		_isNullText = pIsNullCheck;
		_dataNull_MSG_Text = pDataNull_MSG_Text;
	}
	
	// mailBoxList 
	public void setDeviceId(String _deviceId) {
		this._deviceId = _deviceId;
	}
	public int _id;
    public String _gametype;
    public String _agame_index;
    public String _byname;
    public String _level;
    public String _prof;
    public String _country;
    public String _dataNull_MSG_Text;
    public int _request_game_status;
    public String _start_mail_time;	// 초대메일을 보낸 시간(anonym)
    public String _rcv_mail_time;
    public String _snd_mail_time;	// 수락, 거절 메일을 보낸 시간
    public String _deviceId;
    public String _remain_time;
    public int _move_count;
    public int _status = 0;	// 신청, 수락, 거절 상태
    public int _game_status;
    public int _is_send;	// 메일이 왔는지 안왔는지
    public int _favoite_check;	// 사용자가 즐겨찾기에 추가를 눌렀을 경우 : 1 , : 안눌렀을 경우 :0
    public int _match_type; // 사용자의 짝수, 홀수, 선공(1) 후공(2)
    public String _email; // 사용자의 이메일
    public String _automatch;
    public String _my_play_move_color; // 자신의 player색 정보
    public String _stone_color;
    public String _move_stone; // 자신이 놓은 stone 돌 정보 0,0
    public String _email_msg_type;
    public String _move_history; 
    public String _endgame_move_history;
    public int _is_geiga; // gameEndPage에서 복기, 기가에 대한 여부
    public int _geiga_mode; 
    public int _geiga_type;
    public String _dead_stone_list;
    /**
     * Starts as "" rather than null whichever constructor runs; _end_game_score does the same.
     */
    public String _comment = "";
    public int _invalid_end_game;
    public int _end_win_game;
    public String _end_game_time;
    public boolean _isNullText = false;
    public Drawable _boardImg;
    public String _captureFilePath;
    public String _sgfFilePath;
    public SendMailMsgTesk mSendMailMsgTesk;
    public boolean _favoite_request_check;
    public String _end_game_score = "";
    public String _password;
    
    /**
     * 0 and 0.0 until setHandicap or setKomi is called.
     */
    public int _handicap = 0;
    public float _komi = 0.0f;
    
    /**
     * No constructor or setter here assigns these three; they are written directly.
     */
    public int _totalGame;	// 전체 게임 횟수
    public String _gpa;		// 승률
    public int _blacklistgrade;
    
    public void setHandicap(int pHandicap) {
        _handicap = pHandicap;
	}
    
    public void setKomi(float pKomi) {
    	_komi = pKomi;
	}
    
    public void setScoreStr(String pStr) {
		_end_game_score = pStr;
	}
    
    public void setBoardImg(Drawable pBoardImg) {
		_boardImg = pBoardImg;
	}
    
    public void setCaptureFilePath(String pFilePath) {
		_captureFilePath = pFilePath;
	}
    
    public void setSGFFilePath(String pFilePath) {
		_sgfFilePath = pFilePath;
	}
    
    public void setSendMailMsgTesk(SendMailMsgTesk pSendMailMsgTesk) {
		mSendMailMsgTesk = pSendMailMsgTesk;
	}

	public void setStoneColor(String _stone_color) {
		this._stone_color = _stone_color;
	}
	
	/**
	 * Only ever sets true; nothing here resets it.
	 */
	public void setFavoiteRequestChecked() {
		_favoite_request_check = true;
	}

	/**
	 * Returns _id as a decimal string, e.g. 42 gives "42".
	 */
	public String getId() {
		String str = String.valueOf(_id);
		return str;
	}
}
