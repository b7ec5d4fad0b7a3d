package com.smart.audioplayermusicmp3.model.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mplyer.audiomusic.technologiessmart.R;
import com.smart.audioplayermusicmp3.entity.Song;
import com.smart.audioplayermusicmp3.util.CursorUtils;

import java.util.ArrayList;

/**
 * The app's database: the scanned songs, the play history and the user's playlists. The
 * favourites playlist is created with it, so it is always the first playlist.
 */
final class DatabaseHelper extends SQLiteOpenHelper {
	/** Selects the song columns that querySongs reads, from the songs table as s. */
	static final String SELECT_SONGS = "SELECT s._id, s.title, s.artist, s.album, s.album_id, s.path, s.size, s.duration FROM songs s";
	private final Context context;

	DatabaseHelper(Context context) {
		super(context, "music.db", null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE songs (_id INTEGER PRIMARY KEY, title TEXT, artist TEXT, album TEXT, album_id INTEGER,"
				+ " path TEXT UNIQUE, size INTEGER, duration INTEGER, added INTEGER)");
		db.execSQL("CREATE TABLE history (song_id INTEGER PRIMARY KEY, played INTEGER)");
		db.execSQL("CREATE TABLE playlists (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
		db.execSQL("CREATE TABLE playlist_songs (playlist_id INTEGER, song_id INTEGER, PRIMARY KEY (playlist_id, song_id))");
		ContentValues values = new ContentValues();
		values.put("name", context.getString(R.string.name_favourite));
		db.insert("playlists", null, values);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Runs a query that starts with SELECT_SONGS and closes the database afterwards.
	 */
	ArrayList<Song> querySongs(String sql, String... args) {
		ArrayList<Song> songs = new ArrayList<Song>();
		SQLiteDatabase db = getReadableDatabase();
		Cursor c = db.rawQuery(sql, args);
		while (c.moveToNext()) {
			Song song = new Song();
			song.setId(c.getInt(0));
			song.setTitle(c.getString(1));
			song.setArtist(c.getString(2));
			song.setAlbum(c.getString(3));
			song.setAlbumId(c.getInt(4));
			song.setPath(c.getString(5));
			song.setSize(c.getLong(6));
			song.setDuration(c.getInt(7));
			songs.add(song);
		}
		CursorUtils.close(c, db);
		return songs;
	}

	void execute(String sql, Object... args) {
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL(sql, args);
		db.close();
	}
}
