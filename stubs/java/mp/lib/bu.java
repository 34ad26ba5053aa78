package mp.lib;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import mp.lib.model.r;

/**
 * Stand-in for the payment library's internals (billing, not rebuilt): a payment page, shown as a dialog with a button for each action and
 * link; a click calls the page's bw listener. For billing type 4 the pay action is offered only
 * when the listener gives a Braintree.
 */
public class bu implements View.OnClickListener {

	private static final String[][] LINKS = { { "Terms", "fortumo:dialog/terms" }, { "Help", "fortumo:dialog/help" } };

	private final r payment;
	private final int view;
	private final int billingType;
	private final mp.lib.model.a[] actions;
	private bw listener;

	public bu(r payment, int view, int billingType, mp.lib.model.a... actions) {
		this.payment = payment;
		this.view = view;
		this.billingType = billingType;
		this.actions = actions;
	}

	public r a() {
		return payment;
	}

	public int b() {
		return view;
	}

	public Dialog a(Activity activity, bw listener) {
		this.listener = listener;
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		for (mp.lib.model.a action : actions) {
			if (!(action instanceof mp.lib.model.p) || billingType != 4 || listener.a() != null)
				add(layout, action.b(), action);
		}
		for (String[] link : LINKS)
			add(layout, link[0], link[1]);
		Dialog dialog = new Dialog(activity);
		dialog.setTitle(payment.b());
		dialog.setContentView(layout);
		return dialog;
	}

	private void add(LinearLayout layout, String text, Object tag) {
		Button button = new Button(layout.getContext());
		button.setText(text);
		button.setTag(tag);
		button.setOnClickListener(this);
		layout.addView(button);
	}

	@Override
	public void onClick(View v) {
		if (v.getTag() instanceof mp.lib.model.a)
			listener.a((mp.lib.model.a) v.getTag());
		else
			listener.a((String) v.getTag());
	}
}
