/*
 * Holds a public static counter and a private portrait folder path, built under external storage
 * when the class loads.
 */
package com.jalmetor.brushcustomer.util;

import android.os.Environment;

public class PortraitPaths {

	public PortraitPaths() {

	}

	public static int counter = 0;

	private static final String portraitDirectory = Environment
			.getExternalStorageDirectory().getAbsolutePath() + "/bjmovi/Portrait/";

}
