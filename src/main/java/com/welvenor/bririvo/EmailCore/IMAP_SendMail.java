/*
 * Sends one mail over a prepared JavaMail Session and, for a qualifying game request, spends a
 * local match coupon and syncs coupon balances with the web server. sendMail builds the
 * MimeMessage, either as plain text or as a multipart with an optional attachment, and sends it
 * with Transport.send. Only after a successful send does it check the PlayerListInfoClass fields.
 * It then lowers one coupon count in the local database and calls ACK_USE_CouponBalanceCount. That
 * method compares the local counts with the server's and pushes the local values when any differ.
 */
package com.welvenor.bririvo.EmailCore;

import android.content.Context;
import android.database.Cursor;
import android.util.Base64;

import com.welvenor.bririvo.DataBase.DBOpenHelper;
import com.welvenor.bririvo.GameInfo.PlayerListInfoClass;
import com.welvenor.bririvo.HttpServerCore.HttpResultXMLParse;
import com.welvenor.bririvo.HttpServerCore.HttpServerConnectMain;

import java.io.UnsupportedEncodingException;
import java.util.Date;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;

public class IMAP_SendMail
{	
	Session _smtpSession;
	MimeMessage _message;
	
	String _stl_host;
	String _stl_port;
	String _stl_emailAddress;
	String _stl_password;
	
	/**
	 * Values of requestgamestatus: 1 is automatch, which uses no coupon, and 2 to 5 each select
	 * one coupon column below.
	 */
	private final int REQ_AUTOMATCH_CHOICE = 1;
	
	private final int REQ_COA_MASTER_MATCH_CHOICE = 2;
	private final int REQ_COA_SEMI_MATCH_CHOICE = 3;
	private final int REQ_COA_PRO_HIDDEN_MATCH_CHOICE = 4;
	private final int REQ_COA_PRO_MATCH_CHOICE = 5;
	
    public IMAP_SendMail(Session session)
    {
    	_smtpSession = session;
    }
    
  	public IMAP_SendMail(Session session,
			String stl_host,
			String stl_port,
			String stl_emailAddress,
			String stl_password)
  	{
		_smtpSession = session;
		_stl_host = stl_host;
		_stl_port = stl_port;
		_stl_emailAddress = stl_emailAddress;
		_stl_password = stl_password;
	}

