package com.braintreegateway.encryption;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

/**
 * Stand-in for the Braintree encryption library (payments, not served): holds the merchant's RSA
 * public key; the constructor throws for a key that is not a Base64 RSA public key.
 */
public class Braintree {

	private final PublicKey publicKey;

	/**
	 * Only the key is kept: this stub has no encrypt method, unlike the Braintree library, which
	 * encrypts values with it.
	 */
	public Braintree(String publicKey) throws Exception
	{
		this.publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(publicKey)));
	}
}
