package com.facebook;

/**
 * Stand-in for the Facebook SDK (a social service, not rebuilt).
 */
public class FacebookAuthorizationException extends FacebookException {

	/**
	 * Only the message constructor exists here, unlike the SDK class, which has several.
	 */
	public FacebookAuthorizationException(String message)
	{
		super(message);
	}
}
