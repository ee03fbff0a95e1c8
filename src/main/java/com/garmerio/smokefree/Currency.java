/*
 * Maps language and country pairs to an integer id and a display-name string resource, and turns
 * each pair into a currency NumberFormat. Lookups by id or by a Locale's country scan the
 * constants in declaration order and fall back to DEFAULT. allCurrenciesSorted builds one array
 * ordered by localized name, with DEFAULT first, and caches it. The two static tables,
 * getCurrencyRatiosById and getCurrencyShortName, are indexed by the same id, so row n belongs to
 * the constant whose index is n, not to the constant's ordinal.
 */
package com.garmerio.smokefree;

import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.Log;

import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;

public enum Currency {
    /**
     * DEFAULT has an empty language and country, so getNumberFormat falls back to the device's
     * system locale for it. currencyFromLocale returns it for a locale whose country is empty,
     * because it is declared first.
     */
    DEFAULT(0, "", "", R.string.currency_default),
    US(1, "en", "US", R.string.currency_us),
    GERMANY(2, "de", "DE", R.string.currency_germany),
    CHINA_PRC(3, "zh", "CN", R.string.currency_prc),
    TAIWAN(4, "zh", "TW", R.string.currency_taiwan),
    CZECH(5, "cs", "CZ", R.string.currency_czech),
    BELGIUM(6, "nl", "BE", R.string.currency_euro),
    NETHERLANDS(7, "nl", "NL", R.string.currency_netherlands),
    AUSTRALIA(8, "en", "AU", R.string.currency_australia),
    UK(9, "en", "GB", R.string.currency_uk),
    CANADA(10, "en", "CA", R.string.currency_canada),
    NZ(11, "en", "NZ", R.string.currency_new_zealand),
    SINGAPORE(12, "en", "SG", R.string.currency_singapore),
    BELGIUM_FR(13, "fr", "BE", R.string.currency_euro),
    CANADA_FR(14, "fr", "CA", R.string.currency_canada_fr),
    FRANCE(15, "fr", "FR", R.string.currency_euro),
    SWITZERLAND_FR(16 , "fr", "CH", R.string.currency_switzerland),
    AUSTRIA_GERMAN(17, "de", "AT", R.string.currency_euro),
    LIECHTENSTEIN(18, "de", "LI", R.string.currency_switzerland),
    SWITZERLAND_GERMANY(19, "de", "CH", R.string.currency_switzerland),
    ITALY(20, "it", "IT", R.string.currency_euro),
    SWITZERLAND_ITALIAN(21, "it", "CH", R.string.currency_switzerland),
    JAPAN(22, "ja", "JP", R.string.currency_japanese),
    KOREA(23, "ko", "KR", R.string.currency_korean),
    POLAND(24, "pl", "PL", R.string.currency_poland),
    RUSSIA(25, "ru", "RU", R.string.currency_russian),
    SPAIN(26, "es", "ES", R.string.currency_euro),
    EGYPT(27, "ar", "EG", R.string.currency_egypt),
    ISRAEL(28, "he", "IL", R.string.currency_israel),
    BULGARIA(29, "bg", "BG", R.string.currency_bulgaria),
    SPAIN_CATALAN(30, "ca", "ES", R.string.currency_euro),
    CROATIA(31, "hr", "HR", R.string.currency_croatia),
    DENMARK(32, "da", "DK", R.string.currency_denmark),
    INDIA(33, "en", "IN", R.string.currency_india),
    IRELAND(34, "en", "IE", R.string.currency_euro),
    ZIMBABWE(35, "en", "ZW", R.string.currency_zimbabwe),
    FINLAND(36, "fi", "FI", R.string.currency_euro),
    GREECE(37, "el", "GR", R.string.currency_euro),
    ISRAEL_HEBREW(38, "he", "IL", R.string.currency_israel),
    INDIA_HINDI(39, "hi", "IN", R.string.currency_india),
    HUNGRY(40, "hu", "HU", R.string.currency_hungarian),
    INDONESIA(41, "in", "ID", R.string.currency_indonesia),
    LATVIA(42, "lv", "LV", R.string.currency_euro),
    LITHUANIA(43, "lt", "LT", R.string.currency_euro),
    NORWAY(44, "nb", "NO", R.string.currency_norway),
    BRAZIL(45, "pt", "BR", R.string.currency_brazil),
    PORTUGAL(46, "pt", "PT", R.string.currency_euro),
    ROMANIA(47, "ro", "RO", R.string.currency_romania),
    SERBIA(48, "sr", "RS", R.string.currency_serbia),
    SLOVAK(49, "sk", "SK", R.string.currency_euro),
    SLOVENIA(50, "sl", "SI", R.string.currency_euro),
    SPANISH_USA(51, "es", "US", R.string.currency_us),
    SWEDEN(52, "sv", "SE", R.string.currency_sweden),
    PHILIPPINES(53, "tl", "PH", R.string.currency_philippines),
    THAILAND(54, "th", "TH", R.string.currency_thailand),
    TURKEY(55, "tr", "TR", R.string.currency_turkey),
    UKRAINE(56, "uk", "UA", R.string.currency_ukraine),
    VIETNAM(57, "vi", "VN", R.string.currency_vietnam),
    SOUTH_AFRICA(58, "en", "ZA", R.string.currency_south_africa),
    ALBANIA(59, "sq", "AL", R.string.currency_albania),
    MALAYSIA(60, "ms", "MY", R.string.currency_malaysia),
    /**
     * MEXICO is declared before ZAMBIA but carries index 62 against 61, so its ordinal is 61 and
     * differs from its index. Code that needs a table row must use getIndex, not ordinal().
     */
    MEXICO(62, "es", "MX", R.string.currency_mexico),
    ZAMBIA(61, "nya", "ZM", R.string.currency_zambia),
    BANGLADESH(63, "ben", "BD", R.string.currency_bangladesh),
    BOLIVIA(64, "es", "BO", R.string.currency_bolivia),
    PAKISTAN(65, "en", "PK", R.string.currency_pakistan),
    ICELAND(66, "is", "IS", R.string.currency_iceland),
    BOSNIA(67, "sr", "BA", R.string.currency_bosnia);

