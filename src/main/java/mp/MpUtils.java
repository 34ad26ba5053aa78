/*
 * A single manifest check that decides whether payment broadcasts can be used.
 */
package mp;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Arrays;

public final class MpUtils {

	/**
	 * True when the app's manifest requests <package>.PAYMENT_BROADCAST_PERMISSION, the permission
	 * that payment broadcasts are sent with.
	 */
	public static boolean isPaymentBroadcastEnabled(Context context) {
		try {
			String[] requested = context.getPackageManager().getPackageInfo(context.getPackageName(),
					PackageManager.GET_PERMISSIONS).requestedPermissions;
			// requestedPermissions is null when the manifest requests none. For package a.b the
			// list must hold a.b.PAYMENT_BROADCAST_PERMISSION exactly, case included.
			return requested != null && Arrays.asList(requested).contains(context.getPackageName() + ".PAYMENT_BROADCAST_PERMISSION");
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
