/*
 * Handles the rename option of the playlist long-press dialog. It closes the dialog and passes the
 * playlist at the stored grid position to MainActivity.renamePlaylist, so the main view's context
 * must be a MainActivity.
 */
package com.smart.audioplayermusicmp3.view;

import android.app.AlertDialog;
import android.view.View;

import com.smart.audioplayermusicmp3.activity.MainActivity;

final class RenameClickListener implements View.OnClickListener {
	final PlaylistListAdapter adapter;
	private final AlertDialog dialog;
	private final int position;

	RenameClickListener(PlaylistListAdapter adapter, AlertDialog dialog, int position) {
		this.adapter = adapter;
		this.dialog = dialog;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
		((MainActivity) adapter.mainView.getContext()).renamePlaylist(adapter
				.getPlaylist(position));
	}
}
