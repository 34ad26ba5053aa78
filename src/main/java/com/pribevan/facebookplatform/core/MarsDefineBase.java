package com.pribevan.facebookplatform.core;

public class MarsDefineBase 
{
	public static int SwitchController = 0;
	
	public static boolean UNITY_VIEW = false;
	
	/**
	 * Minimum android.util.Log level that UjLog prints; 4 is Log.INFO, so debug output is dropped
	 * by default.
	 */
	public static int  Debug_Threadhold = 4;
	
	public static boolean Debug_SendErrToServer = true;
	
	/**
	 * Toast(Popup log) Show Siwtch
	 */
	public static boolean ToastSwitch = true;

}
