/*
 * Turns game records held in local database cursors into JSON arrays and POSTs them to a server.
 * Each input* method builds a URL from the server address captured at construction and stores that
 * URL and its payload in fields. The matching connect* method passes them to doPostJson, which
 * runs the POST as an AsyncTask on a shared executor and blocks the calling thread until the
 * response text is back. That text is then saved for the get*Result getters. cur2Json flattens
 * three cursors into one array and adds the text of the message and SGF files each record points
 * to.
 */
package com.welvenor.bririvo.HttpServerCore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.welvenor.bririvo.DataBase.DBOpenHelper;
import com.welvenor.bririvo.R;
import com.welvenor.bririvo.BririVo;
import com.welvenor.bririvo.Util.FilesInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds JSON payloads from local DB cursors and POSTs them to the server at BririVo.mServrIP.
 * Each connect* call sends the URL and JSON that the matching input* call stored, so the input*
 * call must come first.
 */
public class HttpServerConnectJson
{
	// ---------------------------------------------
	Context mContext;
	Activity mActivity;
	

	// -----------------------------------------------------
	String mUploadGameRecordResult;
	/**
	 * Holds the response body of the last upload, or text starting with "Error" if the request
	 * failed. It is null until connectUploadGameRecord has run.
	 */
	public String getUploadGameRecordResult()
	{
		return mUploadGameRecordResult;
	}
	public void setUploadGameRecordResult( String pUploadGameRecordResult )
	{
		mUploadGameRecordResult = pUploadGameRecordResult;
	}
	
	

	// -----------------------------------------------------
	String mFullGameListUploadRecordResult;
	public String getFullGameListUploadRecordResult()
	{
		return mFullGameListUploadRecordResult;
	}
	public void setFullGameListUploadRecordResult( String pFullGameListUploadRecordResult )
	{
		mFullGameListUploadRecordResult = pFullGameListUploadRecordResult;
	}


	// -----------------------------------------------------
	String mTrashGameListUploadRecordResult;
	public String getTrashGameListUploadRecordResult()
	{
		return mTrashGameListUploadRecordResult;
	}
	public void setTrashGameListUploadRecordResult( String pTrashGameListUploadRecordResult )
	{
		mTrashGameListUploadRecordResult = pTrashGameListUploadRecordResult;
	}


	// ---------------------------------------------------------
	// Constructor
	String GameDataInfoJsonURL;
	String mFullGameListDataInfoJsonURL;
	String mTrashGameListDataInfoJsonURL;
	/**
	 * These payloads are set by the input* methods and read unchanged by the connect* methods.
	 * Each stays null, or keeps its previous value, until its input* method assigns it.
	 */
	JSONArray db_playerListJson;
	JSONArray db_FullplayerListJson;
	JSONArray db_TrashListJson;

	/**
	 * Copied once at construction, so changing the shared address later does not redirect an
	 * existing instance.
	 */
	private String mServrIP;

	public HttpServerConnectJson( Activity pActivity )
	{
		super();
		mActivity = pActivity;
		mContext = pActivity;
		mServrIP = BririVo.mServrIP;
	}
	/**
	 * getTXTFile reads resources through mContext.
	 */
	public HttpServerConnectJson( Context pContext )
	{
		super();
		mContext = pContext;
		mServrIP = BririVo.mServrIP;
	}

	/**
	 * Sets no context, so mContext stays null for instances made this way. The handler argument is
	 * not kept.
	 */
	public HttpServerConnectJson( Activity pActivity, Handler pHandler )
	{
		super();
		mActivity = pActivity;
		mServrIP = BririVo.mServrIP;
	}
	
	// ---------------------------------------------------------------------
	// DB 업로드
	public void connectUploadGameRecord() throws Exception
	{
		// Any exception thrown inside the task, or an interruption while waiting for it, comes out
		// of here through doPostJson.
		setUploadGameRecordResult( doPostJson( GameDataInfoJsonURL, db_playerListJson ) );

	}

	// ----------------------------------------------------------
	public void connectFullGameListUploadRecord() throws Exception
	{
		setFullGameListUploadRecordResult( doPostJson( mFullGameListDataInfoJsonURL, db_FullplayerListJson ) );

	}
	
	// ----------------------------------------------------------
	public void connectTrashGameListUploadRecord() throws Exception
	{
		setTrashGameListUploadRecordResult( doPostJson( mTrashGameListDataInfoJsonURL, db_TrashListJson ) );

	}



