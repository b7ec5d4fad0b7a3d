package net.qiujuer.imageblurring.jni;

/**
 * Stand-in for the ImageBlurring JNI library, which no registry serves: the same call, done in
 * Java. It blurs the ARGB pixels in place with a box blur of the given radius, one pass across the
 * rows and one down the columns.
 */
public final class ImageBlur {
	private ImageBlur() {
	}

	public static void blurIntArray(int[] pix, int w, int h, int r) {
		int[] tmp = new int[pix.length];
		pass(pix, tmp, w, h, 1, w, r);
		pass(tmp, pix, h, w, w, 1, r);
	}

	/**
	 * Blurs count lines of length len: line i starts at i * lineStep and its pixels are step apart.
	 * Each pixel becomes the mean of the pixels within r of it, edges clamped.
	 */
	private static void pass(int[] in, int[] out, int len, int count, int step, int lineStep, int r) {
		for (int line = 0; line < count; line++) {
			int base = line * lineStep;
			long[] sum = new long[4];
			for (int k = -r; k <= r; k++) {
				add(sum, in[base + clamp(k, len) * step], 1);
			}
			for (int i = 0; i < len; i++) {
				int n = 2 * r + 1;
				out[base + i * step] = (int) (sum[0] / n) << 24 | (int) (sum[1] / n) << 16 | (int) (sum[2] / n) << 8 | (int) (sum[3] / n);
				add(sum, in[base + clamp(i - r, len) * step], -1);
				add(sum, in[base + clamp(i + r + 1, len) * step], 1);
			}
		}
	}

	private static int clamp(int i, int len) {
		return i < 0 ? 0 : i >= len ? len - 1 : i;
	}

	private static void add(long[] sum, int argb, int sign) {
		sum[0] += sign * (argb >>> 24);
		sum[1] += sign * (argb >> 16 & 0xff);
		sum[2] += sign * (argb >> 8 & 0xff);
		sum[3] += sign * (argb & 0xff);
	}
}
