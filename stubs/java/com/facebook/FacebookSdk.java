package com.facebook;

/**
 * Stand-in for the Facebook SDK (a social service, not rebuilt): keeps the application id.
 */
public final class FacebookSdk {

	private static String applicationId;

	/**
	 * The id is only stored and nothing here reads it back, unlike the SDK, which offers
	 * getApplicationId.
	 */
	public static void setApplicationId(String id)
	{
		applicationId = id;
	}
}
