package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;

/**
 * Stand-in for the Facebook SDK (a social service, not rebuilt). show() starts the Facebook app's share screen for a result; the
 * registered CallbackManager turns that result into the callback.
 */
public class ShareDialog {

	private static final int REQUEST_CODE = 0xface;
	private final Activity activity;

	public ShareDialog(Activity activity)
	{
		this.activity = activity;
	}

	/**
	 * Always true here, unlike the SDK, which checks whether a dialog can show that content type.
	 */
	public static boolean canShow(Class<?> contentType)
	{
		return true;
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback)
	{
		callbackManager.register(REQUEST_CODE, callback);
	}

	public boolean canShow(SharePhotoContent content)
	{
		for (SharePhoto photo : content.getPhotos())
		{
			if (photo.getBitmap() == null)
				return false;
		}
		return !content.getPhotos().isEmpty();
	}

	/**
	 * The content is ignored and no photos go with the intent, unlike the SDK, which passes them
	 * to the share screen.
	 */
	public void show(SharePhotoContent content)
	{
		Intent intent = new Intent("com.facebook.platform.PLATFORM_ACTIVITY").setPackage("com.facebook.katana");
		activity.startActivityForResult(intent, REQUEST_CODE);
	}
}
