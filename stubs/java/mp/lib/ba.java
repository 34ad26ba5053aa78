package mp.lib;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Stand-in for the payment library's internals (billing, not rebuilt): the non-consumable check with the billing server. The stand-in knows no
 * purchase, so nothing is stored (unpaid).
 */
public class ba {

	public ba(Context context, SQLiteDatabase database) {
	}

	public void a(String userId, String ticket, String productId) {
	}
}
