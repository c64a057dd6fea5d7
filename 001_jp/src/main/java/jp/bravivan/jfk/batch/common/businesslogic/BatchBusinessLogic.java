package jp.bravivan.jfk.batch.common.businesslogic;

import jp.bravivan.jfk.batch.common.bean.BatchInputInfo;
import jp.bravivan.jfk.batch.common.exception.BatchException;

/**
 * バッチ共通のBusinessLogicインタフェースです。
 * 使用する場合は本インタフェースを実装し、意味のあるインタフェースを作成してください。
 *
 */
public interface BatchBusinessLogic {

    /**
     * バッチ業務ロジック処理を実行します。
     *
     * @param inputInfo 入力情報
     * @return 本処理の処理結果
     * @throws BatchException Factoryクラス
     */
    public int execute(BatchInputInfo inputInfo) throws BatchException;
}
