/*
 * Checks whether an app package is installed and, when it is not, opens that package's store
 * listing from the UI thread of the activity UJFBMain holds.
 */
package com.pribevan.facebookplatform.core.common;

import android.content.Intent;
import android.net.Uri;

import com.pribevan.facebookplatform.UJFBMain;

public class PackageManager 
{
		
		
		public static void InstallAPP(final String AppPackage)
		{
			// An installed package means there is nothing to do, so callers need not check first.
			if(VerificateApp(AppPackage) == false)
			{
				 UJFBMain.Instance().GetActivity().runOnUiThread(new Runnable() 
		         {	
					 @Override
		             public void run() 
					 {			
						 Intent intent = new Intent(Intent.ACTION_VIEW);
						 intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			             intent.setData(Uri.parse("market://details?id=" + AppPackage));
			             UJFBMain.Instance().GetActivity().startActivity(intent);
		             }
		         });
			}
		 }
		 
		
		public static boolean VerificateApp(String name)
		{
			boolean flag = false;
			try 
			{
				 // Success means the package is installed; NameNotFoundException leaves flag
				 // false.
				 UJFBMain.Instance().GetActivity().getPackageManager().getApplicationInfo(name, 0);
				flag = true;
			}
			catch (android.content.pm.PackageManager.NameNotFoundException e)
			{			
			}
			 return flag;
		}
}
