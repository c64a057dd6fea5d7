/*
 * Checks that FormBeanUtil converts form values to MS932 characters and replaces values. The form
 * keeps each property in the BaseForm map through set, and the assertions read it back with get.
 * Strings, the text of list rows and map values are all checked. The character conversion runs
 * before the value replacement, and the later assertion on "name" expects the value that was
 * already converted.
 */
package jp.bravivan.jfk.commons.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

import jp.bravivan.jfk.commons.pattern.formbean.BaseForm;

import org.junit.jupiter.api.Test;

/**
 * フォームの値の置換と文字コード変換（FormBeanUtil、MapUtil）のテスト。
 */
class FormBeanUtilTest {

    /** 設定値をマップにも持つ画面フォーム */
    public static class Form extends BaseForm {
        /**
         * Each setter stores its value in the form's map under the property name, so the utilities
         * and the get calls below see the same entry.
         */
        public void setName(String name) {
            set("name", name);
        }

        public void setCode(String code) {
            set("code", code);
        }

        public void setRows(ArrayList<Row> rows) {
            set("rows", rows);
        }

        public void setAttrs(LinkedHashMap<String, String> attrs) {
            set("attrs", attrs);
        }
    }

    /** 一覧の1行 */
    public static class Row {
        private String text;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /** 文字列・一覧の行・マップの値のうち MS932 にない文字（〜 − ¢ など）を MS932 の文字にし、空白や指定値を置き換える。 */
    @Test
    void formValuesAreMappedToMs932AndReplaced() throws Exception {
        Form form = new Form();
        // "〜" and "‖" are expected to become "～" and "∥", while "波" already exists in MS932 and is
        // kept.
        form.setName("〜波‖");
        form.setCode(" ");
        Row row = new Row();
        row.setText("−1");
        form.setRows(new ArrayList<Row>(Arrays.asList(row)));
        LinkedHashMap<String, String> attrs = new LinkedHashMap<String, String>();
        attrs.put("price", "¢£¬");
        // A null map value is included so the conversion runs over a map that holds null.
        attrs.put("none", null);
        form.setAttrs(attrs);

        FormBeanUtil.changeCharCodeForForm(form);
        assertEquals("～波∥", form.get("name"));
        assertEquals("－1", ((ArrayList<Row>) form.get("rows")).get(0).getText());
        assertEquals("￠￡￢", ((LinkedHashMap<?, ?>) form.get("attrs")).get("price"));

        // The one-argument call is expected to turn the lone space in "code" into "0" and to leave
        // "name" unchanged; the two-argument call then expects "0" to be replaced by "9".
        FormBeanUtil.changeValueForForm(form, "0");
        assertEquals("0|～波∥", form.get("code") + "|" + form.get("name"));
        FormBeanUtil.changeValueForForm(form, "0", "9");
        assertEquals("9", form.get("code"));

        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("a", "〜");
        assertEquals("～", MapUtil.convertSjisToUnicode(map).get("a"));
        // The null element is expected to become an empty field, so three items give two commas.
        assertEquals("a,,b", FormBeanUtil.convInsertComma(Arrays.asList("a", null, "b")));
    }
}
