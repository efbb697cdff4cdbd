package com.welvenor.bririvo.PreviewBoard;

import android.content.res.Resources;
import android.graphics.Point;
import android.os.Handler;

import com.welvenor.bririvo.AbstractActivity.BaseActivity;

import java.util.List;

/**
 * 미리보기(PreviewGameMainActivity)와 다시보기(RePlayGameMainActivity, RePlayGameMainActivity_Server)
 * 화면이 함께 쓰는 타입. PreviewGameMainBoardView(와 RePlayGameMainBoardView)는 이 타입으로 화면에
 * 자신을 등록하고, RePlayGameGtp 는 두 다시보기 화면 모두를 이 타입으로 받는다.
 */
public abstract class PreviewGameBaseActivity extends BaseActivity {
	public Resources mResources;
	// 바둑판 뷰가 생성될 때 화면 크기를 넣어 준다.
	public int Measuredwidth = 0;
	public int Measuredheight = 0;
	public Handler mMainHandler;
	public String mAutoSaveGamePathFileName;
	public int mIntentInt_id;

	public abstract void setMainBoardView(final PreviewGameMainBoardView pMainBoardView);
	public abstract void newGame();
	public abstract void drawMainBoard(final boolean pInit);
	public abstract void hideWaitProgress();
	// 화면마다 Gtp 타입이 달라서 바둑판 뷰가 쓰는 Gtp 멤버는 화면을 거쳐 읽는다.
	public abstract List<Point> getMainboardMarkers();
	public abstract char[] getPositionLettersChars();
}
