/*
 * Robolectric tests of playback through PlayerService. setUp starts the library and the service,
 * takes the service's private MediaPlayer by reflection so its shadow can be inspected, opens the
 * all-songs list and taps row 1, so Beta is playing when each test begins. playing() checks that
 * the player's data source matches the song MyApplication reports, then returns its title. The
 * tests cover next, previous, completion and the recently played list, home-screen widgets, the
 * sleep timer, and a queue reset.
 */
package com.smart.audioplayermusicmp3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mplyer.audiomusic.technologiessmart.R;
import com.smart.audioplayermusicmp3.activity.MusicActivity;
import com.smart.audioplayermusicmp3.activity.MyApplication;
import com.smart.audioplayermusicmp3.activity.PlayingActivity;
import com.smart.audioplayermusicmp3.activity.WelcomeActivity;
import com.smart.audioplayermusicmp3.service.PlayerService;
import com.smart.audioplayermusicmp3.util.ActionIntents;
import com.smart.audioplayermusicmp3.util.BroadcastActions;
import com.smart.audioplayermusicmp3.widget.Widget2x2Transparent;
import com.smart.audioplayermusicmp3.widget.Widget4x1Transparent;
import com.smart.audioplayermusicmp3.widget.Widget4x1White;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	private ShadowMediaPlayer player;
	private MusicActivity activity;

	@Before
	public void setUp() throws Exception {
		Songs.start(dir.getRoot());
		PlayerService service = Songs.startPlayer();
		// Depends on the service keeping its MediaPlayer in a field named "player".
		player = shadowOf((MediaPlayer) ReflectionHelpers.getField(service, "player"));
		activity = Robolectric.buildActivity(MusicActivity.class, new Intent().putExtra("tab", 0).putExtra("index", 0)).setup().get();
		ExpandableListView list = activity.findViewById(R.id.list);
		// The view passed is group 1's own view, built fresh, at position 1.
		list.performItemClick(list.getExpandableListAdapter().getGroupView(1, false, null, list), 1, 1);
		Songs.idle();
	}

	private static void send(String action) {
		RuntimeEnvironment.getApplication().sendBroadcast(ActionIntents.create(action));
		Songs.idle();
	}

	private String playing() {
		assertEquals(DataSource.toDataSource(MyApplication.getPlayingSong().getPath()), player.getDataSource());
		return MyApplication.getPlayingSong().getTitle();
	}

	@Test
	public void tappingASongPlaysItAndRecordsIt() {
		assertEquals("Beta", playing());
		assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
		assertEquals(2, MyApplication.playerState);
		assertEquals(PlayingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// From Beta, two nexts pass Gamma and wrap from the last of the three songs back to Alpha;
		// previous then steps back to Gamma.
		send(BroadcastActions.ACTION_NEXT);
		send(BroadcastActions.ACTION_NEXT);
		assertEquals("Alpha", playing());
		send(BroadcastActions.ACTION_PREVIOUS);
		assertEquals("Gamma", playing());
		// Completion advances the same way next does, here from Gamma to Alpha.
		player.invokeCompletionListener();
		Songs.idle();
		assertEquals("Alpha", playing());
		// Plays were Beta, Gamma, Alpha, Gamma, Alpha; the recently played list holds each song
		// once, most recent first.
		assertEquals(List.of("Alpha", "Gamma", "Beta"), Songs.titles(MyApplication.defaultPlaylists.get(2).getSongs()));
	}

	/**
	 * The view of the widget after the host has passed it the player's update, as the device's
	 * widget service does with an update for the provider's component.
	 */
	private View widgetView(ShadowAppWidgetManager widgets, int id) {
		// The ids extra limits the update to this one widget, and the rebuilt view is then read
		// back from the shadow.
		widgets.getAppWidgetProviderFor(id).onReceive(activity,
				ActionIntents.create(BroadcastActions.ACTION_WIDGET_UPDATE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] { id }));
		return widgets.getViewFor(id);
	}

	@Test
	public void widgetButtonsDriveThePlayer() {
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(activity));
		int id = widgets.createWidget(Widget4x1White.class, R.layout.widget_four_white);
		View widget = widgets.getViewFor(id);
		// The widget shows "title - artist" for the song playing at creation.
		assertEquals("Beta - Ann", ((TextView) widget.findViewById(R.id.widget_tv_small_music_title)).getText().toString());
		widget.findViewById(R.id.btnNext).performClick();
		Songs.idle();
		assertEquals("Gamma", playing());
		// The play button is taken from a freshly updated view, because the view made at creation
		// predates the song change.
		widgetView(widgets, id).findViewById(R.id.btnPlay).performClick();
		Songs.idle();
		assertEquals(ShadowMediaPlayer.State.PAUSED, player.getState());
		// After pausing, the widget's button is expected to show the play icon.
		assertEquals(R.drawable.md_btn_play, shadowOf(((ImageView) widgetView(widgets, id).findViewById(R.id.btnPlay)).getDrawable()).getCreatedFromResId());
		widgets.getViewFor(id).findViewById(R.id.btnPrevious).performClick();
		Songs.idle();
		assertEquals("Beta", playing());
		widgets.getViewFor(id).findViewById(R.id.widget_four_white_layout).performClick();
		// Tapping the widget body starts WelcomeActivity.
		assertEquals(WelcomeActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void everyWidgetShowsThePlayingSong() {
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(activity));
		int small = widgets.createWidget(Widget2x2Transparent.class, R.layout.widget_2x2);
		int wide = widgets.createWidget(Widget4x1Transparent.class, R.layout.widget_four_transparent);
		send(BroadcastActions.ACTION_NEXT);
		for (int id : new int[] { small, wide }) {
			View widget = widgetView(widgets, id);
			assertEquals("Gamma - Bob", ((TextView) widget.findViewById(R.id.widget_tv_small_music_title)).getText().toString());
			assertEquals(R.drawable.md_btn_pause, shadowOf(((ImageView) widget.findViewById(R.id.btnPlay)).getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void sleepTimerPausesAfterItsMinutes() {
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BroadcastActions.SLEEP_TIMER).putExtra("sleep_time", 1));
		// With a one-minute timer, 59 seconds of looper time leave the state at 2, and the
		// sixtieth second pauses the player and sets the state to 1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
		assertEquals(2, MyApplication.playerState);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(1, MyApplication.playerState);
		assertEquals(ShadowMediaPlayer.State.PAUSED, player.getState());
	}

	@Test
	public void resetsStopPlayback() {
		// A queue reset is expected to return the player to IDLE and the state to 0.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BroadcastActions.QUEUE_RESET));
		Songs.idle();
		assertEquals(0, MyApplication.playerState);
		assertEquals(ShadowMediaPlayer.State.IDLE, player.getState());
	}
}
