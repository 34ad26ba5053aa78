/*
 * Test helpers that stand in for the platform around the plug-ins. They pump the main looper until
 * a condition holds, read the messages Unity received from the log, install the Facebook app and
 * answer a share as it would. They also start a payment screen with a bound MpService and find and
 * click dialog buttons. Background results are posted to the main looper, which runs only when
 * until idles it.
 */
package host;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.pribevan.facebookplatform.activity.FacebookSharePhotoActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import mp.MpActivity;
import mp.MpService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * What Android, Unity and the Facebook app do around the plug-in in the tests and the start.
 */
public final class Host {

	/**
	 * Runs the main looper, where background threads post their results, until done holds.
	 */
	public static void until(BooleanSupplier done) throws InterruptedException {
		// Gives up after ten seconds, checking every 20 ms, so it runs at most about 500 rounds;
		// the failing assert ends the test instead of letting it hang.
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * The messages that Unity received, in order.
	 */
	public static List<String> unity() {
		// Unity messages are read from log entries tagged Unity, so ShadowLog.clear() also
		// discards them.
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity"))
			messages.add(item.msg);
		return messages;
	}

	public static void installFacebook() {
		PackageInfo facebook = new PackageInfo();
		facebook.packageName = "com.facebook.katana";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(facebook);
	}

	/**
	 * Starts the share activity that the game asked for, and answers as the Facebook app.
	 */
	public static FacebookSharePhotoActivity answerShare(Activity game, int resultCode, Intent answer) {
		Intent share = shadowOf(game).getNextStartedActivity();
		FacebookSharePhotoActivity sharing = Robolectric.buildActivity(FacebookSharePhotoActivity.class, share).setup().get();
		// The share activity must have started the Facebook app for a result; receiveResult then
		// passes it resultCode and answer, as onActivityResult would.
		Intent facebook = shadowOf(sharing).getNextStartedActivityForResult().intent;
		shadowOf(sharing).receiveResult(facebook, resultCode, answer);
		return sharing;
	}

	/**
	 * Starts the payment screen with the request as the game does, runs MpService for it as Android
	 * does, and returns once the screen shows its page.
	 */
	public static MpActivity startPayment(Bundle request) throws InterruptedException {
		Application app = RuntimeEnvironment.getApplication();
		MpService service = Robolectric.buildService(MpService.class).create().get();
		// Robolectric does not run a real service on bindService, so the service's own binder is
		// registered for MpActivity to receive.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MpService.class), service.onBind(null));
		// Cleared so that the next started service found below is the one MpActivity starts after
		// binding.
		shadowOf(app).clearStartedServices();
		Intent intent = new Intent(app, MpActivity.class).putExtra("com.fortumo.android.extra.SERVICE", request);
		MpActivity screen = Robolectric.buildActivity(MpActivity.class, intent).setup().get();
		// Remembered so the wait below ends only when a new dialog, the first page, appears.
		Dialog before = ShadowDialog.getLatestDialog();
		until(() -> shadowOf(app).peekNextStartedService() != null);
		// Here startService only records the intent, so the intent is delivered to the service by
		// hand.
		service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 1);
		until(() -> ShadowDialog.getLatestDialog() != before);
		return screen;
	}

	/**
	 * The buttons of the dialog on top.
	 */
	public static List<Button> buttons() {
		List<Button> found = new ArrayList<Button>();
		collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), found);
		return found;
	}

	/**
	 * Clicks as a user does, some time after the page shows.
	 */
	public static void click(String text) throws InterruptedException {
		// Waits 200 ms before looking for buttons, then clicks every button whose text equals text
		// exactly.
		Thread.sleep(200);
		for (Button button : buttons()) {
			if (button.getText().toString().equals(text))
				button.performClick();
		}
	}

	private static void collect(View view, List<Button> found) {
		if (view instanceof Button)
			found.add((Button) view);
		else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), found);
		}
	}
}
