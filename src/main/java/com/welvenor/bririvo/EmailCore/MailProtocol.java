/*
 * Declares the read side of a mailbox: opening and closing a store with a main folder and a
 * separate spam folder. It also declares message counts, fetching messages all at once, by index,
 * the most recent ones or only new ones, and per-message UIDs. Every method is declared to throw
 * MessagingException.
 */
package com.welvenor.bririvo.EmailCore;

import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Store;

public interface MailProtocol
{
	/**
	 * Only the main open takes a secure flag; open_Spam has the same login parameters without it.
	 */
	public abstract void open( String url, String username, String password, boolean secure ) throws MessagingException ;

	public abstract void open_Spam( String url, String username, String password ) throws MessagingException ;

	public abstract Store getStore() throws MessagingException ;

	public abstract Folder getFolder() throws MessagingException ;

	public abstract Folder getSpamFolder() throws MessagingException ;

	public abstract int getMessageCount() throws MessagingException ;

	public abstract int getSpamMessageCount() throws MessagingException ;

	public abstract Message[] getMessages() throws MessagingException ;

	public abstract Message getMessages(int index) throws MessagingException ;

	/**
	 * The main and spam folders each have the same set of getters, and each has its own open and
	 * close pair.
	 */
	public abstract Message[] getRecentMessages(int count) throws MessagingException ;

	public abstract Message[] getNewMessages() throws MessagingException ;

	public abstract Message[] getSpamMessages() throws MessagingException ;

	public abstract Message getSpamMessages(int index) throws MessagingException ;

	public abstract Message[] getRecentSpamMessages(int count) throws MessagingException ;

	public abstract Message[] getNewSpamMessages() throws MessagingException ;

	public abstract void close() throws MessagingException ;

	public abstract void close_Spam() throws MessagingException ;

	public abstract String getUID(Message message) throws MessagingException;

	public abstract String getSpamUID(Message message) throws MessagingException;
}
