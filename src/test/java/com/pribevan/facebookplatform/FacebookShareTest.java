/*
 * Tests the Facebook photo-share path through the Unity plug-in under Robolectric. It covers which
 * plug-in type each start sets, what SharePhoto starts with and without the Facebook app or a
 * photo, and the message FacebookSharePhotoActivity sends back to Unity. Messages take the form
 * UJFBObject.MsgReceiver(4@@@code@@@SharePhoto...), and these tests give code 1 with the post id,
 * 2 for a cancel and 3 with an error text.
 */
package com.pribevan.facebookplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.pribevan.facebookplatform.activity.FacebookSharePhotoActivity;
import com.pribevan.facebookplatform.androidjava.AndroidPlugin;
import com.pribevan.facebookplatform.platform.FacebookPlatform;
import com.pribevan.facebookplatform.plugin.FacebookPlugin;
import com.pribevan.facebookplatform.unity.UnityOperation;
import com.pribevan.facebookplatform.unity.UnityPlugin;
import com.unity3d.player.UnityPlayer;

import host.Host;

import java.io.ByteArrayOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FacebookShareTest {

	private Activity game;

	@Before
	public void startUnity() {
		game = Robolectric.buildActivity(Activity.class).setup().get();
		UnityPlayer.currentActivity = game;
		// The constructor registers a UnityOperation with the UJFBMain singleton, and every test
		// in this class relies on it.
		new UnityPlugin(game);
	}

	private static byte[] png() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A real 4x4 PNG, so the share activity receives actual image bytes rather than an empty
		// array.
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	@Test
	public void unityAndNativeStartsSetTheirPluginType() {
		assertEquals(2, UJFBMain.Instance().GetPluginType());
		assertTrue(UJFBMain.Instance().GetOperation() instanceof UnityOperation);
		new AndroidPlugin(game);
		assertEquals(1, UJFBMain.Instance().GetPluginType());
	}

	@Test
	public void sharingNeedsTheFacebookAppAndAPhoto() {
		FacebookPlatform.SharePhoto(png());
		// Without the Facebook app, SharePhoto starts only the app's store page, and a second
		// check finds nothing more started.
		assertEquals("market://details?id=com.facebook.katana", shadowOf(game).getNextStartedActivity().getDataString());
		assertNull(shadowOf(game).getNextStartedActivity());

		Host.installFacebook();
		FacebookPlatform.SharePhoto(null);
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void aShareWithoutPhotoEndsAtOnce() {
		ShadowLog.clear();
		// Clearing the static photo data means the activity finds no image, so it reports code 3
		// and finishes during setup.
		FacebookPlugin.SharePhotoData = null;
		assertTrue(Robolectric.buildActivity(FacebookSharePhotoActivity.class).setup().get().isFinishing());
		assertEquals("UJFBObject.MsgReceiver(4@@@3@@@SharePhoto###Image byte is null)", Host.unity().get(0));
	}

	private String share(int resultCode, Intent answer) {
		// Clears the log so that Host.unity().get(0) is this share's message and not one from an
		// earlier call.
		ShadowLog.clear();
		FacebookPlatform.SharePhoto(png());
		assertTrue(Host.answerShare(game, resultCode, answer).isFinishing());
		return Host.unity().get(0);
	}

	@Test
	public void facebookAnswersReachUnity() {
		Host.installFacebook();
		assertEquals("UJFBObject.MsgReceiver(4@@@1@@@SharePhoto###post-1)",
				share(Activity.RESULT_OK, new Intent().putExtra("postId", "post-1")));
		assertEquals("000000000000000", FacebookSharePhotoActivity.FACEBOOK_GAME_APP_ID);
		assertEquals("UJFBObject.MsgReceiver(4@@@2@@@SharePhoto)", share(Activity.RESULT_CANCELED, null));
		assertEquals("UJFBObject.MsgReceiver(4@@@3@@@SharePhoto###denied)",
				share(Activity.RESULT_OK, new Intent().putExtra("error", "denied")));
	}
}
