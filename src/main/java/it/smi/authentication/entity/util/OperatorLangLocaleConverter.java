/*
 * Translates between three-letter iSeries operator language codes and locale code strings, and
 * maps ISO 639-2 language codes to java.util.Locale objects. Class initialization builds all three
 * lookup tables once: the ISO3 table from the JVM's available locales, then the two fixed string
 * tables, each published as an unmodifiable map. The public static methods only read these tables,
 * so no setup call is needed before using them. The two string tables are not inverses: the
 * reverse table sends many locales to one iSeries code, and its lookups are exact and
 * case-sensitive, while the forward lookup uppercases its input.
 */
package it.smi.authentication.entity.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;

/**
 * Utility class to convert iSeries operator's language into locale code and vice versa. 
 */
public class OperatorLangLocaleConverter 
{
	/**
	 * Maps an uppercase iSeries language code such as "ITA" to a locale code string such as
	 * "it_IT". The static block sets it to an unmodifiable view, so calling put on it throws
	 * UnsupportedOperationException. Two keys, ENP and ENG, share the value "en_GB".
	 */
	public static Map<String, String> iSeriesLangToLocaleMap;
	/**
	 * Maps a locale code string to one iSeries language code; many keys share a value, for example
	 * every "es_*" entry gives "ESP". Like the forward map it is an unmodifiable view, and its
	 * keys must match exactly, including case and the underscore-separated script subtag in
	 * entries such as "zh_Hant_TW".
	 */
	public static Map<String, String> localeToiSeriesLangMap;
	
	/**
	 * Keyed by lowercase ISO 639-2 language codes such as "ita" or "deu". This initializer sits
	 * above the static block, so the map already exists when initLocaleMaps fills it; if the block
	 * were moved above this declaration, initLocaleMaps would hit a null map and class loading
	 * would fail. It is written only during class initialization and only read afterwards.
	 */
	private static final Map<String, Locale> iso3LanguageToLocaleMap = new HashMap<String, Locale>();

	static
	{
		// Neither init method reads what the other builds, so the order of these two calls does
		// not matter, but both must finish before any public method runs, which class
		// initialization ensures.
		initLocaleMaps();
		initISeriesLocaleMap();
	}
	
	/**
	 * Returns true only when the locale code is a key of the reverse table and its iSeries code
	 * equals the given one exactly. Example: ("en_CA", "ENG") gives true, ("en_CA", "ENU") gives
	 * false, and ("xx_YY", anything) gives false. Unlike getCorrespondingLocaleCode, nothing is
	 * uppercased here, so ("it_IT", "ita") is false. A null iSeriesLang yields false because
	 * String.equals(null) is false.
	 */
	public static boolean checkLocaleCompatibility(String localeCode, String iSeriesLang)
	{
		boolean result = false;
		
		// A locale code missing from the table, or a null one, yields null from HashMap-backed get
		// and leads to the false result below.
		String iSeriesLangCode = localeToiSeriesLangMap.get(localeCode);
		
		if (iSeriesLangCode != null)
		{
			result = iSeriesLangCode.equals(iSeriesLang);
		}
		
		return result;
	}
	
