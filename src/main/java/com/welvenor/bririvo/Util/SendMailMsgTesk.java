/*
 * Holds the fields of one mail message task so that Android can pass it between components as a
 * Parcelable. writeToParcel flattens every field, the ints included, into one fourteen-element
 * string array. The Parcel constructor, reached through CREATOR, reads that array back and assigns
 * each entry by its position. Both methods must use the same index order, so adding, removing or
 * reordering a field means changing both methods and the array size together.
 */
package com.welvenor.bririvo.Util;

import android.os.Parcel;
import android.os.Parcelable;

public class SendMailMsgTesk implements Parcelable
{
	public int _id;

	public String _aGameId;
	public String _subject;
	public String _body;
	public String _move;
	public String _vertex;
	public String _sendRequestGaigaType;
	public int	   _finalMoveCount;
	public String  _capturesMoveList;
	public int     _boardSize;
	public int     _handicap;
	public String  _verification_subject;
	public String  _verification_body;
	public int     _verification;

	/**
	 * Stores each argument unchanged with no validation, so a null string field is kept and later
	 * written as a null array entry.
	 */
	public SendMailMsgTesk(int pId,
							String pAGameIndex, 
							String pSendMailSubject,
							String pSendMailBody,
							String pSendMove,
							String pSendVertex,
							String pSendRequestGaigaType,
							int pFinalMoveCount,
							String pCapturesMoveList,
							int pBoardSize,
							int pHandicap,
							String  pVerification_subject,
							String  pVerification_body,
							int     pVerification)
	{
		_id = pId;
		_aGameId = pAGameIndex;
		_subject = pSendMailSubject;
		_body = pSendMailBody;
		_move = pSendMove;
		_vertex = pSendVertex;
		_sendRequestGaigaType = pSendRequestGaigaType;
		_finalMoveCount = pFinalMoveCount;
		_capturesMoveList = pCapturesMoveList;
		_boardSize = pBoardSize;
		_handicap = pHandicap;
		_verification_subject = pVerification_subject;
		_verification_body = pVerification_body;
		_verification = pVerification;
	}

	@Override
	public int describeContents() {
		// No field holds a file descriptor, so no special content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
        // Each int field is written as decimal text with String.valueOf, so a board size of 19
        // becomes "19", and Integer.parseInt turns it back into an int on read. The flags argument
        // is ignored.
        dest.writeStringArray(new String[] {
        		String.valueOf(this._id),
        		this._aGameId,
        		this._subject,
        		this._body,
        		this._move,
        		this._vertex,
        		this._sendRequestGaigaType,
        		String.valueOf(this._finalMoveCount),
        		this._capturesMoveList,
        		String.valueOf(this._boardSize),
        		String.valueOf(this._handicap),
        		this._verification_subject,
        		this._verification_body,
        		String.valueOf(this._verification)});
	}
	
    /**
     * Android looks up this static field by the exact name CREATOR to rebuild single instances and
     * arrays when unparcelling.
     */
    public static final Parcelable.Creator<SendMailMsgTesk> CREATOR = new Parcelable.Creator<SendMailMsgTesk>() {
        @Override
        public SendMailMsgTesk createFromParcel(Parcel in) {
            return new SendMailMsgTesk(in);
        }

        @Override
        public SendMailMsgTesk[] newArray(int size) {
            return new SendMailMsgTesk[size];
        }
    };

    /**
     * The array length must equal the number of entries written (14). Integer.parseInt throws
     * NumberFormatException if indices 0, 7, 9, 10 or 13 hold null or non-numeric text.
     */
    public SendMailMsgTesk(Parcel in) {
          String[] data = new String[14];

          in.readStringArray(data);
          // Each index here mirrors the order in writeToParcel, so entry 0 is the id and entry 13
          // is the verification value.
          this._id = Integer.parseInt(data[0]);
          this._aGameId = data[1];
          this._subject = data[2];
          this._body = data[3];
          this._move = data[4];
          this._vertex = data[5];
          this._sendRequestGaigaType = data[6];
          this._finalMoveCount = Integer.parseInt(data[7]);
          this._capturesMoveList = data[8];
          this._boardSize = Integer.parseInt(data[9]);
          this._handicap = Integer.parseInt(data[10]);
          this._verification_subject = data[11];
          this._verification_body = data[12];
          this._verification = Integer.parseInt(data[13]);
         
    }

}
