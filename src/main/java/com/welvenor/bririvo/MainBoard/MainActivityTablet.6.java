package com.welvenor.bririvo.MainBoard;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.welvenor.bririvo.AbstractActivity.BaseActivity;
import com.welvenor.bririvo.DataBase.DBOpenHelper;
import com.welvenor.bririvo.GameInfo.GameDataInfoClass;
import com.welvenor.bririvo.GameInfo.MyDataInfoClass;
import com.welvenor.bririvo.GameInfo.PlayerListInfoClass;
import com.welvenor.bririvo.LayOut.CustomConst.TopAndButtomFullSizeCustomDialog;
import com.welvenor.bririvo.R;
import com.welvenor.bririvo.BririVo;
import com.welvenor.bririvo.Util.GradeRecordTextParse;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Tablet main screen. popupMSGUI_End builds the end-of-game dialogs, and their confirm handlers
 * write the final game state to the local database and the server.
 */
public class MainActivityTablet extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {
	Context mContext;
	Resources mResources;
	
	public GameDataInfoClass mGameDataInfoClass;
	public MyDataInfoClass mMyDataInfoClass;
	public PlayerListInfoClass mPlayerListInfoClass;
	
	// 종국 알림 메시지
	private String mWinLoseNotiMsg;
	private String mWinLoseNotiTitle;
	
	private String gameEndTime;
	
	// 인텐트 Extra 값들을 저장
	int mIntentInt_id;
	String mIntentStr_byName, mIntentStr_myByName, mIntentStr_email, mIntentStr_start_mail_time, mIntentStr_gametype, 
		   mIntentStr_stoneColor, mIntentStr_emailMsgType;
	
	// 종국 방식 (4: 기권, 5: 시간, 그 외: 계가)
	int mIntentInt_geigaMode;
	int mGameStatus;
	
	int mIntentInt_Request_game_status;
	
	
	private boolean mIsRcvEndGame;
	
