/*
 * Lists playlists for one of five grouping modes, each backed by a shared list on MyApplication.
 * setSortMode picks which list is shown. getView draws each entry with its song count, an icon for
 * the mode and a highlight when it matches the playing folder, and wires its menu button to
 * FolderMenuClickListener. In mode 3 that listener opens showPopupMenu, whose rename and delete
 * entries call back into the hosting MusicListActivity through the context field.
 */
package com.smart.audioplayermusicmp3.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mplyer.audiomusic.technologiessmart.R;
import com.smart.audioplayermusicmp3.activity.MyApplication;
import com.smart.audioplayermusicmp3.entity.Playlist;
import com.smart.audioplayermusicmp3.util.ScreenUtils;

import java.util.ArrayList;

public final class FolderAdapter extends BaseAdapter {
	/**
	 * The constructor replaces this empty list with null, and getCount treats null as zero rows.
	 */
	private ArrayList folders = new ArrayList();
	private LayoutInflater inflater;
	/**
	 * Package-visible so the click listeners can cast it to MusicListActivity.
	 */
	Context context;
	private int paddingPx;
	/**
	 * Copied once at construction; the rows themselves are not loaded until setSortMode is called.
	 */
	int sortMode = MyApplication.currentSortMode;

	public FolderAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.paddingPx = ScreenUtils.dpToPx(context, 8.0F);
		// Starts with no list, so the view shows no rows until setSortMode supplies one.
		this.setFolders(null);
	}

	private void setFolders(ArrayList arrayList) {
		// The list is held by reference, so removeFolder changes the same list object that
		// MyApplication supplied.
		this.folders = arrayList;
		notifyDataSetChanged();
	}

	public final int getSortMode() {
		return this.sortMode;
	}

	/**
	 * Modes 0 to 4 map to the default, album, folder, custom and artist lists. Any other value
	 * updates sortMode but leaves the shown list unchanged.
	 */
	public final void setSortMode(int sortMode) {
		this.sortMode = sortMode;
		switch (sortMode) {
		case 0:
			this.setFolders(MyApplication.defaultPlaylists);
			break;
		case 1:
			this.setFolders(MyApplication.albumPlaylists);
			break;
		case 2:
			this.setFolders(MyApplication.folderPlaylists);
			break;
		case 3:
			this.setFolders(MyApplication.customPlaylists);
			break;
		case 4:
			this.setFolders(MyApplication.artistPlaylists);
		}
	}

	/**
	 * Builds a new focusable popup on each tap and places it just below the tapped view.
	 */
	public final void showPopupMenu(View anchor, int position) {
		LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.spinner_list_tip, null);
		View delSpan = layout.findViewById(R.id.spinner_divider0);
		PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// Alpha 204 of 255 gives a light gray background at about 80 percent opacity.
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.argb(204, 204, 204, 204)));
		popupWindow.setOutsideTouchable(true);
		TextView textViewRename = (TextView) layout.findViewById(R.id.spinner_rename);
		textViewRename.setOnClickListener(new RenameClickListener(this, popupWindow, position));
		TextView delText = (TextView) layout.findViewById(R.id.spinner_delete);
		delText.setOnClickListener(new DeleteClickListener(this, popupWindow, position));
		// the entry at position 1 cannot be deleted
		delSpan.setVisibility(position != 1 ? View.VISIBLE : View.GONE);
		delText.setVisibility(position == 1 ? View.GONE : View.VISIBLE);
		int[] anchorLoc = new int[2];
		anchor.getLocationOnScreen(anchorLoc);
		// Screen y of the anchor's bottom edge; for example, an anchor at y 300 with height 48
		// puts the popup's top at 348.
		int anchorBottom = anchorLoc[1] + anchor.getHeight();
		// The x padding is measured from the right edge of the screen.
		popupWindow.showAtLocation(layout, Gravity.TOP | Gravity.RIGHT, this.paddingPx, anchorBottom);
	}

	/**
	 * ArrayList.remove uses equals, so a playlist not in the list leaves it unchanged, though the
	 * view still refreshes.
	 */
	public final void removeFolder(Playlist playlist) {
		this.folders.remove(playlist);
		this.notifyDataSetChanged();
	}

	public final Playlist getFolder(int position) {
		return (Playlist) folders.get(position);
	}

	public final int getCount() {
		// Null is treated as an empty list, which is the state straight after construction.
		return (folders == null) ? 0 : folders.size();
	}

	public final Object getItem(int position) {
		return getFolder(position);
	}

	public final long getItemId(int position) {
		return ((Playlist) folders.get(position)).getId();
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		FolderViewHolder viewHolder;
		// Child views are looked up only for a new row; recycled rows reuse the holder stored in
		// their tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_view_folder_item, null);
			viewHolder = new FolderViewHolder();
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.itemName);
			viewHolder.detailView = (TextView) convertView.findViewById(R.id.itemDetail);
			viewHolder.albumView = (ImageView) convertView.findViewById(R.id.listView_albumPic);
			viewHolder.menuView = convertView.findViewById(R.id.frm_menu);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (FolderViewHolder) convertView.getTag();
		}

		Playlist playlist = getFolder(position);
		viewHolder.nameView.setText(playlist.getName());
		// For 12 songs with detail "Rock" the text is 12, then the tip_song1 string, then "  -
		// Rock"; an empty detail drops the dash part.
		viewHolder.detailView.setText(playlist.getSongs().size() + context.getString(R.string.tip_song1)
				+ (!TextUtils.isEmpty(playlist.getDetail()) ? "  -  " + playlist.getDetail() : ""));
		viewHolder.albumView.setTag(playlist.getName());
		ImageView albumView = viewHolder.albumView;
		int iconResId;
		// The icon follows the mode, and mode 0 or any unknown mode falls back to main_local.
		switch (sortMode) {
		case 1:
			iconResId = R.drawable.main_album;
			break;
		case 2:
			iconResId = R.drawable.main_folder;
			break;
		case 3:
			iconResId = R.drawable.main_list;
			break;
		case 4:
			iconResId = R.drawable.main_artist;
			break;
		default:
			iconResId = R.drawable.main_local;
		}
		albumView.setImageResource(iconResId);
		// highlight the folder that is currently playing
		if (playlist.getName().equals(MyApplication.getPlayingFolder().getName())
				&& MyApplication.getPlayingFolder().getDetail().equals(playlist.getDetail())) {
			convertView.setBackgroundResource(R.drawable.item_background2);
		} else {
			// Recycled rows must be reset here, or a reused view would keep an old highlight.
			convertView.setBackgroundColor(Color.TRANSPARENT);
		}

		// A new listener on every bind, so a recycled button always reports its current position.
		viewHolder.menuView.setOnClickListener(new FolderMenuClickListener(this, position));
		return convertView;
	}
}
