/*
 * Adds a GeigaInfo and two flags, both starting false, to RePlayGameInfo.
 */
package com.welvenor.bririvo.GameInfo;

import com.welvenor.bririvo.MainBoard.GeigaInfo;

// 받은 대국용 gameInfo
public class ReceiveGameInfo extends RePlayGameInfo {
	public GeigaInfo _geigaInfo;
	public boolean _myPlayertrue = false;
	public boolean _verificationGame = false;
}
