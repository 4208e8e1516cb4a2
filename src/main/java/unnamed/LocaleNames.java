/*
 * Maps locale codes to display names written in their own language. Two lazily built tables, one
 * keyed by language and one by country_language pair, come from flat key-value arrays through
 * toMap. The static getters build the key and look it up, returning null when there is no entry.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.Lazy;

import java.util.HashMap;
import java.util.Map;

public final class LocaleNames {

    /**
     * Keys are lowercase language codes, sometimes with a region after an underscore, such as
     * "en_gb" or "pt_br". Lookups are exact, so "en_GB" or "EN" find nothing. Both "id" and "in"
     * map to the same name, so either code for Indonesian resolves.
     */
    @NonNull
    public static final Lazy<Map<String, String>> languageNames = new Lazy<Map<String, String>>() {
        @NonNull
        @Override
        public final Map<String, String> create() {
            // The array alternates key then value, so its length must stay even; toMap pairs index
            // 0 with 1, 2 with 3, and so on.
            return toMap(new String[] {
                    "af", "Afrikaans",
                    "am", "አማርኛ",
                    "ar", "العربية",
                    "az", "Azərbaycan",
                    "bg", "Български",
                    "bn", "বাংলা",
                    "cs", "Čeština",
                    "de", "Deutsch",
                    "en", "English",
                    "en_gb", "English (United Kingdom)",
                    "es", "Español",
                    "es_es", "Español (España)",
                    "fa", "فارسی",
                    "fi", "Suomi",
                    "fr", "Français",
                    "fr_ca", "Français (Canada)",
                    "gu", "ગુજરાતી",
                    "ha", "Hausa",
                    "hi", "हिन्दी",
                    "hr", "Hrvatski",
                    "hu", "Magyar",
                    "id", "Bahasa Indonesia",
                    "in", "Bahasa Indonesia",
                    "it", "Italiano",
                    "ja", "日本語",
                    "ka", "ქართული",
                    "kn", "ಕನ್ನಡ",
                    "ko", "한국어",
                    "ml", "മലയാളം",
                    "mr", "मराठी",
                    "ms", "Bahasa Melayu",
                    "om", "Oromo",
                    "pl", "Polski",
                    "pt", "Português",
                    "pt_br", "Português (Brasil)",
                    "ro", "Română",
                    "ru", "Русский",
                    "si", "සිංහල",
                    "sk", "Slovenčina",
                    "sr", "Српски",
                    "sv", "Svenska",
                    "sw", "Swahili",
                    "ta", "தமிழ்",
                    "te", "తెలుగు",
                    "th", "ไทย",
                    "tr", "Türkçe",
                    "uk", "Українська",
                    "ur", "اردو",
                    "vi", "Tiếng Việt",
                    "zh", "中文",
            });
        }
    };

    /**
     * Keys put the lowercase country code first and the language second, the reverse of the region
     * variants in languageNames. A country can have one entry per language, as "ca_en" and "ca_fr"
     * do.
     */
    @NonNull
    public static final Lazy<Map<String, String>> countryNames = new Lazy<Map<String, String>>() {
        @NonNull
        @Override
        public final Map<String, String> create() {
            // Uses the same alternating key-value layout as the language array, so each new entry
            // must be added as a pair of strings.
            return toMap(new String[] {
                    "ae_ar", "الإمارات العربية المتحدة",
                    "ar_es", "Argentina",
                    "ao_pt", "Angola",
                    "bd_bn", "বাংলাদেশ",
                    "bf_fr", "Burkina Faso",
                    "bh_ar", "البحرين",
                    "bi_fr", "Burundi",
                    "bj_fr", "Bénin",
                    "br_pt", "Brasil",
                    "by_ru", "Беларусь",
                    "ca_en", "Canada",
                    "ca_fr", "Canada",
                    "cd_fr", "Congo-Kinshasa",
                    "cd_sw", "Congo-Kinshasa",
                    "cg_fr", "Congo-Brazzaville",
                    "ci_fr", "Côte d'Ivoire",
                    "cl_es", "Chile",
                    "cm_en", "Cameroon",
                    "cm_fr", "Cameroun",
                    "co_es", "Colombia",
                    "cv_pt", "Cabo Verde",
                    "de_de", "Deutschland",
                    "dj_ar", "جيبوتي",
                    "dz_ar", "الجزائر",
                    "dz_fr", "Algérie",
                    "eg_ar", "مصر",
                    "es_es", "España",
                    "et_am", "ኢትዮጵያ",
                    "et_en", "Ethiopia",
                    "et_om", "Itiyoophiyaa",
                    "fr_fr", "France",
                    "ga_fr", "Gabon",
                    "gb_en", "United Kingdom",
                    "gh_en", "Ghana",
                    "gh_ha", "Ghana",
                    "gn_fr", "Guinée",
                    "gw_pt", "Guiné-Bissau",
                    "id_id", "Indonesia",
                    "ie_en", "Ireland",
                    "in_bn", "ভারত",
                    "in_en", "India",
                    "in_hi", "इंडिया",
                    "in_kn", "ಇಂಡಿಯಾ",
                    "in_mr", "भारत",
                    "in_ta", "இந்தியா",
                    "in_te", "ఇండియా",
                    "in_ur", "بھارت",
                    "in_ml", "ഇന്ത്യ",
                    "in_gu", "ભારત",
                    "it_it", "Italia",
                    "iq_ar", "العراق",
                    "ke_en", "Kenya",
                    "ke_sw", "Kenya",
                    "kw_ar", "الكويت",
                    "lr_en", "Liberia",
                    "ly_ar", "ليبيا",
                    "ma_ar", "المغرب",
                    "ma_fr", "Maroc",
                    "mg_fr", "Madagascar",
                    "ml_fr", "Mali",
                    "mr_ar", "موريتانيا",
                    "mw_en", "Malawi",
                    "mx_es", "México",
                    "mz_pt", "Moçambique",
                    "ne_fr", "Niger",
                    "ne_ha", "Nijar",
                    "ng_en", "Nigeria",
                    "ng_ha", "Najeriya",
                    "ng_yo", "Nigeria",
                    "om_ar", "عُمَان",
                    "pe_es", "Perú",
                    "pk_ur", "پاکستان",
                    "pl_pl", "Polska",
                    "qa_ar", "قطر",
                    "ru_ru", "Россия",
                    "rw_fr", "Rwanda",
                    "rw_sw", "Rwanda",
                    "sa_ar", "السعودية",
                    "sd_ar", "السودان",
                    "sl_en", "Sierra Leone",
                    "sn_fr", "Sénégal",
                    "so_ar", "الصومال",
                    "ss_en", "South Sudan",
                    "st_pt", "São Tomé",
                    "td_fr", "Tchad",
                    "tg_fr", "Togo",
                    "tn_ar", "تونس",
                    "tn_fr", "Tunisie",
                    "tr_tr", "Türkiye",
                    "tz_en", "Tanzania",
                    "tz_sw", "Tanzania",
                    "ua_ru", "Україна",
                    "ug_en", "Uganda",
                    "ug_sw", "Uganda",
                    "us_en", "United States",
                    "us_es", "Estados Unidos",
                    "za_af", "Suid Afrika",
                    "za_en", "South Africa",
                    "za_xh", "Mzantsi Afrika",
                    "zm_en", "Zambia",
                    "zw_en", "Zimbabwe",
            });
        }
    };

    @Nullable
    public static String getCountryName(@NonNull String countryIso3166, @NonNull String languageIso639) {
        // For example, "in" and "en" give the key "in_en" and the name "India". Upper-case input
        // such as "IN" builds a key that is not in the table, and the result is null.
        String key = countryIso3166 + "_" + languageIso639;
        return countryNames.get().get(key);
    }

    @Nullable
    public static String getLanguageName(@NonNull String languageIso639) {
        // Returns null for codes not in the table; regional keys like "fr_ca" must be passed
        // whole.
        return languageNames.get().get(languageIso639);
    }

    @NonNull
    public static HashMap<String, String> toMap(@NonNull String[] keyValuePairs) {
        // The initial capacity is the pair count; the HashMap may still grow once it passes its
        // load factor.
        HashMap<String,String> map = new HashMap<>(keyValuePairs.length / 2);
        // Stopping at length minus one drops a trailing key that has no value, and a repeated key
        // keeps the later value in the array.
        for (int i = 0; i < keyValuePairs.length - 1; i += 2) {
            String key = keyValuePairs[i];
            String value = keyValuePairs[i + 1];
            map.put(key, value);
        }
        return map;
    }
}
