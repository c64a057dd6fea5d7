/*
 * Builds JDBC prepared statements from named entries in an SQL map file, binds a bean's values to
 * them and runs them. There are two statement slots, pstmt and pstmtForCustom, with separate query
 * timeouts. Both slots share one delegate, mapped statement, SQL and request scope. The normal
 * order is load, then bind, then execute, then release. executeUpdate and executeUpdateForCustom
 * run all of those steps except release in one call. A request scope taken from the delegate's
 * pool by a load is handed back either by the execute methods or by the release methods, and
 * either release method clears the shared state that both slots use.
 */
package jp.bravivan.jfk.batch.common.dbaccess;

import com.ibatis.sqlmap.engine.mapping.parameter.ParameterMap;
import com.ibatis.sqlmap.engine.mapping.sql.Sql;
import com.ibatis.sqlmap.engine.mapping.statement.MappedStatement;
import com.ibatis.sqlmap.engine.scope.RequestScope;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import jp.bravivan.jfk.batch.common.bean.BatchDAOBaseInputBean;
import jp.bravivan.jfk.batch.common.bean.BatchInputInfo;
import jp.bravivan.jfk.batch.common.bean.RerunInfoBean;
import jp.bravivan.jfk.batch.common.exception.BatchSystemException;
import jp.bravivan.jfk.batch.common.log.BatchLogInfo;
import jp.bravivan.jfk.sqlmap.engine.builder.xml.JFKSqlMapClientBuilder;
import jp.bravivan.jfk.sqlmap.engine.impl.JFKSqlMapExecutorDelegate;

/**************************************************************************<br>
 * [BatchBaseDAO] 機能概要:  <br>
 *・DAO共通クラス<br>
 *・SQLマップファイルからPreparedStatementを生成する <br>
 **************************************************************************/
public abstract class BatchBaseDAO {

    /** バッチ入力情報 */
    private BatchInputInfo inputInfo;

    /**
     * The connection is only used to prepare statements; the release methods close statements but
     * never close this connection.
     */
    private Connection connection;

    /** PreparedStatement */
    private PreparedStatement pstmt;

    /** カスタム用PreparedStatement */
    private PreparedStatement pstmtForCustom;

    /** SqlMapExecutorDelegate */
    private JFKSqlMapExecutorDelegate delegate;

    /** Sql */
    private Sql sql;

    /** RequestScope */
    private RequestScope request;

    //現在のマップされたステートメントを保持しておくインスタンスフィールド
    MappedStatement ms;

    /**
     * コンストラクタ<br>
     * バッチ入力情報とJDBC接続を保持する。<br>
     *
     * @param batchInputInfo BatchInputInfo
     * @param connection     JDBC接続
     */
    public BatchBaseDAO(BatchInputInfo batchInputInfo, Connection connection) {
        // Nothing is prepared here; the first load method call builds the SQL map client.
        inputInfo = batchInputInfo;
        this.connection = connection;
    }

    /**
     * loadPreparedStatement <br>
     *
     * @param sqlmapFile String sqlmapFile
     * @param sqlID      SQLID
     * @param bean       DAOに渡す引数ののVOオブジェクト
     * @throws BatchSystemException
     */
    protected final void loadPreparedStatement(String sqlmapFile, String sqlID, BatchDAOBaseInputBean bean)
            throws BatchSystemException {
        // Only the first load after construction, after release or after releaseForCustom reads
        // sqlmapFile and sqlID. While pstmt is open, later calls keep the mapped statement from
        // that first load and ignore the given sqlID. A DAO must therefore be released before it
        // runs a different SQL ID.
        if (pstmt == null || delegate == null) {
            // 初回呼び出しのとき（releaseForCustomでdelegateが解放された後も）だけinitialize
            delegate = JFKSqlMapClientBuilder.buildSqlMapClient(sqlmapFile);
            // The mapped statement and its SQL are cached in fields, so later loads while pstmt is
            // open reuse them without reading the map file again.
            ms = delegate.getMappedStatement(sqlID);
            sql = ms.getSql();
        }
        // A new statement is prepared on every load, because the SQL text is rebuilt from the bean
        // passed in.
        if (pstmt != null) {
            // DAOオブジェクトを再利用する場合、PreparedStatementはクローズしておく
            try {
                pstmt.close();
                pstmt = null;
            } catch (SQLException e) {
                BatchLogInfo logInfo = new BatchLogInfo("MECO00043", e.getMessage(), e);
                throw new BatchSystemException(logInfo);
            }
        }

        // The request scope comes from the delegate's pool, and it has to be pushed back by the
        // execute methods or by release.
        request = delegate.popRequest(ms);

        // preparedStatement
        String sqlString = sql.getSql(request, bean);
        // The SQL text is produced from the mapped SQL, the request and the bean, so a mapping
        // whose text depends on the bean yields text for this bean. A prepare failure is logged
        // with the map file and SQL ID to show which entry failed.
        try {
            pstmt = connection.prepareStatement(sqlString);
        } catch (SQLException e) {
            BatchLogInfo logInfo = new BatchLogInfo("MECO00040",
                    "SqlMapFile:" + sqlmapFile + " " + "SQLID:" + sqlID, e);
            throw new BatchSystemException(logInfo);
        }

        try {
            // JDBC takes the timeout in seconds, and a value of 0 means no limit.
            pstmt.setQueryTimeout(inputInfo.getQueryTimeout());
        } catch (SQLException e) {
            BatchLogInfo logInfo = new BatchLogInfo("MECO00032", e.getMessage(), e);
            throw new BatchSystemException(logInfo);
        }
    }

