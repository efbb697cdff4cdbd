/*
 * Downloads an image from a URL into a Bitmap and writes Bitmaps as PNG files, either to the app's
 * private storage or to the root of external storage. The methods share no state and can be called
 * in any order.
 */
package com.welvenor.bririvo.HttpServerCore;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

public class ThumbnailFactory 
{
	public ThumbnailFactory()
	{}
	
	
	
	public Bitmap downloadImageFromURL( String path, int size ) throws IOException
	{

		URL url = new URL( path );

		URLConnection conn = url.openConnection();
		conn.setConnectTimeout( 5000 );
		conn.setDoInput( true );
		conn.connect();

		BufferedInputStream in = new BufferedInputStream(conn.getInputStream(), 786432);
		Bitmap bm;
		try {
			// decodeStream returns null when the data is not an image, and that null is passed on
			// to the caller. Only the connect step has a timeout.
			bm = BitmapFactory.decodeStream( in );
		} finally {
			in.close();
		}
		
		
		return bm;
	}
	
	
	public boolean saveImageInternalStorage( Context context, Bitmap image, String fileName ) throws IOException
	{
	    FileOutputStream fos = context.openFileOutput( fileName, Context.MODE_PRIVATE );
	    BufferedOutputStream bos = new BufferedOutputStream(fos);
	    boolean ok;
	    try {
	        // PNG is lossless, so the quality value of 100 has no effect.
	        ok = image.compress( Bitmap.CompressFormat.PNG, 100, bos );

	        bos.flush();
	    } finally {
	        bos.close();
	    }

	    // A failed compress deletes the file, so no partial image is left behind.
	    if ( !ok ) {
	        context.deleteFile( fileName );
	    }
	    return ok;
	}
	
	public boolean saveImageExternalStorage( Bitmap image, String imageName ) throws IOException
	{
	    File savefile = new File( Environment.getExternalStorageDirectory(), imageName );
	    // If the file already exists, createNewFile just returns false and the stream below
	    // truncates it, so the existing image is overwritten.
	    savefile.createNewFile();
	    
	    BufferedOutputStream bos = new BufferedOutputStream( new FileOutputStream( savefile) );
	    try {
	        image.compress( Bitmap.CompressFormat.PNG, 100, bos );
	        bos.flush();
	    } finally {
	        bos.close();
	    }
	    
	    
	    // Returns true even when compress reports failure; only an IOException signals a problem.
	    return true;
	}
}
