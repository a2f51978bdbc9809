package com.dormevo.tvlexpense;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevo.finance.library.BaseActivity;
import com.dormevo.lite.tvlexpense.R;
import com.dormevo.tvlexpense.bean.Expense;

import d1.FieldAdapter;

import f1.ListItem;

import i1.DialogListeners;
import i1.EditItemDialog;
import i1.MessageDialog;
import i1.TextInputDialog;

import java.util.List;

import n1.ItemStore;
import n1.UsageChecker;

/**
 * Lists categories (field_type 1) or accounts (field_type 2) for adding, renaming and deleting.
 * With action_type 1, a tap returns the chosen item to the caller instead.
 */
public class FieldActivity extends BaseActivity implements AdapterView.OnItemClickListener{

    private ItemStore store;
    private List<ListItem> items;
    private int fieldType;
    private int actionType;

    private String columnName;
    private String modifyTitle;
    private String addTitle;

    private ListView listView;
    
    private UsageChecker usageChecker;

    private void removeItem(ListItem item) {
        // The clause is appended to the usage query, so it begins with "and". Category id 5 gives
        // " and categoryid=5 ".
        String where = " and " + columnName + "=" + item.getId()+" ";
        // the item can only be deleted when no record refers to it
        if (usageChecker.findUsages(where).size() > 0) {
            MessageDialog dialog = new MessageDialog(this);
            dialog.setMessage(resources.getString(R.string.msgDeleteFail) +"(" + item.getName() + ")");
            dialog.show();
        } else {
            store.delete(item.getId());
            SharedPreferences.Editor editor = prefs.edit();
            // After any delete, the stored category or account preference is reset to 0, whichever
            // item was removed.
            if (1 == fieldType) {
                editor.putLong(Expense.prefCategoryId, 0);
            } else if (2 == fieldType) {
                editor.putLong(Expense.prefAccountId, 0);
            }
            
            editor.commit();

            refreshList();
        }
    }

    /**
     * init list view.
     */
    private void setupListView() {
        listView=(ListView) findViewById(R.id.listView);
        listView.setOnItemClickListener(this);
    }

    /**
     * refresh.
     */
    private void refreshList() {
        // The list is reloaded from the store after every add, rename or delete. The empty view
        // shows only when there are no items.
        items = store.getAll();
        TextView mEmptyView = (TextView) findViewById(R.id.emptyView);
        if (items.size()>0) {
            mEmptyView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
        }
        FieldAdapter fieldAdapter=new FieldAdapter(this, items);
        listView.setAdapter(fieldAdapter);
    }

    /**
     * When add button is clicked.
     */
    private void showAddDialog() {
        // show dialog
        final TextInputDialog dialog = new TextInputDialog(this, R.layout.dialog_text_field, null);
        dialog.setTitle(addTitle);
        dialog.setOnInputListener(new DialogListeners.OnInputListener() {
            @Override
            public void onInput(Object object) {
                // Null or empty input adds nothing.
                if (object != null && !"".equals(object)) {
                    // add the new item
                    store.add((String) object);
                    refreshList();
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back always reports RESULT_CANCELED, so a picking caller receives no id.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.field_list);

        Bundle extras = getIntent().getExtras();
        fieldType = extras.getInt("field_type");
        // action_type defaults to 0, which makes a tap open the edit dialog rather than return the
        // item.
        actionType = extras.getInt("action_type", 0);

        usageChecker = new UsageChecker();

        // Init the type of activity
        if (1 == fieldType) {
            // columnName is the record column that refers to this table. removeItem uses it to
            // check usages before deleting.
            columnName = "categoryid";
            this.setTitle(R.string.titleCategory);
            modifyTitle = resources.getString(R.string.dlgTitleCategoryModify);
            addTitle = resources.getString(R.string.dlgTitleCategoryAdd);
            store = new ItemStore("category");
        } else if (2 == fieldType) {
            columnName = "accountid";
            this.setTitle(R.string.titleAccount);
            modifyTitle = resources.getString(R.string.dlgTitleAccountModify);
            addTitle = resources.getString(R.string.dlgTitleAccountAdd);
            store = new ItemStore("ACCOUNT");
        }

        setupListView();

        refreshList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // position indexes the list from the last refreshList, which is the same list bound to the
        // adapter.
        final ListItem item = items.get(position);

        if (1 == actionType) {
            // return to the caller
            Intent intent = new Intent();
            intent.putExtra("id", item.getId());
            intent.putExtra("name", item.getName());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // show dialog to handle this item modify or delete.
            EditItemDialog dialog = new EditItemDialog(this, item.getName());
            // This item is allowed to delete, so show delete button
            dialog.showDeleteButton();
            dialog.setTitle(modifyTitle);
            dialog.setOnInputListener(new DialogListeners.OnInputListener() {
                @Override
                public void onInput(Object object) {
                    // A null or empty name leaves the item unchanged.
                    if (null != object && !"".equals(object)) {
                        item.setName((String) object);
                        store.update(item);
                        refreshList();
                    }
                }
            });
            dialog.setOnDeleteListener(new EditItemDialog.OnDeleteListener() {
                @Override
                public void onDelete() {
                    removeItem(item);
                }
            });
            dialog.show();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
        case R.id.menuAdd:
            showAddDialog();
            return true;
        default:
            return super.onOptionsItemSelected(menuItem);
        }
    }
}
