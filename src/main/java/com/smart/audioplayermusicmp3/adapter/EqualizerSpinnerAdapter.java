/*
 * Feeds a spinner with equalizer presets, showing each preset's name in one inflated TextView. The
 * list can be swapped later through setItems, which refreshes the spinner.
 */
package com.smart.audioplayermusicmp3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mplyer.audiomusic.technologiessmart.R;
import com.smart.audioplayermusicmp3.entity.EqualizerPreset;

import java.util.ArrayList;

public final class EqualizerSpinnerAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Untyped list; every element must be an EqualizerPreset, because getEntry casts it.
	 */
	private ArrayList items;

	public EqualizerSpinnerAdapter(Context context, ArrayList equalizerPresetList) {
		this.inflater = LayoutInflater.from(context);
		this.items = equalizerPresetList;
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int i) {
		return getEntry(i);
	}

	public final long getItemId(int i) {
		return i;
	}

	public final View getView(int i, View convertView, ViewGroup parent) {
		View view = convertView;
		// A recycled view is reused when given, and the layout's root must itself be a TextView
		// for the cast below.
		if (view == null)
			view = inflater.inflate(R.layout.equize_spinner_textview, null);
		((TextView) view).setText(getEntry(i).name);
		return view;
	}

	public final EqualizerPreset getEntry(int i) {
		return (EqualizerPreset) items.get(i);
	}

	public final void setItems(ArrayList equalizerPresetList) {
		// A null list is ignored, so the spinner keeps showing the previous presets.
		if (equalizerPresetList != null) {
			this.items = equalizerPresetList;
			notifyDataSetChanged();
		}
	}
}
