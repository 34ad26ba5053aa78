/*
 * Runs StatusUpdateService once per test with a given counter, then checks how it updates a
 * pending payments-table record and whether it schedules the next check. A fresh pending record
 * keeps its status and the next alarm carries counter+1. A record 37 hours old, or a check at
 * counter 24, marks the payment failed.
 */
package mp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class StatusUpdateServiceTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

	private void check(int counter) {
		// handleIntent runs the service's intent handling on this thread, so the results are ready
		// when it returns.
		Robolectric.buildIntentService(StatusUpdateService.class, new Intent().putExtra("counter", counter)).create().handleIntent();
	}

	private int status(String productId) {
		return mp.lib.model.r.a(mp.lib.y.a(app).a(), "player", productId).e();
	}

	@Test
	public void pendingPaymentSchedulesTheNextCheck() {
		MpServiceTest.store(app, "coins", 1, System.currentTimeMillis());
		check(3);
		assertEquals(1, status("coins"));
		// Traced: counter 3 leaves the record pending and schedules an alarm whose intent carries
		// counter 4.
		assertEquals(4, shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent().getIntExtra("counter", -1));
	}

	@Test
	public void pendingPaymentFailsWhenExpiredOrOnTheLastSlot() {
		MpServiceTest.store(app, "old", 1, System.currentTimeMillis() - 37 * MpServiceTest.HOUR);
		check(0);
		assertEquals(3, status("old"));
		List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
		assertEquals(3, broadcasts.get(broadcasts.size() - 1).getIntExtra("status", -1));

		MpServiceTest.store(app, "late", 1, System.currentTimeMillis());
		check(24);
		assertEquals(3, status("late"));
		// At counter 24 the payment fails and no further check is scheduled.
		assertNull(alarms.getNextScheduledAlarm());
	}

	@Test
	public void nothingRunsWithoutThePaymentBroadcast() {
		// An empty permission list makes MpUtils.isPaymentBroadcastEnabled return false; then even
		// an expired record stays pending and no alarm is set.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).requestedPermissions = new String[0];
		MpServiceTest.store(app, "coins", 1, System.currentTimeMillis() - 37 * MpServiceTest.HOUR);
		check(0);
		assertEquals(1, status("coins"));
		assertNull(alarms.getNextScheduledAlarm());
	}
}
