/*
 * Fetches a document over HTTP and pulls values out of it by plain string search rather than an
 * XML parser. parse reads the whole body through getXMLFile, but only on status 200, closes the
 * connection, and then hands the text to the tag helpers. The helpers match only the exact text
 * <name> and </name>, so a tag with attributes or spaces inside the brackets is not found.
 * Repeated tags are walked from left to right.
 */
package com.welvenor.bririvo.HttpServerCore;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.StringTokenizer;

public class HttpResultXMLParse {

    public HttpResultXMLParse ()
    {

    }

    /**
     * A response code other than 200 does nothing after the connect. Every failure, a malformed
     * URL included, is printed and swallowed, so the caller never sees an exception.
     */
    public void parse(String pStrUrl)
    {
        try {
            URL netURL = new URL(pStrUrl);
            HttpURLConnection urlCon = (HttpURLConnection) netURL.openConnection();
            urlCon.connect();

    /* [중요] REQUEST를 받아들일 준비가 되었는지 상태를 나타내는 Code를 반환받는다.
     * HTTP_OK 일 경우는 200 상태 코드가 응답 (웹서버 상태 양호) */
            if (urlCon.getResponseCode() == HttpURLConnection.HTTP_OK) {
                System.out.println("Request Method : " + urlCon.getRequestMethod());
                System.out.println("Request Code : " + urlCon.getResponseCode());
                System.out.println("Request Message : " + urlCon.getResponseMessage());

                InputStream inputStream = urlCon.getInputStream();
                // The body is decoded with this fixed charset whatever charset the response
                // declares.
                String szEnc = "EUC-KR";
                String xmlData;
                // The stream is closed and the connection released even if reading throws. The
                // extraction below works only on the string already read.
                try {
                    xmlData = getXMLFile(inputStream, szEnc);
                }
                finally {
                    inputStream.close();
                    urlCon.disconnect();
                }

                // Missing or non-numeric content gives -1 here and an empty string on the next
                // line, since both helpers swallow their own errors.
                int nVal = getXMLTagValueFromInt(xmlData, "tagName(section)");
                String strVal = getXMLTagValueFromString(xmlData, "tagName(section)_String");

                System.out.println("xmlIntValue > " + nVal);
                System.out.println("xmlStringValue > " + strVal);
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads one char at a time until end of stream. On any failure, an unsupported encoding name
     * included, the error is printed and the text read so far is returned, which is empty if
     * nothing was read. The stream itself is not closed here.
     */
    public String getXMLFile( InputStream stream, String encodingFormat ) throws Exception
    {
        StringBuffer buffer = new StringBuffer();
        String data;
        try {
            InputStreamReader ipStream = new InputStreamReader( stream, encodingFormat );
            BufferedReader bufferReader = new BufferedReader( ipStream );

            int c;
            while(( c = bufferReader.read()) != -1) {
                buffer.append( ( char ) c );
            }

            data = buffer.toString();
            return data;
        }
        catch ( Exception e ) {
            e.printStackTrace();
        }
        finally {
            data = buffer.toString();
        }

        return data;
    }

    /**
     * Walks each <name>...</name> pair from the left, cutting the text after each end tag, so the
     * result is the content of the last pair. For "<v>1</v><v>2</v>" the first pass gets "1" and
     * leaves "<v>2</v>", and the second pass gets "2". No match gives an empty string.
     */
    public String getXMLTagValueFromString( String xmlString, String tagName )
    {
        String valueString = "";

        try  {
            // define begin TAG and end TAG
            String beginTagToSearch = "<" + tagName + ">";
            String endTagToSearch   = "</" + tagName + ">";

            int    iEndsearchWord = 0;
            String editXMLString  = xmlString;

            for (  int iStartsearchWord = editXMLString.indexOf( beginTagToSearch );
                    iStartsearchWord != -1;
                    iStartsearchWord = editXMLString.indexOf( beginTagToSearch ) )
            {
                // This takes the first end tag in the remaining text, so with nested tags of the
                // same name the content stops at the inner end tag.
                iEndsearchWord = editXMLString.indexOf( endTagToSearch );

                // FIND THE END TAG.
                if ( iEndsearchWord != -1 && iEndsearchWord >= iStartsearchWord )
                {
                    // GET THE DATA
                    valueString = editXMLString.substring ( iStartsearchWord + beginTagToSearch.length(), iEndsearchWord );

                    try {
                        editXMLString = editXMLString.substring( iEndsearchWord + endTagToSearch.length() );
                    }
                    catch ( Exception e ) {
                        editXMLString = "";
                    }
                }
                else {
                    throw new Exception( "Parse Error" );
                }
            }

            System.out.println("Receive Value[" + tagName + "] = " + valueString);
        }
        catch ( Exception e ) {
            valueString = "";
        }

        return valueString;
    }

    /**
     * Returns -1 for an empty, missing or non-integer value, so a stored value of -1 cannot be
     * told apart from a failure.
     */
    public int getXMLTagValueFromInt( String xmlString, String tagName )
    {
        int ret = -1;

        try {
            String str = getXMLTagValueFromString( xmlString, tagName );

            if( str == "" || str.equals("")== true )
                ret = -1;
            else
                ret = Integer.parseInt( str );
        }
        catch ( Exception e ) {
            ret = -1;
        }

        return ret;
    }

    /**
     * Splits the tag content on any of the delimiter characters. StringTokenizer skips empty
     * tokens, so "1,,2" with "," gives [1, 2]. A token that is not an integer throws
     * NumberFormatException to the caller.
     */
    private int[] getArrayValueInt( String xmlData, String tagName,
                                    String delimiter ) throws Exception
    {
        String data = getXMLTagValueFromString( xmlData, tagName );
        StringTokenizer strTok = new StringTokenizer( data, delimiter );
        int valueArray[] = new int[ strTok.countTokens()];

        for( int i=0; i<valueArray.length; i++ ) {
            valueArray[ i ] = Integer.parseInt( strTok.nextToken() );
        }

        return valueArray;
    }

    /**
     * Splits the same way as getArrayValueInt but keeps the tokens as strings. A missing tag gives
     * an empty array.
     */
    private String[] getArrayValueStr( String xmlData, String tagName,
                                       String delimiter ) throws Exception
    {
        String data = getXMLTagValueFromString( xmlData, tagName );
        StringTokenizer strTok = new StringTokenizer( data, delimiter );
        String valueArray[] = new String[ strTok.countTokens()];

        for( int i=0; i<valueArray.length; i++ ) {
            valueArray[i] = strTok.nextToken();
        }

        return valueArray;
    }

    // Use it for the same tag.
    public int getXMLTagCount( String xmlString, String tagName )
            throws Exception
    {
        // Counts pairs with the same search as getXMLTagValueFromString, so "<v>1</v><v>2</v>"
        // gives 2. A broken pair is thrown to the caller here instead of being swallowed.
        String beginTagToSearch = "<" + tagName + ">";
        String endTagToSearch   = "</" + tagName + ">";
        int    iEndsearchWord = 0;
        int    tagCount = 0;
        String editXMLString = xmlString;

        for( int iStartsearchWord = editXMLString.indexOf( beginTagToSearch );
             iStartsearchWord != -1;
             iStartsearchWord = editXMLString.indexOf( beginTagToSearch ) )
        {
            iEndsearchWord = editXMLString.indexOf( endTagToSearch );

            // FIND THE END TAG.
            if ( iEndsearchWord != -1 && iEndsearchWord >= iStartsearchWord )
            {
                ++tagCount;

                try {
                    editXMLString = editXMLString.substring( iEndsearchWord + endTagToSearch.length() );
                }
                catch ( Exception e ) {
                    editXMLString = "";
                }
            }
            else {
                throw new Exception( "Parse Error" );
            }
        }

        return tagCount;
    }
}
