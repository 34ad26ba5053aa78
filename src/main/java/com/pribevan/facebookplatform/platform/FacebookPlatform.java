/*
 * Entry point for sharing a photo: it holds the required app package name and the API and
 * callback-code strings, and SharePhoto either sends the user to install that app or hands the
 * bytes to FacebookPlugin.
 */
package com.pribevan.facebookplatform.platform;

import com.pribevan.facebookplatform.core.common.PackageManager;
import com.pribevan.facebookplatform.plugin.FacebookPlugin;

public class FacebookPlatform
{
	public final static String FACEBOOK	= "com.facebook.katana";
	
	//Control API
	public static String SHARER_API = "Sharer";
	public static String APPINVITE_API = "AppInvite";
	public static String SHAREPHOTO_API = "SharePhoto";
	public static String LOGIN_API = "Login";
	
	public static String REQUEST_PERMISSION_API = "Request_Pemissions";
	
	public static String DELETE_REQUEST_API = "Delete_Request";
	public static String GAMEREQUEST_API = "GameRequest";
	public static String SEND_REQUEST_DATA_API = "Send_Request_Data";
	public static String SEND_GAME_REQUEST_API = "Send_Game_Request";
	
	//Callback messages
	public static String FACEBOOK_PLATFORM_CALLBACK_ONSUCCESS_MSG = "1";
	public static String FACEBOOK_PLATFORM_CALLBACK_ONCANCEL_MSG  = "2";
	public static String FACEBOOK_PLATFORM_CALLBACK_ONERROR_MSG  	  = "3";
	
	
	/**
	 * When the app is missing the share is dropped, not queued, so the caller must share again
	 * after installing; InstallAPP checks installation again before opening the store page.
	 */
	public static void SharePhoto(byte[] data)
	{
		if(PackageManager.VerificateApp(FacebookPlatform.FACEBOOK) == false)
		{
			PackageManager.InstallAPP(FacebookPlatform.FACEBOOK);
			return;
		}
		
		   FacebookPlugin.Instance().DoSharePhotoWithActivity(data);
	}
	
}
