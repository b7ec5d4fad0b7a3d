/*
 * Robolectric tests of MusicListActivity, opened on tab 1 after two extra playlists, "Road" and
 * "Trip", are written to the database and the in-memory lists are reloaded. Rows are read by
 * asking the adapter for fresh views and joining each row's name and detail text, and tabs are
 * switched by clicking children of the tabs group. The tests cover each tab's rows, opening a
 * row's songs, renaming and deleting through the playlist popup, and playing a list from a row's
 * menu button.
 */
package com.smart.audioplayermusicmp3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.mplyer.audiomusic.technologiessmart.R;
import com.smart.audioplayermusicmp3.activity.MusicActivity;
import com.smart.audioplayermusicmp3.activity.MusicListActivity;
import com.smart.audioplayermusicmp3.activity.MyApplication;
import com.smart.audioplayermusicmp3.model.dao.PlaylistDao;
import com.smart.audioplayermusicmp3.model.library.PlaylistManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FolderListTest {
	/**
	 * A fresh root for each test; the library is started on it, and the folder-tab details contain
	 * paths beneath it.
	 */
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	private MusicListActivity activity;
	private ListView list;

	@Before
	public void setUp() throws Exception {
		Songs.start(dir.getRoot());
		new PlaylistDao().createPlaylist("Road");
		new PlaylistDao().createPlaylist("Trip");
		// Reloads the in-memory playlists after the database writes, so the activity built next
		// sees "Road" and "Trip".
		new PlaylistManager().initPlaylists();
		activity = Robolectric.buildActivity(MusicListActivity.class, new Intent().putExtra("tab", 1)).setup().get();
		list = activity.findViewById(R.id.list);
	}

	private View row(int position) {
		// A null convertView makes the adapter build a new row each time, so the result reflects
		// the adapter's current data rather than what is on screen.
		return list.getAdapter().getView(position, null, list);
	}

	private List<String> rows() {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = row(i);
			rows.add(((TextView) row.findViewById(R.id.itemName)).getText() + ": " + ((TextView) row.findViewById(R.id.itemDetail)).getText());
		}
		return rows;
	}

	private static View popup() {
		// Valid only after a click that opened a popup window; it returns the most recent one.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	private void tab(int tab) {
		((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(tab).performClick();
	}

	@Test
	public void eachTabShowsItsRows() {
		// Tab 1 is the tab HomeScreenTest expects the album button to open; its detail is "N songs
		// -  artist".
		assertEquals(List.of("First: 2 songs  -  Ann", "Second: 1 songs  -  Bob"), rows());
		tab(2);
		// Choosing tab 2 is also expected to set the global sort mode to 2.
		assertEquals(2, MyApplication.currentSortMode);
		// Folder rows show the folder's full path under the temporary root.
		assertEquals(List.of("Rock: 2 songs  -  " + new File(dir.getRoot(), "Rock"), "Jazz: 1 songs  -  " + new File(dir.getRoot(), "Jazz")), rows());
		tab(4);
		assertEquals(List.of("Ann: 2 songs", "Bob: 1 songs"), rows());
		tab(0);
		assertEquals(List.of("All songs: 3 songs", "Recently added: 3 songs", "Recently played: 0 songs"), rows());
		tab(3);
		assertEquals(List.of("Favourites: 0 songs", "Road: 0 songs", "Trip: 0 songs"), rows());
	}

	@Test
	public void aRowOpensItsSongs() {
		// A row click is expected to open MusicActivity with the same tab and the row's position
		// as index.
		list.performItemClick(row(1), 1, 1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(MusicActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(1, intent.getIntExtra("tab", -1));
		assertEquals(1, intent.getIntExtra("index", -1));
	}

	@Test
	public void playlistPopupRenamesAndDeletes() {
		tab(3);
		// On tab 3, row 2 is "Trip": it is renamed to "Walk" and then deleted through the same
		// row's popup.
		row(2).findViewById(R.id.frm_menu).performClick();
		popup().findViewById(R.id.spinner_rename).performClick();
		HomeScreenTest.enter("Walk");
		row(2).findViewById(R.id.frm_menu).performClick();
		popup().findViewById(R.id.spinner_delete).performClick();
		assertEquals(List.of("Favourites: 0 songs", "Road: 0 songs"), rows());
		// Reloading from the database checks that the deletion was stored, not just removed from
		// the adapter.
		new PlaylistManager().initPlaylists();
		assertEquals(List.of("Favourites: 0 songs", "Road: 0 songs"), rows());
		row(1).findViewById(R.id.frm_menu).performClick();
		assertEquals(View.GONE, popup().findViewById(R.id.spinner_delete).getVisibility());
	}

	@Test
	public void folderMenuPlaysThatFolderFromItsFirstSong() {
		// The player service must be running for the play request from the menu to take effect.
		Songs.startPlayer();
		// On the starting tab 1, row 1 is "Second"; its menu button is expected to start that list
		// from its first song, Gamma.
		row(1).findViewById(R.id.frm_menu).performClick();
		Songs.idle();
		assertEquals("Second", MyApplication.getPlayingFolder().getName());
		assertEquals("Gamma", MyApplication.getPlayingSong().getTitle());
		assertEquals(2, MyApplication.playerState);
		// The playing row is expected to switch to the item_background2 drawable.
		assertEquals(R.drawable.item_background2, shadowOf(row(1).getBackground()).getCreatedFromResId());
	}
}
