/*
 * Builds the now-playing screen from one inflated layout and keeps handles to the views it
 * redraws. The previous, play/pause and next buttons never touch the player directly; they
 * broadcast action intents, and the screen changes only when refresh is called again. refresh
 * reads the current song and player state from MyApplication, redraws title, artist, art and the
 * play icon, and stores a blurred copy of the art in a field. showQueue reuses that stored copy as
 * its dialog background, so it relies on refresh having run first, which the constructor
 * guarantees. The menu opens either a sleep-timer dialog or an equalizer dialog, and the equalizer
 * dialog writes preset band levels into PlayerService.equalizer.
 */
package com.smart.audioplayermusicmp3.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.mplyer.audiomusic.technologiessmart.R;
import com.smart.audioplayermusicmp3.activity.MyApplication;
import com.smart.audioplayermusicmp3.adapter.EqualizerSpinnerAdapter;
import com.smart.audioplayermusicmp3.entity.EqualizerPreset;
import com.smart.audioplayermusicmp3.entity.Playlist;
import com.smart.audioplayermusicmp3.entity.Song;
import com.smart.audioplayermusicmp3.image.AlbumArt;
import com.smart.audioplayermusicmp3.image.BitmapBlur;
import com.smart.audioplayermusicmp3.service.PlayerService;
import com.smart.audioplayermusicmp3.util.ActionIntents;
import com.smart.audioplayermusicmp3.util.BroadcastActions;

import java.util.ArrayList;

/**
 * Content of the now-playing screen: the playing song's large album art over a blurred copy of it,
 * its title and artist, the controls, the queue and the menu (sleep timer, equalizer).
 */
public final class ViewHost {
	/**
	 * Package-visible; used to inflate the layout, send the control broadcasts and build each
	 * dialog.
	 */
	final Context context;
	private final View root;
	private final ImageView art;
	private final ImageView background;
	private final TextView title;
	private final TextView artist;
	private final ImageView playButton;
	/**
	 * Replaced on every refresh and read by showQueue, so the queue background is the blur of the
	 * art shown at the last refresh.
	 */
	private Bitmap blurred;

	public ViewHost(Context context) {
		this.context = context;
		// Inflated with no parent, so nothing is attached here; the owner takes the tree from
		// getView and adds it itself.
		root = LayoutInflater.from(context).inflate(R.layout.now_playing, null);
		art = root.findViewById(R.id.playing_art);
		background = root.findViewById(R.id.playing_background);
		title = root.findViewById(R.id.playing_title);
		artist = root.findViewById(R.id.playing_artist);
		playButton = root.findViewById(R.id.btnPlay);
		// Each control only broadcasts an intent built by ActionIntents, so the player reacts
		// asynchronously and this view redraws only when refresh is called again.
		root.findViewById(R.id.btnPrevious).setOnClickListener(v -> send(BroadcastActions.ACTION_PREVIOUS));
		playButton.setOnClickListener(v -> send(BroadcastActions.ACTION_PLAY_PAUSE));
		root.findViewById(R.id.btnNext).setOnClickListener(v -> send(BroadcastActions.ACTION_NEXT));
		root.findViewById(R.id.playing_queue).setOnClickListener(v -> showQueue());
		root.findViewById(R.id.playing_menu).setOnClickListener(v -> showMenu());
		// Runs after every findViewById above, because it writes into those fields.
		refresh();
	}

	public View getView() {
		return root;
	}

	/**
	 * Shows the playing song, the large default art when it has none.
	 */
	public void refresh() {
		// No null check, so a current song must exist before this view is built or refreshed.
		Song song = MyApplication.getCurrentSong();
		title.setText(song.getTitle());
		artist.setText(song.getArtist());
		// When the song has no large art, the large default drawable is loaded instead, so the art
		// and the blur have a source either way.
		Bitmap bitmap = AlbumArt.loadLargeAlbumArt(song);
		if (bitmap == null) {
			bitmap = AlbumArt.loadResourceBitmap(R.drawable.default_album_identify_large);
		}
		art.setImageBitmap(bitmap);
		// The blur is a second bitmap made from the shown one; NowPlayingTest expects the two to
		// have the same width but be different objects.
		blurred = BitmapBlur.blur(bitmap);
		background.setImageBitmap(blurred);
		// The icon shows the action a tap would take: pause while the state equals
		// PlayerService.PLAYING, play otherwise.
		playButton.setImageResource(MyApplication.playerState == PlayerService.PLAYING ? R.drawable.md_btn_pause : R.drawable.md_btn_play);
	}

	private void send(String action) {
		context.sendBroadcast(ActionIntents.create(action));
	}

