package com.welvenor.bririvo.MainBoard;

import android.graphics.Point;
import android.os.Handler;

import com.welvenor.bririvo.GameInfo.ReceiveGameInfo;

import java.util.List;

/**
 * GTP object of the phone screen (MainActivity): the tablet one plus the main board, which shows
 * the whole game next to the zoom board. Whatever the zoom board draws, the main board draws too.
 */
public class GameGtp extends GameGtpTablet {

	private final MainActivity mPhoneActivity;
	private final MainBoardView mMainBoardView;
	/** initBoard has run on the main board for the current game and surface. */
	private boolean mMainBoardReady = false;

	GameGtp(MainActivity pMainActivity, ZoomBoardView pZoomBoardView, MainBoardView pMainBoardView, Handler pHandler) {
		super(pMainActivity, pZoomBoardView, pHandler);
		mPhoneActivity = pMainActivity;
		mMainBoardView = pMainBoardView;
	}

	/** Star points for the main board; a copy, because the view turns them into pixels. */
	List<Point> getMainboardMarkers() {
		return getZoomBoardMarkers();
	}

	/**
	 * Draws the main board on the gnuGo thread; pInit builds it again for a new surface size.
	 * Nothing happens before the game has started.
	 */
	void drawMainBoard(final ReceiveGameInfo pGameInfo, final boolean pInit) {
		if (pGameInfo == null) return;
		mMyHandler.post(new Runnable() {
			@Override
			public void run() {
				if (pInit) mMainBoardReady = false;
				drawMainBoardNow(pGameInfo);
			}
		});
	}

	/**
	 * Only once the main board's surface exists; its first surfaceChanged asks for it again.
	 */
	private boolean mainBoardUsable(ReceiveGameInfo pGameInfo) {
		if (mMainBoardView.getBoardBitmap() == null) return false;
		if (!mMainBoardReady) {
			mMainBoardView.initBoard(pGameInfo._boardSize);
			mMainBoardReady = true;
		}
		return true;
	}

	private void drawMainBoardNow(ReceiveGameInfo pGameInfo) {
		if (!mainBoardUsable(pGameInfo)) return;
		// The box cursor is hidden while a move waits to be sent.
		mPhoneActivity.isHideBoxCursor = mPhoneActivity.mBtnClickEnable;
		mMainBoardView.drawBoard(getStones(true, pGameInfo), getStones(false, pGameInfo),
				pGameInfo._moveHistory, pGameInfo._moveHistoryOffset, !pGameInfo._playerBlackMoves);
	}

	@Override
	void initBoards(ReceiveGameInfo pGameInfo) {
		super.initBoards(pGameInfo);
		mMainBoardReady = false;
	}

	@Override
	void drawBoards(ReceiveGameInfo pGameInfo) {
		super.drawBoards(pGameInfo);
		drawMainBoardNow(pGameInfo);
	}

	@Override
	void drawScoreBoards(List<Point> pBlackStones, List<Point> pWhiteStones, List<Point> pBlackDead, List<Point> pWhiteDead,
			List<Point> pBlackTerritory, List<Point> pWhiteTerritory) {
		super.drawScoreBoards(pBlackStones, pWhiteStones, pBlackDead, pWhiteDead, pBlackTerritory, pWhiteTerritory);
		final ReceiveGameInfo gameInfo = mPhoneActivity.getGameInfo();
		if (gameInfo == null || !mainBoardUsable(gameInfo)) return;
		final MainBoardView mBoardView = mMainBoardView;
		mPhoneActivity.isHideBoxCursor = true;
		mBoardView.drawBoard(copyOf(pBlackStones), copyOf(pWhiteStones), null, 0, false);
		mBoardView.drawDeadStones(copyOf(pBlackDead), copyOf(pWhiteDead));
		mBoardView.drawTerritory(copyOf(pBlackTerritory), copyOf(pWhiteTerritory), false);
		mBoardView.drawTerritory(copyOf(pWhiteDead), copyOf(pBlackDead), false);
		mBoardView.drawBoard2Surface();
	}

	@Override
	void lockBoards(boolean pLock, int pHint) {
		super.lockBoards(pLock, pHint);
		mMainBoardView.lockScreen(pLock, pHint);
	}
}
