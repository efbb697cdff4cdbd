/*
 * Reads game messages from a mail account over POP3 or IMAP, turns the tagged lines in each body
 * into commands for HiddenCore_EmailContentTextParse, and deletes the messages those commands
 * report as handled. A constructor opens the agent; `getOneMoveStore` then caches the store and
 * `getOneMoveFolder` reads from that cache, so they must be called in that order.
 * `setOneMoveFolderINMessages_Res` passes a message array to `splitMessagePNEOrAHE_Res`, which
 * parses every message and returns the handled ones for batch removal. The dates, device id,
 * message count and cached store/folder live in fields shared by these calls.
 */
package com.welvenor.bririvo.HiddenCore;

import android.content.Context;
import android.util.Base64;

import com.welvenor.bririvo.EmailCore.IMAPAgent;
import com.welvenor.bririvo.EmailCore.POP3Agent;
import com.welvenor.bririvo.BririVo;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.mail.Address;
import javax.mail.Folder;
import javax.mail.FolderClosedException;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.Store;
import javax.mail.internet.MimeUtility;

public class HiddenCore_Main {
	private POP3Agent popMailAgent;
	private IMAPAgent imapMailAgent;
	private Store store;
	private Folder folder;
	/**
	 * Holds the array last passed to setOneMoveFolderINMessages_Res and is null before the first
	 * call; getOneMoveMessage returns it as is.
	 */
	private javax.mail.Message[] _oneMoveFolderInMessages;
	/**
	 * Passed unchanged to the POP3 or IMAP agent when it is created.
	 */
	private boolean _readType;
	/**
	 * A value of 1 opens the agent with open() and 2 with open_Spam(); any other value opens no
	 * agent.
	 */
	private int _folderType;
	/**
	 * Values of 8 or more select the POP3 agent everywhere in this class; lower values select
	 * IMAP.
	 */
	private int _serverInt;
	private String _accountMail, _accountPassword, _accountMailServer;
	private Context _context;
	String deviceId = null;
	/**
	 * Both dates are overwritten per message, but they keep the previous message's values if
	 * reading that message fails before they are set.
	 */
	String sentDate = null;
	String receivedDate = null;
	/**
	 * Set to the size of the array given to the last parse run, not to the number of messages
	 * handled.
	 */
	int badgeCount = 0;

	/**
	 * plain 메일, html 메일 구분
	 */
	private boolean textIsHtml = false;

	/**
	 * Opens no connection and leaves both agents null, so the methods that go through an agent
	 * need one of the other constructors.
	 */
	public HiddenCore_Main(Context pContext){
		this._context = pContext;
	}

	public HiddenCore_Main(Context pContext, String pAccountMailServer, String pAccountMail, String pAccountPassword
			, int pServerType, int pFolderType, boolean pReadType) throws MessagingException {
		_context = pContext;
		this._accountMail = pAccountMail;
		this._accountPassword = pAccountPassword;
		this._accountMailServer = pAccountMailServer;
		this._serverInt = pServerType;
		this._folderType = pFolderType;
		this._readType = pReadType;

		// The agent opened here is the one every later call routes through by the same `_serverInt
		// >= 8` test.
		if(_serverInt >= 8){	
			if(_folderType == 1){
				popMailAgent = new POP3Agent(_accountMailServer, _accountMail, _accountPassword, _readType);
				popMailAgent.open();
			}else if(_folderType == 2){
				popMailAgent = new POP3Agent(_accountMailServer, _accountMail, _accountPassword, _readType);
				popMailAgent.open_Spam();
			}
		}else{
			if(_folderType == 1){
				imapMailAgent = new IMAPAgent(_accountMailServer, _accountMail, _accountPassword, _readType);
				imapMailAgent.open();
			}else if(_folderType == 2){
				imapMailAgent = new IMAPAgent(_accountMailServer, _accountMail, _accountPassword, _readType);
				imapMailAgent.open_Spam();
			}
		}
	}


	/**
	 * Always uses IMAP; `_serverInt` keeps its default of 0, so every later branch also picks
	 * IMAP, and `_context` stays null for the parse objects built later.
	 */
	public HiddenCore_Main(String pAccountMailServer, String pAccountMail, String pAccountPassword, boolean pReadType) throws MessagingException {
		this._accountMail = pAccountMail;
		this._accountPassword = pAccountPassword;
		this._accountMailServer = pAccountMailServer;
		this._readType = pReadType;

		imapMailAgent = new IMAPAgent(_accountMailServer, _accountMail, _accountPassword, _readType);
		imapMailAgent.open();

	}

