package mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Stand-in for Android's media store (authority "media"), which a host such as Robolectric does not
 * have. It keeps audio rows in memory with the media store's column names: insert and query on
 * content://media/external/audio/media (any selection), update (the ringtone flag), the type and
 * file of content://media/external/audio/media/ID, and the image file of
 * content://media/external/audio/albumart/ALBUM_ID, taken from the rows' "album_art" column.
 */
public class MediaStoreProvider extends ContentProvider {
	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, title TEXT, _data TEXT, _size INTEGER, duration INTEGER,"
				+ " album TEXT, album_id INTEGER, artist TEXT, is_ringtone INTEGER DEFAULT 0, album_art TEXT)");
		return true;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return Uri.withAppendedPath(uri, String.valueOf(db.insert("audio", null, values)));
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return db.query("audio", projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return db.update("audio", values, selection, selectionArgs);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return db.delete("audio", selection, selectionArgs);
	}

	@Override
	public String getType(Uri uri) {
		return isAlbumArt(uri) ? "image/*" : "audio/mpeg";
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		String column = isAlbumArt(uri) ? "album_art" : "_data";
		String key = isAlbumArt(uri) ? "album_id" : "_id";
		Cursor c = db.query("audio", new String[] { column }, key + " = ? AND " + column + " IS NOT NULL",
				new String[] { uri.getLastPathSegment() }, null, null, null);
		String path = c.moveToFirst() ? c.getString(0) : null;
		c.close();
		if (path == null) {
			throw new FileNotFoundException(uri.toString());
		}
		return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
	}

	private static boolean isAlbumArt(Uri uri) {
		return uri.getPathSegments().contains("albumart");
	}
}
