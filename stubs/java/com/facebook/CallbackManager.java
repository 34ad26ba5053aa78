package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.Sharer;

/**
 * Stand-in for the Facebook SDK (a social service, not rebuilt). Turns the Facebook app's answer to a registered request into the callback:
 * RESULT_OK with the extra "postId" is a success, with the extra "error" an error; any other
 * result code is a cancel.
 */
public class CallbackManager {

	public static class Factory {
		public static CallbackManager create()
		{
			return new CallbackManager();
		}
	}

	private int requestCode;
	private FacebookCallback<Sharer.Result> callback;

	public void register(int requestCode, FacebookCallback<Sharer.Result> callback)
	{
		this.requestCode = requestCode;
		this.callback = callback;
	}

	/**
	 * Returns nothing, unlike the Facebook SDK's, which returns whether the result was handled; a
	 * later register replaces the only callback.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (callback == null || requestCode != this.requestCode)
			return;
		if (resultCode != Activity.RESULT_OK || data == null)
			callback.onCancel();
		else if (data.hasExtra("error"))
			callback.onError(new FacebookException(data.getStringExtra("error")));
		else
			callback.onSuccess(new Sharer.Result(data.getStringExtra("postId")));
	}
}
