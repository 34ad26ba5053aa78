/*
 * If no listener is registered, for example before MpActivity has connected, run drops the page.
 */
package mp;

import mp.lib.bu;

/**
 * Hands a payment page to the service's listener, if one is set; posted to the main thread.
 */
class PageTask implements Runnable {

	final MpService service;
	final bu page;

	PageTask(MpService service, bu page) {
		this.service = service;
		this.page = page;
	}

	@Override
	public void run() {
		mp.lib.model.s.a listener = service.a();
		if (listener != null)
			listener.a(page);
	}
}
