/*
 * Billing support for preference screens. It extends the Sherlock preference activity directly, so
 * it does not get the BaseFragmentActivity setup. onCreate builds the billing service, helper,
 * database and observer, then checks plain and subscription support. onStart registers the
 * observer and starts EasyTracker; onStop reverses both. onDestroy closes the helper and unbinds
 * the service.
 */
package com.dormevo.finance.library;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.dormevo.billing.BillingService;
import com.dormevo.billing.PurchaseRegistry;
import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.b.a.d;
import com.google.analytics.tracking.android.EasyTracker;

public abstract class BillingPreferenceActivity extends
		SherlockPreferenceActivity {

	private PreferencePurchaseObserver purchaseObserver;
	private com.dormevo.billing.PurchaseDb purchaseDb;
	public BillingService billingService;
	public com.dormevo.billing.PurchaseHelper purchaseHelper;

	// restores the transactions once, until the database is marked as initialized
	void restoreDatabase() {
		// The flag comes from this activity's private preferences and is not set in this class;
		// each call while it is false restores transactions and shows a long toast.
		if (!getPreferences(0).getBoolean("db_initialized", false)) {
			billingService.restoreTransactions();
			Toast.makeText(this, R.string.restoring_transactions,
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		d.a(this, "YOUR_API_KEY");
		purchaseObserver = new PreferencePurchaseObserver(this, new Handler());
		billingService = new BillingService();
		billingService.setContext(this);
		purchaseHelper = new com.dormevo.billing.PurchaseHelper(this);
		purchaseDb = new com.dormevo.billing.PurchaseDb(this);
		// check billing support, including subscriptions
		billingService.checkBillingSupported();
		billingService.checkBillingSupported("subs");
	}

	@Override
	protected void onStart() {
		super.onStart();
		PurchaseRegistry.register(purchaseObserver);
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Clears the registry, which pairs with the register in onStart.
		PurchaseRegistry.unregister();
		EasyTracker.getInstance().activityStop(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		purchaseHelper.close();
		// Unbinding in onDestroy releases the service connection created through setContext.
		billingService.unbind();
	}
}
