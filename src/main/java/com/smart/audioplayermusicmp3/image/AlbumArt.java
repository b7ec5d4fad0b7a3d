package com.smart.audioplayermusicmp3.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.a.a.b.a.h;
import com.a.a.b.d_2;
import com.a.a.b.e_2;
import com.a.a.b.f_2;
import com.a.a.b.g_2;
import com.a.a.c.e;
import com.mplyer.audiomusic.technologiessmart.R;
import com.smart.audioplayermusicmp3.entity.Song;

/**
 * Builds album-art bitmaps from the media store album-art URI, keyed by the song's album id.
 */
public final class AlbumArt {
	/**
	 * RGB_565 takes 2 bytes per pixel instead of 4 and has no alpha, so a 500x500 cover needs
	 * 500,000 bytes instead of 1,000,000.
	 */
	private static final d_2 defaultOptions = new e_2()//
			.a(R.drawable.default_album_identify)//
			.b(R.drawable.default_album_identify)//
			.c(R.drawable.default_album_identify)//
			.a(true).a().b(true)//
			.a(Bitmap.Config.RGB_565).c();

	/**
	 * Uses ARGB_8888, so the resource bitmap keeps its alpha channel, unlike defaultOptions.
	 */
	public static Bitmap loadResourceBitmap(int resId) {
		d_2 options = new e_2()//
				.a(resId)//
				.b(resId)//
				.c(resId).a(false).a().b(false)//
				.a(Bitmap.Config.ARGB_8888).c();

		Bitmap result = f_2.a().a("drawable://" + resId, options);
		return result;
	}

	/**
	 * Synchronous load. When the album has no art or the bitmap comes back recycled, it falls back
	 * to the bundled default image.
	 */
	public static Bitmap loadAlbumArt(Song selectSong) {
		String path = "content://media/external/audio/albumart/" + selectSong.getAlbumId();
		Bitmap result = f_2.a().a(path, defaultOptions);
		// A recycled bitmap cannot be drawn, so it is treated the same as missing art.
		if (result == null || result.isRecycled()) {
			result = loadResourceBitmap(R.drawable.default_album_identify);
		}
		return result;
	}

	public static void initImageLoader(Context context) {
		// The 2 * 1024 * 1024 argument below evaluates to 2,097,152.
		g_2 config = new com.a.a.b.h(context)//
				.a()//
				.a(Bitmap.CompressFormat.PNG)//
				.b()//
				.c()//
				.a(h.LIFO)//
				.d()//
				.a(new com.a.a.a.b.a.b_2(2 * 1024 * 1024))//
				.e()//
				.a(new com.a.a.a.a.b.b_2())//
				.a(new com.a.a.b.d.a_2(context))//
				.f();

		e.a();
		f_2.a().a(config);
	}

	public static void showMainListThumb(ImageView imageView) {
		d_2 options = new e_2()//
				.a(R.drawable.main_list_thumb)//
				.b(R.drawable.main_list_thumb)//
				.c(R.drawable.main_list_thumb).a(true).a().b(true)//
				.a(Bitmap.Config.ARGB_8888).c();

		String path = "drawable://2130837630";
		f_2.a().a(path, imageView, options);
	}

	public static void showAlbumArt(Song selectSong, int resId, ImageView imageView) {
		d_2 options = new e_2()//
				.a(resId)//
				.b(resId)//
				.c(resId).a(true).a().b(true)//
				.a(Bitmap.Config.ARGB_8888).c();

		String path = "content://media/external/audio/albumart/" + selectSong.getAlbumId();
		f_2.a().a(path, imageView, options);
	}
	
	public static void showAlbumArtWithDefault(Song selectSong,ImageView imageView) {
		String path = "content://media/external/audio/albumart/" + selectSong.getAlbumId();
		f_2.a().a(path, imageView, defaultOptions);
	}

	/**
	 * Unlike loadAlbumArt, this has no fallback, so the result may be null.
	 */
	public static Bitmap loadLargeAlbumArt(Song selectSong) {
		d_2 options = new e_2()//
				.a(R.drawable.default_album_identify_large)//
				.b(R.drawable.default_album_identify_large)//
				.c(R.drawable.default_album_identify_large).a(true).a().b(true)//
				.a(Bitmap.Config.ARGB_8888).c();

		String path = "content://media/external/audio/albumart/" + selectSong.getAlbumId();
		Bitmap result = f_2.a().a(path, options);
		return result;
	}
}
