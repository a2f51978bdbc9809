/*
 * Binds a mixed list in which each Expense's dataType picks its row layout: 1 inflates the group
 * header and any other value an expense item. Headers show a name and a subtotal with the trip's
 * currency sign. Item rows show the amount in the expense's own currency and, when that differs
 * from the trip's, the amount converted to the trip currency in brackets. Only item rows pass taps
 * on to the listener from ClickableAdapter.
 */
package app.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dormevo.lite.tvlexpense.R;
import com.dormevo.tvlexpense.bean.Expense;
import com.dormevo.tvlexpense.bean.Travel;

import java.util.List;

import app.expense.DisplayNameResolver;
import currency.AmountFormatter;

/**
 * Rows of a trip's expenses: a group header (dataType 1) with its subtotal in the trip's currency,
 * and an expense row with its category, amount, time, account and note. Expense rows are tappable.
 */
public class ExpenseAdapter extends ClickableAdapter {

    private final Activity activity;
    private final Travel travel;
    private final List<Expense> expenses;
    private final DisplayNameResolver names;
    private final AmountFormatter amountFormat;

    public ExpenseAdapter(Activity activity, Travel travel, List<Expense> expenses) {
        this.activity = activity;
        this.travel = travel;
        this.expenses = expenses;
        this.names = new DisplayNameResolver(activity);
        this.amountFormat = new AmountFormatter(activity);
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the data type itself, so onCreateViewHolder receives 1 for header rows
        // and picks the layout from it.
        return expenses.get(position).getDataType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 1 ? R.layout.expense_list_header : R.layout.expense_list_item;
        // An empty anonymous holder is enough because binding looks its views up on itemView every
        // time.
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        Expense expense = expenses.get(position);
        View view = holder.itemView;
        // Looked up once per bind and used both for the header subtotal and for the converted
        // amount.
        String travelSign = names.getCurrencySign(travel.getCurrency());
        if (expense.getDataType() == 1) {
            ((TextView) view.findViewById(R.id.tvHeader)).setText(expense.getHeaderName());
            ((TextView) view.findViewById(R.id.tvSubtotal)).setText(amountFormat.formatWithSign(expense.getAmount(), travelSign));
            // Returning here sets no click listener, so header rows never report taps.
            return;
        }
        ((TextView) view.findViewById(R.id.tvCategory)).setText(names.getCategoryName(expense.getCategoryId()));
        String amount = amountFormat.formatWithSign(expense.getAmount(), names.getCurrencySign(expense.getCurrency()));
        // Dividing by exchRate gives the amount in the trip's currency, e.g. 100 at a rate of 0.8
        // shows (125); a zero rate skips the bracket so nothing is divided by zero.
        if (!travel.getCurrency().equals(expense.getCurrency()) && expense.getExchRate() != 0) {
            amount += " (" + amountFormat.formatWithSign(expense.getAmount() / expense.getExchRate(), travelSign) + ")";
        }
        ((TextView) view.findViewById(R.id.tvAmount)).setText(amount);
        String detail = expense.getTime() + "  " + names.getAccountFieldName(expense.getAccountId());
        if (!TextUtils.isEmpty(expense.getComment())) {
            detail += "  " + expense.getComment();
        }
        ((TextView) view.findViewById(R.id.tvDetail)).setText(detail);
        // The position is read when the tap happens, not captured at bind time, so a row that has
        // moved since binding still reports where it is now.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return expenses.size();
    }
}
