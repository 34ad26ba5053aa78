package com.facebook.share.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Facebook SDK (a social service, not rebuilt): the photos to share.
 */
public class SharePhotoContent {

	public static class Builder {
		private final List<SharePhoto> photos = new ArrayList<SharePhoto>();

		public Builder addPhoto(SharePhoto photo)
		{
			photos.add(photo);
			return this;
		}

		public SharePhotoContent build()
		{
			return new SharePhotoContent(photos);
		}
	}

	private final List<SharePhoto> photos;

	private SharePhotoContent(List<SharePhoto> photos)
	{
		this.photos = photos;
	}

	public List<SharePhoto> getPhotos()
	{
		return photos;
	}
}
