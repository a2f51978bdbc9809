package com.dormevo.lite.tvlexpense;

import android.app.IntentService;
import android.content.Intent;

import com.dormevo.lite.tvlexpense.bean.ExchangeRate;
import com.dormevo.lite.tvlexpense.dao.ExRateStore;
import com.dormevo.lite.tvlexpense.rate.ExRateFetcher;
import com.dormevo.lite.tvlexpense.rate.ExRateSource;

import java.util.List;

/**
 * IntentService runs onHandleIntent on a worker thread, one intent at a time.
 */
public class ExRateIntent extends IntentService {

	/**
	 * An instance of the exchange rate utility
	 */
	private final ExRateStore rateStore = new ExRateStore();

	private ExRateSource rateSource = new ExRateFetcher();

	/**
	 * A default, no-arg constructor is required. Pass a unique name to the super class constructor serving as the
	 * label for this IntentService.
	 */
	public ExRateIntent() {
		super("ExRateService");
	}

	/**
	 * Fetches the exchange rates and saves them when any were returned.
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		final List<ExchangeRate> parsedRates = rateSource.fetchRates(this);
		// An empty fetch skips saveRates, so previously stored rates stay as they are.
		if (!parsedRates.isEmpty()) {
			rateStore.saveRates(parsedRates);
		}
	}

}