	public IMAPAgent getIMAPAgent(){
		return imapMailAgent;
	}

	public POP3Agent getPOP3Agent(){
		return popMailAgent;
	}

	public Store getOneMoveStore() throws MessagingException{
		// The store is kept in a field because getOneMoveFolder reads it from there.
		store = _serverInt >= 8 ? popMailAgent.getStore() : imapMailAgent.getStore();
		return store;
	}

	public Folder getDefaultFolder() throws MessagingException{
		folder = _serverInt >= 8 ? popMailAgent.getDefaultFolder() : imapMailAgent.getDefaultFolder();
		return folder;
	}

	public Folder getOneMoveFolder() throws MessagingException{
		// JavaMail returns a folder handle by name without checking that it exists; a null store
		// here means getOneMoveStore was not called first.
		folder = store.getFolder("OneMoveFolder");
		return folder;
	}

	/**
	 * setOneMoveFolderINMessages_Res에서 저장한 메일 목록을 반환
	 * @return
	 */
	public javax.mail.Message[] getOneMoveMessage(){
		return _oneMoveFolderInMessages;
	}

	public void oneMoveFolderClose() throws MessagingException{
		// Closes whichever folder was last assigned by getDefaultFolder or getOneMoveFolder; the
		// true argument expunges messages marked deleted.
		folder.close(true);
	}

	public void close() throws MessagingException{
		// Closes only the agent chosen by the server type, matching the constructor's choice.
		if(this._serverInt >= 8){	
			popMailAgent.close();
		}else{
			imapMailAgent.close();
		}
	}

	/**
	 * @param _oneMoveFolderRemoveMessages
	 */
	public void setOneMoveFolderINMessages_Res(javax.mail.Message[] _oneMoveFolderRemoveMessages) throws MessagingException , Exception{
		ArrayList<javax.mail.Message> returnMessage = new ArrayList<javax.mail.Message>();
		// Kept so getOneMoveMessage can hand the same array back later.
		this._oneMoveFolderInMessages = _oneMoveFolderRemoveMessages;
		// The list holds only messages whose handler returned true; failed, duplicate or
		// unrecognised ones are left out.
		returnMessage = splitMessagePNEOrAHE_Res(_oneMoveFolderInMessages);

		returnMessage.trimToSize();
		System.out.println("삭제할 메일의 갯수 : " + returnMessage.size());

		// An empty list removes nothing, so a batch with no handled messages leaves the mailbox
		// unchanged.
		if(returnMessage != null && returnMessage.size() != 0){
			javax.mail.Message[] pMsg = new javax.mail.Message[returnMessage.size()];
			for(int i = 0; i < returnMessage.size(); i++){
				if(returnMessage.get(i) != null){
					pMsg[i] = returnMessage.get(i);
					System.out.println("삭제할 메일 number : " + returnMessage.get(i).getMessageNumber());

				}
			}
			// Handled messages are removed in one batch here; duplicates were already removed one
			// by one during parsing.
			if(this._serverInt >= 8){	
				getPOP3Agent().removeMessages(pMsg);
			}else{
				getIMAPAgent().removeMessages(pMsg);
			}
		}
	}

