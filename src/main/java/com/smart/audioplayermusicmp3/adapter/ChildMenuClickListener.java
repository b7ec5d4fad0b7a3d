/*
 * Handles a tap on one button of the action row under an expanded song. It first records and
 * collapses that song's group, then switches on the tapped view's id. Each branch asks the owning
 * adapter's activity to add the song to a playlist, remove it, clear the playlist, set it as
 * ringtone, delete its file or show its details.
 */
package com.smart.audioplayermusicmp3.adapter;

import android.view.View;

import com.mplyer.audiomusic.technologiessmart.R;
import com.smart.audioplayermusicmp3.entity.Song;
import com.smart.audioplayermusicmp3.model.library.MusicScanner;

final class ChildMenuClickListener implements View.OnClickListener {
	private Song song;
	private int position;
	final MusicExpandableAdapter owner;

	public ChildMenuClickListener(final MusicExpandableAdapter parent, Song song, int position) {
		this.owner = parent;
		this.song = song;
		this.position = position;
	}

	public final void onClick(View v) {
		// Stored on the adapter so getLastClickedGroup can report which row acted last.
		owner.lastClickedGroup = position;
		owner.listView.collapseGroup(position);
		switch (v.getId()) {
		case R.id.menu_add:
			owner.activity.addToPlaylist(song);
			break;
		case R.id.menu_remove:
			// The adapter's currentFolder is passed, so the removal applies to the playlist being
			// shown.
			owner.activity.removeFromPlaylist(owner.currentFolder, song);
			owner.listView.collapseGroup(position);
			break;
		case R.id.menu_remove_all:
			owner.activity.clearPlaylist();
			break;
		case R.id.menu_ringtone:
			// The toast text depends on the boolean that setRingtone returns for this song id.
			boolean success = new MusicScanner().setRingtone(song.getId());
			owner.activity.showToast(success ? R.string.dlg_ringtone_success : R.string.dlg_ringtone_failed);
			break;
		case R.id.menu_delete_file:
			owner.activity.deleteSongFile(song);
			break;
		case R.id.menu_song_detail:
			owner.activity.showSongDetail(song);
		}

	}
}
