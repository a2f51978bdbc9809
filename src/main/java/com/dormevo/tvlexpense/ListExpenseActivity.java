/*
 * Shows the expenses of trips in a ViewPager, one page per trip. Pages are ordered by the sort
 * passed from the trip list, and the pager opens on the passed trip. The options menu filters by
 * account, opens the calendar, or exports the visible page's expenses. Export is gated on a
 * purchase: a BillingHelper connects on creation, queries purchases and the product's details, and
 * feeds them to the purchase dialog.
 */
package com.dormevo.tvlexpense;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dormevo.lite.tvlexpense.R;
import com.dormevo.nonsync.bean.Field;
import com.dormevo.finance.library.bean.Sort;
import com.dormevo.tvlexpense.bean.Travel;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import j1.BaseListActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import k1.ExpensePagerAdapter;

import app.database.DaoSession;
import app.database.FieldDao;
import app.database.TravelDao;
import app.fragment.BaseFragment;
import app.fragment.ExpenseListFragment;
import app.fragment.PurchaseDialog;

import billing.BillingHelper;

import dialog.ListPickerDialog;
import dialog.ListenerDialog;

public class ListExpenseActivity extends BaseListActivity implements BaseFragment.RefreshListener {

    /**
     * Trip on the visible page. It is set from the extra, replaced on every page change, and
     * handed to the calendar and export screens.
     */
    private Travel travel;
    /**
     * Set in onOptionsItemSelected before each menu action; exportExpenses reads its whereClause.
     */
    private ExpenseListFragment currentFragment;
    /**
     * Public sort whose default, set in initSort, orders expenses by date then time, newest first.
     */
    public Sort sort;

    private ExpensePagerAdapter pagerAdapter;
    private ViewPager pager;

    private PurchaseDialog purchaseHelper;

    /**
     * Backs the account filter dialog, with an 'all' entry inserted at index 0.
     */
    public List<Field> accounts;
    private FieldDao accountDao;

    /**
     * Account chosen in the filter, where 0 is the 'all' entry; the pager is refreshed after it
     * changes.
     */
    public long selectedAccountId;

    private BillingHelper billingManager;

    /**
     * Filled when SKU details arrive and null until then; it is passed as it stands to the
     * purchase dialog.
     */
    private Map<String, SkuDetails> skuDetailsMap;

    /**
     * Show account filter
     */
    private void showAccountFilter() {
        // Accounts are reloaded on each open, so inserting the 'all' entry at index 0 does not
        // pile up duplicates. Dialog rows and accounts share the same indexes.
        accounts = accountDao.getAll();
        Field field = new Field(0L, context.getString(R.string.all));
        accounts.add(0, field);
        String[] items = new String[accounts.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = accounts.get(i).getName();
        }
        ListPickerDialog selectDialog = new ListPickerDialog(this, items);

        selectDialog.setTitleRes(R.string.dlgTitleAccountFilter);
        selectDialog.setListener(new ListenerDialog.Listener() {
            @Override
            public void onResult(Object object) {
                // The row index maps directly into accounts; picking the first row sets
                // selectedAccountId to 0.
                int pos = (Integer) object;
                Field field = accounts.get(pos);
                selectedAccountId = field.getId();
                // This is the same call refresh() and onResume() make, issued after selectedAccountId
                // changes.
                pagerAdapter.notifyDataSetChanged();
            }
        });
        selectDialog.show();
    }

    /**
     * 打开日历
     */
    private void openCalendar() {
        // The calendar receives the trip on the visible page.
        Intent intent = new Intent();
        intent.setClass(this, TranxCalendarActivity.class);

        // Prepare the bundle for the data that is send to other activity
        Bundle bundle = new Bundle();
        bundle.putParcelable("travel", travel);
        intent.putExtras(bundle);

        startActivity(intent);
    }

    /**
     * 出口费用
     */
    private void exportExpenses() {

        // Export opens only when FinanceApp reports a purchase. Otherwise a purchase dialog is
        // shown for the single in-app product, using whatever SKU details have arrived so far.
        if (FinanceApp.isPurchased()) {
            Intent intent = new Intent();
            intent.setClass(this, ExportEmailActivity.class);

            // Prepare the bundle for the data that is send to other activity
            Bundle bundle = new Bundle();
            // The visible page fragment's where clause is passed so the export matches the list on
            // screen. currentFragment was set just before, in onOptionsItemSelected.
            bundle.putString("condition", currentFragment.whereClause);
            bundle.putParcelable("travel", travel);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            purchaseHelper = new PurchaseDialog(this, "com.dormevo.tvlexpense.purchased", billingManager,
                    skuDetailsMap);
            purchaseHelper.setMessage(getString(R.string.prefBuySummary));
            purchaseHelper.show();
        }
    }

