package mp.lib;

import com.braintreegateway.encryption.Braintree;

/**
 * Stand-in for the payment library's internals (billing, not rebuilt): what a page's buttons call.
 */
public interface bw {

	void a(mp.lib.model.a action);

	void a(String event);

	Braintree a();
}
