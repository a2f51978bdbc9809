/*
 * Holds one exchange rate between a foreign currency and a base currency as a mutable bean with a
 * numeric id. The constructors set only the currency, the rate and optionally the id. The base
 * currency therefore stays null until setBaseCurrency is called, and toString prints all four
 * fields.
 */
package com.dormevo.tvlexpense.bean;

/**
 * An ExRate represents the currency exchange rate of a foreign currency with base currency.
 */
public class ExRate {

    private String baseCurrency;
    private String currency;
    private double rate;
    private long id;

    public ExRate() {
    }

    public ExRate(long id, String currency, double rate) {
        // Passes currency and rate to the two-argument constructor, then sets the id; when the
        // two-argument constructor is called directly, the id stays 0.
        this(currency, rate);
        this.id = id;
    }

    public ExRate(String currency, double rate) {
        this.currency = currency;
        this.rate = rate;
    }

    public String getBaseCurrency() {
        return baseCurrency;
    }

    public String getCurrency() {
        return currency;
    }

    public long getId() {
        return id;
    }

    public double getRate() {
        return rate;
    }

    public void setBaseCurrency(String baseCurrency) {
        this.baseCurrency = baseCurrency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    @Override
    public String toString() {
        return "ExRate [baseCurrency=" + baseCurrency + ", currency=" + currency + ", rate="
                + rate
                + ", id=" + id + "]";
    }
}
