/*
 * Delivers the status to MpActivity.a(aw), which only stores it for the status dialog; if no
 * listener is set, the status is lost.
 */
package mp;

import mp.lib.aw;

/**
 * Hands a status to the service's listener, if one is set; posted to the main thread.
 */
class StatusTask implements Runnable {

	final MpService service;
	final aw status;

	StatusTask(MpService service, aw status) {
		this.service = service;
		this.status = status;
	}

	@Override
	public void run() {
		mp.lib.model.s.a listener = service.a();
		if (listener != null)
			listener.a(status);
	}
}
