/*
 * Caches a folder row's child views in the row's tag, so FolderAdapter skips repeated findViewById
 * lookups.
 */
package com.smart.audioplayermusicmp3.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class FolderViewHolder {
	TextView nameView;
	TextView detailView;
	ImageView albumView;
	View menuView;
}
