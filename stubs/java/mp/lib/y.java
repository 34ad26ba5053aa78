/*
 * Keeps one SQLite helper for the payments table, replaced when a different application context
 * asks; a() opens it writable.
 */
package mp.lib;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stand-in for the payment library's internals (billing, not rebuilt): the payments database, one per application context.
 */
public class y extends SQLiteOpenHelper {

	private static y instance;
	private final Context context;

	private y(Context context) {
		super(context, "mp_payments.db", null, 1);
		this.context = context;
	}

	public static synchronized y a(Context context) {
		if (instance == null || instance.context != context.getApplicationContext())
			instance = new y(context.getApplicationContext());
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE payments (id INTEGER PRIMARY KEY AUTOINCREMENT, user TEXT, product TEXT, message TEXT, status INTEGER, created INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public SQLiteDatabase a() {
		return getWritableDatabase();
	}

	public void b() {
		close();
	}
}
