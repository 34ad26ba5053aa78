/*
 * Holds two process-wide flags set by Initialize and passes them, with the mission and security
 * keys, to a request object that Connect.SubmitMissionComplete builds and executes.
 */
package com.dalvevio;

import android.content.Context;

/**
 * Keeps the server and log flags from Initialize; Connect submits a completed mission with them.
 */
public final class DalveVio {

	/**
	 * Static, so every later submit uses the values from the last Initialize call; before any
	 * Initialize call both stay false.
	 */
	private static boolean useDevServer = false;
	private static boolean showDebugLog = false;

	public static void Initialize(Context context, boolean useDevServer, boolean showDebugLog) {
		DalveVio.useDevServer = useDevServer;
		DalveVio.showDebugLog = showDebugLog;
	}

	public static final class Connect {

		/**
		 * No caller has a member id, so an empty one is sent.
		 */
		public static void SubmitMissionComplete(Context context, String missionKey, String securityKey, DalveVioNotifier notifier) {
			new DalveVio_SubmitRequest_10(context, notifier, useDevServer, showDebugLog,
					missionKey, securityKey, "").execute();
		}
	}
}
