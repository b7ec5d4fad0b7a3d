/*
 * Handles the delete option of a playlist's long-press dialog. It closes the dialog and has
 * MainActivity delete the playlist at the stored grid position. When that playlist is the one
 * playing, it zeroes the shared playback fields in MyApplication and broadcasts the playback and
 * queue reset actions.
 */
package com.smart.audioplayermusicmp3.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.smart.audioplayermusicmp3.activity.MainActivity;
import com.smart.audioplayermusicmp3.activity.MyApplication;
import com.smart.audioplayermusicmp3.util.BroadcastActions;

final class DeleteClickListener implements View.OnClickListener {
	final PlaylistListAdapter adapter;
	private final AlertDialog dialog;
	private final int position;

	DeleteClickListener(PlaylistListAdapter adapter, AlertDialog dialog, int position) {
		this.adapter = adapter;
		this.dialog = dialog;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		// The dialog is dismissed before deleting, and the main view's context must be a
		// MainActivity or the cast below fails.
		dialog.dismiss();
		((MainActivity) adapter.mainView.getContext()).deletePlaylist(adapter.getPlaylist(position));
		// Reset the playback state when the deleted playlist is the one playing.
		if (3 == MyApplication.playingListType && this.position + 1 == MyApplication.playingListIndex) {
			// The playing list's index is in customPlaylists terms, which is the grid position
			// plus one, so grid position 0 matches playingListIndex 1.
			MyApplication.playingListType = 0;
			MyApplication.playingListIndex = 0;
			MyApplication.playingPosition = 0;
			adapter.mainView.getContext().sendBroadcast(
					new Intent(BroadcastActions.PLAYBACK_RESET));
			adapter.mainView.getContext().sendBroadcast(
					new Intent(BroadcastActions.QUEUE_RESET));
		}
	}
}
