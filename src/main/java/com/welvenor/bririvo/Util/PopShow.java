package com.welvenor.bririvo.Util;

/**
 * Plain holder with no logic. Callers read and write the public fields directly.
 */
public class PopShow{
	public int mIndex; /* 식별 번호 */
	public String mFilePath; /* 이미지 파일 경로 */
	public String mLinkPath; /* 링크 주소 */
	public boolean mIsShow_page; /* 페이지 */
	public String mShowDate; /* 노출 허용 기간 */
	public boolean mIsShow; /* 출력 가능 여부 */
	public int mVersion; /* 버전 */
	public int mPushType;
}
