/*
 * Robolectric tests of PlayingActivity's now-playing content. setUp starts the library and player,
 * chooses list type 1, broadcasts ACTION_PLAY and only then builds the activity, so the screen
 * opens on a song that is already playing. The tests check the title and art over the blurred
 * copy, the queue dialog and a tap inside it, the sleep-timer input, and an equalizer preset
 * reaching the player's bands. menuList reads the list that ViewHost places into the MenuDialog's
 * menu_container.
 */
package com.smart.audioplayermusicmp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.mplyer.audiomusic.technologiessmart.R;
import com.smart.audioplayermusicmp3.activity.MyApplication;
import com.smart.audioplayermusicmp3.activity.PlayingActivity;
import com.smart.audioplayermusicmp3.service.PlayerService;
import com.smart.audioplayermusicmp3.util.ActionIntents;
import com.smart.audioplayermusicmp3.util.BroadcastActions;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NowPlayingTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	private PlayingActivity activity;

	@Before
	public void setUp() throws Exception {
		Songs.start(dir.getRoot());
		Songs.startPlayer();
		// Must be set before ACTION_PLAY so playback starts in list type 1, whose first song is
		// Alpha.
		MyApplication.playingListType = 1;
		send(BroadcastActions.ACTION_PLAY);
		activity = Robolectric.buildActivity(PlayingActivity.class).setup().get();
	}

	private static void send(String action) {
		RuntimeEnvironment.getApplication().sendBroadcast(ActionIntents.create(action));
		// Lets the receivers handle the broadcast before the caller asserts.
		Songs.idle();
	}

	private Bitmap image(int id) {
		// Assumes each image view holds a BitmapDrawable.
		return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
	}

	/** The list in the content area of the latest menu dialog. */
	private static ListView menuList() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The dialog's content list is expected as the first child of menu_container.
		return (ListView) ((ViewGroup) dialog.findViewById(R.id.menu_container)).getChildAt(0);
	}

	@Test
	public void showsThePlayingSongOverItsBlurredArt() {
		assertEquals("Alpha", Songs.text(activity, R.id.playing_title));
		assertEquals("Ann", Songs.text(activity, R.id.playing_artist));
		// Alpha's art and its blur are both 48 pixels wide, while Gamma's art is 128. The change
		// in width shows that the art is reloaded after the next ACTION_PLAY.
		assertEquals(48, image(R.id.playing_art).getWidth());
		assertEquals(48, image(R.id.playing_background).getWidth());
		assertTrue(image(R.id.playing_art) != image(R.id.playing_background));
		// Switches to list type 0 at position 2 so the next play picks Gamma.
		MyApplication.playingListType = 0;
		MyApplication.playingPosition = 2;
		send(BroadcastActions.ACTION_PLAY);
		assertEquals("Gamma", Songs.text(activity, R.id.playing_title));
		assertEquals(128, image(R.id.playing_art).getWidth());
	}

	@Test
	public void queueListsThePlayingListAndPlaysATappedSong() {
		activity.findViewById(R.id.playing_queue).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("First", ((TextView) dialog.findViewById(R.id.menu_title)).getText().toString());
		assertEquals("2 songs", ((TextView) dialog.findViewById(R.id.menu_title_des)).getText().toString());
		ListView list = menuList();
		TextView first = list.getAdapter().getView(0, null, list).findViewById(R.id.song_name);
		assertEquals("1. Alpha", first.getText().toString());
		// The playing song's row is drawn in the highlight color, and the other rows in opaque
		// white.
		assertEquals(0xFF2FC293, first.getCurrentTextColor());
		assertEquals(0xFFFFFFFF, ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.song_name)).getCurrentTextColor());
		// A null view is enough, because ViewHost's tap handler uses only the position.
		list.performItemClick(null, 1, 1);
		Songs.idle();
		assertEquals("Beta", MyApplication.getPlayingSong().getTitle());
		// The activity's own title also changing shows that the screen refreshed after playback
		// moved.
		assertEquals("Beta", Songs.text(activity, R.id.playing_title));
	}

	private void sleepTimer(String minutes) {
		activity.findViewById(R.id.playing_menu).performClick();
		// Menu position 0 is the sleep timer in ViewHost's item order.
		menuList().performItemClick(null, 0, 0);
		HomeScreenTest.enter(minutes);
	}

	@Test
	public void sleepTimerSavesAndBroadcastsItsMinutes() {
		// An input of a single space is refused, and the preference stays unset, so it reads as
		// the default -1.
		sleepTimer(" ");
		assertEquals("Please enter a valid value", ShadowToast.getTextOfLatestToast());
		assertEquals(-1, MyApplication.getPreferences().getInt("sleep_time", -1));
		sleepTimer("30");
		assertEquals(30, MyApplication.getPreferences().getInt("sleep_time", -1));
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// The most recent broadcast carries the chosen minutes.
		assertEquals(30, sent.get(sent.size() - 1).getIntExtra("sleep_time", -1));
		assertEquals("Playback stops in 30 minutes", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void equalizerPresetSetsThePlayersBands() {
		activity.findViewById(R.id.playing_menu).performClick();
		ListView menu = menuList();
		assertEquals("Equalizer", ((TextView) menu.getAdapter().getView(1, null, menu).findViewById(R.id.item_text)).getText().toString());
		menu.performItemClick(null, 1, 1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		Spinner spinner = (Spinner) shadowOf(dialog).getView();
		assertEquals("Classical", ((TextView) spinner.getAdapter().getView(1, null, spinner)).getText().toString());
		// The listener is called directly instead of waiting for the spinner to report a
		// selection.
		spinner.getOnItemSelectedListener().onItemSelected(spinner, null, 1, 1);
		assertNotNull(PlayerService.equalizer);
		// These are the levels of preset 1, "Classical", which ViewHost reads from
		// equalizer_levels indices 5 to 9.
		short[] expected = { 500, 300, -200, 400, 400 };
		for (short band = 0; band < 5; band++) {
			assertEquals(expected[band], PlayerService.equalizer.getBandLevel(band));
		}
	}
}
