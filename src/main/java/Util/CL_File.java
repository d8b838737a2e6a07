package Util;

import java.io.File;

public class CL_File {

	/**
	 * The part of the name after its last dot, lower-cased; null where the name has no dot.
	 */
	public static String getExtension(File f) {
		String sName = f.getName();
		int i = sName.lastIndexOf('.');
		if (i < 0) return null;
		return sName.substring(i+1).toLowerCase();
	}
}
