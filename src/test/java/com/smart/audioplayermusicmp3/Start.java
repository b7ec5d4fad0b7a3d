package com.smart.audioplayermusicmp3;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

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
		ViewGroup home = (ViewGroup) ((ViewGroup) launch().findViewById(android.R.id.content)).getChildAt(0);
		print((ViewGroup) home.getChildAt(0), "");
	}

	private static void print(ViewGroup group, String indent) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof GridView) {
				GridView grid = (GridView) child;
				System.out.println(indent + "Playlists:");
				for (int p = 0; p < grid.getAdapter().getCount(); p++) {
					print((ViewGroup) grid.getAdapter().getView(p, null, grid), indent + "  ");
				}
			} else if (child instanceof ViewGroup) {
				StringBuilder row = new StringBuilder(indent);
				for (int t = 0; t < ((ViewGroup) child).getChildCount(); t++) {
					View v = ((ViewGroup) child).getChildAt(t);
					if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
						row.append(((TextView) v).getText()).append(' ');
					}
				}
				System.out.println(row.toString().stripTrailing());
			} else if (child instanceof TextView && child.getVisibility() == View.VISIBLE) {
				System.out.println(indent + ((TextView) child).getText());
			}
		}
	}
}