    /**
     * loadPreparedStatementForCustom <br>
     *
     * @param sqlmapFile String sqlmapFile
     * @param sqlID      SQLID
     * @param bean       DAOに渡す引数ののVOオブジェクト
     * @throws BatchSystemException
     */
    protected final void loadPreparedStatementForCustom(String sqlmapFile, String sqlID,
                                                        BatchDAOBaseInputBean bean) throws BatchSystemException {
        // Works like loadPreparedStatement, but for the custom slot. It overwrites the delegate,
        // ms, sql and request fields that the normal slot also uses, so a custom load replaces any
        // mapped statement loaded for pstmt.
        if (pstmtForCustom == null || delegate == null) {
            //初回呼び出し時（releaseでdelegateが解放された後も）のみにinitialize
            delegate = JFKSqlMapClientBuilder.buildSqlMapClient(sqlmapFile);
            ms = delegate.getMappedStatement(sqlID);
            sql = ms.getSql();
        }
        if (pstmtForCustom != null) {
            //DAOオブジェクトを再利用する場合、PreparedStatementはクローズしておく
            try {
                pstmtForCustom.close();
                pstmtForCustom = null;
            } catch (SQLException e) {
                BatchLogInfo logInfo = new BatchLogInfo("MECO00043", e.getMessage(), e);
                throw new BatchSystemException(logInfo);
            }
        }

        request = delegate.popRequest(ms);

        // preparedStatement
        String sqlString = sql.getSql(request, bean);
        try {
            pstmtForCustom = connection.prepareStatement(sqlString);
        } catch (SQLException e) {
            BatchLogInfo logInfo = new BatchLogInfo("MECO00040",
                    "SqlMapFile:" + sqlmapFile + " " +
                            "SQLID:" + sqlID,
                    e);
            throw new BatchSystemException(logInfo);
        }

        try {
            // The custom slot takes its own timeout from the input info, separate from the one
            // used for pstmt.
            pstmtForCustom.setQueryTimeout(inputInfo.getQueryTimeoutForCustom());

        } catch (SQLException e) {
            BatchLogInfo logInfo = new BatchLogInfo("MECO00032", e.getMessage(), e);
            throw new BatchSystemException(logInfo);
        }
    }

    /**
     * setSQLParameter<br>
     * pstmt.setString等のヘルパメソッド<br>
     *
     * @param bean DAOに渡す引数ののVOオブジェクト
     * @throws BatchSystemException
     */
    protected final void setSQLParameter(BatchDAOBaseInputBean bean) throws BatchSystemException {
        // preparedStatement ステートメントタイプがPREPAREDのときのみ有効になる
        ParameterMap parameterMap = sql.getParameterMap(request, bean);
        // A load method must have run first, because sql and request are null until a load sets
        // them and again after either release method. The parameter map is stored in the request
        // because setParameters is called through the request.
        request.setParameterMap(parameterMap);
        // Values are taken from the bean in parameter-map order, so position i in the array binds
        // to placeholder i + 1 of the statement.
        Object[] parameters = parameterMap.getParameterObjectValues(request, bean);

        try {
            request.getParameterMap().setParameters(request, pstmt, parameters);
        } catch (SQLException e) {
            BatchLogInfo logInfo = new BatchLogInfo("MECO00041", e.getMessage(), e);
            throw new BatchSystemException(logInfo);
        }

    }

