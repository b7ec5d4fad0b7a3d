/*
 * Caches a song row's child views in its tag, so MusicExpandableAdapter skips repeated lookups.
 */
package com.smart.audioplayermusicmp3.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class GroupViewHolder {
	TextView nameView;
	TextView detailView;
	ImageView albumView;
	View menuView;
}