    /**
     * The id used by currencyFromIndex and as the row number in both static tables; ids run from 0
     * to 67 with no gaps.
     */
    private final int mIndex;
    private final String mLanguage;
    private final String mCountry;
    /**
     * String resource id of the display name; several constants share one resource, for example
     * many euro countries use currency_euro.
     */
    private final int mName;
    /**
     * Filled lazily by allCurrenciesSorted and reused afterwards; there is no locking, and every
     * later call returns this same array instance.
     */
    private static Currency[] mAllCurrencies;

    /**
     * Linear scan over all constants; an unknown id, such as 99 or -1, yields DEFAULT rather than
     * null.
     */
    static public Currency currencyFromIndex(int index) {
        for (Currency currency : Currency.values()) {
            if (currency.mIndex == index) return currency;
        }
        return DEFAULT;
    }

    /**
     * Compares only the country code, so the first constant in declaration order wins:
     * Locale("fr", "CA") returns CANADA, not CANADA_FR, and Locale("es", "US") returns US. A null
     * locale throws on getCountry.
     */
    static public Currency currencyFromLocale(Locale locale) {
        for (Currency currency : Currency.values()) {
            if (currency.mCountry.equals(locale.getCountry())) return currency;
        }
        return DEFAULT;
    }

    /**
     * values() returns a new array, so sorting it leaves the enum's own order alone. Names are
     * resolved from the resources given on the first call only; later calls ignore their argument
     * and return the cached, shared array.
     */
    static public Currency[] allCurrenciesSorted(@NonNull Resources resources) {
        if (mAllCurrencies == null) {
            mAllCurrencies = Currency.values();
            Arrays.sort(mAllCurrencies, new CurrencyComparator(resources));
        }
        return mAllCurrencies;
    }

