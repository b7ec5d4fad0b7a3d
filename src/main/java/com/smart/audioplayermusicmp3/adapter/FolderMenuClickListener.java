/*
 * Routes a tap on a folder row's menu button. In mode 3 it opens the adapter's rename and delete
 * popup; in any other mode it passes the row position to the hosting MusicListActivity.
 */
package com.smart.audioplayermusicmp3.adapter;

import android.view.View;

import com.smart.audioplayermusicmp3.activity.MusicListActivity;

final class FolderMenuClickListener implements View.OnClickListener {
	final FolderAdapter owner;
	private final int position;

	FolderMenuClickListener(final FolderAdapter parent, int position) {
		this.owner = parent;
		this.position = position;
	}

	public final void onClick(View v) {
		// playlists get the rename/delete popup
		if (owner.sortMode == 3) {
			owner.showPopupMenu(v, position);
		} else {
			MusicListActivity activity = (MusicListActivity) owner.context;
			activity.onFolderMenuClick(position);
		}
	}
}
