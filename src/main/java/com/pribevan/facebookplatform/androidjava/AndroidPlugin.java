/*
 * Android-side plugin: its constructor runs the PluginBase setup, then creates an
 * AndroidOperation, installs it in UJFBMain and records itself for Instance().
 */
package com.pribevan.facebookplatform.androidjava;

import android.app.Activity;

import com.pribevan.facebookplatform.UJFBMain;
import com.pribevan.facebookplatform.core.plugin.PluginBase;

public class AndroidPlugin extends PluginBase 
{
	AndroidOperation _operation = null;
	/**
	 * Null until an AndroidPlugin is constructed; each construction overwrites it.
	 */
	private static AndroidPlugin _instance;

	public AndroidPlugin(Activity mainActivity)
	{
		super(mainActivity);
		
		_operation = new AndroidOperation();
		UJFBMain.Instance().SetOperation(_operation);
		_instance = this;
	}
	
	
	public static AndroidPlugin Instance()
	{
		return _instance;
	}
	
	
	public void OpenDemo() 
	{
	
	}



}
