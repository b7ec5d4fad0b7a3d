/*
 * Handles a tap on the grid's trailing create-playlist cell. It asks a new PlaylistManager to show
 * its create dialog, passing a RefreshTask that, when run, reloads the main view's playlist grid.
 */
package com.smart.audioplayermusicmp3.view;

import android.view.View;

import com.smart.audioplayermusicmp3.model.library.PlaylistManager;

final class CreatePlaylistClickListener implements View.OnClickListener {
	final PlaylistListAdapter adapter;

	CreatePlaylistClickListener(PlaylistListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		PlaylistManager manager = new PlaylistManager();
		RefreshTask refreshTask = new RefreshTask(this);
		manager.showCreateDialog(adapter.mainView.getContext(), refreshTask);
	}
}
