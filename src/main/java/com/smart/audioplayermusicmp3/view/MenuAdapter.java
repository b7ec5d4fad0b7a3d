/*
 * Adapter that turns a list of MenuItem objects into rows, each showing the item's icon and text
 * resources. The list is raw-typed, so every element must be a MenuItem or getItem and getView
 * fail with a cast error.
 */
package com.smart.audioplayermusicmp3.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mplyer.audiomusic.technologiessmart.R;

import java.util.ArrayList;

final class MenuAdapter extends BaseAdapter {
	LayoutInflater inflater;
	ArrayList items;
	final ViewHost panel;

	public MenuAdapter(ViewHost panel, ArrayList items) {
		this.panel = panel;
		this.items = items;
		this.inflater = LayoutInflater.from(panel.context);
	}

	private MenuItem getMenuItem(int position) {
		return (MenuItem) items.get(position);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return getMenuItem(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is ignored, so no row is reused and
		// no holder is kept.
		convertView = inflater
				.inflate(R.layout.item_menu, null);
		ImageView itemImage = (ImageView) convertView
				.findViewById(R.id.item_image);
		TextView itemText = (TextView) convertView
				.findViewById(R.id.item_text);
		MenuItem menuItem = getMenuItem(position);
		itemImage.setImageResource(menuItem.iconRes);
		itemText.setText(menuItem.textRes);
		return convertView;
	}
}
