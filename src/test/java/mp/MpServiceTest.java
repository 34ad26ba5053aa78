/*
 * Checks MpService.a(product, user, ...) for non-consumables against records written straight into
 * the payments table. A paid record counts at any age, a pending one only while it is recent, and
 * a failed or missing one never counts.
 */
package mp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MpServiceTest {

	static final long HOUR = 60 * 60 * 1000;

	/**
	 * Stores a payment record as the billing server would have.
	 */
	static void store(Application app, String productId, int status, long created) {
		mp.lib.y.a(app).a().execSQL("INSERT INTO payments (user, product, message, status, created) VALUES (?, ?, ?, ?, ?)",
				new Object[] { "player", productId, productId, status, created });
	}

	@Test
	public void nonConsumableNeedsAPaidOrRecentPendingRecord() {
		Application app = RuntimeEnvironment.getApplication();
		MpService service = Robolectric.buildService(MpService.class).create().get();
		long now = System.currentTimeMillis();
		store(app, "gold", 2, now - 100 * HOUR);
		store(app, "silver", 1, now - 2 * HOUR);
		store(app, "bronze", 1, now - 4 * HOUR);
		store(app, "tin", 3, now);

		// Traced: paid 100 hours ago gives true, pending 2 hours ago gives true and pending 4
		// hours ago gives false, so the pending window ends between two and four hours.
		assertTrue(service.a("gold", "player", "ticket"));
		assertTrue(service.a("silver", "player", "ticket"));
		assertFalse(service.a("bronze", "player", "ticket"));
		assertFalse(service.a("tin", "player", "ticket"));
		assertFalse(service.a("wood", "player", "ticket"));
	}
}
