package com.welvenor.bririvo.MainBoard;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.welvenor.bririvo.AbstractActivity.BaseActivity;
import com.welvenor.bririvo.DataBase.DBOpenHelper;
import com.welvenor.bririvo.GameInfo.GameDataInfoClass;
import com.welvenor.bririvo.GameInfo.MyDataInfoClass;
import com.welvenor.bririvo.GameInfo.PlayerListInfoClass;
import com.welvenor.bririvo.GameInfo.ReceiveGameInfo;
import com.welvenor.bririvo.HttpServerCore.HttpResultXMLParse;
import com.welvenor.bririvo.HttpServerCore.HttpServerConnectJson;
import com.welvenor.bririvo.HttpServerCore.HttpServerConnectMain;
import com.welvenor.bririvo.R;

/**
 *
 * tablets' Main game Screen
 * 
 */
public class MainActivityTablet extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener{

	String mCapturesMoveListStr;
	Resources mResources;
	Context mContext;
	String mSendRequestGaigaType = null;
	private String mAllVertex;
	String mIntentStr_myByName;
	ZoomBoardViewTablet mZoomBoardView;
	private String mSendMailSubject, mSendMailBody;
	public MyDataInfoClass mMyDataInfoClass;
	public PlayerListInfoClass mPlayerListInfoClass;
	public GameDataInfoClass mGameDataInfoClass;
	String mIntentStr_email, mIntentStr_byName, mIntentStr_agameIndex;
	int mFinalMoveCount = 0, mIntentInt_id, mIntentInt_minusCountMove, mIntentInt_playType; 

	ReceiveGameInfo mReceiveGameInfo;

	private void playGameBalanceItemCount(String rcvNick, String rcvType){
		String nicName = mMyDataInfoClass.my_byname;
		String password = mMyDataInfoClass.my_password;
		String stoneCount = String.valueOf(mMyDataInfoClass.my_charge_move_count);
		String masterCount = String.valueOf(mMyDataInfoClass.my_charge_master_count);
		String semiProCount = String.valueOf(mMyDataInfoClass.my_charge_semipro_count);
		String proHiddenCount = String.valueOf(mMyDataInfoClass.my_charge_pro_hidden_count);
		String proCount= String.valueOf(mMyDataInfoClass.my_charge_pro_count);

		HttpServerConnectMain httpServerConnectMain = new HttpServerConnectMain(this);
		try {
			httpServerConnectMain.inputMyGameInfoData(nicName, password);
			httpServerConnectMain.connectMyGameInfo();
			System.out.println(httpServerConnectMain.getMyGameInfoResult());
		} catch (Exception e) {
			e.printStackTrace();
		}	 

		HttpResultXMLParse httpResultXMLParse = new HttpResultXMLParse();

		String getMyGameInfoResultStr = httpServerConnectMain.getMyGameInfoResult();
		int connectResult = httpResultXMLParse.getXMLTagValueFromInt(getMyGameInfoResultStr, "ProcResult");
		String connectStoneCount = httpResultXMLParse.getXMLTagValueFromString(getMyGameInfoResultStr, "StoneCount"); 
		String connectMasterCount = httpResultXMLParse.getXMLTagValueFromString(getMyGameInfoResultStr, "CouponCountMaster");
		String connectSemiproCount = httpResultXMLParse.getXMLTagValueFromString(getMyGameInfoResultStr, "CouponCountSemiPro");
		String connectProHiddenCount = httpResultXMLParse.getXMLTagValueFromString(getMyGameInfoResultStr, "CouponCountProHidden");
		String connectProCount = httpResultXMLParse.getXMLTagValueFromString(getMyGameInfoResultStr, "CouponCountPro");

		System.out.println(connectStoneCount);

		if(connectResult == 1){ // server와 연결 성공!
			if(Integer.parseInt(connectStoneCount) != Integer.parseInt(stoneCount)
					||	Integer.parseInt(connectMasterCount) != Integer.parseInt(masterCount)
					||	Integer.parseInt(connectSemiproCount) != Integer.parseInt(semiProCount)
					||	Integer.parseInt(connectProHiddenCount) != Integer.parseInt(proHiddenCount)
					||	Integer.parseInt(connectProCount) != Integer.parseInt(proCount)){
				//서버와 앱의 개수가 다른 경우 서버의 개수를 앱의 개수로 업데이트  

				try{
					httpServerConnectMain.inputMyItemUseProc(nicName, rcvNick, password, stoneCount, masterCount, semiProCount, proHiddenCount, proCount, rcvType, null, null, null, null, null, null, null);
					httpServerConnectMain.connectMyItemUseProc();
					System.out.println("Web Server DB의 내 바둑알 복구 결과 : " + httpServerConnectMain.getMyItemUseProcResult());
				}catch(Exception e){
					e.printStackTrace();
				} 
			}
		} 
	}

