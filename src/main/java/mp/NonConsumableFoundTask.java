package mp;

/**
 * A non-consumable found paid in the local database, handed on as ad does.
 */
class ae extends ad {

	ae(MpService service, mp.lib.model.r payment) {
		super(service, payment);
	}
}
