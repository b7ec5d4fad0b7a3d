/*
 * Robolectric tests of the song list in MusicActivity, with one custom playlist, "Road", written
 * and loaded first. open builds a fresh activity for a tab and index. rows reads every group's
 * name and detail text. action clicks a button in a group's first child view, which holds the
 * per-song actions, and then lets posted work run. The tests cover the empty view, expanding one
 * row at a time, adding to and removing from a playlist, clearing recently played, setting a
 * ringtone, deleting a file everywhere, and the detail dialog.
 */
package com.smart.audioplayermusicmp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.mplyer.audiomusic.technologiessmart.R;
import com.smart.audioplayermusicmp3.activity.MusicActivity;
import com.smart.audioplayermusicmp3.activity.MyApplication;
import com.smart.audioplayermusicmp3.model.dao.MusicDao;
import com.smart.audioplayermusicmp3.model.dao.PlaylistDao;
import com.smart.audioplayermusicmp3.model.library.PlaylistManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SongListTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	private MusicActivity activity;
	private ExpandableListView list;

	@Before
	public void setUp() throws Exception {
		Songs.start(dir.getRoot());
		new PlaylistDao().createPlaylist("Road");
		new PlaylistManager().initPlaylists();
	}

	private void open(int tab, int index) {
		// Each call replaces both activity and list, so later lookups act on the newest screen.
		activity = Robolectric.buildActivity(MusicActivity.class, new Intent().putExtra("tab", tab).putExtra("index", index)).setup().get();
		list = activity.findViewById(R.id.list);
	}

	private List<String> rows() {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
			// Group views are built fresh and unexpanded, so they reflect the adapter's data
			// rather than what is on screen.
			View row = list.getExpandableListAdapter().getGroupView(i, false, null, list);
			rows.add(((TextView) row.findViewById(R.id.itemName)).getText() + ": " + ((TextView) row.findViewById(R.id.itemDetail)).getText());
		}
		return rows;
	}

	private void action(int group, int id) {
		// The child is built fresh as the last child of its group; only its button is clicked.
		list.getExpandableListAdapter().getChildView(group, 0, true, null, list).findViewById(id).performClick();
		Songs.idle();
	}

	@Test
	public void showsTheSongsOrTheEmptyView() {
		// Tab 1, index 0 is the album "First", which holds Alpha and Beta.
		open(1, 0);
		assertEquals(List.of("Alpha: Ann - First", "Beta: Ann - First"), rows());
		assertEquals(View.GONE, activity.findViewById(R.id.empty).getVisibility());
		// Tab 3, index 1 is the new, empty "Road" playlist, so the empty view shows.
		open(3, 1);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.empty).getVisibility());
	}

	@Test
	public void menuButtonsExpandOneRowAtATime() {
		open(0, 0);
		list.getExpandableListAdapter().getGroupView(0, false, null, list).findViewById(R.id.frm_menu).performClick();
		assertTrue(list.isGroupExpanded(0));
		// Expanding group 2 is expected to collapse group 0, leaving at most one row open.
		list.getExpandableListAdapter().getGroupView(2, false, null, list).findViewById(R.id.frm_menu).performClick();
		assertTrue(list.isGroupExpanded(2));
		assertFalse(list.isGroupExpanded(0));
		// A view built as expanded collapses its group when its menu button is clicked.
		list.getExpandableListAdapter().getGroupView(2, true, null, list).findViewById(R.id.frm_menu).performClick();
		assertFalse(list.isGroupExpanded(2));
	}

	@Test
	public void addsToAPlaylistOnceThenRemovesAndClears() {
		open(0, 0);
		// Adds Gamma, Alpha, then Gamma again; item 1 of the chooser is expected to be "Road",
		// custom index 1.
		for (int group : new int[] { 2, 0, 2 }) {
			action(group, R.id.menu_add);
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		}
		// The second Gamma is not added again, and insertion order is kept.
		assertEquals(List.of("Gamma", "Alpha"), Songs.titles(MyApplication.customPlaylists.get(1).getSongs()));
		open(3, 1);
		// Row 0 of "Road" is Gamma, so removing it leaves Alpha, both on screen and in the
		// database.
		action(0, R.id.menu_remove);
		assertEquals(List.of("Alpha: Ann - First"), rows());
		assertEquals(List.of("Alpha"), Songs.titles(new PlaylistDao().queryPlaylists().get(1).getSongs()));
		action(0, R.id.menu_remove_all);
		assertEquals(List.of(), rows());
		assertEquals(List.of(), new PlaylistDao().queryPlaylists().get(1).getSongs());
	}

	@Test
	public void clearsTheRecentlyPlayedList() {
		MusicDao dao = new MusicDao(MyApplication.appContext);
		// Records the first song of the all-songs list as played and reloads, so tab 0, index 2
		// has one row.
		dao.addRecentPlayed(MyApplication.defaultPlaylists.get(0).getSongs().get(0));
		new PlaylistManager().initPlaylists();
		open(0, 2);
		assertEquals(1, rows().size());
		action(0, R.id.menu_remove_all);
		assertEquals(List.of(), rows());
		assertEquals(List.of(), dao.queryRecentPlayed());
	}

	@Test
	public void setsTheSongAsRingtone() {
		open(0, 0);
		// Group 1 of the all-songs list is Beta, the song whose media id should end the ringtone
		// URI.
		action(1, R.id.menu_ringtone);
		assertEquals("Ringtone set", ShadowToast.getTextOfLatestToast());
		assertEquals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI + "/" + MyApplication.defaultPlaylists.get(0).getSongs().get(1).getId(),
				RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE).toString());
		// Exactly one media row is expected to be flagged as a ringtone, and it is Beta.
		Cursor c = activity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[] { "title" },
				MediaStore.Audio.Media.IS_RINGTONE + " = 1", null, null);
		c.moveToFirst();
		assertEquals("Beta", c.getString(0));
		assertEquals(1, c.getCount());
	}

	@Test
	public void deletesTheFileFromEverywhere() {
		// Tab 1, index 1 is the album "Second", whose only song is Gamma.
		open(1, 1);
		action(0, R.id.menu_delete_file);
		assertFalse(Songs.file(dir.getRoot(), "Gamma").exists());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.empty).getVisibility());
		assertEquals(List.of("Alpha", "Beta"), Songs.titles(new MusicDao(activity).queryAllSongs()));
		assertEquals(List.of("Alpha", "Beta"), Songs.titles(MyApplication.defaultPlaylists.get(0).getSongs()));
		// Gamma was the only member of its album, artist and folder, so each of those lists is
		// expected to drop to one entry.
		assertEquals(1, MyApplication.albumPlaylists.size());
		assertEquals(1, MyApplication.artistPlaylists.size());
		assertEquals(1, MyApplication.folderPlaylists.size());
	}

	@Test
	public void showsTheSongDetail() {
		open(1, 1);
		action(0, R.id.menu_song_detail);
		String detail = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		// The detail text is checked by containment, with duration shown as minutes:seconds and
		// size in kB to two decimals.
		assertTrue(detail, detail.contains("Artist: Bob\nAlbum: Second\nDuration: 1:05\nSize: 1.00 kB\nPath: " + Songs.file(dir.getRoot(), "Gamma")));
	}
}
