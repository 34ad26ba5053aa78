package mp;

import mp.lib.aw;

/**
 * Hands a status to the service's listener, if one is set; posted to the main thread.
 */
class ah implements Runnable {

	final MpService a;
	final aw b;

	ah(MpService service, aw status) {
		this.a = service;
		this.b = status;
	}

	@Override
	public void run() {
		mp.lib.model.s.a listener = a.a();
		if (listener != null)
			listener.a(b);
	}
}
