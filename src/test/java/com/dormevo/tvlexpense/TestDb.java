/*
 * Shared fixtures for the tests: a reset between tests, rows written straight through DaoSession,
 * and a loopback HTTP server that serves as the exchange-rate source. The writers open a new
 * DaoSession on each call and go through whatever database DatabaseManager currently holds, so
 * reset has to come after them.
 */
package com.dormevo.tvlexpense;

import android.preference.PreferenceManager;

import androidx.core.content.FileProvider;

import com.dormevo.tvlexpense.bean.Expense;
import com.dormevo.tvlexpense.bean.Travel;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.IntSupplier;

import app.database.DaoSession;
import app.database.DatabaseManager;

/**
 * Each Robolectric test has a new application and data folder, while DatabaseManager and
 * FileProvider's folder cache are process-wide: this drops them, so the next test's FinanceApp
 * opens its own database and shares its own files.
 */
final class TestDb {

    static void reset() {
        try {
            // Clearing the singleton through reflection makes the next access build a manager for
            // the new application. If the field is renamed, this fails here with an
            // AssertionError.
            Field instance = DatabaseManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
            // FileProvider keeps its path configurations in this static map. Clearing it makes
            // them be read again for the next test's data folder.
            Field folders = FileProvider.class.getDeclaredField("sCache");
            folders.setAccessible(true);
            ((Map<?, ?>) folders.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Stores a trip from 2026-05-01 08:00 to 2026-05-10 20:00 and returns it as read back. */
    static Travel trip(String name, String currency) {
        Travel trip = new Travel();
        trip.setName(name);
        trip.setStartDate("2026-05-01");
        trip.setStartTime("08:00");
        trip.setEndDate("2026-05-10");
        trip.setEndTime("20:00");
        trip.setCurrency(currency);
        new DaoSession().getTravelDao().insertTravel(trip);
        // The trip is read back after insertion. Ordering by rowid descending puts the row just
        // stored first, with its assigned id.
        return new DaoSession().getTravelDao().getTravels("a.rowid desc").get(0);
    }

    /** Stores an expense of account 1 (Cash) at 09:30. */
    static void expense(long travelId, long categoryId, String date, String currency, double amount, double rate,
                        String note) {
        Expense expense = new Expense();
        expense.setTravelId(travelId);
        expense.setCategoryId(categoryId);
        expense.setAccountId(1);
        // The date, currency and note may be null, as PieChartTest passes for the date and note.
        expense.setDate(date);
        expense.setTime("09:30");
        expense.setCurrency(currency);
        expense.setAmount(amount);
        expense.setExchRate(rate);
        expense.setComment(note);
        new DaoSession().getExpenseDao().insert(expense);
    }

    /** A rate source on this machine at /rates: it answers the given status with the body. */
    static HttpServer rateServer(IntSupplier status, String body) throws IOException {
        // Port 0 lets the system choose a free port, and a backlog of 0 means the default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/rates", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The status supplier is asked on every request, so a test can change the answer
            // between calls. The length header matches the UTF-8 byte count of the body.
            exchange.sendResponseHeaders(status.getAsInt(), bytes.length);
            // Closing the body stream completes the exchange.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // Points the app's rate URL preference at this server's chosen port, in the preferences of
        // the current application.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("prefExRateUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/rates")
                .commit();
        return server;
    }
}
