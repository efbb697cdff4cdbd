package com.welvenor.bririvo.UserInfo;

/**
 * Call order can matter to implementers: EmailAccountInfo needs setName before setUrlServer.
 */
public interface UserInfo {
	
	// 유저 이름 정보 저장
	public void setName(String UserName);
	
	// 유저 비밀번호 정보 저장
	public void setPass(String pass);
	
	// 유저 URL 서버 정보 저장
	public void setUrlServer(String urlServer);
}
