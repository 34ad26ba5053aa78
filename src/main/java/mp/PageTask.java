package mp;

import mp.lib.bu;

/**
 * Hands a payment page to the service's listener, if one is set; posted to the main thread.
 */
class ag implements Runnable {

	final MpService a;
	final bu b;

	ag(MpService service, bu page) {
		this.a = service;
		this.b = page;
	}

	@Override
	public void run() {
		mp.lib.model.s.a listener = a.a();
		if (listener != null)
			listener.a(b);
	}
}
