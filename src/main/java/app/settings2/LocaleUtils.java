/*
 * Converts between three forms of a language setting: a locale string such as "de_DE", an int
 * index, and a localized display name. languageIndex matches a string to an index, languageCode
 * maps an index to a two-part code that toLocale splits into a Locale, and languageName looks up a
 * string resource for the index. The indexes are fixed ids with gaps rather than positions, so a
 * language needs the same number in each of the three mappings.
 */
package app.settings2;

import android.content.Context;

import java.util.Locale;

import ids.R;

/**
 * Maps between language indexes, locale codes and language display names.
 */
public class LocaleUtils {
    /**
     * Returns the language index for a locale string such as "de_DE".
     */
    public static int languageIndex(String lang) {
        // Branches are tested top to bottom and the first match wins. Most tests use contains, so
        // a pattern also matches longer strings such as "de_AT" or "de_DE_#Latn", and reordering
        // branches can change results. lang must be non-null, since this first contains call
        // dereferences it. Taiwan and Hong Kong give 1 and mainland China 15; a string like
        // "zh_SG" matches none of the branches and ends up as 0.
        if (lang.contains("zh_TW") || lang.contains("zh_HK")) {
            return 1;
        } else if (lang.contains("zh_CN")) {
            // Tested after the Taiwan and Hong Kong checks; "zh_CN" and "zh_CN_#Hans" give 15, and
            // languageCode(15) returns "zh_CN" again, so mainland Chinese round-trips.
            return 15;
        } else if (lang.equals("de_DE") || (lang.contains("de_"))) {
            // Matching is case-sensitive, so only the lowercase language part hits: "de_AT" and
            // "de_CH" give 2, while an uppercase country part such as "DE" never matches a
            // pattern.
            return 2;
        } else if (lang.equals("da_DA") || (lang.contains("da_"))) {
            return 3;
        } else if (lang.equals("bs_BA") || (lang.contains("bs_"))) {   //bosnian
            // "bs_BA_#Latn" stops here at 20, since this branch comes before both Serbian tests.
            return 20;
        } else if (lang.equals("sr_RS_#Latn") || (lang.contains("sr_") && lang.contains("#Latn"))) {   //serbian latin
            // The Latin-script test must stay above the plain "sr_" branch: "sr_RS_#Latn" gives 27
            // here, while "sr_RS" and "sr_ME" fall through to 28.
            return 27;
        } else if (lang.equals("sr_Sr") || (lang.contains("sr_"))) {   //serbian
            return 28;
        } else if (lang.equals("it_IT") || (lang.contains("it_"))) {
            return 4;
        } else if(lang.equals("pt_PT") || (lang.contains("pt_"))) {
            // Both "pt_BR" and "pt_PT" give 60; this method never returns 5, though languageCode
            // and languageName still accept it.
            return 60;
        } else if (lang.equals("nl_NL") || (lang.contains("nl_"))) {
            return 9;
        } else if (lang.equals("no_NO") || (lang.contains("no_")) || lang.equals("nb_NB") || lang.contains("nb_")) {
            // Norwegian matches either "no_" or "nb_", so "nb_NO" gives 10, the same index as
            // "no_NO".
            return 10;
        } else if (lang.equals("fr_FR") || lang.contains("fr_")) {
            return 6;
        } else if (lang.equals("ja_JP") || lang.contains("ja_")) {
            return 7;
        } else if (lang.equals("es_ES") || lang.contains("es_")) {
            // Any Spanish region, such as "es_MX" or "es_US", gives 8.
            return 8;
        } else if (lang.equals("in_IN") || lang.contains("in_")) {
            return 11;
        } else if (lang.equals("ru_RU") || lang.contains("ru_")) {
            return 12;
        } else if (lang.equals("sv_SV") || lang.contains("sv_")) {
            return 13;
        } else if (lang.equals("hu_HU") || lang.contains("hu_")) {
            return 14;
        } else if (lang.equals("sl_SL") || lang.contains("sl_")) {
            return 17;
        } else if (lang.equals("cs_CZ") || lang.contains("cs_")) {
            return 21;
        } else if (lang.equals("ko_KR") || lang.contains("ko_")) {
            return 23;
        } else if (lang.equals("pl_PL") || lang.contains("pl_")) {
            // The branch order does not follow the numbers, as "ko_" returns 23 before "pl_"
            // returns 22; these two patterns don't overlap, so swapping them would not change
            // results.
            return 22;
        } else if (lang.equals("uk_UA") || lang.contains("uk_")) {
            // "uk_" is the Ukrainian language code, so "uk_UA" gives 18; the English entry "en_UK"
            // has an uppercase "UK" and is caught by the exact test further down.
            return 18;
        } else if (lang.equals("ro_RO") || lang.contains("ro_")) {
            return 42;
        } else if (lang.equals("hr_HR") || lang.contains("hr_")) {
            return 43;
        } else if (lang.equals("ca_CA") || lang.contains("ca_")) {
            // "ca_" is Catalan's language code; "fr_CA" has an uppercase country part and has
            // already returned 6 at the French branch.
            return 44;
        } else if (lang.equals("bg_BG") || lang.contains("bg_")) {
            return 45;
        } else if (lang.equals("lt_LT") || lang.contains("lt_")) {
            return 46;
        } else if (lang.equals("tr_TR") || lang.contains("tr_")) {
            return 47;
        } else if (lang.equals("sk_SK") || lang.contains("sk_")) {
            return 48;
        }
        else if (lang.equals("lv_LV") || lang.contains("lv_")) {
            return 49;
        } else if (lang.equals("et_EE") || lang.contains("et_")) {
            return 61;
        } else if (lang.equals("sq_AL") || lang.contains("sq_")) {  //albanian
            return 62;
        } else if (lang.equals("vi_VI") || lang.contains("vi_")) {
            return 80;
        } else if (lang.equals("th_TH") || lang.contains("th_")) {
            return 81;
        } else if (lang.equals("el_GR") || lang.contains("el_")) {
            return 40;
        } else if (lang.equals("fi_FI") || lang.contains("fi_")) {
            return 41;
        } else if (lang.equals("ms_MY") || lang.contains("ms_")) {
            return 19;
        } else if (lang.equals("fi_PH") || lang.contains("fi_")) {
            return 24;
        } else if (lang.equals("in_ID") || lang.contains("in_")) {
            return 25;
        } else if (lang.equals("ar_AR") || lang.contains("ar_")) {
            // Arabic in any region, such as "ar_EG" or "ar_SA", gives 70; languageCode(70) returns
            // "ar_AR".
            return 70;
        } else if (lang.equals("he_IL") || lang.contains("he_")) {
            return 26;
        }
        //english stuff
        else if (lang.equals("en_CA")) {
            // The English regional checks use equals, not contains, so only these exact strings
            // get 50, 51 or 52; "en_GB" or "en_NZ" fall to the next branch and give 0.
            return 50;
        } else if (lang.equals("en_UK")) {
            return 51;
        } else if (lang.equals("en_AU")) {
            return 52;
        } else if (lang.equals("en_US") || lang.contains("en_")) {
            // Both the general English case and the final else return 0, so an unrecognized or
            // empty string gives the same index as "en_US".
            return 0;
        } else {
            return 0;
        }
    }

