/*
 * Shows the now-playing view and redraws it on every ACTION_WIDGET_UPDATE, which PlayerService
 * sends after each state change, for as long as the activity exists.
 */
package com.smart.audioplayermusicmp3.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.smart.audioplayermusicmp3.util.BroadcastActions;
import com.smart.audioplayermusicmp3.view.ViewHost;

/**
 * The now-playing screen; it follows the player's ACTION_WIDGET_UPDATE broadcasts.
 */
public class PlayingActivity extends Activity {
	private ViewHost host;
	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			host.refresh();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		host = new ViewHost(this);
		setContentView(host.getView());
		// Not exported, so only broadcasts from this app arrive; ActionIntents limits them to this
		// package.
		registerReceiver(receiver, new IntentFilter(BroadcastActions.ACTION_WIDGET_UPDATE), Context.RECEIVER_NOT_EXPORTED);
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate; leaving it would leak the receiver.
		unregisterReceiver(receiver);
		super.onDestroy();
	}
}
