package com.welvenor.bririvo.Util;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public class NoticeInfoClass 
{
	public String mBodyContent;				//내용
	public String mResFileName;				//이미지 파일 이름
	public Drawable mImg;						//이미지
	public String mDateTime;					//날짜
	public String mResPath;					//주소 값
	public String mTitle;							//헤더 이름
	public String mURL;							//URL
	public int mId;
	
	//자식 클래스를 가지고 있기 위한 저장소
	public ArrayList<NoticeInfoClass> mChildData = null;

	public NoticeInfoClass()
	{
	}
	
	/**
	 * Builds a group node around the given list. With the no-argument constructor mChildData stays
	 * null.
	 */
	public NoticeInfoClass(ArrayList<NoticeInfoClass> data)
	{
		mChildData = data;
	}
}