  	/**
  	 * Synchronized because the message is built in the shared _message field, so two threads on
  	 * one instance cannot replace each other's message mid-send.
  	 */
  	public synchronized void sendMail(Context context,
  			String subject,
           String body,
           String sender,
           String recipients,
           String filePath,
           String fileName,
           boolean isFile,
           PlayerListInfoClass playerListInfoClass) throws MessagingException
    {
        _message = new MimeMessage(_smtpSession);
        _message.setFrom(new InternetAddress(sender));
        
        // recipients is parsed as one single address, not a list.
        InternetAddress []address = {new InternetAddress(recipients)};
        _message.setRecipients(Message.RecipientType.TO, address);

        _message.setSubject(subject);
        _message.setSentDate(new Date());
        
		Multipart mpt = new MimeMultipart();
		
		if(isFile)
		{
			MimeBodyPart mailText = new MimeBodyPart();
			
	   	    mailText.setText(body);
	   	    
			// A null filePath or fileName only prints a notice; the mail still goes out with just
			// the text part.
			if (filePath != null)
			{
				MimeBodyPart mbp = new MimeBodyPart();
				DataSource fds = new FileDataSource(filePath);
				DataHandler handler = new DataHandler(fds);
				
				if (fileName != null)
				{
					mbp.setDataHandler(handler);
					try
					{
						// The attached name is taken from the file in filePath, not from fileName,
						// which is only checked for null, and is B-encoded in the KSC5601 charset;
						// if that charset is unsupported, the part is added without a name.
						mbp.setFileName(MimeUtility.encodeText( fds.getName(), "KSC5601", "B"));
					}
					catch (UnsupportedEncodingException e)
					{
						e.printStackTrace();
					}
					mpt.addBodyPart(mbp);
				} 
				else 
				{
					System.out.println("파일이름이 null입니다. ");
				}
			} 
			else 
			{
				System.out.println("파일패스가 null입니다. ");
			}
			// The text part is added after the attachment, so the attachment is the first body
			// part.
			mpt.addBodyPart(mailText);
			_message.setContent(mpt);
		}
		else
		{
       	   System.out.println("첨부파일이 없습니다.");
		  _message.setText(body);
		}
        System.out.println("메시지를 보냅니다.(eMail Smtp Server Connect...)");
        // Connects with the session's properties and authenticator; a MessagingException here
        // leaves the method before any coupon is spent.
        Transport.send(_message);
        System.out.println("메시지를 성공적으로 전송하였습니다.");
        
        
    	// A coupon is spent only for status 1, gamestatus 2 and gametype "PNE"; a null
    	// playerListInfoClass skips all of it.
    	if ((playerListInfoClass != null) &&
        	(playerListInfoClass.status == 1) && 
        	(playerListInfoClass.gamestatus == 2) && 
        	(playerListInfoClass.gametype.equals("PNE")))
          {
        	DBOpenHelper dbOpenHelper = new DBOpenHelper(context);
      		dbOpenHelper.open();
      		
      		Cursor myCursor = dbOpenHelper.getColumnMyData(1);
      		
			// All four counts are read from the cursor that getColumnMyData(1) returns, then one
			// is written back lowered by one.
			int masterCouponCount = myCursor.getInt(myCursor.getColumnIndex("my_charge_master_count"));
			int semiCouponCount = myCursor.getInt(myCursor.getColumnIndex("my_charge_semipro_count"));
			int hiddenproCouponCount = myCursor.getInt(myCursor.getColumnIndex("my_charge_pro_hidden_count"));
			int proCouponCount = myCursor.getInt(myCursor.getColumnIndex("my_charge_pro_count"));

			// Use up one coupon of the kind of match that was requested
      		switch (playerListInfoClass.requestgamestatus)
      		{
      			// Example: requestgamestatus 2 with a master count of 5 writes 4 back.
      			case REQ_COA_MASTER_MATCH_CHOICE:
      				dbOpenHelper.updateColumnMyData_ChargeMasterCount(1, masterCouponCount - 1);
      				System.out.println ("마스터 쿠폰 1개 차감되었습니다.");
      			break;
      			
      			case REQ_COA_SEMI_MATCH_CHOICE : 
      				dbOpenHelper.updateColumnMyData_ChargeSemiProCount(1, semiCouponCount - 1);
      				System.out.println ("세미프로 쿠폰 1개 차감되었습니다.");
      			break; 
      			
      			case REQ_COA_PRO_HIDDEN_MATCH_CHOICE:
      				dbOpenHelper.updateColumnMyData_ChargeProHiddenCount(1, hiddenproCouponCount - 1);
      				System.out.println ("비실명 프로 쿠폰 1개 차감되었습니다.");
      			break;
      			
      			case REQ_COA_PRO_MATCH_CHOICE : 
      				dbOpenHelper.updateColumnMyData_ChargeProCount(1, proCouponCount - 1);
      				System.out.println ("실명 프로 쿠폰 1개 차감되었습니다.");
      			break; 
      			
      			// Automatch and any unlisted value change no count, but they still reach the
      			// server sync below.
      			case REQ_AUTOMATCH_CHOICE : 
      			break;
      			
      			default : 
      			break;
      		}
      		
      		myCursor.close();
    	    dbOpenHelper.close();
        	
        	ACK_USE_CouponBalanceCount(context, playerListInfoClass.byname); 
          }
    }
    
    public String getBase64encode(String contents)
    {
    	String encodeString;

    	// getBytes() uses the platform default charset, and Base64.DEFAULT wraps lines and ends
    	// with a newline; "hi" becomes "aGk=\n".
    	encodeString = Base64.encodeToString(contents.getBytes(), Base64.DEFAULT);
 
    	return encodeString;
    }
    
