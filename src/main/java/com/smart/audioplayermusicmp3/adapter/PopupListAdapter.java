/*
 * Lists songs in a popup, each row numbered from 1 with its title and artist. The row whose index
 * equals MyApplication.playingPosition is drawn in the accent color. Rows are bound through
 * PopupViewHolder, and the list is held as given and read on each bind.
 */
package com.smart.audioplayermusicmp3.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mplyer.audiomusic.technologiessmart.R;
import com.smart.audioplayermusicmp3.activity.MyApplication;
import com.smart.audioplayermusicmp3.entity.Song;

import java.util.ArrayList;

/**
 * Numbered song list for a popup. The playing entry is found by position alone, so this list must
 * be in the order that MyApplication.playingPosition refers to.
 */
public final class PopupListAdapter extends BaseAdapter {
	/**
	 * Every element must be a Song, because getSongAt casts it.
	 */
	private ArrayList songs;
	private LayoutInflater inflater;
	private int colorSelected;
	private int colorNormal;
	private int colorDim;
	private Context context;

	public PopupListAdapter(Context context, ArrayList songs) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.songs = songs;
		// Fixed opaque colors: the accent for the playing row, white for other titles and gray for
		// other artists.
		this.colorSelected = Color.argb(255, 47, 194, 147);
		this.colorNormal = Color.WHITE;
		this.colorDim = Color.argb(255, 126, 123, 131);
	}

	private Song getSongAt(int index) {
		return (Song) this.songs.get(index);
	}

	public final int getCount() {
		// No null check, so the list passed to the constructor must not be null.
		return this.songs.size();
	}

	public final Object getItem(int position) {
		return this.getSongAt(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		PopupViewHolder viewHolder;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.popup_list_item, null);
			viewHolder = new PopupViewHolder();
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.song_name);
			viewHolder.playerView = (TextView) convertView.findViewById(R.id.player_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (PopupViewHolder) convertView.getTag();
		}

		// Numbering is one-based: position 0 shows as "1. " followed by the title.
		viewHolder.nameView.setText((position + 1) + ". " + this.getSongAt(position).getTitle());
		viewHolder.playerView.setText(" - " + this.getSongAt(position).getArtist());
		// the playing entry is drawn in the accent color
		if (position == MyApplication.playingPosition) {
			viewHolder.nameView.setTextColor(this.colorSelected);
			viewHolder.playerView.setTextColor(this.colorSelected);
		} else {
			viewHolder.nameView.setTextColor(this.colorNormal);
			viewHolder.playerView.setTextColor(this.colorDim);
		}
		return convertView;
	}
}
