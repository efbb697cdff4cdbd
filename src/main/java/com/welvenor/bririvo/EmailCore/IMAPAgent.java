/*
 * Reads and edits one account's inbox and spam folder through a single shared JavaMail store. Each
 * open method connects only if no connected store exists, then opens its folder read-write so flag
 * changes reach the server. The accessors delegate to the folder they name, so the matching open
 * must run first. Deletes and moves only set flags; close or close_Spam expunges them, and the
 * store closes once neither folder is open.
 */
package com.welvenor.bririvo.EmailCore;

import java.util.Properties;

import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.UIDFolder;
import javax.mail.search.FlagTerm;

/**
 * Reads a mailbox over IMAP with implicit SSL: the inbox and the spam folder, each opened
 * read-write. With unreadOnly only unseen messages count as new.
 */
public class IMAPAgent implements MailProtocol
{
	public static final String SPAM_FOLDER_NAME = "Spam";

	/**
	 * Store protocol and prefix of the session property keys, e.g. imaps gives mail.imaps.timeout.
	 */
	private final String _protocol;
	private final String _server;
	private final String _mail;
	private final String _password;
	private final boolean _unreadOnly;

	/**
	 * Shared by both folders; replaced only when connect finds it missing or disconnected.
	 */
	private Store _store;
	private Folder _folder;
	private Folder _spamFolder;

	public IMAPAgent(String server, String mail, String password, boolean unreadOnly) throws MessagingException
	{
		this("imaps", server, mail, password, unreadOnly);
	}

	/**
	 * Lets a subclass pick the protocol; nothing connects until an open method runs.
	 */
	protected IMAPAgent(String protocol, String server, String mail, String password, boolean unreadOnly) throws MessagingException
	{
		_protocol = protocol;
		_server = server;
		_mail = mail;
		_password = password;
		_unreadOnly = unreadOnly;
	}

	public void open() throws MessagingException
	{
		open(_server, _mail, _password, true);
	}

	public void open_Spam() throws MessagingException
	{
		open_Spam(_server, _mail, _password);
	}

	/**
	 * Read-write is needed for the setFlag calls and for close(true) to expunge.
	 */
	@Override
	public void open(String url, String username, String password, boolean secure) throws MessagingException
	{
		connect(url, username, password);
		_folder = _store.getFolder("INBOX");
		_folder.open(Folder.READ_WRITE);
	}

	@Override
	public void open_Spam(String url, String username, String password) throws MessagingException
	{
		connect(url, username, password);
		_spamFolder = _store.getFolder(SPAM_FOLDER_NAME);
		_spamFolder.open(Folder.READ_WRITE);
	}

	private void connect(String url, String username, String password) throws MessagingException
	{
		// Reuse keeps inbox and spam on one connection, e.g. open followed by open_Spam connects
		// once.
		if (_store != null && _store.isConnected())
			return;
		Properties props = new Properties();
		// Trusts the SSL certificate for this host name; both timeouts are in milliseconds, 30
		// seconds.
		props.put("mail." + _protocol + ".ssl.trust", url);
		props.put("mail." + _protocol + ".connectiontimeout", "30000");
		props.put("mail." + _protocol + ".timeout", "30000");
		_store = Session.getInstance(props).getStore(_protocol);
		_store.connect(url, username, password);
	}

	@Override
	public Store getStore() throws MessagingException { return _store; }

	public Folder getDefaultFolder() throws MessagingException { return _folder; }

	@Override
	public Folder getFolder() throws MessagingException { return _folder; }

	@Override
	public Folder getSpamFolder() throws MessagingException { return _spamFolder; }

	@Override
	public int getMessageCount() throws MessagingException { return _folder.getMessageCount(); }

	@Override
	public int getSpamMessageCount() throws MessagingException { return _spamFolder.getMessageCount(); }

	@Override
	public Message[] getMessages() throws MessagingException { return _folder.getMessages(); }

	@Override
	public Message getMessages(int index) throws MessagingException { return _folder.getMessage(index); }

	@Override
	public Message[] getRecentMessages(int count) throws MessagingException { return recent(_folder, count); }

	@Override
	public Message[] getNewMessages() throws MessagingException { return newMessages(_folder); }

	public Message[] getNewMessage() throws MessagingException { return newMessages(_folder); }

	@Override
	public Message[] getSpamMessages() throws MessagingException { return _spamFolder.getMessages(); }

	@Override
	public Message getSpamMessages(int index) throws MessagingException { return _spamFolder.getMessage(index); }

	@Override
	public Message[] getRecentSpamMessages(int count) throws MessagingException { return recent(_spamFolder, count); }

	@Override
	public Message[] getNewSpamMessages() throws MessagingException { return newMessages(_spamFolder); }

	public Message[] getNewSpamMessage() throws MessagingException { return newMessages(_spamFolder); }

	/**
	 * FlagTerm with false matches messages lacking SEEN, so only unread ones are returned when
	 * _unreadOnly is set.
	 */
	private Message[] newMessages(Folder folder) throws MessagingException
	{
		return _unreadOnly ? folder.search(new FlagTerm(new Flags(Flags.Flag.SEEN), false)) : folder.getMessages();
	}

	/**
	 * Takes the last count messages by number, clipped at 1: total 10 with count 3 gives 8..10,
	 * and count 20 gives 1..10.
	 */
	private Message[] recent(Folder folder, int count) throws MessagingException
	{
		int total = folder.getMessageCount();
		return folder.getMessages(Math.max(1, total - count + 1), total);
	}

	@Override
	public void close() throws MessagingException
	{
		// close(true) expunges messages flagged DELETED, which is when removeMessage and
		// moveMessage take effect.
		if (_folder != null && _folder.isOpen())
			_folder.close(true);
		closeStoreIfDone();
	}

	@Override
	public void close_Spam() throws MessagingException
	{
		if (_spamFolder != null && _spamFolder.isOpen())
			_spamFolder.close(true);
		closeStoreIfDone();
	}

	// The connection ends when neither folder is open any more.
	private void closeStoreIfDone() throws MessagingException
	{
		if ((_folder == null || !_folder.isOpen()) && (_spamFolder == null || !_spamFolder.isOpen()) && _store != null && _store.isConnected())
			_store.close();
	}

	@Override
	public String getUID(Message message) throws MessagingException { return uid(_folder, message); }

	@Override
	public String getSpamUID(Message message) throws MessagingException { return uid(_spamFolder, message); }

	private String uid(Folder folder, Message message) throws MessagingException
	{
		// UIDFolder UIDs survive reconnects; the message-number fallback can shift after an
		// expunge.
		return folder instanceof UIDFolder ? String.valueOf(((UIDFolder) folder).getUID(message)) : String.valueOf(message.getMessageNumber());
	}

	public void setUnSeenFlag(Message message) throws MessagingException
	{
		// Clearing SEEN makes the message count as new again under _unreadOnly.
		message.setFlag(Flags.Flag.SEEN, false);
	}

	public void removeMessage(Message message) throws MessagingException
	{
		message.setFlag(Flags.Flag.DELETED, true);
	}

	public void removeMessages(Message[] messages) throws MessagingException
	{
		// Null entries are skipped.
		for (Message message : messages)
		{
			if (message != null)
				removeMessage(message);
		}
	}

	public void moveMessage(Message[] messages, Folder from, Folder to) throws MessagingException
	{
		// The copy comes first, so a failing copy throws before any original is flagged deleted.
		from.copyMessages(messages, to);
		removeMessages(messages);
	}
}
