/*
 * ExpenseListLoadTask calls both methods through LoadTask's callback.
 */
package app.load;

/**
 * loadExpenses runs on a worker thread, onExpensesLoaded afterwards on the UI thread.
 */
public interface ExpenseLoadListener {

    void loadExpenses();

    void onExpensesLoaded();
}
