package mp.lib.model;

import android.content.Context;

/**
 * Stand-in for the payment library's internals (billing, not rebuilt): the stored payments that are still pending (1).
 */
public class t {

	private final Context context;
	private r[] pending;

	public t(Context context) {
		this.context = context;
		h();
	}

	public void h() {
		pending = r.query(mp.lib.y.a(context).a(), "status = ?", new String[] { "1" }, null).toArray(new r[0]);
	}

	public int a() {
		return pending.length;
	}

	public r[] g() {
		return pending;
	}
}
