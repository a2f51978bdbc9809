/*
 * Owns the app's main SQLite database and shares one connection among callers by counting acquire
 * and release calls. initializeInstance must run once before getInstance. acquire opens the
 * database on the first outstanding request, and release closes it when the count returns to zero.
 * The nested helper creates the travel, expense, category, exchange rate, account and preference
 * tables, seeds default categories and accounts, and upgrades older files step by step inside one
 * transaction.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dormevo.lite.tvlexpense.R;

import app.util2.SqliteTableChecker;

import java.util.Random;

public class DatabaseManager {
    /**
     * Static but set in the private constructor, which initializeInstance runs only once.
     */
    private static ExpenseDbHelper helper;
    private static DatabaseManager instance;
    private SQLiteDatabase database;
    /**
     * Number of acquire calls not yet matched by release; database is open while this is above
     * zero.
     */
    private int openCount;

    private DatabaseManager(Context context) {
        helper = new ExpenseDbHelper(context);
    }

    /**
     * initializeInstance must have run first; otherwise this throws.
     */
    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException(
                    DatabaseManager.class.getSimpleName() +
                            " is not initialized, call initializeInstance(..) method first."
            );
        }
        return instance;
    }

    /**
     * Later calls are ignored, so the context from the first call stays with the helper.
     */
    public static synchronized void initializeInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseManager(context);
        }
    }

    public synchronized void forceClose() {
        // Closes the connection whatever the count, leaving every earlier holder with a closed
        // database; it needs a prior acquire, since database stays null until then.
        openCount = 0;
        database.close();
    }

    public synchronized void release() {
        // Must be paired one-to-one with acquire(). For example, a count of 2 drops to 1 and the
        // database stays open; 1 drops to 0 and it closes. A release after forceClose finds the
        // count at 0 and leaves it there, so the next acquire reopens the database.
        if (openCount == 0) return;
        openCount--;
        if (openCount == 0) {
            database.close();
        }
    }

    public synchronized SQLiteDatabase acquire() {
        openCount++;
        // Only the first acquire opens the database, which is when onCreate or onUpgrade runs;
        // later ones return the same object, so two acquires give a count of 2 and one shared
        // instance.
        if (openCount == 1) {
            database = helper.getWritableDatabase();
        }
        return database;
    }

    private static class ExpenseDbHelper extends SQLiteOpenHelper {
        private final Context context;
        private final int[] defaultColors;

        private ExpenseDbHelper(Context context) {
            // Version 11 is the schema level the onUpgrade steps below lead to.
            super(context, "tvlexpense.db", null, 11);
            this.context = context;
            // Loaded once for addCategoryColors, which picks random colors from it.
            defaultColors = context.getResources()
                    .getIntArray(R.array.default_colors);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Apart from PREFERENCE, the tables declare no key; rows are identified by the
            // implicit rowid, which the DAOs read as _id. The travel column is named buget, and
            // other code must use that name.
            db.execSQL("CREATE TABLE travel (  name text, buget float, startdate text, enddate text, starttime text, endtime text, comment text,currency text, color integer)");
            db.execSQL("CREATE TABLE expense ( travelId integer, categoryid integer, date text, time text, currency text, exchrate float, amount float , comment text, accountId integer, receiptFileName text)");
            db.execSQL("CREATE TABLE category ( name text, color integer)");
            db.execSQL("CREATE TABLE EXRATE ( currency text, rate float)");
            db.execSQL("CREATE TABLE ACCOUNT ( name text)");
            db.execSQL("CREATE TABLE PREFERENCE (id integer primary key, keyName text, keyValue text, type text)");

            //@formatter:off
            db.execSQL("INSERT INTO category(rowid, name, color) values ('1',?," + context.getResources().getColor(R.color.color13) + ")", new Object[]{context.getString(R.string.lbAirfare)});
            db.execSQL("INSERT INTO category(rowid, name, color) values ('2',?," + context.getResources().getColor(R.color.color18) + ")", new Object[]{context.getString(R.string.lbHotel)});
            db.execSQL("INSERT INTO category(rowid, name, color) values ('3',?," + context.getResources().getColor(R.color.color8) + ")", new Object[]{context.getString(R.string.lbTransport)});
            db.execSQL("INSERT INTO category(rowid, name, color) values ('4',?," + context.getResources().getColor(R.color.color42) + ")", new Object[]{context.getString(R.string.lbMeals)});
            db.execSQL("INSERT INTO category(rowid, name, color) values ('5',?," + context.getResources().getColor(R.color.color44) + ")", new Object[]{context.getString(R.string.lbPhone)});
            db.execSQL("INSERT INTO category(rowid, name, color) values ('6',?," + context.getResources().getColor(R.color.color2) + ")", new Object[]{context.getString(R.string.lbEntertain)});
            db.execSQL("INSERT INTO category(rowid, name, color) values ('7',?," + context.getResources().getColor(R.color.color3) + ")", new Object[]{context.getString(R.string.lbMisc)});

            // In the fresh table these accounts take rowids 1 to 3 in insert order.
            db.execSQL("INSERT INTO ACCOUNT(name) values (?)", new Object[]{context.getString(R.string.lbCash)});
            db.execSQL("INSERT INTO ACCOUNT(name) values (?)", new Object[]{context.getString(R.string.lbCheck)});
            db.execSQL("INSERT INTO ACCOUNT(name) values (?)", new Object[]{context.getString(R.string.lbCreditCard)});
           //@formatter:on
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion,
                              int newVersion) {
            // Every step whose threshold exceeds oldVersion runs, in order; upgrading from 6, for
            // example, adds the travel currency, the preference table, category colors and the
            // travel color. Versions 3, 4 and 8 have no step of their own.
            db.beginTransaction();
            if (oldVersion < 2) {
                addAccountSupport(db);
            }

            if (oldVersion < 5) {
                createExRateTable(db);
            }
            if (oldVersion < 6) {
                addTravelBudget(db);
            }
            if (oldVersion < 7) {
                addTravelCurrency(db);
            }
            if (oldVersion < 9) {
                createPreferenceTable(db);
            }

            if (oldVersion < 10) {
                addCategoryColors(db);
            }

            if (oldVersion < 11) {
                addTravelColor(db);
            }

            // Marking success before endTransaction commits all the steps together.
            db.setTransactionSuccessful();
            db.endTransaction();
        }

        /**
         * Overriding with an empty body replaces SQLiteOpenHelper's default, which throws on a
         * downgrade; here the schema is left as it is.
         */
        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion,
                                int newVersion) {
            // downgrades are ignored
        }

        private void addCategoryColors(SQLiteDatabase db) {
            // Runs only when SqliteTableChecker reports no 'color integer' match for category, so
            // a file that already has the column gets nothing added.
            if (!SqliteTableChecker.hasSchemaObjectMatching(db, "category", "color integer")) {
                db.execSQL("ALTER TABLE category ADD COLUMN color integer");
                Cursor cursor = db.rawQuery("select rowid from category", null);
                if (cursor.moveToFirst()) {
                    do {
                        long id = cursor.getLong(0);
                        // Each existing category gets a random entry from default_colors; with
                        // five colors, nextInt(5) picks an index from 0 to 4. The array must not
                        // be empty, since nextInt(0) throws.
                        String sql = "update category set color=" + defaultColors[new Random().nextInt(defaultColors.length)] + " where  rowid =" + id;
                        db.execSQL(sql);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        }

        private void addTravelColor(SQLiteDatabase db) {
            if (!SqliteTableChecker.hasSchemaObjectMatching(db, "travel", "color integer")) {
                db.execSQL("ALTER TABLE travel ADD COLUMN color integer");
            }
        }

        private void addAccountSupport(SQLiteDatabase db) {
            //@formatter:off
            db.execSQL("alter table expense add column accountId integer ");
            db.execSQL("alter table expense add column receiptFileName text");
            db.execSQL("CREATE TABLE ACCOUNT ( name text)");
            db.execSQL("INSERT INTO ACCOUNT(name) values ('Cash')");
            db.execSQL("INSERT INTO ACCOUNT(name) values ('Check')");
            db.execSQL("INSERT INTO ACCOUNT(name) values ('Credit Card')");
            //@formatter:on
        }

        private void createExRateTable(SQLiteDatabase db) {
            //@formatter:off
            db.execSQL("CREATE TABLE EXRATE ( currency text, rate float)");
            //@formatter:on
        }

        private void addTravelBudget(SQLiteDatabase db) {
            //@formatter:off
            db.execSQL("alter table travel add column buget float ");
            //@formatter:on
        }

        private void addTravelCurrency(SQLiteDatabase db) {
            //@formatter:off
            db.execSQL("alter table travel add column currency text ");
            //@formatter:on
        }

        private void createPreferenceTable(SQLiteDatabase db) {
            // Guarded by tableExists, so the step is skipped when PREFERENCE is already present.
            if (!SqliteTableChecker.tableExists(db, "PREFERENCE")) {
                db.execSQL("CREATE TABLE PREFERENCE (id integer primary key, keyName text, keyValue text, type text)");
            }
        }
    }

}
