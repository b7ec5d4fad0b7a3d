/*
 * Shows the folder lists with a row of tab buttons above them; choosing a tab stores it in
 * MyApplication.currentSortMode and sets the adapter's sort mode, and a tapped row opens
 * MusicActivity with that tab and the row's position. Playlist deletes, renames and play-all go
 * through PlaylistManager or MyApplication and then update the adapter.
 */
package com.smart.audioplayermusicmp3.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;

import com.mplyer.audiomusic.technologiessmart.R;
import com.smart.audioplayermusicmp3.adapter.FolderAdapter;
import com.smart.audioplayermusicmp3.entity.Playlist;
import com.smart.audioplayermusicmp3.model.library.PlaylistManager;

/**
 * The folder lists, one tab each in FolderAdapter's numbering: 0 local lists, 1 albums, 2
 * folders, 3 playlists, 4 artists.
 */
public class MusicListActivity extends Activity {
	public static final String EXTRA_TAB = "tab";
	private FolderAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_music_list);
		adapter = new FolderAdapter(this);
		ListView list = findViewById(R.id.list);
		list.setAdapter(adapter);
		// The adapter's sort mode is the tab, and the row position is the index into that tab's
		// lists.
		list.setOnItemClickListener((parent, view, position, id) -> MusicActivity.open(this, adapter.getSortMode(), position));
		ViewGroup tabs = findViewById(R.id.tabs);
		// The tab buttons' child order gives the tab numbers, so child i selects tab i.
		for (int i = 0; i < tabs.getChildCount(); i++) {
			final int tab = i;
			tabs.getChildAt(i).setOnClickListener(v -> selectTab(tab));
		}
		// With no extra, the tab last shown is reopened.
		selectTab(getIntent().getIntExtra(EXTRA_TAB, MyApplication.currentSortMode));
	}

	@Override
	protected void onResume() {
		super.onResume();
		adapter.notifyDataSetChanged();
	}

	public void selectTab(int tab) {
		// Stored so that opening this screen later without a tab returns here.
		MyApplication.currentSortMode = tab;
		adapter.setSortMode(tab);
		ViewGroup tabs = findViewById(R.id.tabs);
		for (int i = 0; i < tabs.getChildCount(); i++) {
			tabs.getChildAt(i).setSelected(i == tab);
		}
	}

	public void deletePlaylist(int position) {
		Playlist playlist = adapter.getFolder(position);
		new PlaylistManager().deletePlaylist(playlist);
		// The adapter drops the folder itself, since the delete only touched the database and the
		// shared lists.
		adapter.removeFolder(playlist);
	}

	public void renamePlaylist(int position) {
		new PlaylistManager().showRenameDialog(this, adapter.getFolder(position), adapter::notifyDataSetChanged);
	}

	/**
	 * Makes the folder at this position of the shown tab the playing list and plays its first
	 * song.
	 */
	public void onFolderMenuClick(int position) {
		// Position 0 starts the folder at its first song.
		MyApplication.play(adapter.getSortMode(), position, 0);
		adapter.notifyDataSetChanged();
	}
}
