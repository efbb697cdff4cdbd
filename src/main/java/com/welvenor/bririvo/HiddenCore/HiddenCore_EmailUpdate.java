package com.welvenor.bririvo.HiddenCore;

import android.content.Context;
import android.database.Cursor;
import android.widget.Toast;

import com.welvenor.bririvo.DataBase.DBOpenHelper;

import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.internet.MimeMessage;

/* 
 * 목표 : 이메일을 받아 OneMove 메일을 선별한다.
 * 
 * 연결 : HiddenCore - Main
 * 
 */

public class HiddenCore_EmailUpdate {
    
    /*Constructor update variable*/
    private Context _context;
    
    /*Variable*/
    private String _accountMail;
    private String _accountPassword;
    private String _accountMailServer;
    
    private Message[] moveSpamMessages;

    private Message[] _inbox_msg;
    private Message[] _spam_msg;
       
    private int _serverInt;
    private int _folderType;
    private HiddenCore_Main _hiddenCoreMain; //Create in readMail();
    
    private int mBeforReceiveMsgCount =0;
    private int mReceiveMsgCount =0;
    
    private boolean _readType;
    
    /**
     * Take a passed argument.
     * 
     * @param context          :context
     * @param accountMail      :email account of the mail server
     * @param accountPassword   :Password of the email account
     * @param accountMailServer :Email Server of the account
     * @param serverInt            : 서버를 결정
     * @param folderType        :Folder type to determine enter one move email search the inbox and spammail.  
     *                          - Inbox : 1 , Spam : 2
     * 
     * @param readType  read type passed to HiddenCore_Main
     */
    
    public HiddenCore_EmailUpdate(Context context, String accountMail, String accountPassword, String accountMailServer, int serverInt, int folderType, boolean readType){
        
        this._context = context;
        this._accountMail = accountMail;
        this._accountPassword = accountPassword;
        this._accountMailServer = accountMailServer;
        this._serverInt = serverInt;
        this._folderType = folderType;
        this._readType = readType;

    }
    
    /**
     * 1. HiddenCore_Main instance is created.
     * 2. folder type to determine the messages taken from Inbox Folder and Spammail Folder
     * 
     * @throws MessagingException 
     */
    public void readMail() throws MessagingException {
          
        // Every call builds a fresh HiddenCore_Main, and the other methods use it, so readMail
        // must run before closeEmail, spamMoveInbox or separationEmail.
        _hiddenCoreMain = new HiddenCore_Main(_context, _accountMailServer, _accountMail, _accountPassword, _serverInt, _folderType, _readType);
        
        // A _serverInt of 8 or more uses the POP3 agent and anything lower uses IMAP. A
        // _folderType other than 1 or 2 fetches nothing, and both message arrays keep their
        // previous values.
        if(_serverInt >= 8){
            if(_folderType == 1) { //Default Folder (Folder type Inbox)
                _inbox_msg = _hiddenCoreMain.getPOP3Agent().getNewMessage();
            }else if(_folderType == 2){ //Spam Folder (Folder type Spam)
                _spam_msg = _hiddenCoreMain.getPOP3Agent().getNewSpamMessage();
            }
        }else{
            if(_folderType == 1) { //Default Folder (Folder type Inbox)
                _inbox_msg = _hiddenCoreMain.getIMAPAgent().getNewMessage();
            }else if(_folderType == 2){ //Spam Folder (Folder type Spam)
                _spam_msg = _hiddenCoreMain.getIMAPAgent().getNewSpamMessage();
            }
        }
    }
    
    /**
     * Close the folder selected by the folder type.
     * Closing lets a new e-mail be found when the folder is opened again.
     */
    public void closeEmail(){
        // Any exception is printed and swallowed, including a NullPointerException when readMail
        // has not run yet.
        try {
                if(_serverInt >= 8){
                    if(_folderType == 1){ //폴더타입이 Inbox
                        /*기본 인터넷 메일 받은 편지 폴더를 닫기*/
                        _hiddenCoreMain.getPOP3Agent().close();
                    }
                    else if(_folderType == 2){ //폴더타입이 Spam
                        /*기본 인터넷 메일 스팸함 폴더를 닫기*/
                        _hiddenCoreMain.getPOP3Agent().close_Spam();
                    }
                }
                else if(_folderType == 1){ //Inbox
                    /*Default of the Internet mail inbox folder to close*/
                    _hiddenCoreMain.getIMAPAgent().close();
                }else if(_folderType == 2){ //Spam
                    /*Default of the Internet mail spam folder to close*/
                    _hiddenCoreMain.getIMAPAgent().close_Spam();
                }
             } catch (Exception e) {
                    e.printStackTrace();
                }
    }
    
