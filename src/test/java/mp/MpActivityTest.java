/*
 * Runs the payment screen end to end through Host.startPayment and checks what each choice leaves
 * behind. The checks cover the result intent's payment_status, the stored payment record, the last
 * broadcast and the status-check alarm. In these tests status 0 is a direct-billing payment
 * cancelled with back, 1 is pending after Pay and 3 is failed after Cancel. PageListener is also
 * driven directly for the page events and the Braintree key check.
 */
package mp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import host.Host;

import java.security.KeyPairGenerator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MpActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * billing_type 0 gives a page with Pay and Cancel buttons, 1 is the direct-billing case that
	 * back cancels, and 4 is used by the Braintree test.
	 */
	static Bundle request(int billingType) {
		Bundle request = new Bundle();
		request.putDouble("amount", 0.99);
		request.putInt("billing_type", billingType);
		request.putString("product_id", "coins");
		request.putString("user_id", "player");
		return request;
	}

	/**
	 * Pays with request(0) up to the page, chooses the button, and returns the finished screen.
	 */
	private MpActivity choose(String button) throws Exception {
		MpActivity screen = Host.startPayment(request(0));
		Host.click(button);
		Host.until(screen::isFinishing);
		return screen;
	}

	private int resultStatus(MpActivity screen) {
		return shadowOf(screen).getResultIntent().getIntExtra("payment_status", -1);
	}

	private AlarmManager alarms() {
		return (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
	}

	@Test
	public void payEndsPendingStoredBroadcastAndPolled() throws Exception {
		assertEquals(1, resultStatus(choose("Pay")));
		// Reads the stored record for player and coins from the database that mp.lib.y.a(app)
		// opens.
		assertEquals(1, mp.lib.model.r.a(mp.lib.y.a(app).a(), "player", "coins").e());
		List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
		assertEquals(1, broadcasts.get(broadcasts.size() - 1).getIntExtra("status", -1));
		// Pay leaves an alarm whose saved intent starts StatusUpdateService with counter 0, the
		// first status check.
		Intent check = shadowOf(shadowOf(alarms()).getNextScheduledAlarm().operation).getSavedIntent();
		assertEquals(StatusUpdateService.class.getName(), check.getComponent().getClassName());
		assertEquals(0, check.getIntExtra("counter", -1));
	}

	@Test
	public void cancelFailsThePaymentAndBackCancelsDirectBilling() throws Exception {
		assertEquals(3, resultStatus(choose("Cancel")));
		// A failed payment needs no later check, so no alarm is set.
		assertNull(shadowOf(alarms()).getNextScheduledAlarm());

		MpActivity direct = Host.startPayment(request(1));
		direct.onBackPressed();
		assertEquals(0, direct.payment.e());
		assertTrue(direct.isFinishing());
	}

	@Test
	public void commandWithoutRequestIsIgnored() {
		MpService service = Robolectric.buildService(MpService.class).create().get();
		service.onStartCommand(new Intent(), 0, 1);
		// An intent without the request extra leaves the service with no request.
		assertNull(service.request);
	}

	@Test
	public void pageEventsOpenWhatTheyName() throws Exception {
		MpActivity screen = Host.startPayment(request(0));
		PageListener page = new PageListener(screen);

		// Kept to show that fortumo:dialog/action replaces dialog 1 with a new instance instead of
		// showing the old one again.
		Dialog shown = shadowOf(screen).getDialogById(1);
		page.a("fortumo:dialog/terms");
		assertEquals("Terms", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle());
		page.a("fortumo:dialog/help");
		assertTrue(shadowOf(screen).getDialogById(4).isShowing());
		page.a("fortumo:dialog/state");
		assertTrue(shadowOf(screen).getDialogById(16).isShowing());
		page.a("fortumo:dialog/action");
		assertNotSame(shown, shadowOf(screen).getDialogById(1));
		assertTrue(shadowOf(screen).getDialogById(1).isShowing());
		page.a("https://example.com/help");
		assertEquals("https://example.com/help", shadowOf(screen).getNextStartedActivity().getDataString());
		// Cleared so that the service found next is the one the restart started.
		shadowOf(app).clearStartedServices();
		page.a("fortumo:dialog/restart");
		assertEquals(MpService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		page.a("fortumo:finish");
		assertEquals(1, resultStatus(screen));
	}

	@Test
	public void braintreeOnlyForAValidKey() throws Exception {
		Bundle valid = request(4);
		// An encoded RSA public key in Base64 without line breaks is accepted by the Braintree
		// constructor; a plain string is rejected, and a() then returns null.
		byte[] key = KeyPairGenerator.getInstance("RSA").generateKeyPair().getPublic().getEncoded();
		valid.putString("braintree_key", Base64.encodeToString(key, Base64.NO_WRAP));
		assertNotNull(new PageListener(Host.startPayment(valid)).a());

		Bundle invalid = request(4);
		invalid.putString("braintree_key", "not a key");
		assertNull(new PageListener(Host.startPayment(invalid)).a());
	}
}
