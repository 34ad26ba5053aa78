/*
 * Base for outgoing message channels: subclasses implement SendMessage and use the two delimiters
 * to pack fields and values into one string.
 */
package com.pribevan.facebookplatform.core.plugin;

public abstract class OperationBase 
{
	protected static String DELIMITER = "@@@";
	protected static String DELIMITER_V = "###"; 
	
	public static final int PLUGIN_NATIVE	    = 0x00000001;
	public static final int PLUGIN_UNITY		= 0x00000002;
	
	public static final String PLATFORM_FACEBOOK_AGENT = "4";
	
	public abstract void SendMessage(String code, String Obj,String[] param);
}
