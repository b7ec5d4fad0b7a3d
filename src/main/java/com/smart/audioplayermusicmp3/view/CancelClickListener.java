/*
 * Click handler that closes the MenuDialog it was built with; MenuDialog attaches it to its cancel
 * view.
 */
package com.smart.audioplayermusicmp3.view;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	final MenuDialog dialog;

	CancelClickListener(MenuDialog menuDialog) {
		this.dialog = menuDialog;
	}

	@Override
	public final void onClick(View v) {
		this.dialog.dismiss();
	}
}
