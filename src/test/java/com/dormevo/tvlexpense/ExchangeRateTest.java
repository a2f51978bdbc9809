/*
 * Tests that starting the app fetches exchange rates from a local HTTP server and stores them, or
 * keeps the stored ones when the server answers with an error. Each test sets the status code the
 * server will return, runs the application's onCreate again, and waits for the AsyncTask pool to
 * finish a task. It then reads EUR and JPY through ExRateDao.
 */
package com.dormevo.tvlexpense;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.dormevo.tvlexpense.bean.ExRate;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.ThreadPoolExecutor;

import app.database.DatabaseManager;
import app.database.ExRateDao;

/**
 * The rate source is a server on this machine that the preference prefExRateUrl points at.
 */
@RunWith(RobolectricTestRunner.class)
public class ExchangeRateTest {

    private HttpServer server;
    /**
     * Volatile because the server thread reads it through the supplier passed to rateServer.
     */
    private volatile int status;

    @Before
    public void setUp() throws Exception {
        server = TestDb.rateServer(() -> status, "{\"base\":\"USD\",\"rates\":{\"EUR\":0.5,\"JPY\":150}}");
    }

    @After
    public void tearDown() {
        server.stop(0);
        TestDb.reset();
    }

    /** Starts the app again, now that the address is set, and waits for its background fetch. */
    private static void startAndWait() throws InterruptedException {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        long before = pool.getCompletedTaskCount();
        RuntimeEnvironment.getApplication().onCreate();
        // Waits until the pool's completed count rises, at most 200 × 25 ms, about 5 s. On a
        // timeout the test falls through to the assertions.
        for (int i = 0; i < 200 && pool.getCompletedTaskCount() == before; i++) {
            Thread.sleep(25);
        }
    }

    private static ExRate[] rates() {
        SQLiteDatabase db = DatabaseManager.getInstance().acquire();
        try {
            // Rates come back in the order asked, EUR then JPY. The finally block keeps acquire
            // and release paired.
            return new ExRateDao(db).getRates("EUR", "JPY");
        } finally {
            DatabaseManager.getInstance().release();
        }
    }

    @Test
    public void storesTheRatesTheServerServes() throws Exception {
        status = 200;
        startAndWait();
        assertEquals(0.5, rates()[0].getRate(), 0);
        assertEquals(150, rates()[1].getRate(), 0);
    }

    @Test
    public void failedFetchKeepsStoredRates() throws Exception {
        SQLiteDatabase db = DatabaseManager.getInstance().acquire();
        new ExRateDao(db).saveRates(Collections.singletonList(new ExRate("EUR", 0.9)));
        DatabaseManager.getInstance().release();

        status = 500;
        startAndWait();
        assertEquals(0.9, rates()[0].getRate(), 0);
        // JPY was never stored and the 500 response brought nothing, so its slot is null.
        assertEquals(null, rates()[1]);
    }
}