	/**
	 * 요청, 거절, 수락 등 파싱된 메일을 업무처리하는 메소드
	 * @param pMsg
	 * @throws MessagingException
	 * @throws Exception
	 */
	protected ArrayList<javax.mail.Message> splitMessagePNEOrAHE_Res(javax.mail.Message[] pMsg) throws MessagingException , Exception{
		// Receives each message whose command handler returned true; the caller deletes exactly
		// these.
		ArrayList<javax.mail.Message> returnMessage = new ArrayList<javax.mail.Message>();
		String[] mailCOAContentTokenizer = null;
		String replyTo = null;

		javax.mail.Message m;
		String [] mailSubjectTokenizer = null;
		// Declared outside the loop and set only by an @STM block, so a message without @STM takes
		// the game status of the previous message, or 0 for the first.
		int coaType = 0;
		String[] goStoneStr = null;


		// An empty array skips the loop and returns an empty list with badgeCount 0.
		if(pMsg != null && pMsg.length != 0){
			for(int i = 0; i < pMsg.length; i++){	
				m = pMsg[i];
				// Each message's parse results start empty, so nothing carries over from the last one.
				String goStone_COAStrparse = null, goStone_STMStrParse = null, goStone_MainStrParse = null, goStone_MSGStrParse = null;
				String startTime = null;
				replyTo = null;
				try {
					// The subject is split on each of '[', ' ' and ']'; for a subject "[GO] abc"
					// the tokens are "GO" and "abc", and index 1 ("abc") is what every parse
					// object below receives.
					mailSubjectTokenizer = textSplit(this.subjectDecode( m.getSubject() ) , "[ ]");
					String parseMsgText = getText(m);
					goStoneStr = textSplit(parseMsgText, "\n");
					// The unseen flag is set before parsing starts, and is set again on every
					// failure path below.
					if(_serverInt >= 8){	
						getPOP3Agent().setUnSeenFlag(m);
					}else{
						getIMAPAgent().setUnSeenFlag(m);
					}
					SimpleDateFormat sdf = new SimpleDateFormat(BririVo.formats[3], Locale.KOREA);

					// A missing sent date falls back to the current time, and the received date
					// below does the same, so both strings are non-null when passed on.
					sentDate = m.getSentDate() != null ? sdf.format(m.getSentDate()) : null;

					if(sentDate == null || sentDate.equals("")){
						Date now = new Date();
						sentDate = sdf.format(now).trim();
					}

					receivedDate = sdf.format(m.getReceivedDate() != null ? m.getReceivedDate() : new Date());

					System.out.println("보낸시간 : " + sentDate + "\n받은시간 : " + receivedDate);
					
					// Each line is claimed by the first tag it contains, in the order STM, COA,
					// MSG, REF, RFM; every other line overwrites the main string, so the kept
					// value is from the last such line, and a trailing blank line leaves it empty.
					for(String newStr : goStoneStr){
						if(newStr.contains("@STM")){
							// textSubtraction strips markup, so "<b>@STM [x]</b>" is stored as
							// "@STM [x]".
							goStone_STMStrParse = textSubtraction(newStr, "<", ">");
						}else if(newStr.contains("@COA")){
							goStone_COAStrparse = textSubtraction(newStr, "<", ">");
						}else if(newStr.contains("@MSG")){
							goStone_MSGStrParse = textSubtraction(newStr, "<", ">");
						}else if(newStr.contains("@REF")){
							// REF and RFM lines are only kept out of the main string; their
							// stripped text is not stored.
							textSubtraction(newStr, "<", ">");
						}else if(newStr.contains("@RFM")){
							textSubtraction(newStr, "<", ">");
						}else{
							goStone_MainStrParse = textSubtraction(newStr, "<", ">");	
						}
					}

					Address[] fromAddress = m.getFrom();
					if (fromAddress != null){
						// Only the first From address is used as the reply address.
						replyTo = fromAddress[0].toString().trim();
					}

				} catch (Exception e) {
					e.printStackTrace();
					if(_serverInt >= 8){	
						getPOP3Agent().setUnSeenFlag(m);
					}else{
						getIMAPAgent().setUnSeenFlag(m);
					}
					System.out.println("받은 메일의 Text Protocol이 올바르게 처리되지 않아 DB에 정상적으로 기록되지 않았습니다. ");
					System.out.println("email connecting failed !!");
				}

				try {
					//==============## 여기서 객체 생성!!!
					if(goStone_STMStrParse != null && goStone_STMStrParse.contains("@STM")){
						if(goStone_COAStrparse != null && !goStone_COAStrparse.equals("")){
							// With a line "@COA [2]" the tokens are "@COA" and "2", giving a game
							// status of 2.
							mailCOAContentTokenizer = textSplit(goStone_COAStrparse, " []");
						}

						String[] mailContentTokenizer = textSplit(goStone_STMStrParse, " []");
						String[] subMailContentTokenizer = textSplit(goStone_MainStrParse, " []");

						HiddenCore_EmailContentTextParse reqParse = new HiddenCore_EmailContentTextParse(mailContentTokenizer, mailSubjectTokenizer[1], replyTo, _context);

						if(goStone_COAStrparse != null && goStone_COAStrparse.contains("@COA")){
							coaType = Integer.parseInt(mailCOAContentTokenizer[1]);

							reqParse._GAME_STATUS = coaType;
							System.out.println("대국 타입 : " + (reqParse._GAME_STATUS == 1 ? "일반대국" : "지독대국"));
						}else{
							// Without a COA line the game status defaults to 1, the value printed
							// as a normal game.
							coaType = 1;

							reqParse._GAME_STATUS = coaType;
							System.out.println("대국 타입 : " + (reqParse._GAME_STATUS == 1 ? "일반대국" : "지독대국"));
						}

						// The first token of the main line is passed as the setup argument, and
						// the returned start time is copied into each handler created below.
						startTime = reqParse.startSetDB_STM(subMailContentTokenizer[0]);
						deviceId = reqParse._DEVICE_ID;
					}

					// Only the first command found in the order REQ, DEN, ACK, MOV, PAS, CAL, END
					// is handled; "@MOV [3 4]" splits into "@MOV", "3", "4".
					if(goStone_MainStrParse.contains("@REQ")){
						String[] mailContentTokenizer = textSplit(goStone_MainStrParse, " []");

						HiddenCore_EmailContentTextParse reqParse = new HiddenCore_EmailContentTextParse(mailContentTokenizer, mailSubjectTokenizer[1], replyTo, _context);
						reqParse.sentAndreceivedDate(sentDate, receivedDate);
						reqParse._START_MAIL_TIME = startTime;
						// REQ, DEN and ACK also receive the game status; the later commands do
						// not.
						reqParse._GAME_STATUS = coaType;
						reqParse._DEVICE_ID = deviceId;

						// True queues the message for batch deletion; false keeps it, except when
						// the parser flagged it as a duplicate, in which case it is deleted
						// immediately.
						if(reqParse.startSetDB_REQ()){
							returnMessage.add(m);
						}else{
							if(_serverInt >= 8){	
								getPOP3Agent().setUnSeenFlag(m);
								if(reqParse.getIsOverlapMsg()){
									getPOP3Agent().removeMessage(m);

									System.out.println("overlap email romove !!");
									reqParse.setIsOverlapMsg(false);

								}
							}else{
								getIMAPAgent().setUnSeenFlag(m);
								if(reqParse.getIsOverlapMsg()){
									getIMAPAgent().removeMessage(m);

									System.out.println("overlap email romove !!");
									reqParse.setIsOverlapMsg(false);

								}
							}
						}
					}else if(goStone_MainStrParse.contains("@DEN")){
						String[] mailContentTokenizer = textSplit(goStone_MainStrParse, " []");

						HiddenCore_EmailContentTextParse reqParse = new HiddenCore_EmailContentTextParse(mailContentTokenizer, mailSubjectTokenizer[1], replyTo, _context);
						reqParse.sentAndreceivedDate(sentDate, receivedDate);
						reqParse._START_MAIL_TIME = startTime;
						reqParse._GAME_STATUS = coaType;
						reqParse._DEVICE_ID = deviceId;

						if(reqParse.startSetDB_DEN()){
							returnMessage.add(m);
						}else{
							if(_serverInt >= 8){	
								getPOP3Agent().setUnSeenFlag(m);
								if(reqParse.getIsOverlapMsg()){
									getPOP3Agent().removeMessage(m);

									System.out.println("overlap email romove !!");
									reqParse.setIsOverlapMsg(false);

								}

							}else{
								getIMAPAgent().setUnSeenFlag(m);
								if(reqParse.getIsOverlapMsg()){
									getIMAPAgent().removeMessage(m);

									System.out.println("overlap email romove !!");
									reqParse.setIsOverlapMsg(false);

								}

							}
						}
					}else if(goStone_MainStrParse.contains("@ACK")){
						String[] mailContentTokenizer = textSplit(goStone_MainStrParse, " []");

						HiddenCore_EmailContentTextParse reqParse = new HiddenCore_EmailContentTextParse(mailContentTokenizer, mailSubjectTokenizer[1], replyTo, _context);
						reqParse.sentAndreceivedDate(sentDate, receivedDate);

						reqParse._START_MAIL_TIME = startTime;
						reqParse._GAME_STATUS = coaType;
						reqParse._DEVICE_ID = deviceId;

						if(reqParse.startSetDB_ACK()){
							returnMessage.add(m);
						}else{

							if(_serverInt >= 8){	
								getPOP3Agent().setUnSeenFlag(m);
								if(reqParse.getIsOverlapMsg()){
									getPOP3Agent().removeMessage(m);

									System.out.println("overlap email romove !!");
									reqParse.setIsOverlapMsg(false);

								}
							}else{
								getIMAPAgent().setUnSeenFlag(m);
								if(reqParse.getIsOverlapMsg()){
									getIMAPAgent().removeMessage(m);

									System.out.println("overlap email romove !!");
									reqParse.setIsOverlapMsg(false);

								}
							}

						}
					}else if(goStone_MainStrParse.contains("@MOV")){
						String[] mailContentTokenizer = textSplit(goStone_MainStrParse, " []");

						HiddenCore_EmailContentTextParse reqParse = new HiddenCore_EmailContentTextParse(mailContentTokenizer, mailSubjectTokenizer[1], replyTo,  _context);
						reqParse.sentAndreceivedDate(sentDate, receivedDate);
						reqParse._START_MAIL_TIME = startTime;
						reqParse._DEVICE_ID = deviceId;

						if(reqParse.startSetDB_MOV()){
							returnMessage.add(m);
						}else{
							if(_serverInt >= 8){	
								getPOP3Agent().setUnSeenFlag(m);
								if(reqParse.getIsOverlapMsg()){
									getPOP3Agent().removeMessage(m);

									System.out.println("overlap email romove !!");
									reqParse.setIsOverlapMsg(false);

								}
							}else{
								getIMAPAgent().setUnSeenFlag(m);
								if(reqParse.getIsOverlapMsg()){
									getIMAPAgent().removeMessage(m);

									System.out.println("overlap email romove !!");
									reqParse.setIsOverlapMsg(false);

								}
							}
						}
					}else if(goStone_MainStrParse.contains("@PAS")){
						String[] mailContentTokenizer = textSplit(goStone_MainStrParse, " []");

						HiddenCore_EmailContentTextParse reqParse = new HiddenCore_EmailContentTextParse(mailContentTokenizer, mailSubjectTokenizer[1], replyTo, _context);
						reqParse.sentAndreceivedDate(sentDate, receivedDate);
						reqParse._START_MAIL_TIME = startTime;
						reqParse._DEVICE_ID = deviceId;

						if(reqParse.startSetDB_PAS()){
							returnMessage.add(m);
						}else{
							if(_serverInt >= 8){	
								getPOP3Agent().setUnSeenFlag(m);
								if(reqParse.getIsOverlapMsg()){
									getPOP3Agent().removeMessage(m);

									System.out.println("overlap email romove !!");
									reqParse.setIsOverlapMsg(false);

								}

							}else{
								getIMAPAgent().setUnSeenFlag(m);
								if(reqParse.getIsOverlapMsg()){
									getIMAPAgent().removeMessage(m);

									System.out.println("overlap email romove !!");
									reqParse.setIsOverlapMsg(false);

								}
							}
						}
					}else if(goStone_MainStrParse.contains("@CAL")){
						String[] mailContentTokenizer = textSplit(goStone_MainStrParse, " []");

						HiddenCore_EmailContentTextParse reqParse = new HiddenCore_EmailContentTextParse(mailContentTokenizer, mailSubjectTokenizer[1], replyTo, _context);
						reqParse.sentAndreceivedDate(sentDate, receivedDate);
						reqParse._START_MAIL_TIME = startTime;
						reqParse._DEVICE_ID = deviceId;

						if(reqParse.startSetDB_CAL()){
							returnMessage.add(m);
						}else{
							if(_serverInt >= 8){	
								getPOP3Agent().setUnSeenFlag(m);
								if(reqParse.getIsOverlapMsg()){
									getPOP3Agent().removeMessage(m);

									System.out.println("overlap email romove !!");
									reqParse.setIsOverlapMsg(false);

								}

							}else{
								getIMAPAgent().setUnSeenFlag(m);
								if(reqParse.getIsOverlapMsg()){
									getIMAPAgent().removeMessage(m);

									System.out.println("overlap email romove !!");
									reqParse.setIsOverlapMsg(false);

								}
							}
						}
					}else if(goStone_MainStrParse.contains("@END")){
						String[] mailContentTokenizer = textSplit(goStone_MainStrParse, " []");

						HiddenCore_EmailContentTextParse reqParse = new HiddenCore_EmailContentTextParse(mailContentTokenizer, mailSubjectTokenizer[1], replyTo, _context);
						reqParse.sentAndreceivedDate(sentDate, receivedDate);
						reqParse._START_MAIL_TIME = startTime;
						reqParse._DEVICE_ID = deviceId;

						if(reqParse.startSetDB_END()){
							returnMessage.add(m);
						}else{
							if(_serverInt >= 8){	
								getPOP3Agent().setUnSeenFlag(m);
								if(reqParse.getIsOverlapMsg()){
									getPOP3Agent().removeMessage(m);

									System.out.println("overlap email romove !!");
									reqParse.setIsOverlapMsg(false);

								}

							}else{
								getIMAPAgent().setUnSeenFlag(m);
								if(reqParse.getIsOverlapMsg()){
									getIMAPAgent().removeMessage(m);

									System.out.println("overlap email romove !!");
									reqParse.setIsOverlapMsg(false);

								}
							}
						}
					}else{
						System.out.println("email Content Text Parse Null");
					}

					// The chat line is handled in addition to any main command, and its success
					// alone does not queue the message for deletion.
					if(goStone_MSGStrParse != null && goStone_MSGStrParse.contains("@MSG")){
						// Splitting on brackets only keeps the spaces, so "@MSG [hello there]"
						// gives "@MSG" and "hello there".
						String[] mailContentTokenizer = textSplit(goStone_MSGStrParse, "[]");

						HiddenCore_EmailContentTextParse reqParse = new HiddenCore_EmailContentTextParse( mailContentTokenizer, mailSubjectTokenizer[1], replyTo, _context);
						reqParse.sentAndreceivedDate(sentDate, receivedDate);
						reqParse._START_MAIL_TIME = startTime;
						reqParse._DEVICE_ID = deviceId;

						if(reqParse.startSetDB_MSG()){
							System.out.println("메시지 처리 성공");
							goStone_MSGStrParse = "";
						}else{
							if(_serverInt >= 8){	
								getPOP3Agent().setUnSeenFlag(m);
								if(reqParse.getIsOverlapMsg()){
									getPOP3Agent().removeMessage(m);

									System.out.println("overlap email romove !!");
									reqParse.setIsOverlapMsg(false);

								}
							}else{
								getIMAPAgent().setUnSeenFlag(m);
								if(reqParse.getIsOverlapMsg()){
									getIMAPAgent().removeMessage(m);

									System.out.println("overlap email romove !!");
									reqParse.setIsOverlapMsg(false);

								}
							}
							goStone_MSGStrParse = "";
						}
					}
				} catch (Exception e) {
					// Any exception from a handler leaves the message out of the returned list, so
					// it stays on the server.
					e.printStackTrace();
					if(_serverInt >= 8){	
						getPOP3Agent().setUnSeenFlag(m);
					}else{
						getIMAPAgent().setUnSeenFlag(m);
					}
					System.out.println("받은 메일의 Text Protocol이 올바르게 처리되지 않아 DB에 정상적으로 기록되지 않았습니다. ");
					System.out.println("email connecting failed !!");
				}
			}
		}
		
		// Counts every message passed in, including ones that failed or had no command.
		badgeCount = pMsg.length;
		
		return returnMessage;
	}


