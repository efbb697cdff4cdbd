package com.welvenor.bririvo.MainBoard;

import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welvenor.bririvo.R;

/**
 * Phone game board for a received game. It is the tablet screen with its own layout: the zoom
 * board on top, and under it the main board (the whole game, MainBoardView) beside the score and
 * button panel. MainBoardView and ZoomBoardView register themselves here when they are inflated.
 */
public class MainActivity extends MainActivityTablet {

	/** Set by MainBoardView's constructor. */
	MainBoardView mMainBoardView;
	/** MainBoardView leaves out its box cursor while this is set. */
	public boolean isHideBoxCursor = false;

	@Override
	public void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);

		// 폰 화면: 위에는 정사각형 줌보드, 아래에는 메인보드(폭의 1/3)와 점수판을 나란히 둔다.
		final int mainBoardWidth = Measuredwidth / 3;
		mZoomBoardSubLayout.setLayoutParams(new RelativeLayout.LayoutParams(Measuredwidth, Measuredwidth));
		mMainBoardView.setLayoutParams(new LinearLayout.LayoutParams(mainBoardWidth, LayoutParams.WRAP_CONTENT));
		mScoreView.setLayoutParams(new LinearLayout.LayoutParams(Measuredwidth - mainBoardWidth, LayoutParams.FILL_PARENT));
		// Locked until the game has been set up; the GTP object opens both boards together.
		mMainBoardView.lockScreen(true, 10);
	}

	@Override
	protected int getContentViewId() {
		return R.layout.gomain;
	}

	@Override
	GameGtpTablet createGtp(Handler pHandler) {
		return new GameGtp(this, (ZoomBoardView) mZoomBoardView, mMainBoardView, pHandler);
	}

	GameGtp getGameGtp() {
		return (GameGtp) mGtp;
	}

	/**
	 * Called by MainBoardView when its surface is (re)made and after a touch moved its cursor.
	 */
	void drawMainBoard(boolean pInit) {
		getGameGtp().drawMainBoard(getGameInfo(), pInit);
	}

	/**
	 * Before the passive 계가 board is drawn, GeigaInfo gets this screen's views, so that taps on
	 * the zoom board mark dead stones and the main board shows them.
	 */
	@Override
	void drawGeigaZoomBoard(boolean pInit) {
		if (pInit)
			mGeigaInfo.passivityGeiga((ZoomBoardView) mZoomBoardView, mMainBoardView, getGameGtp(), getGameInfo(), this);
		super.drawGeigaZoomBoard(pInit);
	}
}
