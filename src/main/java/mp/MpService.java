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

	/**
	 * Binder handed to bound clients; a() returns the service object itself.
	 */
	public class a extends Binder {
		public MpService a() {
			return MpService.this;
		}
	}

	private final Binder a_4 = new a();
	/**
	 * Posts callbacks onto the main thread.
	 */
	final Handler b = new Handler(Looper.getMainLooper());
	private mp.lib.model.s c = null;
	mp.lib.model.s.a d = null;
	Map e = null;
	/**
	 * Lock for the handshake: a(bu) waits on it until b(Map) or a(action) notifies.
	 */
	Object g = new Object();
	private Object h = new Object();

	/**
	 * Volatile because a(p, r, int) writes it on the calling thread while other threads may read
	 * it.
	 */
	volatile int i = 0;

	mp.lib.model.o f;
	
	@Override
	public IBinder onBind(Intent intent) {
		return a_4;
	}

	@Override
	public void onCreate() {
		bf.a.a("service.onCreate");
		super.onCreate();
	}

	public synchronized void a(Map params) {
		this.e = params;
	}

	public synchronized void a(mp.lib.model.s.a listener) {
		this.d = listener;
	}

	public mp.lib.model.s.a a() {
		return d;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		a(intent);
	}
	
	@Override
	public int  onStartCommand (Intent intent, int flags, int startId) {
		a(intent);
       return START_NOT_STICKY;
    }

	private void a(Intent intent) {
		bf.a.a("service.handleCommand()");
		
		Bundle extras = intent.getBundleExtra("com.fortumo.android.extra.SERVICE");
		
		// Without the bundle the command is ignored and the current processor stays.
		if(extras==null){
			bf.a.c("service bundle is null in handleCommand");
			return;
		}
		f = new mp.lib.model.o(this, extras);
		if (f.n() > 0) {
			bf.a.a("Service is DCB? " + (f.s() == 1));
			// b() always leaves c null, so every command passing the n() check builds a fresh
			// processor.
			if (c != null) {
				bf.a.b("handleCommand(): Removed old processor");
				b();
			}
					
			if (c == null) {
				// f.s() picks the processor: 1 gives k, 4 gives i, anything else y.
				if(f.s() == 1){
					c = new mp.lib.model.k();
				}else if(f.s() == 4){
					c = new mp.lib.model.i();
				}else{
					c = new mp.lib.model.y();
				}
				
				bf.a.a("payment processor: " + c.getClass().getSimpleName());
				c.a(this, mp.lib.y.a(getApplicationContext()));
				c.a(f);
				c.a(this);
			}
			
			bs.a operator = bs.e(this);
			// inform processor about client MCC / MNC
			c.a("mcc", operator.a());
			c.a("mnc", operator.c());
		}

	}

	/**
	 * Uses the map last stored with a(Map).
	 */
	public void b(mp.lib.model.r pr) {
		c.a(pr, e);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		bf.a.a("service.onDestroy");
		b();
	}

	private void b() {
		mp.lib.model.s tmp = c;
		// Reads c once; the processor is torn down, its listener cleared, then the reference
		// dropped.
		if (tmp != null) {
			tmp.a();
			c.a((mp.lib.model.s.a) null);
			c = null;
		}
	}

	public void c(mp.lib.model.r pr) {
		 // Locks pr while it is set to 0, only when f.s() is 1 or 4.
		 synchronized(pr){
          if (f.s() == 1 || f.s() == 4)
          { 
              pr.a(0);
          }
		 }
          mp.lib.model.s tmpProcessor = this.c;
           if (tmpProcessor != null) {
              if (tmpProcessor instanceof mp.lib.model.k) {
                  ((mp.lib.model.k) tmpProcessor).d();
              }else if(tmpProcessor instanceof mp.lib.model.i){
	                  ((mp.lib.model.i) tmpProcessor).d();
	          }
                  
              c.a();
          }
	}

	@Override
	public void a(mp.lib.model.r pr) {

		bf.a.a("MpService : onPaymentProcessed");

		pr.a(this);
		mp.lib.model.t queue = new mp.lib.model.t(this);
		queue.h();
		// Any payment still pending in the queue starts status polling, first check after one
		// minute.
		if (queue.a() > 0) {
			StatusUpdateService.a(this);
		}
		
		b.post(new ad(this, pr));
	}

	public boolean a(String productId, String userId, String ticket) {
		mp.lib.y db = mp.lib.y.a(getApplicationContext());
		final SQLiteDatabase database = db.a();
		// check if non-consumable has been used locally before
		bf.a.a("Asking local db about non-consumable purchase");
		// The local record is tried first; only when absent is the server asked.
		final mp.lib.model.r pr = mp.lib.model.r.a(database, userId, productId);
		if (pr != null) {
			bf.a.a("Non-consumable found in local db");
			db.b();
			return a(pr, true);
		}
		// otherwise check status online
		bf.a.a("Asking server about non-consumable purchase");
		// ba writes into the same database, so the record is read again after it.
		new ba(this, database).a(userId, ticket, productId);
		final mp.lib.model.r pr1 = mp.lib.model.r.a(database, userId, productId);
		db.b();
		return a(pr1, false);
	}

	private boolean a(final mp.lib.model.r pr, boolean isCached) {
		if (pr != null) {
			// State 2 is accepted at once without a further check.
			if (pr.e() == 2) {
				pr.a(this);
				b.post(new ae(this, pr));
				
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
				    b.post(new af(this, pr));
					return true;
				} else {
					db.b();
				}
			}
		}
		return false;
	}

	public void b(Map params) {
		for (Object key : params.keySet()) {
			// Keys and values must be Strings or the casts throw; the waiter is woken only after
			// all are copied.
			c.a((String) key, (String) params.get(key));
		}
		synchronized (g) {
			g.notify();
		}
	}

	public void a(mp.lib.model.a action) {
		c.a(action);	
		synchronized (g) {
			g.notify();
		}
	}
	
	

	@Override
	public void a(final bu dialog) {
		// Blocks the caller until b(Map) or a(action) notifies g. Called on the main thread, it
		// would block the looper that must run the posted runnable.
		b.post(new ag(this, dialog));

		synchronized (g) {
			try {
				g.wait();
			} catch (InterruptedException e) {
			}
		}
	}

	@Override
	public void a(final aw status) {
		b.post(new ah(this, status));
	}

	@Override
	public void a(final mp.lib.model.p action, final mp.lib.model.r payment, final int view) {
		// Stored before the worker thread starts.
		i = view;
		new ai(this, payment, action, view).start();
	}
}
