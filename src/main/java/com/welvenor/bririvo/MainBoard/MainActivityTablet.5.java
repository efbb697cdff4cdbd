package com.welvenor.bririvo.MainBoard;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvenor.bririvo.AbstractActivity.BaseActivity;
import com.welvenor.bririvo.DataBase.DBOpenHelper;
import com.welvenor.bririvo.GameInfo.GameDataInfoClass;
import com.welvenor.bririvo.GameInfo.MyDataInfoClass;
import com.welvenor.bririvo.GameInfo.PlayerListInfoClass;
import com.welvenor.bririvo.GameInfo.ReceiveGameInfo;
import com.welvenor.bririvo.LayOut.CustomConst.TopAndButtomFullSizeCustomDialog;
import com.welvenor.bririvo.R;
import com.welvenor.bririvo.Util.PlayerConst;
import java.util.Locale;

public class MainActivityTablet extends BaseActivity implements View.OnClickListener , TextView.OnEditorActionListener{
	
	private String mSendMailBody, mSendMailSubject, mAllVertex, mAllMoves;
	
	public PlayerListInfoClass mPlayerListInfoClass;
	public MyDataInfoClass mMyDataInfoClass;
	public GameDataInfoClass mGameDataInfoClass;
	Resources mResources;
	Context mContext;
	
	String mSendRequestGaigaType, mCapturesMoveListStr;
	int mFinalMoveCount;
	
	Button mAddViewBtn, mUndoBtn;
	View mScoreView;
	
	String mIntentStr_gametype, mIntentStr_byName, mIntentStr_agameIndex,
	mIntentStr_level, mIntentStr_stoneColor, mIntentStr_comment, mIntentStr_start_mail_time;
	int mIntentInt_id,mIntentInt_playType,mIntentInt_handicap, mIntentInt_Request_game_status;
	float mIntentFloat_komi;
	ReceiveGameInfo mReceiveGameInfo;
	TextView mHideZoomBoardScreen;
	
	//Comment 변수
	private boolean  mIsSendMailEnable;
	private String mCommentStr;
	
