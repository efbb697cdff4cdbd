package com.welvenor.bririvo.RePlayGameBoard;

import android.os.Handler;

/**
 * 서버 기록 다시보기 화면(RePlayGameMainActivity_Server)의 Gtp. RePlayGameGtp 와 같다.
 */
public class RePlayGameGtp_Server extends RePlayGameGtp {

	RePlayGameGtp_Server(final RePlayGameMainActivity_Server pMainActivity,
	                     final RePlayGameMainBoardView pmBoard,
	                     final Handler pHandler) {
		super(pMainActivity, pmBoard, pHandler);
	}
}