    /**
     * Find OneMove mails in spam mail and move them to inbox.
     * 
     * @throws MessagingException 
     */
    public void spamMoveInbox() throws MessagingException {
        
        /*스팸메일의 Inbox로 옮길 message를 가져와서 다시 새로운 스팸 message 배열을 만들기 위한 ArrayList 변수*/
        ArrayList<Message> go_msg = new ArrayList<Message>();
        
        /*받아 왔으면 갯수를 알아서 다시 선별을 합니다.*/
        if(_spam_msg != null && _spam_msg.length != 0){
            /*이부분이 이메일 내용을 가져올때 소요되는 부분*/
            
            /*원메일 프로토콜과 일치하는 스팸메일 필터링*/
            for(final Message m: _spam_msg){           
                
            // This block only logs flags. A failure here is printed, and the message is still
            // checked below.
            try {
                    if(m.isSet(Flags.Flag.DELETED))
                        System.out.println("Flag : Deleted");
                    
                    if(m.isSet(Flags.Flag.ANSWERED))
                        System.out.println("Flag : Answered");
                    
                    if(m.isSet(Flags.Flag.DRAFT))
                        System.out.println("Flag : Draft");
                    
                        if(m.isSet(Flags.Flag.FLAGGED))
                        System.out.println("Flag : Marked");
                    
                    if(m.isSet(Flags.Flag.RECENT))
                        System.out.println("Flag : Recent");
                    
                    if(m.isSet(Flags.Flag.SEEN))
                        System.out.println("Flag : Read");
                    
                    if(m.isSet(Flags.Flag.USER)) {
                        String[] flags = m.getFlags().getUserFlags();
                        
                        for(int j =0; j < flags.length; j++){
                            System.out.println("User flag: " + flags[j]);
                        }                    
                    }
                } catch (MessagingException e) {
                    e.printStackTrace();
                }
                    
                // Here only server 4 or 5 goes through the POP3 agent. Every spam message is reset
                // to unread, whether or not it turns out to match.
                if(_serverInt == 4 || _serverInt ==5){
                    _hiddenCoreMain.getPOP3Agent().setUnSeenFlag(m); //타입이 UnRead
                }else{
                    _hiddenCoreMain.getIMAPAgent().setUnSeenFlag(m); //타입이 UnRead
                }
                
                /*현재메일타입은 MIME 타입이기 때문에 MimeMessage 즉 MIME로 형변환시켜서 값을 가져옴 */
                MimeMessage mm = (MimeMessage) m;
                
                /*메일 제목 헤더를 담을 스트링 배열*/
                String[] subject = null;
                try {
                    /* 메일 제목을 문자열로 변환 */
                    subject = mm.getHeader("subject"); //실제로 읽어오는 도중에 소요됨
                    
                } catch (MessagingException e) {
                    e.printStackTrace();
                }
                
                /*제목이 없으면 제목이 없다고 띄워줌*/
                String []subject2 = TextSplit(subjectDecode(subject != null
                        ? subject[0] != null ? subject[0] : "OneMove없음"
                        : "제목없음")); //문자열 디코드
                
                
                // A message matches only if it has a subject header and the first token of the
                // decoded subject is exactly "OneMove". For example, "[OneMove] 12" splits to
                // {"OneMove","12"} and matches. A missing first entry becomes "OneMove없음", which
                // is a single token and never matches.
                if(subject != null && subject2.length != 0 && subject2[0].equals("OneMove")){
                    /*스팸메일중에 OneMove 헤더를 가진 메일만 필터링해서 final 배열에 저장*/
                    go_msg.add(mm);
                }
            }
        }
        
        /*원무브 메일 배열을 추출*/
        moveSpamMessages = new Message[go_msg.size()];
        
        /*스팸중에 원무브 프로토콜을 필터링한 메시지를 메시지 배열에 집어 넣음*/
        for(int i =0; i< go_msg.size(); i++){
            moveSpamMessages[i] = go_msg.get(i);
        }
        
        // This stays null when nothing matched, so the spam close step at the end is skipped.
        Folder spamFolder = null;
        
        /*검사한 결과 선택한 갯수가 0이면 실행 안함*/
        if(moveSpamMessages.length !=0){
            
            Folder inboxFolder;
            
        // On both branches the destination INBOX comes from the IMAP agent's store. The spam
        // folder and the move go through the agent chosen by _serverInt.
        if(_serverInt >= 8){
            /*기본 인터넷 메일 주소에 inbox folder을 열음*/
            inboxFolder = _hiddenCoreMain.getIMAPAgent().getStore().getFolder("INBOX");
            
            /*기본 인터넷 메일 주소의 스팸 폴더를 가져옴*/
            spamFolder = _hiddenCoreMain.getPOP3Agent().getSpamFolder();
            /*스팸 폴더의 메일을 받은 편지함 폴더로 메일을 옮김*/
            _hiddenCoreMain.getPOP3Agent().moveMessage(moveSpamMessages, spamFolder, inboxFolder);
            
            // The agent's inbox is closed only if the destination folder is left open after the
            // move.
            if(inboxFolder.isOpen()){
                _hiddenCoreMain.getPOP3Agent().close();
            }
            
            System.out.println("스팸메일의 [OneMove] 메일을 모두 Inbox로 옮김!!");
        }else{
            
            /*기본 인터넷 메일 주소에 inbox folder을 열음*/
            inboxFolder = _hiddenCoreMain.getIMAPAgent().getStore().getFolder("INBOX");
            
            /*기본 인터넷 메일 주소의 스팸 폴더를 가져옴*/
            spamFolder = _hiddenCoreMain.getIMAPAgent().getSpamFolder();
            /*스팸 폴더의 메일을 받은 편지함 폴더로 메일을 옮김*/
            _hiddenCoreMain.getIMAPAgent().moveMessage(moveSpamMessages, spamFolder, inboxFolder);
            
            if(inboxFolder.isOpen()){
                _hiddenCoreMain.getIMAPAgent().close();
            }
            
            System.out.println("스팸메일의 [OneMove] 메일을 모두 Inbox로 옮김!!");
        }
        
      }
                    
            // The spam folder is closed only when a move actually ran and left it open.
            if(_serverInt >= 8){
                if(spamFolder != null && spamFolder.isOpen()){//폴더가 열려있을 경우에만 폴더를 닫는다
                    
                    /*Close the Default email Spam Mail folder*/ 
                    _hiddenCoreMain.getPOP3Agent().close_Spam();
                    System.out.println("\n====================== 스팸 이메일 닫음 ======================\n");
                    }
            } else {
                if(spamFolder != null && spamFolder.isOpen()){//폴더가 열려있을 경우에만 폴더를 닫는다
                    
                    /*Close the Default email Spam Mail folder*/ 
                    _hiddenCoreMain.getIMAPAgent().close_Spam();
                    System.out.println("\n====================== 스팸 이메일 닫음 ======================\n");
                   }
            }

                

    }
    
