/*
 * Keeps a currency list in its own SQLite file, separate from the expense database, and seeds it
 * from the currencyData string array. The constructor opens the database at once, so creation or
 * upgrade runs there, and close releases the helper. The read methods return either codes or full
 * Currency objects, ordered by code. On a version upgrade the table is rebuilt from the resource,
 * and the previously flagged default currency is carried over.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dormevo.finance.bean.Currency;
import com.dormevo.lite.tvlexpense.R;

import app.util2.ArrayIndexUtils;

import java.util.ArrayList;
import java.util.List;

public class CurrencyDao {

    /**
     * Column order here fixes the cursor indices 0 to 3 read in getAllCurrencies and, through
     * getColumns, in onUpgrade.
     */
    private static final String[] columns = {"currencyCode", "currencySymbol", "currencyDesc",
            "isDefault"};
    private final SQLiteDatabase db;
    private final OpenHelper dbHelper;

    public CurrencyDao(Context context) {
        dbHelper = new OpenHelper(context);
        db = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    public List<String> getAllCodes() {
        List<String> currencies = new ArrayList<>();
        String column = "currencyCode";
        // This local array shadows the static columns, so only the code is fetched.
        String[] columns = {column};
        Cursor cursor = db.query(false, "currency", columns, null, null, null, null, "currencyCode asc", null);
        if (cursor.moveToFirst()) {
            do {
                currencies.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return currencies;
    }

    public List<Currency> getAllCurrencies() {
        List<Currency> currencies = new ArrayList<>();
        Cursor cursor = db.query(false, "currency", columns, null, null, null, null, "currencyCode asc", null);
        if (cursor.moveToFirst()) {
            do {
                Currency currency = new Currency();
                String code = cursor.getString(0);
                String sign = cursor.getString(1);
                String desc = cursor.getString(2);
                boolean isDefault = ArrayIndexUtils.isOne(cursor.getInt(3));
                currency.setCode(code);
                currency.setSign(sign);
                currency.setDesc(desc);
                currency.setDefault(isDefault);
                currencies.add(currency);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return currencies;
    }

    private class OpenHelper extends SQLiteOpenHelper {
        private final Context context;

        OpenHelper(Context context) {
            // Raising the version number 5 makes the next open run onUpgrade and rebuild the
            // table.
            super(context, "currency.db", null, 5);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE currency(currencyCode TEXT PRIMARY KEY, currencySymbol TEXT, currencyDesc TEXT, isDefault numeric)");
            String[] data = context.getResources().getStringArray(R.array.currencyData);
            for (String d : data) {
                // Each entry must hold a code, symbol, description and numeric isDefault separated
                // by commas; the values are spliced into the SQL text, with the fourth left
                // unquoted.
                String[] item = d.split(",");
                db.execSQL("INSERT INTO currency(currencyCode, currencySymbol, currencyDesc, isDefault) values ('" + item[0] + "','" + item[1] + "','" + item[2] + "'," + item[3] + ")");
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion,
                              int newVersion) {
            db.beginTransaction();
            ContentValues cv = new ContentValues();
            // backup default currency
            Cursor cursor = db.query(false, "currency", CurrencyDao.getColumns(), "isDefault= 1", null, null, null, null, null);
            if (cursor.moveToFirst()) {
                cv.put("currencyCode", cursor.getString(0));
                cv.put("currencySymbol", cursor.getString(1));
                cv.put("currencyDesc", cursor.getString(2));
                cv.put("isDefault", cursor.getInt(3));
            }
            cursor.close();

            // recreate table
            db.execSQL("DROP TABLE IF EXISTS currency");
            // onCreate re-seeds every row from the resource, including the resource's own default
            // flags.
            onCreate(db);

            // clear the default flag, then restore the backed-up default currency
            ContentValues resetCv = new ContentValues();
            resetCv.put("isDefault", false);
            // All flags are cleared first; replace, keyed on the currencyCode primary key, then
            // overwrites that currency's row with the backed-up one, so it alone carries the old
            // flag.
            db.update("currency", resetCv, null, null);
            db.replace("currency", null, cv);
            db.setTransactionSuccessful();
            db.endTransaction();
        }
    }

    static String[] getColumns() {
        return columns;
    }
}
