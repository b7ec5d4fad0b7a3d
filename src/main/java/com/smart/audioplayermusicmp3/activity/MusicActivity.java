/*
 * Shows the songs of one list, picked by a tab and index passed through open, and plays a tapped
 * song by setting MyApplication's playing list and broadcasting to the player. The row actions
 * call back into the public methods here; each writes the database and the shared in-memory list
 * together and then redraws through the adapter.
 */
package com.smart.audioplayermusicmp3.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.mplyer.audiomusic.technologiessmart.R;
import com.smart.audioplayermusicmp3.adapter.MusicExpandableAdapter;
import com.smart.audioplayermusicmp3.entity.Playlist;
import com.smart.audioplayermusicmp3.entity.Song;
import com.smart.audioplayermusicmp3.model.dao.MusicDao;
import com.smart.audioplayermusicmp3.model.dao.PlaylistDao;
import com.smart.audioplayermusicmp3.model.library.PlaylistManager;

/**
 * The songs of one folder, given by its tab (FolderAdapter's numbering) and index. A tap plays the
 * song; the menu button of a row opens its actions.
 */
public class MusicActivity extends Activity {
	private static final String EXTRA_TAB = "tab";
	private static final String EXTRA_INDEX = "index";
	private MusicExpandableAdapter adapter;
	private View emptyView;

	public static void open(Context context, int tab, int index) {
		context.startActivity(new Intent(context, MusicActivity.class).putExtra(EXTRA_TAB, tab).putExtra(EXTRA_INDEX, index));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_music);
		emptyView = findViewById(R.id.empty);
		ExpandableListView listView = findViewById(R.id.list);
		adapter = new MusicExpandableAdapter(this, listView);
		listView.setAdapter(adapter);
		// Returning true consumes the tap, so a row plays its song instead of expanding or
		// collapsing.
		listView.setOnGroupClickListener((parent, v, groupPosition, id) -> {
			play(groupPosition);
			return true;
		});
		// With no extras this opens tab 0, index 0, the all-songs list.
		adapter.selectTab(getIntent().getIntExtra(EXTRA_TAB, 0), getIntent().getIntExtra(EXTRA_INDEX, 0));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The playing song or the lists may have changed on another screen, so the rows are
		// redrawn.
		adapter.notifyDataSetChanged();
	}

	/**
	 * Makes this folder the playing list, plays the song at the position and opens the
	 * now-playing screen.
	 */
	private void play(int position) {
		// The playing list is identified by tab and index, not by object, so PlayerService reads
		// the song back through MyApplication.
		MyApplication.play(adapter.getTabType(), adapter.getSelectedIndex(), position);
		adapter.notifyDataSetChanged();
		startActivity(new Intent(this, PlayingActivity.class));
	}

	public void addToPlaylist(final Song song) {
		// The names keep customPlaylists' order, so the dialog's which is also the playlist's
		// index.
		String[] names = new String[MyApplication.customPlaylists.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = MyApplication.customPlaylists.get(i).getName();
		}
		new AlertDialog.Builder(this).setTitle(R.string.add_to_playlist).setItems(names, (dialog, which) -> {
			Playlist playlist = MyApplication.customPlaylists.get(which);
			// Song equality is by id, so a song already in the playlist is not added twice.
			if (!playlist.getSongs().contains(song)) {
				// The row is written to the database first, then the in-memory list is updated to
				// match without a reload.
				new PlaylistDao().addSong(song, playlist);
				playlist.getSongs().add(song);
				adapter.notifyDataSetChanged();
			}
		}).show();
	}

	public void removeFromPlaylist(Playlist playlist, Song song) {
		new PlaylistManager().removeSongFromPlaylist(song, playlist);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Empties the list shown: the play history for the recently played list, else the playlist.
	 */
	public void clearPlaylist() {
		Playlist playlist = adapter.getFolder();
		// Tab 0 lists come from the play history table, not from playlist rows.
		if (adapter.getTabType() == 0) {
			new MusicDao(this).clearRecentPlayed();
		} else {
			new PlaylistDao().clearPlaylist(playlist);
		}
		// Emptying the shared list object lets the screen and the playing state match the database
		// at once.
		playlist.getSongs().clear();
		adapter.notifyDataSetChanged();
	}

	public void showToast(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
	}

	public void deleteSongFile(Song song) {
		new PlaylistManager().deleteSong(song);
		adapter.notifyDataSetChanged();
	}

	public void showSongDetail(Song song) {
		// Duration is in milliseconds; 215000 gives 215 seconds, shown as 3 minutes and 35
		// seconds.
		int seconds = song.getDuration() / 1000;
		String detail = getString(R.string.song_detail, song.getTitle(), song.getArtist(), song.getAlbum(), seconds / 60,
				seconds % 60, Formatter.formatFileSize(this, song.getSize()), song.getPath());
		new AlertDialog.Builder(this).setTitle(song.getTitle()).setMessage(detail).setPositiveButton(R.string.ok, null).show();
	}

	public void showEmptyView(boolean empty) {
		emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
	}
}
