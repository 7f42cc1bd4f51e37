/*
 * Checks conversions between three-letter iSeries language codes and locale strings, and the
 * compatibility check between a locale and an iSeries language code. It also checks that an
 * unknown ISO 3 language falls back to the default locale.
 */
package it.smi.authentication.entity.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Locale;

import org.junit.jupiter.api.Test;

class OperatorLangLocaleConverterTest {

	@Test
	void convertsBetweenISeriesLanguagesAndLocales() {
		// Lower-case "ita" gives the same result as "ITA" in Example.
		assertEquals("it_IT", OperatorLangLocaleConverter.getCorrespondingLocaleCode("ita"));
		assertEquals("ITS", OperatorLangLocaleConverter.getCorrespondingISeriesLang("it_CH"));
		// A locale with no matching iSeries language gives null rather than a default.
		assertNull(OperatorLangLocaleConverter.getCorrespondingISeriesLang("xx_XX"));
	}

	@Test
	void checksCompatibilityAgainstTheLocaleLanguageOnly() {
		// FRA is accepted for fr_LU and FRB is not, for the same locale string.
		assertTrue(OperatorLangLocaleConverter.checkLocaleCompatibility("fr_LU", "FRA"));
		assertFalse(OperatorLangLocaleConverter.checkLocaleCompatibility("fr_LU", "FRB"));
	}

	@Test
	void iso3LanguageFallsBackToTheDefaultLocale() {
		assertEquals("it", OperatorLangLocaleConverter.iso3LanguageToLocale("ITA").getLanguage());
		// An unknown three-letter code returns the JVM's default locale rather than null.
		assertEquals(Locale.getDefault(), OperatorLangLocaleConverter.iso3LanguageToLocale("qqq"));
	}
}
