/*
 * Shows a server notice screen whose text comes from the "ServerComment" extra of the launching
 * intent.
 */
package com.welvenor.bririvo.LayOut;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvenor.bririvo.R;

public class EmailGo_ServerCheckPage extends Activity
{

	ImageView serverBG ;
	TextView serverComment ;
	
	String mServerComment_intent ;
	
	Intent mIntent ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.server_check_page) ;
		
		// serverBG
		serverBG = (ImageView)findViewById(R.id.serverCheckBG) ;
		
		// serverComment
		serverComment = (TextView)findViewById(R.id.serverCheckTextView) ;
		
		// Intent로 전달된 서버 안내 문구 적용
		mIntent = getIntent() ;
		if(mIntent != null)
		{
			if(mIntent.getExtras() != null)
			{
				// A missing "ServerComment" key gives an empty string.
				mServerComment_intent = (String)mIntent.getExtras().get("ServerComment") != null ? (String)mIntent.getExtras().get("ServerComment") : "" ;
			}
		}

		// If the intent has no extras, the field stays null and the text view shows empty text.
		serverComment.setText(mServerComment_intent) ;
	}

}
