/*
 * Plain data holder for one user's profile: identity and mail settings, win/loss record, login
 * state, charge counts per match type and the auto-match setting.
 */
package com.welvenor.bririvo.Util;

public class MyDataInfoClass
{
	public int id;
	public String byname;
	public String email;
	public String level;
	public String country; 
	public String prof;
	
	public String password;
	public int win;
	public int defeat;
	public float gamewinpercent;
	public String mailserver;
	public String graderecord;
	public int islogin;
	
	public int chargetype;
	public String lastchargetime;
	public int chargemovecount;
	public int chargemastercount;
	public int chargesemiprocount;
	public int chargeprohiddencount;
	public int chargeprocount;
	
	public String automatch;
}
