/*
 * Lazily created singleton that holds the current plugin and operation so other classes can reach
 * them through Instance(). Both must be set before use: GetContext, GetActivity and GetPluginType
 * go through the plugin, and SendMessage goes through the operation.
 */
package com.pribevan.facebookplatform;

import android.app.Activity;
import android.content.Context;

import com.pribevan.facebookplatform.androidjava.AndroidPlugin;
import com.pribevan.facebookplatform.core.plugin.OperationBase;
import com.pribevan.facebookplatform.core.plugin.PluginBase;

public class UJFBMain {

	protected static UJFBMain _instance;
	
	private PluginBase _plugin = null;
	private OperationBase _operation = null;
	
	public static UJFBMain Instance() {
		if (_instance == null)
			_instance = new UJFBMain();
		return _instance;
	}
	
	public void SetPlugin(PluginBase _GamePlugin)
	{
		_plugin = _GamePlugin;
	}
	public void SetOperation(OperationBase _GameOperation)
	{
		_operation= _GameOperation;
	}
	public OperationBase GetOperation()
	{
		return _operation;
	}
	public PluginBase GetPlugin() {
		return _plugin;
	}
	public Context GetContext()
	{
		return _plugin.GetContext();
	}
	public Activity GetActivity()
	{
		return _plugin.GetActivity();
	}
	
	public int GetPluginType()
	{
		// Compares classes exactly, so only an AndroidPlugin itself counts as native; any other
		// plugin, including a subclass of AndroidPlugin, counts as Unity.
		return  GetPlugin().getClass().equals(AndroidPlugin.class) ? OperationBase.PLUGIN_NATIVE : OperationBase.PLUGIN_UNITY;
	}
	
	public void SendMessage(String _type,String _functionName,String[] _message) {
		_operation.SendMessage(_type,_functionName, _message);
	}
}