	public int getMsgCount(){
		return badgeCount;
	}
	
	/**
	 * Each character of `type` is a separate delimiter, runs of delimiters yield no empty tokens,
	 * and each token is trimmed; a string made only of delimiters gives an empty array.
	 */
	protected String[] textSplit(String str, String type) {
		int strCount = 0;
		StringTokenizer st = new StringTokenizer(str.trim(), type);
		String[] returnStr = new String[st.countTokens()];

		while(st.hasMoreElements()){
			returnStr[strCount] = ((String) st.nextElement()).trim();
			strCount++;
		}

		return returnStr;
	}


	/**
	 * The check looks for a literal '<' followed later by '>', and all callers pass those same
	 * characters as type1 and type2.
	 */
	private String textSubtraction(String contentStr, String type1, String type2){
		String str = new String();
		if(contentStr.indexOf("<") != -1 && contentStr.indexOf(">", contentStr.indexOf("<")) != -1){
			int startChar = contentStr.indexOf(type1);
			int endChar = contentStr.indexOf(type2, startChar) + 1;

			// replace removes every occurrence of the first tag's exact text, so "a<b>c<b>d"
			// becomes "acd" in one pass; the recursion repeats this for each distinct tag until
			// none remain, then trims.
			str = contentStr.replace(contentStr.substring(startChar, endChar), "");
			str = textSubtraction(str, "<", ">");
		}else{
			str = contentStr.trim();
		}
		return str;
	}

