/*
 * Lists the currencies stored through CurrencyDao and lets the user pick, add, edit or delete one.
 * Tapping a row returns that currency to the caller under the extra "currency" with RESULT_OK and
 * closes the screen. The options menu adds a currency, and a long press opens an edit dialog that
 * can also delete. The DAO is created in onStart and closed in onStop, and onResume (which follows
 * onStart) reloads the list. After each insert, update or delete, refreshList reads every row
 * again and installs a new adapter.
 */
package com.dormevo.finance.library;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import res.IdRes;
import res.LayoutRes;
import res.MenuRes;
import res.StringRes;

import com.dormevo.finance.library.bean.Currency;

import adapter.CurrencyAdapter;

import dao.CurrencyDao;

import dialog.CurrencyDialog;

import java.util.List;

public class CurrencyActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    private ListView listView;
    private CurrencyDao currencyDao;
    /**
     * Snapshot from the last refreshList; click positions index straight into it because the
     * adapter is built from this same list.
     */
    private List<Currency> currencies;
    private Parcelable savedListState;

    private void initListView() {
        listView = (ListView) findViewById(IdRes.listView);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
    }

    private void refreshList() {
        currencies = currencyDao.getAll();
        TextView textView = (TextView) findViewById(IdRes.emptyView);
        // The empty view is shown only when getAll returns no rows, and hidden otherwise.
        if (currencies.size() > 0) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }
        // A new adapter is set on each refresh instead of notifying the old one, since currencies
        // now refers to a different list.
        CurrencyAdapter adapter = new CurrencyAdapter(
                CurrencyActivity.this, currencies);
        listView.setAdapter(adapter);
        if (savedListState != null) {
            listView.onRestoreInstanceState(savedListState);
        }
    }

    /**
     * Opens the dialog in add mode with no currency; its save callback inserts the row and then
     * reloads the list.
     */
    private void showAddDialog() {
        // dialog mode: 1 = add, 2 = update
        final CurrencyDialog dialog = new CurrencyDialog(this, null, 1);
        dialog.setTitle(StringRes.titleCurrencyAdd);
        dialog.setOnSaveListener(new CurrencyDialog.OnSaveListener() {
            @Override
            public void onSave(Currency c) {
                currencyDao.insert(c);
                refreshList();
            }
        });
        dialog.show();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(StringRes.titleCurrency);
        setContentView(LayoutRes.currency_list);
        initListView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuRes.add, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Currency currency = currencies.get(position);
        Intent returnIntent = new Intent();
        returnIntent.putExtra("currency", currency);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
                                   long id) {
        // Kept final for the delete callback, which deletes by this row's id rather than by
        // anything the dialog returns.
        final Currency selected = currencies.get(position);
        final CurrencyDialog dialog = new CurrencyDialog(this, selected, 2);
        dialog.setTitle(StringRes.titleCurrencyUpdate);
        dialog.setOnUpdateListener(new CurrencyDialog.OnUpdateListener() {
            @Override
            public void onUpdate(Currency c) {
                currencyDao.update(c);
                refreshList();
            }
        });

        dialog.setOnDeleteListener(new CurrencyDialog.OnDeleteListener() {
            @Override
            public void onDelete() {
                currencyDao.delete(selected.getId());
                refreshList();
            }
        });
        dialog.show();
        // Returning true consumes the long press, so onItemClick does not also fire and close the
        // screen.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int optionId = item.getItemId();
        if (IdRes.menuAdd == optionId) {
            showAddDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshList();
    }

    @Override
    public void onStart() {
        // Created before super.onStart; because onResume runs after onStart, refreshList always
        // finds a DAO that has been created.
        currencyDao = new CurrencyDao(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        // Closed each time the activity stops; the next onStart creates a new DAO.
        currencyDao.close();
        super.onStop();
    }
}