	private static void initISeriesLocaleMap()
	{
		// Forward table, one locale code per iSeries code. Every locale code used as a value here
		// also appears as a key in the reverse table and maps back to the same iSeries code,
		// except ENP, whose "en_GB" maps back to ENG.
		Map<String, String> iSeriesToLocaleCode = new HashMap<String, String>();
		iSeriesToLocaleCode.put("AFR", "af_ZA");// Austral/South Afrca NLS group Afrikaans
        iSeriesToLocaleCode.put("SQI", "sq_AL");// Albanian NLS group
        iSeriesToLocaleCode.put("ARA", "ar_AE");// Arabic NLS group
        iSeriesToLocaleCode.put("NLB", "nl_BE");// Belgian
        iSeriesToLocaleCode.put("FRB", "fr_BE");// Belgian/Luxemburg Francais NLS
        iSeriesToLocaleCode.put("ENB", "en_BE");// Belgian/Luxemburg English NLS gr
        iSeriesToLocaleCode.put("PTB", "pt_BR");// Brazily Portuguese NLS Group (wa
        iSeriesToLocaleCode.put("BGR", "bg_BG");// Bulgarian/BEL Cyrllic-alphabet NL
        iSeriesToLocaleCode.put("BEL", "be_BY");// Old type of Belarus Cyrllic-alpha
        iSeriesToLocaleCode.put("FRC", "fr_CA");// Canadian French NLS Group (was Fr
        iSeriesToLocaleCode.put("CAT", "ca_ES");// Catalan NLS Group (spanish catala
        iSeriesToLocaleCode.put("HRV", "hr_HR");// Croatian NLS group, Latin-Alphabet
        iSeriesToLocaleCode.put("CSY", "cs_CZ");// Czech Republic NLS group (Czech)
        iSeriesToLocaleCode.put("DAN", "da_DK");// Dansk NLS gr.
        iSeriesToLocaleCode.put("NLD", "nl_NL");// Dutch NLS group
        iSeriesToLocaleCode.put("ENA", "en_AU");// English Outside of the US - Aust
        // Shares "en_GB" with ENG below, so getCorrespondingLocaleCode cannot tell the two apart
        // and a round trip from ENP ends at ENG.
        iSeriesToLocaleCode.put("ENP", "en_GB");// English Outside of the US - Unit
        iSeriesToLocaleCode.put("EST", "et_EE");// Estonian NLS group
        iSeriesToLocaleCode.put("FAR", "fa_IR");// Iranian/Farsi NLS group
        iSeriesToLocaleCode.put("FIN", "fi_FI");// Finnish National Language Support
        iSeriesToLocaleCode.put("FRA", "fr_FR");// French NLS group
        iSeriesToLocaleCode.put("DEU", "de_DE");// German NLS group
        iSeriesToLocaleCode.put("ELL", "el_GR");// Greek NLS group
        iSeriesToLocaleCode.put("HEB", "he_IL");// Hebrew NLS group
        iSeriesToLocaleCode.put("HUN", "hu_HU");// Hungarian NLS group (Latin-Alphab
        iSeriesToLocaleCode.put("ISL", "is_IS");// Icelandic NLS group
        iSeriesToLocaleCode.put("GAE", "ga_IE");// Irish (Gaelic) NLS group
        iSeriesToLocaleCode.put("ITA", "it_IT");// Italian NLS group
        iSeriesToLocaleCode.put("JPN", "ja_JP");// Japanese NLS group
        iSeriesToLocaleCode.put("KOR", "ko_KR");// Korean NLS group
        iSeriesToLocaleCode.put("LAO", "lo_LA");// Laotian NLS group
        iSeriesToLocaleCode.put("LVA", "lv_LV");// Latvian NLS group
        iSeriesToLocaleCode.put("LTU", "lt_LT");// Lithuanian NLS group
        iSeriesToLocaleCode.put("MKD", "mk_MK");// Macedonian NLS group (Latin-alphab
        iSeriesToLocaleCode.put("NOR", "nb_NO");// Norwegian NLS gr. (language #1)
        iSeriesToLocaleCode.put("NON", "nn_NO");// Norwegian NLS group (language #2)
        iSeriesToLocaleCode.put("PLK", "pl_PL");// Polish NLS group
        iSeriesToLocaleCode.put("PTG", "pt_PT");// Portugal-Portuguese NLS Group
        iSeriesToLocaleCode.put("RMS", "rm_CH");// Rumantsch (?Romansh?) NLS group
        iSeriesToLocaleCode.put("ROM", "ro_RO");// Romanian (Moldavian) NLS group
        iSeriesToLocaleCode.put("RUS", "ru_RU");// Russian Cyrillic-alphabet NLS gro
        // This value and the Chinese ones below carry a script subtag between language and
        // country, so a caller comparing them to other locale strings must use the same
        // "language_Script_COUNTRY" layout.
        iSeriesToLocaleCode.put("SRB", "sr_Cyrl_RS");
        iSeriesToLocaleCode.put("SRL", "sr_Latn_RS");// Serbian NLS group (latin alphab
        iSeriesToLocaleCode.put("CHS", "zh_Hans_CN");// Simplified Chinese NLS group (M
        iSeriesToLocaleCode.put("SKY", "sk_SK");// Slovakian NLS group (latin-alphabe
        iSeriesToLocaleCode.put("SLO", "sl_SI");// Slovenian NLS group (Latin-alphabe
        iSeriesToLocaleCode.put("ESP", "es_ES");// Spanish NLS Group
        iSeriesToLocaleCode.put("SVE", "sv_SE");// Swedish NLS group
        iSeriesToLocaleCode.put("FRS", "fr_CH");// Swiss/Liechtenstein Francais NLS g
        iSeriesToLocaleCode.put("DES", "gsw_CH");// Swiss/Liechtenstein German NLS gro
        iSeriesToLocaleCode.put("ITS", "it_CH");// Swiss/Luxembourg Italian NLS group
        iSeriesToLocaleCode.put("THA", "th_TH");// Thai NLS group
        iSeriesToLocaleCode.put("CHT", "zh_Hant_HK");// Traditional Chinese NLS group (M
        iSeriesToLocaleCode.put("TRK", "tr_TR");// Turkish NLS group
        iSeriesToLocaleCode.put("ENG", "en_GB");// UK-Ireland-SouthAfrika & Zimbabwe
        iSeriesToLocaleCode.put("UKR", "uk_UA");// Ukrainian Cyrillic-alphabet NL Gro
        iSeriesToLocaleCode.put("URD", "ur_IN");// Urdu/Pakistan NLS group
        iSeriesToLocaleCode.put("ENU", "en_US");// USA and other English speaking cou
        iSeriesToLocaleCode.put("VIE", "vi_VN");// Vietnamese NLS
        
        // Only this wrapper is stored; the local HashMap is reachable nowhere else, so the table's
        // content cannot change after this point.
        iSeriesLangToLocaleMap = Collections.unmodifiableMap(iSeriesToLocaleCode);
        
        
		// Reverse table, built independently of the forward one. Several locales map to an iSeries
		// code for a different language, for example "agq_CM" to ENG and "el_CY" to FRA, so the
		// result is the code the table assigns, not necessarily one of the same language.
		Map<String, String> localeCodeToISeries = new HashMap<String, String>();
		localeCodeToISeries.put("aa_DJ","ARA");
		localeCodeToISeries.put("aa_ER","ARA");
		localeCodeToISeries.put("aa_ET","ARA");
		localeCodeToISeries.put("af_NA","AFR");
		localeCodeToISeries.put("af_ZA","AFR");
		localeCodeToISeries.put("agq_CM","ENG");
		localeCodeToISeries.put("ak_GH","ENG");
		localeCodeToISeries.put("am_ET","ARA");
		localeCodeToISeries.put("ar_AE","ARA");
		localeCodeToISeries.put("ar_BH","ARA");
		localeCodeToISeries.put("ar_DZ","ARA");
		localeCodeToISeries.put("ar_EG","ARA");
		localeCodeToISeries.put("ar_IQ","ARA");
		localeCodeToISeries.put("ar_JO","ARA");
		localeCodeToISeries.put("ar_KW","ARA");
		localeCodeToISeries.put("ar_LB","ARA");
		localeCodeToISeries.put("ar_LY","ARA");
		localeCodeToISeries.put("ar_MA","ARA");
		localeCodeToISeries.put("ar_OM","ARA");
		localeCodeToISeries.put("ar_QA","ARA");
		localeCodeToISeries.put("ar_SA","ARA");
		localeCodeToISeries.put("ar_SD","ARA");
		localeCodeToISeries.put("ar_SY","ARA");
		localeCodeToISeries.put("ar_TN","ARA");
		localeCodeToISeries.put("ar_YE","ARA");
		localeCodeToISeries.put("asa_TZ","ENG");
		localeCodeToISeries.put("as_IN","ENG");
		localeCodeToISeries.put("az_Cyrl_AZ","TRK");
		localeCodeToISeries.put("az_Latn_AZ","TRK");
		localeCodeToISeries.put("bas_CM","ENG");
		localeCodeToISeries.put("be_BY","BEL");
		localeCodeToISeries.put("bem_ZM","ENG");
		localeCodeToISeries.put("bez_TZ","ENG");
		localeCodeToISeries.put("bg_BG","BGR");
		localeCodeToISeries.put("bm_ML","FRA");
		localeCodeToISeries.put("bn_BD","ENG");
		localeCodeToISeries.put("bn_IN","ENG");
		localeCodeToISeries.put("bo_CN","CHS");
		localeCodeToISeries.put("bo_IN","ENG");
		localeCodeToISeries.put("br_FR","FRA");
		localeCodeToISeries.put("brx_IN","ENG");
		localeCodeToISeries.put("bs_BA","HRV");
		localeCodeToISeries.put("byn_ER","ARA");
		localeCodeToISeries.put("ca_ES","CAT");
		localeCodeToISeries.put("cch_NG","ENG");
		localeCodeToISeries.put("cgg_UG","ENG");
		localeCodeToISeries.put("chr_US","ENU");
		localeCodeToISeries.put("cs_CZ","CSY");
		localeCodeToISeries.put("cy_GB","ENG");
		localeCodeToISeries.put("da_DK","DAN");
		localeCodeToISeries.put("dav_KE","ENG");
		localeCodeToISeries.put("de_AT","DEU");
		localeCodeToISeries.put("de_BE","DEU");
		localeCodeToISeries.put("de_CH","DEU");
		localeCodeToISeries.put("de_DE","DEU");
		localeCodeToISeries.put("de_LI","DEU");
		localeCodeToISeries.put("de_LU","DEU");
		localeCodeToISeries.put("dje_NE","FRA");
		localeCodeToISeries.put("dua_CM","ENG");
		localeCodeToISeries.put("dyo_SN","FRA");
		localeCodeToISeries.put("dz_BT","CHS");
		localeCodeToISeries.put("ebu_KE","ENG");
		localeCodeToISeries.put("ee_GH","ENG");
		localeCodeToISeries.put("ee_TG","FRA");
		localeCodeToISeries.put("el_CY","FRA");
		localeCodeToISeries.put("el_GR","ELL");
		localeCodeToISeries.put("en_AS","ENG");
		localeCodeToISeries.put("en_AU","ENA");
		localeCodeToISeries.put("en_BB","ENG");
		localeCodeToISeries.put("en_BE","ENB");
		localeCodeToISeries.put("en_BM","ENG");
		localeCodeToISeries.put("en_BW","ENG");
		localeCodeToISeries.put("en_BZ","ENG");
		localeCodeToISeries.put("en_CA","ENG");
		localeCodeToISeries.put("en_GB","ENG");
		localeCodeToISeries.put("en_GU","ENG");
		localeCodeToISeries.put("en_GY","ENG");
		localeCodeToISeries.put("en_HK","ENG");
		localeCodeToISeries.put("en_IE","ENG");
		localeCodeToISeries.put("en_IN","ENG");
		localeCodeToISeries.put("en_JM","ENG");
		localeCodeToISeries.put("en_MH","ENG");
		localeCodeToISeries.put("en_MP","ENG");
		localeCodeToISeries.put("en_MT","ENG");
		localeCodeToISeries.put("en_MU","ENG");
		localeCodeToISeries.put("en_NA","ENG");
		localeCodeToISeries.put("en_NZ","ENG");
		localeCodeToISeries.put("en_PH","ENG");
		localeCodeToISeries.put("en_PK","ENG");
		localeCodeToISeries.put("en_SG","ENG");
		localeCodeToISeries.put("en_TT","ENG");
		localeCodeToISeries.put("en_UM","ENG");
		// "en_US" and "en_US_POSIX" are distinct keys with different values, ENU and ENG, because
		// lookups compare whole strings.
		localeCodeToISeries.put("en_US","ENU");
		localeCodeToISeries.put("en_US_POSIX","ENG");
		localeCodeToISeries.put("en_VI","ENG");
		localeCodeToISeries.put("en_ZA","ENG");
		localeCodeToISeries.put("en_ZW","ENG");
		localeCodeToISeries.put("es_AR","ESP");
		localeCodeToISeries.put("es_BO","ESP");
		localeCodeToISeries.put("es_CL","ESP");
		localeCodeToISeries.put("es_CO","ESP");
		localeCodeToISeries.put("es_CR","ESP");
		localeCodeToISeries.put("es_DO","ESP");
		localeCodeToISeries.put("es_EC","ESP");
		localeCodeToISeries.put("es_ES","ESP");
		localeCodeToISeries.put("es_GQ","ESP");
		localeCodeToISeries.put("es_GT","ESP");
		localeCodeToISeries.put("es_HN","ESP");
		localeCodeToISeries.put("es_MX","ESP");
		localeCodeToISeries.put("es_NI","ESP");
		localeCodeToISeries.put("es_PA","ESP");
		localeCodeToISeries.put("es_PE","ESP");
		localeCodeToISeries.put("es_PR","ESP");
		localeCodeToISeries.put("es_PY","ESP");
		localeCodeToISeries.put("es_SV","ESP");
		localeCodeToISeries.put("es_US","ESP");
		localeCodeToISeries.put("es_UY","ESP");
		localeCodeToISeries.put("es_VE","ESP");
		localeCodeToISeries.put("et_EE","EST");
		localeCodeToISeries.put("eu_ES","ESP");
		localeCodeToISeries.put("ewo_CM","ENG");
		localeCodeToISeries.put("fa_AF","FAR");
		localeCodeToISeries.put("fa_IR","FAR");
		localeCodeToISeries.put("ff_SN","FRA");
		localeCodeToISeries.put("fi_FI","FIN");
		localeCodeToISeries.put("fil_PH","ENG");
		localeCodeToISeries.put("fo_FO","DAN");
		localeCodeToISeries.put("fr_BE","FRB");
		localeCodeToISeries.put("fr_BF","FRA");
		localeCodeToISeries.put("fr_BI","FRA");
		localeCodeToISeries.put("fr_BJ","FRA");
		localeCodeToISeries.put("fr_BL","FRA");
		localeCodeToISeries.put("fr_CA","FRC");
		localeCodeToISeries.put("fr_CD","FRA");
		localeCodeToISeries.put("fr_CF","FRA");
		localeCodeToISeries.put("fr_CG","FRA");
		localeCodeToISeries.put("fr_CH","FRS");
		localeCodeToISeries.put("fr_CI","FRA");
		localeCodeToISeries.put("fr_CM","FRA");
		localeCodeToISeries.put("fr_DJ","FRA");
		localeCodeToISeries.put("fr_FR","FRA");
		localeCodeToISeries.put("fr_GA","FRA");
		localeCodeToISeries.put("fr_GF","FRA");
		localeCodeToISeries.put("fr_GN","FRA");
		localeCodeToISeries.put("fr_GP","FRA");
		localeCodeToISeries.put("fr_GQ","FRA");
		localeCodeToISeries.put("fr_KM","FRA");
		localeCodeToISeries.put("fr_LU","FRA");
		localeCodeToISeries.put("fr_MC","FRA");
		localeCodeToISeries.put("fr_MF","FRA");
		localeCodeToISeries.put("fr_MG","FRA");
		localeCodeToISeries.put("fr_ML","FRA");
		localeCodeToISeries.put("fr_MQ","FRA");
		localeCodeToISeries.put("fr_NE","FRA");
		localeCodeToISeries.put("fr_RE","FRA");
		localeCodeToISeries.put("fr_RW","FRA");
		localeCodeToISeries.put("fr_SN","FRA");
		localeCodeToISeries.put("fr_TD","FRA");
		localeCodeToISeries.put("fr_TG","FRA");
		localeCodeToISeries.put("fr_YT","FRA");
		localeCodeToISeries.put("fur_IT","ITA");
		localeCodeToISeries.put("gaa_GH","ENG");
		localeCodeToISeries.put("ga_IE","GAE");
		localeCodeToISeries.put("gl_ES","ESP");
		localeCodeToISeries.put("gsw_CH","DES");
		localeCodeToISeries.put("gu_IN","ENG");
		localeCodeToISeries.put("guz_KE","ENG");
		localeCodeToISeries.put("gv_GB","ENG");
		localeCodeToISeries.put("ha_GH","ENG");
		localeCodeToISeries.put("ha_Latn_GH","ENG");
		localeCodeToISeries.put("ha_Latn_NE","FRA");
		localeCodeToISeries.put("ha_Latn_NG","ENG");
		localeCodeToISeries.put("haw_US","ENU");
		localeCodeToISeries.put("he_IL","HEB");
		localeCodeToISeries.put("hi_IN","ENG");
		localeCodeToISeries.put("hr_HR","HRV");
		localeCodeToISeries.put("hu_HU","HUN");
		localeCodeToISeries.put("hy_AM","RUS");
		localeCodeToISeries.put("id_ID","ENG");
		localeCodeToISeries.put("ig_NG","ENG");
		localeCodeToISeries.put("ii_CN","CHS");
		localeCodeToISeries.put("is_IS","ISL");
		localeCodeToISeries.put("it_CH","ITS");
		localeCodeToISeries.put("it_IT","ITA");
		localeCodeToISeries.put("ja_JP","JPN");
		localeCodeToISeries.put("jmc_TZ","ENG");
		localeCodeToISeries.put("kab_DZ","ARA");
		localeCodeToISeries.put("ka_GE","ARA");
		localeCodeToISeries.put("kaj_NG","ENG");
		localeCodeToISeries.put("kam_KE","ENG");
		localeCodeToISeries.put("kcg_NG","ENG");
		localeCodeToISeries.put("kde_TZ","ENG");
		localeCodeToISeries.put("kea_CV","PTG");
		localeCodeToISeries.put("khq_ML","FRA");
		localeCodeToISeries.put("ki_KE","ENG");
		localeCodeToISeries.put("kk_KZ","RUS");
		localeCodeToISeries.put("kl_GL","DAN");
		localeCodeToISeries.put("kln_KE","ENG");
		localeCodeToISeries.put("km_KH","CHS");
		localeCodeToISeries.put("kn_IN","ENG");
		localeCodeToISeries.put("kok_IN","ENG");
		localeCodeToISeries.put("ko_KR","KOR");
		localeCodeToISeries.put("ksb_TZ","ENG");
		localeCodeToISeries.put("ksf_CM","FRA");
		localeCodeToISeries.put("ksh_DE","DEU");
		localeCodeToISeries.put("ku_Arab_IQ","ARA");
		localeCodeToISeries.put("ku_Arab_IR","ARA");
		localeCodeToISeries.put("ku_Latn_SY","ARA");
		localeCodeToISeries.put("ku_Latn_TR","ARA");
		localeCodeToISeries.put("kw_GB","ENG");
		localeCodeToISeries.put("ky_KG","RUS");
		localeCodeToISeries.put("lag_TZ","ENG");
		localeCodeToISeries.put("lg_UG","ENG");
		localeCodeToISeries.put("ln_CD","FRA");
		localeCodeToISeries.put("ln_CG","FRA");
		localeCodeToISeries.put("lo_LA","LAO");
		localeCodeToISeries.put("lt_LT","LTU");
		localeCodeToISeries.put("lu_CD","FRA");
		localeCodeToISeries.put("luo_KE","ENG");
		localeCodeToISeries.put("luy_KE","ENG");
		localeCodeToISeries.put("lv_LV","LVA");
		localeCodeToISeries.put("mas_KE","ENG");
		localeCodeToISeries.put("mas_TZ","ENG");
		localeCodeToISeries.put("mer_KE","ENG");
		localeCodeToISeries.put("mfe_MU","ENG");
		localeCodeToISeries.put("mgh_MZ","PTG");
		localeCodeToISeries.put("mg_MG","FRA");
		localeCodeToISeries.put("mk_MK","MKD");
		localeCodeToISeries.put("ml_IN","ENG");
		localeCodeToISeries.put("mn_Cyrl_MN","CHS");
		localeCodeToISeries.put("mn_Mong_CN","CHS");
		localeCodeToISeries.put("mr_IN","ENG");
		localeCodeToISeries.put("ms_BN","ENG");
		localeCodeToISeries.put("ms_MY","ENG");
		localeCodeToISeries.put("mt_MT","ENG");
		localeCodeToISeries.put("mua_CM","FRA");
		localeCodeToISeries.put("my_MM","ENG");
		localeCodeToISeries.put("naq_NA","ENG");
		localeCodeToISeries.put("nb_NO","NOR");
		localeCodeToISeries.put("nds_DE","DEU");
		localeCodeToISeries.put("nd_ZW","ENG");
		localeCodeToISeries.put("ne_IN","ENG");
		localeCodeToISeries.put("ne_NP","CHS");
		localeCodeToISeries.put("nl_AW","NLD");
		localeCodeToISeries.put("nl_BE","NLB");
		localeCodeToISeries.put("nl_NL","NLD");
		localeCodeToISeries.put("nmg_CM","FRA");
		localeCodeToISeries.put("nn_NO","NON");
		localeCodeToISeries.put("nr_ZA","AFR");
		localeCodeToISeries.put("nso_ZA","AFR");
		localeCodeToISeries.put("nus_SD","ARA");
		localeCodeToISeries.put("nyn_UG","ENG");
		localeCodeToISeries.put("oc_FR","FRA");
		localeCodeToISeries.put("om_ET","ARA");
		localeCodeToISeries.put("om_KE","ENG");
		localeCodeToISeries.put("or_IN","ENG");
		localeCodeToISeries.put("pa_Arab_PK","ENG");
		localeCodeToISeries.put("pa_Guru_IN","ENG");
		localeCodeToISeries.put("pl_PL","PLK");
		localeCodeToISeries.put("ps_AF","FAR");
		localeCodeToISeries.put("pt_AO","PTG");
		localeCodeToISeries.put("pt_BR","PTB");
		localeCodeToISeries.put("pt_GW","PTG");
		localeCodeToISeries.put("pt_MZ","PTG");
		localeCodeToISeries.put("pt_PT","PTG");
		localeCodeToISeries.put("pt_ST","PTG");
		localeCodeToISeries.put("rm_CH","RMS");
		localeCodeToISeries.put("rn_BI","FRA");
		localeCodeToISeries.put("rof_TZ","ENG");
		localeCodeToISeries.put("ro_MD","ROM");
		localeCodeToISeries.put("ro_RO","ROM");
		localeCodeToISeries.put("ru_MD","RUS");
		localeCodeToISeries.put("ru_RU","RUS");
		localeCodeToISeries.put("ru_UA","RUS");
		localeCodeToISeries.put("rwk_TZ","ENG");
		localeCodeToISeries.put("rw_RW","FRA");
		localeCodeToISeries.put("sah_RU","RUS");
		localeCodeToISeries.put("saq_KE","ENG");
		localeCodeToISeries.put("sbp_TZ","ENG");
		localeCodeToISeries.put("se_FI","FIN");
		localeCodeToISeries.put("seh_MZ","PTG");
		localeCodeToISeries.put("se_NO","NOR");
		localeCodeToISeries.put("ses_ML","FRA");
		localeCodeToISeries.put("sg_CF","FRA");
		localeCodeToISeries.put("shi_Latn_MA","ARA");
		localeCodeToISeries.put("shi_Tfng_MA","ARA");
		localeCodeToISeries.put("sid_ET","ARA");
		localeCodeToISeries.put("si_LK","ENG");
		localeCodeToISeries.put("sk_SK","SKY");
		localeCodeToISeries.put("sl_SI","SLO");
		localeCodeToISeries.put("sn_ZW","ENG");
		localeCodeToISeries.put("so_DJ","ENG");
		localeCodeToISeries.put("so_ET","ARA");
		localeCodeToISeries.put("so_KE","ENG");
		localeCodeToISeries.put("so_SO","ENG");
		localeCodeToISeries.put("sq_AL","SQI");
		localeCodeToISeries.put("sr_Cyrl_BA","SRB");
		localeCodeToISeries.put("sr_Cyrl_ME","SRB");
		localeCodeToISeries.put("sr_Cyrl_RS","SRB");
		localeCodeToISeries.put("sr_Latn_BA","SRL");
		localeCodeToISeries.put("sr_Latn_ME","SRL");
		localeCodeToISeries.put("sr_Latn_RS","SRL");
		localeCodeToISeries.put("ss_SZ","ENG");
		localeCodeToISeries.put("ssy_ER","ARA");
		localeCodeToISeries.put("ss_ZA","AFR");
		localeCodeToISeries.put("st_LS","ENG");
		localeCodeToISeries.put("st_ZA","AFR");
		localeCodeToISeries.put("sv_FI","SVE");
		localeCodeToISeries.put("sv_SE","SVE");
		localeCodeToISeries.put("swc_CD","FRA");
		localeCodeToISeries.put("sw_KE","ENG");
		localeCodeToISeries.put("sw_TZ","ENG");
		localeCodeToISeries.put("ta_IN","ENG");
		localeCodeToISeries.put("ta_LK","ENG");
		localeCodeToISeries.put("te_IN","ENG");
		localeCodeToISeries.put("teo_KE","ENG");
		localeCodeToISeries.put("teo_UG","ENG");
		localeCodeToISeries.put("tg_Cyrl_TJ","RUS");
		localeCodeToISeries.put("th_TH","THA");
		localeCodeToISeries.put("ti_ER","ARA");
		localeCodeToISeries.put("ti_ET","ARA");
		localeCodeToISeries.put("tig_ER","ARA");
		localeCodeToISeries.put("tn_ZA","AFR");
		localeCodeToISeries.put("to_TO","ENG");
		localeCodeToISeries.put("tr_TR","TRK");
		localeCodeToISeries.put("trv_TW","CHT");
		localeCodeToISeries.put("ts_ZA","AFR");
		localeCodeToISeries.put("twq_NE","FRA");
		localeCodeToISeries.put("tzm_Latn_MA","ARA");
		localeCodeToISeries.put("uk_UA","UKR");
		localeCodeToISeries.put("ur_IN","URD");
		localeCodeToISeries.put("ur_PK","ENG");
		localeCodeToISeries.put("uz_Arab_AF","ARA");
		localeCodeToISeries.put("uz_Cyrl_UZ","RUS");
		localeCodeToISeries.put("uz_Latn_UZ","RUS");
		localeCodeToISeries.put("vai_Latn_LR","ENG");
		localeCodeToISeries.put("vai_Vaii_LR","ENG");
		localeCodeToISeries.put("ve_ZA","AFR");
		localeCodeToISeries.put("vi_VN","VIE");
		localeCodeToISeries.put("vun_TZ","ENG");
		localeCodeToISeries.put("wae_CH","DES");
		localeCodeToISeries.put("wal_ET","ARA");
		localeCodeToISeries.put("xh_ZA","AFR");
		localeCodeToISeries.put("xog_UG","ENG");
		localeCodeToISeries.put("yav_CM","FRA");
		localeCodeToISeries.put("yo_NG","ENG");
		localeCodeToISeries.put("zh_Hans_CN","CHS");
		localeCodeToISeries.put("zh_Hans_HK","CHS");
		localeCodeToISeries.put("zh_Hans_MO","CHS");
		localeCodeToISeries.put("zh_Hans_SG","CHS");
		localeCodeToISeries.put("zh_Hant_HK","CHT");
		localeCodeToISeries.put("zh_Hant_MO","CHT");
		localeCodeToISeries.put("zh_Hant_TW","CHT");
		localeCodeToISeries.put("zu_ZA","AFR");
		
		// From here on both public maps are set; any call into the class before this point would
		// see null fields, which cannot happen from outside because the static block completes
		// before other code can use the class.
		localeToiSeriesLangMap = Collections.unmodifiableMap(localeCodeToISeries);
	}
	
