/*
 * Reads one string from the application's manifest metadata through the context UJFBMain holds.
 */
package com.pribevan.facebookplatform.core.common.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.pribevan.facebookplatform.UJFBMain;
import com.pribevan.facebookplatform.core.common.UjLog;

public class UjTools 
{
    public static String GetMetaData(String key)
    {
        String value = "";
        try 
        {
            ApplicationInfo ai = UJFBMain.Instance().GetContext().getPackageManager().
                    getApplicationInfo(UJFBMain.Instance().GetContext().getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getString gives null for an absent key; a missing package or metadata bundle
            // throws, is logged, and leaves the initial value.
            value = ai.metaData.getString(key);
        }
        catch(PackageManager.NameNotFoundException | NullPointerException e)
        {
            UjLog.LogErr("UjTools.GetMetaData", e);
        }
        
        return value;
    }
}
