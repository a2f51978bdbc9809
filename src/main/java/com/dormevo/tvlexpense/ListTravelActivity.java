/*
 * Lists the user's trips, newest end date and time first. On each resume a LoadTravelsTask is
 * started with this activity as its TravelsListener: loadTravels fills the list from the DAO, and
 * showTravels binds it to the ListView. A tap opens the trip's expenses, passing the same sort so
 * the pages line up. A long press opens the trip for editing, and the add menu item opens an empty
 * trip form.
 */
package com.dormevo.tvlexpense;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import c1.LoadTravelsTask;
import c1.TravelsListener;

import com.dormevo.lite.tvlexpense.R;
import com.dormevo.finance.library.bean.Sort;
import com.dormevo.tvlexpense.bean.Travel;

import java.util.List;

import k1.TravelListAdapter;

import app.database.DaoSession;
import app.database.TravelDao;
import app.rate.RateSnackbar;

/**
 * This activity allow user to view list of travel.
 */
public class ListTravelActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, TravelsListener {

    private TravelDao travelDao;
    /**
     * Filled by loadTravels; showTravels and both click handlers index into it by list position.
     */
    private List<Travel> travels;

    /**
     * Built once in onCreate and also passed to ListExpenseActivity so its pages follow this
     * order.
     */
    private Sort sort;

    /**
     * Open add trip activity
     */
    private void openAddTravel() {
        Intent intent = new Intent();
        intent.setClass(this, AddTravelActivity.class);
        startActivity(intent);
    }

    /**
     * init sort.
     */
    private void initSort() {
        sort = new Sort();
        String defSortQuery = " enddate desc, endtime desc ";
        sort.setQuery(defSortQuery);
        sort.setId(0);
        sort.setDesc(true);
    }

    /*
     * 显示出行
     */
    @Override
    public void showTravels() {
        ListView lv = findViewById(R.id.listView);
        TextView emptyList = findViewById(R.id.emptyView);
        // The empty-state text shows only when there are no trips.
        if (travels.size() > 0) {
            emptyList.setVisibility(View.GONE);
        } else {
            emptyList.setVisibility(View.VISIBLE);
        }

        // A new adapter is set on every load, and both click listeners are attached again with it.
        lv.setAdapter(new TravelListAdapter(this, travels));
        lv.setOnItemClickListener(this);
        lv.setOnItemLongClickListener(this);
        double amount = 0;
        for (Travel travel : travels) {
            amount += travel.getAmount();
        }

        TextView summ = findViewById(R.id.summ);
        summ.setVisibility(View.GONE);
        if (travels.size() > 0) {
            // 空于6行显示 自定义吐丝内容
            if (travels.size() < 7) {
                // 显示自定义吐司
                RateSnackbar.show(this,
                        findViewById(R.id.snackbarlocation),
                        Gravity.BOTTOM);
            }
        }
    }

    @Override
    public void loadTravels() {
        // Replaces the whole list using the end-date sort from initSort; showTravels reads the
        // result.
        travels = travelDao.getTravels(sort.getQuery());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded on each resume, so trips added, edited or deleted in the screens
        // opened from here show on return.
        LoadTravelsTask reader = new LoadTravelsTask(this, this, true);
        reader.execute((Void[]) null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.travel_list);
        setTitle(R.string.titleTvlList);

        travelDao = new DaoSession().getTravelDao();

        initSort();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.tranx_list, menu);

        return super.onCreateOptionsMenu(menu);
    }

    /*
     * 列表项被点击时处理
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Travel tvl = travels.get(position);
        Intent intent = new Intent();
        intent.setClass(this, ListExpenseActivity.class);

        Bundle bundle = new Bundle();
        bundle.putParcelable("travel", tvl);
        // The list's sort goes along so ListExpenseActivity builds its pages in the same order and
        // can open on this trip.
        bundle.putParcelable("sort_id", sort);
        intent.putExtras(bundle);

        startActivity(intent);

    }

    @Override
    public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        /*
         * 长按某行后，前往编辑页面
         */
        Travel tvl = travels.get(position);

        Intent intent = new Intent();
        intent.setClass(this, AddTravelActivity.class);

        Bundle bundle = new Bundle();
        bundle.putParcelable("travel", tvl);
        /*
         * transfer Travel stored on postion to 下一个活动（编辑页面），让页面上更新所需显示的信息
         */
        intent.putExtras(bundle);
        // Action type 2 makes AddTravelActivity update rather than insert and show its delete row.
        intent.putExtra("action_type", 2);

        startActivity(intent);
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }

    /*
     * 菜单被点击时旅行处理
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuId = item.getItemId();
        // Handle item selection
        if (menuId == R.id.menu_add) {
            // Starting the add screen with no extras leaves it in add mode with a default trip.
            openAddTravel();
            return true;
        } else {

            return super.onOptionsItemSelected(item);
        }
    }

}