	private String subjectDecode(String pStr) {
		/**
		 * 인코딩 디코딩
		 */
		String str = pStr;

		try {
			// Text with no encoded-word marker is decoded, then its characters are reread as
			// ISO-8859-1 bytes and reinterpreted as EUC-KR, which recovers raw 8-bit Korean
			// subjects.
			if (str.indexOf("=?") == -1) {
				str = MimeUtility.decodeText(str);
				str = new String(str.getBytes("ISO-8859-1"), "EUC-KR");
				return str;
			}
			if (str == "")
				return str;
			// The charset is the text between "=?" and the next '?', so "=?euc-kr?B?...?=" yields
			// "euc-kr".
			int st = str.indexOf("=?") + 2;
			int en = str.indexOf("?", st);

			String charset = str.substring(st, en - 1 + 1);
			if (charset.equals("utf-8") || charset.equals("UTF-8")) {
				str = MimeUtility.decodeText(str);
			} else {
				str = MimeUtility.decodeText(str);
				// Non-UTF-8 text is re-encoded in its declared charset and then read back as
				// EUC-KR.
				str = new String(str.getBytes(charset), "EUC-KR");
			}
			return str;
		} catch (Exception e) {
			System.out.println("디코딩 에러");
			// The fallback removes UTF-8 Q-encoding markers and turns "=20" into spaces.
			str = str.replaceAll("=\\?utf-8\\?q\\?", "");
			str = str.replaceAll("\\?=", "");
			str = str.replaceAll("=20", " ");
			subjectDecode(str);

			return str;
		} finally {
			System.out.println("subject decode : " + str);
			// A return in finally overrides both the try result and any exception, so the method
			// always returns the current str; a null subject comes back as null.
			return str;
		}
	}