    /**
     * setSQLParameterForCustom<br>
     * pstmt.setString等のヘルパメソッド<br>
     *
     * @param bean DAOに渡す引数ののVOオブジェクト
     * @throws BatchSystemException
     */
    protected final void setSQLParameterForCustom(BatchDAOBaseInputBean bean) throws BatchSystemException {
        //preparedStatement ステートメントタイプがPREPAREDのときのみ有効になる
        ParameterMap parameterMap = sql.getParameterMap(request, bean);
        // Same binding as setSQLParameter, but aimed at pstmtForCustom, so it needs a prior
        // loadPreparedStatementForCustom.
        request.setParameterMap(parameterMap);
        Object[] parameters = parameterMap.getParameterObjectValues(request, bean);

        try {
            request.getParameterMap().setParameters(request, pstmtForCustom, parameters);
        } catch (SQLException e) {
            BatchLogInfo logInfo = new BatchLogInfo("MECO00041", e.getMessage(), e);
            throw new BatchSystemException(logInfo);
        }
    }

    /**
     * setRerunSQLParameter<br>
     * pstmt.setString等のヘルパメソッド<br>
     *
     * @param rerunInfoBean DAOに渡す引数ののVOオブジェクト
     * @throws BatchSystemException
     */
    protected final void setRerunSQLParameter(RerunInfoBean rerunInfoBean) throws BatchSystemException {
        //preparedStatement ステートメントタイプがPREPAREDのときのみ有効になる
        ParameterMap parameterMap = sql.getParameterMap(request, rerunInfoBean);
        // Same binding as setSQLParameter, but typed for RerunInfoBean; BatchRerunDAO uses it
        // after each load.
        request.setParameterMap(parameterMap);
        Object[] parameters = parameterMap.getParameterObjectValues(request, rerunInfoBean);

        try {
            request.getParameterMap().setParameters(request, pstmt, parameters);
        } catch (SQLException e) {
            BatchLogInfo logInfo = new BatchLogInfo("MECO00041", e.getMessage(), e);
            throw new BatchSystemException(logInfo);
        }
    }

    /**
     * setRerunSQLParameterForCustom<br>
     * pstmt.setString等のヘルパメソッド<br>
     *
     * @param rerunInfoBean DAOに渡す引数ののVOオブジェクト
     * @throws BatchSystemException
     */
    protected final void setRerunSQLParameterForCustom(RerunInfoBean rerunInfoBean) throws BatchSystemException {
        //preparedStatement ステートメントタイプがPREPAREDのときのみ有効になる
        ParameterMap parameterMap = sql.getParameterMap(request, rerunInfoBean);
        // Custom-slot counterpart of setRerunSQLParameter.
        request.setParameterMap(parameterMap);
        Object[] parameters = parameterMap.getParameterObjectValues(request, rerunInfoBean);

        try {
            request.getParameterMap().setParameters(request, pstmtForCustom, parameters);
        } catch (SQLException e) {
            BatchLogInfo logInfo = new BatchLogInfo("MECO00041", e.getMessage(), e);
            throw new BatchSystemException(logInfo);
        }
    }

    /**
     * executeUpdate <br>
     * SQL実行用 <br>
     * pstmt.setString()等のヘルパ・メソッドとともに使う <br>
     *
     * @param bean                     DAOに渡す引数ののVOオブジェクト
     * @param sqlmapFile               実行するSQLを抱えているSQLマップファイル
     * @param sqlId                    SQLID
     * @param reserveStatementForNextUse 未使用
     * @return 更新数
     * @throws BatchSystemException
     */
    protected final int executeUpdate(BatchDAOBaseInputBean bean, String sqlmapFile, String sqlId,
                                      boolean reserveStatementForNextUse) throws BatchSystemException {

        // Each call loads again, so the previous pstmt is closed and a fresh request scope is
        // popped before binding.
        int resultCount = 0;

        //preparedStatementを取得する
        this.loadPreparedStatement(sqlmapFile, sqlId, bean);

        //preparedStatementの実行
        ParameterMap parameterMap = sql.getParameterMap(request, bean);
        // This repeats the setSQLParameter binding inline, so that a binding error can push the
        // request back before throwing.
        request.setParameterMap(parameterMap);
        Object[] parameters = parameterMap.getParameterObjectValues(request, bean);

        try {
            request.getParameterMap().setParameters(request, pstmt, parameters);
        } catch (SQLException e) {
            //リクエストプールに返す
            this.delegate.pushRequest(request);
            BatchLogInfo logInfo = new BatchLogInfo("MECO00041", e.getMessage(), e);
            throw new BatchSystemException(logInfo);
        }

        try {
            // If execution or binding throws, the request is pushed back before the error is
            // thrown, so a DAO reused for the next record does not drain the request pool.
            resultCount = pstmt.executeUpdate();
        } catch (SQLException e) {
            //リクエストプールに返す
            this.delegate.pushRequest(request);
            BatchLogInfo logInfo = new BatchLogInfo("MECO00042", e.getMessage(), e);
            throw new BatchSystemException(logInfo);
        }
        //リクエストプールに返す
        this.delegate.pushRequest(request);

        // Holds the JDBC update count for the executed statement.
        return resultCount;
    }

