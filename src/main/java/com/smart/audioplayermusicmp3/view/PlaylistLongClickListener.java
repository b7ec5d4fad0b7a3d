/*
 * Long-press handler for a playlist cell. It builds a dark-themed dialog from the spinner_list_tip
 * layout offering rename and delete. Each option is wired to a listener that gets the same dialog
 * and grid position, so it can dismiss the dialog and find the playlist. Grid position 0 hides the
 * delete option and its divider, so that playlist can only be renamed.
 */
package com.smart.audioplayermusicmp3.view;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mplyer.audiomusic.technologiessmart.R;

final class PlaylistLongClickListener implements View.OnLongClickListener {
	final PlaylistListAdapter adapter;
	private final int position;

	PlaylistLongClickListener(PlaylistListAdapter listAdapter, int position) {
		this.adapter = listAdapter;
		this.position = position;
	}

	@Override
	public final boolean onLongClick(View v) {
		LinearLayout root = (LinearLayout) MainView.inflate(adapter.mainView.getContext(),
				R.layout.spinner_list_tip, null);
		// The option labels are set to white to match the dark theme.
		AlertDialog.Builder builder = new AlertDialog.Builder(adapter.mainView.getContext(),
				AlertDialog.THEME_HOLO_DARK);
		builder.setTitle(R.string.opration).setView(root).setCancelable(true);
		// The dialog is created before the option listeners so both can be handed the instance
		// they must dismiss.
		AlertDialog dialog = builder.create();
		TextView rename_tv = (TextView) root.findViewById(R.id.spinner_rename);
		rename_tv.setTextColor(Color.WHITE);
		rename_tv.setOnClickListener(new RenameClickListener(adapter, dialog, position));
		TextView delete_tv = (TextView) root.findViewById(R.id.spinner_delete);
		delete_tv.setTextColor(Color.WHITE);
		delete_tv.setOnClickListener(new DeleteClickListener(adapter, dialog, position));
		root.findViewById(R.id.spinner_divider0).setVisibility(
				position != 0 ? View.VISIBLE : View.GONE);
		delete_tv.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
		dialog.show();
		// Returning true consumes the long press, so the cell's normal click does not also fire.
		return true;
	}
}
