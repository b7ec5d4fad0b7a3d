/*
 * Checks what the app builds from the three songs that Songs.start writes and loads under
 * Robolectric: the song table, both after the first launch and after a relaunch, and the counts on
 * the home screen. Each test gets its own temporary folder, and Songs.start resets the shared
 * playing state.
 */
package com.smart.audioplayermusicmp3;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;

import com.mplyer.audiomusic.technologiessmart.R;
import com.smart.audioplayermusicmp3.activity.MainActivity;
import com.smart.audioplayermusicmp3.activity.MyApplication;
import com.smart.audioplayermusicmp3.model.dao.MusicDao;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void startScansOnceAndDropsSongsWhoseFileIsGone() throws Exception {
		Songs.start(dir.getRoot());
		MusicDao dao = new MusicDao(MyApplication.appContext);
		assertEquals(List.of("Alpha", "Beta", "Gamma"), Songs.titles(dao.queryAllSongs()));

		// Only the file goes, and the media store row for Gamma stays, yet the assertions below
		// expect the relaunch to drop the song.
		Songs.file(dir.getRoot(), "Gamma").delete();
		Start.launch();
		assertEquals(List.of("Alpha", "Beta"), Songs.titles(dao.queryAllSongs()));
		assertEquals(List.of("Alpha", "Beta"), Songs.titles(MyApplication.defaultPlaylists.get(0).getSongs()));
		// Only Rock still holds a file, so one folder list remains.
		assertEquals(1, MyApplication.folderPlaylists.size());
	}

	@Test
	public void homeScreenShowsTheCountsAndTheCreateCell() throws Exception {
		MainActivity main = Songs.start(dir.getRoot());
		// Ann and Bob give two artists, First and Second give two albums, and Rock and Jazz give
		// two folders.
		assertEquals("( 2 )", Songs.text(main, R.id.main_artist_count));
		assertEquals("( 2 )", Songs.text(main, R.id.main_album_count));
		assertEquals("( 3 )", Songs.text(main, R.id.main_local_count));
		assertEquals("( 2 )", Songs.text(main, R.id.main_folder_count));
		assertEquals("( 0 )", Songs.text(main, R.id.main_favourite_count));
		assertEquals("( 0 )", Songs.text(main, R.id.main_recent_play_count));
		GridView grid = main.findViewById(R.id.main_container);
		assertEquals(1, grid.getAdapter().getCount());
		assertEquals("Create playlist", Songs.text(main, R.id.main_title));
	}
}
