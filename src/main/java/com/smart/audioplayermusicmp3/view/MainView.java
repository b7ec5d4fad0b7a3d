/*
 * Scrolling home screen that inflates the main layout, wires its six category buttons to one
 * caller-supplied click listener, and shows a grid of custom playlists through a
 * PlaylistListAdapter. The count beside each button is read from MyApplication's static playlist
 * collections and shown as "( n )". refreshCounts rereads every count and reloads the grid, while
 * refreshRecentCount and notifyPlaylistChanged update only one part. The shared collections must
 * be filled before construction, because the constructor already calls refreshCounts.
 */
package com.smart.audioplayermusicmp3.view;

import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mplyer.audiomusic.technologiessmart.R;
import com.smart.audioplayermusicmp3.activity.MyApplication;

public final class MainView extends ScrollView {
	/**
	 * Package-visible so PlaylistListAdapter can attach this same listener to each playlist cell,
	 * which it tags with the playlist's customPlaylists index.
	 */
	OnClickListener clickListener;
	private View artistButton;
	private TextView artistCount;
	private View albumButton;
	private TextView albumCount;
	private View localButton;
	private TextView localCount;
	private View folderButton;
	private TextView folderCount;
	private View favouriteButton;
	private TextView favouriteCount;
	private GridView container;
	private PlaylistListAdapter playlistAdapter;
	private View recentPlayButton;
	private TextView recentPlayCount;

	public MainView(Context context, OnClickListener clickListener) {
		super(context);
		this.clickListener = clickListener;
		inflate(context, R.layout.main_view, this);
		this.artistButton = findViewById(R.id.main_artist);
		this.albumButton = findViewById(R.id.main_album);
		this.localButton = findViewById(R.id.main_local);
		this.folderButton = findViewById(R.id.main_folder);
		this.favouriteButton = findViewById(R.id.main_favourite);
		this.recentPlayButton = findViewById(R.id.main_recent_play);
		this.artistCount = ((TextView) findViewById(R.id.main_artist_count));
		this.albumCount = ((TextView) findViewById(R.id.main_album_count));
		this.localCount = ((TextView) findViewById(R.id.main_local_count));
		this.folderCount = ((TextView) findViewById(R.id.main_folder_count));
		this.favouriteCount = ((TextView) findViewById(R.id.main_favourite_count));
		this.recentPlayCount = ((TextView) findViewById(R.id.main_recent_play_count));
		this.container = ((GridView) findViewById(R.id.main_container));
		this.playlistAdapter = new PlaylistListAdapter(this);
		this.container.setAdapter(this.playlistAdapter);
		this.artistButton.setOnClickListener(this.clickListener);
		this.albumButton.setOnClickListener(this.clickListener);
		this.localButton.setOnClickListener(this.clickListener);
		this.folderButton.setOnClickListener(this.clickListener);
		this.favouriteButton.setOnClickListener(this.clickListener);
		this.recentPlayButton.setOnClickListener(this.clickListener);
		refreshCounts();
	}

	public final void refreshRecentCount() {
		// Reads the song count of defaultPlaylists entry 2, so that list needs at least three
		// entries; e.g. 5 songs shows "( 5 )".
		this.recentPlayCount.setText("( "
				+ MyApplication.defaultPlaylists.get(2).getSongs().size() + " )");
	}

	public final void notifyPlaylistChanged() {
		this.playlistAdapter.notifyDataSetChanged();
	}

	/**
	 * Artist, album and folder show how many playlists exist, while local, favourite and recent
	 * show how many songs one playlist holds.
	 */
	public final void refreshCounts() {
		this.artistCount.setText("( " + MyApplication.artistPlaylists.size() + " )");
		this.albumCount.setText("( " + MyApplication.albumPlaylists.size() + " )");
		// Local uses defaultPlaylists entry 0, and favourite below uses customPlaylists entry 0,
		// the entry the grid leaves out.
		this.localCount.setText("( "
				+ MyApplication.defaultPlaylists.get(0).getSongs().size() + " )");
		this.folderCount.setText("( " + MyApplication.folderPlaylists.size() + " )");
		this.favouriteCount
				.setText("( "
						+ MyApplication.customPlaylists.get(0).getSongs().size() + " )");
		refreshRecentCount();
		// Rebuilds the grid's copy of the custom playlists, so added or removed playlists show up
		// along with the new counts.
		this.playlistAdapter.notifyDataSetChanged();
	}
}
