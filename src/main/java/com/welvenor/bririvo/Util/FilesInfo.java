/*
 * Pairs a public list of files with a list of name strings.
 */
package com.welvenor.bririvo.Util;

import java.io.File;
import java.util.ArrayList;

public class FilesInfo {
	public ArrayList<File> files = new ArrayList<File>();
	public ArrayList<String> files_name = new ArrayList<String>();
}
