package com.smart.audioplayermusicmp3;

import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.smart.audioplayermusicmp3.activity.MainActivity;
import com.smart.audioplayermusicmp3.activity.MyApplication;
import com.smart.audioplayermusicmp3.entity.Song;
import com.smart.audioplayermusicmp3.service.PlayerService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The tests' songs: Alpha and Beta by Ann on album First (with art) in folder Rock, Gamma by Bob
 * on album Second in folder Jazz.
 */
final class Songs {
	private Songs() {
	}

	static File file(File dir, String name) {
		return new File(dir, name.equals("Gamma") ? "Jazz/c.mp3" : "Rock/" + name.toLowerCase() + ".mp3");
	}

	/**
	 * Writes the files and the song list, fills the media store and starts the app from a fresh
	 * playing state; returns the home screen.
	 */
	static MainActivity start(File dir) throws Exception {
		new File(dir, "Rock").mkdirs();
		new File(dir, "Jazz").mkdirs();
		File art = new File(dir, "art.png");
		Files.copy(Paths.get("src/main/res/drawable/main_album.png"), art.toPath());
		for (String name : new String[] { "Alpha", "Beta", "Gamma" }) {
			Files.write(file(dir, name).toPath(), new byte[1000]);
		}
		File list = new File(dir, "songs.txt");
		Files.write(list.toPath(), Arrays.asList(file(dir, "Alpha") + "|Alpha|Ann|First|1|180000|" + art,
				file(dir, "Beta") + "|Beta|Ann|First|1|200000|" + art, file(dir, "Gamma") + "|Gamma|Bob|Second|2|65000"));
		MyApplication.playingListType = MyApplication.playingListIndex = MyApplication.playingPosition = 0;
		MyApplication.playerState = MyApplication.currentSortMode = 0;
		Start.loadSongs(list);
		return Start.launch();
	}

	/** Creates the player service that the app started. */
	static PlayerService startPlayer() {
		return Robolectric.buildService(PlayerService.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().get();
	}

	static List<String> titles(List<Song> songs) {
		List<String> titles = new ArrayList<String>();
		for (Song song : songs) {
			titles.add(song.getTitle());
		}
		return titles;
	}

	static String text(android.app.Activity activity, int id) {
		idle();
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static void idle() {
		ShadowLooper.idleMainLooper();
	}
}
