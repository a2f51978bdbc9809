/*
 * Reads and writes expense rows, each tied to a travel, category and account by their rowids.
 * insert and update write the same ten fields. getExpenses joins category and account to filter
 * and sort, and getTotalsByCategory sums amounts per category after converting each by its own
 * exchange rate. Callers supply raw SQL fragments for filtering and ordering.
 */
package app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dormevo.tvlexpense.bean.Expense;

import app.base.BaseDao;

import java.util.ArrayList;
import java.util.List;

public class ExpenseDao extends BaseDao {

    /**
     * SQLite column names ignore case, so accountid here matches the accountId column from the
     * schema.
     */
    private static final String[] columns = new String[]{"rowid as _id", "travelId", "categoryid", "date", "time", "currency", "exchrate", "amount", "accountid", "receiptFileName", "comment"};
    /**
     * Each amount is divided by its own exchrate before summing: 100 at rate 2 plus 30 at rate 1
     * totals 80. A rate of 0 makes SQLite yield NULL for that row, which sum skips.
     */
    private static final String[] sumByCategoryColumns = new String[]{"rowid as _id", "travelId", "categoryid", "sum(amount/exchrate)"};
    private static final String[] sumByAccountColumns = new String[]{"rowid as _id", "travelId", "accountid", "sum(amount/exchrate)"};


    public ExpenseDao(SQLiteDatabase database) {
        super(database);
    }

    public void insert(Expense expense) {
        ContentValues cv = new ContentValues();
        cv.put("travelId", expense.getTravelId());
        cv.put("categoryid", expense.getCategoryId());
        cv.put("accountid", expense.getAccountId());
        cv.put("receiptFileName", expense.getReceiptFileName());
        cv.put("date", expense.getDate());
        cv.put("time", expense.getTime());
        cv.put("currency", expense.getCurrency());
        cv.put("exchrate", expense.getExchRate());
        cv.put("amount", expense.getAmount());
        cv.put("comment", expense.getComment());
        database.insert("expense", null, cv);
    }

    public void deleteById(long id) {
        database.delete("expense", "rowid = " + id, null);
    }

    public void deleteByTravel(long travelId) {
        database.delete("expense", "travelId = " + travelId, null);
    }

    public List<Expense> getExpenses(String where, String orderBy) {
        String tables = " expense a, category b, account c ";
        // The caller's where is appended after the join conditions, so it must be empty or start
        // with a connector such as ' and '. The inner join drops expenses whose category or
        // account row is missing.
        String selection = " a.categoryid=b.rowid and a.accountid=c.rowid " + where;
        // Only rowid is qualified, because all three tables have one; the other names exist only
        // in expense.
        String[] columns = {"a.rowid as _id", "travelId", "categoryid", "date", "time", "currency", "exchrate", "amount", "accountid", "receiptFileName", "comment"};
        List<Expense> expenses = new ArrayList<>();
        Cursor cursor = database.query(false, tables, columns, selection, null, null,
                null, orderBy, null);
        if (cursor.moveToFirst()) {
            do {
                Expense expense = new Expense();
                // Indices follow the order of the local columns array.
                expense.setId(cursor.getLong(0));
                expense.setTravelId(cursor.getLong(1));
                expense.setCategoryId(cursor.getLong(2));
                expense.setDate(cursor.getString(3));
                expense.setTime(cursor.getString(4));
                expense.setCurrency(cursor.getString(5));
                expense.setExchRate(cursor.getDouble(6));
                expense.setAmount(cursor.getDouble(7));
                expense.setAccountId(cursor.getLong(8));
                expense.setReceiptFileName(cursor.getString(9));
                expense.setComment(cursor.getString(10));
                expenses.add(expense);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return expenses;
    }

    public List<Expense> getTotalsByCategory(String where) {
        List<Expense> expenses = new ArrayList<>();
        // Here where is the whole selection, without the join prefix, and rows are grouped by
        // categoryid. The _id and travelId in each result come from one row of the group, and
        // amount holds the converted total.
        Cursor cursor = database.query(false, "expense", sumByCategoryColumns, where, null, "categoryid", null, null, null);
        if (cursor.moveToFirst()) {
            do {
                long id = cursor.getLong(0);
                long travelId = cursor.getLong(1);
                long categoryId = cursor.getLong(2);
                double amount = cursor.getDouble(3);
                Expense expense = new Expense();
                expense.setId(id);
                expense.setTravelId(travelId);
                expense.setCategoryId(categoryId);
                expense.setAmount(amount);
                expenses.add(expense);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return expenses;
    }

    public void update(Expense expense) {
        ContentValues cv = new ContentValues();
        cv.put("travelId", expense.getTravelId());
        cv.put("categoryid", expense.getCategoryId());
        cv.put("accountid", expense.getAccountId());
        cv.put("receiptFileName", expense.getReceiptFileName());
        cv.put("date", expense.getDate());
        cv.put("time", expense.getTime());
        cv.put("currency", expense.getCurrency());
        cv.put("exchrate", expense.getExchRate());
        cv.put("amount", expense.getAmount());
        cv.put("comment", expense.getComment());
        long id = expense.getId();
        // The row to change is picked by the Expense's id, which maps to rowid.
        database.update("expense", cv, "rowid=" + id, null);
    }
}
