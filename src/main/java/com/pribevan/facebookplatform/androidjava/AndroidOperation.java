/*
 * Routes named messages to Android-side handling: SendMessage switches on the message name, and
 * MyHandler is a static nested Handler that reaches its operation only through a weak reference.
 */
package com.pribevan.facebookplatform.androidjava;

import android.os.Handler;
import android.os.Message;

import com.pribevan.facebookplatform.core.plugin.OperationBase;

import java.lang.ref.WeakReference;

public class AndroidOperation extends OperationBase
{
	private final MyHandler _Handler = new MyHandler(this);
	
	@Override
	public void SendMessage(String name, String target,String[] param)
	{		
		switch(name)
		{

		}
	}

	private static class MyHandler extends Handler 
	{
		/**
		 * The weak reference lets the operation be collected while messages for it still wait in
		 * the queue; handleMessage stops once it is gone.
		 */
		private final WeakReference<AndroidOperation> mAndroidOperation;

		public MyHandler(AndroidOperation operation) 
		{
			mAndroidOperation = new WeakReference<AndroidOperation>(operation);
		}

		@Override
		public void handleMessage(Message msg)
		{
			AndroidOperation operation = mAndroidOperation.get();
			if (operation == null) 
			{
				return;
			}
		}
	}

}
