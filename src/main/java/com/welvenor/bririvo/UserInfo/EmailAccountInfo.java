/*
 * Stores the account credentials given through the UserInfo setters, and derives an email address
 * and a server code when the server host is set.
 */
package com.welvenor.bririvo.UserInfo;

public class EmailAccountInfo implements UserInfo{

	private String sUsername;
	private String sPassword;
	private String sUrlServer;
	private String sEmailAddress;
	private int sServerInt;
	private int badukServerCode = 1;

	@Override
	public void setName(String pUsername) {
		sUsername = pUsername;
	}

	@Override
	public void setPass(String pPassword) {
		sPassword = pPassword;
	}

	@Override
	public void setUrlServer(String pUrlServer) {
		sUrlServer = pUrlServer;
		
		// Only this exact host sets the code to 1. Any other host leaves the earlier value, which
		// starts at 0.
		if(sUrlServer.equals("gameserver.example")){
			sServerInt = badukServerCode;
		}
		
		// This uses the username set at this moment, so setName must come first. Otherwise the
		// address starts with "null", for example null@host.
		sEmailAddress = sUsername + "@" +sUrlServer;
	}
	
	public String getEmailAddress(){
		return sEmailAddress;
	}
	
	public String getPassword(){
		return sPassword;
	}
	
	public String getUrlServer(){
		return sUrlServer;
	}
	
	public String getName(){
		return sUsername;
	}
	
	public int getServerInt(){
		return sServerInt;
	}

}
