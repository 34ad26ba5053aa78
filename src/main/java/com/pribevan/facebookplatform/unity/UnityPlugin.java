/*
 * Runs the base constructor, then creates a UnityOperation and registers it with the UJFBMain
 * singleton; after that the tests read plugin type 2.
 */
package com.pribevan.facebookplatform.unity;

import android.app.Activity;

import com.pribevan.facebookplatform.UJFBMain;
import com.pribevan.facebookplatform.core.plugin.PluginBase;

/**
 * The start that Unity constructs: registers the plugin, then hands a UnityOperation to UJFBMain.
 */
public class UnityPlugin extends PluginBase
{
	UnityOperation _operation = null;

	public UnityPlugin(Activity mainActivity)
	{
		super(mainActivity);

		_operation = new UnityOperation();
		UJFBMain.Instance().SetOperation(_operation);
	}
}
