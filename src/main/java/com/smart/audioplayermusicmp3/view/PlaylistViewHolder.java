/*
 * Caches a playlist cell's icon, title and count views so recycled cells skip repeated
 * findViewById lookups.
 */
package com.smart.audioplayermusicmp3.view;

import android.widget.ImageView;
import android.widget.TextView;

final class PlaylistViewHolder {
	final PlaylistListAdapter adapter;
	ImageView icon;
	TextView description;
	TextView title;

	PlaylistViewHolder(PlaylistListAdapter adapter) {
		this.adapter = adapter;
	}
}
