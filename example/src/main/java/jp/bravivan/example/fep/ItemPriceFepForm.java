/*
 * Holds the ITM001 reply as a return code plus preformatted reply items and renders both in
 * getReturnMessage; the received items stay in the BaseForm map.
 */
package jp.bravivan.example.fep;

import jp.bravivan.jfk.commons.pattern.formbean.BaseForm;
import jp.bravivan.jfk.real.common.formbean.ReturnForm;
import lombok.Getter;
import lombok.Setter;

/**
 * <p>商品価格照会電文(ITM001)のフォームです。</p>
 * <p>受信電文の項目はマップ(item_id, alliance_cd)に、返信電文は本フォーム自身が持ちます。<br>
 * 返信電文は「return_cd=00&amp;item_id=1&amp;price=1700&amp;item_name=...」の形です。</p>
 */
public class ItemPriceFepForm extends BaseForm implements ReturnForm {

    private static final long serialVersionUID = 1L;

    /** 戻りコード(00:正常、10:該当なし、90:入力エラー、99:未処理) */
    @Getter
    @Setter
    private String returnCode = "99";

    /** 戻りコードに続く返信項目(「&amp;名前=値」の並び) */
    @Setter
    private String replyItems = "";

    /**
     * <p>フォーム自身を返信電文とします。</p>
     */
    public ItemPriceFepForm() {
        // Registering the form as its own return form makes getReturnMessage below the source of
        // the reply text.
        setReturnForm(this);
    }

    @Override
    public String getReturnMessage() {
        // With the default values this gives return_cd=99. On an input error replyItems stays
        // empty, giving return_cd=90.
        return "return_cd=" + returnCode + replyItems;
    }
}
