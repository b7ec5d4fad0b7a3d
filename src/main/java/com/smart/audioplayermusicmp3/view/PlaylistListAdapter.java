/*
 * Grid adapter for the main view's custom playlists. It keeps its own copy of
 * MyApplication.customPlaylists without the first entry and adds a trailing create-playlist cell.
 * Each playlist cell shows the first song's album art or a default thumbnail, the name and a song
 * count, and gets the main view's click listener plus a long-press menu keyed by its grid
 * position. The copy is rebuilt only in notifyDataSetChanged, so callers must go through it after
 * customPlaylists changes.
 */
package com.smart.audioplayermusicmp3.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mplyer.audiomusic.technologiessmart.R;
import com.smart.audioplayermusicmp3.activity.MyApplication;
import com.smart.audioplayermusicmp3.entity.Playlist;
import com.smart.audioplayermusicmp3.image.AlbumArt;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid position i maps to MyApplication.customPlaylists index i + 1, because index 0 is left out.
 */
final class PlaylistListAdapter extends BaseAdapter {
	final MainView mainView;
	/**
	 * Raw list of Playlist objects, refilled on each notifyDataSetChanged and read back with a
	 * cast in getPlaylist.
	 */
	private List playlists = new ArrayList();

	public PlaylistListAdapter(MainView mainView) {
		this.mainView = mainView;
		// Fills the copy at once, so the grid has data as soon as the adapter is set on it.
		notifyDataSetChanged();
	}

	/**
	 * Index i is a grid position; the same playlist sits at customPlaylists index i + 1.
	 */
	public final Playlist getPlaylist(int i) {
		return (Playlist) this.playlists.get(i);
	}

	// One extra cell at the end for creating a new playlist.
	@Override
	public final int getCount() {
		return this.playlists.size() + 1;
	}

	@Override
	public final Object getItem(int i) {
		// Only positions below getCount() - 1 have a playlist; the create cell's position is past
		// the end of the copy.
		return getPlaylist(i);
	}

	@Override
	public final long getItemId(int i) {
		return i;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		final PlaylistViewHolder holder;
		if (convertView == null) {
			convertView = MainView.inflate(mainView.getContext(),
					R.layout.main_list_item, null);
			holder = new PlaylistViewHolder(this);
			holder.icon = ((ImageView) convertView
					.findViewById(R.id.main_icon));
			holder.title = ((TextView) convertView
					.findViewById(R.id.main_title));
			holder.description = ((TextView) convertView
					.findViewById(R.id.main_des));
			// The holder is stored under the main_icon key so the plain tag stays free for the
			// playlist index set below.
			convertView.setTag(R.id.main_icon, holder);
		} else {
			holder = (PlaylistViewHolder) convertView
					.getTag(R.id.main_icon);
		}
		// E.g. with 3 playlists getCount is 4, positions 0 to 2 are playlists and position 3 is
		// the create cell.
		if (position != getCount() - 1) {
			Playlist playlist = getPlaylist(position);
			// An empty playlist has no first song to take art from, so the default thumbnail is
			// shown.
			if (playlist.getSongs().isEmpty()) {
				AlbumArt.showMainListThumb(holder.icon);
			} else {
				AlbumArt.showAlbumArt(playlist
						.getSongs().get(0),
						R.drawable.main_list_thumb, holder.icon);
			}
			holder.title.setText(playlist.getName());
			holder.description.setText("( "
					+ playlist.getSongs()
							.size() + " )");
			holder.description.setVisibility(View.VISIBLE);
			// The tag is the index into MyApplication.customPlaylists, e.g. grid position 0 gives tag 1.
			convertView.setTag(position + 1);
			convertView.setOnClickListener(mainView.clickListener);
			convertView
					.setOnLongClickListener(new PlaylistLongClickListener(this, position));
		} else {
			holder.icon
					.setImageResource(R.drawable.create_new_playlist);
			holder.title.setText(R.string.create_playlist);
			holder.description.setVisibility(View.INVISIBLE);
			// A recycled view may still carry a playlist cell's long-press listener, so it is
			// cleared, and the click listener is replaced.
			convertView.setOnLongClickListener(null);
			convertView
					.setOnClickListener(new CreatePlaylistClickListener(this));
		}
		return convertView;
	}

	// The first playlist (favourites) has its own entry in the main view.
	@Override
	public final void notifyDataSetChanged() {
		// Rebuilds the copy from scratch so renames, additions and removals in customPlaylists all
		// appear, then drops entry 0.
		this.playlists.clear();
		this.playlists.addAll(MyApplication.customPlaylists);
		// Needs MyApplication.customPlaylists to be non-empty.
		this.playlists.remove(0);
		super.notifyDataSetChanged();
	}
}
