package com.smart.audioplayermusicmp3.util;

import android.content.Intent;

import com.smart.audioplayermusicmp3.activity.MyApplication;

public final class ActionIntents {
	private ActionIntents() {
	}

	/**
	 * An intent for the action, limited to this app's package so that its own receivers get it.
	 */
	public static Intent create(String action) {
		return new Intent(action).setPackage(MyApplication.appContext.getPackageName());
	}
}
