/*
 * Draws the white 4x1 widget for the current song, with title and artist, album art, play/pause,
 * previous and next buttons, and a tap target that opens WelcomeActivity. Unlike the other
 * providers, onUpdate builds the RemoteViews once and keeps it in a field, and later calls only
 * swap the play/pause icon before pushing the views out. A broadcast with ACTION_WIDGET_UPDATE
 * drops the cached views first, so only that action refreshes the title and art.
 */
package com.smart.audioplayermusicmp3.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.RemoteViews;

import com.mplyer.audiomusic.technologiessmart.R;
import com.smart.audioplayermusicmp3.activity.MyApplication;
import com.smart.audioplayermusicmp3.activity.WelcomeActivity;
import com.smart.audioplayermusicmp3.service.PlayerService;
import com.smart.audioplayermusicmp3.util.ActionIntents;
import com.smart.audioplayermusicmp3.util.BroadcastActions;
import com.smart.audioplayermusicmp3.image.AlbumArt;

/**
 * 4x1 widget provider
 *
 */
public class Widget4x1White extends AppWidgetProvider {

    /**
     * Null means the views must be rebuilt; onReceive clears it on ACTION_WIDGET_UPDATE and
     * onUpdate fills it again.
     */
    private RemoteViews remoteViews;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(Widget4x1White.class.getSimpleName(), intent.getAction());
        // Only this action clears the cache; any other broadcast keeps the title, art and click
        // targets from the last rebuild.
        if((BroadcastActions.ACTION_WIDGET_UPDATE).equals(intent.getAction())) {
            remoteViews = null;
        }
        int[] appWidgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
        onUpdate(context, AppWidgetManager.getInstance(context), appWidgetIds);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        // Title, album art and every click target are set only inside this block, so they show the
        // song that was current when the cache was last built.
        if (remoteViews == null) {
            remoteViews = new RemoteViews(context.getPackageName(),
                    R.layout.widget_four_white);

            remoteViews.setTextViewText(R.id.widget_tv_small_music_title, MyApplication
                    .getCurrentSong().getTitle()
                    + " - "
                    + MyApplication.getCurrentSong().getArtist());

            Bitmap bm = AlbumArt.loadAlbumArt(MyApplication.getCurrentSong());
            remoteViews.setImageViewBitmap(R.id.widget_iv_album_pic, bm);

            remoteViews
                    .setOnClickPendingIntent(
                            R.id.btnPlay,
                            PendingIntent.getBroadcast(context, 0, ActionIntents.create(BroadcastActions.ACTION_PLAY_PAUSE)
                                    , PendingIntent.FLAG_UPDATE_CURRENT));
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

        }

        // This runs on every call, so the play/pause icon tracks playerState even when the rest is
        // cached. PLAYING shows pause and any other state shows play.
        remoteViews.setImageViewResource(R.id.btnPlay,
                MyApplication.playerState == PlayerService.PLAYING ? R.drawable.md_btn_pause : R.drawable.md_btn_play);

        // An empty array is treated like null here, so it updates every instance of this provider
        // rather than none.
        if(appWidgetIds != null && appWidgetIds.length > 0) {
            appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
        } else {
            appWidgetManager.updateAppWidget(new ComponentName(context, Widget4x1White.class), remoteViews);
        }
    }

}
