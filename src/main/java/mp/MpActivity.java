/*
 * Runs one payment on the main thread. onCreate reads the request bundle and binds MpService, and
 * onServiceConnected registers this screen as the service's listener before starting the command.
 * The service then calls back through the a(...) methods: each page arrives through a(bu) and is
 * shown as dialog 1. The user's choices go back to the service through PageListener, and a(r) ends
 * the screen with the payment's id and status as its result. Dialog ids 0, 4, 16 and -1 are the
 * progress, help, status and terms dialogs.
 */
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
	static final DialogInterface.OnKeyListener DISMISS_ON_BACK = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if (keyCode != KeyEvent.KEYCODE_BACK)
				return false;
			dialog.dismiss();
			return true;
		}
	};

	/**
	 * These fields are package-visible so PageListener can read the request's key and send the
	 * current payment and view to the service.
	 */
	mp.lib.model.o request;
	MpService service;
	mp.lib.model.r payment;
	int view;
	private bu page;
	private aw status;
	private Intent command;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getBundleExtra(EXTRA_SERVICE);
		request = new mp.lib.model.o(this, extras);
		// Every sendCommand reuses this intent, which carries the request, so a restart replays
		// the original request.
		command = new Intent(this, MpService.class).putExtra(EXTRA_SERVICE, extras);
		bindService(command, this, BIND_AUTO_CREATE);
	}

	/**
	 * The command is sent once this screen listens, so the service's first page reaches it.
	 */
	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		service = ((MpService.a) binder).a();
		service.a(this);
		sendCommand();
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		// onBackPressed checks for null here, so a back press after the service has gone only
		// closes the screen.
		service = null;
	}

	@Override
	protected void onDestroy() {
		unbindService(this);
		super.onDestroy();
	}

	/**
	 * Sends the payment command again; the service builds a fresh processor.
	 */
	void sendCommand() {
		startService(command);
	}

	@Override
	public void onBackPressed() {
		// Only a payment taken from a shown page is passed to service.c; the tests show that a
		// direct-billing payment is left at status 0 this way.
		if (service != null && payment != null)
			service.c(payment);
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
			return page.a(this, new PageListener(this));
		case 4:
			return text("Help", "Choose Pay to buy, or Cancel to leave without paying.");
		case 16:
			return text("Status", status == null ? "No status yet." : status.a());
		case -1:
			return text("Terms", "The price is charged once when you choose Pay.");
		}
		return null;
	}

	private Dialog text(String title, String message) {
		return new AlertDialog.Builder(this).setTitle(title).setMessage(message).create();
	}

	@Override
	public void a(mp.lib.model.r payment) {
		setResult(RESULT_OK, new Intent().putExtra("payment_id", payment.l()).putExtra("payment_status", payment.e()));
		finish();
	}

	@Override
	public void a(bu page) {
		this.page = page;
		payment = page.a();
		view = page.b();
		// showDialog caches dialogs by id, so without removeDialog a second page would show the
		// first page's dialog again.
		removeDialog(1);
		showDialog(1);
	}

	@Override
	public void a(aw status) {
		this.status = status;
	}

	@Override
	public void a(mp.lib.model.p action, mp.lib.model.r payment, int view) {
		service.a(action, payment, view);
	}
}
