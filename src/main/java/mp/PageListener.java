package mp;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.braintreegateway.encryption.Braintree;

import mp.lib.bf;
import mp.lib.bw;

class ab implements bw {
	
	final MpActivity a_4;
	
	ab(MpActivity activity) {
		this.a_4 = activity;
	}
	
	@Override
	public void a(mp.lib.model.a x) {
		bf.a.a("Action: " + x.b());
		
		// p actions show dialog 0 and go to t with d and r_2; others close dialog 1 first.
		if (x instanceof mp.lib.model.p) {
			a_4.showDialog(0);
			a_4.t.a((mp.lib.model.p) x, a_4.d, a_4.r_2);
		} else {
			a_4.removeDialog(1);
			a_4.t.a(x);
		}

	}

	@Override
	public void a(String event) {
		bf.a.a("Event: " + event);
		// Event names compare case-insensitively; unmatched events other than http or https links
		// are ignored.
		if (event.equalsIgnoreCase("fortumo:dialog/terms")) {
			// Built with id -1 and shown directly, not through showDialog.
			Dialog terms = MpActivity.access$3300(a_4, -1);
    		terms.setOnKeyListener(MpActivity.x);
    		terms.show();
		} else if (event.equalsIgnoreCase("fortumo:dialog/help")) {
			a_4.showDialog(4);
		} else if (event.equalsIgnoreCase("fortumo:dialog/action")) {
			// removeDialog discards the cached dialog, so showDialog builds it anew.
			a_4.removeDialog(1);
			a_4.showDialog(1);
		} else if (event.equalsIgnoreCase("fortumo:dialog/restart")) {
			a_4.removeDialog(1);
			a_4.u();
		} else if (event.equalsIgnoreCase("fortumo:finish")) {
			a_4.a(a_4.d);
		} else if (event.equalsIgnoreCase("fortumo:dialog/state")) {
			a_4.showDialog(16);
		} else if (event.indexOf("http://") == 0 || event.indexOf("https://") == 0) {
			// An ActivityNotFoundException or bad URI is only logged.
			try {
				Intent i = new Intent("android.intent.action.VIEW", Uri.parse(event));
				a_4.startActivity(i);
			} catch (Exception e) {
				bf.a.b("Bad url", e);
			}
		}
	}

	@Override
	public Braintree a() {
		
		// Null when e or its key is missing, or the key is rejected by the constructor.
		if (a_4.e != null &&  a_4.e.p() != null) {
			Braintree braintree = null;
			
			try {
				braintree = new Braintree(a_4.e.p());
				return braintree;
			} catch (Exception e) {
				bf.a.b("Bad key", e);
				return null;
			}
		}
		
		return null;
	}
	

}
