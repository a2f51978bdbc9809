/*
 * Builds a FinanceLocale for a two-letter country code. createLocale first applies one baseline,
 * then a switch on the code overwrites date pattern, week start, currency format, decimals, tax
 * data, unit codes, bpCategoryType and page size for known countries. It finally forces
 * bpCategoryType to 1 for any locale flagged isEU. The currency code comes from a separate lookup,
 * currencyForCountry, so a country can have a currency without a switch case and the other way
 * round. createDefaultLocale picks the code from the SIM card or the system locale and passes it
 * to createLocale.
 */
package app.util2;

import android.content.Context;
import android.content.res.Resources;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Calendar;
import java.util.Locale;

/**
 * Create locale objects
 */
public class LocaleFactory {

    /**
     * Returns the SIM card's ISO country code in upper case, or "" when there is no telephony
     * service or no SIM country. Upper-casing matches the labels in createLocale and
     * currencyForCountry. Locale.ENGLISH avoids locale-specific case rules such as the Turkish
     * dotted i.
     */
    public static String getSimCountry (Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return (telephonyManager != null && telephonyManager.getSimCountryIso() != null)
                ? telephonyManager.getSimCountryIso().toUpperCase(Locale.ENGLISH)
                : "";
    }

    /**
     * Prefers the SIM country over the device locale (the system's, as the chosen language replaces
     * the default locale). If both are empty, "" reaches the default case and the currency becomes "USD".
     */
    public static FinanceLocale createDefaultLocale(Context context) {
        // getSimCountry returns "" rather than null, so TextUtils.isEmpty covers both the no-SIM
        // and the no-telephony case.
        String cc =  getSimCountry(context);
        if (TextUtils.isEmpty(cc)) {
            // Locale.getCountry gives an upper-case code, or "" for a language-only locale, so the
            // value passed on is never null.
            cc = Resources.getSystem().getConfiguration().locale.getCountry();
        }
        return createLocale(cc, context);
    }

