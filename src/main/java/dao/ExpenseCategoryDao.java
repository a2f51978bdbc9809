/*
 * Loads every category row's rowid, name and color into ExpenseCategory objects sorted by name,
 * using the shared database from DatabaseManager.
 */
package dao;

import android.content.Context;
import android.database.Cursor;

import com.dormevo.tvlexpense.bean.ExpenseCategory;

import java.util.ArrayList;
import java.util.List;

import app.database.DatabaseManager;

/**
 * Reads the expense categories with their colors.
 */
public class ExpenseCategoryDao {

    /**
     * The context is not kept or used.
     */
    public ExpenseCategoryDao(Context context) {
    }

    public List<ExpenseCategory> getCategories() {
        List<ExpenseCategory> categories = new ArrayList<>();
        // Every acquire is matched by the release in the finally block, so the database is
        // released even if reading a row throws.
        Cursor c = DatabaseManager.getInstance().acquire()
                .query("category", new String[]{"rowid", "name", "color"}, null, null, null, null, "name");
        try {
            while (c.moveToNext()) {
                ExpenseCategory category = new ExpenseCategory();
                // Columns are read by index in the projection's order: rowid, name, color. The
                // amount stays 0.
                category.setId(c.getLong(0));
                category.setName(c.getString(1));
                category.setColor(c.getInt(2));
                categories.add(category);
            }
        } finally {
            c.close();
            DatabaseManager.getInstance().release();
        }
        return categories;
    }
}
