/*
 * Reads and writes the user's playlists and their song memberships; each call opens the database
 * through DatabaseHelper and closes it again, so calls hold no connection between them.
 */
package com.smart.audioplayermusicmp3.model.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.smart.audioplayermusicmp3.activity.MyApplication;
import com.smart.audioplayermusicmp3.entity.Playlist;
import com.smart.audioplayermusicmp3.entity.Song;
import com.smart.audioplayermusicmp3.util.CursorUtils;

import java.util.ArrayList;

/**
 * The user's playlists, favourites first, in the app's database.
 */
public final class PlaylistDao {
	/**
	 * Uses the application context, so MyApplication.onCreate must have set appContext before any
	 * PlaylistDao is made.
	 */
	private final DatabaseHelper helper = new DatabaseHelper(MyApplication.appContext);

	public Playlist createPlaylist(String name) {
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("name", name);
		Playlist playlist = new Playlist();
		// insert returns the new row id, or -1 when the insert fails.
		playlist.setId((int) db.insert("playlists", null, values));
		playlist.setName(name);
		db.close();
		return playlist;
	}

	public ArrayList<Playlist> queryPlaylists() {
		ArrayList<Playlist> playlists = new ArrayList<Playlist>();
		SQLiteDatabase db = helper.getReadableDatabase();
		// Ordering by _id keeps favourites, the first row inserted, at index 0 as customPlaylists
		// expects.
		Cursor c = db.rawQuery("SELECT _id, name FROM playlists ORDER BY _id", null);
		while (c.moveToNext()) {
			Playlist playlist = new Playlist();
			playlist.setId(c.getInt(0));
			playlist.setName(c.getString(1));
			playlists.add(playlist);
		}
		CursorUtils.close(c, db);
		// Songs are loaded after the cursor and database are closed, since each querySongs call
		// opens and closes its own.
		for (Playlist playlist : playlists) {
			playlist.setSongs(helper.querySongs(DatabaseHelper.SELECT_SONGS
					+ " JOIN playlist_songs p ON p.song_id = s._id WHERE p.playlist_id = ?",
					String.valueOf(playlist.getId())));
		}
		return playlists;
	}

	public void updatePlaylist(Playlist playlist) {
		helper.execute("UPDATE playlists SET name = ? WHERE _id = ?", playlist.getName(), playlist.getId());
	}

	public void deletePlaylist(Playlist playlist) {
		helper.execute("DELETE FROM playlists WHERE _id = ?", playlist.getId());
		// The membership rows go too, so no playlist_songs row is left pointing at a deleted
		// playlist.
		clearPlaylist(playlist);
	}

	public void addSong(Song song, Playlist playlist) {
		// The composite primary key plus OR IGNORE makes adding the same song twice a no-op.
		helper.execute("INSERT OR IGNORE INTO playlist_songs (playlist_id, song_id) VALUES (?, ?)", playlist.getId(), song.getId());
	}

	public void removeSong(Song song, Playlist playlist) {
		helper.execute("DELETE FROM playlist_songs WHERE playlist_id = ? AND song_id = ?", playlist.getId(), song.getId());
	}

	public void clearPlaylist(Playlist playlist) {
		helper.execute("DELETE FROM playlist_songs WHERE playlist_id = ?", playlist.getId());
	}
}