    /**
     * countryCode must be non-null, because switching on a null String throws
     * NullPointerException. Lower-case or unknown codes reach the default case. Each call returns
     * a new instance.
     */
    public static FinanceLocale createLocale(String countryCode, Context context) {
		FinanceLocale l = new FinanceLocale();

        // The currency depends only on the code: "AR" gives "ARS", while "US" has no entry in the
        // lookup and falls through to "USD".
        l.setCountryCode(countryCode);
		l.setCurrencyCode(currencyForCountry(countryCode));

        // Baseline date pattern and Monday start (2 is Calendar.MONDAY). Cases that do not set
        // these keep them, so GB and IE end up with "MM/dd/yyyy" and a Monday week start.
        l.setDateFormat("MM/dd/yyyy");
        l.setTimeFormat24(true);
        l.setFirstDayOfWeek(2);

        l.setDecimalPlace(2);
		l.setCurrencyFormat(2);

        // All unit codes start at "1"; only US sets every one of them to "0", while CA and GB
        // change some.
        l.setMileageUnit("1");
        l.setWeightUnit("1");
        l.setPressureUnit("1");
        l.setHeightUnit("1");
        l.setGlucoseUnit("1");
        l.setTemperatureUnit("1");

		// bpCategoryType 2 survives only for countries whose case leaves it alone and that are not
		// flagged isEU, e.g. CN or RU.
		l.setBpCategoryType(2);

        l.setPageSize(0);
        l.setPriceIncludeTax(false);

		l.setHourFormatHmm(true);

        // check locale and set defaults
        switch (countryCode) {

            // US switches every unit code to "0", uses currency format 0 and a Sunday week start.
            // It shares page size 1 and bpCategoryType 0 with CA only.
            case "US":
                l.setDateFormat("MM/dd/yyyy");
                l.setCurrencyFormat(0);
                l.setFirstDayOfWeek(Calendar.SUNDAY);
                l.setDecimalPlace(2);
                l.setTaxName("Tax");
                l.setTaxRate(15.0f);

                l.setMileageUnit("0");
                l.setWeightUnit("0");
                l.setPressureUnit("0");
                l.setHeightUnit("0");
                l.setGlucoseUnit("0");
                l.setTemperatureUnit("0");

                l.setPageSize(1);
				l.setBpCategoryType(0);
                break;
			// JP keeps currency format 2 from the baseline but drops decimals to 0.
			case "JP":
                l.setDateFormat("yyyy/MM/dd");
                l.setTaxName("消費税");
                l.setTaxRate(10.0f);
                l.setPriceIncludeTax(false);
                l.setFirstDayOfWeek(Calendar.SUNDAY);
                l.setDecimalPlace(0);
				l.setBpCategoryType(1);

                break;
			// TW, CN and HK/MO set no tax name, so taxName stays null and taxRate 0. Together with
			// FR, these are the cases that turn hourFormatHmm off.
			case "TW":
                l.setCurrencyFormat(1);
                l.setFirstDayOfWeek(Calendar.SUNDAY);
                l.setDateFormat("yyyy/M/d");
                l.setHourFormatHmm(false);
				l.setBpCategoryType(5);
				break;
            case "CN":
                l.setCurrencyFormat(0);
                l.setFirstDayOfWeek(Calendar.SUNDAY);
                l.setDateFormat("yyyy-M-d");
                l.setHourFormatHmm(false);
				break;
            case "HK":
            case "MO":
                l.setCurrencyFormat(0);
                l.setFirstDayOfWeek(Calendar.SUNDAY);
                l.setDateFormat("d/M/yyyy");
                l.setHourFormatHmm(false);
				break;
			case "KR":
				l.setDateFormat("yyyy.M.d");
				l.setTaxName("VAT");
				l.setTaxRate(10.0f);
				l.setPriceIncludeTax(false);
				l.setFirstDayOfWeek(Calendar.SUNDAY);
				l.setDecimalPlace(0);
                break;
            case "VN":
				l.setDateFormat("dd/MM/yyyy");
				l.setTaxName("GTGT");
				l.setTaxRate(5.0f);
				l.setDecimalPlace(0);
                break;
            case "TH":
                l.setDateFormat("dd-MM-yyyy");
                l.setCurrencyFormat(0);
                l.setTaxName("VAT");
                l.setTaxRate(7.0f);
                l.setPriceIncludeTax(false);
                break;
            case "ID":
                l.setDateFormat("dd-MM-yyyy");
                l.setTaxName("PPN");
                l.setTaxRate(10.0f);
                l.setPriceIncludeTax(false);
                break;
            case "MY":
				l.setDateFormat("dd/MM/yyyy");
                l.setTaxName("SST");
                l.setTaxRate(6.0f);
                l.setPriceIncludeTax(false);
                break;
            case "SG":
                l.setDateFormat("dd/MM/yyyy");
                l.setCurrencyFormat(2);
                l.setTaxName("GST");
                l.setTaxRate(7.0f);
                l.setPriceIncludeTax(false);
                break;
            case "PH":
                l.setDateFormat("M/d/yyyy");
                l.setCurrencyFormat(2);
                l.setTaxName("RVAT");
                l.setTaxRate(12.0f);
                l.setPriceIncludeTax(false);
                break;
			// AL is flagged isEU and includes tax in prices; the lookup gives it "ALL".
			case "AL":
				//Albania
				l.setDateFormat("dd.MM.yyyy");
				l.setTaxName("TVSH");
				l.setTaxRate(6.0f);
				l.setPriceIncludeTax(true);
				l.setIsEU(true);
				l.setBpCategoryType(1);

				break;
            // AR falls through to BR's settings, but the lookup still gives each country its own
            // currency, ARS and BRL.
            case "AR": //argentina
            case "BR":
                l.setDateFormat("dd.MM.yyyy");
                l.setCurrencyFormat(0);
                l.setTaxName("ICMS");
                l.setTaxRate(18.0f);
                l.setFirstDayOfWeek(Calendar.SUNDAY);
                l.setDecimalPlace(2);
                break;
            case "MX":
                l.setDateFormat("MM/dd/yyyy");
                l.setCurrencyFormat(0);
                l.setTaxName("VAT");
                l.setTaxRate(16.0f);
                l.setFirstDayOfWeek(Calendar.SUNDAY);
                l.setDecimalPlace(2);
                break;
            // CA changes only weightUnit to "0"; its other unit codes keep the baseline "1".
            case "CA":
                l.setDateFormat("dd/MM/yyyy");
                l.setFirstDayOfWeek(Calendar.SUNDAY);
                l.setWeightUnit("0");
                l.setTaxName("GST");
                l.setTaxRate(5.0f);
                l.setPriceIncludeTax(true);
                l.setPageSize(1);
				l.setBpCategoryType(0);
                break;
            case "CH":
                l.setDateFormat("dd.MM.yyyy");
                l.setCurrencyFormat(2);
                l.setTaxName("TVA");
                l.setTaxRate(7.7f);
                l.setPriceIncludeTax(true);
				l.setBpCategoryType(1);
                break;
            // AU and NZ keep the baseline "MM/dd/yyyy" pattern but move the week start to Sunday.
            case "AU":
            case "NZ":
                l.setTaxName("GST");
                l.setTaxRate(10.0f);
                l.setPriceIncludeTax(true);
                l.setFirstDayOfWeek(Calendar.SUNDAY);
				l.setBpCategoryType(1);
                break;
            // GB is the only case that sets pressureUnit to "2".
            case "GB":
                l.setCurrencyFormat(0);
                l.setWeightUnit("0");
                l.setPressureUnit("2");
                l.setHeightUnit("0");
                l.setTaxName("VAT");
                l.setTaxRate(20.0f);
                l.setPriceIncludeTax(true);
                l.setIsEU(true);
				l.setBpCategoryType(1);
                break;
            // RU and UA share dd.MM.yyyy and tax excluded from prices, but use different currency
            // format codes, 1 and 3.
            case "RU":
                l.setDateFormat("dd.MM.yyyy");
                l.setCurrencyFormat(1);
                l.setTaxName("НДС");
                l.setTaxRate(20.0f);
                l.setPriceIncludeTax(false);
                break;
			case "UA":
				l.setDateFormat("dd.MM.yyyy");
				l.setCurrencyFormat(3);
				l.setTaxName("ПДВ");
				l.setTaxRate(20.0f);
				l.setPriceIncludeTax(false);
				break;
            // RS sets isEU false explicitly, so its bpCategoryType stays at the baseline 2.
            case "RS": //serbia
                l.setDateFormat("dd.MM.yyyy");
                l.setTaxName("PDV");
                l.setTaxRate(20.0f);
                l.setPriceIncludeTax(true);
                l.setIsEU(false);
                break;
            case "EE":
                l.setDateFormat("dd.MM.yyyy");
                l.setTaxName("km");
                l.setTaxRate(9.0f);
                l.setPriceIncludeTax(true);
                l.setIsEU(true);
				l.setBpCategoryType(1);
                break;
            case "FR":
                l.setDateFormat("dd-MM-yyyy"); // 13-12-2000
                l.setTaxName("TVA");
                l.setTaxRate(20.0f);
                l.setPriceIncludeTax(true);
                l.setIsEU(true);
				l.setBpCategoryType(1);
                l.setHourFormatHmm(false);
                break;
            case "FI":
                l.setDateFormat("d.M.yyyy"); // 12.9.2001
                l.setTaxName("ALV");
                l.setTaxRate(24.0f);
                l.setPriceIncludeTax(true);
                l.setIsEU(true);
				l.setBpCategoryType(1);
                break;
            case "DE":
                l.setDateFormat("dd.MM.yyyy");
                l.setCurrencyFormat(0);
                l.setTaxName("VAT");
                l.setTaxRate(19.0f);
                l.setPriceIncludeTax(true);
                l.setIsEU(true);
				l.setBpCategoryType(1);
                break;
            case "IL":
                l.setDateFormat("dd/MM/yyyy");
                l.setTaxName("מע\"מ");
                l.setTaxRate(17.0f);
                l.setPriceIncludeTax(false);
                l.setFirstDayOfWeek(Calendar.SUNDAY);
                break;
            case "IT":
                l.setDateFormat("dd/MM/yyyy"); //09/11/2000
                l.setCurrencyFormat(0);
                l.setTaxName("IVA");
                l.setTaxRate(22.0f);
                l.setPriceIncludeTax(true);
				l.setBpCategoryType(1);
				l.setIsEU(true);
                break;
            // These fourteen codes share one body by fall-through: a day-first date with slashes
            // and a Saturday week start, with no tax data. MA repeats the same two settings in its
            // own case.
            case "KW":
            case "DZ":
            case "TN":
            case "JO":
            case "AE":
            case "BH":
            case "SD":
            case "OM":
            case "LB":
            case "LY":
            case "QA":
            case "SY":
            case "YE":
            case "IQ":
                //arab countries
                l.setDateFormat("dd/MM/yyyy");
                l.setFirstDayOfWeek(Calendar.SATURDAY);
                break;
            case "MA":
                l.setDateFormat("dd/MM/yyyy");
                l.setFirstDayOfWeek(Calendar.SATURDAY);
                break;
            case "EG":
                l.setDateFormat("dd/MM/yyyy");
                l.setTaxName("VAT");
                l.setTaxRate(13.0f);
                l.setPriceIncludeTax(true);
                l.setFirstDayOfWeek(Calendar.SATURDAY);
                l.setDecimalPlace(2);
                break;
            // SA is the only case that switches to 12-hour time.
            case "SA":
                l.setDateFormat("dd/MM/yyyy");
                l.setTaxName("VAT");
                l.setTaxRate(15.0f);
                l.setPriceIncludeTax(true);
                l.setTimeFormat24(false);
                l.setFirstDayOfWeek(Calendar.SUNDAY);
                break;
            case "TR":
                l.setDateFormat("dd/MM/yyyy");
                l.setCurrencyFormat(3);
                l.setDecimalPlace(2);
                l.setTaxName("KDV");
                l.setTaxRate(18.0f);
                l.setPriceIncludeTax(true);
                break;
            case "CZ":
                l.setDateFormat("d.M.yyyy");
                l.setCurrencyFormat(3);
                l.setTaxName("DPH");
                l.setTaxRate(21.0f);
                l.setPriceIncludeTax(false);
                l.setIsEU(true);
				l.setBpCategoryType(1);
				break;
            case "BG":
                l.setDateFormat("yyyy-M-d");
                l.setTaxName("DDS");
                l.setTaxRate(20.0f);
                l.setPriceIncludeTax(true);
                l.setIsEU(true);
				l.setBpCategoryType(1);
				break;
            case "BA":
                l.setDateFormat("dd.MM.yyyy");
                l.setTaxName("TVSH");
                l.setTaxRate(6.0f);
                l.setPriceIncludeTax(true);
                l.setIsEU(true);
				l.setBpCategoryType(1);
				break;
            case "GR":
                l.setDateFormat("d/M/yyyy");
                l.setTaxName("ΦΠΑ");
                l.setTaxRate(24.0f);
                l.setPriceIncludeTax(false);
                l.setIsEU(true);
				l.setBpCategoryType(1);
				break;
            case "NL":
                l.setDateFormat("dd/MM/yyyy");
                l.setCurrencyFormat(0);
                l.setTaxName("BTW");
                l.setTaxRate(21.0f);
                l.setPriceIncludeTax(true);
                l.setIsEU(true);
				l.setBpCategoryType(1);
                break;
            case "ES":
                l.setDateFormat("dd-MM-yyyy");
                l.setCurrencyFormat(3);
                l.setTaxName("IVA");
                l.setTaxRate(21.0f);
                l.setPriceIncludeTax(true);
                l.setIsEU(true);
				l.setBpCategoryType(1);
				break;
            // NO is flagged isEU here, so it follows the same bpCategoryType rule as the other
            // flagged cases.
            case "NO":
                l.setDateFormat("dd.MM.yyyy");
                l.setCurrencyFormat(3);
                l.setTaxName("MVA");
                l.setTaxRate(25.0f);
                l.setPriceIncludeTax(true);
                l.setIsEU(true);
				l.setBpCategoryType(1);
                break;
            case "PL":
                l.setDateFormat("dd.MM.yyyy");
                l.setCurrencyFormat(3);
                l.setTaxName("VAT");
                l.setTaxRate(23.0f);
                l.setPriceIncludeTax(true);
                l.setIsEU(true);
				l.setBpCategoryType(1);
                break;
            case "IE":
                l.setTaxName("VAT");
                l.setTaxRate(20.0f);
                l.setPriceIncludeTax(true);
                l.setIsEU(true);
				l.setBpCategoryType(1);
                break;
            case "LT":
                l.setDateFormat("yyyy.M.d");
                l.setTaxName("PVM");
                l.setTaxRate(9.0f);
                l.setPriceIncludeTax(false);
                l.setIsEU(true);
				l.setBpCategoryType(1);
				break;
            case "LV":
                l.setDateFormat("yyyy-MM-dd"); // 2009-10-01
                l.setTaxName("PVN");
                l.setTaxRate(12.0f);
                l.setPriceIncludeTax(false);
                l.setIsEU(true);
				l.setBpCategoryType(1);
				break;
            case "RO":
                l.setDateFormat("dd.MM.yyyy");
                l.setTaxName("TVA");
                l.setTaxRate(19.0f);
                l.setPriceIncludeTax(false);
                l.setIsEU(true);
				l.setBpCategoryType(1);
				break;
            case "SK": //Slovakia
                l.setDateFormat("yyyy-MM-dd"); // 2009-10-01
                l.setTaxName("DPH");
                l.setTaxRate(10.0f);
                l.setPriceIncludeTax(true);
                l.setIsEU(true);
				l.setBpCategoryType(1);
                break;
            case "HR":
                l.setDateFormat("dd.MM.yyyy");
                l.setTaxName("PDV");
                l.setTaxRate(25.0f);
                l.setPriceIncludeTax(false);
                l.setIsEU(true);
				l.setBpCategoryType(1);
				break;
            // ZA sets a tax name but no rate, so taxRate stays 0.
            case "ZA":
                l.setDateFormat("yyyy/MM/dd");
                l.setTaxName("VAT");
                break;
            // The listed codes and every unmatched code land here. This case resets date, time,
            // week start, currency format, decimals, mileage unit, page size and priceIncludeTax.
            // It leaves the other units at "1", bpCategoryType at 2, taxName null and taxRate 0.
            // For example, "SE" gets "SEK" from the lookup but these defaults for everything else.
            case "CO": // Colombia
            case "HN": // Other
            case "PT":
            case "BE":
            case "ZH":
            default:
                l.setDateFormat("yyyy-MM-dd");
                l.setTimeFormat24(true);
                l.setFirstDayOfWeek(Calendar.SUNDAY);
                l.setCurrencyFormat(2);
                l.setDecimalPlace(2);
                l.setMileageUnit("1");
                l.setPageSize(0);
                l.setPriceIncludeTax(false);
        }

        // Runs after the switch, so it overrides any case. Every case that now sets isEU true also
        // sets bpCategoryType 1, so this step only changes the result for a case that sets the
        // flag without it.
        if (l.isEU()) {
            l.setBpCategoryType(1);
        }

        return l;
    }

