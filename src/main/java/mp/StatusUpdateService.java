/*
 * Polls the status of pending payments in the background on an alarm schedule. a(context)
 * schedules the first check at counter 0; each run checks every queued entry at code 1, saves and
 * broadcasts those that end at code 2 or 3, and schedules counter + 1 while entries remain. The
 * counter picks the delay from CHECK_DELAYS, and the chain ends once it leaves the array.
 */
package mp;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import java.sql.Time;

import mp.lib.au;
import mp.lib.bf;

public class StatusUpdateService extends IntentService {

	public StatusUpdateService() {
		super("mp.StatusUpdateService");
	}

	// delays between status checks, indexed by the check counter
	private static final long[] CHECK_DELAYS = { 1 * 60 * 1000,
                1 * 60 * 1000,
                1 * 60 * 1000,
                1 * 60 * 1000,
                1 * 60 * 1000,
                1 * 60 * 1000,
                3 * 60 * 1000,
                3 * 60 * 1000,
                3 * 60 * 1000,
                10 * 60 * 1000,
                10 * 60 * 1000,
                10 * 60 * 1000,
                15 * 60 * 1000,
                3 * 60 * 60 * 1000, // 3hrs
                3 * 60 * 60 * 1000, // 3hrs
                3 * 60 * 60 * 1000, // 3hrs
                3 * 60 * 60 * 1000, // 3hrs
                3 * 60 * 60 * 1000, // 3hrs
                3 * 60 * 60 * 1000, // 3hrs
                3 * 60 * 60 * 1000, // 3hrs
                3 * 60 * 60 * 1000, // 3hrs
                3 * 60 * 60 * 1000, // 3hrs
                3 * 60 * 60 * 1000, // 3hrs
                3 * 60 * 60 * 1000, // 3hrs
                3 * 60 * 60 * 1000, // 3hrs
				};

	@Override
	protected void onHandleIntent(Intent intent) {
		bf.a.a("StatusUpdateService : onHandleIntent");

		// Returning here schedules nothing, which ends the polling chain until a(context) starts
		// it again.
		if (!MpUtils.isPaymentBroadcastEnabled(this)) {
			bf.c("Broadcast is disabled, there is no sense, to countinue.");
			return;
		}

		// A missing counter becomes Integer.MAX_VALUE: timerExpired never holds, and counter + 1
		// overflows to a negative value, which scheduleCheck rejects, so no further check is
		// scheduled.
		int counter = intent.getIntExtra("counter", Integer.MAX_VALUE);
		bf.a.a("counter = " + counter);
		mp.lib.model.t queue = new mp.lib.model.t(this);
		bf.a.a("Pending Queue size: " + queue.a());
		if (queue.a() > 0) {
			final SQLiteDatabase database = mp.lib.y.a(getApplicationContext()).a();
			mp.lib.model.r[] statusUpdateCandidates = queue.g();
			long now = System.currentTimeMillis();
			
			// going through all such calls and checking the status
			for (mp.lib.model.r pr : statusUpdateCandidates) {
				if (pr.e() == 1) {
					// Entries more than 36 hours (129,600,000 ms) past m() are failed without
					// polling; younger ones are polled through au, and poll errors are only
					// logged.
					long expirationTime = pr.m() + 36 * 60 * 60 * 1000;
					if (now - expirationTime > 0) {
						pr.a(3);
					} else {
						try {
							bf.a("Checking payment status for message: " + pr.b());
							au checker = new au(this, database);
							checker.a(true);
                            checker.a(pr, null, true, 1, false);
						} catch (Exception e) {
							bf.a.b("Error while polling payments status.", e);
						}
					}

					// Entries failed as expired above also arrive here at code 3, so they are
					// saved and broadcast like failed polls.
					boolean statusFinal = (pr.e() == 2);
					boolean statusFailed = (pr.e() == 3);
					if(statusFinal || statusFailed){
						bf.a.a("StatusUpdateService broadcasting...");
						pr.c(database);
						pr.a(this);
					}
					
					// The 25 delays sum to 37 hours: counters 0 to 12 cover 60 minutes (6×1 + 3×3
					// + 3×10 + 15) and 13 to 24 add 36 hours. On the run at counter 24 an entry
					// still at code 1 is failed and saved but not broadcast.
					boolean timerExpired = (pr.e() == 1 && counter == CHECK_DELAYS.length - 1);
					if (timerExpired) {
						pr.a(3);
						pr.c(database);
					}
				}
				else
					bf.a("Payment " + pr.l() + " is already in final state.");
			}
			
			// Releases the database helper taken before the loop, then rebuilds the queue so the
			// reschedule test sees the updated states.
			mp.lib.y.a(getApplicationContext()).b();
			
			queue.h();

			if (queue.a() > 0) {
				scheduleCheck(this, counter + 1);
			}
		}
	}

	public static void a(Context context) {
		scheduleCheck(context, 0);
	}

	private static void scheduleCheck(Context context, int counter) {
		if (counter >= 0 && counter < CHECK_DELAYS.length) {			
			long schedule = System.currentTimeMillis() + CHECK_DELAYS[counter];
			
			bf.a("StatusUpdateService : billing status check scheduled to " + new Time(schedule));
			
			// Scheduling next alarm for service call
			Intent intent = new Intent();
			intent.setClass(context, StatusUpdateService.class);
			intent.putExtra("counter", counter);
			
			// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so each call
			// updates its counter extra and AlarmManager.set replaces any alarm already pending
			// for it.
			PendingIntent declaredIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			alarmManager.set(AlarmManager.RTC_WAKEUP, schedule, declaredIntent);
			
		}
	}

}
