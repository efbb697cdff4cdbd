/*
 * Plain holder for an image's version, name and file path strings.
 */
package com.welvenor.bririvo.Util;

public class ImageEntity {
	
	public ImageEntity() {};
	
	public String mIamgeVersion;
	public String mIamgeName;
	public String mImageFilePath;

}
