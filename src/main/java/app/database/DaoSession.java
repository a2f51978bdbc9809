/*
 * Hands out DAOs that share one database connection taken from DatabaseManager. The connection is
 * acquired on the first DAO request and kept in the inherited database field, and each DAO is
 * created once and then cached. Accounts reuse FieldDao pointed at the ACCOUNT table.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;

import app.base.BaseSession;

public class DaoSession extends BaseSession {

    private SQLiteDatabase getDatabase(){
        if(database == null){
            database=DatabaseManager.getInstance().acquire();
        }
        return database;
    }

    private ExpenseDao expenseDao;
    public ExpenseDao getExpenseDao(){
        if(expenseDao==null){
            expenseDao=new ExpenseDao(getDatabase());
        }
        return expenseDao;
    }

    private FieldDao fieldDao;
    /**
     * The FieldDao returned here has no table name set, so callers must call setTableName before
     * using it.
     */
    public FieldDao getFieldDao(){
        if(fieldDao==null){
            fieldDao=new FieldDao(getDatabase());
        }
        return fieldDao;
    }

    private FieldDao accountDao;
    public FieldDao getAccountDao(){
        if(accountDao==null){
            accountDao=new FieldDao(getDatabase());
            accountDao.setTableName("ACCOUNT");
        }
        return accountDao;
    }


    private ExRateDao exRateDao;
    public ExRateDao getExRateDao(){
        if(exRateDao==null){
            exRateDao=new ExRateDao(getDatabase());
        }
        return exRateDao;
    }

    private TravelDao travelDao;
    public TravelDao getTravelDao(){
        if(travelDao==null){
            travelDao=new TravelDao(getDatabase());
        }
        return travelDao;
    }
    private PreferenceDao preferenceDao;
    public PreferenceDao getPreferenceDao(){
        if(preferenceDao==null){
            preferenceDao=new PreferenceDao(getDatabase());
        }
        return preferenceDao;
    }
}
