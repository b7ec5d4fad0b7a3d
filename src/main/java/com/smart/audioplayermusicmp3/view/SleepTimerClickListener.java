/*
 * Dialog button handler for a sleep-timer entry. It parses the typed number, saves it in the app
 * preferences under sleep_time, broadcasts it with the SLEEP_TIMER action and shows a tip toast
 * with the value. Input that does not parse stops after an error toast.
 */
package com.smart.audioplayermusicmp3.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Toast;

import com.mplyer.audiomusic.technologiessmart.R;
import com.smart.audioplayermusicmp3.activity.MyApplication;
import com.smart.audioplayermusicmp3.util.BroadcastActions;

final class SleepTimerClickListener implements DialogInterface.OnClickListener {
	private final EditText timeInput;
	final ViewHost panel;

	SleepTimerClickListener(ViewHost panel, EditText timeInput) {
		this.panel = panel;
		this.timeInput = timeInput;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The dialog is dismissed whatever was typed, before the entry is checked.
		dialog.dismiss();
		// An entry that is not a plain integer after trimming shows the input-error toast and sets
		// nothing.
		int sleepTime;
		try {
			sleepTime = Integer.parseInt(this.timeInput.getText().toString()
					.trim());
		} catch (NumberFormatException e) {
			Toast.makeText(this.panel.context, R.string.equize_edit_input_error, Toast.LENGTH_SHORT).show();
			return;
		}
		// Zero and negative values parse and are stored as typed; commit writes synchronously, and
		// the same key names the preference and the broadcast extra.
		MyApplication.getPreferences().edit().putInt("sleep_time", sleepTime).commit();
		Intent intent = new Intent(BroadcastActions.SLEEP_TIMER);
		intent.putExtra("sleep_time", sleepTime);
		this.panel.context.sendBroadcast(intent);
		// The tip string is used as a format pattern with sleepTime as its argument, e.g. an entry
		// of " 30 " fills in 30.
		Toast.makeText(
				this.panel.context,
				String.format(panel
				.context.getString(R.string.sleep_mode_tips),
						sleepTime), Toast.LENGTH_LONG).show();
	}
}
