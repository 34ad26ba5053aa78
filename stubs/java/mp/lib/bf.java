package mp.lib;

import android.util.Log;

/**
 * Stand-in for the payment library's internals (billing, not rebuilt): the library's log, tag "mp".
 */
public class bf {

	private static final String TAG = "mp";

	public static void a(String msg) {
		Log.i(TAG, msg);
	}

	public static void c(String msg) {
		Log.w(TAG, msg);
	}

	public static class a {

		public static void a(String msg) {
			Log.d(TAG, msg);
		}

		public static void b(String msg) {
			Log.i(TAG, msg);
		}

		public static void b(String msg, Throwable e) {
			Log.e(TAG, msg, e);
		}

		public static void c(String msg) {
			Log.e(TAG, msg);
		}
	}
}
