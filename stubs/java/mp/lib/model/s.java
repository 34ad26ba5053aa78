package mp.lib.model;

import android.content.Context;

import java.util.Map;

import mp.lib.aw;
import mp.lib.bu;

/**
 * Stand-in for the payment library's internals (billing, not rebuilt): the payment processor. Once it has its listener it stores a pending
 * payment for the request on its own thread and asks the listener with a page offering pay and
 * cancel; pay leaves the payment pending (the billing stand-in never charges), cancel fails it (3);
 * the payment is stored again and handed to the listener.
 */
public class s implements Runnable {

	public interface a {

		void a(r payment);

		void a(bu page);

		void a(aw status);

		void a(p action, r payment, int view);
	}

	private mp.lib.y database;
	private o request;
	private a listener;
	private boolean started;
	private volatile mp.lib.model.a chosen;
	private volatile boolean stopped;

	public void a(Context context, mp.lib.y database) {
		this.database = database;
	}

	public void a(o request) {
		this.request = request;
	}

	public synchronized void a(a listener) {
		this.listener = listener;
		if (listener != null && !started) {
			started = true;
			Thread thread = new Thread(this, "mp.processor");
			thread.setDaemon(true);
			thread.start();
		}
	}

	/**
	 * Client parameters (MCC, MNC) would go to the billing server; the stand-in needs none.
	 */
	public void a(String key, String value) {
	}

	public void a() {
		stopped = true;
	}

	/**
	 * Cancels: the chosen action is dropped.
	 */
	public void d() {
		chosen = null;
	}

	/**
	 * The billing stand-in makes no charge, so the payment stays pending.
	 */
	public void a(r payment, Map params) {
	}

	public void a(mp.lib.model.a action) {
		chosen = action;
	}

	@Override
	public void run() {
		r payment = new r(request);
		payment.c(database.a());
		p pay = new p("Pay");
		listener.a(new bu(payment, 1, request.s(), pay, new mp.lib.model.a("Cancel")));
		if (stopped)
			return;
		if (chosen != pay)
			payment.a(3);
		payment.c(database.a());
		a current = listener;
		if (current != null)
			current.a(payment);
	}
}
