/*
 * Checks the Format helpers for screen values: comma grouping and its removal, zip code hyphens,
 * date conversion between digits and Japanese year-month-day text, and conversion between spaces
 * and null.
 */
package jp.bravivan.jfk.commons.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.math.BigDecimal;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

/**
 * 編集（Format）のテスト。
 */
class FormatTest {

    @Test
    void formatsScreenValues() {
        assertEquals("1,234,567", Format.addComma(1234567L));
        assertEquals("-1,234", Format.addComma("-1234"));
        assertEquals(1234L, Format.stringToLong("1,234"));
        // A BigDecimal with three decimals is expected back with two ("…890.12"), while the String
        // on the next line keeps all four decimals.
        assertEquals("1,234,567,890.12", Format.numberFormat(new BigDecimal("1234567890.125")));
        assertEquals("1,234.5678", Format.numberFormat("1234.5678"));
        assertEquals("123-4567", Format.zipCodeAddHyphen("1234567"));
        assertEquals("1234567", Format.zipCodeDelHyphen("123-4567"));
        assertEquals("2009年12月25日", Format.convDateStringChar("20091225"));
        assertEquals("20091225", Format.convDateStringNum("2009年12月25日"));
        // A one-digit month and day are expected padded to two digits, and an empty month gives
        // null.
        assertEquals("20090105", Format.toYYYYMMDD("2009", "1", "5"));
        assertNull(Format.toYYYYMMDD("2009", "", "5"));
        assertEquals("2024/01/05 12:30:45", Format.toDateStringLongDate(new GregorianCalendar(2024, 0, 5, 12, 30, 45).getTime()));
        assertEquals("", Format.toTimeString(null));
        // A half-width space and null are both expected to become a full-width space, and other
        // text is kept; reChangeSpace and changeNull take a full-width space back to "" and null.
        assertEquals("　|　|a", Format.changeSpace(" ") + "|" + Format.changeSpace(null) + "|" + Format.changeSpace("a"));
        assertEquals("", Format.reChangeSpace("　"));
        assertNull(Format.changeNull("　"));
    }
}