	// ---------------------------------------------------------
	// 선택된 대국 데이터 업로드 URL 및 내용
	public void inputUploadGameRecord( DBOpenHelper pDBOpenHelper, int pId )
	{
		GameDataInfoJsonURL = "http://" + mServrIP + "/game/GameRecordUpdate.gb";
		
		// DB에서 가져온 내 byname을 Json으로 보내야함.
		Cursor mycursor = pDBOpenHelper.getColumnMyData( 1L );
		// Reads my_byname without moving the cursor, so it relies on getColumnMyData returning a
		// cursor that is already on a row.
		String myByname = mycursor.getString( mycursor.getColumnIndex( "my_byname" ) );
		mycursor.close();
		
		// cur2Json closes the three cursors passed here, so they must not be used after this call.
		db_playerListJson = cur2Json( myByname, pDBOpenHelper.getColumnPlayerListGameData( pId ), pDBOpenHelper.getColumnPlayerList( pId ), pDBOpenHelper.getColumnPlayerSendMailMSG( pId));
		System.out.println( "connect URL : " + GameDataInfoJsonURL + db_playerListJson );
		
	}

	// --------------------------------------------------------
	// 전체 대국 리스트 업데이트 URL
	public void inputFullGameListRecord( DBOpenHelper pDBOpenHelper )
	{
		
		mFullGameListDataInfoJsonURL = "http://" + mServrIP + "/game/FullGameListRecordUpdate.gb";
		
		// DB에서 가져온 내 byname을 Json으로 보내야함.
		Cursor mycursor = pDBOpenHelper.getColumnMyData( 1L );
		
		// With no row for id 1 nothing is built, and db_FullplayerListJson keeps whatever it held
		// before, which is null on a fresh instance.
		if( mycursor.getCount() != -1 && mycursor.getCount() != 0 )
		{
			String myByname = mycursor.getString( mycursor.getColumnIndex( "my_byname" ) );
			Cursor mCursor = pDBOpenHelper.getAllColumnsPlayerList();
			if( mCursor.getCount() != -1 ){
				JSONArray resultSet  = new JSONArray();
				// --------------------------------------------------
				for( int i = 0; mCursor.getCount() > i; i++ )
				{
					// The current row is read before moving on, with no moveToFirst, so the loop
					// relies on the cursor starting on its first row. Each player's record becomes
					// one nested array, which makes the payload an array of arrays.
					int id = mCursor.getInt(mCursor.getColumnIndex("_id"));
					resultSet.put( cur2Json( myByname, pDBOpenHelper.getColumnPlayerListGameData( id ), pDBOpenHelper.getColumnPlayerList( id ), pDBOpenHelper.getColumnPlayerSendMailMSG( id))  );
					System.out.println( "connect URL : " + mFullGameListDataInfoJsonURL + resultSet );
					mCursor.moveToNext();
					
				}
				
				db_FullplayerListJson = resultSet;
			}
			mCursor.close();
		}
		mycursor.close();
	}
	// --------------------------------------------------------
	// 휴지통 대국 리스트 업데이트 URL
	public void inputTrashGameListRecord( JSONArray pTargetIndexList )
	{
		mTrashGameListDataInfoJsonURL = "http://" + mServrIP + "/game/TrashRecordRemove.gb";
		// Keeps the caller's array itself, not a copy, so changes made to it before
		// connectTrashGameListUploadRecord are sent.
		db_TrashListJson = pTargetIndexList;
	}
	
// ---------------------------------------------------------------------------
	                //                           게임 정보,   ,  문자 메시지
	public JSONArray cur2Json( String r_myByname, Cursor gamedatacursor, Cursor gamelistcursor, Cursor gamesendmailmsg )
    {
        
        int a;
        // The returned array lists player-list rows first, then game-data rows, then message rows.
        // Column names are used as the keys.
        JSONArray resultSet  = new JSONArray();
        JSONObject rowObject = new JSONObject();

        gamelistcursor.moveToFirst();
        
        while (gamelistcursor.isAfterLast() == false)
        {
            int totalColumn = gamelistcursor.getColumnCount();
            
            // Starting at -1 gives one extra pass before the columns: with 3 columns, a runs -1,
            // 0, 1, 2. Columns are put after the extra keys, so a column with the same name would
            // overwrite them.
            for (a = -1; a < totalColumn; a++)
            {
            	if( a >= 0 )
            	{
	                if (gamelistcursor.getColumnName( a ) != null)
	                {
	                    try
	                    {
                            rowObject.put( gamelistcursor.getColumnName( a ), gamelistcursor.getString( a ));
	                    }
	                    catch (Exception e)
	                    {
	                        Log.d("DB_JsonToCursor", e.getMessage());
	                    }
	                }
            	}
	                else if( a == -1 )
	                {
	                	try {
							// If the message file is missing, getFileConvertBinary returns null,
							// and JSONObject.put with a null value leaves game_msg_binary out of
							// the row instead of storing null.
							rowObject.put( "myByName", r_myByname );
		                	
		                	// game_msg_binary
							rowObject.put( "game_msg_binary", getFileConvertBinary( getTXTFile( gamelistcursor ) ) );
		                	
	                	}
						catch( Exception e )
	                    {
	                        Log.d("DB_JsonToCursor", e.getMessage());
	                    }
	                }
            }

            resultSet.put(rowObject);

            gamelistcursor.moveToNext();
        }
        
        gamedatacursor.moveToFirst();
        
        while (gamedatacursor.isAfterLast() == false)
        {
            // A fresh object is used for each game-data row, so each row's values stay separate in
            // the array.
            rowObject = new JSONObject();
            int totalColumn = gamedatacursor.getColumnCount();
            
            for (a = -1; a < totalColumn; a++)
            {
            	if( a >= 0 )
            	{
	                if (gamedatacursor.getColumnName( a ) != null)
	                {
	                    try
	                    {
                            rowObject.put( gamedatacursor.getColumnName( a ), gamedatacursor.getString( a ));
	                    }
	                    catch (Exception e)
	                    {
	                        Log.d("DB_JsonToCursor", e.getMessage());
	                    }
	                }
            	}
	                else if( a == -1 )
	                {
	                	try {
							// Tags the row with a fixed mobile_shop value and adds the text of the
							// SGF file whose path is stored in that row.
							rowObject.put( "mobile_shop", "android" );
		                	
		                	// game_sgf_binary
							rowObject.put( "game_sgf_binary", getFileConvertBinary( getSGFFile( gamedatacursor ) ) );
		                	
	                	}
						catch( Exception e )
	                    {
	                        Log.d("DB_JsonToCursor", e.getMessage());
	                    }
	                }
            }

            resultSet.put(rowObject);

            gamedatacursor.moveToNext();
        }
        
        gamesendmailmsg.moveToFirst();
        
        while (gamesendmailmsg.isAfterLast() == false)
        {
            rowObject = new JSONObject();
            int totalColumn = gamesendmailmsg.getColumnCount();
            
            for (a = -1; a < totalColumn; a++)
            {
	                // Message rows get no extra keys, because the a >= 0 test skips the -1 pass.
	                if ( a >= 0 && gamesendmailmsg.getColumnName( a ) != null )
	                {
                        try
                        {
                            rowObject.put( gamesendmailmsg.getColumnName( a ), gamesendmailmsg.getString( a ));
                        }
                        catch (Exception e)
                        {
                            Log.d("DB_JsonToCursor", e.getMessage());
                        }
	                }
            }

            resultSet.put(rowObject);

            gamesendmailmsg.moveToNext();
        }
        
        
        
        
        // This method owns the cursors it is given and closes all three before returning.
        gamedatacursor.close();
        gamelistcursor.close();
        gamesendmailmsg.close();
        return resultSet;
    }
	
