/*
 * Wraps the shared Universal Image Loader instance to fetch song cover art from the media store's
 * album-art content URI, keyed by the song's album id, and to load bundled drawables through the
 * same loader. initImageLoader configures that singleton and must run before any other method
 * here, since each of them calls ImageLoader.getInstance(). The load methods block and return a
 * Bitmap. The show methods hand the request to the loader, which fills the ImageView later and
 * shows a placeholder drawable while loading, for an empty URI or on failure.
 */
package com.smart.audioplayermusicmp3.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.L;
import com.mplyer.audiomusic.technologiessmart.R;
import com.smart.audioplayermusicmp3.entity.Song;

public final class AlbumArt {
	/**
	 * Shared by loadAlbumArt and showAlbumArtWithDefault. RGB_565 stores 2 bytes per pixel instead
	 * of 4, so a 300×300 cover takes about 180,000 bytes rather than 360,000.
	 */
	private static final DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()//
			.showImageOnLoading(R.drawable.default_album_identify)//
			.showImageForEmptyUri(R.drawable.default_album_identify)//
			.showImageOnFail(R.drawable.default_album_identify)//
			.cacheInMemory(true).cacheOnDisk(true)//
			.bitmapConfig(Bitmap.Config.RGB_565).build();

	public static Bitmap loadResourceBitmap(int resId) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()//
				.showImageOnLoading(resId)//
				.showImageForEmptyUri(resId)//
				.showImageOnFail(resId).cacheInMemory(false).cacheOnDisk(false)//
				.bitmapConfig(Bitmap.Config.ARGB_8888).build();

		return ImageLoader.getInstance().loadImageSync("drawable://" + resId, options);
	}

	public static Bitmap loadAlbumArt(Song selectSong) {
		String path = "content://media/external/audio/albumart/" + selectSong.getAlbumId();
		Bitmap result = ImageLoader.getInstance().loadImageSync(path, defaultOptions);
		// A null result, meaning no art or a failed load, or a recycled cached bitmap is replaced
		// with the default cover drawable.
		if (result == null || result.isRecycled()) {
			result = loadResourceBitmap(R.drawable.default_album_identify);
		}
		return result;
	}

	public static void initImageLoader(Context context) {
		// LIFO runs the newest requests first. The memory cache is capped at 2 × 1024 × 1024 =
		// 2,097,152 bytes and keeps one size per image. Disk-cache files are named by the MD5 of
		// the URI.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)//
				.tasksProcessingOrder(QueueProcessingType.LIFO)//
				.denyCacheImageMultipleSizesInMemory()//
				.memoryCache(new LruMemoryCache(2 * 1024 * 1024))//
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())//
				.imageDownloader(new BaseImageDownloader(context))//
				.build();

		L.disableLogging();
		ImageLoader.getInstance().init(config);
	}

	public static void showMainListThumb(ImageView imageView) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()//
				.showImageOnLoading(R.drawable.main_list_thumb)//
				.showImageForEmptyUri(R.drawable.main_list_thumb)//
				.showImageOnFail(R.drawable.main_list_thumb).cacheInMemory(true).cacheOnDisk(true)//
				.bitmapConfig(Bitmap.Config.ARGB_8888).build();

		String path = "drawable://" + R.drawable.main_list_thumb;
		ImageLoader.getInstance().displayImage(path, imageView, options);
	}

	public static void showAlbumArt(Song selectSong, int resId, ImageView imageView) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()//
				.showImageOnLoading(resId)//
				.showImageForEmptyUri(resId)//
				.showImageOnFail(resId).cacheInMemory(true).cacheOnDisk(true)//
				.bitmapConfig(Bitmap.Config.ARGB_8888).build();

		String path = "content://media/external/audio/albumart/" + selectSong.getAlbumId();
		ImageLoader.getInstance().displayImage(path, imageView, options);
	}
	
	public static void showAlbumArtWithDefault(Song selectSong,ImageView imageView) {
		String path = "content://media/external/audio/albumart/" + selectSong.getAlbumId();
		ImageLoader.getInstance().displayImage(path, imageView, defaultOptions);
	}

	public static Bitmap loadLargeAlbumArt(Song selectSong) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()//
				.showImageOnLoading(R.drawable.default_album_identify_large)//
				.showImageForEmptyUri(R.drawable.default_album_identify_large)//
				.showImageOnFail(R.drawable.default_album_identify_large).cacheInMemory(true).cacheOnDisk(true)//
				.bitmapConfig(Bitmap.Config.ARGB_8888).build();

		String path = "content://media/external/audio/albumart/" + selectSong.getAlbumId();
		// Unlike loadAlbumArt there is no fallback here, so the result may be null when the album
		// has no cover.
		return ImageLoader.getInstance().loadImageSync(path, options);
	}
}
