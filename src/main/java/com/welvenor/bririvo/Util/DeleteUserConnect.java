/*
 * Queries the server about a member by nickname and turns the reply into an integer code. It
 * returns -1 when no reply text comes back, the ProcResult tag value otherwise, and 999 when
 * anything throws.
 */
package com.welvenor.bririvo.Util;

import android.content.Context;

import com.welvenor.bririvo.HttpServerCore.HttpResultXMLParse;
import com.welvenor.bririvo.HttpServerCore.HttpServerConnectMain;

public class DeleteUserConnect {
	
	Context mContext;
	/**
	 * Set back to 999 at the start of each call and again on any exception.
	 */
	int isinfoMembertResult = 999;
	
	/**
	 * 생성자
	 * @param mContext
	 */
	public DeleteUserConnect(Context mContext) {
		this.mContext = mContext;
	}
	
	public int isRegit(String mNicName) {

		isinfoMembertResult = 999;

		try {
			HttpServerConnectMain infoMemberConnect = new HttpServerConnectMain(mContext);
			// The nickname is supplied before connecting, and the reply is read only after the
			// connection call.
			infoMemberConnect.inputInfoMemberData(mNicName);
			infoMemberConnect.connectInfoMember();
			HttpResultXMLParse mHttpResultXMLParse = new HttpResultXMLParse();

			String xmlDataStr = infoMemberConnect.getInfoMemberResult();

			if (xmlDataStr == null) {
				System.out.println("통신 에러");
				return -1;
			} else {
				isinfoMembertResult = mHttpResultXMLParse.getXMLTagValueFromInt(xmlDataStr, "ProcResult");

				// Codes 0 and 1 print a message and are returned; any other code passes through
				// unchanged.
				if (isinfoMembertResult == 0) {
					System.out.println("계정이 삭제되었습니다.");
					return 0;

				} else if (isinfoMembertResult == 1) {
					System.out.println("계정이 존재하면..");
					return 1;
				} else { // 그 밖의 결과값은 그대로 반환
					return isinfoMembertResult;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			isinfoMembertResult = 999;
			return isinfoMembertResult;
		}
	}

}