	@SuppressLint("NewApi")
	public String doPostJson( String URL, JSONArray jsonValue ) throws Exception
	{
		RetriveTweetTask2 mRetriveTweetTask = new RetriveTweetTask2( URL, jsonValue );
		
		// get() waits for doInBackground to finish, so the caller's thread blocks for up to the
		// connect and read timeouts. An exception thrown inside the task comes out as
		// ExecutionException.
		return mRetriveTweetTask.executeOnExecutor( BririVo.sDefaultExecutor ).get();
	}
	
	private static String formatFileName(String f) {
		// Replaces each space, dot, slash, colon, asterisk, question mark, quote, angle bracket,
		// pipe or backslash with an underscore, so "3_a b.c" becomes "3_a_b_c". Other characters,
		// such as @, are kept.
		return f.replaceAll("[ ./:*?\"<>|\\\\]", "_");
	}
	
	public File getSGFFile( Cursor gameListDataCursor  )
	{
		// The stored path is used as it is; a null path makes new File throw NullPointerException.
		String filepath = gameListDataCursor.getString( gameListDataCursor.getColumnIndex( "SgfFileNameAutoSaveKey" ) );
		File file = new File( filepath );
		
		return file;
	}
	
	public File getTXTFile( Cursor gameListCursor  )
	{
		FilesInfo files = new FilesInfo();
		
		int id = gameListCursor.getInt( gameListCursor.getColumnIndex( "_id" ) );
		String gametype = gameListCursor.getString( gameListCursor.getColumnIndex( "game_type" ) );
		String mail = gameListCursor.getString( gameListCursor.getColumnIndex( "player_email" ) );
		String startMailTime = gameListCursor.getString( gameListCursor.getColumnIndex( "start_mail_time" ) );
		File savefile = null;
        File fileDir = null;
        
        File externalStorageDir = Environment.getExternalStorageDirectory();
        
        String saveLoadGamesDirName = null;
        // The app_name string is used as the folder under external storage.
        saveLoadGamesDirName = mContext.getResources().getString(R.string.app_name);
        
        fileDir = new File(externalStorageDir, saveLoadGamesDirName);
		
        String filename = (id + "_" + gametype + "_" + mail + "_" + startMailTime + "_") + mContext.getResources().getString(R.string.autoSaveFileName);
        savefile = new File(fileDir, formatFileName(filename) + "_msg.txt");
		
		// The path is returned whether or not the file exists; getFileConvertBinary checks that.
		return savefile;
	}

