package com.pribevan.facebookplatform.core;

import android.util.Log;

public class MarsDefineBase 
{
	public static int SwitchController = 0;
	
	public static boolean UNITY_VIEW = false;
	
	/**
	 * Minimum Log level that UjLog prints; Log.INFO by default, so debug output is dropped.
	 */
	public static int  Debug_Threadhold = Log.INFO;
	
	public static boolean Debug_SendErrToServer = true;
	
	/**
	 * Toast(Popup log) Show Siwtch
	 */
	public static boolean ToastSwitch = true;

}
