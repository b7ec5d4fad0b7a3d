/*
 * Deletes the playlist at a fixed row position from the folder popup: it closes the popup first,
 * then passes the position to the hosting MusicListActivity.
 */
package com.smart.audioplayermusicmp3.adapter;

import android.view.View;
import android.widget.PopupWindow;

import com.smart.audioplayermusicmp3.activity.MusicListActivity;

final class DeleteClickListener implements View.OnClickListener {
	final FolderAdapter owner;
	private final PopupWindow popup;
	private final int pos;

	DeleteClickListener(final FolderAdapter parent, PopupWindow popup, int pos) {
		this.owner = parent;
		this.popup = popup;
		this.pos = pos;
	}

	public final void onClick(View v) {
		popup.dismiss();
		// The adapter's context must be a MusicListActivity, or this cast throws
		// ClassCastException.
		final MusicListActivity act = (MusicListActivity) owner.context;
		act.deletePlaylist(pos);
	}
}
