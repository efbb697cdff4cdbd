package com.welvenor.bririvo.RePlayGameBoard;

import android.content.Context;
import android.util.AttributeSet;

import com.welvenor.bririvo.PreviewBoard.PreviewGameMainBoardView;

/**
 * 다시보기 화면(RePlayGameMainActivity, RePlayGameMainActivity_Server)의 바둑판. 미리보기 바둑판과
 * 같다: 생성될 때 화면(PreviewGameBaseActivity)에 자신을 등록하고 화면 크기를 넣어 주며, 처음
 * surfaceChanged 에서 화면의 newGame()을 부른다.
 */
public class RePlayGameMainBoardView extends PreviewGameMainBoardView {

	public RePlayGameMainBoardView(final Context pContext, final AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}
}
