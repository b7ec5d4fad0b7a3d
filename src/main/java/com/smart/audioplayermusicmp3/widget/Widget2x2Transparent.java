/*
 * Draws the 2x2 home screen widget for the current song: a "title - artist" line, album art, a
 * play or pause icon picked from MyApplication.playerState, and buttons that send play/pause,
 * previous and next broadcasts. Every broadcast this provider receives is passed to onUpdate.
 * onUpdate fills the shared RemoteViews field and pushes it either to the given widget ids or to
 * every instance of this provider.
 */
package com.smart.audioplayermusicmp3.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.mplyer.audiomusic.technologiessmart.R;
import com.smart.audioplayermusicmp3.activity.MyApplication;
import com.smart.audioplayermusicmp3.activity.WelcomeActivity;
import com.smart.audioplayermusicmp3.service.PlayerService;
import com.smart.audioplayermusicmp3.util.ActionIntents;
import com.smart.audioplayermusicmp3.util.BroadcastActions;
import com.smart.audioplayermusicmp3.image.AlbumArt;

public class Widget2x2Transparent extends AppWidgetProvider {

	/**
	 * Built on first use and kept for the life of this provider object; every onUpdate call sets
	 * each view again, so nothing from an earlier call is left showing.
	 */
	private RemoteViews remoteViews;

	@Override
	public void onReceive(Context context, Intent intent) {
		// The ids are null when the broadcast has none, and then every instance is updated below.
		int[] appWidgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
		// super.onReceive is not called, so a broadcast of any action ends in a full redraw.
		onUpdate(context, AppWidgetManager.getInstance(context), appWidgetIds);
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		if (remoteViews == null) {
			remoteViews = new RemoteViews(context.getPackageName(),
					R.layout.widget_2x2);
		}

		// With title "Song" and artist "Band" the line reads "Song - Band".
		remoteViews.setTextViewText(R.id.widget_tv_small_music_title, MyApplication
				.getCurrentSong().getTitle()
				+ " - "
				+ MyApplication.getCurrentSong().getArtist());

		Bitmap bm = AlbumArt.loadAlbumArt(MyApplication.getCurrentSong());
		remoteViews.setImageViewBitmap(R.id.widget_iv_album_pic, bm);

		// Set the correct icon for the button
		remoteViews.setImageViewResource(R.id.btnPlay,
				MyApplication.playerState == PlayerService.PLAYING ? R.drawable.md_btn_pause: R.drawable.md_btn_play);

		// Set the button listeners
		remoteViews
				.setOnClickPendingIntent(
						R.id.btnPlay,
						PendingIntent.getBroadcast(context, 0, ActionIntents.create(BroadcastActions.ACTION_PLAY_PAUSE)
								, PendingIntent.FLAG_UPDATE_CURRENT));
		// All three buttons use request code 0, so Android tells their PendingIntents apart only
		// by the Intents ActionIntents.create returns; two equal Intents would share one
		// PendingIntent, with FLAG_UPDATE_CURRENT keeping the last one's extras.
		remoteViews
				.setOnClickPendingIntent(
						R.id.btnPrevious,
						PendingIntent.getBroadcast(context, 0, ActionIntents.create(BroadcastActions.ACTION_PREVIOUS)
								, PendingIntent.FLAG_UPDATE_CURRENT));

		remoteViews
				.setOnClickPendingIntent(
						R.id.btnNext,
						PendingIntent.getBroadcast(context, 0, ActionIntents.create(BroadcastActions.ACTION_NEXT)
								, PendingIntent.FLAG_UPDATE_CURRENT));
		
		remoteViews.setOnClickPendingIntent(R.id.widget_four_white_layout,
				PendingIntent.getActivity(context, 0, new Intent(context, WelcomeActivity.class), PendingIntent.FLAG_UPDATE_CURRENT));

		// Update all widgets if we don't have an appwidgetids passed to us
		if (appWidgetIds != null) {
			// A non-null but empty array also takes this branch and names no widget to update.
			appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
		} else {
			appWidgetManager.updateAppWidget(new ComponentName(context,
					Widget2x2Transparent.class), remoteViews);
		}
	}
}
