/*
 * Starts a photo-share activity for a byte array: the lazily created singleton stores the bytes in
 * a static field, then starts the activity from the UI thread of UJFBMain's activity.
 */
package com.pribevan.facebookplatform.plugin;

import android.content.Intent;
import android.os.Bundle;

import com.pribevan.facebookplatform.UJFBMain;
import com.pribevan.facebookplatform.activity.FacebookSharePhotoActivity;
import com.pribevan.facebookplatform.core.common.UjLog;

public class FacebookPlugin 
{

	public static byte[] SharePhotoData = null;

	private static FacebookPlugin _instance = null;
	public static FacebookPlugin Instance()
	{
		if(_instance == null)
		{
			_instance = new FacebookPlugin();
		}
		
		return _instance;
	}
	
	public void DoSharePhotoWithActivity(byte[] imageData)
	{
		if(imageData == null)
		{
			UjLog.LogErr("DoSharePhotoWithAPI Image byte is null");
			return ;
		}
		
		UjLog.LogErr("[UJFB] share photo activity : " + FacebookSharePhotoActivity.class.toString() 
				+ ", Main Activity : " + UJFBMain.Instance().GetActivity());
		// The bytes travel through this static field, not through the intent, whose bundle stays
		// empty; a later call overwrites them.
		SharePhotoData = imageData;
		UJFBMain.Instance().GetActivity().runOnUiThread(new Runnable() 
		{
			@Override
			public void run() 
			{
				Intent intent = new Intent(UJFBMain.Instance().GetActivity(), FacebookSharePhotoActivity.class);
				Bundle b = new Bundle();
				intent.putExtras(b);
				UJFBMain.Instance().GetActivity().startActivity(intent);
			}
		});
	
	}
}
