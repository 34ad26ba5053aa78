package mp;

/**
 * A non-consumable confirmed by the status check, handed on as ad does.
 */
class af extends ad {

	af(MpService service, mp.lib.model.r payment) {
		super(service, payment);
	}
}
