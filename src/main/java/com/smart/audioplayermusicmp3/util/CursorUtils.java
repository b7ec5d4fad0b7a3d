package com.smart.audioplayermusicmp3.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class CursorUtils {
	private CursorUtils() {
	}

	/**
	 * Closes whichever of the two is not null.
	 */
	public static void close(Cursor cursor, SQLiteDatabase db) {
		if (cursor != null) {
			cursor.close();
		}
		if (db != null) {
			db.close();
		}
	}
}
