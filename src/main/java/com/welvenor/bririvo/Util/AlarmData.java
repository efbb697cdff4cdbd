/*
 * Plain holder for one scheduled alarm: its hour and minute, a request code, and game, player and
 * mail details. The single constructor copies all of these in as given, and every field is public
 * and mutable.
 */
package com.welvenor.bririvo.Util;

public class AlarmData {
	public int reqCode;
	public int hh;
	public int mm;
	public int _id;
	public String _gametype;
	public String _agame_index;
	public String _byname ;
	public String _level ;
	public String _prof ;
	public String _country ;
	public String _email ;
	public String _email_msg_type ;
	
	public String _start_mail_time ;
	public String _rcv_mail_time ;
	public String _snd_mail_time ;
	
	public int _status = 0 ;
	public int _is_send;
	
	/**
	 * Parameter order differs from field order. Time comes first, then the request code and id,
	 * and email and message type come last.
	 */
	public AlarmData(
			int HH, int MM, int reqCode, int id, String gametype, String agameindex, String byname, 
			String level, String prof, String country, 
			String start_mail_time,
			String receivetime, String sendtime, int status, int issend,
			String email, String emailmsgtype
			) {
		this.hh = HH;
		this.mm = MM;
		this.reqCode = reqCode;
		this._id = id;
		this._gametype = gametype;
		this._agame_index = agameindex;
		this._byname = byname;
		this._level = level;
		this._prof = prof;
		this._country= country;
		this._start_mail_time = start_mail_time;
		this._rcv_mail_time = receivetime;
		this._snd_mail_time = sendtime;
		this._status = status;
		this._is_send = issend;
		this._email = email;
		this._email_msg_type= emailmsgtype;
	}
	
	@Override
	public String toString() {
		// Minutes are not zero-padded: hh 7, mm 5 and reqCode 3 give "7:5 and requestCode : 3".
		return "" + hh + ":" + mm + " and requestCode : " + reqCode;
	}
}
