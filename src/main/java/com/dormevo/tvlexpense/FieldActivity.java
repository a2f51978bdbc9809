/*
 * Lists the categories or accounts, chosen by the field_type extra, and lets the user add, rename
 * or delete them. With action_type 1 it instead returns the tapped item's id and name to the
 * caller. onCreate picks the column name, titles and DAO for the type, and refreshList reloads
 * every row into the list. The add and edit dialogs call back into the DAO and then refresh the
 * list. Deletion is refused while any expense still refers to the item; otherwise it clears a
 * matching default preference.
 */
package com.dormevo.tvlexpense;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevo.lite.tvlexpense.R;
import com.dormevo.nonsync.bean.Field;
import com.dormevo.tvlexpense.bean.Expense;

import app.database.DaoSession;
import app.database.ExpenseDao;
import app.database.FieldDao;

import dialog.EditDialog;
import dialog.MessageDialog;

import java.util.List;

public class FieldActivity extends BaseActivity implements AdapterView.OnItemClickListener{

    /**
     * DAO for the current type's table, through which all reads, inserts, updates and deletes go.
     */
    private FieldDao store;
    /**
     * Rows from the last refreshList; click positions index into this list, which is also the
     * adapter's data.
     */
    private List<Field> items;
    /**
     * 1 for categories, 2 for accounts, read from the field_type extra.
     */
    private int fieldType;
    /**
     * 1 means pick-and-return mode; any other value, including the default 0, means edit mode.
     */
    private int actionType;

    /**
     * Expense column that refers to this field, used to build the usage filter in removeItem.
     */
    private String columnName;
    private String modifyTitle;
    private String addTitle;

    private ListView listView;
    
    private ExpenseDao usageChecker;

    private void removeItem(Field item) {
        // For a category with id 5 the filter reads " and categoryid=5 ".
        String where = " and " + columnName + "=" + item.getId()+" ";
        // the item can only be deleted when no record refers to it
        if (usageChecker.getExpenses(where, null).size() > 0) {
            MessageDialog dialog = new MessageDialog(this);
            dialog.setMessage(resources.getString(R.string.msgDeleteFail) +"(" + item.getName() + ")");
            dialog.show();
        } else {
            store.deleteById(item.getId());
            SharedPreferences.Editor editor = prefs.edit();
            // The stored category or account preference is reset to 0 when the removed item was
            // that default.
            if (1 == fieldType && prefs.getLong(Expense.prefCategoryId, 0) == item.getId()) {
                editor.putLong(Expense.prefCategoryId, 0);
            } else if (2 == fieldType && prefs.getLong(Expense.prefAccountId, 0) == item.getId()) {
                editor.putLong(Expense.prefAccountId, 0);
            }
            
            // commit writes the edit synchronously, and it runs even when neither preference was
            // touched.
            editor.commit();

            // Reloads so the deleted row disappears from the list.
            refreshList();
        }
    }

    /**
     * init list view.
     */
    private void setupListView() {
        listView = findViewById(R.id.listView);
        listView.setOnItemClickListener(this);
    }

    /**
     * refresh.
     */
    private void refreshList() {
        // Reloads the whole table and builds a new adapter rather than updating the old one in
        // place.
        items = store.getAll();
        TextView mEmptyView = findViewById(R.id.emptyView);
        // The empty view is shown only when the table has no rows.
        if (items.size()>0) {
            mEmptyView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
        }
        ArrayAdapter<Field> fieldAdapter=new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items);
        listView.setAdapter(fieldAdapter);
    }

    /**
     * When add button is clicked.
     */
    private void showAddDialog() {
        // show dialog
        final EditDialog dialog = new EditDialog(this, null);
        dialog.setTitle(addTitle);
        dialog.setAddCallback(new EditDialog.AddCallback() {
            @Override
            public void onAdd(String object) {
                // Null or blank input is ignored, so no row is inserted.
                if (object != null && !"".equals(object)) {
                    // add the new item
                    store.insert(object);
                    refreshList();
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Returns RESULT_CANCELED so a picking caller receives no selection.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.field_list);

        Bundle extras = getIntent().getExtras();
        fieldType = extras.getInt("field_type");
        actionType = extras.getInt("action_type", 0);

        // One session supplies both the expense DAO used for usage checks and the DAO for the
        // listed items.
        DaoSession session = new DaoSession();
        usageChecker = session.getExpenseDao();

        // Init the type of activity
        if (1 == fieldType) {
            columnName = "categoryid";
            this.setTitle(R.string.titleCategory);
            modifyTitle = resources.getString(R.string.dlgTitleCategoryModify);
            addTitle = resources.getString(R.string.dlgTitleCategoryAdd);
            store = session.getFieldDao();
            // Categories use the generic field DAO pointed at the category table, while accounts
            // have their own DAO and set no table name here.
            store.setTableName("category");
        } else if (2 == fieldType) {
            columnName = "accountid";
            this.setTitle(R.string.titleAccount);
            modifyTitle = resources.getString(R.string.dlgTitleAccountModify);
            addTitle = resources.getString(R.string.dlgTitleAccountAdd);
            store = session.getAccountDao();
        }

        // The list view must be found before refreshList sets its adapter.
        setupListView();

        refreshList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu whose add item is handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.add, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // position matches the items list because the adapter was built from the same list.
        final Field item = items.get(position);

        if (1 == actionType) {
            // return to the caller
            Intent intent = new Intent();
            // The caller reads the chosen item from these id and name extras.
            intent.putExtra("id", item.getId());
            intent.putExtra("name", item.getName());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // show dialog to handle this item modify or delete.
            // An item with a name opens in edit mode, which has the delete button.
            EditDialog dialog = new EditDialog(this, item.getName());
            dialog.setTitle(modifyTitle);
            dialog.setEditCallback(new EditDialog.EditCallback() {
                @Override
                public void onEdit(String object) {
                    // Null or blank names are ignored, leaving the stored name unchanged.
                    if (null != object && !"".equals(object)) {
                        item.setName(object);
                        store.update(item);
                        refreshList();
                    }
                }
            });
            // The dialog's cancel callback is the delete path: it runs removeItem, which may still
            // refuse if the item is in use.
            dialog.setCancelCallback(new EditDialog.EditCancelCallback() {
                @Override
                public void onCancel() {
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
