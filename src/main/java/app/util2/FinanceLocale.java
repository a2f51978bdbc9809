/*
 * Mutable settings for one region: date and time formatting, week start, currency code and
 * formatting, decimals, tax name and rate, whether prices include tax, unit codes, bpCategoryType
 * and page size. LocaleFactory builds each instance and overwrites most field initializers through
 * the setters. Callers read the values back through the getters.
 */
package app.util2;

/**
 * holds information that are culture and finance specific
 */
public class FinanceLocale {

	/**
	 * Set from the code given to LocaleFactory.createLocale; starts null.
	 */
	private String countryCode;
	/**
	 * Date pattern such as "dd.MM.yyyy"; LocaleFactory always replaces this initial value.
	 */
	private String dateFormat		= "yyyy-MM-dd";
    private boolean timeFormat24				= true; //true -> 24 hr, false -> 12 hr
    private boolean hourFormatHmm = true;
	/**
	 * Uses java.util.Calendar day numbers: 1 is Calendar.SUNDAY, 2 MONDAY and 7 SATURDAY, which is
	 * how LocaleFactory sets it.
	 */
	private int firstDayOfWeek 		= 1; //sunday
    /**
     * Option code with no meaning given in this class; LocaleFactory writes values from 0 to 3.
     */
    private int currencyFormat 		= 0;

	/**
	 * Digits after the decimal point; LocaleFactory sets 0 for JP, KR and VN and 2 elsewhere.
	 */
	private int decimalPlace 		= 2;
	private String currencyCode 	= "USD";
	private String currencySign		= "$";
	/**
	 * Set by LocaleFactory to values like 7.7f or 20.0f; stays 0 when no country case sets it.
	 */
	private float taxRate;
	/**
	 * Null unless a country case in LocaleFactory gives a name.
	 */
	private String taxName;
	private short taxType			= 0;

	private boolean priceIncludeTax = false;

	/**
	 * Unit fields hold codes as strings; LocaleFactory writes "0" or "1", and "2" only for
	 * pressureUnit.
	 */
	private String mileageUnit		= "1";

	private String pressureUnit		= "1";

	private String weightUnit		= "1";

    private String heightUnit		= "1";

	private String temperatureUnit	= "1";

	private String glucoseUnit	= "1";

	/**
	 * When true, LocaleFactory forces bpCategoryType to 1 after its per-country settings.
	 */
	private boolean isEU;

	private int bpCategoryType = 0;

	/**
	 * LocaleFactory sets 1 for US and CA and 0 for every other code.
	 */
	private int pageSize			= 0;



	public void setTimeFormat24(boolean timeFormat24) {
		this.timeFormat24 = timeFormat24;
	}

	public void setPressureUnit(String pressureUnit) {
		this.pressureUnit = pressureUnit;
	}


	public String getCurrencyCode() {
		return currencyCode;
	}

	public int getCurrencyFormat() {
		return currencyFormat;
	}

	public String getDateFormat() {
		return dateFormat;
	}

	public int getDecimalPlace() {
		return decimalPlace;
	}

	public int getFirstDayOfWeek() {
		return firstDayOfWeek;
	}

	public int getPageSize() {
		return pageSize;
	}

	public boolean isEU() {
		return this.isEU;
	}

	public boolean isTimeFormat24() {
		return timeFormat24;
	}

	public void setBpCategoryType(int bpCategoryType) {
		this.bpCategoryType = bpCategoryType;
	}

    public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
    }

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public void setCurrencyFormat(int currencyFormat) {
		this.currencyFormat = currencyFormat;
	}

	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
	}

	public void setDecimalPlace(int decimalPlace) {
		this.decimalPlace = decimalPlace;
	}

	public void setIsEU(boolean isEU) {
		this.isEU = isEU;
	}

	public void setFirstDayOfWeek(int firstDayOfWeek) {
		this.firstDayOfWeek = firstDayOfWeek;
	}

	public void setHeightUnit(String heightUnit) {
		this.heightUnit = heightUnit;
	}

	public void setGlucoseUnit(String glucoseUnit) {
		this.glucoseUnit = glucoseUnit;
	}

	public void setWeightUnit(String weightUnit) {
		this.weightUnit = weightUnit;
	}

	public void setHourFormatHmm(boolean hourFormatHmm) {
		this.hourFormatHmm = hourFormatHmm;
	}

	/**
	 * Builds a debug string from most fields; weightUnit, pressureUnit and heightUnit are not
	 * included.
	 */
	@Override
	public String toString() {
		return "FinanceLocale{" +
				"countryCode='" + countryCode + "'" +
				"dateFormat='" + dateFormat + '\'' +
                ", timeFormat24=" + timeFormat24 +
                ", hourFormatHmm=" + hourFormatHmm +
				", firstDayOfWeek=" + firstDayOfWeek +
				", currencyFormat=" + currencyFormat +
				", decimalPlace=" + decimalPlace +
				", code='" + currencyCode + '\'' +
				", sign='" + currencySign + '\'' +
				", taxRate=" + taxRate +
				", taxName='" + taxName + '\'' +
                ", taxType=" + taxType +
				", priceIncludeTax=" + priceIncludeTax +
				", mileageUnit=" + mileageUnit +
				", temperatureUnit=" + temperatureUnit +
				", glucoseUnit=" + glucoseUnit +
				", isEU=" + isEU +
				", pageSize=" + pageSize +
				", bpCategoryType=" + bpCategoryType +
				'}';
	}

	public void setMileageUnit(String mileageUnit) {
		this.mileageUnit = mileageUnit;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setPriceIncludeTax(boolean priceIncludeTax) {
		this.priceIncludeTax = priceIncludeTax;
	}

	public void setTaxName(String taxName) {
		this.taxName = taxName;
	}

	public void setTaxRate(float taxRate) {
		this.taxRate = taxRate;
	}

	public void setTemperatureUnit(String temperatureUnit) {
		this.temperatureUnit = temperatureUnit;
	}
}
