/*
 * Android service that runs one payment request at a time. handleCommand reads a bundle from the
 * start intent, builds a request, picks a processor by the request's s() code and wires it to the
 * database, the request and this service as listener. The processor calls back through the s.a
 * methods, which post UI work to the main looper, start PayActionThread, or block until b(Map) or
 * a(action) supplies input. Bound clients reach the service through its binder to set params and
 * listener and to check non-consumable purchases.
 */
package mp;

import android.app.Service;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.Map;

import mp.lib.au;
import mp.lib.aw;
import mp.lib.ba;
import mp.lib.bf;
import mp.lib.bs;
import mp.lib.bu;

public class MpService extends Service implements mp.lib.model.s.a {

	public class a extends Binder {
		/**
		 * Returns the enclosing service, so a bound client can call its methods directly.
		 */
		public MpService a() {
			return MpService.this;
		}
	}

	private final Binder binder = new a();
	final Handler mainHandler = new Handler(Looper.getMainLooper());
	private mp.lib.model.s processor = null;
	mp.lib.model.s.a listener = null;
	Map params = null;
	Object lock = new Object();
	private Object h = new Object();

	/**
	 * Written by a(action, payment, view) before PayActionThread starts; volatile so the write is
	 * visible to other threads.
	 */
	volatile int view = 0;

