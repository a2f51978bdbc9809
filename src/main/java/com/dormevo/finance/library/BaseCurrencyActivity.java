/*
 * Lists currencies from CurrencyDao and lets the user pick, add, edit or delete them. Picking a
 * row sets its selected flag, updates it through the DAO and writes its name and code to shared
 * preferences under prefCurrency and prefCurrencyCode, so other screens read the choice from
 * prefs. refreshList reloads the rows after every change and restores the scroll position saved by
 * the last click. The DAO is created in onCreate and closed in onStop.
 */
package com.dormevo.finance.library;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevo.finance.library.adapter.CurrencyListAdapter;
import com.dormevo.finance.library.bean.Currency;
import com.dormevo.finance.library.dao.CurrencyDao;
import com.dormevo.finance.library.dialog.CurrencyDialog;
import com.dormevo.finance.library.dialog.LoginErrorDialog;
import com.dormevo.lite.tvlexpense.R;
import com.actionbarsherlock.view.MenuItem;

import java.util.List;

public abstract class BaseCurrencyActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener {

    private ListView listView;

    /**
     * Holds Currency items in the order getAll returns them, and click positions index straight
     * into it, so it must be reloaded together with the adapter.
     */
    private List currencies;

    /**
     * Index of the first visible row and its pixel offset from the top, saved on a click so
     * refreshList can scroll back to the same place, for example row 12 at -30 px.
     */
    private int listPosition, listOffset;

    CurrencyDao currencyDao;

    /**
     * Delete a currency; if it was the selected one, save the currency now
     * selected in the database to the preferences.
     */
    void deleteCurrency(Currency currency) {
        String condition = " and currency ='" + currency.getCode() + "' ";
        new StringBuilder("condition:").append(condition);
        currencyDao.delete(currency.getId());
        // A replacement selection is made only when the deleted row was the selected one;
        // resetSelected and getSelected supply it, and its name and code overwrite the
        // preferences.
        if (currency.isSelected()) {
            currencyDao.resetSelected();
            Currency selected = currencyDao.getSelected();
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("prefCurrency", selected.getName());
            editor.putString("prefCurrencyCode", selected.getCode());
            editor.commit();
        }
        refreshList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.titleCurrency);
        setContentView(R.layout.currency_list);
        listView = (ListView) findViewById(R.id.listView);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        currencyDao = new CurrencyDao(this);
        // init list view
        refreshList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        if (R.id.menu_add == item.getItemId()) {
            // The currency is null because a new one is being added, so there is nothing to edit
            // yet.
            CurrencyDialog currencyDailog = new CurrencyDialog(this, null,
                    1);
            currencyDailog.setTitle(R.string.titleCurrencyAdd);
            currencyDailog.setListener(new AddCurrencyListener(this));
            currencyDailog.show();
        } else {
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    @Override
    public void onStop() {
        currencyDao.close();
        super.onStop();
    }

    /**
     * Handle a long click to display edit and delete option.
     * 
     * @return true ; consume the event
     */
    @Override
    public boolean onItemLongClick(AdapterView parent, View v, int position, long id) {
        Currency c = (Currency) currencies.get(position);
        // Rows with an id of 27 or lower cannot be edited or deleted from here, and a message
        // dialog is shown instead.
        if (c.getId() <= 27) {
            LoginErrorDialog dialog = new LoginErrorDialog(this);
            dialog.setMessage(R.string.currencyMsg);
            dialog.show();
        } else {
            CurrencyDialog currencyDailog = new CurrencyDialog(this, c,
                    2);
            currencyDailog.setTitle(R.string.titleCurrencyUpdate);
            currencyDailog.setListener(new DeleteCurrencyListener(this));
            currencyDailog.setListener(new UpdateCurrencyListener(this, c));
            currencyDailog.show();
        }
        return true;
    }

    /**
     * Handle a regular click to select currency.
     */
    @Override
    public void onItemClick(AdapterView l, View view, int position, long id) {
        Currency c = (Currency) currencies.get(position);
        // Scroll state is captured before refreshList replaces the adapter, so the list can be put
        // back where it was afterwards.
        listPosition = listView.getFirstVisiblePosition();
        View v = listView.getChildAt(0);
        // The offset defaults to 0 when the list has no child views.
        listOffset = (v == null) ? 0 : v.getTop();
        c.setSelected(true);
        currencyDao.update(c);
        refreshList();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("prefCurrency", c.getName());
        editor.putString("prefCurrencyCode", c.getCode());
        editor.commit();
    }

    /**
     * Reload the items in database and update list view.
     */
    final void refreshList() {
        currencies = currencyDao.getAll();
        TextView emptyView = (TextView) findViewById(R.id.emptyView);
        if (currencies.size() > 0) {
            emptyView.setVisibility(View.INVISIBLE);
            listView.setAdapter(new CurrencyListAdapter(this, currencies));
            // Only runs when there are rows; the empty view is made invisible rather than gone, so
            // it keeps its space in the layout.
            listView.setSelectionFromTop(listPosition, listOffset);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

    }

}
