/*
 * Screen measurement helpers built on the display metrics.
 */
package com.smart.audioplayermusicmp3.util;

import android.content.Context;

public final class ScreenUtils {
	private ScreenUtils() {
	}

	public static int dpToPx(Context context, float dp) {
		// Adding 0.5 rounds to nearest: 3dp at density 1.5 gives 5.0, so 5 pixels.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