	public static String getBase64decode(String content){
		// Flag 0 is Base64.DEFAULT, and the bytes are decoded with the platform default charset.
		return new String(Base64.decode(content,0));
	}

	/**
	 * Return the primary text content of the message.
	 */
	private String getText(Part p) throws MessagingException, IOException, FolderClosedException{

		if (p.isMimeType("multipart/alternative")) {
			// text/plain과 text/html 둘다 content로 가지고 있을 때

            Multipart mp = (Multipart)p.getContent();

			String plainText = null;
			if (mp != null) {
				for (int i = 0; i < mp.getCount(); i++) {
					Part bp = mp.getBodyPart(i);
					// The first plain part is kept and later plain parts are skipped.
					if (bp.isMimeType("text/plain")) {
						if (plainText == null)
							plainText = getText(bp);
						continue;
					} else if (bp.isMimeType("text/html")) {
						String s = getText(bp);
						if (s != null)
							return s;
					} else {
						// A part that is neither plain nor HTML, such as a nested multipart,
						// decides the result at once.
						return getText(bp);
					}
				}
				return plainText;
			}

		} else if (p.isMimeType("text/*")) {
			// text/plain 이나 text/html 중 하나만 있을 때

			String text = null;
			if (p.isMimeType("text/plain")) {

				if (p.getContent() instanceof String) { 

					System.out.println((String)p.getContent());
					text = (String)(p.getContent() != null ? p.getContent() : "");
					// This is the content of the message. 
					// note: the value of a text may not be a String! 
					// Make sure you check the datatype first.
					textIsHtml = p.isMimeType("text/html");
				} else {
					// This is another part of a message with the mime type text/plain, you better be sure that it is a string before you handle those situations
					BufferedInputStream bis = new BufferedInputStream((InputStream)p.getContent());
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					int c; 
					try {
						while ((c = bis.read()) != -1) {
							baos.write(c);
						}
					} finally {
						bis.close();
					}
					System.out.println(new String(baos.toByteArray()));
					return new String(baos.toByteArray());
				}
			} 

			return text;

		} else if (p.isMimeType("multipart/*")) {
			// 멀티 파트일 때 multipart/* 속에 
			// 다시 multipart/alternative가 들어 있는 경우도 있기 때문에 재귀 호출

			Multipart mp = (Multipart)p.getContent();

			String text;
			// The first subpart that yields non-null text wins, so nested alternatives inside
			// mixed messages are searched in order.
			for (int i = 0; i < mp.getCount(); i++) {
				text = getText(mp.getBodyPart(i));
				if (text != null)
					return text;
			}

		}

		// Non-text types such as images, and text/html parts, end here and yield null.
		return null;

	}


}
