package com.welvenor.bririvo.MainBoard;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welvenor.bririvo.AbstractActivity.BaseActivity;
import com.welvenor.bririvo.DataBase.DBOpenHelper;
import com.welvenor.bririvo.GameInfo.GameDataInfoClass;
import com.welvenor.bririvo.GameInfo.MyDataInfoClass;
import com.welvenor.bririvo.GameInfo.PlayerListInfoClass;
import com.welvenor.bririvo.GameInfo.ReceiveGameInfo;
import com.welvenor.bririvo.LayOut.CustomConst.BlueCustomDialog;
import com.welvenor.bririvo.LayOut.CustomConst.FullWidthNoTitleCustomDialog;
import com.welvenor.bririvo.LayOut.CustomConst.TopAndButtomFullSizeCustomDialog;
import com.welvenor.bririvo.LayOut.EmailGo_MainGameListPage;
import com.welvenor.bririvo.LayOut.ListAdapter.EmailGo_GameMsgItemListAdapter;
import com.welvenor.bririvo.R;
import com.welvenor.bririvo.BririVo;
import com.welvenor.bririvo.Util.GradeRecordTextParse;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class MainActivityTablet extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {
	Context mContext;
	ZoomBoardViewTablet mZoomBoardView;

	Button mResignationBtn,mCalBtn, mPassBtn ,mUndoBtn, mSendBtn;

	private boolean mIsCommentStr = false;
	private boolean mIsReqEndGame = false;
	private boolean mIsRcvEndGame = false;

	private boolean mIsSendMailEnable = false;

	public boolean _isActevate_sendBtn = false;
	public boolean _isActevate_calBtn = false;
	public boolean _isActevate_resignationBtnBtn = false;
	
	private boolean mIsWinLoseFullNotiScore = false;

	String mainNotiText;

	int mIntentInt_playType,
	mIntentInt_id,
	mGameStatus;
	String mIntentStr_email,
	mIntentStr_byName,
	mIntentStr_myByName,
	mIntentStr_emailMsgType,
	mIntentStr_rcv_mail_time,
	mIntentStr_start_mail_time,
	mIntentStr_gametype,
	mIntentStr_prof,
	mIntentStr_agameIndex,
	mWinnerNick;

	private String mCommentStr;

	private String gameEndTime;

	ReceiveGameInfo mReceiveGameInfo;

	Resources mResources;

	protected InputFilter filterSemicolon;

	private RelativeLayout mCommentViewingLayout;
	private TextView mCommentTextViewingArea;
	private EditText mCommentEditText;

	public GameDataInfoClass mGameDataInfoClass;
	public MyDataInfoClass mMyDataInfoClass;
	public PlayerListInfoClass mPlayerListInfoClass;

	private String mWinLoseNotiTitle,mWinLoseNotiMsg;

	View mScoreView;

	String mSendRequestGaigaType;

	/**
	 * Builds every popup of this screen from its id. Values come from the bundle as "arg1", "arg2"
	 * and "obj". Android calls this only the first time an id is shown and caches the result.
	 * dismissDialog() and dialog.dismiss() keep that cached dialog, so a later showDialog with the
	 * same id reuses it without reading the bundle again. removeDialog() drops it, so the next
	 * show rebuilds it here.
	 */
	@Override
	public Dialog onCreateDialog(int id, Bundle bundle)
	{
		Dialog req_ack_Dialog = null;
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		// Read when the dialog is built and used as the width of every side-panel popup. Before
		// the score view has been laid out this is 0.
		int scoreViewCoordinate = mScoreView.getWidth();
		int width = display.getWidth();
		int height = display.getHeight();

		// With no bundle these keep their defaults: both ints 0 and follow null.
		int dialogFrom = 0;
		int dialogTo = 0;
		String follow = null;
		if (bundle != null) {
			dialogFrom = bundle.getInt("arg1");
			dialogTo = bundle.getInt("arg2");
			follow = bundle.getString("obj");
		}

		switch (id) {
		
		case 1: {
			Dialog normalBuilder = null;

			BlueCustomDialog.Builder builder = new BlueCustomDialog.Builder(this);

			builder
			.setTitle(mResources.getString(R.string.mainActivity_REQAndACK_endboardgame_text_title))
			.setMessage(mResources.getString(R.string.mainActivity_REQAndACK_endboartgame_text_message))
			.setPositiveButton(mResources.getString(R.string.ok_text),
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// OK leaves the board for the game list, carrying the same play_type, and
					// finishes this screen.
					Intent emailGaigaIntent = new Intent(getApplicationContext(),EmailGo_MainGameListPage.class);
					emailGaigaIntent.putExtra("play_type", mIntentInt_playType);
					startActivity(emailGaigaIntent);
					dismissDialog(1);
					finish();
				}
			})
			.setNegativeButton(mResources.getString(R.string.no_text),
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,
						int which) {
					removeDialog(1);
				}
			});
			normalBuilder = builder.create(scoreViewCoordinate);
			req_ack_Dialog = normalBuilder;
			break;
		}

		case 2:
		{
			String title = this.mResources.getString(R.string.mainActivity_reqGeiga_msgPopup_Title);
			String msg  = this.mResources.getString(R.string.mainActivity_reqGeiga_msgPopup_Msg);
			String okBtn = mResources.getString(R.string.ok_text);
			String noBtn = mResources.getString(R.string.no_text);


			// arg1 picks the request: 1 asks for CAL, 3 asks to resign.
			switch(dialogFrom)
			{
			case 1: {
				TopAndButtomFullSizeCustomDialog.Builder returnGeigaReqDialog = null;
				returnGeigaReqDialog = new TopAndButtomFullSizeCustomDialog.Builder(this);
				returnGeigaReqDialog
				.setTitle(title)
				.setMessage(msg)
				.setPositiveButton(okBtn,
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// emailmsgtype and mIntentStr_emailMsgType are set to the same tag so the
						// stored record and this screen agree.
						mPlayerListInfoClass.isgeiga = 0;
						mPlayerListInfoClass.geigamode = 1;
						mPlayerListInfoClass.geigatype = 1;
						mPlayerListInfoClass.emailmsgtype = "@CAL_request";
						mIntentStr_emailMsgType = "@CAL_request";
						mSendRequestGaigaType = "1";
						// Board and all five buttons stay locked until the request mail goes out,
						// which mIsSendMailEnable allows.
						mZoomBoardView.lockScreen(true, 3);
						buttonClickable(mUndoBtn, false);
						buttonClickable(mPassBtn, false);
						buttonClickable(mCalBtn, false);
						buttonClickable(mSendBtn, false);
						buttonClickable(mResignationBtn, false);
						mIsSendMailEnable = true;
						// The saveGame key is id, game type, email and start time joined by single
						// spaces, e.g. id 7 and type "AHE" give "7 AHE " + email + " " + start
						// time. The second argument is 1 here.
						saveGame(mIntentInt_id+" "+ mIntentStr_gametype+" "+mIntentStr_email+" "+mIntentStr_start_mail_time,1);
						dismissDialog(2);
					}
				}).setNeutralButton(noBtn,new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,	int which) {
								mPlayerListInfoClass.isgeiga = 0;
								mPlayerListInfoClass.geigamode = 0;
								mPlayerListInfoClass.geigatype = 0;
								// Declining resets all three geiga fields to 0 and clears the CAL
								// flag so the button can be used again.
								_isActevate_calBtn = false;
								removeDialog(2);
							}
						});

				req_ack_Dialog = returnGeigaReqDialog.create(scoreViewCoordinate, height);
				break;
			}

			case 3: {
				String title2 = this.mResources.getString(R.string.mainActivity_reqResignation_msgPopup_Title);
				String msg2    = this.mResources.getString(R.string.mainActivity_reqResignation_msgPopup_Msg);
				String okBtn2 = mResources.getString(R.string.ok_text);
				String noBtn2 = mResources.getString(R.string.no_text);
				String msg3    = this.mResources.getString(R.string.mainActivity_not_reqResignation_msgPopup_Msg);

				// The end time is taken when this popup is built, not when OK is pressed. A cached
				// copy keeps its first timestamp.
				Date date = new Date();
				SimpleDateFormat dateFormat = new SimpleDateFormat(BririVo.formats[3],Locale.KOREA);
				gameEndTime = dateFormat.format(date).trim();

				TopAndButtomFullSizeCustomDialog.Builder returnResignationDialog = null;

				returnResignationDialog = new TopAndButtomFullSizeCustomDialog.Builder(this);


				returnResignationDialog.setTitle(title2)
				.setMessage(msg2)
				.setPositiveButton(okBtn2,new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int which) {
						/*-------- 나의 패배 수 --------*/

						int myLoseCount = mMyDataInfoClass.my_defeat_record;

						// While isgeiga is 1, resignation is refused and only msg3 is shown.
						if(mPlayerListInfoClass.isgeiga != 1)
						{
							mPlayerListInfoClass.isgeiga = 0;
							mPlayerListInfoClass.geigamode = 4;
							mPlayerListInfoClass.geigatype = 0;

							mWinLoseNotiTitle = mResources.getString(R.string.main_tab_item_text_replayer_resignation_lose);
							mWinLoseNotiMsg = mWinLoseNotiTitle+"\n";

							// A true result records the defeat and updates the grade. A false
							// result stores the game with invalidendgame = 1 and shows
							// mainNotiText instead.
							boolean isWinLoseSuc = isWinLoseFailed(mIntentInt_id, 2);

							if(isWinLoseSuc)
							{
								mMyDataInfoClass.my_defeat_record = myLoseCount+1;

								// gamewin is 1 on both paths. Together with the geiga fields set
								// above, this is what the check before showDialog(14) looks for.
								mPlayerListInfoClass.gamewin = 1;

								// When gamestatus is 2 and the type is "AHE", the grade record is
								// left untouched.
								if(mPlayerListInfoClass.gamestatus == 2 && mIntentStr_gametype.equals("AHE"))
								{
									System.out.println("지도대국 , 지도자 => 승/강급 제외");
								}else
								{
									GradeRecordTextParse gradeRecordTextParse = new GradeRecordTextParse(mContext,MainActivityTablet.this);

									// "2" is appended to the grade record. Level and stone count
									// are then reread from the same parser so the three fields
									// stay consistent.
									mMyDataInfoClass.my_grade_record = gradeRecordTextParse.addGradeRecordString("2");
									mMyDataInfoClass.my_level = gradeRecordTextParse.getLevel();
									mMyDataInfoClass.my_charge_move_count = gradeRecordTextParse.getStoneCount();
								}

							}
							else
							{
								mPlayerListInfoClass.gamewin = 1;
								mPlayerListInfoClass.invalidendgame = 1;

								System.out.println("본 대국은 30수 이상을 진행하지 않았으므로 승/패 판정에 유효한 게임이 아닙니다.");

								mainNotiText = mResources.getString(R.string.main_tab_item_text_replayer_isWinLoseFailed);
							}

							// All three info objects are saved before the upload so the upload
							// sees the @END state.
							mIntentStr_emailMsgType = "@END";

							mPlayerListInfoClass.emailmsgtype = "@END";
							mPlayerListInfoClass.endgametime = gameEndTime;
							mPlayerListInfoClass.saveDB();
							mGameDataInfoClass.saveDB();
							mMyDataInfoClass.saveDB();

							System.out.println("MainActivity 불계신청(신청자)");

							if(mGameStatus == 1)
							{
								// Each upload opens its own helper and closes it right after.
								DBOpenHelper dbOpenHelper =  new DBOpenHelper(mContext);
								dbOpenHelper.open();
								uploadGamePlayerList(dbOpenHelper,mIntentInt_id);
								dbOpenHelper.close();
							}

							if(mGameStatus == 2)
							{
								if(mIntentStr_gametype.equals("AHE"))
								{

								}
								DBOpenHelper dbOpenHelper =  new DBOpenHelper(mContext);
								dbOpenHelper.open();
								uploadGamePlayerList(dbOpenHelper,mIntentInt_id);
								dbOpenHelper.close();
							}

							mZoomBoardView.lockScreen(true, 7);

							// The flags are set while the buttons are disabled. The No path below
							// sets both back to false.
							_isActevate_resignationBtnBtn = true;
							_isActevate_sendBtn = true;

							buttonClickable(mUndoBtn, false);
							buttonClickable(mPassBtn, false);
							buttonClickable(mCalBtn, false);
							buttonClickable(mResignationBtn, false);
							buttonClickable(mSendBtn, false);

							mIsSendMailEnable = true;

							if (mPlayerListInfoClass.isgeiga == 0
									&& mPlayerListInfoClass.geigamode == 4
									&& mPlayerListInfoClass.geigatype == 0
									&& (mPlayerListInfoClass.gamewin == 1 || mPlayerListInfoClass.gamewin ==4)) {
								// Marks this side as the one that ended the game. Dialog 14's
								// confirm reads this to save the game instead of reopening
								// MainGamePlayingCore.
								mIsReqEndGame = true;
								mWinLoseNotiMsg = mWinLoseNotiMsg+"\n\n"+mainNotiText;
								// The result popup is requested before this popup is dismissed.
								showDialog(14);
							}
						}
						else
						{
							showToast(msg3);
						}
						dismissDialog(2);

					}

				})
				.setNeutralButton(noBtn2, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,	int which) {
						_isActevate_resignationBtnBtn = false;
						_isActevate_sendBtn = false;

						buttonClickable(mUndoBtn, true);
						buttonClickable(mPassBtn, true);
						buttonClickable(mCalBtn, true);
						buttonClickable(mResignationBtn, true);
						// Cancelling re-enables every button except Send, which stays off because
						// no mail is pending.
						buttonClickable(mSendBtn, false);

						mIsSendMailEnable = false;
						removeDialog(2);
					}
				});


				req_ack_Dialog = returnResignationDialog.create(scoreViewCoordinate, height);
				break;
			}
			default:break;
			}

			// Place the dialog at the top of the score panel on the right side
			WindowManager.LayoutParams params  = req_ack_Dialog.getWindow().getAttributes();
			// Each side-panel popup gets the same geometry. With a 1280 x 800 display and a 400 px
			// score panel, x = 880, y = 0 and width = 400. The same block repeats in each case
			// below.
			params.x = width - scoreViewCoordinate;
			params.y = height - height;
			params.width = scoreViewCoordinate;
			// None of these popups can be cancelled with Back; only their buttons close them.
			req_ack_Dialog.setCancelable(false);
			req_ack_Dialog.getWindow().setAttributes(params);
			break;
		}

		case 3:
		{
			// Ids 3 and 4 share one builder; ids 5, 6, 7 and 10 share popupMSGUI_Cal. arg1, arg2
			// and obj are passed through unchanged.
			req_ack_Dialog = popupMSGUI_ReqAndAck(dialogFrom, dialogTo, follow)
			.create(scoreViewCoordinate, height);
			WindowManager.LayoutParams params  = req_ack_Dialog.getWindow().getAttributes();
			params.x = width - scoreViewCoordinate;
			params.y = height - height;
			params.width = scoreViewCoordinate;
			req_ack_Dialog.setCancelable(false);
			req_ack_Dialog.getWindow().setAttributes(params);
			break;
		}

		case 4:
		{
			req_ack_Dialog = popupMSGUI_ReqAndAck(dialogFrom, dialogTo, follow)
			.create(scoreViewCoordinate, height);
			WindowManager.LayoutParams params  = req_ack_Dialog.getWindow().getAttributes();
			params.x = width - scoreViewCoordinate;
			params.y = height - height;
			params.width = scoreViewCoordinate;
			req_ack_Dialog.setCancelable(false);
			req_ack_Dialog.getWindow().setAttributes(params);
			break;
		}

		case 5:
		{
			req_ack_Dialog = popupMSGUI_Cal(dialogFrom, dialogTo, follow)
			.create(scoreViewCoordinate, height);
			WindowManager.LayoutParams params  = req_ack_Dialog.getWindow().getAttributes();
			params.x = width - scoreViewCoordinate;
			params.y = height - height;
			params.width = scoreViewCoordinate;
			req_ack_Dialog.setCancelable(false);
			req_ack_Dialog.getWindow().setAttributes(params);
			break;
		}

		case 6:
		{
			req_ack_Dialog = popupMSGUI_Cal(dialogFrom, dialogTo, follow)
			.create(scoreViewCoordinate, height);
			WindowManager.LayoutParams params  = req_ack_Dialog.getWindow().getAttributes();
			params.x = width - scoreViewCoordinate;
			params.y = height - height;
			params.width = scoreViewCoordinate;
			req_ack_Dialog.setCancelable(false);
			req_ack_Dialog.getWindow().setAttributes(params);
			break;
		}

		case 7:
		{
			req_ack_Dialog = popupMSGUI_Cal(dialogFrom, dialogTo, follow)
			.create(scoreViewCoordinate, height);
			WindowManager.LayoutParams params  = req_ack_Dialog.getWindow().getAttributes();
			params.x = width - scoreViewCoordinate;
			params.y = height - height;
			params.width = scoreViewCoordinate;
			req_ack_Dialog.setCancelable(false);
			req_ack_Dialog.getWindow().setAttributes(params);
			break;
		}

		case 8:
		{
			req_ack_Dialog = popupMSGUI_End(dialogFrom, dialogTo, follow).create(scoreViewCoordinate, height);
			WindowManager.LayoutParams params  = req_ack_Dialog.getWindow().getAttributes();
			params.x = width - scoreViewCoordinate;
			params.y = height - height;
			params.width = scoreViewCoordinate;
			req_ack_Dialog.setCancelable(false);
			req_ack_Dialog.getWindow().setAttributes(params);
			break;
		}

		case 9:
		{
			req_ack_Dialog = popupMSGUI_TimeOut(dialogFrom, dialogTo, follow).create(scoreViewCoordinate, height);
			WindowManager.LayoutParams params  = req_ack_Dialog.getWindow().getAttributes();
			params.x = width - scoreViewCoordinate;
			params.y = height - height;
			params.width = scoreViewCoordinate;
			req_ack_Dialog.setCancelable(false);
			req_ack_Dialog.getWindow().setAttributes(params);
			break;
		}

		case 10:
		{
			req_ack_Dialog = popupMSGUI_Cal(dialogFrom, dialogTo, follow).create(scoreViewCoordinate, height);
			WindowManager.LayoutParams params  = req_ack_Dialog.getWindow().getAttributes();
			params.x = width - scoreViewCoordinate;
			params.y = height - height;
			params.width = scoreViewCoordinate;
			req_ack_Dialog.setCancelable(false);
			req_ack_Dialog.getWindow().setAttributes(params);
			break;
		}

		case 11:
		{
			LayoutInflater comment_inflater =(LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflating with a null parent drops the root's XML layout params, so width and height
			// are set here by hand.
			View comment_layout = comment_inflater.inflate(R.layout.custom_height_full_input_msg_content_layout, null);
			comment_layout.setLayoutParams(new LinearLayout.LayoutParams(scoreViewCoordinate, ViewGroup.LayoutParams.MATCH_PARENT));
			TextView titleObj = (TextView)comment_layout.findViewById(R.id.comment_msg_textView);
			mCommentEditText = (EditText)comment_layout.findViewById(R.id.commentEditText);
			// Prefilled from mCommentStr. Because both buttons call removeDialog(11), text kept
			// from the last close appears on the next open.
			mCommentEditText.setText(mCommentStr);
			mCommentEditText.setTextColor(Color.WHITE);
			mCommentEditText.setOnEditorActionListener(this);
			// setFilters replaces any existing filters, so filterSemicolon is the only one on this
			// field.
			InputFilter[] filters = new InputFilter[1];
			filters[0] = filterSemicolon;
			mCommentEditText.setFilters(filters);

			TopAndButtomFullSizeCustomDialog.Builder normalBuilder = null;

			normalBuilder =	new TopAndButtomFullSizeCustomDialog.Builder(this);

			normalBuilder.setTitle(mResources.getString(R.string.mainActivity_commentPopup_layout_Title))
			.setContentView(comment_layout)
			.setPositiveButton(mResources.getString(R.string.listbox_page_bar_dialog_btn_apply),
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,	int id) {
					// Trimmed, so input of only spaces counts as empty and hides the comment area.
					mCommentStr = mCommentEditText.getText().toString().trim();
					if(!mCommentStr.equals(""))
					{
						mCommentViewingLayout.setVisibility(View.VISIBLE);
						mCommentTextViewingArea.setVisibility(View.VISIBLE);
						mCommentTextViewingArea.setText(mCommentStr);
						mIsCommentStr = true;

						String _color;
						// The colour written is "White" when _playerBlackMoves is true and "Black"
						// otherwise.
						if(mReceiveGameInfo._playerBlackMoves)
						{
							_color = "White";
						}
						else
						{
							_color = "Black";
						}
						String moveCount = String.valueOf(mReceiveGameInfo._moveHistory.size());


						// The record is colour, move count, comment and receive time joined by
						// "_", e.g. "Black_42_" + comment + "_" + receive time.
						createTXT(_color+"_"+moveCount+"_"+mCommentStr+"_"+mIntentStr_rcv_mail_time, String.valueOf(mIntentInt_id), mIntentStr_gametype, mIntentStr_email);
					}
					else
					{

						mCommentViewingLayout.setVisibility(View.GONE);
						mCommentTextViewingArea.setVisibility(View.GONE);
						mCommentTextViewingArea.setText(mCommentStr);

						String _color;
						if(mReceiveGameInfo._playerBlackMoves)
						{
							_color = "White";
						}
						else
						{
							_color = "Black";
						}
						String moveCount = String.valueOf(mReceiveGameInfo._moveHistory.size());
						// Apply writes a record even for an empty comment, giving an empty field
						// such as "Black_42__" + receive time.
						createTXT(_color+"_"+moveCount+"_"+mCommentStr+"_"+mIntentStr_rcv_mail_time, String.valueOf(mIntentInt_id), mIntentStr_gametype, mIntentStr_email);
					}
					removeDialog(11);
				}})
				.setNeutralButton(mResources.getString(R.string.close_text),
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,	int which) {
						// Close only updates the viewing area. It writes no record and does not
						// set mIsCommentStr.
						mCommentStr = mCommentEditText.getText().toString().trim();
						if(!mCommentStr.equals(""))
						{
							mCommentViewingLayout.setVisibility(View.VISIBLE);
							mCommentTextViewingArea.setVisibility(View.VISIBLE);
							mCommentTextViewingArea.setText(mCommentStr);
						}
						else
						{
							mCommentViewingLayout.setVisibility(View.GONE);
							mCommentTextViewingArea.setVisibility(View.GONE);
							mCommentTextViewingArea.setText(mCommentStr);
						}

						removeDialog(11);
					}
				});
			req_ack_Dialog = normalBuilder.create(scoreViewCoordinate, height);


			WindowManager.LayoutParams params  = req_ack_Dialog.getWindow().getAttributes();
			params.x = width - scoreViewCoordinate;
			params.y = height - height;
			params.width = scoreViewCoordinate;
			req_ack_Dialog.setCancelable(false);
			req_ack_Dialog.getWindow().setAttributes(params);
			break;
		}
		case 12:
		{
			LayoutInflater msgShowInflater =(LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View msgShowInflaterLayout = msgShowInflater.inflate(R.layout.dialog_content_sub_game_msg_list_view, null);
			msgShowInflaterLayout.setLayoutParams(new LinearLayout.LayoutParams(scoreViewCoordinate, ViewGroup.LayoutParams.MATCH_PARENT));

			ArrayList<String> msgListArray = new ArrayList<String>();

			// The list is reloaded on every open, because Close calls removeDialog(12).
			msgListArray = updateMsgList(String.valueOf(mIntentInt_id), mIntentStr_gametype,mIntentStr_email);

			EmailGo_GameMsgItemListAdapter adapter = new EmailGo_GameMsgItemListAdapter(MainActivityTablet.this, msgListArray);
			ListView msgList = (ListView)msgShowInflaterLayout.findViewById(R.id.game_msg_list);
			// Keeps the list anchored to its last rows so the newest entries are visible first.
			msgList.setStackFromBottom(true);
			msgList.setAdapter(adapter);

			TopAndButtomFullSizeCustomDialog.Builder msgListShowBuilder = null;
			msgListShowBuilder = new TopAndButtomFullSizeCustomDialog.Builder(this);

			msgListShowBuilder.setTitle(mResources.getString(R.string.mainActivity_commentPopup_layout_Title))
			.setContentView(msgShowInflaterLayout)
			.setPositiveButton(mResources.getString(R.string.close_text),
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,	int which) {
					removeDialog(12);
				}
			});
			req_ack_Dialog = msgListShowBuilder.create(scoreViewCoordinate, height);

			WindowManager.LayoutParams params_msgShow  = req_ack_Dialog.getWindow().getAttributes();
			params_msgShow.x = width - scoreViewCoordinate;
			params_msgShow.y = height - height;
			params_msgShow.width = scoreViewCoordinate;
			req_ack_Dialog.setCancelable(false);
			req_ack_Dialog.getWindow().setAttributes(params_msgShow);
			break;
		}

		case 13:
		{

			req_ack_Dialog = showStartGameReceiveMessage(mResources.getString(R.string.mainActivity_REQAndACK_msgPopup_startMsgToast)).create(scoreViewCoordinate, height);
			WindowManager.LayoutParams msg_params  = req_ack_Dialog.getWindow().getAttributes();
			msg_params.x = width - scoreViewCoordinate;
			msg_params.y = height - height;
			msg_params.width = scoreViewCoordinate;
			req_ack_Dialog.setCancelable(false);
			req_ack_Dialog.getWindow().setAttributes(msg_params);

			break;
		}


		case 14:
		{
			LayoutInflater full_noti_inflater =(LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View full_noti = full_noti_inflater.inflate(R.layout.custom_full_size_win_lose_pop_content_layout, null);
			full_noti.setLayoutParams(new LinearLayout.LayoutParams(scoreViewCoordinate, ViewGroup.LayoutParams.MATCH_PARENT));

			ImageView fullNotiHeaderImageView = (ImageView)full_noti.findViewById(R.id.fullWinLoseHeaderImageView);
			ImageView fullNoti_ImageView = (ImageView)full_noti.findViewById(R.id.fullNoti_ImageView);
			TextView fullNotiTextView = (TextView)full_noti.findViewById(R.id.fullNotiTextView);
			TextView finalWinLoseText = (TextView)full_noti.findViewById(R.id.finalWinLoseTextView);
			LinearLayout fullCoaCommentLayout = (LinearLayout)full_noti.findViewById(R.id.fullNotiCoaCommentTextFieldLayout);
			EditText fullCoaCommentEditText = (EditText)fullCoaCommentLayout.findViewById(R.id.coaCommentEditText);
			RelativeLayout retingLayout = (RelativeLayout)full_noti.findViewById(R.id.retingLayout);
			RatingBar coaFinalRetingBar = (RatingBar)retingLayout.findViewById(R.id.coaFinalGameRatingBar);

			// This screen's texts and visible parts are fixed when the dialog is built. Dialog 14
			// is closed with dialog.dismiss(), which keeps it cached, so a later showDialog(14)
			// shows these values unchanged.
			int geigaMode = mPlayerListInfoClass.geigamode;

			finalWinLoseText.setText(mWinLoseNotiTitle);
			if(mGameStatus == 1)
			{
				fullNotiTextView.setText(mWinLoseNotiMsg);
				retingLayout.setVisibility(View.GONE);
				fullCoaCommentLayout.setVisibility(View.GONE);
			}
			else if(mIntentStr_gametype.equals("PNE"))
			{
				if(mPlayerListInfoClass.gamewin == 2)
				{
					// For "PNE" with gamewin 2, geigamode 4 or 5 hides rating and comment. Every
					// other "PNE" case shows them.
					if(geigaMode == 5 || geigaMode  == 4)
					{
						String coaText = "";
						// The extra line appears only on the receiving side of a status-2 "PNE"
						// game whose prof is not "0".
						if(mIsRcvEndGame && mGameStatus == 2 && mIntentStr_gametype.equals("PNE") && !mIntentStr_prof.equals("0"))
						{
							coaText = mResources.getString(R.string.win_lose_noti_blackpoint_send_text);
						}
						fullNotiTextView.setText(mWinLoseNotiMsg+"\n"+coaText);
						retingLayout.setVisibility(View.GONE);
						fullCoaCommentLayout.setVisibility(View.GONE);
					}
					else
					{
						fullNotiTextView.setText(mWinLoseNotiMsg);
						retingLayout.setVisibility(View.VISIBLE);
						fullCoaCommentLayout.setVisibility(View.VISIBLE);
					}
				}
				else
				{
					fullNotiTextView.setText(mWinLoseNotiMsg);
					retingLayout.setVisibility(View.VISIBLE);
					fullCoaCommentLayout.setVisibility(View.VISIBLE);
				}
			}

			else
			{
				retingLayout.setVisibility(View.GONE);
				fullCoaCommentLayout.setVisibility(View.GONE);
			}

			// The header is chosen by comparing the title with the three lose strings, trimmed on
			// both sides. A null or different title gets the win background.
			if(mWinLoseNotiTitle != null
					&& (mWinLoseNotiTitle.trim().equals(mResources.getString(R.string.main_tab_item_text_replayer_resignation_lose).trim())
					||
					mWinLoseNotiTitle.trim().equals(mResources.getString(R.string.main_tab_item_text_replayer_geiga_lose).trim())
					||
					mWinLoseNotiTitle.trim().equals(mResources.getString(R.string.main_tab_item_text_replayer_time_lose).trim())))
			{
				fullNotiHeaderImageView.setBackgroundResource(R.drawable.game_popup_lose_bg);
			}
			else
			{
				fullNotiHeaderImageView.setBackgroundResource(R.drawable.game_popup_win_bg);
			}


			FullWidthNoTitleCustomDialog.Builder full_notiDialog = new FullWidthNoTitleCustomDialog.Builder(this);

			full_notiDialog.setContentView(full_noti)
			.setPositiveButton(mResources.getString(R.string.confirm_text), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,	int which) {

					// geigamode is read again at click time rather than reusing the value captured
					// when the popup was built.
					int geigaMode = mPlayerListInfoClass.geigamode;
					int movecount = mPlayerListInfoClass.movecount;

					if(mGameStatus == 2)
					{
						// Clearing mIsRcvEndGame first makes a second confirm take the other
						// branch.
						if(mIsRcvEndGame)
						{
							mIsRcvEndGame = false;
							if(!mIsWinLoseFullNotiScore)
							{
								mMyDataInfoClass.saveDB();
								mPlayerListInfoClass.saveDB();
								mGameDataInfoClass.saveDB();
								Intent mainGamePlayingCore = new Intent(getApplicationContext(), MainGamePlayingCore.class);
								// The activity is started from the application context, which
								// Android requires to carry FLAG_ACTIVITY_NEW_TASK.
								mainGamePlayingCore.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								mainGamePlayingCore.putExtra("play_type", mIntentInt_playType);
								startActivity(mainGamePlayingCore);
								finish();
							}
						}
						else
						{

							// In this case the game is saved with mode 2 and the board reopens
							// without asking for rating or comment.
							if(mIntentStr_gametype.equals("PNE") && !mIntentStr_prof.equals("0") && geigaMode == 5)
							{
								mMyDataInfoClass.saveDB();
								mPlayerListInfoClass.saveDB();
								mGameDataInfoClass.saveDB();
								saveGame(mIntentInt_id+" "+ mIntentStr_gametype+" "+mIntentStr_email+" "+mIntentStr_start_mail_time,2);
								Intent mainGamePlayingCore = new Intent(getApplicationContext(), MainGamePlayingCore.class);
								mainGamePlayingCore.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								mainGamePlayingCore.putExtra("play_type", mIntentInt_playType);
								startActivity(mainGamePlayingCore);
								finish();
							}
							else
							{
								if(mIntentStr_gametype.equals("PNE") && !mIntentStr_prof.equals("0"))
								{
									// 코치
									if(!fullCoaCommentEditText.getText().toString().equals(""))
									{
										if(coaFinalRetingBar.getRating() > 0)
										{
											dialog.dismiss();

											if(mIsReqEndGame)
											{
												coaMemberGPAServerDataUpdate(coaFinalRetingBar.getRating(),mIntentStr_byName,fullCoaCommentEditText.getText().toString(),mIsReqEndGame ? mIntentStr_byName : mIntentStr_myByName,String.valueOf(mIntentInt_id),mIntentStr_agameIndex);

												// saveGame's second argument follows geigamode: 5
												// gives 2, anything else gives 1. The same rule
												// applies in the status-1 path below.
												if(geigaMode == 5)
												{
													mMyDataInfoClass.saveDB();
													mPlayerListInfoClass.saveDB();
													mGameDataInfoClass.saveDB();
													saveGame(mIntentInt_id+" "+ mIntentStr_gametype+" "+mIntentStr_email+" "+mIntentStr_start_mail_time,2);
													Intent mainGamePlayingCore = new Intent(getApplicationContext(), MainGamePlayingCore.class);
													mainGamePlayingCore.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
													mainGamePlayingCore.putExtra("play_type", mIntentInt_playType);
													startActivity(mainGamePlayingCore);
													finish();
												}
												else
												{
													saveGame(mIntentInt_id+" "+ mIntentStr_gametype+" "+mIntentStr_email+" "+mIntentStr_start_mail_time,1);
												}

												// Reset so a later confirm is handled as the
												// non-requesting side.
												mIsReqEndGame = false;
											}
											else
											{
												if(mIsWinLoseFullNotiScore)
												{
													coaMemberGPAServerDataUpdate(coaFinalRetingBar.getRating(),mIntentStr_byName,fullCoaCommentEditText.getText().toString(),mWinnerNick,String.valueOf(mIntentInt_id),mIntentStr_agameIndex);
												}
												else
												{

													if(!mIsWinLoseFullNotiScore)
													{
														mMyDataInfoClass.saveDB();
														mPlayerListInfoClass.saveDB();
														mGameDataInfoClass.saveDB();
														Intent mainGamePlayingCore = new Intent(getApplicationContext(), MainGamePlayingCore.class);
														mainGamePlayingCore.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
														mainGamePlayingCore.putExtra("play_type", mIntentInt_playType);
														startActivity(mainGamePlayingCore);
														finish();
													}
												}
											}
										}
										else
										{
											Toast.makeText(mContext, mResources.getString(R.string.coa_game_final_dialog_GPA_noClickStr), Toast.LENGTH_LONG).show();
										}
									}
									else
									{
										Toast.makeText(mContext, mResources.getString(R.string.coa_game_final_dialog_not_comment_text), Toast.LENGTH_LONG).show();
									}
								}
								else
								{
									dialog.dismiss();
									if(mIsReqEndGame)
									{
										saveGame(mIntentInt_id+" "+ mIntentStr_gametype+" "+mIntentStr_email+" "+mIntentStr_start_mail_time,1);
										mIsReqEndGame = false;
									}
									else
									{
										if(!mIsWinLoseFullNotiScore)
										{
											mMyDataInfoClass.saveDB();
											mPlayerListInfoClass.saveDB();
											mGameDataInfoClass.saveDB();
											Intent mainGamePlayingCore = new Intent(getApplicationContext(), MainGamePlayingCore.class);
											mainGamePlayingCore.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
											mainGamePlayingCore.putExtra("play_type", mIntentInt_playType);
											startActivity(mainGamePlayingCore);
											finish();
										}
									}
								}
							}
						}
					}
					else
					{
						dialog.dismiss();
						if(mIsReqEndGame)
						{
							if(geigaMode == 5)
							{
								saveGame(mIntentInt_id+" "+ mIntentStr_gametype+" "+mIntentStr_email+" "+mIntentStr_start_mail_time,2);
							}
							else
							{
								saveGame(mIntentInt_id+" "+ mIntentStr_gametype+" "+mIntentStr_email+" "+mIntentStr_start_mail_time,1);
							}

							mIsReqEndGame = false;
						}
						else
						{
							if(!mIsWinLoseFullNotiScore)
							{
								mMyDataInfoClass.saveDB();
								mPlayerListInfoClass.saveDB();
								mGameDataInfoClass.saveDB();
								Intent mainGamePlayingCore = new Intent(getApplicationContext(), MainGamePlayingCore.class);
								mainGamePlayingCore.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								mainGamePlayingCore.putExtra("play_type", mIntentInt_playType);
								startActivity(mainGamePlayingCore);
								finish();
							}
						}
					}
				}
			});

			// Unlike the side-panel popups, this one is created full width and gets no position
			// here.
			req_ack_Dialog = full_notiDialog.create();
			req_ack_Dialog.setCancelable(false);
			break;
		}

		case 15:
		{
			BlueCustomDialog.Builder publicNoti = new BlueCustomDialog.Builder(this);
			publicNoti.setTitle(mResources.getString(R.string.listbox_page_bar_dialog_noti_title))
			.setMessage(follow)
			.setPositiveButton(mResources.getString(R.string.confirm_text),
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,	int which) {
					dismissDialog(15);
				}
			});
			req_ack_Dialog = publicNoti.create(scoreViewCoordinate);

			break;
		}

		default:
			break;
		}
		// A ColorDrawable of 0 is fully transparent, so only the custom layout's own backgrounds
		// show.
		req_ack_Dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		return req_ack_Dialog;
	}


}
