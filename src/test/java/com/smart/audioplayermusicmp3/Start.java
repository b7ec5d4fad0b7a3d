package com.smart.audioplayermusicmp3;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.mplyer.audiomusic.technologiessmart.R;
import com.smart.audioplayermusicmp3.activity.MainActivity;
import com.smart.audioplayermusicmp3.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

import mediastore.MediaStoreProvider;

/**
 * Starts the app under Robolectric, which stands in for the device, with a song list:
 * mvn test -Dtest=Start -Dsongs=FILE. Each line of FILE is one song:
 * path|title|artist|album|album id|duration in ms[|album-art image].
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	/**
	 * The host's part: fills the media store stand-in from the list and tells Robolectric's
	 * MediaPlayer about each file.
	 */
	public static void loadSongs(File list) throws Exception {
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
		for (String line : Files.readAllLines(list.toPath())) {
			String[] f = line.split("\\|");
			if (f.length < 6) {
				continue;
			}
			ContentValues values = new ContentValues();
			values.put("_data", f[0]);
			values.put("title", f[1]);
			values.put("artist", f[2]);
			values.put("album", f[3]);
			values.put("album_id", Integer.parseInt(f[4]));
			values.put("duration", Integer.parseInt(f[5]));
			values.put("_size", new File(f[0]).length());
			values.put("album_art", f.length > 6 ? f[6] : null);
			RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f[0]), new ShadowMediaPlayer.MediaInfo(Integer.parseInt(f[5]), 0));
		}
	}

	/**
	 * Launches WelcomeActivity as the launcher does and returns the home screen that it opens.
	 */
	public static MainActivity launch() {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		Intent next = shadowOf(welcome).getNextStartedActivity();
		return Robolectric.buildActivity(MainActivity.class, next).setup().get();
	}

	@Test
	public void start() throws Exception {
		loadSongs(new File(System.getProperty("songs")));
		MainActivity home = launch();
		for (int id : new int[] { R.id.main_artist, R.id.main_album, R.id.main_local, R.id.main_folder, R.id.main_favourite, R.id.main_recent_play }) {
			ViewGroup row = home.findViewById(id);
			System.out.println(((TextView) row.getChildAt(0)).getText() + " " + ((TextView) row.getChildAt(1)).getText());
		}
		GridView grid = home.findViewById(R.id.main_container);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			View cell = grid.getAdapter().getView(i, null, grid);
			System.out.println("Grid: " + ((TextView) cell.findViewById(R.id.main_title)).getText() + " "
					+ ((TextView) cell.findViewById(R.id.main_des)).getText());
		}
	}
}
