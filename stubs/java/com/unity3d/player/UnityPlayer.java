package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Unity engine's player, which is not rebuilt: the host sets currentActivity,
 * and each message that Unity would receive is written to the Android log under the tag "Unity".
 */
public class UnityPlayer {

	public static Activity currentActivity;

	public static void UnitySendMessage(String object, String method, String message)
	{
		Log.i("Unity", object + "." + method + "(" + message + ")");
	}
}
