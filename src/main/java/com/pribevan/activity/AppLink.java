/*
 * Handles an incoming VIEW intent that carries a link. It starts the game activity by explicit
 * component name if this class has not started it yet, then finishes itself in every case without
 * showing anything.
 */
package com.pribevan.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class AppLink extends Activity {
	private static final String TAG = "AppLink";
	/**
	 * Static flag set only here, so within one process only the first link starts the main
	 * activity; later links just finish.
	 */
	public static boolean MainActivityCreated = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "OnCreate:"+MainActivityCreated);
		super.onCreate(savedInstanceState);
		String action = getIntent().getAction();
		String uri = getIntent().getDataString();
		if(Intent.ACTION_VIEW.equals(action) && uri != null)
		{
			if(MainActivityCreated == false)
			{
				// Launch the main game activity for the incoming link.
				Intent intent = new Intent();
				intent.setComponent(new ComponentName("com.pribevan.LetsVegasSlots", "com.google.firebase.MessagingUnityPlayerActivity"));
				startActivity(intent);
				MainActivityCreated = true;
			}
		}
		finish();
	}
}
