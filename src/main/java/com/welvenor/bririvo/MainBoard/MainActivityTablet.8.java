package com.welvenor.bririvo.MainBoard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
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

public class MainActivityTablet extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener 
{
	String mainNotiText;
	private String gameEndTime;
	
	private boolean mIsRcvEndGame = false;
	private boolean mIsReqEndGame = false;
	
	public RelativeLayout mSendAnimLayout;
	
	private String mWinLoseNotiTitle;	// 승,패 결과 제목 문자열
	private String mWinLoseNotiMsg;		// 승,패 결과 메시지 문자열
	
	Resources mResources;
	
	Context mContext;
	
	public MyDataInfoClass mMyDataInfoClass;	//『본인 데이터 정보』 클래스
	public PlayerListInfoClass mPlayerListInfoClass;	//『게임정보 리스트 데이터』 클래스
	public GameDataInfoClass mGameDataInfoClass;			//『그룹 게임순서 데이터』클래스
	
	int mGameStatus;
	
	String mIntentStr_prof;
	String mIntentStr_gametype;
	String mIntentStr_byName;		//상대방아이디
	
	int mIntentInt_id;				//게임정보ID
	
	Button mAddViewBtn;
	Button mPassBtn;
	Button mUndoBtn;
	Button mCalBtn;
	Button mSendBtn;
	Button mResignationBtn;

