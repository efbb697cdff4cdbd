package com.welvenor.bririvo.RePlayGameBoard;

import android.os.Handler;

import com.welvenor.bririvo.GameInfo.RePlayGameInfo;

/**
 * 서버 기록 다시보기 화면(RePlayGameMainActivity_Server)의 Gtp. RePlayGameGtp 와 같되, 게임은 로컬 DB가
 * 아니라 서버의 기록에서 온다: 설정은 화면의 restoreGameInfo 가 인텐트로 채우고, 수순은 화면이 받은
 * replay_moveHistory 이다.
 */
public class RePlayGameGtp_Server extends RePlayGameGtp {

	private final RePlayGameMainActivity_Server mServerActivity;

	RePlayGameGtp_Server(final RePlayGameMainActivity_Server pMainActivity,
	                     final RePlayGameMainBoardView pmBoard,
	                     final Handler pHandler) {
		super(pMainActivity, pmBoard, pHandler);
		mServerActivity = pMainActivity;
	}

	@Override
	void restoreReplayGame(final RePlayGameInfo pGameInfo) {
		mDBMoveHistoryStr = mServerActivity.mIntentStr_moveHistory.trim();
	}
}
