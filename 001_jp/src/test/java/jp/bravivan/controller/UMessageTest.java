/*
 * Checks that binding a non-numeric string to an int property is turned by UMessage.bindErrors
 * into a message filed under the object name "form", keyed by its error code.
 */
package jp.bravivan.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import jp.bravivan.message.ActionMessages;

import org.junit.jupiter.api.Test;
import org.springframework.beans.MutablePropertyValues;
import org.springframework.validation.DataBinder;

/**
 * バインドエラーの変換（UMessage）のテスト。
 */
class UMessageTest {

    /** 数値項目を持つフォーム */
    public static class Form {
        private int price;

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }
    }

    @Test
    void aTypeMismatchBecomesAMessageKeyedByItsCode() {
        DataBinder binder = new DataBinder(new Form(), "form");
        // "abc" cannot convert to int, so the binder records a field error with code typeMismatch
        // instead of throwing.
        binder.bind(new MutablePropertyValues(Map.of("price", "abc")));
        ActionMessages messages = UMessage.bindErrors(binder.getBindingResult(), null);
        // The message is looked up under "form", the binder's object name, not under the field
        // "price".
        assertEquals("typeMismatch", messages.get("form").next().getKey());
    }
}
