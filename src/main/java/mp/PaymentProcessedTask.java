/*
 * The listener is read when the task runs, not when it is built, so the payment reaches whichever
 * screen is registered at that time, or none.
 */
package mp;

/**
 * Hands a processed payment to the service's listener, if one is set; posted to the main thread.
 */
class PaymentProcessedTask implements Runnable {

	final MpService service;
	final mp.lib.model.r payment;

	PaymentProcessedTask(MpService service, mp.lib.model.r payment) {
		this.service = service;
		this.payment = payment;
	}

	@Override
	public void run() {
		mp.lib.model.s.a listener = service.a();
		if (listener != null)
			listener.a(payment);
	}
}
