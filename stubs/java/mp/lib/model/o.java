package mp.lib.model;

import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the payment library's internals (billing, not rebuilt): the payment request that the game puts in the bundle ("amount" a double,
 * "billing_type" an int, "braintree_key", "product_id" and "user_id" strings).
 */
public class o {

	final double amount;
	final int billingType;
	final String braintreeKey;
	final String productId;
	final String userId;

	public o(Context context, Bundle request) {
		amount = request.getDouble("amount");
		billingType = request.getInt("billing_type");
		braintreeKey = request.getString("braintree_key");
		productId = request.getString("product_id");
		userId = request.getString("user_id");
	}

	public double n() {
		return amount;
	}

	public int s() {
		return billingType;
	}

	public String p() {
		return braintreeKey;
	}
}