	/**
	 * 코칭서버에 블랙 카운트 업데이트
	 */
	private boolean CoachingPlayerBlackListMemberCountDataServerUpdate(){
		boolean succeeded = true;
		if(mPlayerListInfoClass.gamestatus == 2){
			HttpServerConnectMain httpServerConnectMain = new HttpServerConnectMain(MainActivityTablet.this);
			// 코칭서버에서 내 블랙카운트 가져오기
			try {
				httpServerConnectMain.inputCoaBlackListMemberInfo(mIntentStr_byName, mIntentStr_email);
				httpServerConnectMain.connectCoaBlackListMemberInfo();
				System.out.println(httpServerConnectMain.getCoaBlackListMemberInfo());

			} catch (Exception e1) {
				e1.printStackTrace();
			}

			HttpResultXMLParse httpResultXMLParse = new HttpResultXMLParse();

			String getCoaBlackListMemberInfoStr = httpServerConnectMain.getCoaBlackListMemberInfo();

			int connectResult = httpResultXMLParse.getXMLTagValueFromInt(getCoaBlackListMemberInfoStr, "ProcResult");

			int connectBlackCoachingMemberCount = Integer.parseInt(httpResultXMLParse.getXMLTagValueFromString(getCoaBlackListMemberInfoStr, "BlackCoachingMember"));
			if(connectResult == 1){ // server와 연결 성공!
				// 서버에 블랙리스트 카운트 +1 업데이트
				try {
					httpServerConnectMain.inputCoaBlackListMemberProc(mIntentStr_byName, mIntentStr_email, String.valueOf(connectBlackCoachingMemberCount+1));
					httpServerConnectMain.connectCoaBlackListMemberProc();
					System.out.println(httpServerConnectMain.getCoaBlackListMemberProc());
				} catch (Exception e) {
					e.printStackTrace();
					succeeded = false;
				}
			}else{
				succeeded = false;
			}
		}else{
			succeeded = false;
		}
		return succeeded;
	}

	/**
	 * 일반 게임 플레이
	 * 서버에 블랙 카운트 업데이트
	 */
	private boolean playerBlackListMemberCountDataServerUpdate(){
		boolean succeeded = true;
		if(mPlayerListInfoClass.gamestatus == 2){
			HttpServerConnectMain httpServerConnectMain = new HttpServerConnectMain(MainActivityTablet.this);
			// 내 블랙카운트 가져오기
			try {
				httpServerConnectMain.inputPlayBlackListMemberInfo(mIntentStr_byName, mIntentStr_email);
				httpServerConnectMain.connectPlayBlackListMemberInfo();
				System.out.println(httpServerConnectMain.getPlayBlackListMemberInfo());

			} catch (Exception e1) {
				e1.printStackTrace();
			}

			HttpResultXMLParse httpResultXMLParse = new HttpResultXMLParse();

			String getPlayBlackListMemberInfoStr = httpServerConnectMain.getPlayBlackListMemberInfo();

			int connectResult = httpResultXMLParse.getXMLTagValueFromInt(getPlayBlackListMemberInfoStr, "ProcResult");

			// 빈 응답이면 "0"으로 대체
			if(getPlayBlackListMemberInfoStr.equals("")){
				getPlayBlackListMemberInfoStr ="0";
			}

			int connectBlackPlaychingMemberCount = Integer.parseInt(httpResultXMLParse.getXMLTagValueFromString(getPlayBlackListMemberInfoStr, "BlackCount"));
			if(connectResult == 1){ // server와 연결 성공!
				// 서버에 블랙리스트 카운트 +1 업데이트
				httpServerConnectMain.inputPlayBlackListMemberProc(mIntentStr_byName, mIntentStr_email, String.valueOf(connectBlackPlaychingMemberCount+1));
				try {
					httpServerConnectMain.connectPlayBlackListMemberProc(); 
					System.out.println(httpServerConnectMain.getPlayBlackListMemberProc());
					succeeded = true;
				} catch (Exception e) {
					e.printStackTrace();
					succeeded = false;
				}
			}else{
				succeeded = false;
			}
		}else{
			succeeded = false;
		}
		return succeeded;
	}
	
