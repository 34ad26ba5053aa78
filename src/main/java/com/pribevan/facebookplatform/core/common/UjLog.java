package com.pribevan.facebookplatform.core.common;

import android.util.Log;

import com.pribevan.facebookplatform.core.MarsDefineBase;

/**
 * Log utilities.
 */
public class UjLog {

	/**
	 * Every level logs under this one tag.
	 */
	private static final String TAG = "UJFB";

	/**
	 * Send a ERROR log message.
	 *
	 * @param msg
	 *        The message you would like logged.
	 */
	public static void LogErr(String msg) 
	{
		LogErr(msg, false);
	}

	/**
	 * Send a ERROR log message.
	 *
	 * @param msg
	 *        The message you would like logged.
	 */
	public static void LogErr(String msg, boolean warning) 
	{
		LogErr(msg, null, warning);
	}

	/**
	 * Send a ERROR log message.
	 *
	 * @param msg
	 *        The message you would like logged.
	 * @param tr
	 *        An exception to log.
	 */
	public static void LogErr(String msg, Throwable tr) 
	{
		LogErr(msg, tr, false);
	}

	/**
	 * Send a ERROR log message.
	 *
	 * @param msg
	 *        The message you would like logged.
	 * @param tr
	 *        An exception to log.
	 */
	public static void LogErr(String msg, Throwable tr, boolean warning)
	{
		//Just send the log to dev console
        if (MarsDefineBase.Debug_Threadhold <= Log.ERROR) 
        {
            // Printed while Debug_Threadhold is at most Log.ERROR (6), which the default 4 meets.
            if (tr != null)
            {
                // This overload also prints the stack trace of tr.
                Log.e(TAG, msg, tr);
            }
            else
            {
                Log.e(TAG, msg);
            }
        }
	}

	/**
	 * Send a WARN log message.
	 *
	 * @param msg
	 *        The message you would like logged.
	 */
	public static void LogWarn(String msg) 
	{
		LogWarn(msg, null);
	}

	/**
	 * Send a WARN log message.
	 *
	 * @param msg
	 *        The message you would like logged.
	 * @param tr
	 *        An exception to log.
	 */
	public static void LogWarn(String msg, Throwable tr)
	{
	    // Printed while Debug_Threadhold is at most Log.WARN (5).
	    if (MarsDefineBase.Debug_Threadhold <= Log.WARN)
	    {
	        if (tr != null)
	        {
	            Log.w(TAG, msg, tr);
	        }
	        else 
	        {
	            Log.w(TAG, msg);
	        }
	    }
	}

	/**
	 * Send a INFO log message.
	 *
	 * @param msg
	 *        The message you would like logged.
	 */
	public static void LogInfo(String msg) 
	{
	    LogInfo(msg, null);
	}

	/**
	 * Send a INFO log message.
	 *
	 * @param msg
	 *        The message you would like logged.
	 * @param tr
	 *        An exception to log.
	 */
	public static void LogInfo(String msg, Throwable tr) 
	{
	    // Printed while Debug_Threadhold is at most Log.INFO (4), which the default meets.
	    if (MarsDefineBase.Debug_Threadhold <= Log.INFO) 
	    {
	        if (tr != null)
	        {
	            Log.i(TAG, msg, tr);
	        }
	        else
	        {
	            Log.i(TAG, msg);
	        }
	    }
	}

	/**
	 * Send a DEBUG log message.
	 *
	 * @param msg
	 *        The message you would like logged.
	 */
	public static void LogDebug(String msg)
	{
	    // Needs Debug_Threadhold at most Log.DEBUG (3), so the default 4 suppresses these.
	    if (MarsDefineBase.Debug_Threadhold <= Log.DEBUG) 
	    {
	        Log.d(TAG, msg);
	    }
	}


}
