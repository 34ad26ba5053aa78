package mp.lib.model;

/**
 * Stand-in for the payment library's internals (billing, not rebuilt): an action that a payment page offers.
 */
public class a {

	private final String name;

	public a(String name) {
		this.name = name;
	}

	public String b() {
		return name;
	}
}
