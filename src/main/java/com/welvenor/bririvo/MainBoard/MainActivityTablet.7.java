package com.welvenor.bririvo.MainBoard;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welvenor.bririvo.AbstractActivity.BaseActivity;
import com.welvenor.bririvo.GameInfo.GameDataInfoClass;
import com.welvenor.bririvo.GameInfo.PlayerListInfoClass;
import com.welvenor.bririvo.GameInfo.ReceiveGameInfo;
import com.welvenor.bririvo.LayOut.CustomConst.TopAndButtomFullSizeCustomDialog;
import com.welvenor.bririvo.R;

public class MainActivityTablet extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener{
	
	private static final String EMAILMSGTYPE_PASS  = "@PAS";

	public  PlayerListInfoClass mPlayerListInfoClass;
	public GameDataInfoClass    mGameDataInfoClass;
	ReceiveGameInfo     mReceiveGameInfo;
	public  GameGtpTablet mGtp;
	ZoomBoardViewTablet mZoomBoardView;

	Button mResignationBtn;
	Button mAddViewBtn;
	Button mUndoBtn;
	Button mPassBtn;
	Button mCalBtn;
	Button mSendBtn;
	Handler mMainHandler;

	Resources mResources;

	String mIntentStr_comment;
	String mIntentStr_byName;
	String mIntentStr_emailMsgType;
	String mSendRequestGaigaType;
	int mIntentInt_isGeiga;
	boolean mIsFinalGame;
	boolean mBtnClickEnable;

	enum MainCommand {
		MSG, REQ_OK, ACK_OK, CAL_REQUEST, CAL_OK, CAL_NO,
		SHOW_MOVE, SHOW_CAPTURES, ENABLE_PASS_MENU, RCV_PASS, SHOW_COMMENT,
		SEND_ANIM, SHOW_WAIT_PROGRESS, HIDE_WAIT_PROGRESS,
		SHOW_TOAST, SHOW_SCORE, ENABLE_UNDO_MENU, PLAY_UPLOAD,
		SEND_MAIL_ENABLE, SEND_MAIL, RE_DRAW, END_GAME, TIME_OVER_END_GAME,
		IS_PASS_FINAL, LAST_PASS_FINAL, CLICKABLE, NOTI_2, NOTI_3;

		int _cmd;
	}