    /**
     * Select the OneMove mails in the inbox and pass them to the game.
     * 
     * @throws Exception 
     * @throws MessagingException 
     */
    public void separationEmail() throws MessagingException, Exception{
        
        // Needs readMail with folder type 1 first, because _inbox_msg is iterated without a null
        // check. This records how many games in the database count toward the badge before the new
        // mail is handed to the game.
        setBeforReceiveMsgCount(mailCount());
        
        
        /*원무브 프로토콜 선별 Message 배열을 만들기 위한 ArrayList 선언*/
        ArrayList<Message> go_msg = new ArrayList<Message>();
        
           /*원무브 프로토콜과 일치하는 Inbox 이메일 필터링*/
           for(final Message m: _inbox_msg){
            
            // Unlike the spam pass, this else-if chain logs only the first flag it finds.
            try {
                    if(m.isSet(Flags.Flag.DELETED)) {
                        System.out.println("Flag : Deleted");
                    } else if(m.isSet(Flags.Flag.ANSWERED)){
                        System.out.println("Flag : Answered");
                    } else if(m.isSet(Flags.Flag.DRAFT)){
                        System.out.println("Flag : Draft");
                    } else if(m.isSet(Flags.Flag.FLAGGED)){
                        System.out.println("Flag : Marked");
                    } else if(m.isSet(Flags.Flag.RECENT)){
                        System.out.println("Flag : Recent");
                    }else if(m.isSet(Flags.Flag.SEEN)){
                        System.out.println("Flag : Read");
                    }else if(m.isSet(Flags.Flag.USER)) {
                        String[] flags = m.getFlags().getUserFlags();
                        for(int j =0; j <flags.length; j++){
                            System.out.println("User flag: "+flags[j]);
                        }
                    }
                } catch (MessagingException e) {
                    e.printStackTrace();
                }
                
                /*Message 형식을 MIME 타입으로 변경*/
                MimeMessage mm = (MimeMessage) m;
                
                /* 제목을 문자열을 담을 변수 */          
                String[] subject = mm.getHeader("subject");
                String[] subject2;
                
                // A missing or empty subject becomes "제목없음". That is one token, so it never
                // matches.
                subject2 = TextSplit(subjectDecode(subject != null
                        ? subject[0] != null && !subject[0].equals("") ? subject[0] : "제목없음"
                        : "제목없음")); //문자열 디코드
               
               if(subject != null && subject2 != null && subject2.length != 0 && subject2[0].equals("OneMove")){
                   
                   //Email을 읽지 않은 상태로 설정함
                   if(_serverInt >= 8){
                       // Only matching inbox messages are reset to unread, and non-matching mail
                       // keeps its flags.
                       _hiddenCoreMain.getPOP3Agent().setUnSeenFlag(mm); //타입이 UnRead    
                   }else{
                       _hiddenCoreMain.getIMAPAgent().setUnSeenFlag(mm); //타입이 UnRead
                   }
                   go_msg.add(mm);      //메일 메시지를 추가함
               }
            }

           /*원무브 메일 배열을 만들기 위함*/
           setReceiveMsgCount(go_msg.size());
           final Message[] _go_msg; //선별된 메시지 중에 원무브 프로토콜
           _go_msg = new Message[go_msg.size()];
        
           /*원무브 프로토콜을 필터링한 메시지를 메시지 배열에 집어 넣음*/
           for(int i =0; i< go_msg.size(); i++){
               _go_msg[i]  = go_msg.get(i);
           }
           
            // The game receives the array only when at least one message matched.
            if(go_msg != null && go_msg.size() > 0) {
                
                /*원무브용 인터넷메일에서 받은 이메일을 게임에 담아 넣기*/
                _hiddenCoreMain.setOneMoveFolderINMessages_Res(_go_msg);
                System.out.println("email connecting succes");
            }
            
            // This overwrites the match count set just above. getIsReceiveMsgCount and
            // getReadMsgCount therefore report the database badge count after the game has taken
            // the messages.
            setReceiveMsgCount(mailCount());
            
            /*이메일 리딩을 마친 Inbox 폴더를 닫아 새로운 메일이 왔을경우 확인가능하게함*/
            if(_serverInt >= 8){
                if(_hiddenCoreMain.getPOP3Agent().getDefaultFolder() != null && _hiddenCoreMain.getPOP3Agent().getDefaultFolder().isOpen()){
                    /*기본 이메일 Inbox close*/
                    _hiddenCoreMain.getPOP3Agent().close();
                    System.out.println("\n====================== Inbox 이메일 닫음 ======================\n");
                 }
            }else{
                if(_hiddenCoreMain.getIMAPAgent().getDefaultFolder() != null && _hiddenCoreMain.getIMAPAgent().getDefaultFolder().isOpen()){
                   /*기본 이메일 Inbox close*/
                    _hiddenCoreMain.getIMAPAgent().close();
                    System.out.println("\n====================== Inbox 이메일 닫음 ======================\n");
                }
            }
        
    }
    
