package com.welvenor.bririvo.MainBoard;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welvenor.bririvo.AbstractActivity.BaseActivity;
import com.welvenor.bririvo.GameInfo.MyDataInfoClass;
import com.welvenor.bririvo.GameInfo.ReceiveGameInfo;
import com.welvenor.bririvo.HttpServerCore.HttpResultXMLParse;
import com.welvenor.bririvo.HttpServerCore.HttpServerConnectMain;
import com.welvenor.bririvo.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;

public class MainActivityTablet extends BaseActivity implements
		View.OnClickListener, TextView.OnEditorActionListener
{
	Context mContext;							// 현재의 Context 저장
	Resources mResources;						// Resources 클래스 추가
	ReceiveGameInfo mReceiveGameInfo;								// 서버에서 불러온 게임기보 정보가 저장되어 있음.
	public MyDataInfoClass mMyDataInfoClass;									// 회원 정보
	private String mSendDeadStones;

	
	int mIntentInt_id;
	String mIntentStr_gametype;
	String mIntentStr_email;
	String mIntentStr_start_mail_time;
	String mIntentStr_rcv_mail_time;
	String mIntentStr_byName;
	String mIntentStr_myByName;
	String mIntentStr_myEmail;
	private EditText mCommentEditText;
	private TextView mCommentTextViewingArea;
	private RelativeLayout mCommentViewingLayout;
	private String mCommentStr;
	private boolean mIsCommentStr;
	
	
	public String screenshot(ZoomBoardViewTablet boardView) throws Exception {
		System.out.println("화면캡쳐 시작!");
		
		Bitmap cs = null;
		Bitmap capturedBitmap;

		capturedBitmap = boardView.getBoardBitmap();

		int resizeW = capturedBitmap.getWidth() / 2;
		int resizeH = capturedBitmap.getHeight() / 2;

		cs = Bitmap.createScaledBitmap(capturedBitmap, resizeW, resizeH, true);

		String file_name = mIntentInt_id + "_" + mIntentStr_gametype + "_"
				+ mIntentStr_start_mail_time + "_"
				+ mResources.getString(R.string.autoSaveFileName);

		String file_name2 = mIntentInt_id + "_" + mIntentStr_gametype + "_"
				+ mIntentStr_email + "_" + mIntentStr_start_mail_time + "_"
				+ mResources.getString(R.string.autoSaveFileName);

		File saveloadgamesdir = getSaveLoadGamesDir();

		File savefile_old = new File(saveloadgamesdir, file_name
				+ "_screenshot.png");
		File savefile = new File(saveloadgamesdir,
				formatFileName(file_name) + "_screenshot.png");
		File savefile_new = new File(saveloadgamesdir, formatFileName(file_name2) + "_screenshot.png");

		String path2 = savefile_new.getAbsolutePath();

		System.out.println("화면캡쳐 파일 : " + file_name);

		// 이전 형식의 파일이 있으면 새 이름으로 옮긴 뒤 다시 저장
		if (!savefile_old.exists()) {
			if (!savefile.exists()) {
				if (!savefile_new.exists()) {
					try {
						OutputStream fout = new FileOutputStream(path2);
						cs.compress(Bitmap.CompressFormat.PNG, 100, fout);
						fout.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					boardView.setDrawingCacheEnabled(false);
					capturedBitmap.recycle();
					cs.recycle();
				} else {
					try {
						OutputStream fout = new FileOutputStream(path2);
						cs.compress(Bitmap.CompressFormat.PNG, 100, fout);
						fout.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					boardView.setDrawingCacheEnabled(false);
					capturedBitmap.recycle();
					cs.recycle();
				}
			} else {
				copyFile(savefile, savefile_new.getAbsolutePath());
				savefile.delete();
				this.screenshot(boardView);
			}
		} else {
			copyFile(savefile_old, savefile_new.getAbsolutePath());
			savefile_old.delete();
			this.screenshot(boardView);
		}
		return file_name2;
	}
	
	private ArrayList<String> updateMsgList(String pId, String gameType, String mailId){
		ArrayList<String> map = new ArrayList<String>();
		
		File sd = Environment.getExternalStorageDirectory();
		String strSdPath = mContext.getResources().getString(R.string.app_name);
		File home = new File(sd, strSdPath);

		String fn = pId+"_"+gameType+"_"+mIntentStr_start_mail_time+"_"+mContext.getResources().getString(R.string.autoSaveFileName);
		String fn2 = pId+"_"+gameType+"_"+mailId+"_"+mIntentStr_start_mail_time+"_"+mContext.getResources().getString(R.string.autoSaveFileName);

		File savefile_old = new File(home, fn+"_msg"+".txt");
		File savefile = new File(home, formatFileName(fn)+"_msg"+".txt");
		File savefile_new = new File(home, formatFileName(fn2)+"_msg"+".txt");

		FileInputStream fis = null;


		if(!home.exists()){
			home.mkdirs();
			System.out.println("Success");
		}

		if (!savefile_old.exists()) {

			System.out.println("파일이 없습니다.");
			if (!savefile.exists()) {
				System.out.println("파일이 없습니다.");
				if (savefile_new.exists()) {
					System.out.println("파일이 존재합니다.");
					try {
						fis = new FileInputStream(savefile_new);
						BufferedReader bufferReader = new BufferedReader(
								new InputStreamReader(fis));
						String strBuffer = "";
						String line = null;
						while ((line = bufferReader.readLine()) != null) {
							strBuffer += line;
						}
						if(strBuffer != null && strBuffer.equals("") == false){
							String[] sarray = strBuffer.split(";");
							for (String s : sarray) {
								map.add(s);
							}
						}
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					return map;

				} else {
					System.out.println("파일이 없습니다.");
				}
			} else {
				this.copyFile(savefile, savefile_new.getAbsolutePath());
				savefile.delete();
				
				this.updateMsgList(pId, gameType, mailId);
			}
		} else {
			this.copyFile(savefile_old, savefile_new.getAbsolutePath());
			savefile_old.delete();
			
			this.updateMsgList(pId, gameType, mailId);
		}
		return null;
	}
	
	
	private void createTXT(String inputStr, String pId, String gameType, String mailId){
		ArrayList<String> map = null;
		
		File sd = Environment.getExternalStorageDirectory();
		String strSdPath = mContext.getResources().getString(R.string.app_name);
		File home = new File(sd, strSdPath);

		String fn_old = pId+"_"+gameType+"_"+mIntentStr_start_mail_time+"_"+mContext.getResources().getString(R.string.autoSaveFileName);
		File savefile_old = new File(home, fn_old+"_msg"+".txt");
		
		String fn = pId+"_"+gameType+"_"+mIntentStr_start_mail_time+"_"+mContext.getResources().getString(R.string.autoSaveFileName);
		File savefile = new File(home, formatFileName(fn)+"_msg"+".txt");
		
		String fn2 = pId+"_"+gameType+"_"+mailId+"_"+mIntentStr_start_mail_time+"_"+mContext.getResources().getString(R.string.autoSaveFileName);
		File savefile_new = new File(home, formatFileName(fn2)+"_msg"+".txt");
		
		FileOutputStream fos = null;
		FileInputStream fis = null;
		
		if(!home.exists()){
			home.mkdirs();
			System.out.println("Success");
		}
		if (!savefile_old.exists()) {
			if (!savefile.exists()) {
				if (!savefile_new.exists()) {
					try {
						fos = new FileOutputStream(savefile_new);
						fos.write(inputStr.getBytes());
						fos.close();
						System.out.println("Save Success");
					} catch (IOException e) {
						e.printStackTrace();
					}
				} else {
					try {
						fis = new FileInputStream(savefile_new);
						BufferedReader bufferReader = new BufferedReader(
								new InputStreamReader(fis));
						String strBuffer = "";
						String line = null;
						map = new ArrayList<String>();
						while ((line = bufferReader.readLine()) != null) {
							strBuffer += line;
						}
						if(strBuffer != null && strBuffer.equals("") == false){
							String[] sarray = strBuffer.split(";");
							for (String ss : sarray) {
								map.add(ss);
							}
						}else{
							try {
								fos = new FileOutputStream(savefile_new);
								fos.write(inputStr.getBytes());
								fos.close();
								System.out.println("Save Success");
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
						
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}

				}
			} else {
				this.copyFile(savefile, savefile_new.getAbsolutePath());
				savefile.delete();
				this.createTXT(inputStr, pId, gameType, mailId);
			}
		} else {
			this.copyFile(savefile_old, savefile_new.getAbsolutePath());
			savefile_old.delete();
			this.createTXT(inputStr, pId, gameType, mailId);
		}
		try {
			fis = new FileInputStream(savefile_new);
			BufferedReader bufferReader = new BufferedReader(
					new InputStreamReader(fis));
			String strBuffer = "";
			String line = null;
			map = new ArrayList<String>();
			while ((line = bufferReader.readLine()) != null) {
				strBuffer += line;
			}
			if(strBuffer != null && strBuffer.equals("") == false){
				String[] sarray = strBuffer.split(";");
				for (String ss : sarray) {
					map.add(ss);
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		ArrayList<String> newMap = new ArrayList<String>();
		
		// 같은 색과 같은 수 번호의 메시지는 새 메시지로 바꿈
		if((map != null) && (map.size() != 0)){
			int i = 0;
			for(String ss : map){
				String[] origin = ss.trim().split("_");
				String[] newS = inputStr.trim().split("_");
				if(origin[0].toUpperCase().equals(newS[0].toUpperCase()) && origin[1].equals(newS[1])){
					System.out.println("메시지 중복");
				}else{
					newMap.add(ss);
				}
				i++;
			}
			if(inputStr.trim().split("_")[2].equals("") == false) newMap.add(inputStr);
		}
		
		
		
		String s = "";
		for(String ss : newMap){
			s = s + ss.trim() + ";";
		}
		
		
		
		try {
			fos = new FileOutputStream(savefile_new);
			fos.write(s.getBytes());
			fos.close();
			System.out.println("Save Success");
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}

	private boolean copyFile(File filepath, String save_filepath) {
		FileInputStream fis;
		boolean result = false;
		if (filepath != null && filepath.exists()) {
			try {
				fis = new FileInputStream(filepath);
				FileOutputStream newfos = new FileOutputStream(save_filepath);
				int readcount = 0;
				byte[] buffer = new byte[1024];
				while ((readcount = fis.read(buffer, 0, 1024)) != -1) {
					newfos.write(buffer, 0, readcount);
				}
				newfos.close();
				fis.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			result = true;
		}

		return result;

	}
	
	void setSendDeadStones(String sendDeadStones){
		mSendDeadStones = sendDeadStones;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE || event != null
				&& event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			mCommentStr = mCommentEditText.getText().toString().trim();
			if (mCommentStr.equals("") == false) {
				mCommentViewingLayout.setVisibility(View.VISIBLE);
				mCommentTextViewingArea.setVisibility(View.VISIBLE);
				mCommentTextViewingArea.setText(mCommentStr);
				mIsCommentStr = true;

				String turn = mReceiveGameInfo._playerBlackMoves ? "White" : "Black";
				String moveNumber = String.valueOf(mReceiveGameInfo._moveHistory.size());

				String msgToSave = turn + "_" + moveNumber + "_" + mCommentStr + "_" + mIntentStr_rcv_mail_time;
				createTXT(msgToSave, String.valueOf(mIntentInt_id), mIntentStr_gametype, mIntentStr_email);
			} else {

				mCommentViewingLayout.setVisibility(View.GONE);
				mCommentTextViewingArea.setVisibility(View.GONE);
				mCommentTextViewingArea.setText(mCommentStr);

				String turn = mReceiveGameInfo._playerBlackMoves ? "White" : "Black";
				String moveNumber = String.valueOf(mReceiveGameInfo._moveHistory.size());

				String msgToSave = turn + "_" + moveNumber + "_" + mCommentStr + "_" + mIntentStr_rcv_mail_time;
				createTXT(msgToSave, String.valueOf(mIntentInt_id), mIntentStr_gametype, mIntentStr_email);
			}
			removeDialog(11);
		}
		return false;
	}
	
	
	private void coaMemberGPAServerDataUpdate(float pRetingValue, String rcvNick, String comment, String winner, String gameIndex, String agameIndex){
		HttpResultXMLParse httpResultXMLParse;

		String result;
		
		HttpServerConnectMain httpServerConnectMain = new HttpServerConnectMain(MainActivityTablet.this);

		try {
			// GPA 정보 받기
			httpServerConnectMain.inputCoaMemberGPAInfo(mIntentStr_byName, mIntentStr_email);
			httpServerConnectMain.connectCoaMemberGPAInfo();
			System.out.println(httpServerConnectMain.getCoaGPAMemberInfo());
		} catch (Exception e) {
			e.printStackTrace();
		}

		httpResultXMLParse = new HttpResultXMLParse();
		result = httpServerConnectMain.getCoaGPAMemberInfo();
		int connectResult = httpResultXMLParse.getXMLTagValueFromInt(result, "ProcResult");
		String connectGPACount = httpResultXMLParse.getXMLTagValueFromString(result, "GPA");
		
		if(connectResult == 1){
			try {
				// 받은 GPA 에 레이팅 값을 더해 서버에 전송
				httpServerConnectMain.inputCoaMemberGPAProc(mIntentStr_myByName, mIntentStr_myEmail, String.valueOf(Float.parseFloat(connectGPACount) + pRetingValue), rcvNick, String.valueOf(pRetingValue), comment, winner, gameIndex, agameIndex, "android");
				httpServerConnectMain.connectCoaMemberGPAProc();

				System.out.println("Web Server DB의 내 지도대국 쿠폰 판매 현황 결과 : "
						+ httpServerConnectMain.getCoaGPAMemberProc());
				
				Toast.makeText(mContext, mResources.getString(R.string.coa_game_final_dialog_GPA_updateStr), Toast.LENGTH_SHORT).show();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	
	private void savedCouponUpload(String rcvNick, String rcvType){
		String myNicName = mMyDataInfoClass.my_byname;
		String myEmail = mMyDataInfoClass.my_email;
		
		HttpResultXMLParse httpResultXMLParse;
		
		String result;
		
		// 코아 회원 정보 받기
		HttpServerConnectMain httpServerConnectMain = new HttpServerConnectMain(MainActivityTablet.this);

		try {
			// 쿠폰 받아오기
			httpServerConnectMain.inputCoaSavedCouponInfo(myNicName, myEmail);
			httpServerConnectMain.connectCoaSavedCouponInfo();
			System.out.println(httpServerConnectMain.getCoaSavedCouponInfo());
		} catch (Exception e) {
			e.printStackTrace();
		} 
		
		httpResultXMLParse = new HttpResultXMLParse();
		
		result = httpServerConnectMain.getCoaSavedCouponInfo();

		int connectResult = httpResultXMLParse.getXMLTagValueFromInt(result, "ProcResult");
		int connectMasterCount = Integer.parseInt(httpResultXMLParse.getXMLTagValueFromString(result, "SavedCouponMaster"));
		int connectSemiproCount = Integer.parseInt(httpResultXMLParse.getXMLTagValueFromString(result, "SavedCouponSemiPro"));
		int connectProHiddenCount = Integer.parseInt(httpResultXMLParse.getXMLTagValueFromString(result, "SavedCouponProHidden"));
		int connectProCount = Integer.parseInt(httpResultXMLParse.getXMLTagValueFromString(result, "SavedCouponPro"));
		
		if(connectResult == 1){
			try {
				// 내 대국 정보의 등급에 따라 해당 쿠폰 수를 하나 늘려 전송
				httpServerConnectMain.inputCoaMyGameInfo(myNicName, myEmail);
				httpServerConnectMain.connectCoaMyGameInfo();
				String gameResult;
				int connectCoaMyGameInfoResult;
				String coaProf;
				gameResult = httpServerConnectMain.getCoaMyGameInfo();
				
				connectCoaMyGameInfoResult = httpResultXMLParse.getXMLTagValueFromInt(gameResult, "ProcResult");
				coaProf = httpResultXMLParse.getXMLTagValueFromString(gameResult, "ProcClass");
				
				switch(Integer.parseInt(coaProf)){
				case 1:
					connectMasterCount++;
					break;
				case 2:
					connectSemiproCount++;
					break;
				case 3:
					connectProCount++;
					break;
				}
				
				if(connectCoaMyGameInfoResult == 1){
					httpServerConnectMain.inputCoaSavedCouponProc(myNicName, rcvNick, myEmail, String.valueOf(connectMasterCount), String.valueOf(connectSemiproCount), String.valueOf(connectProHiddenCount), String.valueOf(connectProCount), rcvType);
					httpServerConnectMain.connectCoaSavedCouponProc();
					System.out.println("Web Server DB의 내 지도대국 쿠폰 판매 현황 결과 : "
							+ httpServerConnectMain.getCoaSavedCouponProc());				}
				
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	


}
