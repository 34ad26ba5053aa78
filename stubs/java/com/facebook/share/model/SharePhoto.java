package com.facebook.share.model;

import android.graphics.Bitmap;

/**
 * Stand-in for the Facebook SDK (a social service, not rebuilt): one photo to share.
 */
public class SharePhoto {

	public static class Builder {
		private Bitmap bitmap;

		public Builder setBitmap(Bitmap bitmap)
		{
			this.bitmap = bitmap;
			return this;
		}

		public SharePhoto build()
		{
			return new SharePhoto(bitmap);
		}
	}

	private final Bitmap bitmap;

	private SharePhoto(Bitmap bitmap)
	{
		this.bitmap = bitmap;
	}

	public Bitmap getBitmap()
	{
		return bitmap;
	}
}
