/*
 * Handles the create-playlist dialog's confirm button. A trimmed, non-empty name is stored through
 * the manager's PlaylistDao, added to the shared custom list, and then the callback runs. A blank
 * name only shows an error toast.
 */
package com.smart.audioplayermusicmp3.model.library;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.mplyer.audiomusic.technologiessmart.R;
import com.smart.audioplayermusicmp3.activity.MyApplication;
import com.smart.audioplayermusicmp3.entity.Playlist;

final class CreateClickListener implements DialogInterface.OnClickListener {
	private final PlaylistManager manager;
	private final EditText input;
	private final Runnable onDone;
	private final Context context;

	CreateClickListener(PlaylistManager manager, EditText input, Runnable onDone, Context context) {
		this.manager = manager;
		this.input = input;
		this.onDone = onDone;
		this.context = context;
	}

	public final void onClick(DialogInterface dialog, int which) {
		String newPlistName = this.input.getText().toString().trim();
		// Whitespace-only input trims to empty and is rejected. Names are not checked against
		// existing playlists, and the new playlist is appended unsorted.
		if (!TextUtils.isEmpty(newPlistName)) {
			Playlist newPlist = this.manager.playlistDao.createPlaylist(newPlistName);
			MyApplication.customPlaylists.add(newPlist);
			this.onDone.run();
		} else {
			Toast.makeText(this.context, this.context.getString(R.string.equize_edit_input_error), Toast.LENGTH_SHORT).show();
		}
	}
}
