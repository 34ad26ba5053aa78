/*
 * Bridges a call from Unity script code to the DalveVio connection. String flags become booleans,
 * the SDK is initialized, a mission completion is submitted, and the outcome is sent back by name
 * to the Unity object given as handler.
 */
package com.dalvevio;

import android.content.Context;

import com.unity3d.player.UnityPlayer;

public final class DalveVio_Unity {
	
	public static void Unity_Connect_To_DalveVio(String strMissionKey, String strSecurityKey, String strDebugLog, String strDevServer, final String handler){
		Context context = UnityPlayer.currentActivity.getApplicationContext();
		
		// Only the exact lowercase string "true" turns a flag on. Any other text leaves it off,
		// and a null string throws.
		boolean showDebugLog = false;
		if(strDebugLog.equals("true"))
			showDebugLog = true;
		
		boolean useDevServer = false;
		if(strDevServer.equals("true"))
			useDevServer = true;
		
		DalveVio.Initialize(context, useDevServer, showDebugLog);
		DalveVio.Connect.SubmitMissionComplete(context, strMissionKey, strSecurityKey, new DalveVioNotifier() {
	          @Override
	          public void connectSuccess()
	          {
				UnityPlayer.UnitySendMessage(handler, "ConnectSuccess", "Success");
	          }
	          
	          @Override
	          public void connectFailure()
	          {
	        	UnityPlayer.UnitySendMessage(handler, "ConnectFailure", "Failure");
	          }
	      });
	}
}
