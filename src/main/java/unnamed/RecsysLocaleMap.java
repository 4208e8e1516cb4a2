/*
 * Maps a configuration's language and country codes to a pair of StringIds constants. Two static
 * tables are filled once when the class loads: one is keyed by country code, and the other by
 * language code or by "language-country". findRecsysLocale needs both lookups to succeed and
 * returns null if either one fails, so a supported language in an unlisted country yields nothing.
 * Lookups are plain HashMap gets on exact strings, so keys must be lowercase: "US" or "PT-BR"
 * miss. The same code can mean different things in the two tables, so each code must be looked up
 * in the table it belongs to.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

public final class RecsysLocaleMap {
    /**
     * Keys are two-letter lowercase country codes. Several also occur as language keys with
     * another meaning: "ar" gives Argentina here but Arabic in the language table, and "pa", "om",
     * "ml", "mr" and "id" behave the same way.
     */
    @NonNull public static final HashMap<String, Integer> countryToRecsys = new HashMap<>(94);
    /**
     * Mostly bare language codes, plus the combined keys "pt-br" and "zh-tw", which
     * findRecsysLocale tries before the bare language.
     */
    @NonNull public static final HashMap<String, Integer> languageToRecsys;

    static {
        // "zz" maps to the global entry, but only a configuration whose country is literally "zz"
        // reaches it; unknown countries are not redirected here.
        countryToRecsys.put("zz", StringIds.recsys_global);
        countryToRecsys.put("dz", StringIds.recsys_algeria);
        countryToRecsys.put("ae", StringIds.recsys_united_arab_emirates);
        countryToRecsys.put("ao", StringIds.recsys_angola);
        countryToRecsys.put("ar", StringIds.recsys_argentina);
        countryToRecsys.put("au", StringIds.recsys_australia);
        countryToRecsys.put("at", StringIds.recsys_austria);
        countryToRecsys.put("bd", StringIds.recsys_bangladesh);
        countryToRecsys.put("bh", StringIds.recsys_bahrain);
        countryToRecsys.put("by", StringIds.recsys_belarus);
        countryToRecsys.put("be", StringIds.recsys_belgium);
        countryToRecsys.put("bj", StringIds.recsys_benin);
        countryToRecsys.put("br", StringIds.recsys_brazil);
        countryToRecsys.put("bg", StringIds.recsys_bulgaria);
        countryToRecsys.put("bf", StringIds.recsys_burkina_faso);
        countryToRecsys.put("bi", StringIds.recsys_burundi);
        countryToRecsys.put("ca", StringIds.recsys_canada);
        countryToRecsys.put("cg", StringIds.recsys_republic_of_the_congo);
        countryToRecsys.put("cv", StringIds.recsys_cape_verde);
        countryToRecsys.put("cm", StringIds.recsys_cameroon);
        countryToRecsys.put("td", StringIds.recsys_chad);
        countryToRecsys.put("cl", StringIds.recsys_chile);
        countryToRecsys.put("cn", StringIds.recsys_china);
        countryToRecsys.put("ci", StringIds.recsys_cote_divoire);
        countryToRecsys.put("co", StringIds.recsys_colombia);
        countryToRecsys.put("cd", StringIds.recsys_democratic_republic_of_the_congo);
        countryToRecsys.put("cr", StringIds.recsys_costa_rica);
        countryToRecsys.put("cz", StringIds.recsys_czech_republic);
        countryToRecsys.put("dk", StringIds.recsys_denmark);
        countryToRecsys.put("dj", StringIds.recsys_djibouti);
        countryToRecsys.put("eg", StringIds.recsys_egypt);
        countryToRecsys.put("er", StringIds.recsys_eritrea);
        countryToRecsys.put("et", StringIds.recsys_ethiopia);
        countryToRecsys.put("fr", StringIds.recsys_france);
        countryToRecsys.put("de", StringIds.recsys_germany);
        countryToRecsys.put("ga", StringIds.recsys_gabon);
        countryToRecsys.put("gh", StringIds.recsys_ghana);
        countryToRecsys.put("gn", StringIds.recsys_guinea);
        countryToRecsys.put("gw", StringIds.recsys_guinea_bissau);
        countryToRecsys.put("hk", StringIds.recsys_hong_kong);
        countryToRecsys.put("in", StringIds.recsys_india);
        countryToRecsys.put("it", StringIds.recsys_italy);
        countryToRecsys.put("id", StringIds.recsys_indonesia);
        countryToRecsys.put("ie", StringIds.recsys_ireland);
        countryToRecsys.put("iq", StringIds.recsys_iraq);
        countryToRecsys.put("jp", StringIds.recsys_japan);
        countryToRecsys.put("ke", StringIds.recsys_kenya);
        countryToRecsys.put("kw", StringIds.recsys_kuwait);
        countryToRecsys.put("lr", StringIds.recsys_liberia);
        countryToRecsys.put("ly", StringIds.recsys_libya);
        countryToRecsys.put("mg", StringIds.recsys_madagascar);
        countryToRecsys.put("ml", StringIds.recsys_mali);
        countryToRecsys.put("mw", StringIds.recsys_malawi);
        countryToRecsys.put("my", StringIds.recsys_malaysia);
        countryToRecsys.put("mr", StringIds.recsys_mauritania);
        countryToRecsys.put("mx", StringIds.recsys_mexico);
        countryToRecsys.put("ma", StringIds.recsys_morocco);
        countryToRecsys.put("mz", StringIds.recsys_mozambique);
        countryToRecsys.put("nl", StringIds.recsys_netherlands);
        countryToRecsys.put("np", StringIds.recsys_nepal);
        countryToRecsys.put("ne", StringIds.recsys_niger);
        countryToRecsys.put("ng", StringIds.recsys_nigeria);
        countryToRecsys.put("no", StringIds.recsys_norway);
        countryToRecsys.put("om", StringIds.recsys_oman);
        countryToRecsys.put("pk", StringIds.recsys_pakistan);
        countryToRecsys.put("pa", StringIds.recsys_panama);
        countryToRecsys.put("pe", StringIds.recsys_peru);
        countryToRecsys.put("ph", StringIds.recsys_philippines);
        countryToRecsys.put("pl", StringIds.recsys_poland);
        countryToRecsys.put("pt", StringIds.recsys_portugal);
        countryToRecsys.put("pr", StringIds.recsys_puerto_rico);
        countryToRecsys.put("qa", StringIds.recsys_qatar);
        countryToRecsys.put("ru", StringIds.recsys_russia);
        countryToRecsys.put("rw", StringIds.recsys_rwanda);
        countryToRecsys.put("sl", StringIds.recsys_sierra_leone);
        countryToRecsys.put("st", StringIds.recsys_sao_tome);
        countryToRecsys.put("sn", StringIds.recsys_senegal);
        countryToRecsys.put("sg", StringIds.recsys_singapore);
        countryToRecsys.put("so", StringIds.recsys_somali);
        countryToRecsys.put("za", StringIds.recsys_south_africa);
        countryToRecsys.put("ss", StringIds.recsys_south_sudan);
        countryToRecsys.put("kr", StringIds.recsys_south_korea);
        countryToRecsys.put("es", StringIds.recsys_spain);
        countryToRecsys.put("sa", StringIds.recsys_saudi_arabia);
        countryToRecsys.put("sd", StringIds.recsys_sudan);
        countryToRecsys.put("se", StringIds.recsys_sweden);
        countryToRecsys.put("ch", StringIds.recsys_switzerland);
        countryToRecsys.put("tw", StringIds.recsys_taiwan);
        countryToRecsys.put("th", StringIds.recsys_thailand);
        countryToRecsys.put("tg", StringIds.recsys_togo);
        countryToRecsys.put("tn", StringIds.recsys_tunisia);
        countryToRecsys.put("tr", StringIds.recsys_turkey);
        countryToRecsys.put("tz", StringIds.recsys_tanzania);
        countryToRecsys.put("ug", StringIds.recsys_uganda);
        countryToRecsys.put("ua", StringIds.recsys_ukraine);
        countryToRecsys.put("gb", StringIds.recsys_united_kingdom);
        countryToRecsys.put("us", StringIds.recsys_united_states);
        countryToRecsys.put("ve", StringIds.recsys_venezuela);
        countryToRecsys.put("vn", StringIds.recsys_vietnam);
        countryToRecsys.put("eh", StringIds.recsys_western_sahara);
        countryToRecsys.put("zm", StringIds.recsys_zambia);
        countryToRecsys.put("zw", StringIds.recsys_zimbabwe);

        // Filled after the country table in the same static block, so both tables are complete
        // before findRecsysLocale can run.
        languageToRecsys = new HashMap<>(46);
        languageToRecsys.put("af", StringIds.recsys_afrikaans);
        languageToRecsys.put("am", StringIds.recsys_amharic);
        languageToRecsys.put("ar", StringIds.recsys_arabic);
        languageToRecsys.put("as", StringIds.recsys_assamese);
        languageToRecsys.put("bn", StringIds.recsys_bengali);
        // Matched only through the combined key: language "pt" with country "br" builds "pt-br"
        // and finds this entry, while "pt" with country "pt" falls back to the plain Portuguese
        // entry.
        languageToRecsys.put("pt-br", StringIds.recsys_brazilian_portuguese);
        languageToRecsys.put("bg", StringIds.recsys_bulgarian);
        languageToRecsys.put("zh", StringIds.recsys_chinese);
        languageToRecsys.put("cs", StringIds.recsys_czech);
        languageToRecsys.put("da", StringIds.recsys_danish);
        languageToRecsys.put("nl", StringIds.recsys_dutch);
        languageToRecsys.put("en", StringIds.recsys_english);
        languageToRecsys.put("fr", StringIds.recsys_french);
        languageToRecsys.put("de", StringIds.recsys_german);
        languageToRecsys.put("gu", StringIds.recsys_gujarati);
        languageToRecsys.put("ha", StringIds.recsys_hausa);
        languageToRecsys.put("hi", StringIds.recsys_hindi);
        languageToRecsys.put("id", StringIds.recsys_indonesian);
        languageToRecsys.put("it", StringIds.recsys_italian);
        languageToRecsys.put("ja", StringIds.recsys_japanese);
        languageToRecsys.put("kn", StringIds.recsys_kannada);
        languageToRecsys.put("ks", StringIds.recsys_kashmiri);
        languageToRecsys.put("ko", StringIds.recsys_korean);
        languageToRecsys.put("ml", StringIds.recsys_malayalam);
        languageToRecsys.put("mr", StringIds.recsys_marathi);
        languageToRecsys.put("no", StringIds.recsys_norwegian);
        languageToRecsys.put("om", StringIds.recsys_oromo);
        languageToRecsys.put("or", StringIds.recsys_odia);
        languageToRecsys.put("pl", StringIds.recsys_polish);
        languageToRecsys.put("pt", StringIds.recsys_portuguese);
        languageToRecsys.put("pa", StringIds.recsys_punjabi);
        languageToRecsys.put("ru", StringIds.recsys_russian);
        languageToRecsys.put("es", StringIds.recsys_spanish);
        languageToRecsys.put("sw", StringIds.recsys_swahili);
        languageToRecsys.put("sv", StringIds.recsys_swedish);
        languageToRecsys.put("ta", StringIds.recsys_tamil);
        languageToRecsys.put("te", StringIds.recsys_telugu);
        languageToRecsys.put("th", StringIds.recsys_thai);
        languageToRecsys.put("tr", StringIds.recsys_turkish);
        languageToRecsys.put("uk", StringIds.recsys_ukrainian);
        languageToRecsys.put("ur", StringIds.recsys_urdu);
        languageToRecsys.put("vi", StringIds.recsys_vietnamese);
        languageToRecsys.put("xh", StringIds.recsys_xhosa);
        languageToRecsys.put("yo", StringIds.recsys_yoruba);
        // Language "zh" with country "tw" hits this entry first; "zh" with "hk" builds "zh-hk",
        // misses, and falls back to "zh".
        languageToRecsys.put("zh-tw", StringIds.recsys_traditional_chinese);
    }

    /**
     * Returns null rather than falling back when either code is unsupported. The country id goes
     * first and the language id second into LanguageInfo.
     */
    @Nullable
    public static LanguageInfo findRecsysLocale(@NonNull AuthorizedDomainsConfig config) {
        // The combined key comes first, so a regional variant beats the bare language. A null
        // language or country is concatenated as the text "null" and simply misses.
        Integer lr = languageToRecsys.get(config.language + "-" + config.country);
        if (lr == null) {
            // With a null language this becomes get(null), which finds nothing because no null key
            // is ever stored, so the method returns null.
            lr = languageToRecsys.get(config.language);
            if (lr == null) return null;
        }

        // Even after a language match, language "en" with country "fr" returns null because "fr"
        // appears only in this table as a country.
        Integer cr = countryToRecsys.get(config.country);
        if (cr == null) return null;

        // Language "pt" with country "br" returns LanguageInfo(recsys_brazil,
        // recsys_brazilian_portuguese).
        return new LanguageInfo(cr, lr);
    }
}
