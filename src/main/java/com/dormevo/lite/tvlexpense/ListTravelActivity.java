/*
 * Shows every stored travel in a list, with a summed total and three sortable column headers for
 * travel name, amount and end date. The current Sort carries two things: a SQL ordering string
 * handed to TravelDao, and an id plus a direction flag that decide which arrow icon is shown.
 * loadTravels must run before refreshView, because refreshView reads the travels field and calls
 * size on it. onResume, a header click and a successful return from the expense list each reload
 * the list and then redraw it.
 */
package com.dormevo.lite.tvlexpense;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevo.finance.library.BaseActivity;
import com.dormevo.finance.library.bean.Sort;
import com.dormevo.finance.library.listener.LoadTask;
import com.dormevo.finance.library.listener.RefreshListener;
import com.dormevo.finance.library.util.AmountFormatter;
import com.dormevo.lite.tvlexpense.adapter.TravelListAdapter;
import com.dormevo.lite.tvlexpense.bean.Travel;
import com.dormevo.lite.tvlexpense.db.TravelDao;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.List;

/**
 * Lists all travels.
 */
public class ListTravelActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener, RefreshListener {

	/**
	 * Holds the result of the last query as a raw List of Travel; the click handlers index it by
	 * list position.
	 */
	private List travels;
	private TravelDao travelDao;
	private TextView sortTravelView;
	private TextView sortAmountView;
	private TextView sortDateView;
	/**
	 * Current ordering: id 0 is end date, 3 is amount and 4 is name, and the desc flag sets both
	 * the arrow and the query direction.
	 */
	private Sort sort;
	private LoadTask loadTask;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.dormevo.lite.tvlexpense.R.layout.travel_list);
		setTitle(R.string.titleTvlList);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		travelDao = new TravelDao();

		// The default is id 0 descending (newest end date first), so the date arrow points down on
		// first display.
		sort = new Sort();
		sort.setQuery(" enddate desc, endtime desc ");
		sort.setId(0);
		sort.setDesc(true);

		// The click listener of the sort buttons.
		sortTravelView = (TextView) findViewById(R.id.sortTravel);
		// All three headers share onClick, which tells them apart by comparing view references.
		sortTravelView.setOnClickListener(this);

		sortDateView = (TextView) findViewById(R.id.sortDate);
		sortDateView.setOnClickListener(this);

		sortAmountView = (TextView) findViewById(R.id.sortAmount);
		sortAmountView.setOnClickListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(com.dormevo.lite.tvlexpense.R.menu.add,
				menu);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Use switch statement to handle multiple clicking on action items.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		// go to add travel screen
		case R.id.menu_add:
			Intent intent = new Intent();
			intent.setClass(this, AddTravelActivity.class);
			startActivity(intent);
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	/**
	 * Loads the travels in the current sort order.
	 */
	@Override
	public final void loadTravels() {
		// Replaces the list with a fresh query, passing the sort's ordering string (for example "
		// name asc ") to the DAO.
		travels = travelDao.queryTravels(sort.getQuery());

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume, so changes made in AddTravelActivity appear when the user comes
		// back.
		loadTravels();
		refreshView();
	}

	@Override
	public final void refreshView() {
		// set the sort button to show the sort order and sort
		// direction.
		int id = sort.getId();
		boolean desc = sort.getDesc();
		// All six arrows are hidden first so that at most one is visible after the switch; any id
		// other than 0, 3 or 4 leaves them all hidden.
		this.findViewById(R.id.travelDown).setVisibility(View.GONE);
		this.findViewById(R.id.travelUp).setVisibility(View.GONE);
		this.findViewById(R.id.amountDown).setVisibility(View.GONE);
		this.findViewById(R.id.amountUp).setVisibility(View.GONE);
		this.findViewById(R.id.dateDown).setVisibility(View.GONE);
		this.findViewById(R.id.dateUp).setVisibility(View.GONE);
		if (desc) {
			switch (id) {
			case 0:
				this.findViewById(R.id.dateDown).setVisibility(View.VISIBLE);
				break;
			case 3:
				this.findViewById(R.id.amountDown).setVisibility(View.VISIBLE);
				break;
			case 4:
				this.findViewById(R.id.travelDown).setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		} else {
			switch (id) {
			case 0:
				this.findViewById(R.id.dateUp).setVisibility(View.VISIBLE);
				break;
			case 3:
				this.findViewById(R.id.amountUp).setVisibility(View.VISIBLE);
				break;
			case 4:
				this.findViewById(R.id.travelUp).setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		}
		// fill the travel list view.
		ListView travelListView = (ListView) this.findViewById(R.id.listView);
		TextView cEmptyView = (TextView) this.findViewById(R.id.emptyView);
		// An empty result shows the empty-state text; otherwise that text is made invisible while
		// keeping its space.
		if (travels.size() > 0) {
			cEmptyView.setVisibility(View.INVISIBLE);
		} else {
			cEmptyView.setVisibility(View.VISIBLE);
		}
		// A new adapter is built on every refresh from the freshly loaded list.
		TravelListAdapter travelListAdapter = new TravelListAdapter(this,
				travels);
		travelListView.setAdapter(travelListAdapter);
		travelListView.setOnItemClickListener(this);
		travelListView.setOnItemLongClickListener(this);

		// Sums each travel's total. For example, totals of 120.5 and 79.5 give 200.0, shown
		// together with the count 2.
		double total = 0;
		for (Travel t : (List<Travel>) travels) {
			total += t.getTotalAmount();
		}
		TextView totalExpense = (TextView) this.findViewById(R.id.summ);
		// The summary joins the total label, the formatted amount, the "on" label, the count and
		// the travels label with spaces.
		String text = resources.getString(R.string.totalExpense) + " "
				+ AmountFormatter.formatAmount(total, dateFormat) + " "
				+ resources.getString(R.string.on) + " " + travels.size() + " "
				+ resources.getString(R.string.travels);
		totalExpense.setText(text);
	}

	@Override
	public void onItemClick(AdapterView parent, View vew, int position, long rid) {
		// position indexes travels directly, which matches because the adapter was built from this
		// same list.
		Travel travel = (Travel) travels.get(position);
		Intent intent = new Intent();
		intent.setClass(this, ListExpenseActivity.class);

		Bundle bundle = new Bundle();
		// pass the id of the item being read.
		bundle.putLong("tranx_id", travel.getId());
		// The current Sort is passed on as a Parcelable, and request code 1 lets onActivityResult
		// recognise the return.
		bundle.putParcelable("sort_id", sort);
		intent.putExtras(bundle);

		// start another activity to view the item details.
		this.startActivityForResult(intent, 1);
	}

	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int position,
			long id) {
		Travel travel = (Travel) travels.get(position);
		Intent intent = new Intent();
		intent.setClass(this, AddTravelActivity.class);

		// action_type 2 together with the travel id tells AddTravelActivity which travel to work
		// on.
		intent.putExtra("action_type", 2);
		intent.putExtra("tranx_id", travel.getId());

		startActivity(intent);
		// Returning true consumes the long press, so the normal item click does not also fire.
		return true;
	}

	/**
	 * Executes after returning from the expense list of a travel.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {

		// update the total amount and item list if your put a expense in
		// this travel
		if ((resultCode == RESULT_OK) && (requestCode == 1)) {
			// Reloads only for request 1 with RESULT_OK; any other result leaves the list
			// unchanged here.
			loadTravels();
			refreshView();
		}
	}

	@Override
	public void onClick(View v) {
		if (v instanceof TextView) {
			// Header clicks cycle the direction. A first click sorts that column descending, and a
			// click on the column while it is descending switches it to ascending. Any other state
			// returns it to descending, for example amount desc, then amount asc, then amount
			// desc.
			if (v == sortTravelView) {
				Sort newSort = new Sort();
				newSort.setId(4);
				newSort.setDesc(true);
				// if this column is already sorted descending,
				// sort it ascending.
				if (sort != null) {
					if (sort.getId() == 4 && sort.getDesc()) {
						newSort.setDesc(false);
					}
				}
				if (newSort.getDesc()) {
					newSort.setQuery(" name desc ");
				} else {
					newSort.setQuery(" name asc ");
				}
				sort = newSort;
			} else if (v == sortAmountView) {
				Sort newSort = new Sort();
				newSort.setId(3);
				newSort.setDesc(true);
				// if this column is already sorted descending,
				// sort it ascending.
				if (sort != null) {
					if (sort.getId() == 3 && sort.getDesc()) {
						newSort.setDesc(false);
					}
				}
				if (newSort.getDesc()) {
					newSort.setQuery(" amount desc ");
				} else {
					newSort.setQuery(" amount asc ");
				}
				sort = newSort;
			} else if (v == sortDateView) {
				Sort newSort = new Sort();
				newSort.setId(0);
				newSort.setDesc(true);
				// if this column is already sorted descending,
				// sort it ascending.
				if (sort != null) {
					if (sort.getId() == 0 && sort.getDesc()) {
						newSort.setDesc(false);
					}
				}
				if (newSort.getDesc()) {
					// Ties on end date are ordered by end time in the same direction.
					newSort.setQuery(" enddate desc, endtime desc ");
				} else {
					newSort.setQuery(" enddate asc, endtime asc ");
				}
				sort = newSort;
			}
			// reload the list with the new sort order
			loadTravels();
			refreshView();
		}
	}
	
	/**
	 * Cancels the load task if it is still running.
	 */
	@Override
	protected void onDestroy() {
		// Only a task that exists and has not finished is cancelled, with interruption allowed,
		// before the base teardown runs.
		if (loadTask != null 
				&& loadTask.getStatus() != AsyncTask.Status.FINISHED) {
			loadTask.cancel(true);
		}
		super.onDestroy();
	}
	
}
