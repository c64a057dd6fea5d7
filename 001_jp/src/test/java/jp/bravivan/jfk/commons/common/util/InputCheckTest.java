/*
 * Checks three validators: InputCheckImpl for login IDs, passwords and mail addresses; FormatCheck
 * for type codes with optional length bounds, phone numbers, dates and times; and
 * EnhancedFieldChecks for MS932 byte lengths, character kinds, masks, money and decimals. The
 * parameterized tables pack several arguments into one CSV column separated by "|". Each test
 * splits that column and picks the method through a switch on the first column. The default branch
 * of each switch serves the last kind, so an unknown kind name also goes there.
 */
package jp.bravivan.jfk.commons.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * 入力チェック（InputCheckImpl、FormatCheck、EnhancedFieldChecks）のテスト。
 * <p>
 * 表の引数は「|」区切りで渡す。
 */
class InputCheckTest {

    /** 全角変換の反映先 */
    public static class Bean {
        /**
         * validateZenkaku writes the converted full-width value back through this setter, because
         * the test passes the property name "name".
         */
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    @Test
    void registrationScreenInputPasses() {
        InputCheck check = new InputCheckImpl();
        // A typical registration input is expected to pass all three InputCheckImpl checks
        // together.
        assertTrue(check.loginIdCheck("yamada_01") && check.passwordCheck("pass12")
            && check.mailAddessCheck("taro.yamada@mail.example.co.jp"));
        assertEquals(FormatCheck.STATUS_OK, FormatCheck.chkFormat("19890107", FormatCheck.TYPE_DATE, 8));
        assertTrue(FormatCheck.isValidPhoneNo("090", "1234", "5678") && FormatCheck.isAddressNumber("100-0001"));
        Bean bean = new Bean();
        // Besides passing, the half-width input is expected to be stored in full width: "ﾀﾞ" joins
        // into "ダ", and the space becomes a full-width space.
        assertTrue(EnhancedFieldChecks.validateZenkaku("ﾔﾏﾀﾞ ﾀﾛｳ", bean, "name"));
        assertEquals("ヤマダ　タロウ", bean.getName());
        // The full-width space is stripped before the stored value is checked as full-width
        // katakana.
        assertTrue(EnhancedFieldChecks.validateFullKana(bean.getName().replace("　", "")));
    }

    /** 送信されない項目（null）はマスクのチェックを通り、カンマ除外後に何も残らない値は数値でない。 */
    @Test
    void unsubmittedAndCommaOnlyValues() {
        // With a null value, both "true" and "false" in the second argument are expected to pass.
        assertTrue(EnhancedFieldChecks.validateMaskAndNotBlankSpace(null, "false", "^[0-9]+$"));
        assertTrue(EnhancedFieldChecks.validateMaskAndNotBlankStartNoZero(null, "true", "^[0-9]+$"));
        assertTrue(EnhancedFieldChecks.validateMaskAndNotBlankStartNoZero(null, "false", "^[0-9]+$"));
        assertFalse(EnhancedFieldChecks.validateHalfDecimalNumericAndInt(",,", "true", "3", "2"));
    }

    @ParameterizedTest
    @CsvSource({"login,a,false", "login,Yamada,false", "login,a1234567,false",
        "login,12345678,false", "login,1234567,true", "login,abc_,false",
        "password,abcd,false", "password,1234,false", "password,abc1!,false",
        "mail,a..b@example.com,false", "mail,.a@example.com,false",
        "mail,a@example.c,false", "mail,a@b@example.com,false", "mail,a@localhost,false",
        "mail,a b@example.com,false", "mail,ａ@example.com,false", "mail,,false"})
    void inputCheckImplRules(String kind, String value, boolean expected) {
        InputCheck check = new InputCheckImpl();
        // A kind that is neither "login" nor "password" goes to mailAddessCheck. The row "mail,,"
        // has an unquoted empty column, which arrives as null, so a null address is expected to
        // fail.
        boolean actual = kind.equals("login") ? check.loginIdCheck(value)
            : kind.equals("password") ? check.passwordCheck(value) : check.mailAddessCheck(value);
        assertEquals(expected, actual);
    }

