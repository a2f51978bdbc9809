/*
 * Billing setup for fragment-based screens. It builds the service, helper, database and observer
 * in onCreate and checks plain and subscription support. It registers the observer only between
 * onStart and onStop, and releases the helper and service in onDestroy. restoreDatabase also tells
 * the user with a long toast that a restore has started.
 */
package com.dormevo.finance.library;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.dormevo.billing.BillingService;
import com.dormevo.billing.PurchaseRegistry;

public abstract class BillingFragmentActivity extends
		BaseFragmentActivity {

	public BillingService billingService;
	public com.dormevo.billing.PurchaseHelper purchaseHelper;
	private FragmentPurchaseObserver purchaseObserver;
	private com.dormevo.billing.PurchaseDb purchaseDb;

	// restores the transactions once, until the database is marked as initialized
	void restoreDatabase() {
		// The db_initialized flag is read from preferences private to this activity and is never
		// written here, so the restore and toast repeat until it becomes true elsewhere.
		if (!getPreferences(0).getBoolean("db_initialized", false)) {
			billingService.restoreTransactions();
			Toast.makeText(this, R.string.restoring_transactions,
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		purchaseObserver = new FragmentPurchaseObserver(this, new Handler());
		billingService = new BillingService();
		billingService.setContext(this);
		purchaseHelper = new com.dormevo.billing.PurchaseHelper(this);
		purchaseDb = new com.dormevo.billing.PurchaseDb(this);
		// check billing support, including subscriptions
		billingService.checkBillingSupported();
		billingService.checkBillingSupported("subs");
	}

	@Override
	public void onStart() {
		super.onStart();
		// Registering in onStart and unregistering in onStop limits purchase callbacks to the
		// visible period.
		PurchaseRegistry.register(purchaseObserver);
	}

	@Override
	public void onStop() {
		super.onStop();
		PurchaseRegistry.unregister();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		purchaseHelper.close();
		billingService.unbind();
	}
}
