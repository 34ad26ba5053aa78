package mp.lib;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import mp.lib.model.r;

/**
 * Stand-in for the payment library's internals (billing, not rebuilt): the payment status check. It would ask the billing server; the stand-in
 * knows no paid payment, so every status stays as it is (unpaid).
 */
public class au {

	public au(Context context, SQLiteDatabase database) {
	}

	public void a(r payment) {
	}

	public void a(boolean poll) {
	}

	public void a(r payment, String message, boolean poll, int attempt, boolean notify) {
		a(payment);
	}
}