    /**
     * Init sort.
     */
    private void initSort() {
        // This sort orders expenses within a page and is separate from sortArg in onCreate, which
        // orders the pages themselves.
        sort = new Sort();
        String defSortQuery = " date desc, time desc ";
        sort.setQuery(defSortQuery);
        sort.setId(0);
        sort.setDesc(true);
    }

    public long getTravelId() {
        return travel.getId();
    }

    @Override
    public void refresh() {
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on resume lets pages pick up changes made in screens opened from here.
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check skips cleanup if the helper was never created.
        if (billingManager != null)
            billingManager.destroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_expense_list);
        setTitle(R.string.titleExpList);

        DaoSession session = new DaoSession();
        accountDao = session.getAccountDao();
        TravelDao travelDao = session.getTravelDao();

        Bundle bundle = getIntent().getExtras();
        Sort sortArg = null;
        if (bundle != null) {
            travel = bundle.getParcelable("travel");
            sortArg = bundle.getParcelable("sort_id");
        }
        // The trip list passes its own sort as 'sort_id', so pages come in the same order as the
        // trips it shows. Without one, pages fall back to end date and time, newest first.
        if (sortArg == null) {
            sortArg = new Sort();
            sortArg.setQuery(" enddate desc, endtime desc ");
        }

        billingManager = new BillingHelper(this, new PurchaseListener(), "YOUR_BASE64_ENCODED_PUBLIC_KEY");
        initSort();

        // One page per trip. pageList is captured by the page listener below, so page positions
        // keep mapping to these trips.
        List<Travel> pageList = travelDao.getTravels(sortArg.getQuery());
        pagerAdapter = new ExpensePagerAdapter(getSupportFragmentManager(), pageList);

        pager = findViewById(R.id.pager);
        pager.setAdapter(pagerAdapter);

        // indexOf relies on Travel equality. A result of -1 (not found) or 0 leaves the pager on
        // the first page; a trip at index 3 opens on the fourth page.
        int pos = pageList.indexOf(travel);
        if (pos > 0) {
            pager.setCurrentItem(pos);
        }

        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // travel follows the selected page, so calendar, export and getTravelId act on the
                // visible trip. instantiateItem returns that page's fragment, which is told to
                // refresh if it is a RefreshListener.
                travel = pageList.get(position);
                Fragment pageFragment = (Fragment) pagerAdapter.instantiateItem(pager, position);
                if (pageFragment instanceof BaseFragment.RefreshListener) {
                    ((BaseFragment.RefreshListener) pageFragment).refresh();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.expense_list, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The cast expects every page to be an ExpenseListFragment. It is resolved for the current
        // page before any menu action so that export sees the right fragment.
        currentFragment = (ExpenseListFragment) pagerAdapter.instantiateItem(pager, pager.getCurrentItem());
        switch (item.getItemId()) {
            case R.id.menu_filter:
                showAccountFilter();
                return true;

            case R.id.menu_calendar:
                openCalendar();
                return true;
            case R.id.menu_export:
                exportExpenses();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Once billing connects, this listener queries owned purchases and the details of the one
     * in-app product. The details reach skuDetailsMap through SkuDetailsListener.
     */
    private class PurchaseListener implements BillingHelper.BillingListener {

        @Override
        public void onBillingConnected() {

            billingManager.queryPurchases();
            // 添加查询
            List<String> skuList = new ArrayList<>();
            skuList.add("com.dormevo.tvlexpense.purchased");
            billingManager.querySkuDetails("inapp", skuList,
                    new SkuDetailsListener());
        }

        @Override
        public void onConsumeFinished(String token, BillingResult result) {
            String message = "Consumption finished. Purchase token: " + token + ", result: " + result.getResponseCode();
        }

        @Override
        public void onPurchasesUpdated(List<Purchase> purchases) {
            // Purchases are cached in FinanceApp, which exportExpenses checks. Any open purchase
            // dialog is then dismissed on the UI thread, since dialogs must be touched there.
            FinanceApp.cachePurchases(purchases);
            runOnUiThread(this::refreshPurchaseHelper);
        }

        private void refreshPurchaseHelper() {
            if (purchaseHelper != null) {
                purchaseHelper.dismiss();
            }
        }
    }

    private class SkuDetailsListener implements SkuDetailsResponseListener {
        @Override
        public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
            skuDetailsMap = BillingHelper.toMap(skuDetailsList);
        }
    }

}
