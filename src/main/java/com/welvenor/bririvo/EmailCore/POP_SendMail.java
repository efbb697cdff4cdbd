/*
 * Sends one mail over a prepared JavaMail Session, either as plain text or as a multipart with an
 * optional file attachment. It builds the message in the same way as IMAP_SendMail.sendMail, but
 * it takes no Context and never uses the PlayerListInfoClass argument, so no coupon or server step
 * follows the send. The plain-text branch differs in that the body goes out in Base64 form.
 */
package com.welvenor.bririvo.EmailCore;

import android.util.Base64;

import com.welvenor.bririvo.GameInfo.PlayerListInfoClass;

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

public class POP_SendMail
{	
	Session _smtpSession;
	MimeMessage _message;
	
	String _stl_host;
	String _stl_port;
	String _stl_emailAddress;
	String _stl_password;
	
    public POP_SendMail(Session session)
    {
    	_smtpSession = session;
    }

    /**
     * Synchronized because the message is built in the shared _message field, which another thread
     * on the same instance would otherwise overwrite.
     */
    public synchronized void sendMail(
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
        
        InternetAddress []address = {new InternetAddress(recipients)};
        _message.setRecipients(Message.RecipientType.TO, address);

        _message.setSubject(subject);
        _message.setSentDate(new Date());

		Multipart mpt = new MimeMultipart();
		
		if(isFile)
		{
			MimeBodyPart mailText = new MimeBodyPart();
			
	   	    mailText.setText(body);
	   	    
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
						// The name comes from the file in filePath, B-encoded in the KSC5601
						// charset; fileName is only tested for null.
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
			// The text part is added after any attachment, and it carries body unencoded, unlike
			// the branch below.
			mpt.addBodyPart(mailText);
			_message.setContent(mpt);
		}
		else
		{
       	   System.out.println("첨부파일이 없습니다.");
		  // The message text is the Base64 string itself: "hi" is sent as "aGk=" followed by a
		  // newline.
		  _message.setText(getBase64encode(body));
		}
        System.out.println("메시지를 보냅니다.(eMail Smtp Server Connect...)");
        Transport.send(_message);
        System.out.println("메시지를 성공적으로 전송하였습니다.");
        
    }
    
    public String getBase64encode(String contents)
    {
    	String encodeString;

    	// Uses the platform default charset for the bytes; Base64.DEFAULT wraps lines and appends
    	// a newline.
    	encodeString = Base64.encodeToString(contents.getBytes(), Base64.DEFAULT);
 
    	return encodeString;
    }
    
}
