/*
 * Fills the trip list rows from a shared list of Travel. Each row shows the name, start and end
 * dates in the user's date format, and the total with its currency code, plus the budget when one
 * is set. The date format is read once at construction, so a changed setting takes effect only in
 * a new adapter.
 */
package k1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dormevo.lite.tvlexpense.R;
import com.dormevo.tvlexpense.bean.Travel;

import java.util.List;

import app.settings2.AppPreferences;
import app.settings2.DateFormats;
import app.settings2.NumberFormats;

/**
 * A row per trip: its name, dates, and total against its budget in its currency.
 */
public class TravelListAdapter extends BaseAdapter {

    private final Context context;
    private final List<Travel> travels;
    private final String dateFormat;

    public TravelListAdapter(Context context, List<Travel> travels) {
        this.context = context;
        this.travels = travels;
        this.dateFormat = new AppPreferences(context).getDateFormat();
    }

    @Override
    public int getCount() {
        return travels.size();
    }

    @Override
    public Object getItem(int position) {
        return travels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Each row's id is its trip's id, so click callbacks receive the trip id directly.
        return travels.get(position).getId();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row is reused as-is; every field is overwritten below, so no text from an
        // earlier trip remains.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.travel_list_item, parent, false);
        }
        Travel travel = travels.get(position);
        ((TextView) view.findViewById(R.id.tvTvlName)).setText(travel.getName());
        ((TextView) view.findViewById(R.id.tvTvlDate)).setText(
                DateFormats.reformatDate(travel.getStartDate(), dateFormat) + " - "
                        + DateFormats.reformatDate(travel.getEndDate(), dateFormat));
        // Both figures use two decimals; for example, a trip with amount 1234.5, budget 2000 and
        // currency EUR shows the total, then EUR, then a slash and the budget.
        String amount = NumberFormats.formatGrouped(travel.getAmount(), 2) + " " + travel.getCurrency();
        // A budget of 0 or less counts as none and is left off the row.
        if (travel.getBuget() > 0) {
            amount += " / " + NumberFormats.formatGrouped(travel.getBuget(), 2);
        }
        ((TextView) view.findViewById(R.id.tvTvlAmount)).setText(amount);
        return view;
    }
}
