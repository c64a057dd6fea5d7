/*
 * Tests conversion between yyyyMMdd dates and era dates written as a letter, a two-digit year, a
 * two-digit month and a two-digit day, plus the FormatCheck date checks that use the same era
 * table. Boundary rows check the days either side of an era change in both directions. The check
 * test covers leap days, a date inside the overlap of two eras, and input too short to convert.
 */
package jp.bravivan.jfk.commons.common.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * 西暦・和暦変換（EraConvertUtil）と、それを使う FormatCheck の日付チェックのテスト。
 */
class EraConvertUtilTest {

    private final EraConvertUtil util = new EraConvertUtil();

    @Test
    void convertsWesternDateToEraAndBack() {
        assertEquals("R010501", util.convertAdToJp("20190501"));
        assertEquals("20190501", util.convertJpToAd("R010501"));
        assertEquals("S640107", util.convertAdToJp("19890107"));
        // The array form splits the input on the given separator and returns the era letter and
        // zero-padded year, month and day.
        assertArrayEquals(new String[] {"R", "01", "05", "01"}, util.convertAdToJpStringArray("2019/05/01", "/"));
        // The five-argument form accepts unpadded parts, pads them and joins them with the given
        // separator.
        assertEquals("2019-05-01", util.convertJpToAd("R", "1", "5", "1", "-"));
    }

    /** 元号の初日と前日（明治の前日は変換不可）。 */
    @ParameterizedTest
    @CsvSource({"18680124,", "19261224,T151224", "19261225,S011225"})
    void eraBoundaries(String ad, String jp) {
        // The empty second column arrives as null, so the first row expects no conversion and
        // skips the reverse check.
        assertEquals(jp, util.convertAdToJp(ad));
        if (jp != null) {
            assertEquals(ad, util.convertJpToAd(jp));
        }
    }

    @Test
    void dateChecksRoundTripThroughTheEraTable() {
        assertTrue(FormatCheck.isAdDate("20240229"));
        // 2023 is not a leap year, so the 29th of February is rejected.
        assertFalse(FormatCheck.isAdDate("20230229"));
        assertTrue(FormatCheck.isJpDate("H010108"));
        // 昭和64年1月8日は平成元年なので和暦として正しくない
        assertFalse(FormatCheck.isJpDate("S640108"));
        // Six characters are too short for letter plus three two-digit parts, so the result is
        // null.
        assertNull(util.convertJpToAd("S6401"));
    }
}
