/*
 * Shows expenses in a view pager built from the list of travels, opening on the travel passed in
 * the extras. Travels are listed in the sort passed as sort_id; without extras they are listed by
 * end date and time, descending. The public sort field holds a date-and-time descending expense
 * sort. The action bar adds an expense to the current travel, shows a payment dialog for export
 * and offers an account filter. Resuming and refreshList both tell the adapter that its data
 * changed.
 */
package com.dormevo.lite.tvlexpense;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.dormevo.finance.library.BaseFragmentActivity;
import com.dormevo.finance.library.bean.NamedItem;
import com.dormevo.finance.library.bean.Sort;
import com.dormevo.finance.library.dialog.FilterDialog;
import com.dormevo.finance.library.dialog.PayDialog;
import com.dormevo.lite.tvlexpense.adapter.ExpensePagerAdapter;
import com.dormevo.lite.tvlexpense.bean.Travel;
import com.dormevo.lite.tvlexpense.db.FieldDao;
import com.dormevo.lite.tvlexpense.db.TravelDao;
import com.dormevo.lite.tvlexpense.fragment.ExpenseFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.List;

/**
 * List and edit expenses.
 */
public class ListExpenseActivity extends BaseFragmentActivity{
	
	/**
	 * Set on each action bar selection to the fragment of the page shown at that moment.
	 */
	private ExpenseFragment currentFragment;
	
	/**
	 * Pager adapter for the collections.
	 */
	ExpensePagerAdapter pagerAdapter;
	/**
	 * The view pager.
	 */
	private ViewPager pager;
	
	/**
	 * Current travel Id, link to the detail record table.
	 */
	public long travelId;
	/**
	 * Current Travel record.
	 */
	Travel travel;
	/**
	 * Default sort for the expenses.
	 */
	public  Sort sort;
	/**
	 * The account mgm.
	 */
	private FieldDao accountDao;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.expense_list);

		setTitle(R.string.titleExpList);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		accountDao = new FieldDao("ACCOUNT");
		TravelDao dao = new TravelDao();
		Bundle bundle = getIntent().getExtras();

		Sort sortDefault = new Sort();
		sortDefault.setQuery(" enddate desc, endtime desc ");
		
		List list;
		// With extras, the travel is loaded by tranx_id, and the default travel sort is replaced
		// by the parcelable sort_id.
		if(bundle!=null){
			travel = dao.getTravel(bundle.getLong("tranx_id"));
			sortDefault=(Sort) bundle.getParcelable("sort_id");
		}
		
		// The expense sort starts as date and time descending, with id 0 and the descending flag
		// set.
		sort = new Sort();
		sort.setQuery(" date desc, time desc ");
		sort.setId(0);
		sort.setDesc(true);		
	
		list=dao.getTravels(sortDefault.getQuery());
		
		pagerAdapter = new ExpensePagerAdapter(getSupportFragmentManager(),
				list);
		
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(new PageChangeListener(this,list));

		// indexOf uses Travel.equals. Index 0 is already the first page, and -1 (travel absent or
		// null) also leaves the pager on page 0.
		int index = list.indexOf(this.travel);
		if (index > 0){
			pager.setCurrentItem(index);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.add_filter_export, menu);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Handle selection of the action bar buttons.
	 * */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The fragment is fetched before the switch, so every branch and the base handler see the
		// current page.
		this.currentFragment = (ExpenseFragment) pagerAdapter.instantiateItem(
				pager, pager.getCurrentItem());
		switch (item.getItemId()) {

		case R.id.menu_add: {
			Intent intent = new Intent();
			intent.setClass(ListExpenseActivity.this,
					AddExpenseActivity.class);

			Bundle bundle = new Bundle();
			// The add screen receives action_type 1 and the current travel's id, and is started
			// with request code 1.
			bundle.putInt("action_type", 1);
			bundle.putLong("travel_id", this.travel.getId());
			intent.putExtras(bundle);
			startActivityForResult(intent, 1);
			return true;
		}
		
		case R.id.menu_export:
			// Export here only shows a payment message dialog.
			PayDialog dl = new PayDialog(this);
			dl.setMessage(resources.getString(R.string.msgPay));
			dl.show();
			return true;
			
        case R.id.menu_filter: {
            List filters = accountDao.getAll();
            // An All entry with id 0 is placed first, ahead of the accounts, in the filter
            // choices.
            filters.add(0,new NamedItem(0L,resources.getString(R.string.all)));
            FilterDialog dialog = new FilterDialog(this, filters);
            dialog.setTitle(R.string.dlgTitlSelectFilter);
            dialog.setOnItemSelectedListener(new FilterSelectListener(this));
            dialog.show();
            return true;
        }
		}
		return (super.onOptionsItemSelected(item));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the return from the add screen, so the pages are
		// refreshed each time.
		pagerAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void onBackPressed() {
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public final void refreshList() {
		pagerAdapter.notifyDataSetChanged();

	}

}
