/*
 * Returns a blurred, mutable copy of a bitmap and leaves the input untouched. The lock lets only
 * one blur run at a time, and null or recycled input yields null.
 */
package com.smart.audioplayermusicmp3.image;

import android.graphics.Bitmap;

import net.qiujuer.imageblurring.jni.ImageBlur;

public final class BitmapBlur {
	private static final Object lock = new Object();

	public static Bitmap blur(Bitmap bitmap) {
		synchronized (lock) {
			if (bitmap == null || bitmap.isRecycled())
				return null;
			Bitmap blurBitmap = bitmap.copy(bitmap.getConfig(), true);
			int w = blurBitmap.getWidth();
			int h = blurBitmap.getHeight();

			int[] pix = new int[w * h];
			blurBitmap.getPixels(pix, 0, w, 0, 0, w, h);
			ImageBlur.blurIntArray(pix, w, h, 100);
			blurBitmap.setPixels(pix, 0, w, 0, 0, w, h);
			return blurBitmap;
		}
	}
}
