/*
 * Stores currencies (code, symbol, description, default flag) in a SQLite table keyed by code,
 * through one writable handle opened by a private open-helper in the constructor. Insert, update
 * and delete write through that handle, and both finders map cursor rows to Currency objects by
 * the column positions in COLUMNS. On first creation the helper seeds the table from a
 * string-array resource. On a version change it rebuilds the table and carries over the row that
 * was marked default. close() releases the helper once the DAO is no longer needed.
 */
package app.currency;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dormevo.finance.bean.Currency;

import java.util.ArrayList;
import java.util.List;

import app.res.R;
import app.util2.ArrayIndexUtils;

public class CurrencyDao {

  /**
   * The cursor reads depend on this order: 0 is the code, 1 the symbol, 2 the description and 3
   * the default flag. Reordering it breaks findByCode, findAll and onUpgrade.
   */
  private static final String[] COLUMNS = {
    "currencyCode", "currencySymbol", "currencyDesc", "isDefault"
  };
  private final CurrencyDbHelper helper;
  private final SQLiteDatabase db;

  public CurrencyDao(Context context) {
    helper = new CurrencyDbHelper(context);
    // Opening the writable database here is what runs onCreate or onUpgrade, on the constructing
    // thread.
    db = helper.getWritableDatabase();
  }

  public void insert(Currency currency) {
    ContentValues values = new ContentValues();

    values.put("currencyCode", currency.getCode());
    values.put("currencySymbol", currency.getSign());
    values.put("currencyDesc", currency.getDesc());
    values.put("isDefault", currency.isDefault());

    // currencyCode is the primary key, so a duplicate code is rejected and SQLiteDatabase.insert
    // returns -1 without throwing, leaving the existing row as it was.
    db.insert("currency", null, values);
  }

  public void close() {
    helper.close();
  }

  public void delete(String code) {
    String where = "currencyCode=?";
    db.delete("currency", where, new String[] {String.valueOf(code)});
  }

  public Currency findByCode(String code) {

    String where = "currencyCode=?";
    Cursor c =
            db.query(false, "currency", COLUMNS, where, new String[] {String.valueOf(code)}, null, null,
                    "currencyCode asc", null);

    Currency currency = null;
    // With no matching row the method returns null; on a match the argument is used as the code
    // instead of reading column 0.
    if (c.moveToFirst()) {
      String sign = c.getString(1);
      String desc = c.getString(2);
      boolean isDefault = ArrayIndexUtils.isOne(c.getInt(3));
      currency = new Currency();
      currency.setCode(code);
      currency.setSign(sign);
      currency.setDesc(desc);
      currency.setDefault(isDefault);
    }
    c.close();

    return currency;
  }

  public List<Currency> findAll() {
    List<Currency> list = new ArrayList<>();

    // Rows come back sorted by code ascending; an empty table gives an empty list, not null.
    Cursor c = db.query(false, "currency", COLUMNS, null, null, null, null, "currencyCode asc", null);
    if (c.moveToFirst()) {
      do {
        String code = c.getString(0);
        String sign = c.getString(1);
        String desc = c.getString(2);
        boolean isDefault = ArrayIndexUtils.isOne(c.getInt(3));
        Currency currency = new Currency();
        currency.setCode(code);
        currency.setSign(sign);
        currency.setDesc(desc);
        currency.setDefault(isDefault);
        list.add(currency);
      } while (c.moveToNext());
    }
    c.close();

    return list;
  }

  public void update(Currency item) {
    ContentValues values = new ContentValues();
    values.put("currencyCode", item.getCode());
    values.put("currencySymbol", item.getSign());
    values.put("currencyDesc", item.getDesc());
    values.put("isDefault", item.isDefault());
    String where = "currencyCode=?";
    // The row is matched on the item's own code, so update cannot change a code, and an unknown
    // code changes no row.
    db.update("currency", values, where, new String[] {String.valueOf(item.getCode())});
  }

  private class CurrencyDbHelper extends SQLiteOpenHelper {
    private final Context context;

    CurrencyDbHelper(Context context) {
      // Raising this version number makes the next open run onUpgrade.
      super(context, "currency.db", null, 5);
      this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
      db.execSQL(
        "CREATE TABLE currency"
          + "(currencyCode TEXT PRIMARY KEY, "
          + "currencySymbol TEXT, "
          + "currencyDesc TEXT, "
          + "isDefault numeric)");

      // Each entry is split on commas and must have at least four fields: code, symbol,
      // description and a numeric flag. The flag is written into the SQL unquoted, so it must be a
      // numeric literal.
      String[] strings = context.getResources().getStringArray(R.array.currencyListArray);
      for (String string : strings) {
        String[] item = string.split(",");
        db.execSQL(
          "INSERT INTO currency"
          + "(currencyCode, currencySymbol, currencyDesc, isDefault) values ('"
          + item[0]
          + "','"
          + item[1]
          + "','"
          + item[2]
          + "',"
          + item[3]
          + ")");
      }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      // db upgrade, copy original default currency
      db.beginTransaction();
      // cv stays empty if no row has isDefault = 1.
      ContentValues cv = new ContentValues();
      String where = "isDefault= 1";
      Cursor c = db.query(false, "currency", COLUMNS, where, null, null, null, null, null);
      if (c.moveToFirst()) {
        cv.put("currencyCode", c.getString(0));
        cv.put("currencySymbol", c.getString(1));
        cv.put("currencyDesc", c.getString(2));
        cv.put("isDefault", c.getInt(3));
      }
      c.close();

      // re-create currency table
      db.execSQL("DROP TABLE IF EXISTS currency");
      // The table is reseeded from resources, so rows added since creation are not kept; only the
      // copied default row is put back below.
      onCreate(db);

      // restore original default currency
      ContentValues resetCv = new ContentValues();
      // Every flag is cleared first so that, after replace inserts the copied row or overwrites
      // the seeded row with the same code, only that row is marked default.
      resetCv.put("isDefault", false);
      db.update("currency", resetCv, null, null);
      db.replace("currency", null, cv);

      // The copy, drop, reseed and restore steps commit together because the transaction is marked
      // successful before endTransaction.
      db.setTransactionSuccessful();
      db.endTransaction();
    }
  }
}
