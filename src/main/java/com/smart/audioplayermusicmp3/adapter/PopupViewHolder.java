/*
 * Caches a popup row's title and artist views in the row's tag for PopupListAdapter.
 */
package com.smart.audioplayermusicmp3.adapter;

import android.widget.TextView;

final class PopupViewHolder {
	TextView nameView;
	TextView playerView;
}
