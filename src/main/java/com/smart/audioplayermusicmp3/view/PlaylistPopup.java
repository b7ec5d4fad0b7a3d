/*
 * Wraps a ListView inflated from popup_palylist and filled by a PopupListAdapter over the given
 * songs, scrolled to MyApplication.playingPosition. Callers place the view from getListView and
 * call refresh after the songs change.
 */
package com.smart.audioplayermusicmp3.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ListView;

import com.mplyer.audiomusic.technologiessmart.R;
import com.smart.audioplayermusicmp3.activity.MyApplication;
import com.smart.audioplayermusicmp3.adapter.PopupListAdapter;

import java.util.ArrayList;

public final class PlaylistPopup {
	private PopupListAdapter adapter;
	private ListView listView;

	public PlaylistPopup(Context context, ArrayList songs) {
		this.listView = (ListView) LayoutInflater.from(context).inflate(
				R.layout.popup_palylist, null);
		this.adapter = new PopupListAdapter(context, songs);
		this.listView.setAdapter(this.adapter);
		int queuePosition = MyApplication.playingPosition;
		// Any exception from setSelection is printed and ignored, leaving the list unscrolled.
		try {
			this.listView.setSelection(queuePosition);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final ListView getListView() {
		return this.listView;
	}

	public final void refresh() {
		this.adapter.notifyDataSetChanged();
	}
}
