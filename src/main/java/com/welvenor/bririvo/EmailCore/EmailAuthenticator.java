/*
 * Supplies JavaMail with one account's address and password whenever a Session created with this
 * authenticator needs to log in to SMTP.
 */
package com.welvenor.bririvo.EmailCore;

import com.welvenor.bririvo.UserInfo.EmailAccountInfo;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

public class EmailAuthenticator extends Authenticator
{
	private EmailAccountInfo  _account;
	
	public EmailAuthenticator(EmailAccountInfo account)
	{
		_account = account;
	}


	@Override
	protected PasswordAuthentication getPasswordAuthentication()
	{
		return new PasswordAuthentication(_account.getEmailAddress(), _account.getPassword());
	}
	
	
}
