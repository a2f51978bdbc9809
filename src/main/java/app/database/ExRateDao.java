/*
 * Stores one exchange rate per currency in the EXRATE table: saveRates replaces the whole table
 * with a given list, and getRates fetches the rows for a pair of currencies.
 */
package app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dormevo.tvlexpense.bean.ExRate;

import app.base.BaseDao;

import java.util.List;

public class ExRateDao extends BaseDao {
    private static final String[] columns = new String[]{"rowid as _id", "currency", "rate"};

    public ExRateDao(SQLiteDatabase database) {
        super(database);
    }

    public ExRate[] getRates(String fromCurrency, String toCurrency) {
        // Slot 0 holds the from currency and slot 1 the to currency; a slot stays null when no row
        // matches, and only the first matching row is used.
        ExRate[] rates = new ExRate[2];
        String selection = "currency=?";
        // String.valueOf turns a null code into the text "null", which is then matched literally.
        Cursor cursor = database.query(false, "EXRATE", columns, selection, new String[]{String.valueOf(fromCurrency)}, null, null, null, null);
        if (cursor.moveToFirst()) {
            long id = cursor.getLong(0);
            String currency = cursor.getString(1);
            double rate = cursor.getDouble(2);
            rates[0] = new ExRate(id, currency, rate);
        }
        cursor.close();
        cursor = database.query(false, "EXRATE", columns, selection, new String[]{String.valueOf(toCurrency)}, null, null, null, null);
        if (cursor.moveToFirst()) {
            long id = cursor.getLong(0);
            String currency = cursor.getString(1);
            double rate = cursor.getDouble(2);
            rates[1] = new ExRate(id, currency, rate);
        }
        cursor.close();
        return rates;
    }

    public void saveRates(List<ExRate> rates) {
        // Deleting first makes the list the complete new set; an empty list leaves the table
        // empty.
        database.delete("EXRATE", null, null);
        for (ExRate rate : rates) {
            ContentValues cv = new ContentValues();
            cv.put("currency", rate.getCurrency());
            cv.put("rate", rate.getRate());
            database.insert("EXRATE", null, cv);
        }
    }
}