	public String getFileConvertBinary( File file )
    {
        String content = null;

        // A missing file gives null, which cur2Json relies on to drop the key. An existing file
        // gives at least an empty string.
        if (!file.exists())
            return content;

        content = "";

        FileInputStream fis = null;
        InputStreamReader isr = null;
        BufferedReader br = null;


        try
        {
            String temp;

            fis = new FileInputStream(file);
            isr = new InputStreamReader(fis, "UTF-8");
            br = new BufferedReader(isr);

            // readLine strips both \r\n and \n, and a \n is added after every line, so a file
            // without a final newline still ends with one here.
            while ((temp = br.readLine()) != null)
            {
                content += (temp + "\n");
            }

            System.out.println("================== 파일 내용 출력 ==================");
            System.out.println(content);

        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (Exception ex)
        {
            // A read error is printed, and the text read so far is returned.
            ex.printStackTrace();
        }
        finally
        {

            // Each close has its own try, so a failure closing one stream still lets the others
            // close.
            try
            {
                if (fis != null)
                    fis.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }

            try
            {
                if (isr != null)
                    isr.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }

            try
            {
                if (br != null)
                    br.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }

        }

        return content;
    }
	
	
	
	/**
	 * Handles one POST per instance. An AsyncTask can be executed only once, so doPostJson creates
	 * a new task for each call.
	 */
	private class RetriveTweetTask2 extends AsyncTask<Void, Void, String> { 
		private String URL;
		private JSONArray jsonArray;
		
		
		public RetriveTweetTask2( String URL, JSONArray jsonArray )
		{
			this.URL = URL;
			this.jsonArray = jsonArray;
		}
		
		@Override
		protected void onPreExecute()
		{
			if( mActivity != null )
			{
			}
			super.onPreExecute();
		}
		@Override 
		protected String doInBackground(Void... params) { 
			// Starts empty, so a successful request with an empty body also returns an empty
			// string.
			String result="";
			
			DefaultHttpClient client = new DefaultHttpClient();
			HttpPost post = new HttpPost(URL);
			
			// Http 연결 유지 시간 설정
			HttpParams p = client.getParams(); // 서버와 연결 시 TimeOut 설정
			// Allows 3000 ms to connect and 3000 ms of silence while reading. A timeout raises an
			// IOException, which the catch below turns into the Error result.
			HttpConnectionParams.setConnectionTimeout(p, 3000);
			HttpConnectionParams.setSoTimeout(p, 3000);
			

			post.setHeader("Content-type", "application/json; charset=utf-8");

			try {
				// ---- JSON 보내기
				System.out.println( "============================= Using report =============================\n" + jsonArray.toString().toString() ); // 보내기 전에 결과 출력
				// The body is the array's compact JSON text encoded as UTF-8, matching the charset
				// named in the header.
				StringEntity se = new StringEntity( jsonArray.toString(), "UTF-8" );
				
				HttpEntity he = se;
				// ---
				post.setEntity( he );
				// ---
				HttpResponse response = client.execute( post );   // POST 방식으로 전송
				// ---
				// BufferReader 형식의 데이터 수신 
				BufferedReader bufReader = new BufferedReader( new InputStreamReader( response.getEntity().getContent(), "utf-8" ) );
				String line = null;
				
				// Lines are joined without separators, so a multi-line response arrives as one
				// line.
				while ( (line = bufReader.readLine()) != null ) // 읽어온 내용 Strign에 저장
				{
					result += line;
				}
				bufReader.close();
				
				// The status code only chooses which print runs. The body is returned the same way
				// for 200 and for any other code.
				if( Integer.toString( response.getStatusLine().getStatusCode() ).equals( "200" ) )
				{
					
					System.out.println( result );
				}
				else
				{
					// Error 표시
					System.out.println( result );
					
				}
			} catch (ClientProtocolException e) {
				// ClientProtocolException is itself an IOException, so it has to be caught first.
				// Both cases give "Error" followed by the exception text.
				e.printStackTrace();
				result="Error"+ e.toString();

			} catch (IOException e) {
				e.printStackTrace();
				result="Error"+ e.toString();
			} finally {
				// Shutting down the connection manager after each request releases its
				// connections; the client is not reused.
				client.getConnectionManager().shutdown();
			}
			
			return result; 
		} 
		@Override 
		protected void onPostExecute(String result) { 
			super.onPostExecute(result);
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}
	}
	
	

}
