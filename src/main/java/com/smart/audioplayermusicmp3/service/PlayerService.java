/*
 * Plays the song that MyApplication's playing list and position point at, driven by the broadcasts
 * its receiver takes; every path ends in changeState, which stores the new state in
 * MyApplication.playerState and broadcasts ACTION_WIDGET_UPDATE. Playing a song also records it in
 * the database history and moves it to the front of the in-memory recently played list. The
 * equalizer is attached to the player's audio session in onCreate and released in onDestroy, so
 * the public field is null outside that span.
 */
package com.smart.audioplayermusicmp3.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.smart.audioplayermusicmp3.activity.MyApplication;
import com.smart.audioplayermusicmp3.entity.Playlist;
import com.smart.audioplayermusicmp3.entity.Song;
import com.smart.audioplayermusicmp3.model.dao.MusicDao;
import com.smart.audioplayermusicmp3.util.ActionIntents;
import com.smart.audioplayermusicmp3.util.BroadcastActions;

/**
 * The player: plays MyApplication's playing song and answers the control broadcasts of the
 * screens and the widgets. After each change it broadcasts ACTION_WIDGET_UPDATE.
 */
public class PlayerService extends Service {
	/**
	 * The values kept in MyApplication.playerState.
	 */
	public static final int STOPPED = 0, PAUSED = 1, PLAYING = 2;
	/** The equalizer on the player's audio session, while the service runs. */
	public static Equalizer equalizer;
	private final MediaPlayer player = new MediaPlayer();
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * The sleep timer's task; it pauses rather than stops, so playback can resume.
	 */
	private final Runnable sleep = this::pause;
	private MusicDao musicDao;

	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (BroadcastActions.ACTION_PLAY.equals(action)) {
				play();
			} else if (BroadcastActions.ACTION_PLAY_PAUSE.equals(action)) {
				// Playing pauses, paused resumes from the same point, and stopped starts the
				// current song from its beginning.
				if (MyApplication.playerState == PLAYING) {
					pause();
				} else if (MyApplication.playerState == PAUSED) {
					player.start();
					changeState(PLAYING);
				} else {
					play();
				}
			} else if (BroadcastActions.ACTION_NEXT.equals(action)) {
				move(1);
			} else if (BroadcastActions.ACTION_PREVIOUS.equals(action)) {
				move(-1);
			} else if (BroadcastActions.SLEEP_TIMER.equals(action)) {
				handler.removeCallbacks(sleep);
				// The extra is in minutes: 30 gives 1,800,000 ms; a missing extra gives 0, which
				// pauses almost at once. Any earlier timer is cancelled first, so only the last
				// one set runs.
				handler.postDelayed(sleep, intent.getIntExtra("sleep_time", 0) * 60000L);
			} else {
				// PLAYBACK_RESET and QUEUE_RESET
				player.reset();
				changeState(STOPPED);
			}
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		musicDao = new MusicDao(this);
		// Priority 0 on the player's own session, so the levels apply only to this player.
		equalizer = new Equalizer(0, player.getAudioSessionId());
		equalizer.setEnabled(true);
		// A finished song moves on to the next, wrapping to the first after the last.
		player.setOnCompletionListener(mp -> move(1));
		IntentFilter filter = new IntentFilter();
		for (String action : new String[] { BroadcastActions.ACTION_PLAY, BroadcastActions.ACTION_PLAY_PAUSE,
				BroadcastActions.ACTION_NEXT, BroadcastActions.ACTION_PREVIOUS, BroadcastActions.SLEEP_TIMER,
				BroadcastActions.PLAYBACK_RESET, BroadcastActions.QUEUE_RESET }) {
			filter.addAction(action);
		}
		registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(receiver);
		// A pending sleep timer would otherwise run after the player is released.
		handler.removeCallbacks(sleep);
		equalizer.release();
		equalizer = null;
		player.release();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Plays the playing song from its start and records it as recently played.
	 */
	private void play() {
		Song song = MyApplication.getPlayingSong();
		// Reset returns the player to idle, the only state where setDataSource is allowed.
		player.reset();
		if (song == null) {
			changeState(STOPPED);
			return;
		}
		try {
			player.setDataSource(song.getPath());
			player.prepare();
			player.start();
		} catch (Exception e) {
			Log.e("PlayerService", "cannot play " + song.getPath(), e);
			changeState(STOPPED);
			return;
		}
		musicDao.addRecentPlayed(song);
		// Index 2 of defaultPlaylists is recently played; removing by id first keeps the song
		// listed once.
		Playlist recent = MyApplication.defaultPlaylists.get(2);
		recent.removeSong(song);
		recent.getSongs().add(0, song);
		// When the recent list is itself playing, the song just moved to the front, so position 0
		// keeps pointing at it.
		if (MyApplication.getPlayingFolder() == recent) {
			MyApplication.playingPosition = 0;
		}
		changeState(PLAYING);
	}

	private void pause() {
		if (MyApplication.playerState == PLAYING) {
			player.pause();
			changeState(PAUSED);
		}
	}

	/**
	 * Plays the song that many places further in the playing list, wrapping at either end.
	 */
	private void move(int step) {
		int count = MyApplication.getPlayingFolder().getSongs().size();
		// An empty or missing playing list leaves position and state unchanged.
		if (count > 0) {
			// Java's % keeps the sign, so count is added back: position 0, step -1, count 5 gives
			// (-1 + 5) % 5 = 4, the last song.
			MyApplication.playingPosition = ((MyApplication.playingPosition + step) % count + count) % count;
			play();
		}
	}

	private void changeState(int state) {
		MyApplication.playerState = state;
		// Screens and widgets redraw from MyApplication's state when this arrives.
		sendBroadcast(ActionIntents.create(BroadcastActions.ACTION_WIDGET_UPDATE));
	}
}
