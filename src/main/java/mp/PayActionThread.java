/*
 * On its own thread, runs service.b(payment) before service.a(action), so the payment is handled
 * before the processor is released.
 */
package mp;

/**
 * Processes the payment, then hands the action to the processor, which wakes the thread that waits
 * in MpService.a(bu).
 */
class PayActionThread extends Thread {

	final MpService service;
	final mp.lib.model.r payment;
	final mp.lib.model.p action;

	PayActionThread(MpService service, mp.lib.model.r payment, mp.lib.model.p action, int view) {
		this.service = service;
		this.payment = payment;
		this.action = action;
	}

	@Override
	public void run() {
		service.b(payment);
		service.a(action);
	}
}
