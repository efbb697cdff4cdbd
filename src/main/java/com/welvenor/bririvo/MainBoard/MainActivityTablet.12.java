package com.welvenor.bririvo.MainBoard;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Point;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welvenor.bririvo.AbstractActivity.BaseActivity;
import com.welvenor.bririvo.DataBase.DBOpenHelper;
import com.welvenor.bririvo.GameInfo.GameDataInfoClass;
import com.welvenor.bririvo.GameInfo.MyDataInfoClass;
import com.welvenor.bririvo.GameInfo.PlayerListInfoClass;
import com.welvenor.bririvo.GameInfo.ReceiveGameInfo;
import com.welvenor.bririvo.HiddenCore.HiddenCore_SendMail;
import com.welvenor.bririvo.R;
import com.welvenor.bririvo.BririVo;
import com.welvenor.bririvo.UserInfo.EmailAccountInfo;
import com.welvenor.bririvo.Util.PlayerConst;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

import javax.mail.MessagingException;

/**
 * Tablet board activity that builds the outgoing game mail (subject plus @-tagged body) and sends
 * the score verification mail.
 */
public class MainActivityTablet extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {

	Context mContext;
    int mFinalMoveCount;
    public MyDataInfoClass mMyDataInfoClass;
    public GameDataInfoClass mGameDataInfoClass;
    int mIntentInt_id; 
	String mIntentStr_agameIndex;
	String mIntentStr_start_mail_time;
	String mIntentStr_gametype;
	String mIntentStr_emailMsgType;
	String mIntentStr_myEmail;
	String mIntentStr_myByName;
	String mIntentStr_email;
	String mSendRequestGaigaType;
	String mIntentStr_deviceId;
    public PlayerListInfoClass mPlayerListInfoClass;
    public GameGtpTablet mGtp;
	Resources mResources;
    ReceiveGameInfo mReceiveGameInfo;
    private EditText mCommentEditText;
    private PlayerConst mPlayerConst;
    int mPassFinalMoveCount;
    private String mCommentStr;
    private boolean mIsCommentStr; 
    public String _legalMoves;
    public boolean _isActevate_sendBtn;
    private String mAllMoves;
    private String mAllVertex;
    private boolean mIsSendMailEnable;
    private String mSendMailSubject;
    private String mSendMailBody;