    /**
     * True when the last stored receive count is above zero.
     */
    public boolean getIsReceiveMsgCount(){
        if(mReceiveMsgCount > 0 ){
            return true;
        }else{
            return false;
        }
            
    }
    
    public int getBeforReadMsgCount(){
        return mBeforReceiveMsgCount;
    }
    
    public int getReadMsgCount(){
        return mReceiveMsgCount;
    }
    
    public void setBeforReceiveMsgCount(int pCount){
        mBeforReceiveMsgCount = pCount;
    }
    
    public void setReceiveMsgCount(int pCount){
        mReceiveMsgCount = pCount;
    }
    
    /**
     * Counts player-list rows whose status is 2, 4 or 7 and returns 0 when there are none. It
     * opens and closes its own DBOpenHelper on every call.
     */
    public int mailCount()
    {
        int j = 0;
        final DBOpenHelper mDBOpenHelper;
        mDBOpenHelper = new DBOpenHelper(_context);
        mDBOpenHelper.open();
        final Cursor mCursor = mDBOpenHelper.getAllColumnsPlayerList();

        if(mCursor.getCount() != -1){
            for(int i = 0; mCursor.getCount() > i; i++){
                final String Status = String.valueOf(mCursor.getInt(mCursor.getColumnIndex("status")));
                System.out.println("badge를 위한 DB의 진행해야할 대국 status : " + Status);
                
                /* badge에 포함할 대국 상태 */
                if(mCursor.getInt(mCursor.getColumnIndex("status")) == 2
                        || mCursor.getInt(mCursor.getColumnIndex("status")) == 4
                        || mCursor.getInt(mCursor.getColumnIndex("status")) == 7
                        ){
                    j++;
                }
                mCursor.moveToNext();
            }
        }
        mCursor.close();
        mDBOpenHelper.close();
        
        return j;
    }
    
