/*
 * Backs a ListView of expense rows from a list that the caller keeps. Each row shows the category
 * and account names looked up through DisplayNameResolver, and the amount formatted by
 * AmountFormatter with the sign of the expense's own currency. A row view that the list passes
 * back is reused, so every field is set again on each call to getView.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dormevo.lite.tvlexpense.R;
import com.dormevo.tvlexpense.bean.Expense;
import com.dormevo.tvlexpense.bean.Travel;

import java.util.List;
import java.util.Map;

import app.expense.DisplayNameResolver;
import currency.AmountFormatter;

/**
 * A list of expenses: category, amount in its currency, and date, time, account and note. The
 * calendar's call also hands over the day totals, the trip and false for a day-total column, which
 * this list does not show.
 */
public class ExpenseAdapter extends BaseAdapter {

    private final Context context;
    private final List<Expense> expenses;
    /**
     * Built once per adapter, so every row reuses the same resolver and formatter rather than
     * creating new ones.
     */
    private final DisplayNameResolver names;
    private final AmountFormatter amountFormat;

    public ExpenseAdapter(Context context, Map<String, Double> dayTotals, Travel travel, List<Expense> expenses,
                          boolean showDayTotal) {
        this.context = context;
        // The caller's list itself is held, not a copy, so changes to it show once the list view
        // is told that the data changed.
        this.expenses = expenses;
        this.names = new DisplayNameResolver(context);
        this.amountFormat = new AmountFormatter(context);
    }

    @Override
    public int getCount() {
        return expenses.size();
    }

    @Override
    public Object getItem(int position) {
        return expenses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the expense's own id, not its position in the list.
        return expenses.get(position).getId();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A reused view already holds the inflated layout, so only a missing one is inflated;
        // parent supplies layout params without attaching the view.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.expense_list_item, parent, false);
        }
        Expense expense = expenses.get(position);
        ((TextView) view.findViewById(R.id.tvCategory)).setText(names.getCategoryName(expense.getCategoryId()));
        ((TextView) view.findViewById(R.id.tvAmount)).setText(
                amountFormat.formatWithSign(expense.getAmount(), names.getCurrencySign(expense.getCurrency())));
        // A null note becomes an empty string so the row never shows the word null; date and time
        // are joined by one space and the other fields by two.
        String detail = expense.getDate() + " " + expense.getTime() + "  " + names.getAccountFieldName(expense.getAccountId())
                + "  " + (expense.getComment() == null ? "" : expense.getComment());
        ((TextView) view.findViewById(R.id.tvDetail)).setText(detail);
        return view;
    }
}