	/**
	 * Mails the stored move_history and endgame_move_history of row mIntentInt_id, with the
	 * screenshot path attached. It then uses pEndType and the message type to set status 8 and
	 * either call saveGame or save and return to MainGamePlayingCore. Any pEndType other than 1 or
	 * 2 only closes the cursor and the helper.
	 */
	void send_verification_email(int pEndType)
	{
		String email_address="verifier@mail.example";		
		
        EmailAccountInfo emailAccountInfo = new EmailAccountInfo();
        emailAccountInfo.setUrlServer(splitEmail(mIntentStr_myEmail)[1]);
        
        int mMyEmailServer = emailAccountInfo.getServerInt();        
        File externalStorageDir = Environment.getExternalStorageDirectory();        
        // Example: id 12 and gametype "A" give "12_A_<autoSaveFileName>_screenshot.png" inside the
        // app_name folder on external storage. Only the path is built here; the file itself is not
        // touched.
        String filename = mIntentInt_id+"_"+mIntentStr_gametype+"_"+getApplicationContext().getString(R.string.autoSaveFileName)+"_screenshot.png";
        File myDir = new File(externalStorageDir, getApplicationContext().getString(R.string.app_name));
        File file = new File(myDir,filename);
        String filepath=file.getAbsolutePath();

        
        DBOpenHelper dbhelper = new DBOpenHelper(getApplicationContext());

        dbhelper.open(); 
        Cursor cursor = dbhelper.getColumnPlayerList(mIntentInt_id);	
        
        try {
            String verificationsubject = "[OneMove " + mIntentStr_myByName +"_Verification" + "]";
            String verificationbody = mIntentStr_myByName +"님께서 계가 검증을 신청하셨습니다." + " \n" + cursor.getString(cursor.getColumnIndex("move_history"))

                                          + "\n" + cursor.getString(cursor.getColumnIndex("endgame_move_history"));
            
            HiddenCore_SendMail sendMailCore2 = new HiddenCore_SendMail(mIntentStr_myEmail, email_address, getApplicationContext(),mMyEmailServer);       
            
            sendMailCore2.sendMailMain(mContext, verificationsubject, verificationbody, filepath, filename, true, mPlayerListInfoClass);
            
    		// These run only when sendMailMain returns without a MessagingException. They clear
    		// the verification flag both in the database row and in mReceiveGameInfo.
    		dbhelper.updateColumnPlayerSendMailMSG_Verification(mIntentInt_id,0);              		
    		mReceiveGameInfo._verificationGame = false;    		
    		hideWaitProgress();
            
		} catch (MessagingException e) {
			e.printStackTrace();
			send_verification_email(pEndType);
		}
        
		if(pEndType==1)
		{			
			// Every branch needs geiga_mode 6, geiga_type 1 and status 7 before it moves the game
			// to status 8. In this pEndType 1 block, only the @CAL branches also check is_geiga.
			if(mIntentStr_emailMsgType.equals("@PAS")
					&&cursor.getInt(cursor.getColumnIndex("geiga_mode"))==6
					&&cursor.getInt(cursor.getColumnIndex("geiga_type"))==1
					&&cursor.getInt(cursor.getColumnIndex("status"))==7)
			{
				mPlayerListInfoClass.status=8;			
				saveGame(""+mIntentInt_id+" "+mIntentStr_gametype+" "+mIntentStr_email+" "+mIntentStr_start_mail_time, 1);
			}
			else if(mIntentStr_emailMsgType.equals("@PAS_GET")
					&&cursor.getInt(cursor.getColumnIndex("geiga_mode"))==6
					&&cursor.getInt(cursor.getColumnIndex("geiga_type"))==1
					&&cursor.getInt(cursor.getColumnIndex("status"))==7)
			{
				mPlayerListInfoClass.status=8;								
				mPlayerListInfoClass.saveDB();
				mMyDataInfoClass.saveDB();
				mGameDataInfoClass.saveDB();		
			
				Intent intent = new Intent(getApplicationContext(), MainGamePlayingCore.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				finish();		
			}
			else if(mIntentStr_emailMsgType.equals("@CAL_request")
					&&cursor.getInt(cursor.getColumnIndex("is_geiga"))==1
					&&cursor.getInt(cursor.getColumnIndex("geiga_mode"))==6
					&&cursor.getInt(cursor.getColumnIndex("geiga_type"))==1
					&&cursor.getInt(cursor.getColumnIndex("status"))==7)
			{
				mPlayerListInfoClass.status=8;			
				saveGame(""+mIntentInt_id+" "+mIntentStr_gametype+" "+mIntentStr_email+" "+mIntentStr_start_mail_time ,1);
			}
			else if(mIntentStr_emailMsgType.equals("@CAL_ok")
					&&cursor.getInt(cursor.getColumnIndex("is_geiga"))==1
					&&cursor.getInt(cursor.getColumnIndex("geiga_mode"))==6
					&&cursor.getInt(cursor.getColumnIndex("geiga_type"))==1
					&&cursor.getInt(cursor.getColumnIndex("status"))==7
					)
			{
				mPlayerListInfoClass.status=8;											
				mPlayerListInfoClass.saveDB();
				mMyDataInfoClass.saveDB();
				mGameDataInfoClass.saveDB();				
				
				Intent intent = new Intent(getApplicationContext(), MainGamePlayingCore.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				finish();
			}
			else
			{
				mPlayerListInfoClass.saveDB();
				mMyDataInfoClass.saveDB();		
				mGameDataInfoClass.saveDB();				
				System.out.println("무조건 종료");
				
				Intent intent = new Intent(getApplicationContext(), MainGamePlayingCore.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				finish();
			}
		}
		else if(pEndType==2)
		{
			// A fresh cursor is taken so the checks below read the row after the verification flag
			// was updated.
			cursor = dbhelper.getColumnPlayerList(mIntentInt_id);			
			
			if(mIntentStr_emailMsgType.equals("@PAS")
					&&cursor.getInt(cursor.getColumnIndex("is_geiga"))==1					
					&&cursor.getInt(cursor.getColumnIndex("geiga_mode"))==6
					&&cursor.getInt(cursor.getColumnIndex("geiga_type"))==1
					&&cursor.getInt(cursor.getColumnIndex("status"))==7)
			{
				mPlayerListInfoClass.status=8;			
				saveGame(""+mIntentInt_id+" "+mIntentStr_gametype+" "+mIntentStr_email ,1);
			}
			else if(mIntentStr_emailMsgType.equals("@PAS_GET")
					&&cursor.getInt(cursor.getColumnIndex("is_geiga"))==1
					&&cursor.getInt(cursor.getColumnIndex("geiga_mode"))==6
					&&cursor.getInt(cursor.getColumnIndex("geiga_type"))==1
					&&cursor.getInt(cursor.getColumnIndex("status"))==7)
			{
				mPlayerListInfoClass.status=8;								
				mPlayerListInfoClass.saveDB();
				mMyDataInfoClass.saveDB();
				mGameDataInfoClass.saveDB();

				Intent intent = new Intent(getApplicationContext(), MainGamePlayingCore.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				finish();
			}
			
			else if(mIntentStr_emailMsgType.equals("@CAL_ok")
					&&cursor.getInt(cursor.getColumnIndex("is_geiga"))==1
					&&cursor.getInt(cursor.getColumnIndex("geiga_mode"))==6
					&&cursor.getInt(cursor.getColumnIndex("geiga_type"))==1
					&&cursor.getInt(cursor.getColumnIndex("status"))==7)
			{
				mPlayerListInfoClass.status=8;				
				
				mPlayerListInfoClass.saveDB();
				mMyDataInfoClass.saveDB();
				mGameDataInfoClass.saveDB();

				Intent intent = new Intent(getApplicationContext(), MainGamePlayingCore.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				finish();
			}
			
			else if(mIntentStr_emailMsgType.equals("@CAL_request")
					&&cursor.getInt(cursor.getColumnIndex("is_geiga"))==1
					&&cursor.getInt(cursor.getColumnIndex("geiga_mode"))==6
					&&cursor.getInt(cursor.getColumnIndex("geiga_type"))==1
					&&cursor.getInt(cursor.getColumnIndex("status"))==7)
			{
				mPlayerListInfoClass.status=8;			
				saveGame(""+mIntentInt_id+" "+mIntentStr_gametype+" "+mIntentStr_email+" "+mIntentStr_start_mail_time ,1);
			}
			// With pEndType 2, a message type that matches no branch stays on this activity.
			// Dialog 8 is removed in every case.
			removeDialog(8);
		}

		cursor.close();
		dbhelper.close();					
	}	
	
	//보낼 메일의 제목과 본문을 만든다.
	void send_email()
	{
		// Marks that a message is being sent before the body is built.
		mPlayerListInfoClass.issendmsg=1;	//이메일을 보낼때

		String sum_alldata="";
		String result_date="";
		
		if(_legalMoves != null)
		{
            // The literal string "null" marks a pass and is kept unchanged in both fields.
            // Otherwise the first character is dropped for mAllVertex.
            if(_legalMoves.equals("null"))
            {
                mAllMoves = _legalMoves.trim();
                mAllVertex = _legalMoves;
            }
            else
            {
                mAllMoves = _legalMoves.trim();
                mAllVertex = _legalMoves.substring(1);
            }		
		}	
		
		// This test holds when isgeiga is 0 or 1, or when a move was chosen. Example: mAllMoves
		// null with isgeiga 2 goes to the toast and re-enables sending.
		if((mAllMoves == null && mPlayerListInfoClass.isgeiga == 1) || (mAllMoves == null && mPlayerListInfoClass.isgeiga == 0) || (mAllMoves != null))
		{
	     	Date val = new Date();
	       	SimpleDateFormat sdf=new SimpleDateFormat(BririVo.formats[3], Locale.KOREA);	    	
	      	result_date = (String) sdf.format(val);
	      	result_date = result_date.trim();
	      	
	      	// Each body line has the form "@TAG [args]", joined with "\n", and the body always
	      	// starts with @COA.
	      	sum_alldata="@COA ["+mPlayerListInfoClass.gamestatus+"]";
			
	      	// A win with geigamode 4 takes priority over all status branches and adds an @END
	      	// line.
	      	if(mPlayerListInfoClass.gamewin==1&&mPlayerListInfoClass.geigamode==4)
			{	
	      		sum_alldata+="\n@STM ["+mIntentStr_start_mail_time+"]";				
				sum_alldata+="\n@END [end "+result_date+"]";
			}
			else if (mPlayerListInfoClass.status == 2)			
			{
				if (mPlayerListInfoClass.isgeiga == 0 && mPlayerListInfoClass.geigamode == 1 && mPlayerListInfoClass.geigatype == 1 
						&& mPlayerListInfoClass.emailmsgtype.equals("@CAL_request"))
				{
					sum_alldata += "\n@STM [" + mIntentStr_start_mail_time + "]";
					sum_alldata += "\n@CAL [request " + mSendRequestGaigaType + "]";
				}else if(mPlayerListInfoClass.isgeiga == 0 && mPlayerListInfoClass.geigamode == 0 && mPlayerListInfoClass.geigatype == 0 
						&& mPlayerListInfoClass.emailmsgtype.equals("@CAL_no")){
					sum_alldata += "\n@STM [" + mIntentStr_start_mail_time + "]";
					if(mCommentEditText!=null)
					{
						if(mCommentEditText.getText().toString().trim().equals(""))
						{
							sum_alldata += "\n@CAL [no " +mResources.getString(R.string.mainActivity_board_send_null_msg_text)+"]";
						}
						else
						{
							sum_alldata += "\n@CAL [no " +mCommentStr+"]";
						}
					}
					else
					{
						sum_alldata += "\n@CAL [no " +mResources.getString(R.string.mainActivity_board_send_null_msg_text)+"]";
					}
				}
				else 
				{					
					// A zero move count falls back to the pass move count.
					int final_count = mFinalMoveCount;					                              
										 
					if (final_count == 0)
					{
						final_count = mPassFinalMoveCount;
						
					}
					// mPlayerConst is created only here. If my_country is already set,
					// mPlayerConst must already be non-null before the next line runs.
					if (mMyDataInfoClass.my_country==null)
					{
						// 국가 설정해준다.
			              Locale locale_mailskr = mResources.getConfiguration().locale;
			              mPlayerConst = new PlayerConst(getApplicationContext(),locale_mailskr);			 
						mMyDataInfoClass.my_country = String.valueOf(mPlayerConst.getDefaultContry());
					}		

                    // parseInt throws NumberFormatException if my_country is not numeric.
                    mPlayerConst.setReturnConvertContry(Integer.parseInt(mMyDataInfoClass.my_country));	
                    
 					sum_alldata+="\n@STM ["+mIntentStr_start_mail_time+"]";

					// Any nonzero handicap forces 1 into the colour field; otherwise the final
					// move count is used.
					int color = mReceiveGameInfo._handicap!=0 ? 1:final_count;
					// The fields are space-separated: "byname=email index moves color level prof
					// country". mAllMoves must be non-null here, or trim() throws.
					sum_alldata += "\n@ACK ["+
									(mMyDataInfoClass.my_byname+"="+mIntentStr_myEmail).trim()+" "+
									(mIntentStr_agameIndex).trim() + " "+
									(mAllMoves).trim()+ " "+
									color + " "+ 
									mMyDataInfoClass.my_level.trim() + " "+
									mMyDataInfoClass.my_prof.trim() + " "+ 
									mPlayerConst.getReturnConvertContry().trim()+ "]";

					// The comment is sent only once; clearing it stops the next mail from
					// repeating it.
					if(mIsCommentStr)
					{
						sum_alldata+="\n@MSG ["+mCommentStr+"]";
						mIsCommentStr = false;
						mCommentStr = "";
					}
				}
			}
			else if (mPlayerListInfoClass.status == 4)
			{
				if (mPlayerListInfoClass.isgeiga == 0 && mPlayerListInfoClass.geigamode == 1 && mPlayerListInfoClass.geigatype == 1 
						&& mPlayerListInfoClass.emailmsgtype.equals("@CAL_request"))
				{
					sum_alldata += "\n@STM [" + mIntentStr_start_mail_time + "]";
					sum_alldata += "\n@CAL [request " + mSendRequestGaigaType + "]";
				}
				else if(mPlayerListInfoClass.isgeiga == 0 && mPlayerListInfoClass.geigamode == 0 && mPlayerListInfoClass.geigatype == 0 
						&& mPlayerListInfoClass.emailmsgtype.equals("@CAL_no"))
				{
					sum_alldata += "\n@STM [" + mIntentStr_start_mail_time + "]";
					if(mCommentEditText!=null)
					{
						if(mCommentEditText.getText().toString().trim().equals(""))
						{
							sum_alldata += "\n@CAL [no " +mResources.getString(R.string.mainActivity_board_send_null_msg_text)+"]";
						}
						else
						{
							sum_alldata += "\n@CAL [no " +mCommentStr+"]";
						}
					}
					else
					{
						sum_alldata += "\n@CAL [no " +mResources.getString(R.string.mainActivity_board_send_null_msg_text)+"]";
					}
				}else {					

					int final_count;					                              
					if (mFinalMoveCount == 0)
					{
					    final_count = mPassFinalMoveCount;
					}else
					{
						final_count = mFinalMoveCount;
					}		
					 sum_alldata+="\n@STM ["+mIntentStr_start_mail_time+"]";
					 // Example: mAllMoves "D4" with a count of 5 gives "@MOV [D4 5]". The "null"
					 // sentinel gives "@PAS[pass 5]", with no space before the bracket.
					 sum_alldata+="\n" + (!mAllMoves.equals("null") ? "@MOV ": "@PAS")+"["+(!mAllMoves.equals("null")?mAllMoves.trim():"pass")+" "+final_count+"]";
					 
					 if(mIsCommentStr)
					 {
						 sum_alldata+="\n@MSG ["+mCommentStr+"]";
						 mIsCommentStr = false;
						 mCommentStr = "";
                     }
				}
			}
			else if (mPlayerListInfoClass.status == 8)
			{				
				// Under status 8, @STM also carries the device id. Other message types add nothing
				// after @COA.
				if (mPlayerListInfoClass.isgeiga == 1 && mPlayerListInfoClass.status == 8 && mPlayerListInfoClass.geigamode == 6 &&
						mPlayerListInfoClass.geigatype == 1 && mPlayerListInfoClass.emailmsgtype.equals("@CAL_request"))
				{
	     			sum_alldata += "\n@STM ["+mIntentStr_start_mail_time+" "+mIntentStr_deviceId+"]";
	     			sum_alldata += "\n@CAL [ok]";
				}	
				else if (mPlayerListInfoClass.isgeiga == 1 && mPlayerListInfoClass.status == 8 && mPlayerListInfoClass.geigamode == 6 &&
						 mPlayerListInfoClass.geigatype == 1 && mPlayerListInfoClass.emailmsgtype.equals("@PAS"))
				{	
        			 sum_alldata += "\n@STM ["+mIntentStr_start_mail_time+" "+mIntentStr_deviceId+"]";
        			 sum_alldata += "\n@PAS [pass "+mPassFinalMoveCount+"]";
        			 
        			 if(mIsCommentStr)
        			 {
        				 sum_alldata+="\n@MSG ["+mCommentStr+"]";
        				 mIsCommentStr = false;
        				 mCommentStr = "";
                     }
				}					
			}

			// Example: id 12 with gametype "A" gives the subject "[OneMove 12_A]". This method
			// only builds the subject and body; it does not send them.
			mSendMailSubject = "[OneMove "+mIntentInt_id+"_"+mIntentStr_gametype+"]";
			mSendMailBody = sum_alldata;
			System.out.println("Send Message ( subject : "+mSendMailSubject+" , body : "+mSendMailBody +")");					
		} 
		else
		{
			showToast(mResources.getString(R.string.mainActivity_sendbtn_nochoice_move));
        	mIsSendMailEnable = true;
			_isActevate_sendBtn = false;
		}		
	}	

	//이동수에 대한 정보를 공백으로 구분된 좌표값 문자열로 변환한다.
	private String Points2Vertexes(LinkedList<Point> pHistory) {
		String history=null;
		int move = 0;
		for(Point p:pHistory){
			if(move==0) {
				if(p!=null) {
					history = mGtp.point2Vertex(p,19);
				}
				else {
					history = "null" + "_" + (move + 1);
				}
			}
			else {
				if (p != null) {
					history += " " + mGtp.point2Vertex(p,19);
				}
				else {
					history += " " + "null" + "_" + (move + 1);
				}
			}

			move++;
		}
		return history;
	}

}