	// 함수
	public void isSendEnable(boolean pEnable){	mIsSendMailEnable = pEnable; }
	private TopAndButtomFullSizeCustomDialog.Builder popupMSGUI_ReqAndAck(final int popupType, final int handicapNumber, String pEmailMsgType){
		TopAndButtomFullSizeCustomDialog.Builder returnDialog = null;
		
		String title_handi = mResources.getString(R.string.mainActivity_REQAndACK_msgPopup_Title_handi);
		String title_nokomi = mResources.getString(R.string.mainActivity_REQAndACK_msgPopup_Title_handi_noKomi);
		String title_unhandi = mResources.getString(R.string.mainActivity_REQAndACK_msgPopup_Title_unhandi);
		String title_text = mResources.getString(R.string.mainActivity_REQAndACK_msgPopup_Title_text);
		String msg3 = mResources.getString(R.string.mainActivity_REQAndACK_msgPopup_msg3);
		
		Locale currentLocale = mContext.getResources().getConfiguration().locale;
		PlayerConst _PlayerConst = new PlayerConst(getApplicationContext(), currentLocale);
		// The level must be converted here, because the request message below reads it through
		// getRetrnConvertLevel.
		_PlayerConst.setReturnConvertLevel(mIntentStr_level);
		
		// REQ 요청, ACK승락, MOV움직임, PAS 패스
		if(pEmailMsgType.equals("@REQ")){
			
			returnDialog = new TopAndButtomFullSizeCustomDialog.Builder(this);
			returnDialog
				.setTitle(
						((popupType == 1)? 
								(((mIntentFloat_komi <= 0)&&(mIntentInt_handicap==0))? title_nokomi : title_handi) 
								: title_unhandi) + title_text)
				.setMessage(
						((mIntentInt_Request_game_status == 1)? mResources
								.getString(R.string.mainActivity_REQAndACK_msgPopup_msg1,mIntentStr_byName)
								: mResources.getString(R.string.mainActivity_REQAndACK_msgPopup_msg1, mIntentStr_byName 
										+ " (" + _PlayerConst.getRetrnConvertLevel() + ")"))
						+ ((popupType == 1)? 
								((((mIntentFloat_komi <= 0)&&(mIntentInt_handicap==0))? title_nokomi 
										: mResources.getString(R.string.mainActivity_REQAndACK_msgPopup_msg2,
												String.valueOf(handicapNumber)) + title_handi)) 
												: title_unhandi) + "("+ ((mIntentStr_stoneColor.equals("Black")) ? "흑" : "백") +") " + msg3
										) // botton button : 바둑을 둠 /  거절함
				.setPositiveButton(mResources.getString(R.string.mainActivity_REQAndACK_msgPopup_okbtn), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						mHideZoomBoardScreen.setVisibility(View.GONE);
						
						buttonClickable(mUndoBtn, true);
						buttonClickable(mAddViewBtn, true);
						
						
						// In-memory state is saved before the player list is uploaded through a
						// separately opened helper.
						mPlayerListInfoClass.saveDB();
						mGameDataInfoClass.saveDB();
						mMyDataInfoClass.saveDB();
						
						DBOpenHelper dbOpenHelper = new DBOpenHelper(getApplicationContext());
						dbOpenHelper.open();

						System.out.println("MainActivity REQ 신청을 받았을때");						
						uploadGamePlayerList(dbOpenHelper, mIntentInt_id);
						
						dbOpenHelper.close();

						// The next dialog is shown before dialog 4 is dismissed.
						showDialog(13);
						dismissDialog(4);
						
						
					}
				})
				// botton button : 바둑을 거절함
				.setNeutralButton(mResources.getString(R.string.mainActivity_REQAndACK_msgPopup_nobtn), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// The refuse path marks the game with status 6 and flags a message to
						// send.
						mPlayerListInfoClass.status = 6;
						mPlayerListInfoClass.issendmsg = 1;

						String agameindex = mIntentStr_agameIndex;
						String sendMailSubject = mSendMailSubject;
						String sendEmailBody = mSendMailBody;
						String sendAllVertex = mAllVertex;
						String sendAllMoves = mAllMoves;
						String sendRequestGaigaType = mSendRequestGaigaType;
						int sendFinalMoveCount = mFinalMoveCount;
						String sendCapturesMoveListStr = mCapturesMoveListStr;
						int sendBoardSize = mReceiveGameInfo._boardSize;
						int sendHandicap = mReceiveGameInfo._handicap;
						// 시작 이라는데이터를 메일 본문에 적용함
						sendEmailBody = "@STM [" + mIntentStr_start_mail_time + "]";

						// [게임번호 급수 구성 국가]
						sendEmailBody += "\n@DEN [" + mIntentStr_agameIndex.trim()
								+ " " + mPlayerListInfoClass.level + " "
								+ mPlayerListInfoClass.prof + " "
								+ mPlayerListInfoClass.country + "]";
						// The subject combines id and game type. For example, id 12 and type "A"
						// give "[OneMove 12_A]".
						sendMailSubject = "[OneMove "+ mIntentInt_id + "_" + mIntentStr_gametype+ "]";

						// 테이블에 해당하는 글 업데이트 거절함
						DBOpenHelper dbOpenHelper = new DBOpenHelper(
								getApplicationContext());
						dbOpenHelper.open();
						// A null gaiga type is stored as "0" and null captures as "", so the
						// update never receives null for them.
						dbOpenHelper.updateAllColumnPlayerSendMailMSG(
								mIntentInt_id, agameindex,
								sendMailSubject, sendEmailBody, sendAllMoves,
								sendAllVertex, (sendRequestGaigaType != null) ? sendRequestGaigaType
										: "0", sendFinalMoveCount,
								(sendCapturesMoveListStr != null) ? sendCapturesMoveListStr
										: "", sendBoardSize, sendHandicap, "", "", 0);
						// This is cleared before saveDB below, so the reset is persisted with the
						// other fields.
						mPlayerListInfoClass.isnewopengame = 0;
						dbOpenHelper.close();

						mPlayerListInfoClass.saveDB();
						mMyDataInfoClass.saveDB();
						mGameDataInfoClass.saveDB();
						

						Intent intent = new Intent(getApplicationContext(),
								MainGamePlayingCore.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("minusCountMove", 0);
						intent.putExtra("play_type", mIntentInt_playType);
						startActivity(intent);
						// Refusing leaves this screen for the game core screen, and dialog 4 is
						// then removed.
						finish();
						removeDialog(4);
					}
				
				});
        } else if(pEmailMsgType.equals("@ACK")||pEmailMsgType.equals("@MOV")||pEmailMsgType.equals("@PAS")){
			LayoutInflater layoutInflater = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View mView = layoutInflater.inflate(R.layout.custom_height_full_rcv_msg_show_content_layout, null);
			
			// The content view takes the score view's width. getWidth returns 0 if that view has
			// not been laid out yet.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					mScoreView.getWidth(), LinearLayout.LayoutParams.FILL_PARENT);
			mView.setLayoutParams(layoutParams);
			
			TextView textViewTitle 	= (TextView)mView.findViewById(R.id.rcv_Comment_Title);
			textViewTitle.setTextColor(mResources.getColor(R.color.Color_DarkBlue));
			textViewTitle.setText((mIntentInt_Request_game_status == 1)? 
					mResources.getString(R.string.mainActivity_REQAndACK_msgPopup_rcvMsg_Title, mIntentStr_byName) 
					: mResources.getString(R.string.mainActivity_REQAndACK_msgPopup_rcvMsg_Title, mIntentStr_byName) );
			
			
			TextView textViewMsg = (TextView)mView.findViewById(R.id.rcv_Comment_Msg);
			textViewMsg.setTextColor(mResources.getColor(R.color.Color_Black));
			textViewMsg.setText(mIntentStr_comment);

			// REQ 요청, ACK승락, MOV움직임, PAS 패스
			returnDialog = new TopAndButtomFullSizeCustomDialog.Builder(this);

	    	
			returnDialog
				.setTitle(mResources.getString(R.string.mainActivity_commentPopup_layout_Title))
		        .setContentView(mView)
		        
				.setPositiveButton(mResources.getString(R.string.confirm_text), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Confirming clears the received comment and saves it, so the comment is
						// no longer stored afterwards.
						mCommentStr = "";
						mPlayerListInfoClass.comment = mCommentStr;		
						mMyDataInfoClass.saveDB();
						mPlayerListInfoClass.saveDB();
						mGameDataInfoClass.saveDB();
	
						removeDialog(3);
					}
				});   
		}
			
		return returnDialog;
	}
}
