/*
 * Lists the expenses of one travel, passed in as the "travel" argument, under a header that shows
 * its total, budget, dates and duration. refresh starts an ExpenseListLoadTask with this fragment
 * as its ExpenseLoadListener. Its two callbacks are loadExpenses, which builds the filter and sort
 * clauses and queries ExpenseDao, and onExpensesLoaded, which renders the result. Rendering turns
 * the flat list into groups, each led by a header row holding its subtotal, and writes the grand
 * total back onto the travel. An account filter kept on ListExpenseActivity narrows the query, and
 * tapping the filter bar clears it and reloads.
 */
package app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormevo.lite.tvlexpense.R;
import com.dormevo.tvlexpense.ListExpenseActivity;
import com.dormevo.tvlexpense.bean.Expense;
import com.dormevo.tvlexpense.bean.Travel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.adapter.ClickableAdapter;
import app.adapter.ExpenseAdapter;
import app.database.DaoSession;
import app.database.ExpenseDao;
import app.expense.DisplayNameResolver;
import app.expense.ExpenseNavigator;
import app.load.ExpenseListLoadTask;
import app.load.ExpenseLoadListener;
import app.settings2.CrashReporter;
import app.settings2.DateFormats;
import app.settings2.DateUtils2;
import app.settings2.NumberFormats;
import app.util2.LabelFormatter;

