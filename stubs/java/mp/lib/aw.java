package mp.lib;

/**
 * Stand-in for the payment library's internals (billing, not rebuilt): a status text for the payment screen.
 */
public class aw {

	private final String text;

	public aw(String text) {
		this.text = text;
	}

	public String a() {
		return text;
	}
}
