/*
 * Builds an authenticated SMTP Session for the account stored in the local database. The
 * constructor reads my_email and my_password through DBOpenHelper and splits the address at '@'
 * into name and server part. It stores these in an EmailAccountInfo and picks the SMTP host and
 * port from EmailReceiveServer by that account's server number. open() turns host, port and sender
 * into JavaMail properties and creates the Session, which getSession() returns. Call open() before
 * getSession(), and call setEmailAuthenticator() before open() if it is to take effect.
 */
package com.welvenor.bririvo.EmailCore;

import android.content.Context;
import android.database.Cursor;

import com.welvenor.bririvo.DataBase.DBOpenHelper;
import com.welvenor.bririvo.UserInfo.EmailAccountInfo;

import java.util.Properties;

import javax.mail.MessagingException;
import javax.mail.Session;

public class IMAP_SMTP
{
	
	private Session _smtpSession;
	public String _smtpHost;
	public String _smtpPort;
	
	private Cursor mCursor;
	private DBOpenHelper mDBOpenHelper;
	
	public String _myEmail;
	public String _myPassword;
	
		
	private boolean isSMTP_IMAP_SSL = false;
	
	EmailAuthenticator _authenticator;
	
	private EmailAccountInfo  _account;
		
	public IMAP_SMTP(Context context)
	{
		
   		mDBOpenHelper = new DBOpenHelper(context);
   		mDBOpenHelper.open();

 		mCursor = null;
 		
 		mCursor = mDBOpenHelper.getAllColumnsMyData();
   		try
   		{
   			// An empty table throws into the catch below, which only prints the trace, so _myEmail
   			// and _myPassword stay null.
   			if (mCursor.getCount() == 0)
   				throw new Exception();
   			else if (mCursor.getCount() > 0)
   	   			{
   					_myEmail = mCursor.getString(mCursor.getColumnIndex("my_email"));
   					_myPassword = mCursor.getString(mCursor.getColumnIndex("my_password"));
   	   			}
   		}
   		catch (Exception e)
   		{
   			e.printStackTrace();
   		}
   		
   		// Cursor and helper are closed on every path, once the two values have been read into
   		// fields.
   		mCursor.close();
   		System.out.println("Cursor close");
   		mDBOpenHelper.close();
   		
   		EmailAccountInfo account = new EmailAccountInfo();
   		
   		String []stringArray = new String[2];
   		stringArray = splitEmail(_myEmail);
   		
		account.setName(stringArray[0]);
		account.setPass(_myPassword);
		account.setUrlServer(stringArray[1]);
		
		setEmailAccountInfo(account);
		
		// Set only here, after the account is in place, so open() builds the SSL property set for
		// any instance made by this constructor.
		isSMTP_IMAP_SSL = true;
	}
	
	public void setEmailAccountInfo(EmailAccountInfo account)
	{
		_account = account;
		EmailReceiveServer eRecServer = new EmailReceiveServer();
		
		// Only server number 1 sets host and port; any other value leaves both as they were, which
		// is null on the first call.
		switch (_account.getServerInt())
		{
			case 1 :
				_smtpHost = eRecServer.BADUKMATE_SMTP;
				_smtpPort = eRecServer.BADUKMATE_IMAP_SMTPPORT;
			break;
		}
	}

	public void open() throws MessagingException
	{
		boolean debug = false;
		
		// Created once and then reused by later open() calls; an authenticator passed to
		// setEmailAuthenticator before open() is used instead.
		if (_authenticator == null)
		{
			_authenticator = new EmailAuthenticator(_account);
		}
		
		Properties props = new Properties();
					
		if (isSMTP_IMAP_SSL)
		{
			props.put("mail.transport.protocol", "smtp");
			props.put("mail.smtp.host", _smtpHost);
			props.put("mail.smtp.auth", "true");
			props.put("mail.smtp.port", _smtpPort);
			// With ssl.enable the connection is TLS from the start, matching the port 465 string
			// that EmailReceiveServer supplies.
			props.put("mail.smtp.ssl.enable","true");     
            props.put("mail.smtp.ssl.trust", _smtpHost);
			props.put("mail.from", _myEmail);
		}
		else
		{
			props.put("mail.transport.protocol", "smtp");
			props.put("mail.from",  _myEmail);
			props.put("mail.smtp.host", _smtpHost);
			props.put("mail.smtp.auth", "true");
			props.put("mail.smtp.port", _smtpPort);
			props.put("mail.smtp.starttls.enable", "true");
		}
	        	
		// A session of its own, with this account's properties and authenticator.
		_smtpSession = Session.getInstance(props, _authenticator);
		_smtpSession.setDebug(debug);
	}

	/**
	 * Returns null until open() has run.
	 */
	public Session getSession()
	{
		return _smtpSession;
	}
	
	public void setEmailAuthenticator(EmailAuthenticator authenticator)
	{
		_authenticator = authenticator;
	}
	
	private String []splitEmail (String str)
	{
		String temp = str;
		String[] res = new String[2];
		
		String[] parts = temp.split("@");

		
        res[0] = "";
        res[1] = "";
        
        if (parts.length > 0)
        	res[0] = parts[0];
        if (parts.length > 1)
        	res[1] = parts[1];
        
		return res;
	}
	
	public EmailAccountInfo getEmailAccountInfo()
	{
		return _account;
	}
	
}
