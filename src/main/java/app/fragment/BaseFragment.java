/*
 * Fills its shared fields in onAttach, so subclasses may use them from onCreate on but not before,
 * when they are still null.
 */
package app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import androidx.fragment.app.Fragment;

import app.expense.PrefsHelper;
import currency.AmountFormatter;

/**
 * The base of the program's pages: the host activity, its resources, the preferences, the amount
 * format and the date format, all read when the page is attached.
 */
public abstract class BaseFragment extends Fragment {

    protected Context context;
    protected Activity activity;
    protected Resources resources;
    protected PrefsHelper settings;
    protected AmountFormatter moneyFormat;
    protected String dateFormat;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Read after super.onAttach, once the fragment is attached to its host.
        this.activity = getActivity();
        resources = context.getResources();
        settings = new PrefsHelper(context);
        moneyFormat = new AmountFormatter(context);
        // Read once per attach, so a date format changed later shows only after the page is
        // attached again.
        dateFormat = settings.getDateFormat();
    }

    /**
     * A page that reloads its data on request.
     */
    public interface RefreshListener {
        void refresh();
    }
}