	/**
	 * Builds the end-of-game popup for the given message type and request state. The pass types
	 * are checked first and ignore requestState and geigaFlag. Returns null when no branch
	 * matches, and pEmailMsgType must not be null.
	 */
	private TopAndButtomFullSizeCustomDialog.Builder popupMSGUI_Cal(int requestState, final int geigaFlag,
			final String pEmailMsgType) {

		TopAndButtomFullSizeCustomDialog.Builder returnDialog = null;
		if (pEmailMsgType.equals("pass_final")) { //pass

			returnDialog = new TopAndButtomFullSizeCustomDialog.Builder(this);
			returnDialog.setTitle(mResources.getString(R.string.mainActivity_End_msgPopup_passcal_Title))
					.setMessage(mResources.getString(R.string.mainActivity_End_msgPopup_passcal_Msg))
					.setPositiveButton(mResources.getString(R.string.mainActivity_End_msgPopup_passcal_okbtn), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {

							mReceiveGameInfo._passivityGeiga = true;

							buttonClickable(mUndoBtn, false);
							buttonClickable(mPassBtn, false);
							buttonClickable(mCalBtn, false);
							buttonClickable(mResignationBtn, false);
							buttonClickable(mAddViewBtn, false);


							if (geigaFlag == 1) {
								mPlayerListInfoClass.isgeiga = 1;
								mPlayerListInfoClass.geigamode = 6;
								mPlayerListInfoClass.geigatype = 1;

								// The other three fields were just set, so in practice this only
								// requires emailmsgtype to equal "@PAS".
								if (mPlayerListInfoClass.emailmsgtype.equals(EMAILMSGTYPE_PASS)
										&& mPlayerListInfoClass.isgeiga == 1
										&& mPlayerListInfoClass.geigamode == 6
										&& mPlayerListInfoClass.geigatype == 1) {
									finalAutoScore();
								}
								mZoomBoardView.lockScreen(true, 6);
								mBtnClickEnable = false;
							}
							// dismissDialog keeps the built dialog 10 cached for the next
							// showDialog, while the decline path uses removeDialog so that it is
							// rebuilt.
							dismissDialog(10);
						}
					})
					.setNeutralButton(mResources.getString(R.string.mainActivity_End_msgPopup_passcal_nobtn), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {							
							undo();
							buttonClickable(mUndoBtn, true);
							buttonClickable(mPassBtn, true);
							buttonClickable(mCalBtn, true);
							buttonClickable(mResignationBtn, true);
							buttonClickable(mAddViewBtn, true);
							removeDialog(10);
						}
					});
		} else if (pEmailMsgType.equals("get_pass_final")) { //re_pass
			returnDialog = new TopAndButtomFullSizeCustomDialog.Builder(this);
			returnDialog.setTitle(mResources.getString(R.string.mainActivity_End_msgPopup_repasscal_Title))
					.setMessage(mResources.getString(R.string.mainActivity_End_msgPopup_repasscal_Msg))
					.setPositiveButton(mResources.getString(R.string.mainActivity_End_msgPopup_repasscal_okbtn), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {							
							mPlayerListInfoClass.isgeiga = 1;
							mPlayerListInfoClass.geigamode = 6;
							mPlayerListInfoClass.geigatype = 1;

							// Set before finalAutoScore so the scoring sees the "@PAS_GET" state.
							mPlayerListInfoClass.emailmsgtype = "@PAS_GET";							
							mIsFinalGame = true;

							buttonClickable(mUndoBtn, false);
							buttonClickable(mPassBtn, false);
							buttonClickable(mCalBtn, false);
							buttonClickable(mResignationBtn, false);
							buttonClickable(mAddViewBtn, false);
							finalAutoScore();
							removeDialog(10);
						}
					});
		}else if ((requestState == 1 || requestState == 6)
				&& geigaFlag == 1
				&& pEmailMsgType.equals("@CAL_request")) {
			if (requestState == 1) {
				returnDialog = new TopAndButtomFullSizeCustomDialog.Builder(this);
				returnDialog.setTitle(mResources.getString(R.string.mainActivity_End_msgPopup_REQgeigacal_Title))
						.setMessage(mResources.getString(R.string.mainActivity_End_msgPopup_REQgeigacal_Msg))
						.setPositiveButton(mResources.getString(R.string.ok_text), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {									
								mPlayerListInfoClass.geigamode = 6;
								mReceiveGameInfo._passivityGeiga = true;
								mSendRequestGaigaType = "1";

								buttonClickable(mUndoBtn, false);
								buttonClickable(mPassBtn, false);
								buttonClickable(mCalBtn, false);
								buttonClickable(mResignationBtn, false);
								buttonClickable(mAddViewBtn, false);


								if (geigaFlag == 1) {
									if (mIntentStr_emailMsgType
											.equals("@CAL_request")
											&& mPlayerListInfoClass.isgeiga == 1
											&& mPlayerListInfoClass.geigamode == 6
											&& mPlayerListInfoClass.geigatype == 1) {
										finalAutoScore();
									}

									mZoomBoardView.lockScreen(true, 4);
									isSendEnable(false);
									buttonClickable(mSendBtn, false);
									// The board is locked in mode 4 here, yet mBtnClickEnable is
									// set to true, unlike the pass and decline paths.
									mBtnClickEnable = true;
								}
								dismissDialog(5);
							}
						})
						.setNeutralButton(mResources.getString(R.string.no_text), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

								// 종국제안 거절 응답을 보낼 수 있도록 상태를 설정한다.
								mPlayerListInfoClass.emailmsgtype = "@CAL_no";
								mIntentStr_emailMsgType = "@CAL_no";
								mSendRequestGaigaType = "1";

								// The geiga fields are cleared only when geigamode is still 1. A
								// mode already at 6 is left as it is.
								if (mIntentStr_emailMsgType.equals("@CAL_no")
										&& mPlayerListInfoClass.geigamode == 1
										&& mPlayerListInfoClass.geigatype == 1) {
									mPlayerListInfoClass.isgeiga = 0;
									mPlayerListInfoClass.geigamode = 0;
									mPlayerListInfoClass.geigatype = 0;
								}

								// For example, "Black" gives auto-save key 0 and _playerBlackMoves
								// false, while any other value, such as "White", gives key 1 and
								// true. A null color would throw here.
								String myMoveColor = mPlayerListInfoClass.myplaymovecolor;
								mGameDataInfoClass.pPlayerBlackMovesAutoSaveKey = myMoveColor.equals("Black") ? 0 : 1;

								mReceiveGameInfo._playerBlackMoves = !myMoveColor
										.equals("Black");

								mZoomBoardView.lockScreen(true, 5);
								MainActivityTablet.this.showDialog(11);

								buttonClickable(mUndoBtn, false);
								buttonClickable(mPassBtn, false);
								buttonClickable(mCalBtn, false);
								buttonClickable(mResignationBtn, false);
								buttonClickable(mAddViewBtn, false);
								isSendEnable(true);
								buttonClickable(mSendBtn, true);

								// Queues SEND_ANIM with obj true after the send button has been
								// enabled.
								mMainHandler
								.sendMessage(mMainHandler.obtainMessage(MainCommand.SEND_ANIM._cmd, 0, 0, true));
								mBtnClickEnable = false;
								removeDialog(5);
							}
						});
			} else if (requestState == 6) {
				returnDialog = new TopAndButtomFullSizeCustomDialog.Builder(this);
				returnDialog.setTitle(mResources.getString(R.string.mainActivity_End_msgPopup_REQgeigacal_autosave_Title))
						.setMessage(mResources.getString(R.string.mainActivity_End_msgPopup_REQgeigacal_autosave_Msg))
						.setPositiveButton(mResources.getString(R.string.mainActivity_End_msgPopup_continueBtn), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {									
								mPlayerListInfoClass.geigamode = 6;
								mReceiveGameInfo._passivityGeiga = true;
								mSendRequestGaigaType = "1";

								buttonClickable(mUndoBtn, false);
								buttonClickable(mPassBtn, false);
								buttonClickable(mCalBtn, false);
								buttonClickable(mResignationBtn, false);
								buttonClickable(mAddViewBtn, false);


								if (geigaFlag == 1) {
									if (mIntentStr_emailMsgType
											.equals("@CAL_request")
											&& mPlayerListInfoClass.isgeiga == 1
											&& mPlayerListInfoClass.geigamode == 6
											&& mPlayerListInfoClass.geigatype == 1) {
										finalAutoScore();
									}

									mZoomBoardView.lockScreen(true, 4);
									isSendEnable(false);
									buttonClickable(mSendBtn, false);
									mBtnClickEnable = true;
								}

								removeDialog(5);
							}
						});
			}
		} else if ((requestState == 3 || requestState == 6) && geigaFlag == 1
				&& pEmailMsgType.equals("@CAL_ok")) {

			// Unlike the request path, the calculation button stays enabled here, and
			// finalAutoScore runs on every confirm without the field check.
			if (requestState == 3) {
				returnDialog = new TopAndButtomFullSizeCustomDialog.Builder(this);
				returnDialog.setTitle(mResources.getString(R.string.mainActivity_End_msgPopup_ACKgeigacal_Title))
						.setMessage(mResources.getString(R.string.mainActivity_End_msgPopup_ACKgeigacal_Msg, mIntentStr_byName))
						.setPositiveButton(mResources.getString(R.string.ok_text), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {									
								mPlayerListInfoClass.geigamode = 6;

								if (geigaFlag == 1) {
									mReceiveGameInfo._passivityGeiga = true;
									mSendRequestGaigaType = "1";

									buttonClickable(mUndoBtn, false);
									buttonClickable(mPassBtn, false);
									buttonClickable(mResignationBtn, false);
									buttonClickable(mAddViewBtn, false);
									buttonClickable(mCalBtn, true);


									mZoomBoardView.lockScreen(true, 4);
									isSendEnable(false);
									buttonClickable(mSendBtn, false);

									mBtnClickEnable = true;
									finalAutoScore();
								}
								dismissDialog(6);
							}
						});
			} else if (requestState == 6) {
				returnDialog = new TopAndButtomFullSizeCustomDialog.Builder(this);
				returnDialog.setTitle(mResources.getString(R.string.mainActivity_End_msgPopup_ACKgeigacal_autosave_Title))
						.setMessage(mResources.getString(R.string.mainActivity_End_msgPopup_ACKgeigacal_autosave_Msg, mIntentStr_byName))
						.setPositiveButton(mResources.getString(R.string.mainActivity_End_msgPopup_continueBtn), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {									
								mPlayerListInfoClass.geigamode = 6;
								if (geigaFlag == 1) {
									mReceiveGameInfo._passivityGeiga = true;
									mSendRequestGaigaType = "1";
									buttonClickable(mUndoBtn, false);
									buttonClickable(mPassBtn, false);
									buttonClickable(mResignationBtn, false);
									buttonClickable(mAddViewBtn, false);
									buttonClickable(mCalBtn, true);

									mZoomBoardView.lockScreen(true, 4);
									isSendEnable(false);
									buttonClickable(mSendBtn, false);

									mBtnClickEnable = true;
									finalAutoScore();
								}
								removeDialog(6);
							}
						});
			}
		} else if (requestState == 0 && geigaFlag == 0
				&& pEmailMsgType.equals("@CAL_no")) {
			returnDialog = new TopAndButtomFullSizeCustomDialog.Builder(this);
			returnDialog.setTitle(mResources.getString(R.string.mainActivity_End_msgPopup_NOgeigacal_autosave_Title))
					.setMessage(mIntentStr_comment)
					.setPositiveButton(mResources.getString(R.string.confirm_text), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {								

							mPlayerListInfoClass.isgeiga = 0;
							mPlayerListInfoClass.geigatype = 0;
							mPlayerListInfoClass.geigamode = 0;

							// Resets every geiga field and intent value so that play continues as
							// a normal move.
							mIntentStr_emailMsgType = "@MOV";
							mIntentInt_isGeiga = 0;
							mReceiveGameInfo._passivityGeiga = false;

							showToast("게임을 계속 진행하겠습니다.");


							String lastMove = null;
							// This read must happen before emailmsgtype is overwritten with "@MOV"
							// below. Otherwise lastMove stays null.
							if (mPlayerListInfoClass.emailmsgtype.equals("@CAL_no")) {
								// This takes the last space-separated token of movehistory. An
								// empty history yields a single empty token, which is still passed
								// to passParse.
								String[] lastMoveToLastMove = mPlayerListInfoClass.movehistory.split(" ");
								lastMove = mGtp.passParse(lastMoveToLastMove[lastMoveToLastMove.length - 1]).toString();
							}
							mPlayerListInfoClass.emailmsgtype = "@MOV";
							mGameDataInfoClass.pLastMoveAutoSaveKey = lastMove;
							// The saved last move must be set before newGame, which restarts from
							// mReceiveGameInfo.
							mGtp.newGame(mReceiveGameInfo);
							removeDialog(7);
						}
					});
		}

		return returnDialog;
	}

}
