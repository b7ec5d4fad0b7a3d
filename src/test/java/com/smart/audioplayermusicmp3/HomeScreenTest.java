/*
 * Robolectric tests of the home grid in MainActivity. The grid's last cell creates a playlist
 * through a name dialog, and the other cells show custom playlists. A long press on a playlist
 * cell opens a dialog with rename and delete options. names() compares the grid with the database
 * and then reloads the in-memory lists, so each call also checks that a change was stored. enter()
 * is static because FolderListTest and NowPlayingTest use it for their own text dialogs.
 */
package com.smart.audioplayermusicmp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.mplyer.audiomusic.technologiessmart.R;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.smart.audioplayermusicmp3.activity.MainActivity;
import com.smart.audioplayermusicmp3.activity.MusicActivity;
import com.smart.audioplayermusicmp3.activity.MusicListActivity;
import com.smart.audioplayermusicmp3.activity.MyApplication;
import com.smart.audioplayermusicmp3.entity.Playlist;
import com.smart.audioplayermusicmp3.model.dao.PlaylistDao;
import com.smart.audioplayermusicmp3.model.library.PlaylistManager;
import com.smart.audioplayermusicmp3.util.BroadcastActions;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	private MainActivity main;
	private GridView grid;

	@Before
	public void setUp() throws Exception {
		main = Songs.start(dir.getRoot());
		grid = main.findViewById(R.id.main_container);
	}

	private View cell(int position) {
		return grid.getAdapter().getView(position, null, grid);
	}

	/** Types the name into the latest dialog and presses its positive button. */
	static void enter(String name) {
		// Assumes the latest dialog's custom view is the EditText itself.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(name);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work posted by the click before the caller asserts.
		Songs.idle();
	}

	private void create(String name) {
		// The last cell is the add cell, so its position is count - 1.
		cell(grid.getAdapter().getCount() - 1).performClick();
		enter(name);
	}

	/** The names in the grid and, after the lists are rebuilt from the database, there. */
	private List<String> names() {
		List<String> names = new ArrayList<String>();
		// Stops before the add cell.
		for (int i = 0; i < grid.getAdapter().getCount() - 1; i++) {
			names.add(((TextView) cell(i).findViewById(R.id.main_title)).getText().toString());
		}
		List<String> stored = new ArrayList<String>();
		// Skips the first stored playlist, which the grid does not show, and ends at the in-memory
		// list's size. With "Road" created, customPlaylists has two entries, so subList(1, 2)
		// yields just "Road".
		for (Playlist playlist : new PlaylistDao().queryPlaylists().subList(1, MyApplication.customPlaylists.size())) {
			stored.add(playlist.getName());
		}
		assertEquals(names, stored);
		// Reloads from the database, so later steps in the test work on the stored state.
		new PlaylistManager().initPlaylists();
		return names;
	}

	private void longPressAndChoose(int position, int option) {
		cell(position).performLongClick();
		// The rename and delete options are views inside the long-press dialog's custom view,
		// found by id.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView().findViewById(option).performClick();
		Songs.idle();
	}

	@Test
	public void createsPlaylistsAndRejectsABlankName() {
		create("Road");
		assertEquals(List.of("Road"), names());
		// A name of only spaces is expected to be refused with a toast and leave the grid
		// unchanged.
		create("   ");
		assertEquals("Please enter a valid value", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of("Road"), names());
	}

	@Test
	public void anEmptyPlaylistLoadsTheListThumbnail() throws Exception {
		create("Road");
		View cell = cell(0);
		String thumb = "drawable://" + R.drawable.main_list_thumb;
		MemoryCache cache = ImageLoader.getInstance().getMemoryCache();
		// Loading runs on the loader's own threads, so the cache is polled up to 100 times at 50
		// ms intervals, about five seconds in all.
		for (int i = 0; i < 100 && MemoryCacheUtils.findCachedBitmapsForImageUri(thumb, cache).isEmpty(); i++) {
			Thread.sleep(50);
		}
		assertEquals(1, MemoryCacheUtils.findCachedBitmapsForImageUri(thumb, cache).size());
		// The loader drops the task of a view that has been collected.
		Reference.reachabilityFence(cell);
	}

	@Test
	public void renamesAPlaylist() {
		create("Road");
		longPressAndChoose(0, R.id.spinner_rename);
		enter("Trip");
		assertEquals(List.of("Trip"), names());
	}

	@Test
	public void deletingThePlayingPlaylistResetsPlayback() {
		create("Road");
		create("Trip");
		// Custom index 2 corresponds to grid cell 1 (cell i shows customPlaylists entry i+1), so
		// this marks "Trip" as the playing list.
		MyApplication.playingListType = 3;
		MyApplication.playingListIndex = 2;
		MyApplication.playingPosition = 1;
		cell(0).performLongClick();
		// The long-press dialog for cell 0 is expected to hide the delete option.
		assertEquals(View.GONE, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView().findViewById(R.id.spinner_delete).getVisibility());
		// Deleting "Trip", the playing list, is expected to clear the playing fields and broadcast
		// both reset actions.
		longPressAndChoose(1, R.id.spinner_delete);
		assertEquals(List.of("Road"), names());
		assertEquals(0, MyApplication.playingListType + MyApplication.playingListIndex + MyApplication.playingPosition);
		List<String> actions = new ArrayList<String>();
		for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			actions.add(intent.getAction());
		}
		assertTrue(actions.containsAll(List.of(BroadcastActions.PLAYBACK_RESET, BroadcastActions.QUEUE_RESET)));
	}

	@Test
	public void buttonsAndCellsOpenTheirLists() {
		// Each pair holds a button id and the tab extra it should send to MusicListActivity.
		int[][] buttons = { { R.id.main_artist, 4 }, { R.id.main_album, 1 }, { R.id.main_folder, 2 }, { R.id.main_local, 0 } };
		for (int[] button : buttons) {
			main.findViewById(button[0]).performClick();
			Intent intent = shadowOf(main).getNextStartedActivity();
			assertEquals(MusicListActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals(button[1], intent.getIntExtra("tab", -1));
		}
		create("Road");
		// Each triple holds a button id, the expected tab and the expected index for
		// MusicActivity.
		int[][] songLists = { { R.id.main_favourite, 3, 0 }, { R.id.main_recent_play, 0, 2 } };
		for (int[] button : songLists) {
			main.findViewById(button[0]).performClick();
			assertOpensSongs(button[1], button[2]);
		}
		// Cell 0 shows "Road", which is custom index 1, hence tab 3 and index 1.
		cell(0).performClick();
		assertOpensSongs(3, 1);
	}

	private void assertOpensSongs(int tab, int index) {
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(MusicActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(tab, intent.getIntExtra("tab", -1));
		assertEquals(index, intent.getIntExtra("index", -1));
		// Checks that the click started exactly one activity.
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
