/*
 * Inserts real-time error rows taken from RealErrorDataBean objects whose regist flag is set,
 * logging each insert through the JFKBaseDao SQL log. The no-argument execute reads every stored
 * row back.
 */
package jp.bravivan.example.fep;

import jp.bravivan.jfk.commons.common.container.CommonFormationContainer;
import jp.bravivan.jfk.commons.common.db.JFKBaseDao;
import jp.bravivan.jfk.commons.pattern.exception.BaseException;
import jp.bravivan.jfk.real.common.bean.RealErrorDataBean;
import jp.zaldero.jfk.commons.common.db.bean.TxRealErrorDataDaoBean;

/**
 * <p>リアルエラーデータ(TX_REAL_ERROR_DATA)のコンテナです(Bean名 RealErrorDataDic)。</p>
 * <p>RealBaseAction.insertRealErrorData から渡された {@link RealErrorDataBean} のうち、
 * 登録要否フラグが立ったものの行を登録します。引数なしの実行は登録済みの行を返します。</p>
 */
public class RealErrorDataDic extends JFKBaseDao implements CommonFormationContainer {

    /** 登録SQLのID */
    private static final String INSERT = "RealErrorData.insert";

    /**
     * <p>リアルエラーデータを1行登録します。</p>
     * @param obj {@link RealErrorDataBean}
     * @return 登録した行(登録しない場合はnull)
     * @throws BaseException SQLログの設定の読み込みに失敗した場合
     */
    @Override
    public Object execute(Object obj) throws BaseException {
        RealErrorDataBean bean = (RealErrorDataBean) obj;
        // Without the flag nothing is inserted and null is returned, so a caller can tell from the
        // result whether a row was stored.
        if (!bean.isRegistFlag()) {
            return null;
        }
        TxRealErrorDataDaoBean row = bean.getTxRealErrorDataDaoBean();
        getSqlMapClientTemplate().insert(INSERT, row);
        // The SQL log records a count of 1 for the single inserted row.
        edit(1, INSERT, row);
        return row;
    }

    /**
     * <p>登録済みの行を登録順に返します。</p>
     * @return {@link TxRealErrorDataDaoBean} のリスト
     */
    @Override
    public Object execute() throws BaseException {
        return getSqlMapClientTemplate().queryForList("RealErrorData.selectAll");
    }
}
