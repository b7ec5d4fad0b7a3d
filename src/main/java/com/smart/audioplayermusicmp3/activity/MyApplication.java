package com.smart.audioplayermusicmp3.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.smart.audioplayermusicmp3.entity.Playlist;
import com.smart.audioplayermusicmp3.entity.Song;
import com.smart.audioplayermusicmp3.image.AlbumArt;
import com.smart.audioplayermusicmp3.service.PlayerService;
import com.smart.audioplayermusicmp3.util.ActionIntents;
import com.smart.audioplayermusicmp3.util.BroadcastActions;

import java.util.ArrayList;

/**
 * Holds the lists that PlaylistManager builds and the playing state, shared by every screen, the
 * player and the widgets.
 */
public class MyApplication extends Application {
	public static Context appContext;
	/** The tab that the folder lists show, in FolderAdapter's numbering. */
	public static int currentSortMode;
	/** 0 all songs, 1 recently added, 2 recently played. */
	public static final ArrayList<Playlist> defaultPlaylists = new ArrayList<Playlist>();
	/** The user's playlists; index 0 is favourites. */
	public static final ArrayList<Playlist> customPlaylists = new ArrayList<Playlist>();
	public static final ArrayList<Playlist> artistPlaylists = new ArrayList<Playlist>();
	public static final ArrayList<Playlist> albumPlaylists = new ArrayList<Playlist>();
	public static final ArrayList<Playlist> folderPlaylists = new ArrayList<Playlist>();
	/** The playing list: its tab in FolderAdapter's numbering and its index there. */
	public static int playingListType;
	public static int playingListIndex;
	/** The playing song's position in the playing list. */
	public static int playingPosition;
	/** 2 while playing, 1 paused, 0 stopped. */
	public static int playerState;

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = this;
		AlbumArt.initImageLoader(this);
		try {
			startService(new Intent(this, PlayerService.class));
		} catch (IllegalStateException e) {
			// A process started in the background, e.g. for a widget update, may not start services.
			Log.w("MyApplication", "player not started", e);
		}
	}

	/**
	 * Makes the list at this tab and index the playing one and has the player play the song at the
	 * position.
	 */
	public static void play(int type, int index, int position) {
		playingListType = type;
		playingListIndex = index;
		playingPosition = position;
		appContext.sendBroadcast(ActionIntents.create(BroadcastActions.ACTION_PLAY));
	}

	public static SharedPreferences getPreferences() {
		return appContext.getSharedPreferences("settings", Context.MODE_PRIVATE);
	}

	public static ArrayList<Playlist> getLists(int type) {
		switch (type) {
		case 1:
			return albumPlaylists;
		case 2:
			return folderPlaylists;
		case 3:
			return customPlaylists;
		case 4:
			return artistPlaylists;
		default:
			return defaultPlaylists;
		}
	}

	/**
	 * The playing list, or an empty list when the playing state points at none.
	 */
	public static Playlist getPlayingFolder() {
		ArrayList<Playlist> lists = getLists(playingListType);
		return playingListIndex >= 0 && playingListIndex < lists.size() ? lists.get(playingListIndex) : new Playlist();
	}

	/**
	 * The playing song, or null when the playing list has none at playingPosition.
	 */
	public static Song getPlayingSong() {
		ArrayList<Song> songs = getPlayingFolder().getSongs();
		return playingPosition >= 0 && playingPosition < songs.size() ? songs.get(playingPosition) : null;
	}

	/**
	 * The playing song, or an empty one when there is none.
	 */
	public static Song getCurrentSong() {
		Song song = getPlayingSong();
		return song != null ? song : new Song();
	}
}