    /**
     * executeUpdateForCustom <br>
     * SQL実行用(カスタム用PreparedStatementを使用) <br>
     * pstmt.setString()等のヘルパ・メソッドとともに使う <br>
     *
     * @param bean                     DAOに渡す引数ののVOオブジェクト
     * @param sqlmapFile               実行するSQLを抱えているSQLマップファイル
     * @param sqlId                    SQLID
     * @param reserveStatementForNextUse 未使用
     * @return 更新数
     * @throws BatchSystemException
     */
    protected final int executeUpdateForCustom(BatchDAOBaseInputBean bean, String sqlmapFile, String sqlId,
                                               boolean reserveStatementForNextUse) throws BatchSystemException {
        // Same flow as executeUpdate on the custom slot, using the custom timeout.
        int resultCount = 0;

        //preparedStatementを取得する
        this.loadPreparedStatementForCustom(sqlmapFile, sqlId, bean);

        //preparedStatementの実行
        ParameterMap parameterMap = sql.getParameterMap(request, bean);
        request.setParameterMap(parameterMap);
        Object[] parameters = parameterMap.getParameterObjectValues(request, bean);

        try {
            request.getParameterMap().setParameters(request, pstmtForCustom, parameters);
        } catch (SQLException e) {
            //リクエストプールに返す
            this.delegate.pushRequest(request);
            BatchLogInfo logInfo = new BatchLogInfo("MECO00041", e.getMessage(), e);
            throw new BatchSystemException(logInfo);
        }

        try {
            resultCount = pstmtForCustom.executeUpdate();
        } catch (SQLException e) {
            //リクエストプールに返す
            this.delegate.pushRequest(request);
            BatchLogInfo logInfo = new BatchLogInfo("MECO00042", e.getMessage(), e);
            throw new BatchSystemException(logInfo);
        }
        //リクエストプールに返す
        this.delegate.pushRequest(request);

        return resultCount;
    }

    /**
     * release <BR>
     * PreparedStatement を閉じる<BR>
     *
     * @throws BatchSystemException
     */
    public final void release() throws BatchSystemException {
        // Closes only pstmt; pstmtForCustom stays open until releaseForCustom.
        if (pstmt != null) {
            try {
                pstmt.close();
                pstmt = null;
            } catch (SQLException e) {
                BatchLogInfo logInfo = new BatchLogInfo("MECO00043", e.getMessage(), e);
                throw new BatchSystemException(logInfo);
            }
        }

        if (delegate != null) {
            // The request is returned to the pool only when it still has a session.
            if (request.getSession() != null) {
                delegate.pushRequest(request);
            }
            // Nulling the delegate makes the next load on either slot rebuild the map client and
            // read the SQL ID again, because both loads test delegate == null.
            delegate = null;
        }
        if (sql != null) {
            sql = null;
        }
        if (request != null) {
            request = null;
        }
    }

    /**
     * releaseForCustom <BR>
     * PreparedStatement を閉じる<BR>
     *
     * @throws BatchSystemException
     */
    public final void releaseForCustom() throws BatchSystemException {
        // Closes only pstmtForCustom, but still clears the delegate, sql and request that pstmt's
        // binding also depends on.
        if (pstmtForCustom != null) {
            try {
                pstmtForCustom.close();
                pstmtForCustom = null;
            } catch (SQLException e) {
                BatchLogInfo logInfo = new BatchLogInfo("MECO00043", e.getMessage(), e);
                throw new BatchSystemException(logInfo);
            }
        }

        if (delegate != null) {
            if (request.getSession() != null) {
                delegate.pushRequest(request);
            }
            delegate = null;
        }
        if (sql != null) {
            sql = null;
        }
        if (request != null) {
            request = null;
        }
    }

    /**
     * アクセサ
     */
    protected PreparedStatement getPstmt() {
        // Subclasses use this to run queries or updates themselves after loading and binding; it
        // is null before the first load and after release.
        return pstmt;
    }

    protected PreparedStatement getPstmtForCustom() {
        return pstmtForCustom;
    }

    public JFKSqlMapExecutorDelegate getDelegate() {
        // The delegate and request can be read or replaced from outside; a replacement takes
        // effect at the next bind, execute or release.
        return this.delegate;
    }

    public void setDelegate(JFKSqlMapExecutorDelegate delegate) {
        this.delegate = delegate;
    }

    public RequestScope getRequest() {
        return request;
    }

    public void setRequest(RequestScope request) {
        this.request = request;
    }

}
