/*
 * Only the type differs from the parent; run passes the payment to the current listener unchanged.
 */
package mp;

/**
 * A non-consumable found paid in the local database, handed on as PaymentProcessedTask does.
 */
class NonConsumableFoundTask extends PaymentProcessedTask {

	NonConsumableFoundTask(MpService service, mp.lib.model.r payment) {
		super(service, payment);
	}
}
