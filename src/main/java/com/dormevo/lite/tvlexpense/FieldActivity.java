package com.dormevo.lite.tvlexpense;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevo.finance.library.adapter.BeanListAdapter;
import com.dormevo.finance.library.bean.NamedItem;
import com.dormevo.finance.library.dialog.LoginErrorDialog;
import com.dormevo.finance.library.dialog.OptionsDialog;
import com.dormevo.finance.library.dialog.TextFieldDialog;
import com.dormevo.lite.tvlexpense.bean.Expense;
import com.dormevo.lite.tvlexpense.db.FieldDao;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.List;

/**
 * Field management class. It could manage:
 * Category, Account.
 * Differentiate them by calling the different
 * dao object and operation.
 */
public class FieldActivity extends TravelExpenseActivity implements
        AdapterView.OnItemClickListener {

    private ListView listView;

    private List items;

    int fieldType;

    FieldDao dao;

    /**
     * 1 picks an item and returns it; otherwise the selected item can be edited or deleted
     */
    private int actionType;

    private String addTitle;

    private String modifyTitle;

    String idColumn;

    /**
     * Deletes the item unless expenses still refer to it.
     */
    static void deleteItem(FieldActivity activity, NamedItem item) {
        // This builds a SQL fragment, e.g. " and categoryid=5 ", from the column chosen in
        // onCreate.
        String condition = " and " + activity.idColumn + "=" + item.getId() + " ";
        // Any expense still referring to the item blocks the delete.
        if (activity.expenseDao.getExpenses(condition).size() > 0) {
            // item still in use, refuse to delete
            LoginErrorDialog dialog = new LoginErrorDialog(activity);
            dialog.setMessage(activity.resources.getString(R.string.dlgTitleFieldDelete) + "(" + item.getName() + ")");
            dialog.show();
        } else {
            activity.dao.delete(item.getId());
            // reset the stored default for the deleted field
            SharedPreferences.Editor editor = activity.prefs.edit();
            // The stored default is reset to 0 only when the deleted item was the default.
            if (1 == activity.fieldType && activity.prefs.getLong(Expense.KEY_CATEGORY_ID, 0L) == item.getId()) {
                editor.putLong(Expense.KEY_CATEGORY_ID, 0L);
            } else if (2 == activity.fieldType && activity.prefs.getLong(Expense.KEY_ACCOUNT_ID, 0L) == item.getId()) {
                editor.putLong(Expense.KEY_ACCOUNT_ID, 0L);
            }
            // commit writes the preferences synchronously before the list reloads.
            editor.commit();
            activity.loadItems();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.field_list);
        Bundle bundle = this.getIntent().getExtras();
        // 1:category 2:account
        fieldType = bundle.getInt("field_type");
        // The default 0 is edit mode. 1 is pick mode.
        actionType = bundle.getInt("action_type", 0);

        // fieldType must be 1 or 2. Otherwise dao stays null and loadItems fails.
        if (1 == fieldType) {
            idColumn = "categoryid";
            setTitle(R.string.titleCategory);

            this.modifyTitle = resources.getString(R.string.dlgTitleCategoryModify);
            this.addTitle = resources.getString(R.string.dlgTitleCategoryAdd);
            dao = new FieldDao("category");

        } else if (2 == fieldType) {
            idColumn = "accountid";
            setTitle(R.string.titleAccount);

            this.modifyTitle = resources.getString(R.string.dlgTitleAccountModify);
            this.addTitle = resources.getString(R.string.dlgTitleAccountAdd);
            dao = new FieldDao("ACCOUNT");

        }

        listView = (ListView) this.findViewById(R.id.listView);
        listView.setOnItemClickListener(this);

        loadItems();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(R.menu.add, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Handle selection of the action bar buttons.
     * */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        // action bar button for add - invoke dialog for adding an item
        case R.id.menu_add: {
            TextFieldDialog dialog =
                    new TextFieldDialog(this,
                            R.layout.dialog_text_field, null);
            dialog.setTitle(addTitle);
            dialog.setOnOkListener(new AddItemListener(this));
            dialog.show();
            return true;
        }

        }
        return (super.onOptionsItemSelected(item));
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {

        final NamedItem item = (NamedItem) items.get(position);
        // In pick mode the caller gets the item's id and name back as the result.
        if (1 == actionType) {
            // return the picked item
            Intent intent = new Intent();
            intent.putExtra("id", item.getId());
            intent.putExtra("name", item.getName());
            setResult(RESULT_OK, intent);
            finish();
        } else {

            // show dialog with options to delete or edit
            OptionsDialog dialog =
                    new OptionsDialog(this, item.getName());
            dialog.showDeleteButton();
            dialog.setTitle(modifyTitle);
            dialog.setOnEditListener(new EditItemListener(this, item));
            dialog.setOnDeleteListener(new DeleteItemListener(this, item));
            dialog.show();
        }
    }

    final void loadItems() {
        // run query to get item list
        items = dao.getAll();
        TextView emptyView = (TextView) findViewById(R.id.emptyView);
        // A new adapter is set in both cases, so the row of a deleted last item goes too.
        if (items.size() > 0) {
            emptyView.setVisibility(View.INVISIBLE);
            listView.setAdapter(new BeanListAdapter(this, items));
        } else {
            // if no data available show empty view
            emptyView.setVisibility(View.VISIBLE);
            listView.setAdapter(new BeanListAdapter(this, items));
        }

    }

    @Override
    public void onBackPressed() {
        // Back always cancels, so a caller in pick mode gets RESULT_CANCELED with no data.
        setResult(RESULT_CANCELED);
        finish();
    }

}
