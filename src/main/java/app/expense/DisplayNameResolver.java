/*
 * Turns ids and currency codes into display strings for categories, account fields, travels and
 * currency signs. Each lookup map is built from its DAO on the first call of its getter and then
 * kept for the life of the instance, so rows changed later are not seen until a new resolver is
 * made. Unknown ids give null; an unknown currency code comes back unchanged.
 */
package app.expense;

import android.content.Context;

import com.dormevo.finance.bean.Currency;
import com.dormevo.nonsync.bean.Field;
import com.dormevo.tvlexpense.bean.ExpenseCategory;

import dao.ExpenseCategoryDao;
import app.database.CurrencyDao;
import app.database.DaoSession;
import app.database.FieldDao;
import app.database.TravelDao;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DisplayNameResolver {
    private final Context context;
    private final ExpenseCategoryDao categoryDao;
    private final FieldDao accountDao;
    private final TravelDao travelDao;
    private Map<Long, String> categoryNames;
    private Map<Long, String> accountFieldNames;
    private Map<Long, String> travelNames;
    private Map<String, String> currencySigns;

    public DisplayNameResolver(Context context) {
        this.context = context;
        this.categoryDao = new ExpenseCategoryDao(context);
        // A new DaoSession supplies the account and travel DAOs, which this resolver keeps for its
        // lifetime.
        DaoSession session = new DaoSession();
        this.accountDao = session.getAccountDao();
        this.travelDao = session.getTravelDao();
    }

    private Map<Long, String> buildAccountFieldNames() {
        Map<Long, String> names = new HashMap<>();
        List<Field> fields = accountDao.getAll();
        for (Field field : fields) {
            // If two rows share an id, the later one in the list wins.
            names.put(field.getId(), field.getName());
        }
        return names;
    }

    private Map<Long, String> buildCategoryNames() {
        Map<Long, String> names = new HashMap<>();
        List<ExpenseCategory> categories = categoryDao.getCategories();
        for (ExpenseCategory category : categories) {
            names.put(category.getId(), category.getName());
        }
        return names;
    }

    private Map<String, String> buildCurrencySigns() {
        Map<String, String> signs = new HashMap<>();
        // Unlike the other DAOs, the currency DAO is opened only for this load and closed once the
        // map is filled.
        CurrencyDao currencyDao = new CurrencyDao(context);
        List<Currency> currencies = currencyDao.getAllCurrencies();

        for (Currency currency : currencies) {
            signs.put(currency.getCode(), currency.getSign());
        }

        currencyDao.close();
        return signs;
    }

    private Map<Long, String> buildTravelNames() {
        Map<Long, String> names = new HashMap<>();
        List<Field> fields = travelDao.getFieldList();
        for (Field field : fields) {
            names.put(field.getId(), field.getName());
        }
        return names;
    }

    public String getAccountFieldName(long id) {
        // Loads on the first call only; later calls read the cached map.
        if (accountFieldNames == null) {
            accountFieldNames = buildAccountFieldNames();
        }
        // Returns null when no account field has this id.
        return accountFieldNames.get(id);
    }

    public String getCategoryName(long id) {
        if (categoryNames == null) {
            categoryNames = buildCategoryNames();
        }
        return categoryNames.get(id);
    }

    public String getCurrencySign(String currencyCode) {
        if (currencySigns == null) {
            currencySigns = buildCurrencySigns();
        }
        String result = currencySigns.get(currencyCode);
        // A code with no stored sign, such as "XYZ", is returned as "XYZ" so the caller still gets
        // printable text.
        return result != null ? result : currencyCode;
    }

    public String getTravelName(long id) {
        if (travelNames == null) {
            travelNames = buildTravelNames();
        }
        return travelNames.get(id);
    }
}
