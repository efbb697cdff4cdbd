package com.welvenor.bririvo.MainBoard;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welvenor.bririvo.AbstractActivity.BaseActivity;
import com.welvenor.bririvo.DataBase.DBOpenHelper;
import com.welvenor.bririvo.GameInfo.GameDataInfoClass;
import com.welvenor.bririvo.GameInfo.MyDataInfoClass;
import com.welvenor.bririvo.GameInfo.PlayerListInfoClass;
import com.welvenor.bririvo.GameInfo.ReceiveGameInfo;
import com.welvenor.bririvo.R;
import com.welvenor.bririvo.BririVo;
import com.welvenor.bririvo.Util.Generics;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Tablet main board activity: score display, legal-move and capture bookkeeping,
 * and the click handling for the board's buttons.
 */
public class MainActivityTablet extends BaseActivity
        implements View.OnClickListener, TextView.OnEditorActionListener {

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

		/**
		 * Used as the Handler message code when commands are posted to mMainHandler.
		 */
		int _cmd;
	}

     /**
      * The server address is read when the activity object is created.
      */
     private final String TUTORIAL_GEN_SLIDE = "http://" + BririVo.mServrIP
    + "/mobile/gametutorialtablet.gb#firstPage/genSlide";
    private final String SITE_MENUAL = "http://" + BririVo.mServrIP + "/menual_m.gb";

	Context mContext;
	Resources mResources;
	Handler mMainHandler;

	int mIntentInt_geigaType;
	int mIntentInt_id;
	String mIntentStr_email;
	String mIntentStr_gametype;
	String mIntentStr_start_mail_time;

	public GameDataInfoClass mGameDataInfoClass;
	public MyDataInfoClass mMyDataInfoClass;
	public PlayerListInfoClass mPlayerListInfoClass;
	ReceiveGameInfo mReceiveGameInfo;

	int mGameStatus;
	boolean mUndoEnabled;
	boolean mBtnClickEnable;
	private boolean mIsSendMailEnable;
	public boolean _isActevate_sendBtn;
	public boolean _isActevate_calBtn;
	public boolean _isActevate_resignationBtnBtn;

	Button mSendBtn;
	ZoomBoardViewTablet mZoomBoardView;
	WebView webView_Tutorial;

	TextView mBlackScoreTextView, mWhiteScoreTextView;
	private String mWhiteScorePoint, mBlackScorePoint;
	private String mWhiteScoreText, mBlackScoreText;


	String mCapturesMoveListStr;
	RelativeLayout mAddViewLayout;
	public RelativeLayout mSendAnimLayout;
	public AnimationDrawable mSendAnim;

	public GameGtpTablet mGtp;

	public String _legalMoves;
	int mFinalMoveCount;
	/**
	 * A null point string keeps the previous legal moves, but the move count is always replaced.
	 */
	public void setLegalMoves(String pPoints,int movecount) {
		mFinalMoveCount = movecount;
		if (pPoints != null) _legalMoves = pPoints;
	}

	List<Point> mCapturesMoveList;
	/**
	 * Rebuilds both forms of the capture list from scratch. An empty list leaves
	 * mCapturesMoveListStr null. Otherwise it holds one vertex per point, joined by single spaces,
	 * so two points give two vertices and one space.
	 */
	public void setCapturesMoves(List<Point> pPoints) {
		mCapturesMoveList= Generics.newArrayList();
		mCapturesMoveListStr = null;
		int i= 0;
		for (Point p: pPoints) {
			if (i==0) {
				mCapturesMoveListStr = mGtp.point2Vertex(p,mReceiveGameInfo._boardSize);
			} else {
				mCapturesMoveListStr += " "+mGtp.point2Vertex(p,mReceiveGameInfo._boardSize);
			}
			i++;
		}

		if (pPoints != null) mCapturesMoveList.addAll(pPoints);
	}

	private TextView  mBlackCapturesTextView, mWhiteCapturesTextView;

	static BitmapDrawable newBitmapDrawable(Resources pResources, Bitmap pBitmap)
			throws Exception {
		// Build.VERSION.SDK is a string, so it is parsed. Below 4 the one-argument constructor is
		// used. Otherwise the (Resources, Bitmap) constructor is found by reflection, and any
		// failure there is thrown to the caller.
		return Integer.parseInt(Build.VERSION.SDK) < 4
				? new BitmapDrawable(pBitmap)
				: (BitmapDrawable)BitmapDrawable.class
				.getDeclaredConstructor(Resources.class, Bitmap.class)
				.newInstance(pResources, pBitmap);
	}

	private void showToast(String pMessage) {
		Toast rc = Toast.makeText(this, pMessage, Toast.LENGTH_SHORT);
		// Shows the toast at the bottom, shifted 10 pixels by the negative y offset.
		rc.setGravity(Gravity.BOTTOM, 0, -10);
		rc.show();
	}

	public boolean _isActevate_addBtn;

	@Override
	public void onClick(View view) {
		final Bundle noti_bundle;
		switch(view.getId()){
			case R.id.board_myStonesBtn:

				break;
			case R.id.addBtn:
				if (!_isActevate_addBtn) {
					// 추가 메뉴를 보여준다
					mAddViewLayout.setAnimation(AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left));
					mAddViewLayout.setFocusable(true);
					mAddViewLayout.setVisibility(View.VISIBLE);

					// While the send animation runs, its layout slides the opposite way to the add
					// menu, so only one of them is visible.
					if (mSendAnim != null && mSendAnim.isRunning()) {
						mSendAnimLayout.setAnimation(AnimationUtils.loadAnimation(this, android.R.anim.slide_out_right));
						mSendAnimLayout.setFocusable(false);
						mSendAnimLayout.setVisibility(View.INVISIBLE);
					}
					_isActevate_addBtn = true;
				} else if (_isActevate_addBtn) {
					// 추가 메뉴를 숨긴다
					mAddViewLayout.setAnimation(AnimationUtils.loadAnimation(this, android.R.anim.slide_out_right));
					mAddViewLayout.setFocusable(false);
					mAddViewLayout.setVisibility(View.INVISIBLE);

					if (mSendAnim != null && mSendAnim.isRunning()) {
						mSendAnimLayout.setAnimation(AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left));
						mSendAnimLayout.setFocusable(true);
						mSendAnimLayout.setVisibility(View.VISIBLE);
					}
					_isActevate_addBtn = false;
				}
				break;
			case R.id.main_sendBtn :
				if (_isActevate_sendBtn) {
					showToast(mResources.getString(R.string.mainActivity_toastMsg_true_sendclick));
				} else {
					// The button is disabled either way. Only when mail is enabled is the game
					// marked sent and saved.
					if (!mIsSendMailEnable) {
						showStartGameReceiveMessage(mResources.getString(R.string.mainActivity_toastMsg_onemove_sendclick));
						_isActevate_sendBtn = false;
						buttonClickable(mSendBtn, false);
						mMainHandler.sendMessage(mMainHandler
								.obtainMessage(MainCommand.SEND_ANIM._cmd, 0, 0, false));
					} else {
						_isActevate_sendBtn = true;
						buttonClickable(mSendBtn, false);
						mMainHandler.sendMessage(mMainHandler
								.obtainMessage(MainCommand.SEND_ANIM._cmd, 0, 0, false));

						// The save key is id, game type, email and start mail time, separated by
						// single spaces.
						saveGame(String.valueOf(mIntentInt_id) + " " + mIntentStr_gametype
								+ " " + mIntentStr_email + " " + mIntentStr_start_mail_time, 1);


					}
				}
				break;
			case R.id.messageSendBtn:
				if (mReceiveGameInfo._myPlayertrue)
					showDialog(11);
				else {
					Bundle args = new Bundle();
					args.putString("obj", mResources.getString(R.string.MainActivity_Layout_btn_input_failed_message));
					showDialog(15, args);
				}
				break;
			case R.id.messageShowBtn:
				showDialog(12);
				break;

			case R.id.gameTutorialBtn:
					// Statuses 1 and 2 act the same, and any other status ignores the button. A
					// missing or hidden tutorial view is requested through NOTI_2, and a visible
					// one is reloaded.
					if (mGameStatus == 1) {
						if (webView_Tutorial != null) {
							if (!webView_Tutorial.isShown()) {
								noti_bundle = new Bundle();
								noti_bundle.putString("url", TUTORIAL_GEN_SLIDE);
								noti_bundle.putString("link_url", SITE_MENUAL);

								mMainHandler.sendMessage(mMainHandler
										.obtainMessage(MainCommand.NOTI_2._cmd, 0, 0, noti_bundle));
							} else {
								webView_Tutorial.loadUrl(TUTORIAL_GEN_SLIDE);
							}
						} else {
							// 튜토리얼 웹뷰가 없으면 생성을 요청한다
							noti_bundle = new Bundle();
							noti_bundle.putString("url", TUTORIAL_GEN_SLIDE);
							noti_bundle.putString("link_url", SITE_MENUAL);
							mMainHandler.sendMessage(mMainHandler
									.obtainMessage(MainCommand.NOTI_2._cmd, 0, 0, noti_bundle));
						}
					} else if (mGameStatus == 2) {

						if (webView_Tutorial != null) {
							if (!webView_Tutorial.isShown()) {
								noti_bundle = new Bundle();
								noti_bundle.putString("url", TUTORIAL_GEN_SLIDE);
								noti_bundle.putString("link_url", SITE_MENUAL);
								mMainHandler.sendMessage(mMainHandler
										.obtainMessage(MainCommand.NOTI_2._cmd, 0, 0, noti_bundle));
							}
							else {
								webView_Tutorial.loadUrl(TUTORIAL_GEN_SLIDE);
							}
						} else {
							// 튜토리얼 웹뷰가 없으면 생성을 요청한다
							noti_bundle = new Bundle();
							noti_bundle.putString("url", TUTORIAL_GEN_SLIDE);
							noti_bundle.putString("link_url", SITE_MENUAL);
							mMainHandler.sendMessage(mMainHandler
									.obtainMessage(MainCommand.NOTI_2._cmd, 0, 0, noti_bundle));
						}

					}


					break;
			case R.id.Score_GameEndBtn:
				if (mPlayerListInfoClass.emailmsgtype.equals("@PAS") && mPlayerListInfoClass.geigamode==6 && mPlayerListInfoClass.geigatype == 1 && mPlayerListInfoClass.status == 7)  {
					mPlayerListInfoClass.status = 8;
					saveGame(String.valueOf(mIntentInt_id) + " " + mIntentStr_gametype
							+ " " + mIntentStr_email + " " + mIntentStr_start_mail_time, 1);
				} else if (mPlayerListInfoClass.emailmsgtype.equals("@PAS_GET") && mPlayerListInfoClass.geigamode==6 && mPlayerListInfoClass.geigatype == 1 && mPlayerListInfoClass.status == 7) {
					mPlayerListInfoClass.status = 8;
					mPlayerListInfoClass.saveDB();
					mMyDataInfoClass.saveDB();
					mGameDataInfoClass.saveDB();
					saveGame(String.valueOf(mIntentInt_id) + " " + mIntentStr_gametype
							+ " " + mIntentStr_email + " " + mIntentStr_start_mail_time, 2);
					Intent intent = new Intent(getApplicationContext(), MainGamePlayingCore.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					finish();

				} else if (mPlayerListInfoClass.emailmsgtype.equals("@CAL_request") && mPlayerListInfoClass.isgeiga ==1 && mPlayerListInfoClass.geigamode==6 && mPlayerListInfoClass.geigatype == 1 && mPlayerListInfoClass.status==7) {
					// Status becomes 8 before saveGame runs, so the save carries the new status.
					mPlayerListInfoClass.status = 8;
					saveGame(String.valueOf(mIntentInt_id) + " " + mIntentStr_gametype
							+ " " + mIntentStr_email + " " + mIntentStr_start_mail_time, 1);
				} else if (mPlayerListInfoClass.emailmsgtype.equals("@CAL_ok")&& mPlayerListInfoClass.isgeiga ==1 && mPlayerListInfoClass.geigamode==6 && mPlayerListInfoClass.geigatype == 1 && mPlayerListInfoClass.status==7) {
					mPlayerListInfoClass.status = 8;
					mPlayerListInfoClass.saveDB();
					mMyDataInfoClass.saveDB();
					mGameDataInfoClass.saveDB();
					// 플레이어 정보 업데이트 시켜주어야 한다.
					DBOpenHelper dbOpenHelper = new DBOpenHelper(mContext);
					dbOpenHelper.open();
					uploadGamePlayerList(dbOpenHelper,mIntentInt_id);
					dbOpenHelper.close();

					saveGame(String.valueOf(mIntentInt_id) + " " + mIntentStr_gametype
							+ " " + mIntentStr_email + " " + mIntentStr_start_mail_time, 2);
					Intent intent = new Intent(getApplicationContext(), MainGamePlayingCore.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					finish();
				} else {
					System.out.println("무조건 종료");
					mPlayerListInfoClass.saveDB();
					mMyDataInfoClass.saveDB();
					mGameDataInfoClass.saveDB();
					Intent intent = new Intent(getApplicationContext(), MainGamePlayingCore.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					finish();
				}
				break;

			case R.id.undoBtn:
				if (mBtnClickEnable) {
					// Undo needs mBtnClickEnable set and undo enabled, and it is refused while
					// issendmsg is 1.
					int isSendMsg = mPlayerListInfoClass.issendmsg;
					if (mUndoEnabled) {
						if (isSendMsg != 1) {
							undo();
							return;
						} else {
							showToast(mResources.getString(R.string.mainActivity_toastMsg_undo));
						}
					} else {
						showToast(mResources.getString(R.string.mainActivity_toastMsg_not_undo));
					}
				}
				break;
			case R.id.passBtn:
					// Pass, geiga and resignation need mBtnClickEnable to be false, the reverse of
					// undo.
					if (!mBtnClickEnable) {
						if (mReceiveGameInfo._playerBlackMoves) {
							mReceiveGameInfo._playerBlackPassed = true;
						} else {
							mReceiveGameInfo._playerWhitePassed = true;
						}

						mAddViewLayout.setVisibility(View.GONE);
						mZoomBoardView.setVisibility(View.VISIBLE);
						showToast(mResources.getString(R.string.mainActivity_toastMsg_click_passbtn));

						// 패스는 빈 수로 다음 수를 진행한다.
						nextMove(null);
					} else {
						showToast(mResources.getString(R.string.mainActivity_toastMsg_noclick_passbtn));
					}
				break;
			case R.id.calBtn:
					if (!mBtnClickEnable) {
						// The flag is set even when neither geiga branch below matches.
						_isActevate_calBtn = true;
						if (mPlayerListInfoClass.isgeiga == 0 && mPlayerListInfoClass.geigamode == 0 && mPlayerListInfoClass.geigatype==0) {
							Bundle args = new Bundle();
							args.putInt("arg1", 1);
							args.putInt("arg2", mIntentInt_geigaType);
							showDialog(2, args);
						} else if (mPlayerListInfoClass.isgeiga == 0 && mPlayerListInfoClass.geigamode == 1 && mPlayerListInfoClass.geigatype==1) {
							showToast(mResources.getString(R.string.mainActivity_toastMsg_req_geiga));
						}
					} else {
						showToast(mResources.getString(R.string.mainActivity_toastMsg_noclick_req_geiga));
					}
				break;
			case R.id.resignationBtn:
					if (!mBtnClickEnable) {

						if (!_isActevate_resignationBtnBtn) {
							Bundle args = new Bundle();
							args.putInt("arg1", 3);
							args.putInt("arg2", 4);
							showDialog(2, args);
						} else {
							showToast(mResources.getString(R.string.mainActivity_toastMsg_req_resignation));
						}
					} else {
						showToast(mResources.getString(R.string.mainActivity_toastMsg_noclick_req_resignation));
					}


				break;
		}
	}

	/**
	 * Always returns two elements, and a missing part is "". Example: "a@b" gives {"a", "b"}, and
	 * "a" gives {"a", ""}. With "a@b@c", anything after the second "@" is dropped.
	 */
	private String[] splitEmail(String pEmail) {
		String[] rc = new String[2];
		String[] eposArr = pEmail.split("@");
		rc[0] = eposArr.length > 0 ? eposArr[0] : "";
		rc[1] = eposArr.length > 1 ? eposArr[1] : "";
		return rc;
	}

	/**
	 * 구분자로 구분된 문자열을 배열로 리턴한다.
	 * @param str 나눌 문자열
	 * @param type 구분자
	 * @return String[]
	 */
	protected String[] textSplit(String str, String type) {
		// 구분자로 나누어 배열에 담는다.
		int strCount = 0;
		// Every character of type acts as a delimiter, and empty tokens are skipped. Example:
		// "a,,b" with "," gives {"a", "b"}.
		StringTokenizer st = new StringTokenizer(str, type);
		String[] returnStr = new String[st.countTokens()];
		while(st.hasMoreElements()) {
			returnStr[strCount] = (String)st.nextElement();
			strCount++;
		}

		return returnStr;
	}

	private void showScore(int pBlackTerritory, int pWhiteTerritory,
	                       Object pStatus) {

		// Hides the add menu and the send animation before any score is set.
		mAddViewLayout.setVisibility(View.GONE);
		mSendAnimLayout.setVisibility(View.GONE);

		if (mIntentInt_geigaType == 2) {
			ReceiveGameInfo gameinfo = (ReceiveGameInfo)pStatus;
			// Scores only once both sides have passed; otherwise nothing is shown.
			if (mReceiveGameInfo._playerBlackPassed && mReceiveGameInfo._playerWhitePassed) {

				// The capture views must hold numeric text, or Float.valueOf throws. Example:
				// captures "3" and territory 20 give "23.0".
				mBlackScorePoint = String.valueOf(Float.valueOf(mBlackCapturesTextView
						.getText().toString()) + pBlackTerritory + 0);
				float temp = Float.valueOf(mWhiteCapturesTextView.getText()
						.toString());
				// 접바둑이 아니면 덤을 더한다.
				mWhiteScorePoint = String.valueOf(temp + pWhiteTerritory
						+ (gameinfo._handicap == 0 ? Float
						.parseFloat(gameinfo._komi) : 0));

				showScoreString(mBlackScorePoint, mWhiteScorePoint,
						(pBlackTerritory == -1) ? mResources.getString(R.string.mainActivity_board_geiga_final_blackStone_text, mBlackScoreTextView)
								: mResources.getString(R.string.mainActivity_board_geiga_final_whiteStone_text, mWhiteScoreTextView));
			}
		} else if ((pBlackTerritory != -1) && (pWhiteTerritory != -1)) {
			ReceiveGameInfo gameinfo = (ReceiveGameInfo) pStatus;

			if (gameinfo._chineseRules) {
				mBlackScorePoint = String.valueOf(Float.valueOf(pBlackTerritory));
				mWhiteScorePoint = String.valueOf(Float.valueOf(pWhiteTerritory));
				// 흑의 집에서 기준값(접바둑이면 180.5, 아니면 184.25)을 뺀다.
				String final_score = String
						.valueOf(Float.valueOf((pBlackTerritory) - (gameinfo._handicap > 0 ? 180.5F : 184.25F)));
				showScoreString(mBlackScorePoint, mWhiteScorePoint, final_score);
			} else {
				mBlackScorePoint = String.valueOf(Float.valueOf(mBlackCapturesTextView
						.getText().toString()) + pBlackTerritory + 0);
				float temp = Float.valueOf(mWhiteCapturesTextView.getText()
						.toString());
				mWhiteScorePoint = String.valueOf(temp + pWhiteTerritory
						+ (gameinfo._handicap == 0 ? Float
						.parseFloat(gameinfo._komi) : 0));

				showScoreString(mBlackScorePoint, mWhiteScorePoint,
						(pBlackTerritory == -1) ? mResources.getString(R.string.mainActivity_board_geiga_final_blackStone_text, mBlackScoreTextView)
								: mResources.getString(R.string.mainActivity_board_geiga_final_whiteStone_text, mWhiteScoreTextView));
			}
		} else if (pBlackTerritory == -1) {
			mBlackScoreText = (String) pStatus;
		} else if (pWhiteTerritory == -1) {
			mWhiteScoreText = (String) pStatus;
		}
	}
}