    /**
     * Reads the local name, password and five balances as strings and fetches the server's game
     * info. If the server reports success and any balance differs, it sends the local balances to
     * the server, so the local database counts as the reference.
     */
    private void ACK_USE_CouponBalanceCount(Context context, String byname)
    {
    	DBOpenHelper dbOpenHelper = new DBOpenHelper(context);
    	dbOpenHelper.open();

		Cursor myDataCursor = dbOpenHelper.getColumnMyData(1);
		
		String nicName = myDataCursor.getString(myDataCursor.getColumnIndex("my_byname"));
		String password = myDataCursor.getString(myDataCursor.getColumnIndex("my_password"));

		String stoneCount = String.valueOf(myDataCursor.getInt(myDataCursor.getColumnIndex("my_charge_move_count")));
		String masterCount = String.valueOf(myDataCursor.getInt(myDataCursor.getColumnIndex("my_charge_master_count")));
		String semiProCount = String.valueOf(myDataCursor.getInt(myDataCursor.getColumnIndex("my_charge_semipro_count")));
		String proHiddenCount = String.valueOf(myDataCursor.getInt(myDataCursor.getColumnIndex("my_charge_pro_hidden_count")));
		String proCount = String.valueOf(myDataCursor.getInt(myDataCursor.getColumnIndex("my_charge_pro_count")));
		
		HttpServerConnectMain httpServerConnectMain = new HttpServerConnectMain(context);
		
		try
		{
			// A failure here is only printed; the result string is still read and parsed below.
			httpServerConnectMain.inputMyGameInfoData(nicName, password);
			httpServerConnectMain.connectMyGameInfo();
			
			System.out.println(httpServerConnectMain.getMyGameInfoResult());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		HttpResultXMLParse httpResultXMLParse = new HttpResultXMLParse();
		
		String getMyGameInfoResultStr = httpServerConnectMain.getMyGameInfoResult();
		
		// ProcResult is tested first in the condition below, so the parseInt calls run only when
		// it equals 1. A non-numeric value then throws NumberFormatException, which this method
		// does not catch.
		int connectResult = httpResultXMLParse.getXMLTagValueFromInt(getMyGameInfoResultStr, "ProcResult");
		String connectStoneCount = httpResultXMLParse.getXMLTagValueFromString(getMyGameInfoResultStr, "StoneCount");
		String connectMasterCount = httpResultXMLParse.getXMLTagValueFromString(getMyGameInfoResultStr, "CouponCountMaster");
		String connectSemiproCount = httpResultXMLParse.getXMLTagValueFromString(getMyGameInfoResultStr, "CouponCountSemiPro");
		String connectProHiddenCount = httpResultXMLParse.getXMLTagValueFromString(getMyGameInfoResultStr, "CouponCountProHidden");
		String connectProCount =httpResultXMLParse.getXMLTagValueFromString(getMyGameInfoResultStr, "CouponCountPro");
		
		System.out.println(connectStoneCount);
		
		// When the server's balance differs from the local one, push the local balance to the server
		if ((connectResult == 1) && 
			((Integer.parseInt(connectStoneCount) 	!= Integer.parseInt(stoneCount)) || 
			 (Integer.parseInt(connectMasterCount) 	!= Integer.parseInt(masterCount)) ||
			 (Integer.parseInt(connectSemiproCount) 	!= Integer.parseInt(semiProCount)) ||
			 (Integer.parseInt(connectProHiddenCount) 	!= Integer.parseInt(proHiddenCount)) ||
			 (Integer.parseInt(connectProCount) 	!= Integer.parseInt(proCount))))
		{
			// Example: server StoneCount "10" and local 10, but server CouponCountMaster "3"
			// against local 2, so the local values are sent.
			try
			{
				httpServerConnectMain.inputMyItemUseProc(nicName, byname, password, stoneCount, masterCount, semiProCount, proHiddenCount, proCount, "1", null, null, null, null, null, null, null);
				httpServerConnectMain.connectMyItemUseProc();
				
				System.out.println("Web Server DB의 내 바둑알 복구 결과 : " + httpServerConnectMain.getMyItemUseProcResult());
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		
		myDataCursor.close();
		dbOpenHelper.close();
    }


}