	// popupMSGUI_End()
	// 종국 팝업 UI를 그려준다. 그런다음, 데이터베이스에 저장한다.
	private TopAndButtomFullSizeCustomDialog.Builder popupMSGUI_End(int arg1, int arg2, String pEmailMsgType){
		TopAndButtomFullSizeCustomDialog.Builder returnDialog = null;
		
		 if(arg1 == 2 && arg2 == 4 && pEmailMsgType.equals("@END")){
			 returnDialog = new TopAndButtomFullSizeCustomDialog.Builder(this);
			 returnDialog
			.setTitle(mResources.getString(R.string.mainActivity_End_msgPopup_END_Title))
       		.setMessage
       		(
       			((mIntentInt_Request_game_status == 1) ? 
				mResources.getString(R.string.mainActivity_End_msgPopup_END_Msg, mIntentStr_byName) :
				mResources.getString(R.string.mainActivity_End_msgPopup_END_Msg, mIntentStr_byName)) 
       		)
				.setPositiveButton(mResources.getString(R.string.confirm_text), new DialogInterface.OnClickListener() {
			
				public void onClick(DialogInterface dialog, int id) {
					// The counts are read before any field changes, so each coupon restore below
					// adds one to this snapshot. For example, 3 master coupons become 4.
					int myWinCount = mMyDataInfoClass.my_win_record;
					
					// 나에게 지급된 쿠폰 수
					int masterCouponCount =  mMyDataInfoClass.my_charge_master_count;
					int semiCouponCount = mMyDataInfoClass.my_charge_semipro_count;
					int proHiddenCouponCount = mMyDataInfoClass.my_charge_pro_hidden_count;
					int proCouponCount = mMyDataInfoClass.my_charge_pro_count;
					
					Date now = new Date();
					SimpleDateFormat sdf = new SimpleDateFormat(BririVo.formats[3], Locale.KOREA); // 날자 형식(format[3])만 추출
					// The end time is taken when the user confirms, not when the dialog is built.
					gameEndTime = sdf.format(now).trim();
					
					// 게임 테이블 상태 업데이트
			    	mPlayerListInfoClass.status = 8;
			    	mPlayerListInfoClass.issendmsg = 0;
			    	mPlayerListInfoClass.geigamode = 4; // 기권
			    	mPlayerListInfoClass.endgametime = gameEndTime;
					
					mWinLoseNotiTitle = mResources.getString(R.string.main_tab_item_text_replayer_resignation_win);
					mWinLoseNotiMsg = mWinLoseNotiTitle + "\n";
					
					if(mGameStatus == 2)
						mIsRcvEndGame = true;
					
			    	// A true result takes the counted path. A false result still records gamewin 2
			    	// and saves, but also marks the game invalid and updates the blacklist count.
			    	if(isWinLoseFailed(mIntentInt_id, 1)){// 30수 이상 대국이 진행되었을때
			    		mMyDataInfoClass.my_win_record = myWinCount + 1;
			    			
			    		mPlayerListInfoClass.gamewin = 2; // 내가 이김
			    		
			    		// 지도바둑에서 지도자의 승/패는 기록하지 않도록 한다.
			    		 if(mPlayerListInfoClass.gamestatus == 2 && mIntentStr_gametype.equals("AHE")){ //지도바둑 , 지도자의 경우
			    			 System.out.println("지도대국 , 지도자 => 승/강급 제외");
			    		 }else{
									// 마이데이터정보 등급 점수값, 레벨, 통산 착수수 업데이트
									GradeRecordTextParse gradeRecordTextParse = new GradeRecordTextParse(mContext, MainActivityTablet.this);
									mMyDataInfoClass.my_grade_record = gradeRecordTextParse.addGradeRecordString("1"); // 1: 승
									mMyDataInfoClass.my_level        = gradeRecordTextParse.getLevel();
									mMyDataInfoClass.my_charge_move_count =   gradeRecordTextParse.getStoneCount();
			    		 }
			    			
			    		System.out.println("MainActivity 불계승");
			    		// The save order is player list, then game data, then my data. The other
			    		// branches use the same order.
			    		mPlayerListInfoClass.saveDB();
			    		mGameDataInfoClass.saveDB();
			    		mMyDataInfoClass.saveDB();
			    	}
			    	else{
			    		mPlayerListInfoClass.gamewin = 2; // 내가 이김
			    		mPlayerListInfoClass.invalidendgame = 1; // 유효하지 않은 종국
			    		
			    		// 기타 필수 데이터베이스 업데이트 처리
			    		mPlayerListInfoClass.saveDB();
			    		mGameDataInfoClass.saveDB();
						mMyDataInfoClass.saveDB();
						// 30수 이상 진행되지 않은 대국이므로 서버의 블랙리스트 회원 카운트를 업데이트한다.
						System.out.println("본 대국은 30수 이상을 진행하지 않았으므로 승/패 판정에 유효한 게임이 아닙니다.");
						playerBlackListMemberCountDataServerUpdate();
			    	}
			    	
			    	
			    	// 서버의 해당 게임 테이블을 갱신해준다. 
	    			if(mGameStatus == 1){
	    				
						DBOpenHelper dbOpenHelper = new DBOpenHelper(mContext);
					    dbOpenHelper.open();
					    uploadGamePlayerList(dbOpenHelper, mIntentInt_id); // 서버 데이터베이스 업데이트 요청
					    dbOpenHelper.close();
					}
	    			
			    	if(mGameStatus == 2){

				    	if(mIntentStr_gametype.equals("AHE")){ // 지도바둑		
				    		savedCouponUpload(mIntentStr_byName, "1"); // 내가 이김
					    }
					    // 쿠폰 복구
				    	else if(mIntentStr_gametype.equals("PNE")){
							// Only PNE games restore a coupon, and only for request status 2 to 5.
							// Other values restore nothing but still report the item count and the
							// win to the server.
							switch (mIntentInt_Request_game_status) {
							
							case 2:// 마스터 쿠폰
									mMyDataInfoClass.my_charge_master_count = masterCouponCount + 1;
				    				System.out.println("나의 마스터 쿠폰 1개 복구되었습니다.");
									break;
								
							case 3:// 세미프로 쿠폰
									mMyDataInfoClass.my_charge_semipro_count = semiCouponCount + 1;
				    				System.out.println("나의 세미프로 쿠폰 1개 복구되었습니다.");
									break;
							
							case 4:// 프로 히든 쿠폰
									mMyDataInfoClass.my_charge_pro_hidden_count = proHiddenCouponCount + 1;
				    				System.out.println("나의 프로 쿠폰 1개 복구되었습니다.");
									break;
								
							case 5:// 프로 쿠폰
									mMyDataInfoClass.my_charge_pro_count = proCouponCount + 1;
				    				System.out.println("나의 프로 쿠폰 1개 복구되었습니다.");
									break;

								default:
									break;
				    		}
							
							
							// 아이템 수와 승패여부를 서버로 업데이트
				    		playGameBalanceItemCount(mIntentStr_myByName, "1"); // 내가 이김
				    		// 서버 블랙리스트 회원 카운트 업데이트
							CoachingPlayerBlackListMemberCountDataServerUpdate();
						}
						
						// 데이터베이스 업데이트
						mPlayerListInfoClass.saveDB();
						mGameDataInfoClass.saveDB();
						mMyDataInfoClass.saveDB();
						
						// 서버 데이터베이스 업데이트
						DBOpenHelper dbOpenHelper = new DBOpenHelper(mContext);
						dbOpenHelper.open();
						uploadGamePlayerList(dbOpenHelper, mIntentInt_id);
						dbOpenHelper.close();
				    
				    }
			    					    

				    // Dialog 14 is shown before dialog 8 is removed.
				    showDialog(14);
	            	removeDialog(8);
				}	
			});
		}
		else if(arg1 == 6 && arg2 == 7 && (pEmailMsgType.equals("@PAS") || pEmailMsgType.equals("@PAS_GET"))){
			// endgameinfo must split into at least three tokens on "[]", because indexes 0 to 2
			// are read directly.
			String[] mailContentTokenizer = textSplit(mPlayerListInfoClass.endgameinfo, "[]");
			
			String endString = (mailContentTokenizer[0].toString() != null ?  mailContentTokenizer[0].toString()  : "") + "\n" +
								(mailContentTokenizer[1].toString() != null ?  mailContentTokenizer[1].toString()  : "") + "\n" +
								(mailContentTokenizer[2].toString() != null ?  mailContentTokenizer[2].toString()  : "");

			returnDialog = new TopAndButtomFullSizeCustomDialog.Builder(this);
		  	returnDialog
			.setTitle(mResources.getString(R.string.mainActivity_End_msgPopup_finalEnd_Title))
       		.setMessage(mResources.getString(R.string.mainActivity_End_msgPopup_finalEnd_Msg) + "\n" + endString)
		   .setPositiveButton(mResources.getString(R.string.confirm_text), new DialogInterface.OnClickListener() {
			
				public void onClick(DialogInterface dialog, int id) {
					// @PAS hands the game to saveGame with a space-joined key of id, game type,
					// email and start mail time, for example "12 PNE x y". All four conditions
					// must hold, otherwise nothing is saved.
					if(mIntentStr_emailMsgType.equals("@PAS") && (mPlayerListInfoClass.isgeiga == 1 && mPlayerListInfoClass.geigamode == 6 && mPlayerListInfoClass.geigatype == 1) && mPlayerListInfoClass.status == 7){
						mPlayerListInfoClass.status = 8;
						saveGame(mIntentInt_id+" "+mIntentStr_gametype+" "+mIntentStr_email+" "+mIntentStr_start_mail_time, 1);
					}
					// @PAS_GET saves locally, opens MainGamePlayingCore in a new task and finishes
					// this activity instead of calling saveGame.
					if(mIntentStr_emailMsgType.equals("@PAS_GET") && (mPlayerListInfoClass.isgeiga == 1 && mPlayerListInfoClass.geigamode == 6 && mPlayerListInfoClass.geigatype == 1) && mPlayerListInfoClass.status == 7){
						mPlayerListInfoClass.status = 8;
						
						mPlayerListInfoClass.saveDB(); //DB에 저장한다. 
						mMyDataInfoClass.saveDB(); //DB에 저장한다. 
						mGameDataInfoClass.saveDB(); //DB에 저장한다.
						
						Intent intent = new Intent(getApplicationContext(), MainGamePlayingCore.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						finish();
						

					}
					
					// Dialog 8 is removed whether or not either condition matched.
					removeDialog(8);
				}				
			});
		}
		else if(arg1 == 6 && arg2 == 7 && (pEmailMsgType.equals("@CAL_ok") || pEmailMsgType.equals("@CAL_request"))){			
			String endinfo = mPlayerListInfoClass.endgameinfo;
			int endWingame = mPlayerListInfoClass.gamewin;
			
			// 나의 스코어
			String myScoreGameType = ""; // 나의 대국방법 스코어
			String playerScoreGameType = ""; // 상대의 대국방법 스코어
			
			// 각가지 종국 타입(String resources를 담도록 변수선언)
			String resignation_win = mResources.getString(R.string.main_tab_item_text_replayer_resignation_win); 
			String resignation_lose = mResources.getString(R.string.main_tab_item_text_replayer_resignation_lose);
			String geiga_win = mResources.getString(R.string.main_tab_item_text_replayer_geiga_win);
			String geiga_lose = mResources.getString(R.string.main_tab_item_text_replayer_geiga_lose);
			String time_win = mResources.getString(R.string.main_tab_item_text_replayer_time_win);
			String time_lose = mResources.getString(R.string.main_tab_item_text_replayer_time_lose);
			mResources.getString(R.string.main_tab_item_text_replayer_endTile); 
			
			// 나의 종국 타입
			if(mIntentInt_geigaMode == 4){
				myScoreGameType = (endWingame == 1) ? resignation_lose : resignation_win;
			}
			else if(mIntentInt_geigaMode == 5){
				myScoreGameType = (endWingame == 1) ? time_lose : time_win;
			}
			else{
				myScoreGameType = (endWingame == 1) ? geiga_lose : geiga_win;
			}
			
			// 상대의 종국 타입
			if(mIntentInt_geigaMode == 4){
				playerScoreGameType = (endWingame == 1) ? resignation_win : resignation_lose;
			}
			else if(mIntentInt_geigaMode == 5){
				playerScoreGameType = (endWingame == 1) ? time_win : time_lose;
			}
			else{
				playerScoreGameType = (endWingame == 1) ? geiga_win : geiga_lose;
				
			}
			
			String endString = ""; // 종국 알림 String
			
			if(endinfo != null && !endinfo.equals("")){
				String mScoreString1 = "";
				String mScoreString2 = "";
				String mScoreString3 = ""; // 집에 따른 승패 결과
				
				// endinfo is read as "<black>_<territory>,<white>_<territory>". For example,
				// "a_70.5,b_65" gives black territory 70.5 and white 65.
				String[] mailContentTokenizer = textSplit(endinfo, ","); // 첫번째는 흑, 두번째는 백
				String[] mailContentTokenizerBlack = null;
				String[] mailContentTokenizerWhite = null;
				
				if(mailContentTokenizer.length > 0){
					for(int i=0; i<mailContentTokenizer.length; i++){
						if(i == 0){
							mailContentTokenizerBlack = textSplit(mailContentTokenizer[i], "_");
						}
						else if(i == 1)
							mailContentTokenizerWhite = textSplit(mailContentTokenizer[i], "_");
					}
				}
				
				// This assumes endinfo has at least two comma-separated parts, because both the
				// black and white arrays are read. Each score line is added only when its part
				// split into exactly two pieces.
				if(mailContentTokenizerBlack.length == 2){
					mScoreString1 = mResources.getString(R.string.mainActivity_scoreStore_black, mailContentTokenizerBlack[0])
									+ mResources.getString(R.string.mainActivity_scoreStore_black_territory_text, mailContentTokenizerBlack[1]);
				}
				
				if(mailContentTokenizerWhite.length == 2){
					mScoreString2 = mResources.getString(R.string.mainActivity_scoreStore_white, mailContentTokenizerWhite[0])
									+ mResources.getString(R.string.mainActivity_scoreStore_white_territory_text, mailContentTokenizerWhite[1]);
				}
				
				// 승패에 따른 흑집, 백집 N.M 집승
				String winner = "";
				if(endWingame == 1){
					winner = (mIntentStr_stoneColor.equals("W") ? "White" : "Black");
				}
				else{
					winner = (mIntentStr_stoneColor.equals("W") ? "White" : "Black");
				}
				
				// 집계를 뺐을때 승패 결과
				if(mailContentTokenizerBlack.length == 2 && mailContentTokenizerWhite.length == 2){
					if(winner.equals("Black".trim().toUpperCase())){
						mScoreString3 = mResources.getString(R.string.mainActivity_scoreStore_black_cal, String.valueOf(Float.valueOf(mailContentTokenizerBlack[1]).floatValue() - Float.valueOf(mailContentTokenizerWhite[1]).floatValue()));
					}
					else{
						mScoreString3 = mResources.getString(R.string.mainActivity_scoreStore_white_cal, String.valueOf(Float.valueOf(mailContentTokenizerWhite[1]).floatValue() - Float.valueOf(mailContentTokenizerBlack[1]).floatValue()));
					}
				}
				
				//"나 : --- , 상대 : ---\n\n" + 흑집, 백집, 집 차이
				endString = (
						mIntentStr_myByName + ": " + myScoreGameType + "\n" +
						mIntentStr_byName + ": " + playerScoreGameType + "\n" +
						"\n" +
						mScoreString1.toString() + "\n" +
						mScoreString2.toString() + "\n" +
						"\n" +
						mScoreString3.toString() + "\n");
				System.out.println(endString);
			}
			else{
				// With a null or empty endinfo, only the two outcome lines are shown.
				endString = (
						mIntentStr_myByName + ": " + myScoreGameType + "\n" +
						mIntentStr_byName + ": " + playerScoreGameType + ""
						);
				
				
			}
			
			
			returnDialog = new TopAndButtomFullSizeCustomDialog.Builder(this);
		  	returnDialog
			.setTitle(mResources.getString(R.string.mainActivity_End_msgPopup_finalEnd_Title))
       		.setMessage(mResources.getString(R.string.mainActivity_End_msgPopup_finalEnd_Msg) + "\n" + endString)
		   .setPositiveButton(mResources.getString(R.string.confirm_text), new DialogInterface.OnClickListener() {
			
				public void onClick(DialogInterface dialog, int id) {
					// @CAL_ok behaves like @PAS_GET, and @CAL_request behaves like @PAS. Both need
					// isgeiga 1, geigamode 6, geigatype 1 and status 7.
					if(mIntentStr_emailMsgType.equals("@CAL_ok") && (mPlayerListInfoClass.isgeiga == 1 && mPlayerListInfoClass.geigamode == 6 && mPlayerListInfoClass.geigatype == 1) && mPlayerListInfoClass.status == 7){
						mPlayerListInfoClass.status = 8;
						
						mPlayerListInfoClass.saveDB(); //DB에 저장한다. 
						mMyDataInfoClass.saveDB(); //DB에 저장한다. 
						mGameDataInfoClass.saveDB(); //DB에 저장한다.
						
						Intent intent = new Intent(getApplicationContext(), MainGamePlayingCore.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						finish();
						
					}
					else if(mIntentStr_emailMsgType.equals("@CAL_request") && (mPlayerListInfoClass.isgeiga == 1 && mPlayerListInfoClass.geigamode == 6 && mPlayerListInfoClass.geigatype == 1) && mPlayerListInfoClass.status == 7){
						mPlayerListInfoClass.status = 8;
						saveGame(mIntentInt_id+" "+mIntentStr_gametype+" "+mIntentStr_email+" "+mIntentStr_start_mail_time, 1);
					}
					
					removeDialog(8);
				}
			});
		}
		
		return returnDialog;
	}
}
