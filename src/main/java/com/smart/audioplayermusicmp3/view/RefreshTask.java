/*
 * Runnable that makes the main view rebuild its playlist grid, reaching it through the create
 * listener's adapter.
 */
package com.smart.audioplayermusicmp3.view;

final class RefreshTask implements Runnable {
	final CreatePlaylistClickListener listener;

	RefreshTask(CreatePlaylistClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		this.listener.adapter.mainView.notifyPlaylistChanged();
	}
}
