/*
 * Holds the host activity for the plugin layer and registers the newest instance both in a static
 * field and with UJFBMain, through which other classes reach the activity. It also supplies
 * listeners that swallow touch and click events.
 */
package com.pribevan.facebookplatform.core.plugin;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.pribevan.facebookplatform.UJFBMain;
import com.pribevan.facebookplatform.core.common.UjLog;

public class PluginBase 
{
	private Activity _mainActivity = null;
	private static PluginBase _instance;
	public static final int FRAME_PROCESSER_MAX = 256;
	
	public PluginBase(Activity mainActivity)
	{
		_instance = this;
		_mainActivity = mainActivity;

		try 
		{
			// Loads AsyncTask by name ahead of use; a failure is only logged, with the warning
			// flag set.
			Class.forName("android.os.AsyncTask");
		} 
		catch (Throwable ignore) 
		{
			UjLog.LogErr("Preload Class Error", true);
		}
		
		UJFBMain.Instance().SetPlugin(_instance);
	}
	
	
	public static PluginBase Instance()
	{
		return _instance;
	}
	
	public Context GetContext()
	{
		return _mainActivity;
	}
	
	public Activity GetActivity()
	{
		return _mainActivity;
	}

	
	protected void InitInstances()
	{

	}
	
	protected View.OnTouchListener BlockTouchEvent = new View.OnTouchListener()
	{
        @Override
        public boolean onTouch(View v, MotionEvent event) 
        {         	
            // Returning true marks the event consumed, so the view it is attached to does no
            // further touch handling.
            return true;
        }
    };
    
    protected View.OnClickListener BlockClickEvent = new View.OnClickListener() 
    {
        public void onClick(View v) 
        {

        }
    };
 
}