	/**
	 * Fills the ISO3 table by scanning the JVM's available locales. Because of the containsKey
	 * check, the first locale found for a language wins, so which one that is depends on the order
	 * Locale.getAvailableLocales returns, for example "ita" maps to whichever of the Italian
	 * locales comes first.
	 */
	private static void initLocaleMaps()
	{
		// The set and order of locales come from the running JVM, so the contents of the ISO3
		// table can differ between runtimes.
		Locale[] locales = Locale.getAvailableLocales();
     	// The catch sits outside the loop, so a MissingResourceException from any locale ends the
     	// scan and the table keeps only the entries added before it.
     	try 
     	{
     		for (Locale locale : locales) 
     		{
                // Locale.getISO3Language returns an empty string when the locale has no language,
                // as for the root locale, and throws MissingResourceException when no three-letter
                // code is known for its language.
                String iso3Language = locale.getISO3Language();
                // keep the first available locale for each ISO 3 language
                if (!iso3Language.isEmpty() && !iso3LanguageToLocaleMap.containsKey(iso3Language)) 
                {
                	// The stored key is whatever getISO3Language returns, which is lowercase, and
                	// iso3LanguageToLocale lowercases its argument to match.
                	iso3LanguageToLocaleMap.put(iso3Language, locale);
                }
     		}
     	} 
     	catch (MissingResourceException mre) 
     	{
     	}
	}
	
