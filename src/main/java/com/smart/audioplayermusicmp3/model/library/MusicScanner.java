/*
 * Synchronises the app's song database with the device media store and sets the device ringtone.
 * scanMusic first deletes stored songs whose files are gone. It then inserts media-store entries
 * that have a positive duration, an existing file and a path not yet stored, and returns the count
 * of stored plus newly inserted songs. getSongs reads the recently added songs from the same
 * MusicDao.
 */
package com.smart.audioplayermusicmp3.model.library;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.smart.audioplayermusicmp3.activity.MyApplication;
import com.smart.audioplayermusicmp3.entity.Song;
import com.smart.audioplayermusicmp3.model.dao.MusicDao;
import com.smart.audioplayermusicmp3.util.CursorUtils;
import com.smart.audioplayermusicmp3.util.MusicUtils;

import java.util.ArrayList;

public final class MusicScanner {
	private Context context;
	private MusicDao musicDao;
	private int scannedCount = 0, skippedCount = 0;

	public MusicScanner() {
		this.context = MyApplication.appContext;
		musicDao = new MusicDao(this.context);
	}

	/**
	 * 扫描本地所有音频文件
	 */
	public int scanMusic() {
		int musicCount = 0;

		Cursor c = null;
		ArrayList<Song> songList = null;
		try {
			songList = musicDao.queryAllSongs();
			// drop stored songs whose files no longer exist
			for (Song song : new ArrayList<Song>(songList)) {
				if (!MusicUtils.fileExists(song.getPath())) {
					musicDao.deleteSong(song.getId());
					songList.remove(song);
				}
			}
			// Keeps the surviving stored count, then reuses songList to collect new songs. For
			// example, 10 stored songs with 2 missing files give 8 here, and 5 new media-store
			// rows later make 13.
			musicCount = songList.size();
			songList.clear();

			String[] columns = { "_id", "title", "_data", "_size", "duration", "album", "album_id", "artist" };
			c = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns, "duration > 0", null, null);

			// A null or empty cursor skips the insert, so the pruned stored count is returned
			// alone.
			if (c != null && (c.getCount() > 0)) {
				while (c.moveToNext()) {
					String data = c.getString(c.getColumnIndex(columns[2]));

					if (MusicUtils.fileExists(data) && (!musicDao.containsPath(data))) {
						Song song = new Song();
						song.setId(c.getInt(c.getColumnIndex(columns[0])));
						song.setTitle(c.getString(c.getColumnIndex(columns[1])));
						song.setPath(data);
						song.setSize(c.getLong(c.getColumnIndex(columns[3])));
						song.setDuration(c.getInt(c.getColumnIndex(columns[4])));
						song.setAlbum(c.getString(c.getColumnIndex(columns[5])));
						song.setAlbumId(c.getInt(c.getColumnIndex(columns[6])));
						song.setArtist(c.getString(c.getColumnIndex(columns[7])));
						songList.add(song);
					}
				}

				musicDao.insertSongs(songList);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			// Songs collected before the failure were not inserted, so they are not counted.
			songList = new ArrayList<Song>();
		} finally {
			CursorUtils.close(c, null);
		}

		musicCount += songList.size();
		songList.clear();
		Log.e("musicCount", "musicCount: " + musicCount);
		return musicCount;
	}

	/**
	 * Flags the row as a ringtone, then sets its URI as the default ringtone. Any exception from
	 * either step makes the method return false.
	 */
	public boolean setRingtone(int songId) {
		boolean result = true;
		try {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
			context.getContentResolver().update(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values, MediaStore.MediaColumns._ID + "=?", new String[] { String.valueOf(songId) });
			Uri uri = Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, songId + "");
			RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, uri);
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	public ArrayList<Song> getSongs() {
		return musicDao.queryRecentAdded();
	}
}
