package com.smart.audioplayermusicmp3.model.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.smart.audioplayermusicmp3.entity.Playlist;
import com.smart.audioplayermusicmp3.entity.Song;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.Function;

/**
 * Songs and play history in the app's database, and the album, folder and artist lists built from
 * the songs.
 */
public final class MusicDao {
	private final DatabaseHelper helper;

	public MusicDao(Context context) {
		helper = new DatabaseHelper(context);
	}

	public ArrayList<Song> queryAllSongs() {
		return helper.querySongs(DatabaseHelper.SELECT_SONGS + " ORDER BY s.title");
	}

	public ArrayList<Song> queryRecentAdded() {
		return helper.querySongs(DatabaseHelper.SELECT_SONGS + " ORDER BY s.added DESC, s.title");
	}

	/**
	 * The songs that have been played, the last played first.
	 */
	public ArrayList<Song> queryRecentPlayed() {
		return helper.querySongs(DatabaseHelper.SELECT_SONGS + " JOIN history h ON h.song_id = s._id ORDER BY h.played DESC");
	}

	public boolean containsPath(String path) {
		return !helper.querySongs(DatabaseHelper.SELECT_SONGS + " WHERE s.path = ?", path).isEmpty();
	}

	public void insertSongs(List<Song> songs) {
		SQLiteDatabase db = helper.getWritableDatabase();
		long now = System.currentTimeMillis();
		db.beginTransaction();
		for (Song song : songs) {
			ContentValues values = new ContentValues();
			values.put("_id", song.getId());
			values.put("title", song.getTitle());
			values.put("artist", song.getArtist());
			values.put("album", song.getAlbum());
			values.put("album_id", song.getAlbumId());
			values.put("path", song.getPath());
			values.put("size", song.getSize());
			values.put("duration", song.getDuration());
			values.put("added", now);
			db.insertWithOnConflict("songs", null, values, SQLiteDatabase.CONFLICT_REPLACE);
		}
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
	}

	/**
	 * Drops the song from the songs, the history and every playlist.
	 */
	public void deleteSong(int id) {
		helper.execute("DELETE FROM songs WHERE _id = ?", id);
		helper.execute("DELETE FROM history WHERE song_id = ?", id);
		helper.execute("DELETE FROM playlist_songs WHERE song_id = ?", id);
	}

	/**
	 * Records the song as the last one played; a song played again moves to the front.
	 */
	public void addRecentPlayed(Song song) {
		helper.execute("INSERT OR REPLACE INTO history (song_id, played) SELECT ?, IFNULL(MAX(played), 0) + 1 FROM history",
				song.getId());
	}

	public void clearRecentPlayed() {
		helper.execute("DELETE FROM history");
	}

	public ArrayList<Playlist> queryArtists() {
		return group(Song::getArtist, song -> "");
	}

	public ArrayList<Playlist> queryAlbums() {
		return group(Song::getAlbum, Song::getArtist);
	}

	/**
	 * One list per directory, named after it, with the directory's path as detail.
	 */
	public ArrayList<Playlist> queryFolders() {
		return group(song -> new File(song.getPath()).getParentFile().getName(),
				song -> new File(song.getPath()).getParent());
	}

	private ArrayList<Playlist> group(Function<Song, String> name, Function<Song, String> detail) {
		LinkedHashMap<String, Playlist> lists = new LinkedHashMap<String, Playlist>();
		for (Song song : queryAllSongs()) {
			String key = name.apply(song) + "\n" + detail.apply(song);
			Playlist list = lists.get(key);
			if (list == null) {
				list = new Playlist();
				list.setId(lists.size());
				list.setName(name.apply(song));
				list.setDetail(detail.apply(song));
				lists.put(key, list);
			}
			list.getSongs().add(song);
		}
		return new ArrayList<Playlist>(lists.values());
	}
}
