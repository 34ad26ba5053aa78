/*
 * Connects a shown payment page to its MpActivity. a(action) forwards the page's button choices,
 * a(String) turns event strings into dialog changes or service calls, and a() builds a Braintree
 * object from the request's key. It reads the screen's service, payment and view fields, so an
 * earlier page must have set them before this page calls in.
 */
package mp;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.braintreegateway.encryption.Braintree;

import mp.lib.bf;
import mp.lib.bw;

class PageListener implements bw {
	
	final MpActivity activity;
	
	PageListener(MpActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void a(mp.lib.model.a action) {
		bf.a.a("Action: " + action.b());
		
		// p actions show dialog 0 and go to the service with the payment and view; others close
		// dialog 1 first.
		if (action instanceof mp.lib.model.p) {
			activity.showDialog(0);
			activity.service.a((mp.lib.model.p) action, activity.payment, activity.view);
		} else {
			activity.removeDialog(1);
			activity.service.a(action);
		}

	}

	@Override
	public void a(String event) {
		bf.a.a("Event: " + event);
		// Event names compare case-insensitively; unmatched events other than http or https links
		// are ignored.
		if (event.equalsIgnoreCase("fortumo:dialog/terms")) {
			// Built with id -1 and shown directly, not through showDialog.
			Dialog terms = activity.onCreateDialog(-1);
    		terms.setOnKeyListener(MpActivity.DISMISS_ON_BACK);
    		terms.show();
		} else if (event.equalsIgnoreCase("fortumo:dialog/help")) {
			activity.showDialog(4);
		} else if (event.equalsIgnoreCase("fortumo:dialog/action")) {
			// removeDialog discards the cached dialog, so showDialog builds it anew.
			activity.removeDialog(1);
			activity.showDialog(1);
		} else if (event.equalsIgnoreCase("fortumo:dialog/restart")) {
			activity.removeDialog(1);
			// Restart drops the page and replays the start intent; the next page arrives through
			// MpActivity.a(bu).
			activity.sendCommand();
		} else if (event.equalsIgnoreCase("fortumo:finish")) {
			// Ends the screen with the current payment as its result, without waiting for the
			// service to report it.
			activity.a(activity.payment);
		} else if (event.equalsIgnoreCase("fortumo:dialog/state")) {
			activity.showDialog(16);
		} else if (event.indexOf("http://") == 0 || event.indexOf("https://") == 0) {
			// An ActivityNotFoundException or bad URI is only logged.
			try {
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(event));
				activity.startActivity(i);
			} catch (Exception e) {
				bf.a.b("Bad url", e);
			}
		}
	}

	@Override
	public Braintree a() {
		
		// Null when the request or its key is missing, or the key is rejected by the constructor.
		if (activity.request != null &&  activity.request.p() != null) {
			try {
				return new Braintree(activity.request.p());
			} catch (Exception e) {
				bf.a.b("Bad key", e);
				return null;
			}
		}
		
		return null;
	}
	

}
