package mp.lib.model;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the payment library's internals (billing, not rebuilt): a payment, with its status (0 none, 1 pending, 2 paid, 3 failed), stored
 * in the payments table and broadcast to the app's package.
 */
public class r {

	private long id;
	private final String user;
	private final String product;
	private final String message;
	private int status;
	private final long created;

	r(o request) {
		user = request.userId;
		product = request.productId;
		message = request.productId + " for " + request.amount;
		status = 1;
		created = System.currentTimeMillis();
	}

	private r(Cursor c) {
		id = c.getLong(c.getColumnIndexOrThrow("id"));
		user = c.getString(c.getColumnIndexOrThrow("user"));
		product = c.getString(c.getColumnIndexOrThrow("product"));
		message = c.getString(c.getColumnIndexOrThrow("message"));
		status = c.getInt(c.getColumnIndexOrThrow("status"));
		created = c.getLong(c.getColumnIndexOrThrow("created"));
	}

	public long l() {
		return id;
	}

	public String b() {
		return message;
	}

	public int e() {
		return status;
	}

	public long m() {
		return created;
	}

	public void a(int status) {
		this.status = status;
	}

	public void c(SQLiteDatabase db) {
		ContentValues values = new ContentValues();
		values.put("user", user);
		values.put("product", product);
		values.put("message", message);
		values.put("status", status);
		values.put("created", created);
		if (id == 0)
			id = db.insert("payments", null, values);
		else
			db.update("payments", values, "id = ?", new String[] { String.valueOf(id) });
	}

	public void a(Context context) {
		Intent intent = new Intent("mp.info.PAYMENT_STATUS_CHANGED").setPackage(context.getPackageName())
				.putExtra("payment_id", id).putExtra("status", status);
		context.sendBroadcast(intent, context.getPackageName() + ".PAYMENT_BROADCAST_PERMISSION");
	}

	public static r a(SQLiteDatabase db, String userId, String productId) {
		List<r> found = query(db, "user = ? AND product = ?", new String[] { userId, productId }, "1");
		return found.isEmpty() ? null : found.get(0);
	}

	static List<r> query(SQLiteDatabase db, String where, String[] args, String limit) {
		List<r> found = new ArrayList<r>();
		Cursor c = db.query("payments", null, where, args, null, null, "id DESC", limit);
		try {
			while (c.moveToNext())
				found.add(new r(c));
		} finally {
			c.close();
		}
		return found;
	}
}
