package mp;

/**
 * Hands a processed payment to the service's listener, if one is set; posted to the main thread.
 */
class ad implements Runnable {

	final MpService a;
	final mp.lib.model.r b;

	ad(MpService service, mp.lib.model.r payment) {
		this.a = service;
		this.b = payment;
	}

	@Override
	public void run() {
		mp.lib.model.s.a listener = a.a();
		if (listener != null)
			listener.a(b);
	}
}