    /** 種類ごとに受け付ける値と拒む値。 */
    @ParameterizedTest
    @CsvSource({"3,abc123,abc-1", "4,0123,12a", "14,a-b_c!,a b", "5,全角ＡＢ,全角A", "20,a b~,aあ", "21,0aF9,0g",
        "15,202402,202413", "11,20240229,20230229", "12,20240105123045123,20240105253045123",
        "1214,20240105123045,20240105123060", "13,1230451,2530451", "16,-12,1-2", "17,000,010", "18,+120,+-1",
        "99,,x"})
    void chkFormatAcceptsAndRejectsPerType(int type, String good, String bad) {
        // Each row gives a type code, an accepted value and a rejected value. The accepted values
        // include leap day 2024-02-29 and 20240105123045, while the rejected ones include
        // 2023-02-29 and a seconds value of 60. In row "99,,x" the accepted value is null.
        assertEquals(FormatCheck.STATUS_OK, FormatCheck.chkFormat(good, type));
        assertEquals(FormatCheck.ERR_TYPE, FormatCheck.chkFormat(bad, type));
    }

    /** 桁数チェック（範囲指定・固定長）は文字種より先。空は常にOK、先頭のマイナスは桁に数えない。 */
    @ParameterizedTest
    @CsvSource({"'',4,1,3,0", "abcd,3,1,3,1", "ab-,3,1,3,2", "-123,16,1,3,0", "-123,16,3,,0", "12,4,3,,1"})
    void chkFormatLengths(String value, int type, int min, Integer max, int expected) {
        // Because max is an Integer, an empty column becomes null and selects the three-argument
        // overload; that is the fixed-length check, where "12" against 3 gives 1. In these rows, 0
        // is a pass, 1 a length failure and 2 a type failure: "abcd" is too long (1), while "ab-"
        // has a valid length but a bad character (2). For "-123" the minus is not counted, so
        // three digits fit both a maximum of 3 and a fixed length of 3.
        assertEquals(expected, max == null ? FormatCheck.chkFormat(value, type, min)
            : FormatCheck.chkFormat(value, type, min, max));
    }

    @ParameterizedTest
    @CsvSource({"phone,03-1234-5678,true", "phone,03-1234,false", "fax,03-1234-5678,true",
        "phone3,03|1234|5678,true", "phone3,0120|123|456,true", "phone3,090|123|5678,false",
        "phone3,12|3456|7890,false", "postal,1234567,true", "postal,12-34567,false", "url,www.example.com,true",
        "url,localhost,false", "decimal,123.45|3|2,true", "decimal,12.345|3|2,false", "range,1.2|3|2,true",
        "range,1234.5|3|2,false", "allDate,24/2/29,true", "allDate,240229,true", "allDate,2023/02/29,false",
        "allDate,2024/02,false", "allYm,24/2,true", "allYm,2024/13,false", "hhmm,1230,true", "hhmm,1260,false",
        "hhmmss,123060,false", "compare,20240101|20240101|1,true", "compare,20240101|20240101|2,false",
        "acNme,ABC123ｱｲｳ-,true", "acNme,abc,false", "acNme,A*B,false", "hankakuAddr,ﾄｳｷｮｳ1-2,true", "hankakuAddr,東京,false"})
    void formatCheckRules(String name, String args, boolean expected) {
        // split takes a regex, so "|" has to be escaped.
        String[] a = args.split("\\|");
        assertEquals(expected, switch (name) {
            case "phone" -> FormatCheck.isValidPhoneNo(a[0]);
            case "fax" -> FormatCheck.isValidFaxNo(a[0]);
            // In these rows, "0120|123|456" and "03|1234|5678" pass, while "090|123|5678" and a
            // first part that does not start with 0 fail.
            case "phone3" -> FormatCheck.isValidPhoneNo(a[0], a[1], a[2]);
            case "postal" -> FormatCheck.isAddressNumber(a[0]);
            case "url" -> FormatCheck.isUrlFormat(a[0]);
            case "decimal" -> FormatCheck.isDecimalFormat(a[0], Integer.parseInt(a[1]), Integer.parseInt(a[2]));
            case "range" -> FormatCheck.isDecimalFormatRange(a[0], Integer.parseInt(a[1]), Integer.parseInt(a[2]));
            // Both "24/2/29" and "240229" are expected to pass, and an impossible 2023/02/29 or a
            // date without a day fails.
            case "allDate" -> FormatCheck.isAllDate(a[0]);
            case "allYm" -> FormatCheck.isAllYYYYMM(a[0]);
            case "hhmm" -> FormatCheck.isTimeHHMM(a[0]);
            case "hhmmss" -> FormatCheck.isTimeHHMMSS(a[0]);
            // For equal dates, mode 1 is expected to pass and mode 2 to fail.
            case "compare" -> FormatCheck.compareDate(a[0], a[1], Integer.parseInt(a[2]));
            case "acNme" -> FormatCheck.isAcNme(a[0]);
            default -> FormatCheck.isHankakuAddr(a[0]);
        });
    }

