package com.smart.audioplayermusicmp3.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.smart.audioplayermusicmp3.model.library.MusicScanner;
import com.smart.audioplayermusicmp3.model.library.PlaylistManager;

/**
 * The launcher: scans the media store into the database, builds the lists and opens the home
 * screen.
 */
public class WelcomeActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new MusicScanner().scanMusic();
		new PlaylistManager().initPlaylists();
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}
}