	/**
	 * Maps a country code to an ISO 4217 currency code by exact, case-sensitive match. Any other
	 * code, including "US" and "", returns "USD". A null code throws NullPointerException from the
	 * String switch.
	 */
	private static String currencyForCountry(String cc) {
		switch ((cc)) {
			case "AL":
				return "ALL";
			case "AR":
				return "ARS";
			case "AU":
				return "AUD";
			case "BA":
				return "BAM";
			case "BR":
				return "BRL";
			case "CA":
				return "CAD";
			case "CH":
				return "CHF";
			case "CN": //China
				return "CNY";
			case "CR":
				return "CRC"; //Costa Rica
			case "RS": //Serbia
				return "RSD";
			case "CO"://Colombia
				return "COP";
			case "CZ":
				return "CZK";
			case "DK":
				return "DKK";
			case "DO": //DR
				return "DOP";
			case "EG":
				return "EGP";
			case "GB":
				return "GBP";
			case "HK":
				return "HKD";
			case "HU":
				return "HUF";
			case "HR":
				return "HRK";
			case "IL":
				return "ILS";
			case "IN":
				return "INR";
			case "ID":
				return "IDR";
			case "AD": //Andorra
			// BE and PT get "EUR" here, even though createLocale sends them to its default case.
			case "BE":
			case "CY":
			case "DE":
			case "EE":
			case "ES":
			case "FI":
			case "FR":
			case "GF":
			case "GR":
			case "IE":
			case "IT":
			case "LU":
			case "NL":
			case "MT":
			case "SM":
			case "PT":
			case "SK":
			case "SI":
			case "MC":
			case "PM":
			case "TF":
			case "VA":
			case "YT":
				return "EUR";
			case "JP":
				return "JPY";
			case "KR":
				return "KRW";
			case "MX":
				return "MXN";
			case "MY":
				return "MYR";
			case "NO":
				return "NOK";
			case "NZ":
				return "NZD";
			case "PL":
				return "PLN";
			case "RU":
				return "RUB";
			case "SA":
				return "SAR";
			case "SE":
				return "SEK";
			case "SG":
				return "SGD";
			case "TH":
				return "THB";
			case "TW":
				return "TWD";
			case "TR":
				return "TRY";
			case "UA":
				return "UAH";
			case "VN":
				return "VND";
			case "ZA":
				return "ZAR";
			case "PH":
				return "PHP";
			case "PK":
				return "PKR";
		}
		return "USD";
	}
}
