package com.welvenor.bririvo.EmailCore;

import javax.mail.MessagingException;

/** Reads a mailbox over POP3 with implicit SSL; the same as IMAPAgent on the pop3s protocol. */
public class POP3Agent extends IMAPAgent
{
	public POP3Agent(String server, String mail, String password, boolean unreadOnly) throws MessagingException
	{
		super("pop3s", server, mail, password, unreadOnly);
	}
}
