package mp.lib;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Stand-in for the payment library's internals (billing, not rebuilt): the network operator, split into MCC and MNC.
 */
public class bs {

	public static class a {

		private final String operator;

		a(String operator) {
			this.operator = operator == null ? "" : operator;
		}

		public String a() {
			return operator.substring(0, Math.min(3, operator.length()));
		}

		public String c() {
			return operator.substring(Math.min(3, operator.length()));
		}
	}

	public static a e(Context context) {
		return new a(((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperator());
	}
}
