/*
 * Orders songs by title, used to sort user playlists in PlaylistManager.
 */
package com.smart.audioplayermusicmp3.model.library;

import com.smart.audioplayermusicmp3.entity.Song;

import java.util.Comparator;

final class SongTitleComparator implements Comparator<Song> {
	SongTitleComparator(PlaylistManager manager) {
	}

	public final int compare(Song s1, Song s2) {
		// Uses case-sensitive String.compareTo, so "Zed" sorts before "apple".
		return s1.getTitle().compareTo(s2.getTitle());
	}
}