    Currency(int index, String language, String country, @StringRes int name) {
        mIndex = index;
        mLanguage = language;
        mCountry = country;
        mName = name;
    }

    /**
     * Builds the locale from the constant's own language and country when both are set; otherwise,
     * which here is only DEFAULT, it uses the system locale. Each call returns a new NumberFormat.
     */
    public NumberFormat getNumberFormat() {
        if (!TextUtils.isEmpty(mLanguage) && !TextUtils.isEmpty(mCountry))
            return NumberFormat.getCurrencyInstance(new Locale(mLanguage, mCountry));
        return NumberFormat.getCurrencyInstance(getLocale());
    }

    /**
     * Reads the system-wide configuration from Resources.getSystem(), not the app's resources.
     * From API 24 (N) it takes the first entry of the locale list; before that it reads the single
     * deprecated locale field.
     */
    private Locale getLocale() {
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = Resources.getSystem().getConfiguration().getLocales().get(0);
        } else {
            locale = Resources.getSystem().getConfiguration().locale;
        }
        return locale;
    }

    public int getIndex() {
        return mIndex;
    }

    public @StringRes
    int getName() {
        return mName;
    }

    /**
     * Returns the two-float row for the given id without a bounds check, so currencyId must lie in
     * 0..67 or the array access throws ArrayIndexOutOfBoundsException. The table is rebuilt on
     * every call and its rows follow mIndex order; for example, id 62 gives the mexico row {20,
     * ...}.
     */
    public static float[] getCurrencyRatiosById(int currencyId) {
        float[][] currencyRatios = {
        /* Nothing */ {1, 1},
        /* US Dollar */ {1, 1},
        /* GERMANY  */{1, 1.0656796f},
        /* CHINA PR C */ {5, 0.14482312f},
        /* Taiwan */ {30, 0.031502437f},
        /* Czech */ {25, 0.039429884f},
        /* Belgium */ {1, 1.0656796f},
        /* Netherlands */ {1.5f, 0.558659f},
        /* Australia */ {1, 0.7517365f},
        /* UK */ {1, 1.2697276f},
        /* Canadian */ {1, 0.7639064f},
        /* NZ */ {1, 0.72300017f},
        /* Singapore Dollar */ {1.5f, 0.7027996f},
        /* Euro */ {1, 1.0656796f},
        /* Canadian */ {1, 0.7639064f},
        /* Euro */ {1, 1.0656796f},
        /* CHF */ {1, 0.9909496f},
        /* Euro */ {1, 1.0656796f},
        /* CHF */ {1, 0.9909496f},
        /* CHF */ {1, 0.9909496f},
        /* Euro */ {1, 1.0656796f},
        /* Switzerland */ {1, 0.9909496f},
        /* Japenese Yen */ {100, 0.008697963f},
        /* Korea Won */ {1000, 0.0008582003f},
        /* polish */ {5, 0.24014424f},
        /* Russains */ {50, 0.016363021f},
        /* Spain */ {1, 1.0656796f},
        /* Egypt */ {20, 0.05366674f},
        /* Israel */ {5, 0.26301333f},
        /* Bulgian */ {2, 0.54423606f},
        /* Spain */ {1, 1.0656796f},
        /* Croatai */ {5, 0.14146549f},
        /* Denmark */ {5, 0.14331481f},
        /* India */ {50, 0.014814441f},
        /* Euro */ {1, 1.0656796f},
        /* Zimbabwe */ {350, 0.0027631943f},
        /* Finland */ {1, 1.0656796f},
        /* Greek */ {1, 1.0656796f},
        /* Israel */ {5, 0.26301333f},
        /* India Hindi */ {50, 0.014814441f},
        /* Hungry */ {300, 0.0033945444f},
        /* Indonesia */ {15000, 7.52683e-05f},
        /* Latvia */ {1, 1.0656796f},
        /* Euro*/ {1, 1.0656796f},
        /* Norway */ {10, 0.118113026f},
        /* Brazil */ {5, 0.30108306f},
        /* Portugal */ {1, 1.0656796f},
        /* Romania */ {5, 0.23570265f},
        /* Serbia */ {100, 0.008624863f},
        /* Slovakia */ {1, 1.0656796f},
        /* Slovenia */ {1, 1.0656796f},
        /* US Dollar */ {1, 1.0f},
        /* Sweden */ {10, 0.10932476f},
        /* Philippines */ {50, 0.02014112f},
        /* Thialand */ {50, 0.028106444f},
        /* Turkey */ {5, 0.28913838f},
        /* Ukraine */ {20, 0.037922f},
        /* Viet Nam */ {25000, 4.402e-05f},
        /* SOUTH AFRICA */ {15, 0.07323772f},
        /* Albania */ {100, 0.00786612f},
        /* Malaysian Ringets */{5, 0.22492132f},
        /* zambian kwacha */ {10, 0.10131723f},
        /* mexico */ {20, 0.04949797f},
        /* bangladesh */ {100, 0.012578878f},
        /* Boliva */ {5, 0.14472538f},
        /* pakistan */ {100, 0.00954244f},
        /* iceland krona */ {100, 0.00961078f},
        /* Bosna */ {15.0f / 10.0f, 0.60075f}};
        return currencyRatios[currencyId];
    }

    /**
     * Rows follow the same order as the ratio table. Ids outside 0..67 are logged and mapped to 0,
     * so getCurrencyShortName(100) returns "$". Several ids share a symbol; for example, 2, 6 and
     * 13 all return "€".
     */
    public static String getCurrencyShortName(int currencyId) {
        String[] currencyNames = {
                "$",
                "$",
                "€",
                "¥",
                "TWD",
                "CZK",
                "€",
                "ƒ",
                "$",
                "£",
                "$",
                "NZD",
                "SGD",
                "€",
                "$",
                "€",
                "CHF",
                "€",
                "CHF",
                "CHF",
                "€",
                "CHF",
                "¥", //Japenease yen
                "₩",
                "zł",
                "₽",
                "€",
                "EGP",
                "₪",
                "лв",
                "€",
                "HRK",
                "DKK",
                "INR",
                "€",
                "ZWD",
                "€",
                "€",
                "₪",
                "INR",
                "HUF",
                "IDR",
                "€",
                "€",
                "NOK",
                "BRL",
                "€",
                "RON",
                "RSD",
                "€",
                "€",
                "$",
                "SEK",
                "₱",
                "฿",
                "TRY",
                "₴",
                "₫",
                "R",
                "ALL",
                "MYR",
                "ZMW",
                "MXN",
                "BDT",
                "$b",
                "₨",
                "ISK",
                "KM"};
        if (currencyId < 0 || currencyId >= currencyNames.length) {
            Log.d("TAG", "getCurrencyShortName idx out of range, idx:" + currencyId);
            currencyId = 0;
        }

        return currencyNames[currencyId];
    }

    /**
     * Orders DEFAULT ahead of everything else, then sorts the remaining constants by their
     * localized display names.
     */
    private static class CurrencyComparator implements Comparator<Currency> {
        private final Resources mResources;

        CurrencyComparator(@NonNull Resources resources) {
            mResources = resources;
        }

        @Override
        public int compare(Currency currency1, Currency currency2) {
            int result;
            // DEFAULT is tested on currency1 first, so it sorts before any other constant
            // whichever side it arrives on.
            if (currency1.mIndex == Currency.DEFAULT.getIndex())
                result = -1;
            else if (currency2.mIndex == Currency.DEFAULT.getIndex())
                result = 1;
            else {
                String currency1Name = mResources.getString(currency1.getName());
                String currency2Name = mResources.getString(currency2.getName());
                // String.compareTo compares UTF-16 code units rather than using locale collation,
                // so uppercase sorts before lowercase and accented initials sort after plain
                // letters. Constants sharing a name resource compare equal and keep their relative
                // order, since Arrays.sort on objects is stable.
                result = currency1Name.compareTo(currency2Name);
            }
            return result;
        }
    }
}
