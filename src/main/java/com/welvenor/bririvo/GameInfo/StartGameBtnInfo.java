package com.welvenor.bririvo.GameInfo;

// 시작 버튼 상태(업데이트 중 / 전송 중) 값
public class StartGameBtnInfo {
	private boolean mValue = false;
	private int mTag = 0;

	public void setValue(boolean value) {
		mValue = value;
	}

	public boolean isValue() {
		return mValue;
	}

	public void setTag(int tag) {
		mTag = tag;
	}
}
