/*
 * File checks on song paths, each returning false for a null path.
 */
package com.smart.audioplayermusicmp3.util;

import java.io.File;

public final class MusicUtils {
	private MusicUtils() {
	}

	public static boolean fileExists(String path) {
		return path != null && new File(path).isFile();
	}

	public static boolean deleteFile(String path) {
		return path != null && new File(path).delete();
	}
}