	/**
	 * The playing list over the blurred art; a tap plays that song.
	 */
	void showQueue() {
		// A new dialog and popup are built on each tap, so the list reflects the playing folder at
		// that moment.
		MenuDialog dialog = new MenuDialog(context);
		Playlist folder = MyApplication.getPlayingFolder();
		PlaylistPopup popup = new PlaylistPopup(context, folder.getSongs());
		// A tap replays by position inside the list named by playingListType and playingListIndex,
		// then redraws the popup so its highlight moves; the dialog stays open.
		popup.getListView().setOnItemClickListener((parent, view, position, id) -> {
			MyApplication.play(MyApplication.playingListType, MyApplication.playingListIndex, position);
			popup.refresh();
		});
		dialog.setMenuTitle(folder.getName());
		// queue_count is formatted with the song count; for a two-song list NowPlayingTest expects
		// "2 songs".
		dialog.setTitleDescription(context.getString(R.string.queue_count, folder.getSongs().size()));
		// Depends on blurred having been set by refresh.
		dialog.setMenuBackground(new BitmapDrawable(context.getResources(), blurred));
		dialog.tintTitleWhite();
		dialog.showContent(popup.getListView(), true);
	}

	void showMenu() {
		MenuDialog dialog = new MenuDialog(context);
		// The order here is what the click handler below relies on: position 0 opens the sleep
		// timer, and any other position opens the equalizer.
		ArrayList<MenuItem> items = new ArrayList<MenuItem>();
		items.add(menuItem(android.R.drawable.ic_lock_idle_alarm, R.string.sleep_timer));
		items.add(menuItem(android.R.drawable.ic_menu_manage, R.string.equalizer));
		ListView list = new ListView(context);
		list.setAdapter(new MenuAdapter(this, items));
		list.setOnItemClickListener((parent, view, position, id) -> {
			// The menu closes before the next dialog opens, so only one is on screen.
			dialog.dismiss();
			if (position == 0) {
				showSleepTimer();
			} else {
				showEqualizer();
			}
		});
		dialog.setMenuTitle(null);
		dialog.showContent(list, false);
	}

	private MenuItem menuItem(int iconRes, int textRes) {
		MenuItem item = new MenuItem(this);
		item.iconRes = iconRes;
		item.textRes = textRes;
		return item;
	}

	void showSleepTimer() {
		EditText input = new EditText(context);
		// Only digits can be typed; reading and checking the value is left to
		// SleepTimerClickListener, which is given this field.
		input.setInputType(InputType.TYPE_CLASS_NUMBER);
		input.setHint(R.string.sleep_timer_hint);
		// Passing null for Cancel just dismisses the dialog with no further action.
		new AlertDialog.Builder(context).setTitle(R.string.sleep_timer).setView(input)
				.setPositiveButton(R.string.ok, new SleepTimerClickListener(this, input)).setNegativeButton(R.string.cancel, null).show();
	}

	/**
	 * A spinner of the presets in the app's resources; choosing one sets its band levels on the
	 * player's equalizer.
	 */
	void showEqualizer() {
		Resources res = context.getResources();
		// levels is one flat array holding five band levels per name, in the same order as names.
		String[] names = res.getStringArray(R.array.equalizer_names);
		int[] levels = res.getIntArray(R.array.equalizer_levels);
		ArrayList<EqualizerPreset> presets = new ArrayList<EqualizerPreset>();
		for (int i = 0; i < names.length; i++) {
			short[] bands = new short[5];
			// Preset i's band b is read from index i*5+b; for example, preset 1, band 2 comes from
			// levels[7]. The array must hold at least five values per name, or this throws
			// ArrayIndexOutOfBoundsException.
			for (int b = 0; b < bands.length; b++) {
				// The narrowing cast keeps only the low 16 bits, so resource values outside the
				// short range would wrap.
				bands[b] = (short) levels[i * bands.length + b];
			}
			presets.add(new EqualizerPreset(names[i], bands));
		}
		EqualizerSpinnerAdapter adapter = new EqualizerSpinnerAdapter(context, presets);
		Spinner spinner = new Spinner(context);
		spinner.setAdapter(adapter);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				short[] bands = adapter.getEntry(position).levels;
				// With no equalizer in the service, choosing a preset does nothing.
				if (PlayerService.equalizer != null) {
					// Stops at whichever count is smaller, the preset's five bands or the device's
					// bands. A device with fewer bands gets only the first levels, and any extra
					// device bands keep their current level.
					for (short b = 0; b < bands.length && b < PlayerService.equalizer.getNumberOfBands(); b++) {
						PlayerService.equalizer.setBandLevel(b, bands[b]);
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		// The dialog has no buttons; a preset takes effect as soon as it is selected.
		new AlertDialog.Builder(context).setTitle(R.string.equalizer).setView(spinner).show();
	}
}