    /** MS932 のバイト数で数える: 全角2バイト、半角英数・半角カナ1バイト。カンマ・ピリオドの除外指定あり。 */
    @ParameterizedTest
    @CsvSource({"max,全角５文字,10,true", "max,全角５文字a,10,false", "min,ｶﾅ,3,false", "min,カナ,3,true",
        "match,あa,3,true", "match,'1,2.3',3,false", "matchSkip,'1,2.3',3,true", "range,あいう,4|6,true", "range,あいう,1|5,false"})
    void byteLengthCountsFullWidthAsTwo(String kind, String value, String limit, boolean expected) {
        // The limit column holds one bound, or "min|max" for the range kind.
        String[] l = limit.split("\\|");
        assertEquals(expected, switch (kind) {
            case "max" -> EnhancedFieldChecks.validateByteMaxLength(value, l[0], null, null);
            case "min" -> EnhancedFieldChecks.validateByteMinLength(value, l[0], null, null);
            // "あa" counts as 2+1 = 3 bytes. "1,2.3" is 5 bytes and fails here, but with both flags
            // "true" the comma and the period are left out, giving 3 bytes.
            case "match" -> EnhancedFieldChecks.validateByteMatchLength(value, "false", "false", l[0]);
            case "matchSkip" -> EnhancedFieldChecks.validateByteMatchLength(value, "true", "true", l[0]);
            // "あいう" is 6 bytes, so it is inside 4..6 and outside 1..5.
            default -> EnhancedFieldChecks.validateByteLengthRange(value, null, null, l[0], l[1]);
        });
    }