public class ExpenseListFragment extends BaseFragment implements ExpenseLoadListener,
        BaseFragment.RefreshListener, ClickableAdapter.ItemClickListener, View.OnClickListener {
    private RecyclerView recyclerView;
    private TextView emptyView;
    private TextView travelTimeView;
    private LinearLayout travelLayout;
    private Travel travel;
    private List<Expense> expenses;
    /**
     * Both clauses are rebuilt from scratch on every loadExpenses call; each where fragment starts
     * with " and".
     */
    public String whereClause = "";
    public String orderClause = "";
    private ListExpenseActivity listActivity;
    private DisplayNameResolver formatter;
    private String currencySign;
    private ExpenseDao expenseDao;
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a ListExpenseActivity, or this cast throws.
        listActivity = (ListExpenseActivity) getActivity();
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // Nearly every later method dereferences travel, so the arguments must carry a
            // "travel" entry.
            travel = bundle.getParcelable("travel");
        }
    }

    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_expense_list, container, false);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        // improve performance if you know that changes in content
        // do not change the size of the RecyclerView
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(itemDecoration);

        emptyView = rootView.findViewById(R.id.emptyView);

        travelLayout = rootView.findViewById(R.id.layoutTravel);
        travelTimeView = rootView.findViewById(R.id.travelTime);
        travelLayout.setOnClickListener(this);
        travelTimeView.setOnClickListener(this);
        FloatingActionButton floatingButton = rootView.findViewById(R.id.fabAdd);
        floatingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes null as the expense, where a row click passes that row's expense.
                ExpenseNavigator.openExpenseAdd(listActivity, travel, null);
            }
        });
        return rootView;
    }

    /* Group entries by the sort key and put a subtotal header before each group */
    private List sortExpenses(List<Expense> dates, int sortType) {
        // keys of the groups in order of first appearance
        List<String> dateList = new ArrayList<>();
        Map<String, List> map = new HashMap<>();
        // group by sort key for detail list
        for (Expense le : dates) {
            // Sort type 1 groups by category id and type 2 by account id, while anything else
            // groups by date. The HashMap holds the groups and dateList keeps their first-seen
            // order, so the query's ordering survives. Rows dated A, A, B become: header A with
            // both amounts summed, the two A rows, header B, then the B row.
            String date;
            if (sortType == 1) {
                date = le.getCategoryId() + "";
            } else if (sortType == 2) {
                date = le.getAccountId() + "";
            } else {
                date = le.getDate();
            }

            List list = map.get(date);
            if (list == null) {
                list = new ArrayList();
                map.put(date, list);
                dateList.add(date);
            }
            list.add(le);
        }

        // calculate the amount for each group
        List<Expense> tempList = new ArrayList<>();
        double amt = 0;
        for (String rdate : dateList) {
            List<Expense> list = map.get(rdate);
            double totalAmount = 0d;
            for (Expense le : list) {
                // A rate of 1 adds the amount as is, and any other rate divides by it, so 50 at
                // rate 2.5 adds 20.
                if (le.getExchRate() != 1) {
                    totalAmount += le.getAmount() / le.getExchRate();
                } else {
                    totalAmount += le.getAmount();
                }
            }

            String rdateText;
            if (sortType == 1) {
                // The group key is the id as text, so it is parsed back to a long to look up its
                // display name.
                rdateText = formatter.getCategoryName(NumberFormats.parseLong(rdate));
            } else if (sortType == 2) {
                rdateText = formatter.getAccountFieldName(NumberFormats.parseLong(rdate));
            } else {
                rdateText = DateFormats.reformatDate(rdate, dateFormat);
            }
            Expense e = new Expense();
            e.setHeaderName(rdateText);
            e.setAmount(totalAmount);

            // Data type 1 marks a made-up header row whose amount is the group subtotal, not a
            // stored expense.
            e.setDataType(1);
            tempList.add(e);

            tempList.addAll(list);
            amt = amt + totalAmount;
        }
        // Overwrites the travel's amount with the sum of all subtotals, which the summary shows.
        // This only runs for a non-empty list; an empty one sets 0 in onExpensesLoaded.
        travel.setAmount(amt);
        return tempList;

    }


    @Override
    public void refresh() {
        new ExpenseListLoadTask(listActivity, this, true).execute((Void[]) null);
    }

    @Override
    public void onExpensesLoaded() {
        // The sort type is read again here and has to match the one loadExpenses used, so that
        // grouping lines up with the query order.
        int sortType = settings.getIntPref("prefExpenseSortType");

        // A non-empty list is replaced by the grouped list, header rows included, and the adapter
        // and onItemClick both index that same list.
        if (expenses.size() > 0) {
            expenses = sortExpenses(expenses, sortType);
            emptyView.setVisibility(View.GONE);
        } else {
            travel.setAmount(0);
            emptyView.setVisibility(View.VISIBLE);
        }
        ClickableAdapter adapter = new ExpenseAdapter(listActivity, travel, expenses);
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);


        TextView tvlName = rootView.findViewById(R.id.tvlName);
        TextView totalAmount = rootView.findViewById(R.id.totalAmt);
        TextView amountInLocal = rootView.findViewById(R.id.localAmt);
        TextView travelTime = rootView.findViewById(R.id.travelTime);
        TextView travelDays = rootView.findViewById(R.id.days);

        ImageView imageView = rootView.findViewById(R.id.ivFilter);

        TextView textView = rootView.findViewById(R.id.tvFilter);
        // Account id 0 means no filter; any other id shows that account's name, and tapping the
        // filter layout sets the id back to 0 and reloads.
        long accountId = listActivity.selectedAccountId;
        String name = "";
        if (accountId != 0) {
            name = formatter.getAccountFieldName(accountId);
        }

        // If the name lookup returns empty, the bar shows the "none" text and hides the filter
        // icon even when an account id is set.
        if (!TextUtils.isEmpty(name)) {
            name = LabelFormatter.format(name);
            imageView.setVisibility(View.VISIBLE);
            LinearLayout layoutFilter = rootView.findViewById(R.id.layoutFilter);
            layoutFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listActivity.selectedAccountId = 0;
                    refresh();
                }
            });
        } else {
            name = listActivity.getString(R.string.none);
            imageView.setVisibility(View.GONE);
        }

        textView.setText(String.format(listActivity.getString(R.string.filterWith), name));


        tvlName.setText(travel.getName());
        // A budget of 0 shows the amount alone; otherwise "amount/budget" is shown, and 120
        // against a budget of 100 turns both amount views to the summary_minus_amt color.
        if (travel.getBuget() == 0) {
            totalAmount.setText(moneyFormat.formatWithSign(travel.getAmount(), currencySign));
        } else {
            totalAmount.setText(moneyFormat.formatWithSign(travel.getAmount(), currencySign) + "/" + moneyFormat.formatWithSign(travel.getBuget(), currencySign));
            if (travel.getAmount() > travel.getBuget()) {
                totalAmount.setTextColor(listActivity.resources.getColor(R.color.summary_minus_amt));
                amountInLocal.setTextColor(listActivity.resources.getColor(R.color.summary_minus_amt));
            } else {
                totalAmount.setTextColor(listActivity.resources.getColor(R.color.text_list_bar));
                amountInLocal.setTextColor(listActivity.resources.getColor(R.color.text_list_bar));
            }
        }

        // The local-currency amount view is always hidden.
        amountInLocal.setVisibility(View.GONE);

        String timeText = DateFormats.reformatDate(travel.getStartDate(), listActivity.dateFormat) + " " + listActivity.getString(R.string.to) + " " + DateFormats.reformatDate(travel.getEndDate(), listActivity.dateFormat);
        travelTime.setText(timeText);

        try {
            // The result holds whole days at index 0 and leftover hours at index 1: 2 and 5 give
            // "(2d5h)", 0 and 3 give "(3h)", and 0 and 0 give "()". On a parse error the exception
            // is logged and the days text keeps its old value.
            int[] duration = DateUtils2.durationDaysAndHours(travel.getStartDate(), travel.getStartTime(), travel.getEndDate(), travel.getEndTime());
            String s = "";


            if (duration[0] != 0) {
                s = duration[0] + "d";
            }
            if (duration[1] != 0) {
                s = s + duration[1] + "h";
            }
            travelDays.setText("(" + s + ")");
        } catch (ParseException e) {
            CrashReporter.logException(e);
        }

    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes the grouped list, the same one the adapter was given, so header
        // rows take up positions too.
        ExpenseNavigator.openExpenseAdd(listActivity, travel, expenses.get(position));
    }

    @Override
    public void loadExpenses() {

        // For account 5 on travel 3 this yields " and accountId=5 and travelId=3"; without a
        // filter only the travelId part remains.
        whereClause = "";
        if (listActivity.selectedAccountId != 0) {
            whereClause = " and accountId=" + listActivity.selectedAccountId;
        }
        whereClause = whereClause + " and travelId=" + travel.getId();

        orderClause = "";
        int sortType = settings.getIntPref("prefExpenseSortType");
        // Sort types 1 and 2 order by a name column, in the direction set by their own preference,
        // then by date and time ascending; the default orders by date and time in one shared
        // direction.
        if (sortType == 1) {
            boolean desc = settings.getBooleanPref("prefExpenseSortProject");
            if (desc) {
                orderClause = "b.name desc, date asc, time asc";
            } else {
                orderClause = "b.name asc, date asc, time asc";
            }
        } else if (sortType == 2) {
            boolean desc = settings.getBooleanPref("prefExpenseSortAmount");
            if (desc) {
                orderClause = "c.name desc, date asc, time asc";
            } else {
                orderClause = "c.name asc, date asc, time asc";
            }
        } else {
            boolean desc = settings.getBooleanPref("prefExpenseSortDate");
            if (desc) {
                orderClause = "a.date desc, a.time desc";
            } else {
                orderClause = "a.date asc, a.time asc";
            }
        }

        expenses = expenseDao.getExpenses(whereClause, orderClause);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        expenseDao = new DaoSession().getExpenseDao();
        formatter = new DisplayNameResolver(listActivity);
        currencySign = formatter.getCurrencySign(travel.getCurrency());

        // Only the fragment whose travel matches the activity's current travel id loads at once.
        if (listActivity.getTravelId() == travel.getId()) {
            refresh();
        }
    }

    @Override
    public void onClick(View view) {
        // The travel header and its date text both open the travel editor.
        if (view == travelLayout || view == travelTimeView) {
            ExpenseNavigator.openTravelEditor(activity, travel);
        }
    }
}