	private void uploadGamePlayerList(DBOpenHelper dbHelper, int id){
		HttpServerConnectJson httpServerConnectMain = new HttpServerConnectJson(mContext);
		httpServerConnectMain.inputUploadGameRecord(dbHelper, id);
	
		try {
			httpServerConnectMain.connectUploadGameRecord();

			HttpResultXMLParse httpResultXMLParse = new HttpResultXMLParse();

			String getInputMyItemBuyProcStr = httpServerConnectMain.getUploadGameRecordResult();
			int isConnectResult = httpResultXMLParse.getXMLTagValueFromInt(getInputMyItemBuyProcStr, "ProcResult");
			String isConnectDest = httpResultXMLParse.getXMLTagValueFromString(getInputMyItemBuyProcStr, "ProcDest"); 

			if(isConnectResult == 1){ // server와 연결 성공!
				System.out.println(isConnectDest);
			}else{
				System.out.println("ACK()_DB server update 실패!!");
			}

		} catch (Exception e) {
			// 실패하면 다시 업로드 시도
			this.uploadGamePlayerList(dbHelper, id);
			e.printStackTrace();
		}	
	}
	private int verificationType;

	private class SendMailTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(mReceiveGameInfo._verificationGame)
				showWaitProgress(mResources.getString(R.string.mainActivity_board_send_verificationGame_msg_text));
			else	
				showWaitProgress(mResources.getString(R.string.SendMainActivity_msg_sending));	
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			// Save sql DB.
			mMyDataInfoClass.saveDB();
			mPlayerListInfoClass.saveDB();
			mGameDataInfoClass.saveDB(); 

			Log.i("JavaMail", "sending mail..."); 

			// db에서 정보를 가져와 sql에 인서트 하자.
			DBOpenHelper dbH = new DBOpenHelper(getApplicationContext());
			dbH.open();

			int id = 0;
			String aGameId = null;   
			String subject = null;
			String body = null;
			String vertex = null;
			String move = null;
			int requestGeigaType = 0;
			String requestGeigaTypeStr = null;
			int moveCount = 0;
			int capturesMoveListBool = 0;
			String capturesMoveListStr = null;
			int boardSize = 0;
			int handicap = 0;
			String verificationsubject = "";
			String verificationbody ="";
			int verification = 0;

			Cursor c = null;

			c = dbH.getColumnPlayerList(mIntentInt_id);

			try {
				screenshot(mZoomBoardView);
			} catch (Exception e1) {
				e1.printStackTrace();
			}