    /**
     * Each of '[', ' ' and ']' is a separate delimiter. Runs of delimiters produce no empty
     * tokens, so "[OneMove]  3 4" gives {"OneMove","3","4"}. An empty string, or one made only of
     * delimiters, gives a zero-length array.
     */
    protected String[] TextSplit(String str){        
          
         int strCount = 0; 
          
          /*문자열 스트링(메일 제목으로 온)을 토큰으로 각각 분류한다.
           * 즉 수신한 문자열 str에서 [, 공백, ] 문자를 기준으로 각각 획득한다.*/
          StringTokenizer st = new StringTokenizer(str, "[ ]");
  
          /*문자열 토큰의 갯수만큼 문자열 배열에 집어 넣는다.*/
          String[] tmpStr = new String[st.countTokens()];
          
  
          while(st.hasMoreElements()){
              tmpStr[strCount] = (String)st.nextElement();
              strCount++;
          }
          
          return tmpStr;
     }
    
    /**
     * Turns a raw subject header into readable text. Encoded words ("=?charset?...?=") are decoded
     * with MimeUtility. Plain headers are decoded, then their ISO-8859-1 bytes are read again as
     * EUC-KR.
     */
    private String subjectDecode(String pStr){
        try {
            //제목이 한글인 경우 인코딩 되기 때문에 해석(디코딩)해야함
            if(pStr.indexOf("=?") !=-1){
                if(pStr !=""){
                        int ix = pStr.indexOf("=?")+2;                        
                        // The charset name sits between "=?" and the next "?". For
                        // "=?UTF-8?B?...?=" this gives "UTF-8".
                        String ecc = pStr.substring(ix, pStr.indexOf("?", ix)-1+1);
                        
                        if(ecc.equals("utf-8") || ecc.equals("UTF-8"))
                        {
                            //인코딩 문자열을 디코딩
                            pStr = javax.mail.internet.MimeUtility.decodeText(pStr);                        
                        }
                        else
                        {
                            //인코딩 문자열을 디코딩
                            pStr = javax.mail.internet.MimeUtility.decodeText(pStr);
                            // For a charset other than UTF-8, the decoded text is encoded again in
                            // that charset and the bytes are read as EUC-KR.
                            pStr = new String(pStr.getBytes(ecc),"EUC-KR");
                        }
                }  
                
            }else{
                pStr = javax.mail.internet.MimeUtility.decodeText(pStr);
                pStr = new String(pStr.getBytes("ISO-8859-1"),"EUC-KR");   
            }
        } catch (Exception e) {
            
            //에러 출력
            System.out.println("디코딩 에러");
            
            // A decoding failure shows a toast, so this method needs a Context that can display
            // one.
            Toast.makeText(_context, "subjectDecode Error : data not insert DB", Toast.LENGTH_SHORT).show();
            
            //특수문자처리
            pStr = pStr.replaceAll("=\\?utf-8\\?q\\?", "");
            pStr = pStr.replaceAll("\\?=", "");
            pStr = pStr.replaceAll("=20"," ");
            subjectDecode(pStr);
        }finally{
            // After a failure, the value returned is the text with the "=?utf-8?q?", "?=" and
            // "=20" pieces replaced. The recursive call's result is not assigned.
            return pStr;
        }
        
    }
    
}
