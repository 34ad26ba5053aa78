package mp.lib.model;

/**
 * Stand-in for the payment library's internals (billing, not rebuilt): the pay action.
 */
public class p extends a {

	public p(String name) {
		super(name);
	}
}
