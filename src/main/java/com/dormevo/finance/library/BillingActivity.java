/*
 * Base list screen that drives in-app billing. onCreate builds the BillingService, the
 * PurchaseHelper and PurchaseDb, and the observer, then checks both plain and subscription billing
 * support. The observer is registered with PurchaseRegistry in onStart and removed in onStop, so
 * callbacks arrive only while the screen is visible. onDestroy closes the helper and unbinds the
 * service.
 */
package com.dormevo.finance.library;

import android.os.Bundle;
import android.os.Handler;

import com.dormevo.billing.BillingService;
import com.dormevo.billing.PurchaseRegistry;
import com.b.a.d;

public abstract class BillingActivity extends
		BasePeriodListActivity {

	public BillingService billingService;
	public com.dormevo.billing.PurchaseHelper purchaseHelper;
	private PurchaseObserver purchaseObserver;
	private com.dormevo.billing.PurchaseDb purchaseDb;

	// restores the transactions once, until the database is marked as initialized
	void restoreDatabase() {
		// The flag lives in this activity's own private preferences (mode 0) and is not set here;
		// until something stores true, every call restores again.
		if (!getPreferences(0).getBoolean("db_initialized", false)) {
			billingService.restoreTransactions();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		d.a(this, "YOUR_API_KEY");
		purchaseObserver = new PurchaseObserver(this, new Handler());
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
		PurchaseRegistry.register(purchaseObserver);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Takes no observer argument, so it clears whatever is currently registered.
		PurchaseRegistry.unregister();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		purchaseHelper.close();
		billingService.unbind();
	}
}