    @ParameterizedTest
    @CsvSource({"hiragana,ひらがなー,true", "hiragana,カナ,false", "kana,カナ,true", "halfKana,ｶﾅ ab1,true",
        "halfKana,カナ,false", "full,全角,true", "full,半角a,false", "fullCrlf,'全角\r\n全角',true",
        "allowable,漢字ｶﾅabc,true", "allowable,①,false", "allowable,'a\tb',false", "allowableCrlf,'行1\r\n行2',true",
        "xss,<script>,false", "xss,a&b,false", "xss,ok,true", "positive,1,true", "positive,0,false",
        "positive,１,false", "maxLength,'1,234.5|5|true',true", "maxLength,'1,234.5|5|false',false",
        "minLength,ab|3|false,false", "matchLength,ab|2|false,true", "lengthRange,abc|1|2,false",
        "mask,abc|^[a-z]+$,true", "mask,ab1|^[a-z]+$,false", "maskBlank,'  |true|^.*$',false",
        "maskBlank,-1|false|^-?[0-9]+$,false", "maskBlank,-1|true|^-?[0-9]+$,true",
        "maskNoZero,012|true|^[0-9]+$,false", "maskNoZero,-12|true|^-?[0-9]+$,true", "money,'-1,234',true",
        "money,01,false", "money,',1',false", "positiveMoney,'1,234',true", "positiveMoney,-1,false",
        "decimal,-12.34|2|2,true", "decimal,123.4|2|2,false", "decimal,0.5|2|2,true", "decimal,01.5|2|2,false",
        "decimal,12|2|2,false", "decimalOrInt,12|2|2,true", "decimalOrInt,123|2|2,false",
        "allDate,20240229,true", "allDate,2024022,false", "dateOrYm,202402,true", "dateOrYm,20240230,false",
        "required,'',false"})
    void enhancedFieldChecks(String name, String args, boolean expected) {
        // The null guard keeps split working if a column arrives as null.
        String[] a = (args == null ? "" : args).split("\\|");
        assertEquals(expected, switch (name) {
            case "hiragana" -> EnhancedFieldChecks.validateFullHiragana(a[0]);
            case "kana" -> EnhancedFieldChecks.validateFullKana(a[0]);
            case "halfKana" -> EnhancedFieldChecks.validateHalfKana(a[0]);
            case "full" -> EnhancedFieldChecks.validateFull(a[0]);
            case "fullCrlf" -> EnhancedFieldChecks.validateZenkakuAndCRLF(a[0]);
            case "allowable" -> EnhancedFieldChecks.validateAllowable(a[0]);
            case "allowableCrlf" -> EnhancedFieldChecks.validateAllowableCRLF(a[0]);
            case "xss" -> EnhancedFieldChecks.validateXss(a[0]);
            case "positive" -> EnhancedFieldChecks.validatePositiveNumber(a[0]);
            // "1,234.5" has 7 characters. With the flags "true", the comma and the period are
            // skipped, which leaves 5 characters and fits a maximum of 5; with "false" it does not
            // fit.
            case "maxLength" -> EnhancedFieldChecks.validateMaxLength(a[0], a[1], a[2], a[2]);
            case "minLength" -> EnhancedFieldChecks.validateMinLength(a[0], a[1], a[2], a[2]);
            // The length goes last here, in contrast to the maxLength and minLength calls.
            case "matchLength" -> EnhancedFieldChecks.validateMatchLength(a[0], a[2], a[2], a[1]);
            case "lengthRange" -> EnhancedFieldChecks.validateLengthRange(a[0], null, null, a[1], a[2]);
            case "mask" -> EnhancedFieldChecks.validateMask(a[0], a[1]);
            // In these rows, a value of only spaces fails with flag "true". "-1" fails with
            // "false" and passes with "true".
            case "maskBlank" -> EnhancedFieldChecks.validateMaskAndNotBlankSpace(a[0], a[1], a[2]);
            // "012" fails for its leading zero, while "-12" passes.
            case "maskNoZero" -> EnhancedFieldChecks.validateMaskAndNotBlankStartNoZero(a[0], a[1], a[2]);
            case "money" -> EnhancedFieldChecks.validateHalfMoney(a[0]);
            case "positiveMoney" -> EnhancedFieldChecks.validateHalfPositiveMoney(a[0]);
            // With two integer and two fraction digits, "0.5" and "-12.34" pass, while "01.5",
            // "123.4" and "12" without a fraction fail. The next kind accepts the plain integer
            // "12" but not "123".
            case "decimal" -> EnhancedFieldChecks.validateHalfDecimalNumeric(a[0], "false", a[1], a[2]);
            case "decimalOrInt" -> EnhancedFieldChecks.validateHalfDecimalNumericAndInt(a[0], "false", a[1], a[2]);
            case "allDate" -> EnhancedFieldChecks.validateAllDate(a[0]);
            case "dateOrYm" -> EnhancedFieldChecks.validateAllDateOrAllYYYYMM(a[0]);
            // The default branch serves "required", where an empty string fails.
            default -> EnhancedFieldChecks.validateRequired(a[0]);
        });
    }
}
