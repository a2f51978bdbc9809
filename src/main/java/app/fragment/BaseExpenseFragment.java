/*
 * Once the host activity exists, loads resources, a preferences helper, an amount formatter and
 * the week start, currency and date format from settings into fields. Subclasses can read these
 * fields only after calling super.onActivityCreated.
 */
package app.fragment;

import android.content.res.Resources;
import android.os.Bundle;

import app.expense.PrefsHelper;
import currency.AmountFormatter;

public abstract class BaseExpenseFragment extends BaseFragment {
    Resources resources;
    PrefsHelper settings;
    AmountFormatter amountFormatter;
    int weekStart;
    String currency;
    String dateFormat;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        resources = getResources();
        settings = new PrefsHelper(context);
        amountFormatter = new AmountFormatter(context);
        weekStart = settings.getWeekStart();
        currency = settings.getCurrency();
        dateFormat = settings.getDateFormat();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The settings fields are still null or zero here, because they are filled only in
        // onActivityCreated.
        super.onCreate(savedInstanceState);
    }
}
