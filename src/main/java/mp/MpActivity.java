package mp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.KeyEvent;

import mp.lib.aw;
import mp.lib.bu;

/**
 * The payment screen: binds MpService, becomes its listener and sends it the request bundle from
 * the extra com.fortumo.android.extra.SERVICE, shows the processor's pages and finishes with the
 * payment.
 */
public class MpActivity extends Activity implements mp.lib.model.s.a, ServiceConnection {

	static final String EXTRA_SERVICE = "com.fortumo.android.extra.SERVICE";

	/**
	 * Back dismisses the dialog.
	 */
	static final DialogInterface.OnKeyListener x = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if (keyCode != KeyEvent.KEYCODE_BACK)
				return false;
			dialog.dismiss();
			return true;
		}
	};

	mp.lib.model.o e;
	MpService t;
	mp.lib.model.r d;
	int r_2;
	private bu f;
	private aw g;
	private Intent h;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle request = getIntent().getBundleExtra(EXTRA_SERVICE);
		e = new mp.lib.model.o(this, request);
		h = new Intent(this, MpService.class).putExtra(EXTRA_SERVICE, request);
		bindService(h, this, BIND_AUTO_CREATE);
	}

	/**
	 * The command is sent once this screen listens, so the service's first page reaches it.
	 */
	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		t = ((MpService.a) binder).a();
		t.a(this);
		u();
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		t = null;
	}

	@Override
	protected void onDestroy() {
		unbindService(this);
		super.onDestroy();
	}

	/**
	 * Sends the payment command again; the service builds a fresh processor.
	 */
	void u() {
		startService(h);
	}

	@Override
	public void onBackPressed() {
		if (t != null && d != null)
			t.c(d);
		super.onBackPressed();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case 0:
			ProgressDialog progress = new ProgressDialog(this);
			progress.setMessage("Processing payment...");
			return progress;
		case 1:
			return f.a(this, new ab(this));
		case 4:
			return text("Help", "Choose Pay to buy, or Cancel to leave without paying.");
		case 16:
			return text("Status", g == null ? "No status yet." : g.a());
		case -1:
			return text("Terms", "The price is charged once when you choose Pay.");
		}
		return null;
	}

	private Dialog text(String title, String message) {
		return new AlertDialog.Builder(this).setTitle(title).setMessage(message).create();
	}

	static Dialog access$3300(MpActivity activity, int id) {
		return activity.onCreateDialog(id);
	}

	@Override
	public void a(mp.lib.model.r payment) {
		setResult(RESULT_OK, new Intent().putExtra("payment_id", payment.l()).putExtra("payment_status", payment.e()));
		finish();
	}

	@Override
	public void a(bu page) {
		f = page;
		d = page.a();
		r_2 = page.b();
		removeDialog(1);
		showDialog(1);
	}

	@Override
	public void a(aw status) {
		g = status;
	}

	@Override
	public void a(mp.lib.model.p action, mp.lib.model.r payment, int view) {
		t.a(action, payment, view);
	}
}
