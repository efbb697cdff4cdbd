/*
 * Public instance fields holding mail server host names and port strings, which IMAP_SMTP reads
 * when it picks its SMTP settings.
 */
package com.welvenor.bririvo.EmailCore;

public class EmailReceiveServer
{
	public String BADUKMATE_IMAP = "imap.mailhost.example";
	public String BADUKMATE_POP = "pop.mailhost.example";
	public String BADUKMATE_SMTP = "smtp.mailhost.example";
	
	public String BADUKMATE_IMAP_SMTPPORT = "465";
	
	public String GMAIL_POP3_SMTPPORT = "465";
}
