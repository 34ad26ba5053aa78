/*
 * Adds no behaviour: run passes the payment to the service's listener exactly as the parent class
 * does.
 */
package mp;

/**
 * A non-consumable confirmed by the status check, handed on as PaymentProcessedTask does.
 */
class NonConsumableConfirmedTask extends PaymentProcessedTask {

	NonConsumableConfirmedTask(MpService service, mp.lib.model.r payment) {
		super(service, payment);
	}
}
