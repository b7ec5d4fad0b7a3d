/*
 * Handles the rename dialog's confirm button. It closes the dialog and rejects a blank trimmed
 * name with a toast. Otherwise it renames the playlist object in place and saves it through the
 * manager's PlaylistDao.
 */
package com.smart.audioplayermusicmp3.model.library;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.mplyer.audiomusic.technologiessmart.R;
import com.smart.audioplayermusicmp3.entity.Playlist;

final class RenameClickListener implements DialogInterface.OnClickListener {
	private final PlaylistManager manager;
	private final EditText input;
	private final Context context;
	private final Playlist playlist;
	private final Runnable onDone;

	RenameClickListener(PlaylistManager manager, EditText input, Context context, Playlist playlist, Runnable onDone) {
		this.manager = manager;
		this.input = input;
		this.context = context;
		this.playlist = playlist;
		this.onDone = onDone;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		String newPlistName = this.input.getText().toString().trim();
		if (TextUtils.isEmpty(newPlistName)) {
			Toast.makeText(this.context, this.context.getString(R.string.equize_edit_input_error), Toast.LENGTH_SHORT).show();
		} else {
			// An unchanged name skips both the store write and the callback. Because the same
			// Playlist instance is changed, every list holding it shows the new name.
			if (!newPlistName.equals(this.playlist.getName())) {
				this.playlist.setName(newPlistName);
				this.manager.playlistDao.updatePlaylist(this.playlist);
				if (this.onDone != null) {
					this.onDone.run();
				}
			}
		}
	}

}
