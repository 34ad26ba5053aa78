package mp;

/**
 * Processes the payment, then hands the action to the processor, which wakes the thread that waits
 * in MpService.a(bu).
 */
class ai extends Thread {

	final MpService a;
	final mp.lib.model.r b;
	final mp.lib.model.p c;

	ai(MpService service, mp.lib.model.r payment, mp.lib.model.p action, int view) {
		this.a = service;
		this.b = payment;
		this.c = action;
	}

	@Override
	public void run() {
		a.b(b);
		a.a(c);
	}
}
