package com.welvenor.bririvo.SendBoard;

import android.content.res.Resources;
import android.graphics.Point;
import android.view.View;

import com.welvenor.bririvo.AbstractActivity.BaseActivity;
import com.welvenor.bririvo.GameInfo.SendGameInfo;

import java.util.List;

/**
 * 폰(AutoMatchingSendMainActivity)과 태블릿(AutoMatchingSendMainActivityTablet) 신청 바둑판 화면이
 * 함께 쓰는 타입. AutoMatchingSendZoomBoardViewTablet 는 두 화면 모두에서 이 타입으로 자신을 등록하고
 * 여기 있는 멤버만 쓴다.
 */
public abstract class AutoMatchingSendBaseActivity extends BaseActivity {
	Resources mResources;
	View mSettingView;
	int Measuredwidth = 0;
	int Measuredheight = 0;
	protected AutoMatchingSendZoomBoardViewTablet mSendZoomBoardView;

	abstract void newGame();
	abstract void nextMove(final Point pPoint);
	abstract void drawSendZoomBoard(final boolean pInit);
	abstract void showMove(final boolean pBlack, final String pMoveText);
	abstract SendGameInfo getGameInfo();
	// 화면마다 Gtp 타입이 달라서 뷰가 쓰는 Gtp 멤버는 화면을 거쳐 읽는다.
	abstract String point2Vertex(final Point pPoint, final int pBoardSize);
	abstract List<Point> getZoomBoardMarkers();
	abstract char[] getPositionLettersChars();
}