    /**
     * Returns the locale code for a language index.
     */
    public static String languageCode(int languageid) {
        // Several indexes share one code: 1 and 16 both give "zh_TW", and 5 and 60 both give
        // "pt_PT". This is therefore not an exact inverse of languageIndex. For example,
        // languageIndex(languageCode(16)) is 1, because "zh_TW" maps back to 1.
        switch (languageid) {
            // 0 and the default both give "en_US", so an unassigned index such as 99 or -1 becomes
            // US English.
            case 0:
                return "en_US";
            case 1:
            case 16:
                return "zh_TW";
            case 2:
                return "de_DE";
            case 3:
                return "da_DA";
            case 15:
                return "zh_CN";
            case 20:
                // languageIndex reads "bs_BS" back as 20 through its "bs_" test.
                return "bs_BS";
            case 27:
                return "sr_ZZ";
            case 28:
                return "sr_SR";
            case 4:
                return "it_IT";
            case 5:
                return "pt_PT"; //we do pt_pt
            case 60:
                return "pt_PT";
            case 9:
                return "nl_NL";
            case 10:
                return "no_NO";
            case 6:
                return "fr_FR";
            case 7:
                return "ja_JP";
            case 8:
                return "es_ES";
            case 11:
                return "in_IN";
            // 11 and 25 give different codes, "in_IN" and "in_ID", that share the language part
            // "in".
            case 25:
                return "in_ID";
            case 12:
                return "ru_RU";
            case 13:
                return "sv_SV";
            case 14:
                return "hu_HU";
            case 17:
                return "sl_SL";
            case 21:
                return "cs_CZ";
            case 23:
                return "ko_KR";
            case 22:
                return "pl_PL";
            case 18:
                return "uk_UA";
            case 42:
                return "ro_RO";
            case 43:
                return "hr_HR";
            case 44:
                return "ca_CA";
            case 45:
                return "bg_BG";
            case 46:
                return "lt_LT";
            case 47:
                return "tr_TR";
            case 48:
                return "sk_SK";
            case 49:
                return "lv_LV";
            case 61:
                return "et_EE";
            case 62:
                // languageIndex maps "sq_SQ" back to 62 through its "sq_" test.
                return "sq_SQ";
            case 80:
                return "vi_VI";
            case 81:
                return "th_TH";
            case 70:
                return "ar_AR";
            case 26:
                return "he_IL";
            case 19:  //malay
                return "ms_MY";
            case 40:
                return "el_GR";
            case 41:
                return "fi_FI";
            case 24:    //philippine
                return "fi_PH";
            //english others
            case 50:
                return "en_CA";
            case 51:
                return "en_UK";
            case 52:
                return "en_AU";

            default:
                return "en_US";

        }
    }