	mp.lib.model.o request;
	
	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		bf.a.a("service.onCreate");
		super.onCreate();
	}

	public synchronized void a(Map params) {
		this.params = params;
	}

	public synchronized void a(mp.lib.model.s.a listener) {
		this.listener = listener;
	}

	public mp.lib.model.s.a a() {
		return listener;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		handleCommand(intent);
	}
	
	@Override
	public int  onStartCommand (Intent intent, int flags, int startId) {
		handleCommand(intent);
       return START_NOT_STICKY;
    }

	private void handleCommand(Intent intent) {
		bf.a.a("service.handleCommand()");
		
		Bundle extras = intent.getBundleExtra("com.fortumo.android.extra.SERVICE");
		
		if(extras==null){
			bf.a.c("service bundle is null in handleCommand");
			return;
		}
		request = new mp.lib.model.o(this, extras);
		if (request.n() > 0) {
			bf.a.a("Service is DCB? " + (request.s() == 1));
			// removeProcessor() always leaves processor null, so every command passing the n() check
			// builds a fresh processor.
			if (processor != null) {
				bf.a.b("handleCommand(): Removed old processor");
				removeProcessor();
			}
					
			if (processor == null) {
				// request.s() picks the processor: 1 gives k, 4 gives i, anything else y.
				if(request.s() == 1){
					processor = new mp.lib.model.k();
				}else if(request.s() == 4){
					processor = new mp.lib.model.i();
				}else{
					processor = new mp.lib.model.y();
				}
				
				bf.a.a("payment processor: " + processor.getClass().getSimpleName());
				// Wires the processor with this service and the database, then the request, then
				// this service as the listener for its callbacks.
				processor.a(this, mp.lib.y.a(getApplicationContext()));
				processor.a(request);
				processor.a(this);
			}
			
			// Carrier codes are added after wiring, on every command that passes the n() check.
			bs.a operator = bs.e(this);
			// inform processor about client MCC / MNC
			processor.a("mcc", operator.a());
			processor.a("mnc", operator.c());
		}

	}

	public void b(mp.lib.model.r pr) {
		// Needs a processor from handleCommand; params are whatever a(Map) last stored, possibly
		// null.
		processor.a(pr, params);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		bf.a.a("service.onDestroy");
		removeProcessor();
	}

	private void removeProcessor() {
		mp.lib.model.s tmp = processor;
		// Reads processor once; the processor is torn down, its listener cleared, then the
		// reference dropped.
		if (tmp != null) {
			tmp.a();
			processor.a((mp.lib.model.s.a) null);
			processor = null;
		}
	}

	public void c(mp.lib.model.r pr) {
		 // Locks pr while it is set to 0, only when request.s() is 1 or 4.
		 synchronized(pr){
          if (request.s() == 1 || request.s() == 4)
          { 
              pr.a(0);
          }
		 }
          mp.lib.model.s tmpProcessor = this.processor;
           if (tmpProcessor != null) {
              if (tmpProcessor instanceof mp.lib.model.k) {
                  ((mp.lib.model.k) tmpProcessor).d();
              }else if(tmpProcessor instanceof mp.lib.model.i){
	                  ((mp.lib.model.i) tmpProcessor).d();
	          }
                  
              // Calls a() as removeProcessor does but keeps the reference, so the next command
              // still finds the processor and removes it.
              processor.a();
          }
	}

	@Override
	public void a(mp.lib.model.r pr) {

		bf.a.a("MpService : onPaymentProcessed");

		pr.a(this);
		// Rebuilds the pending queue; if entries remain, status polling restarts at counter 0,
		// replacing any alarm already set.
		mp.lib.model.t queue = new mp.lib.model.t(this);
		queue.h();
		if (queue.a() > 0) {
			StatusUpdateService.a(this);
		}
		
		mainHandler.post(new PaymentProcessedTask(this, pr));
	}

	public boolean a(String productId, String userId, String ticket) {
		mp.lib.y db = mp.lib.y.a(getApplicationContext());
		final SQLiteDatabase database = db.a();
		// check if non-consumable has been used locally before
		bf.a.a("Asking local db about non-consumable purchase");
		// Local lookup first; on both paths the database helper is released with b() before
		// acceptNonConsumable runs.
		final mp.lib.model.r pr = mp.lib.model.r.a(database, userId, productId);
		if (pr != null) {
			bf.a.a("Non-consumable found in local db");
			db.b();
			return acceptNonConsumable(pr, true);
		}
		// otherwise check status online
		bf.a.a("Asking server about non-consumable purchase");
		// Asks the server, then reads the same row again, so the result is whatever the server
		// call left in the database, or null.
		new ba(this, database).a(userId, ticket, productId);
		final mp.lib.model.r pr1 = mp.lib.model.r.a(database, userId, productId);
		db.b();
		return acceptNonConsumable(pr1, false);
	}

	/**
	 * Accepts a record at code 2 at once, or a code-1 record whose m() is under 3 hours
	 * (10,800,000 ms) old and which is still code 1 or 2 after au checks it; null gives false.
	 */
	private boolean acceptNonConsumable(final mp.lib.model.r pr, boolean isCached) {
		if (pr != null) {
			if (pr.e() == 2) {
				pr.a(this);
				mainHandler.post(new NonConsumableFoundTask(this, pr));
				
				return true;
			}
			// check that pause is less than 3 hours
			if (pr.e() == 1
					&& System.currentTimeMillis() - pr.m() < 3 * 60 * 60 * 1000) {
				mp.lib.y db = mp.lib.y.a(getApplicationContext());
				final au checker = new au(this, db.a());
				checker.a(pr);
				if (pr.e() == 1
						|| pr.e() == 2) {
					db.b();
					pr.a(this);
				    mainHandler.post(new NonConsumableConfirmedTask(this, pr));
					return true;
				} else {
					db.b();
				}
			}
		}
		return false;
	}

	public void b(Map params) {
		// Each key and value must be a String, or the cast throws before lock is notified; the
		// notify releases a thread waiting in a(dialog).
		for (Object key : params.keySet()) {
			processor.a((String) key, (String) params.get(key));
		}
		synchronized (lock) {
			lock.notify();
		}
	}

	public void a(mp.lib.model.a action) {
		processor.a(action);	
		synchronized (lock) {
			lock.notify();
		}
	}
	
	

	@Override
	public void a(final bu dialog) {
		// Blocks the caller until b(Map) or a(action) notifies lock. Called on the main thread, it
		// would block the looper that must run the posted runnable.
		mainHandler.post(new PageTask(this, dialog));

		synchronized (lock) {
			try {
				lock.wait();
			} catch (InterruptedException e) {
			}
		}
	}

	@Override
	public void a(final aw status) {
		mainHandler.post(new StatusTask(this, status));
	}

	@Override
	public void a(final mp.lib.model.p action, final mp.lib.model.r payment, final int view) {
		this.view = view;
		new PayActionThread(this, payment, action, view).start();
	}
}
