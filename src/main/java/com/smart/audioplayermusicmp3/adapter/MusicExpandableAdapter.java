/*
 * Shows one playlist's songs as an expandable list in which each song is a group with a single
 * child, a row of action buttons. selectTab picks the playlist from one of five MyApplication
 * lists, together with the action layout for it. getGroupView draws the song and attaches
 * ExpandToggleListener, and getChildView attaches a ChildMenuClickListener to each button. Those
 * listeners read the package fields listView, activity, currentFolder and expandedGroup, and write
 * lastClickedGroup. Each data change also tells the activity whether to show its empty view.
 */
package com.smart.audioplayermusicmp3.adapter;

import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mplyer.audiomusic.technologiessmart.R;
import com.smart.audioplayermusicmp3.activity.MusicActivity;
import com.smart.audioplayermusicmp3.activity.MyApplication;
import com.smart.audioplayermusicmp3.entity.Playlist;
import com.smart.audioplayermusicmp3.entity.Song;
import com.smart.audioplayermusicmp3.util.ScreenUtils;
import com.smart.audioplayermusicmp3.image.AlbumArt;

import java.util.ArrayList;

public final class MusicExpandableAdapter extends BaseExpandableListAdapter {
	private LayoutInflater inflater;
	private ArrayList groups;
	private int paddingPx;
	MusicActivity activity;
	private int tabType;
	/**
	 * Index within the chosen tab's list, reported back by getSelectedIndex.
	 */
	private int selectedIndex;
	ExpandableListView listView;
	/**
	 * Last group reported by onGroupExpanded, -1 before any expansion; collapsing does not reset
	 * it.
	 */
	int expandedGroup = -1;
	private int savedGroup = -1;
	/**
	 * Set only by selectTab, so children should be built only after selectTab has run.
	 */
	private int layoutResId;
	Playlist currentFolder;
	/**
	 * Written by ChildMenuClickListener before it acts on a song.
	 */
	int lastClickedGroup;

	public MusicExpandableAdapter(MusicActivity activity, ExpandableListView listView) {
		this.activity = activity;
		this.listView = listView;
		this.inflater = LayoutInflater.from(activity);
		this.paddingPx = ScreenUtils.dpToPx(activity, 8.0F);
	}

	/**
	 * Sets both the folder and its song list, then refreshes, which also updates the activity's
	 * empty view.
	 */
	private void setFolder(Playlist playlist) {
		this.currentFolder = playlist;
		this.groups = playlist.getSongs();
		notifyDataSetChanged();
	}

	public final Song getSongAt(int position) {
		return (Song) groups.get(position);
	}
	
	public final Playlist getFolder() {
		return currentFolder;
	}

	/**
	 * Tab types 0 to 4 select the default, album, folder, custom and artist lists, and index must
	 * be valid for that list or get throws. Any other tab type stores the values but keeps the
	 * previous folder and layout.
	 */
	public final void selectTab(int tabType, int index) {
		Log.i("MainAc", tabType + "-chongzhi-" + index);
		this.tabType = tabType;
		this.selectedIndex = index;

		switch (tabType) {
		case 0:
			// the third entry of the first tab is the recently played list
			if (index == 2) {
				this.layoutResId = R.layout.music_menu_recent_play;
			} else
				this.layoutResId = R.layout.music_menu_default;
			this.setFolder(MyApplication.defaultPlaylists.get(index));
			break;
		case 1:
			this.layoutResId = R.layout.music_menu_default;
			this.setFolder(MyApplication.albumPlaylists.get(index));
			break;
		case 2:
			this.layoutResId = R.layout.music_menu_default;
			this.setFolder(MyApplication.folderPlaylists.get(index));
			break;
		case 3:
			this.layoutResId = R.layout.music_menu_list;
			this.setFolder(MyApplication.customPlaylists.get(index));
			break;
		case 4:
			this.layoutResId = R.layout.music_menu_default;
			this.setFolder(MyApplication.artistPlaylists.get(index));
			break;
		}
	}

	public final void removeSong(Song song) {
		this.groups.remove(song);
		this.notifyDataSetChanged();
	}

	/**
	 * Replaces only the songs; currentFolder stays as it was and is still what removal actions
	 * receive.
	 */
	public final void setGroups(ArrayList groups) {
		this.groups = groups;
		this.notifyDataSetChanged();
	}

	public final int getTabType() {
		return this.tabType;
	}

	public final int getSelectedIndex() {
		return this.selectedIndex;
	}

	public final int getLastClickedGroup() {
		return this.lastClickedGroup;
	}

	public final Object getChild(int groupPosition, int childPosition) {
		// The child carries no data of its own; getChildView reads the song from the group
		// position instead.
		return null;
	}

	public final long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * Inflates a new action row on every call instead of reusing convertView, using the layout
	 * chosen by selectTab.
	 */
	public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		Song song = this.getSongAt(groupPosition);
		ViewGroup vgChild = (ViewGroup) inflater.inflate(this.layoutResId, null);
		vgChild.setTag("child");

		// Only direct children get listeners, so the buttons must sit at the top level of the
		// action layout.
		for (int i = 0; i < vgChild.getChildCount(); ++i) {
			vgChild.getChildAt(i).setOnClickListener(
					new ChildMenuClickListener(this, song, groupPosition));
		}

		return vgChild;
	}

	public final int getChildrenCount(int groupPosition) {
		// Every song has exactly one child, its action row.
		return 1;
	}

	public final Object getGroup(int groupPosition) {
		return getSongAt(groupPosition);
	}

	public final int getGroupCount() {
		return (groups != null) ? groups.size() : 0;
	}

	public final long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_view_music_item, null);
			viewHolder = new GroupViewHolder();
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.itemName);
			viewHolder.detailView = (TextView) convertView.findViewById(R.id.itemDetail);
			viewHolder.albumView = (ImageView) convertView.findViewById(R.id.listView_albumPic);
			viewHolder.menuView = convertView.findViewById(R.id.frm_menu);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (GroupViewHolder) convertView.getTag();
		}

		Song song = (Song) groups.get(groupPosition);
		// The menu button's selected state mirrors expansion; ExpandToggleListener reads it to
		// choose between collapse and expand.
		viewHolder.menuView.setSelected(isExpanded);
		viewHolder.menuView.setOnClickListener(new ExpandToggleListener(this, groupPosition));
		// highlight the song that is currently playing
		if (MyApplication.getPlayingSong() != null && song.getId() == MyApplication.getPlayingSong().getId()) {
			convertView.setBackgroundResource(R.drawable.item_background);
		} else {
			// Recycled rows are reset so they do not keep the playing highlight.
			convertView.setBackgroundColor(Color.TRANSPARENT);
		}

		// The row's view id is set to the song id.
		convertView.setId(song.getId());
		viewHolder.nameView.setText(song.getTitle());
		viewHolder.detailView.setText(song.getArtist() + " - " + song.getAlbum());
		viewHolder.albumView.setTag(song.getAlbumId());
		AlbumArt.showAlbumArtWithDefault(song, viewHolder.albumView);
		return convertView;
	}

	public final boolean hasStableIds() {
		return true;
	}

	public final boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	/**
	 * Every refresh, including those from setFolder, removeSong and setGroups, shows the
	 * activity's empty view when there are no songs.
	 */
	public final void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		activity.showEmptyView(getGroupCount() == 0);
	}

	/**
	 * Records the group before the framework's own handling; ExpandToggleListener later uses it to
	 * collapse the previous group.
	 */
	public final void onGroupExpanded(int groupPosition) {
		expandedGroup = groupPosition;
		super.onGroupExpanded(groupPosition);
	}
}