			if(mReceiveGameInfo._verificationGame){ 

				verificationsubject =  "[OneMove "+mIntentStr_myByName+"_Verification]";
				verificationbody = mResources.getString(R.string.mainActivity_board_request_verificationGame_msg_text,mIntentStr_myByName) +"\n";
				verificationbody += c.getString(c.getColumnIndex("move_history")) +"\n";
				verificationbody += c.getString(c.getColumnIndex("endgame_move_history"));
				verification =  1;

				// 발신 메일 정보를 DB에 삽입 또는 업데이트
				Cursor playerListCursor  = dbH.getColumnPlayerSendMailMSG(id);
				if (playerListCursor.getCount() == -1 || playerListCursor.getCount() == 0){
					// 삽입!
					dbH.insertColumnPlayerSendMailMSGSetId(id, aGameId,  subject, body, move, vertex, 
							(requestGeigaType==0 ? "0" : requestGeigaTypeStr) , moveCount, (capturesMoveListBool ==0 ? "" : capturesMoveListStr), 
									boardSize , handicap, verificationsubject, verificationbody, verification);
				}else{
					// 업데이트!
					dbH.updateAllColumnPlayerSendMailMSG( id, aGameId,subject, body, move,  vertex, 
							(requestGeigaType==0 ? "0" : requestGeigaTypeStr) , moveCount, (capturesMoveListBool ==0 ? "" : capturesMoveListStr), 
									boardSize , handicap, verificationsubject, verificationbody, verification );
				}
				System.out.println("id : " + id + "\n" +
						"aGameId : " + aGameId + "\n" +
						"subject : " + subject + "\n" + 
						"body : " + body + "\n" +
						"vertex : " + vertex + "\n" +
						"move : " + move + "\n" +
						"requestGeigaType : " + requestGeigaTypeStr + "\n" +
						"moveCount : " + moveCount + "\n" +
						"capturesMoveList" + capturesMoveListStr + "\n" +
						"boardSize" + boardSize + "\n" + 
						"handicap" + handicap +"\n" +
						"verificationsubject" + verificationsubject +"\n" +
						"verificationbody" + verificationbody +"\n" +
						"verification" + verification);
				// 시그널값에 따라 요청메일을 보낼지 요청메일에 대한 응답메일을 보낼지 결정하기
				send_verification_email(verificationType == 1 ? 1 : 2);
			}else{
				// 메일을 보내고 발신 메일 정보를 DB에 저장
				send_email();
				id = mIntentInt_id;
				aGameId = mIntentStr_agameIndex;    
				subject = mSendMailSubject;
				body = mSendMailBody;
				vertex = mAllVertex;
				move = Points2Vertexes(mReceiveGameInfo._moveHistory    );
				requestGeigaTypeStr = mSendRequestGaigaType;
				moveCount =  mFinalMoveCount	;
				capturesMoveListStr = mCapturesMoveListStr ; 
				boardSize =  mReceiveGameInfo._boardSize;
				handicap = mReceiveGameInfo._handicap;

				// 발신 메일 정보를 DB에 삽입 또는 업데이트
				Cursor playerListCursor  = dbH.getColumnPlayerSendMailMSG(id);
				if (playerListCursor.getCount() == -1 || playerListCursor.getCount() == 0){
					// 삽입!
					dbH.insertColumnPlayerSendMailMSGSetId(id, aGameId,  subject, body, move, vertex, 
							(requestGeigaTypeStr != null ? requestGeigaTypeStr : "0") , moveCount, (capturesMoveListStr != null ? capturesMoveListStr : ""), 
									boardSize , handicap,verificationsubject, verificationbody, verification);
				}else{
					// 업데이트!
					dbH.updateAllColumnPlayerSendMailMSG( id,  aGameId, subject, body, move,  vertex, 
							(requestGeigaTypeStr != null ? requestGeigaTypeStr : "0") , moveCount, (capturesMoveListStr != null ? capturesMoveListStr : ""), 
									boardSize , handicap, verificationsubject, verificationbody, verification );
				}
				System.out.println("id : " + id + "\n" +
						"aGameId : " + aGameId + "\n" +
						"subject : " + subject + "\n" + 
						"body : " + body + "\n" +
						"vertex : " + vertex + "\n" +
						"move : " + move + "\n" +
						"requestGeigaType : " + requestGeigaTypeStr + "\n" +
						"moveCount : " + moveCount + "\n" +
						"capturesMoveList" + capturesMoveListStr + "\n" +
						"boardSize" + boardSize + "\n" + 
						"handicap" + handicap +"\n" +
						"verificationsubject" + verificationsubject +"\n" +
						"verificationbody" + verificationbody +"\n" +
						"verification" + verification);

				mMyDataInfoClass.saveDB();
				mPlayerListInfoClass.saveDB();
				mGameDataInfoClass.saveDB();

				Intent intent = new Intent(getApplicationContext(), MainGamePlayingCore.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("minusCountMove", mIntentInt_minusCountMove + 1);

				intent.putExtra("play_type", mIntentInt_playType);
				startActivity(intent);
				
				
				overridePendingTransition(R.anim.activity_anim_leftin, R.anim.activity_anim_liftout);
				finish();	
			}
			c.close();
			dbH.close();

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			hideWaitProgress();	
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			hideWaitProgress();	
		} 
	}

	enum MainCommand {
		MSG,
		REQ_OK,
		ACK_OK,
		CAL_REQUEST,
		CAL_OK,
		CAL_NO,
		SHOW_MOVE,
		SHOW_CAPTURES,
		ENABLE_PASS_MENU,
		RCV_PASS,
		SHOW_COMMENT,
		SEND_ANIM,
		SHOW_WAIT_PROGRESS,
		HIDE_WAIT_PROGRESS, 
		SHOW_TOAST,
		SHOW_SCORE,
		ENABLE_UNDO_MENU, 
		PLAY_UPLOAD,
		SEND_MAIL_ENABLE,
		SEND_MAIL,
		RE_DRAW,
		END_GAME,
		TIME_OVER_END_GAME,
		IS_PASS_FINAL,
		LAST_PASS_FINAL,
		CLICKABLE, 
		NOTI_2,
		NOTI_3;

		int _cmd;
	}
}
