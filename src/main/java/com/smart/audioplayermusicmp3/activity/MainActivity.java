/*
 * Runs the home screen, whose view is built with this activity as its click listener; onClick
 * sends folder buttons to MusicListActivity at a tab and sends favourites, recently played and
 * playlist cells to MusicActivity at a tab and index in FolderAdapter's numbering. Playlist
 * deletes and renames go through PlaylistManager, and the counts are redrawn on each resume and
 * after a delete, since other screens change the same shared lists.
 */
package com.smart.audioplayermusicmp3.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mplyer.audiomusic.technologiessmart.R;
import com.smart.audioplayermusicmp3.entity.Playlist;
import com.smart.audioplayermusicmp3.model.library.PlaylistManager;
import com.smart.audioplayermusicmp3.view.MainView;

/**
 * The home screen. Its buttons open the folder lists at their tab, and favourites, recently played
 * and each playlist cell open their songs.
 */
public class MainActivity extends Activity implements View.OnClickListener {
	private MainView mainView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mainView = new MainView(this, this);
		setContentView(mainView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Other screens may have added or removed songs while this one was hidden, so the counts
		// are read again.
		mainView.refreshCounts();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.main_artist) {
			openList(4);
		} else if (id == R.id.main_album) {
			openList(1);
		} else if (id == R.id.main_folder) {
			openList(2);
		} else if (id == R.id.main_local) {
			openList(0);
		} else if (id == R.id.main_favourite) {
			// Tab 3 is customPlaylists, whose index 0 is favourites.
			MusicActivity.open(this, 3, 0);
		} else if (id == R.id.main_recent_play) {
			// Tab 0 is defaultPlaylists, whose index 2 is recently played.
			MusicActivity.open(this, 0, 2);
		} else {
			// a playlist cell: its tag is the index into customPlaylists
			MusicActivity.open(this, 3, (Integer) v.getTag());
		}
	}

	private void openList(int tab) {
		startActivity(new Intent(this, MusicListActivity.class).putExtra(MusicListActivity.EXTRA_TAB, tab));
	}

	public void deletePlaylist(Playlist playlist) {
		new PlaylistManager().deletePlaylist(playlist);
		mainView.refreshCounts();
	}

	public void renamePlaylist(Playlist playlist) {
		new PlaylistManager().showRenameDialog(this, playlist, mainView::notifyPlaylistChanged);
	}
}