    /**
     * Returns the display name for a language index.
     */
    public static String languageName(Context context, int id) {
        String name;

        // Each case reads a localized string resource through context.getString, so the name
        // follows the app's current resource configuration; 60 and 5 share the PT entry.
        switch (id) {
            case 0:
                name = context.getString(R.string.en_ALL);
                break;
            case 1:
                name = context.getString(R.string.zh_TW);
                break;
            case 2:
                name = context.getString(R.string.DE);
                break;
            case 3:
                name = context.getString(R.string.DK);
                break;
            case 20:  //bosnian
                name = context.getString(R.string.BA);
                break;
            case 15:
                name = context.getString(R.string.ZH);
                break;
            case 27:  // serbian latin
                name = context.getString(R.string.RS_Latn);
                break;
            case 28:  // serbian
                name = context.getString(R.string.RS);
                break;
            case 4:
                name = context.getString(R.string.IT);
                break;
            case 60:
            case 5:
                name = context.getString(R.string.PT);
                break;
            case 9:
                name = context.getString(R.string.NL);
                break;
            case 10:
                name = context.getString(R.string.NO);
                break;
            case 6:
                name = context.getString(R.string.FR);
                break;
            case 7:
                name = context.getString(R.string.JA);
                break;
            case 8:
                name = context.getString(R.string.ES);
                break;
            case 11:
                name = context.getString(R.string.ID);
                break;
            case 25:
                name = context.getString(R.string.IN);
                break;
            case 12:
                name = context.getString(R.string.RU);
                break;
            case 13:
                name = context.getString(R.string.SV);
                break;
            case 14:
                name = context.getString(R.string.HU);
                break;
            case 17:
                name = context.getString(R.string.SL);
                break;
            case 21:
                name = context.getString(R.string.CS_CZ);
                break;
            case 23:
                name = context.getString(R.string.KO);
                break;
            case 22:
                name = context.getString(R.string.PL);
                break;
            case 18:
                name = context.getString(R.string.UK);
                break;
            case 42:
                name = context.getString(R.string.RO);
                break;
            case 43:
                name = context.getString(R.string.HR);
                break;
            case 44:
                name = context.getString(R.string.CA);
                break;
            case 45:
                name = context.getString(R.string.BG);
                break;
            case 46:
                name = context.getString(R.string.LT);
                break;
            case 47:
                name = context.getString(R.string.TR);
                break;
            case 48:
                name = context.getString(R.string.SK);
                break;
            case 49:
                name = context.getString(R.string.LV);
                break;
            case 61:
                name = context.getString(R.string.ET);
                break;
            case 62:
                name = context.getString(R.string.SQ);
                break;
            case 80:
                name = context.getString(R.string.VI);
                break;
            case 81:
                name = context.getString(R.string.TH);
                break;
            case 40:
                name = context.getString(R.string.EL);
                break;
            case 41:
                name = context.getString(R.string.FI);
                break;
            case 19:  //malay
                name = context.getString(R.string.MS);
                break;
            case 24:    //philippine
                name = context.getString(R.string.FIL);
                break;
            case 70:
                name = context.getString(R.string.AR);
                break;
            case 26:
                name = context.getString(R.string.HE);
                break;
            //english others:
            case 50:
                name = context.getString(R.string.CA_en);
                break;
            case 51:
                name = context.getString(R.string.UK_en);
                break;
            case 52:
                name = context.getString(R.string.AU_en);
                break;

            default:
                // An id without a case, including a negative one, gets the generic English name,
                // matching the "en_US" that languageCode gives for such ids.
                name = context.getString(R.string.en_ALL);
        }
        return name;
    }

    public static Locale toLocale(String language) {
        String[] parts =
                language.split("_");
        // split cuts at every underscore, and only the first two pieces are used as language and
        // country, so "sr_RS_#Latn" gives Locale("sr", "RS") and drops the script part. A string
        // without an underscore, such as "en", yields one piece, and parts[1] then throws
        // ArrayIndexOutOfBoundsException; every code languageCode returns has exactly one
        // underscore and splits into two pieces.
        return new Locale(parts[0], parts[1]);
    }
}
