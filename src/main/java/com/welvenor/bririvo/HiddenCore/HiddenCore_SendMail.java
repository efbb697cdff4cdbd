/*
 * Sends mail over an SMTP connection chosen by server number: values of 8 or more use the POP-side
 * classes and lower values the IMAP-side ones. The constructor opens that connection once and
 * keeps its Session. Each sendMailMain call then builds a matching sender object on that Session,
 * so the same threshold must choose both the connection and the sender.
 */
package com.welvenor.bririvo.HiddenCore;

import android.content.Context;

import com.welvenor.bririvo.EmailCore.IMAP_SMTP;
import com.welvenor.bririvo.EmailCore.IMAP_SendMail;
import com.welvenor.bririvo.EmailCore.POP_SMTP;
import com.welvenor.bririvo.EmailCore.POP_SendMail;
import com.welvenor.bririvo.GameInfo.PlayerListInfoClass;

import javax.mail.MessagingException;
import javax.mail.Session;

/* 
 * 목표 : 메일 전송하기.
 * 
 */

public class HiddenCore_SendMail {
    private String _sender;
    private String _recipients;
    IMAP_SMTP _imap_smtpCon;
    POP_SMTP _pop3_smtpCon;
    private String _subject;
    private String _body;
    private Session _session;
    private int _serverInt;
    
    
    public HiddenCore_SendMail(String sender, String recipients, Context context, int serverInt){
        
        this._sender = sender;
        this._recipients = recipients;
        this._serverInt = serverInt;

        // This uses the same threshold as sendMailMain; if the two differed, a sender would get a
        // Session from the other kind of connection.
        if(_serverInt >= 8 ){
            _pop3_smtpCon = new POP_SMTP(context);
            
            // A failed open is only printed, so construction still goes on and the Session is read
            // from the connection object anyway.
            try {                   
              _pop3_smtpCon.open();           
            } catch (MessagingException e1) {
               e1.printStackTrace();
            }
                
            _session = _pop3_smtpCon.getSession();
        }else{
            _imap_smtpCon = new IMAP_SMTP(context);
            
            try {
                _imap_smtpCon.open();           
            } catch (MessagingException e1) {
                e1.printStackTrace();
                }
            
            _session = _imap_smtpCon.getSession();
        }   
    }
    
    /**
     * Subject and body are stored first, so get_subject and get_body return null until the first
     * call and the latest values after it. Only the IMAP sender also receives the context.
     */
    public void sendMailMain(Context context, String subject, String body, String filePath, String fileName, boolean isFile, PlayerListInfoClass listInfoClass) throws MessagingException{
        
        this._subject = subject;
        this._body = body;
        
        if(_serverInt >= 8){
            POP_SendMail sendMail = new POP_SendMail(_session);
            sendMail.sendMail(_subject, _body, _sender, _recipients, filePath, fileName, isFile, listInfoClass);
        }else{
            IMAP_SendMail sendMail = new IMAP_SendMail(_session);
            sendMail.sendMail(context, _subject, _body, _sender, _recipients, filePath, fileName, isFile, listInfoClass);
        }
        
        
        
    }

    public String get_subject(){
        return _subject;
    }
    
    public Session get_session(){
        return _session;
    }
    
    public String get_recipients(){
        return _recipients;
    }
    
    public String get_sender(){
        return _sender;
    }
    
    public String get_body(){
        return _body;
    }
}
