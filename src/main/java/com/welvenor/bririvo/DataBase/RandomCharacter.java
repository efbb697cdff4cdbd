/*
 * Chooses one random int in [0, characterNum) at construction and returns that same value on every
 * getRandomcharacter call.
 */
package com.welvenor.bririvo.DataBase;

import java.util.Random;

public class RandomCharacter {

	private int mCahracterNum;
	private Random m_rand;	
	private int mRandomChar;

	
	public RandomCharacter(int characterNum) {
		
		mCahracterNum = characterNum;
		
		m_rand = new Random();
		// nextInt throws IllegalArgumentException for zero or negative counts; 5 yields 0 to 4.
		mRandomChar = m_rand.nextInt(mCahracterNum);
		
	}
	
	
	public int getRandomcharacter() {
		return mRandomChar;
	}
	
}
