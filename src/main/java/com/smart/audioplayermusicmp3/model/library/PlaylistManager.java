/*
 * Builds the in-memory playlists held in static MyApplication lists and keeps them in step with
 * the song and playlist stores. initPlaylists rebuilds every list: three built-in lists (all
 * songs, recently added, recently played), the user's playlists sorted by title, and the artist,
 * album and folder groupings. The rename and create dialogs hand their confirm action to listeners
 * that write through the package-visible playlistDao. Deleting a song removes its file, its
 * database row and its entries in all lists.
 */
package com.smart.audioplayermusicmp3.model.library;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.widget.EditText;

import com.mplyer.audiomusic.technologiessmart.R;
import com.smart.audioplayermusicmp3.activity.MyApplication;
import com.smart.audioplayermusicmp3.entity.Playlist;
import com.smart.audioplayermusicmp3.entity.Song;
import com.smart.audioplayermusicmp3.model.dao.MusicDao;
import com.smart.audioplayermusicmp3.model.dao.PlaylistDao;
import com.smart.audioplayermusicmp3.util.MusicUtils;

import java.util.ArrayList;
import java.util.Collections;

public final class PlaylistManager {
	/**
	 * Package-visible so CreateClickListener and RenameClickListener can write through it.
	 */
	PlaylistDao playlistDao;
	private MusicScanner musicScanner;
	private MusicDao musicDao;

	public PlaylistManager() {
		playlistDao = new PlaylistDao();
		musicScanner = new MusicScanner();
		musicDao = new MusicDao(MyApplication.appContext);
	}

	/**
	 * Loops over a copy so empty playlists can be removed from lists during the loop. With
	 * onlyIfEmpty false, emptied playlists stay in the list.
	 */
	private static void removeSongFromLists(Song song, ArrayList<Playlist> lists, boolean onlyIfEmpty) {
		ArrayList<Playlist> listsCopy = new ArrayList<Playlist>(lists);
		for (Playlist playlist : listsCopy) {
			playlist.removeSong(song);
			if (onlyIfEmpty && playlist.getSongs().isEmpty()) {
				lists.remove(playlist);
			}
		}
	}

	public void initPlaylists() {
		long t0 = System.currentTimeMillis();
		MyApplication.defaultPlaylists.clear();

		// built-in lists use negative ids
		Playlist allPlaylist = new Playlist();
		allPlaylist.setId(-1);
		allPlaylist.setSongs(musicDao.queryAllSongs());
		allPlaylist.setName(MyApplication.appContext.getString(R.string.name_all_music));
		MyApplication.defaultPlaylists.add(allPlaylist);

		Playlist newPlaylist = new Playlist();
		newPlaylist.setId(-2);
		// musicScanner.getSongs returns the recently added songs, not all songs.
		newPlaylist.setSongs(musicScanner.getSongs());
		newPlaylist.setName(MyApplication.appContext.getString(R.string.name_recent_add));
		MyApplication.defaultPlaylists.add(newPlaylist);

		Playlist recentPlaylist = new Playlist();
		recentPlaylist.setId(-3);
		recentPlaylist.setSongs(musicDao.queryRecentPlayed());
		recentPlaylist.setName(MyApplication.appContext.getString(R.string.name_recent_play));
		MyApplication.defaultPlaylists.add(recentPlaylist);

		MyApplication.customPlaylists.clear();
		MyApplication.customPlaylists.addAll(playlistDao.queryPlaylists());

		// Only user playlists are sorted by title. Built-in and grouping lists keep the order the
		// DAO returned.
		for (Playlist list : MyApplication.customPlaylists) {
			Collections.sort(list.getSongs(), new SongTitleComparator(this));
		}
		MyApplication.artistPlaylists.clear();
		MyApplication.artistPlaylists.addAll(musicDao.queryArtists());
		MyApplication.albumPlaylists.clear();
		MyApplication.albumPlaylists.addAll(musicDao.queryAlbums());
		MyApplication.folderPlaylists.clear();
		MyApplication.folderPlaylists.addAll(musicDao.queryFolders());
		Log.i("PlayListBiz", System.currentTimeMillis() - t0 + "");
	}

	public void showRenameDialog(Context context, Playlist list, Runnable callBack) {
		EditText etRename = new EditText(context);
		etRename.setText(list.getName());
		// Places the cursor after the current name, so typing appends to it.
		etRename.setSelection(list.getName().length());
		new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_alert).setTitle(context.getString(R.string.list_rename)).setView(etRename)
				.setPositiveButton(context.getString(R.string.confirm), new RenameClickListener( this,etRename, context, list, callBack))
				.setNegativeButton(context.getString(R.string.cancel), null).create().show();
	}

	public void showCreateDialog(Context context, Runnable callBack) {
		final EditText input = new EditText(context);
		input.setHint(R.string.create_playlist_hint);
		new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_alert).setTitle(R.string.create_playlist).setView(input)
				.setPositiveButton(R.string.ok, new CreateClickListener(this,input, callBack, context)).setCancelable(true)
				.setNegativeButton(R.string.cancel, null).create().show();
	}

	public void deleteSong(Song song) {
		if (song != null) {
			MusicUtils.deleteFile(song.getPath());
			musicDao.deleteSong(song.getId());

			// Album, folder and artist groupings are dropped once empty, while built-in and user
			// playlists remain even with no songs.
			removeSongFromLists(song, MyApplication.albumPlaylists, true);
			removeSongFromLists(song, MyApplication.defaultPlaylists, false);
			removeSongFromLists(song, MyApplication.folderPlaylists, true);
			removeSongFromLists(song, MyApplication.customPlaylists, false);
			removeSongFromLists(song, MyApplication.artistPlaylists, true);
		}
	}

	/**
	 * Updates both the in-memory list and the store. It does not touch the song file or any other
	 * list.
	 */
	public final void removeSongFromPlaylist(Song song, Playlist playlist) {
		playlist.getSongs().remove(song);
		playlistDao.removeSong(song, playlist);
	}

	public void deletePlaylist(Playlist selectedPlaylist) {
		playlistDao.deletePlaylist(selectedPlaylist);
		MyApplication.customPlaylists.remove(selectedPlaylist);
	}
}
