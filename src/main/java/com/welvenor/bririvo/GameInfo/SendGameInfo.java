/*
 * Adds a handicap count starting at 0 and a flag starting true.
 */
package com.welvenor.bririvo.GameInfo;

// 대국 신청용 gameInfo
public class SendGameInfo extends RePlayGameInfo {
	public int _handicap_playerBlackMoves = 0;
	public boolean _myPlayerBlackMoveColor = true;
}
