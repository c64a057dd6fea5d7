package jp.bravivan.example.web;

import java.util.Collections;
import java.util.Set;

import jp.bravivan.jfk.commons.common.authorization.DisplayControl;

/**
 * <p>例の画面表示制御です(DisplayControlTag が使う DisplayControl)。</p>
 * <p>設定した子画面IDの入力項目はすべての利用者について使えなくし、それ以外は使えるままにします。
 * 権限グループは見ません。</p>
 */
public class ExampleDisplayControl implements DisplayControl {

    /** 入力項目を使えなくする子画面ID */
    private Set<String> lockedSubPicIds = Collections.emptySet();

    /**
     * <p>子画面の入力項目を使えるかを返します。</p>
     * @param functionId 子画面ID
     * @param displayId 権限グループID(使いません)
     * @return 使える場合true
     */
    @Override
    public boolean execute(String functionId, String displayId) {
        return !lockedSubPicIds.contains(functionId);
    }

    /**
     * <p>入力項目を使えなくする子画面IDを設定します。</p>
     * @param lockedSubPicIds 子画面ID
     */
    public void setLockedSubPicIds(Set<String> lockedSubPicIds) {
        this.lockedSubPicIds = lockedSubPicIds;
    }
}
