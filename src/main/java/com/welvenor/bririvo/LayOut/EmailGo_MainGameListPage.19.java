package com.welvenor.bririvo.LayOut;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welvenor.bririvo.AbstractActivity.BaseActivity;
import com.welvenor.bririvo.DataBase.DBOpenHelper;
import com.welvenor.bririvo.GameInfo.StartGameBtnInfo;
import com.welvenor.bririvo.HiddenCore.HiddenCore_EmailUpdate;
import com.welvenor.bririvo.UserInfo.EmailAccountInfo;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import java.net.ConnectException;
import java.net.UnknownHostException;

import javax.mail.AuthenticationFailedException;
import javax.mail.FolderClosedException;
import javax.mail.FolderNotFoundException;
import javax.mail.IllegalWriteException;
import javax.mail.MessageRemovedException;
import javax.mail.MessagingException;
import javax.mail.MethodNotSupportedException;
import javax.mail.NoSuchProviderException;
import javax.mail.ReadOnlyFolderException;
import javax.mail.StoreClosedException;

public class EmailGo_MainGameListPage extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener, Runnable,
		SharedPreferences.OnSharedPreferenceChangeListener {
	private boolean mIsLeadReciveMsg = false;
	private PullToRefreshListView mPullToRefreshListView_Gen;
	private PullToRefreshListView mPullToRefreshListView_Coa;
	private PullToRefreshListView mPullToRefreshListView_FullGenGame;
	private PullToRefreshListView mPullToRefreshListView_FullCoaGame;
	public SharedPreferences alramSharedPref;
	public SharedPreferences.Editor alramSharedEditor;
	public StartGameBtnInfo mIsUpdateMailEnable;
	public StartGameBtnInfo mIsSendMailEnable;
	
	public Context mContext;
     
	
	public void updateEmailDB() throws MessagingException, Exception
	{
		DBOpenHelper dbOpenHelper = new DBOpenHelper(mContext);

		dbOpenHelper.open();
		
		Cursor cursor;
		// Account data always comes from the row with id 1.
		cursor = dbOpenHelper.getColumnMyData(1L);
		if(cursor.getCount() != -1){
		String myMail = cursor.getString(cursor.getColumnIndex("my_email"));
		String myPassword = cursor.getString(cursor.getColumnIndex("my_password"));
		String myMailServer = cursor.getString(cursor.getColumnIndex("my_mail_server"));
		cursor.close();
		dbOpenHelper.close();
		
		EmailAccountInfo emailAccountInfo = new EmailAccountInfo();
		// Element 1 of splitEmail's result is the server that sets getServerInt's value.
		emailAccountInfo.setUrlServer(splitEmail(myMail)[1]);
		int serverInt =emailAccountInfo.getServerInt();
		
		HiddenCore_EmailUpdate _emailUpdate = new HiddenCore_EmailUpdate(mContext, myMail, myPassword, myMailServer,serverInt,1, true);
		// The order matters: mail is received first, then moved out of spam, then separated.
		_emailUpdate.readMail();		// Email 수신
		_emailUpdate.spamMoveInbox();	// Spam함 이동.
		_emailUpdate.separationEmail();
		// Records whether this pass received messages.
		mIsLeadReciveMsg = _emailUpdate.getIsReceiveMsgCount();
		}
		cursor.close();
		dbOpenHelper.close();
	}
	

	/**
	 * Refreshes mail in the background. Each stage drives the button and list state through
	 * mUpdateHandler messages.
	 */
	public class GetDataTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The update flag is raised before work starts, so the button shows the busy state
			// while mail is read.
			mIsUpdateMailEnable.setValue(true);		
			btnImageChangeBool = true;
			mUpdateHandler.sendMessage(mUpdateHandler.obtainMessage(13));    
			}

		@Override
		protected Void doInBackground(Void... params) {
		    
			try {
				updateEmailDB();
			} catch (final MessagingException e) {
				
				// The stored address is read again so texts 3 and 5 can embed it; if the row is
				// missing, they contain "null".
				String myMail=null;
				DBOpenHelper dbOpenHelper = new DBOpenHelper(mContext);
				dbOpenHelper.open();
				Cursor cursor;
				cursor = dbOpenHelper.getColumnMyData(1L);
				if(cursor.getCount() != -1){
				myMail = cursor.getString(cursor.getColumnIndex("my_email"));
				}
				cursor.close();
				dbOpenHelper.close();
				
				if (e instanceof AuthenticationFailedException) {
					String myAuthenticationFailed_1 = "[ALERT] Your account is not enabled for IMAP use. Please visit your Gmail settings page and enable your account for IMAP access. (Failure)";
					String myAuthenticationFailed_2 = "[AUTHENTICATIONFAILED] Authentication failed.";
					String myAuthenticationFailed_3 = "PLAIN authentication failed. ("+myMail+") not authorized for this service.";
					String myAuthenticationFailed_4 = "[AUTHENTICATIONFAILED] Invalid credentials (Failure)";
					String myAuthenticationFailed_5 = "PLAIN authentication failed. ("+myMail+"), invalid login or password.";
					System.out.println("LocalizedMessage : " + e.getLocalizedMessage());
					System.out.println("Message : " + e.getMessage());
					
					String eMsg = e.getMessage();
					// Only exact matches against these provider texts post a message: texts 1 to 3
					// send 7, texts 4 and 5 send 8. Any other wording posts nothing.
					if(myAuthenticationFailed_1.equals(eMsg) ||
							myAuthenticationFailed_2.equals(eMsg) ||
							myAuthenticationFailed_3.equals(eMsg)){
						mUpdateHandler.sendMessage(mUpdateHandler.obtainMessage(7));
					}else if(myAuthenticationFailed_4.equals(eMsg) ||
							myAuthenticationFailed_5.equals(eMsg) ){
						mUpdateHandler.sendMessage(mUpdateHandler.obtainMessage(8));		
					}
					e.printStackTrace();
				} else if (e instanceof FolderClosedException) {

				} else if (e instanceof FolderNotFoundException) {

				} else if (e instanceof IllegalWriteException) {

				} else if (e instanceof MessageRemovedException) {

				} else if (e instanceof MethodNotSupportedException) {

				} else if (e instanceof NoSuchProviderException) {

				} else if (e instanceof ReadOnlyFolderException) {

				} else if (e instanceof StoreClosedException) {

				}
				e.printStackTrace();

			} catch (Exception e) {
				
				if(e instanceof UnknownHostException){
					String myException = "Unable to resolve host \"game-server.example\": No address associated with hostname";
					System.out.println("mail-host.example Message : " + e.getMessage());
					// Message 4 is sent here only when the resolver text matches exactly.
					if(myException.equals(e.getMessage()))
						mUpdateHandler.sendMessage(mUpdateHandler.obtainMessage(4));				
				}else if(e instanceof ConnectException){
					mUpdateHandler.sendMessage(mUpdateHandler.obtainMessage(5));	
					e.printStackTrace();
				}else if(e instanceof IllegalArgumentException){
					mUpdateHandler.sendMessage(mUpdateHandler.obtainMessage(6));	
				}				
				e.printStackTrace();
				
				// Message 4 is sent for every non-mail exception, even after 4, 5 or 6 was already
				// sent above.
				mUpdateHandler.sendMessage(mUpdateHandler.obtainMessage(4));			
				
				// cancel(true) means AsyncTask calls onCancelled instead of onPostExecute, so on
				// this path "email_reading" is not reset and the button state is not restored.
				cancel(true);
							
			}
			// This runs after both catch blocks, so message 1 is posted whether or not the update
			// succeeded.
			isScreenOn(false);		
			mUpdateHandler.sendMessage(mUpdateHandler.obtainMessage(1));    
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			mPullToRefreshListView_Gen.onRefreshComplete();
			mPullToRefreshListView_Coa.onRefreshComplete();
			mPullToRefreshListView_FullGenGame.onRefreshComplete();
			mPullToRefreshListView_FullCoaGame.onRefreshComplete();
			
			// The flag is committed before it is read back, so mIsUpdateMailEnable takes the
			// stored false.
			alramSharedEditor.putBoolean("email_reading", false);
			alramSharedEditor.commit();
			mIsUpdateMailEnable.setValue(alramSharedPref.getBoolean("email_reading",false));
			// Once reading is done, the button image follows the send state.
			btnImageChangeBool = mIsSendMailEnable.isValue();
			mUpdateHandler.sendMessage(mUpdateHandler.obtainMessage(13));    	
			}

		@Override
		protected void onCancelled() {
			// A cancelled task must still end the pull-to-refresh spinners on all four lists.
			mPullToRefreshListView_Gen.onRefreshComplete();
			mPullToRefreshListView_Coa.onRefreshComplete();
			mPullToRefreshListView_FullGenGame.onRefreshComplete();
			mPullToRefreshListView_FullCoaGame.onRefreshComplete();
			super.onCancelled();
			
		}

	}
	public Handler mUpdateHandler;

	private boolean btnImageChangeBool;
 
}