	/**
	 * Builds the OK dialog for a time-out result. It returns null unless arg1 is 5 and
	 * pEmailMsgType is "timeOverWin" or "timeOverDefeat". A null pEmailMsgType throws only when
	 * arg1 is 5. Nothing in the body reads arg2.
	 */
	@SuppressLint("StringFormatInvalid")
	private TopAndButtomFullSizeCustomDialog.Builder popupMSGUI_TimeOut(final int arg1, int arg2, final String pEmailMsgType) 
	{
		TopAndButtomFullSizeCustomDialog.Builder returnDialog = null;
		
		String numTextSplit;

		// The number put into both messages depends on gamestatus when the dialog is built, not
		// when OK is pressed: 1 gives "7", 2 gives "2", anything else gives "0".
		if(mPlayerListInfoClass.gamestatus == 1)
		{
			numTextSplit = "7";
		}
		else if(mPlayerListInfoClass.gamestatus == 2)
		{
			numTextSplit = "2";
		}
		else
		{
			numTextSplit = "0";
		}
		
		String timeoutWin_title = mResources.getString(R.string.mainActivity_TimeoutWin_msgPopup_Title);
		String timeoutWin_msg = mResources.getString(R.string.mainActivity_TimeoutWin_msgPopup_Msg, numTextSplit);
		
		String timeoutLose_title = mResources.getString(R.string.mainActivity_TimeoutLose_msgPopup_Title);
		String timeoutLose_msg = mResources.getString(R.string.mainActivity_TimeoutLose_msgPopup_Msg, numTextSplit);
		
		String okbtn = mResources.getString(R.string.ok_text);

		if(arg1 == 5 && pEmailMsgType.equals("timeOverWin"))
		{
			returnDialog = new TopAndButtomFullSizeCustomDialog.Builder(this);

			returnDialog.setTitle(timeoutWin_title).setMessage(timeoutWin_msg)
			.setPositiveButton(okbtn, new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int id) 
				{
					// These counts are read when OK is pressed. Each restored coupon count is this
					// snapshot plus one, so a count of 3 becomes 4.
					int my_master_cnt = mMyDataInfoClass.my_charge_master_count;				//마스터쿠폰
					int my_semipro_cnt = mMyDataInfoClass.my_charge_semipro_count;			//세미프로쿠폰
					int my_pro_hidden_cnt = mMyDataInfoClass.my_charge_pro_hidden_count;		//프로히든쿠폰
					int my_pro_cnt = mMyDataInfoClass.my_charge_pro_count;					//프로쿠폰
					
					int mEditText=mMyDataInfoClass.my_win_record;  									// 승리 기록
					
					int mNowGameStatus = mPlayerListInfoClass.gamestatus;
					int mRequestGameStatus = mPlayerListInfoClass.requestgamestatus;

					//버튼 비활성화
					buttonClickable(mUndoBtn, false);
					buttonClickable(mPassBtn, false);
					buttonClickable(mCalBtn, false);
					buttonClickable(mSendBtn, false);
					buttonClickable(mResignationBtn, false);
					buttonClickable(mAddViewBtn, false);
					mSendAnimLayout.setVisibility(View.GONE);
					
					
					if(mNowGameStatus == 2)
					{
						// One coupon is given back only for a PNE game whose prof is not "0".
						// requestgamestatus 2 to 5 picks the coupon type. Other values give none
						// back, but the balance and coaching list updates still run.
						if(mIntentStr_gametype.equals("PNE") && !mIntentStr_prof.equals("0"))
						{
							switch(mRequestGameStatus)
							{
								case 2:			// 마스터 쿠폰
									mMyDataInfoClass.my_charge_master_count=(my_master_cnt+1);
									System.out.println("\ub098\uc758 \ub9c8\uc2a4\ud130 \ucfe0\ud3f0 1\uac1c \ubcf5\uad6c\ub418\uc5c8\uc2b5\ub2c8\ub2e4.");
									break;
								case 3:			// 세미프로 쿠폰
									mMyDataInfoClass.my_charge_semipro_count=(my_semipro_cnt+1);
									System.out.println("\ub098\uc758 \uc138\ubbf8\ud504\ub85c \ucfe0\ud3f0 1\uac1c \ubcf5\uad6c\ub418\uc5c8\uc2b5\ub2c8\ub2e4.");
									break;
								case 4:			// 프로히든 쿠폰
									mMyDataInfoClass.my_charge_pro_hidden_count=(my_pro_hidden_cnt+1);
									System.out.println("\ub098\uc758 \ud504\ub85c \ucfe0\ud3f0 1\uac1c \ubcf5\uad6c\ub418\uc5c8\uc2b5\ub2c8\ub2e4.");
									break;
								case 5:			// 프로쿠폰
									mMyDataInfoClass.my_charge_pro_count=(my_pro_cnt+1);
									System.out.println("\ub098\uc758 \ud504\ub85c \ucfe0\ud3f0 1\uac1c \ubcf5\uad6c\ub418\uc5c8\uc2b5\ub2c8\ub2e4.");
									break;
								default:
									break;
							}

							playGameBalanceItemCount(mIntentStr_byName, "1");

							CoachingPlayerBlackListMemberCountDataServerUpdate();

						}

						// These flags follow the mGameStatus field, which is separate from
						// mPlayerListInfoClass.gamestatus tested above.
						if(mGameStatus == 2 && mIntentStr_gametype.equals("AHE"))
						{
							mIsRcvEndGame = true;
						}
						else if(mGameStatus == 2 && mIntentStr_gametype.equals("PNE"))
						{
							mIsReqEndGame = true;
						}

						//게임 종료 시간 구하기
						Date oDate = new Date();
						// The end time uses BririVo.formats[3] with the Korean locale, so it
						// does not change with the device language.
						SimpleDateFormat oSimpleDateFormat = new SimpleDateFormat(BririVo.formats[3], Locale.KOREA);
						gameEndTime = oSimpleDateFormat.format(oDate).trim();

						mPlayerListInfoClass.geigamode = 5;
						mPlayerListInfoClass.endgametime = gameEndTime;										//게임완료시간 저장
						mPlayerListInfoClass.status = 8;

						mWinLoseNotiTitle = mResources.getString(R.string.main_tab_item_text_replayer_time_win);			
						mWinLoseNotiMsg=mWinLoseNotiTitle+"\n";					

						// Only when isWinLoseFailed returns true does the game count. The win
						// record goes up by one and the grade may change. Otherwise the result is
						// stored with invalidendgame set to 1, and the records stay as they were.
						if(isWinLoseFailed(mIntentInt_id, 1))	
						{
							mPlayerListInfoClass.gamewin = 2;																//게임 승부결과 저장
							mMyDataInfoClass.my_win_record = mEditText + 1;

							//승급 or 강등
							if(mPlayerListInfoClass.gamestatus == 2 && mIntentStr_gametype.equals("AHE")) //지도대국 , 지도자 승급강등 제외
							{
								System.out.println("\uc9c0\ub3c4\ub300\uad6d , \uc9c0\ub3c4\uc790 => \uc2b9/\uac15\uae09 \uc81c\uc678");
							}
							else
							{
								GradeRecordTextParse gradeRecordTextParse = new GradeRecordTextParse(mContext, MainActivityTablet.this);	
								// The grade record, level and move count are set together from the
								// same parser, so they stay consistent with one another.
								mMyDataInfoClass.my_grade_record = gradeRecordTextParse.addGradeRecordString("1");
								mMyDataInfoClass.my_level = gradeRecordTextParse.getLevel();
								mMyDataInfoClass.my_charge_move_count=gradeRecordTextParse.getStoneCount();
							}
						}
						else
						{
							mPlayerListInfoClass.gamewin = 2;																//게임 승부결과 저장
							mPlayerListInfoClass.invalidendgame = 1;															//승패 무효
							System.out.println("\ubcf8 \ub300\uad6d\uc740 30\uc218 \uc774\uc0c1\uc744 \uc9c4\ud589\ud558\uc9c0 \uc54a\uc558\uc73c\ubbc0\ub85c \uc2b9/\ud328 \ud310\uc815\uc5d0 \uc720\ud6a8\ud55c \uac8c\uc784\uc774 \uc544\ub2d9\ub2c8\ub2e4.");
						}

						// All three records are saved before any upload. The later steps run after
						// the local state is final.
						mPlayerListInfoClass.saveDB();
						mGameDataInfoClass.saveDB();
						mMyDataInfoClass.saveDB();

						//쿠폰 전송
						if(mGameStatus == 2 && mIntentStr_gametype.equals("AHE"))
						{
							// The coupon upload runs only for a gamestatus 2 AHE game, and only
							// after the saves.
							savedCouponUpload(mIntentStr_byName, "1");
						}

						// The helper is opened just for this upload. If uploadGamePlayerList
						// throws, close is not reached.
						DBOpenHelper dbOpenHelper = new DBOpenHelper(mContext);
						dbOpenHelper.open();
						uploadGamePlayerList(dbOpenHelper, mIntentInt_id);
						dbOpenHelper.close();

					}
					else
					{
						// Every game whose gamestatus is not 2 first sends the black-list count
						// update, and then records the result the same way as above.
						playerBlackListMemberCountDataServerUpdate();

						//게임 종료 시간 구하기
						Date oDate = new Date();
						SimpleDateFormat oSimpleDateFormat = new SimpleDateFormat(BririVo.formats[3], Locale.KOREA);
						gameEndTime = oSimpleDateFormat.format(oDate).trim();

						mPlayerListInfoClass.geigamode = 5;
						mPlayerListInfoClass.endgametime = gameEndTime;										//게임완료시간 저장
						mPlayerListInfoClass.status = 8;

						mWinLoseNotiTitle = mResources.getString(R.string.main_tab_item_text_replayer_time_win);			
						mWinLoseNotiMsg=mWinLoseNotiTitle+"\n";					

						if(isWinLoseFailed(mIntentInt_id, 1))	
						{
							mPlayerListInfoClass.gamewin = 2;																//게임 승부결과 저장
							mMyDataInfoClass.my_win_record = mEditText + 1;

							//승급 or 강등
							if(mPlayerListInfoClass.gamestatus == 2 && mIntentStr_gametype.equals("AHE")) //지도대국 , 지도자 승급강등 제외
							{
								System.out.println("\uc9c0\ub3c4\ub300\uad6d , \uc9c0\ub3c4\uc790 => \uc2b9/\uac15\uae09 \uc81c\uc678");
							}
							else
							{
								GradeRecordTextParse gradeRecordTextParse = new GradeRecordTextParse(mContext, MainActivityTablet.this);	
								mMyDataInfoClass.my_grade_record = gradeRecordTextParse.addGradeRecordString("1");
								mMyDataInfoClass.my_level = gradeRecordTextParse.getLevel();
								mMyDataInfoClass.my_charge_move_count=gradeRecordTextParse.getStoneCount();
							}
						}
						else
						{
							mPlayerListInfoClass.gamewin = 2;																//게임 승부결과 저장
							mPlayerListInfoClass.invalidendgame = 1;															//승패 무효
							System.out.println("\ubcf8 \ub300\uad6d\uc740 30\uc218 \uc774\uc0c1\uc744 \uc9c4\ud589\ud558\uc9c0 \uc54a\uc558\uc73c\ubbc0\ub85c \uc2b9/\ud328 \ud310\uc815\uc5d0 \uc720\ud6a8\ud55c \uac8c\uc784\uc774 \uc544\ub2d9\ub2c8\ub2e4.");
						}

						mPlayerListInfoClass.saveDB();
						mGameDataInfoClass.saveDB();
						mMyDataInfoClass.saveDB();
						
						System.out.println("MainActivity 나의 시간승 일반대국");
						
						DBOpenHelper dbOpenHelper = new DBOpenHelper(mContext);
						dbOpenHelper.open();
						uploadGamePlayerList(dbOpenHelper, mIntentInt_id);
						dbOpenHelper.close();
					}

					// Dialog 14 is shown first. Dialog 9 is then removed, so its managed instance
					// is built again the next time it is shown.
					showDialog(14);
					removeDialog(9);
					
				}
			});
		}
		
		else if(arg1 == 5 && pEmailMsgType.equals("timeOverDefeat"))
		{
			returnDialog = new TopAndButtomFullSizeCustomDialog.Builder(this);		
			returnDialog.setTitle(timeoutLose_title).setMessage(timeoutLose_msg)
			.setPositiveButton(okbtn, new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int id) 
				{

					// This is the defeat count at the moment OK is pressed. A count of 7 is stored
					// as 8 when the game counts.
					int mEditText=mMyDataInfoClass.my_defeat_record;  									// 패배 기록
					
					//버튼 비활성화
					buttonClickable(mUndoBtn, false);
					buttonClickable(mPassBtn, false);
					buttonClickable(mCalBtn, false);
					buttonClickable(mSendBtn, false);
					buttonClickable(mResignationBtn, false);
					buttonClickable(mAddViewBtn, false);
					mSendAnimLayout.setVisibility(View.GONE);
					

					// This test reads gamestatus directly, not the coupon snapshot used in the win
					// case. Nothing in this handler changes gamestatus before this point, so both
					// read the same value.
					if(mPlayerListInfoClass.gamestatus == 2)
					{
						//게임 종료 시간 구하기
						Date oDate = new Date();
						SimpleDateFormat oSimpleDateFormat = new SimpleDateFormat(BririVo.formats[3], Locale.KOREA);
						gameEndTime = oSimpleDateFormat.format(oDate).trim();

						mPlayerListInfoClass.endgametime = gameEndTime;										//게임완료시간 저장
						mPlayerListInfoClass.status = 8;
						mPlayerListInfoClass.geigamode = 5;

						mWinLoseNotiTitle = mResources.getString(R.string.main_tab_item_text_replayer_time_lose);			
						// The message first uses mainNotiText as it was before this result.
						// Further down, the current mainNotiText is appended again, which is the
						// invalid-game text when the game does not count.
						mWinLoseNotiMsg=mWinLoseNotiTitle+"\n\n"+mainNotiText+"\n";
						
						if(isWinLoseFailed(mIntentInt_id, 2))	
						{
							// In the defeat case gamewin is 1 whether or not the game counts. Only
							// invalidendgame tells the two cases apart.
							mMyDataInfoClass.my_defeat_record = mEditText + 1;			//패배 기록 업데이트
							mPlayerListInfoClass.gamewin = 1;																//게임 승부결과 저장
							//승급 or 강등
							if(mPlayerListInfoClass.gamestatus == 2 && mIntentStr_gametype.equals("AHE")) //지도대국 , 지도자 승급강등 제외
							{
								System.out.println("\uc9c0\ub3c4\ub300\uad6d , \uc9c0\ub3c4\uc790 => \uc2b9/\uac15\uae09 \uc81c\uc678");
							}
							else
							{
								GradeRecordTextParse gradeRecordTextParse = new GradeRecordTextParse(mContext, MainActivityTablet.this);	
								mMyDataInfoClass.my_grade_record = gradeRecordTextParse.addGradeRecordString("2");
								mMyDataInfoClass.my_level = gradeRecordTextParse.getLevel();		
								mMyDataInfoClass.my_charge_move_count=gradeRecordTextParse.getStoneCount();
							}
						}
						else
						{
							mPlayerListInfoClass.gamewin = 1;																//게임 승부결과 저장
							mPlayerListInfoClass.invalidendgame = 1;															//승패 무효
							System.out.println("\ubcf8 \ub300\uad6d\uc740 30\uc218 \uc774\uc0c1\uc744 \uc9c4\ud589\ud558\uc9c0 \uc54a\uc558\uc73c\ubbc0\ub85c \uc2b9/\ud328 \ud310\uc815\uc5d0 \uc720\ud6a8\ud55c \uac8c\uc784\uc774 \uc544\ub2d9\ub2c8\ub2e4.");
							mainNotiText = mResources.getString(R.string.main_tab_item_text_replayer_isWinLoseFailed);
						}
						
						if(mGameStatus == 2 && mIntentStr_gametype.equals("AHE"))
						{
							mIsRcvEndGame = true;
						}
						else if(mGameStatus == 2 && mIntentStr_gametype.equals("PNE"))
						{
							mIsReqEndGame = true;
						}

						mWinLoseNotiMsg = mWinLoseNotiMsg+"\n\n"+mainNotiText+"\n";
						
						mPlayerListInfoClass.saveDB();
						mGameDataInfoClass.saveDB();
						mMyDataInfoClass.saveDB();

						DBOpenHelper dbOpenHelper = new DBOpenHelper(mContext);
						dbOpenHelper.open();
						uploadGamePlayerList(dbOpenHelper, mIntentInt_id);
						dbOpenHelper.close();
					}
					else
					{
						//게임 종료 시간 구하기
						Date oDate = new Date();
						SimpleDateFormat oSimpleDateFormat = new SimpleDateFormat(BririVo.formats[3], Locale.KOREA);
						gameEndTime = oSimpleDateFormat.format(oDate).trim();

						// In this branch the finish time is written to sendtime, and endgametime
						// keeps its earlier value.
						mPlayerListInfoClass.sendtime = gameEndTime;
						mPlayerListInfoClass.status = 8;
						mPlayerListInfoClass.geigamode = 5;
						
						mWinLoseNotiTitle = mResources.getString(R.string.main_tab_item_text_replayer_time_lose);			
						mWinLoseNotiMsg=mWinLoseNotiTitle+"\n\n"+mainNotiText+"\n";

						if(isWinLoseFailed(mIntentInt_id, 2))	
						{
							mMyDataInfoClass.my_defeat_record = mEditText + 1;			//패배 기록 업데이트
							mPlayerListInfoClass.gamewin = 1;																//게임 승부결과 저장
							//승급 or 강등
							if(mPlayerListInfoClass.gamestatus == 2 && mIntentStr_gametype.equals("AHE")) //지도대국 , 지도자 승급강등 제외
							{
								System.out.println("\uc9c0\ub3c4\ub300\uad6d , \uc9c0\ub3c4\uc790 => \uc2b9/\uac15\uae09 \uc81c\uc678");
							}
							else
							{
								GradeRecordTextParse gradeRecordTextParse = new GradeRecordTextParse(mContext, MainActivityTablet.this);	
								mMyDataInfoClass.my_grade_record = gradeRecordTextParse.addGradeRecordString("2");
								mMyDataInfoClass.my_level = gradeRecordTextParse.getLevel();	
								mMyDataInfoClass.my_charge_move_count=gradeRecordTextParse.getStoneCount();
							}
						}
						else
						{
							mPlayerListInfoClass.gamewin = 1;																//게임 승부결과 저장
							mPlayerListInfoClass.invalidendgame = 1;															//승패 무효
							System.out.println("본 대국은 30수 이상을 진행하지 않았으므로 승/패 판정에 유효한 게임이 아닙니다.");
							mainNotiText = mResources.getString(R.string.main_tab_item_text_replayer_isWinLoseFailed);
						}

						mWinLoseNotiMsg = mWinLoseNotiMsg+"\n\n"+mainNotiText+"\n";
						
						mPlayerListInfoClass.saveDB();
						mGameDataInfoClass.saveDB();
						mMyDataInfoClass.saveDB();
						
						System.out.println("MainActivity 나의 시간패 일반대국");

						DBOpenHelper dbOpenHelper = new DBOpenHelper(mContext);
						dbOpenHelper.open();
						uploadGamePlayerList(dbOpenHelper, mIntentInt_id);
						dbOpenHelper.close();
					}

					// Both defeat paths end the same way as the win paths: the result dialog is
					// shown and dialog 9 is removed.
					showDialog(14);
					removeDialog(9);
				}
			});
		}
		return returnDialog;
	}

}