	/**
	 * Exact, case-sensitive lookup in the reverse table; returns null for any code not listed, for
	 * example "it_it" or "zh_CN", so callers must handle a null result.
	 */
	public static String getCorrespondingISeriesLang(String localeCode)
	{
		return localeToiSeriesLangMap.get(localeCode);
	}	
	
	/**
	 * Uppercases the argument so "ita", "Ita" and "ITA" all return "it_IT"; an unknown code
	 * returns null, and a null argument throws NullPointerException from toUpperCase.
	 */
	public static String getCorrespondingLocaleCode(String iSeriesLang)
	{
		return iSeriesLangToLocaleMap.get(iSeriesLang.toUpperCase(Locale.ENGLISH));
	}
	
	/**
	 * Returns the first available Locale whose ISO3 language matches, ignoring case, or the JVM
	 * default locale when none does. Example: "DEU" becomes "deu" and returns whichever German
	 * locale the scan stored first, while an unknown code such as "zzz" returns
	 * Locale.getDefault(). A null argument throws NullPointerException from toLowerCase.
	 */
	public static Locale iso3LanguageToLocale(String iso3Language) 
	{
        // Lowercasing with Locale.ENGLISH matches the lowercase keys stored by initLocaleMaps
        // regardless of the default locale's case rules.
        Locale mappedLocale = iso3LanguageToLocaleMap.get(iso3Language.toLowerCase(Locale.ENGLISH));
        // The fallback never returns null, so a caller cannot tell an unmatched code from one that
        // maps to the default locale itself.
        return (mappedLocale == null ? Locale.getDefault() : mappedLocale);
    }
	
}
