/*
 * Base DAO on Spring's iBATIS support that writes SQL logs for a mapped statement id and its
 * parameter object. edit and errorEdit rebuild the statement's SQL for that parameter and put each
 * bound value, in brackets, where its '?' stood. They then pass the text and count to
 * AccessSqlInfoContext and log the line at info or error level. exceedTimeEdit reads a millisecond
 * limit from conf.properties and, when the elapsed time reaches it, writes the time, the id and a
 * comma list of values to the logger named "sql_ExceedTimeLog". All three read the statement
 * through getSqlMapClientTemplate, so the DAO needs its SqlMapClient set before any call.
 */
package jp.bravivan.jfk.commons.common.db;

import com.ibatis.sqlmap.engine.impl.SqlMapClientImpl;
import com.ibatis.sqlmap.engine.mapping.parameter.ParameterMap;
import com.ibatis.sqlmap.engine.mapping.sql.Sql;
import com.ibatis.sqlmap.engine.mapping.statement.MappedStatement;
import com.ibatis.sqlmap.engine.scope.RequestScope;

import jp.bravivan.jfk.commons.common.AccessSqlInfoContext;
import jp.bravivan.jfk.commons.common.bean.SqlInfoContextBean;
import jp.bravivan.jfk.commons.common.log.LogInfo;
import jp.bravivan.jfk.commons.common.util.PropertiesUtil;
import jp.bravivan.jfk.commons.common.util.StringUtil;
import jp.bravivan.jfk.commons.pattern.exception.BaseException;
import jp.bravivan.jfk.commons.pattern.exception.SystemException;

import org.apache.log4j.Logger;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

/**
 * <pre>
 * The class name:jp.bravivan.jfk.commons.common.db.JFKBaseDao
 * 説明        :DBアクセス処理を行うためのJFKBaseDaoクラスです。
 * </pre>
 */

public abstract class JFKBaseDao extends SqlMapClientDaoSupport {

    /**
     * ログクラス
     */
    private static Logger sqlLog =
        Logger.getLogger(JFKBaseDao.class);

    /**
     * トランザクションリミットタイムアウトログクラス
     */
    private static Logger sqlExceedTimeLog =
        Logger.getLogger("sql_ExceedTimeLog");

    /**
     * 操作SQLログを記録します。
     * @param sqlCnt SQL文の更新数
     * @param sqlId  SQLID
     * @param param  パラメータ
     */
    public void edit(int sqlCnt, String sqlId, Object param) {
        String logString = "";
        // 実行可能なSQL文（パラメータを埋め込んだもの）
        String retSqlText = null;
        // The cast needs the configured client to be a SqlMapClientImpl, since only that type
        // gives getMappedStatement here; any other client type throws ClassCastException.
        SqlMapClientImpl sqlMapClientImpl =
            (SqlMapClientImpl) getSqlMapClientTemplate().getSqlMapClient();
        MappedStatement statement = sqlMapClientImpl.getMappedStatement(sqlId);

        // A fresh scope is set up for this statement and handed, with param, to getSql and
        // getParameterMap, so dynamic SQL yields the text and values for this very parameter.
        RequestScope requestScope = new RequestScope();
        statement.initRequest(requestScope);
        Sql sql = statement.getSql();
        String sqlText = sql.getSql(requestScope, param);
        // With no placeholder the SQL text is logged as is and no parameter values are read.
        if (sqlText.indexOf('?') != -1) {
            // The '?' is escaped because split takes a regex; trailing empty pieces are dropped,
            // so "a = ?" gives one piece and its value still goes after it.
            String[] sqlTexts = sqlText.split("\\?");
            ParameterMap parameterMap = sql.getParameterMap(requestScope, param);
            Object[] paramsObject = parameterMap
                .getParameterObjectValues(requestScope, param);
            StringBuilder sqlTextBuilder = new StringBuilder();
            for (int i = 0; i < sqlTexts.length; i++) {
                sqlTextBuilder.append(sqlTexts[i]);
                // The piece after the last '?' has no value of its own, so the index guard stops
                // there; e.g. "a = ? AND b = ?" with values 1 and null gives "a = [1] AND b = []".
                if (i < paramsObject.length) {
                    sqlTextBuilder.append("[");
                    if (paramsObject[i] == null) {
                        sqlTextBuilder.append("");
                    } else {
                        sqlTextBuilder.append(paramsObject[i].toString());
                    }
                    sqlTextBuilder.append("]");
                }
            }
            // The line takes the form "[SQL][count]text", with the count in plain decimal, e.g.
            // "[SQL][3]a = [1] AND b = []".
            logString = StringUtil.convertSjisToUnicode(new StringBuilder("[SQL][")
                .append(new Integer(sqlCnt).toString()).append("]").append(
                    sqlTextBuilder.toString()).toString());
            retSqlText = sqlTextBuilder.toString();
        } else {
            logString = StringUtil.convertSjisToUnicode(new StringBuilder("[SQL][")
                .append(new Integer(sqlCnt).toString()).append("]").append(
                    sqlText).toString());
            retSqlText = sqlText;
        }
        // The parameter-filled text and the count are handed on through AccessSqlInfoContext
        // before the line is logged.
        SqlInfoContextBean extContext = new SqlInfoContextBean();
        extContext.setSqlText(retSqlText);
        extContext.setSqlCnt(sqlCnt);
        AccessSqlInfoContext.setInfo(extContext);
        sqlLog.info(logString);
    }

    /**
     * エラーSQLログを記録します。
     * @param sqlCnt SQL文の更新数
     * @param sqlId  SQLID
     * @param param  パラメータ
     */
    public void errorEdit(int sqlCnt, String sqlId, Object param) {
        // Builds the SQL text and the context bean step for step as edit does; the only difference
        // is that the final line is logged at error level.
        String logString = "";
        // 実行可能なSQL文（パラメータを埋め込んだもの）
        String retSqlText = null;
        SqlMapClientImpl sqlMapClientImpl =
            (SqlMapClientImpl) getSqlMapClientTemplate().getSqlMapClient();
        MappedStatement statement = sqlMapClientImpl.getMappedStatement(sqlId);

        RequestScope requestScope = new RequestScope();
        statement.initRequest(requestScope);
        Sql sql = statement.getSql();
        String sqlText = sql.getSql(requestScope, param);
        if (sqlText.indexOf('?') != -1) {
            String[] sqlTexts = sqlText.split("\\?");
            ParameterMap parameterMap = sql.getParameterMap(requestScope, param);
            Object[] paramsObject = parameterMap
                .getParameterObjectValues(requestScope, param);
            StringBuilder sqlTextBuilder = new StringBuilder();
            for (int i = 0; i < sqlTexts.length; i++) {
                sqlTextBuilder.append(sqlTexts[i]);
                if (i < paramsObject.length) {
                    sqlTextBuilder.append("[");
                    if (paramsObject[i] == null) {
                        sqlTextBuilder.append("");
                    } else {
                        sqlTextBuilder.append(paramsObject[i].toString());
                    }
                    sqlTextBuilder.append("]");
                }
            }
            logString = StringUtil.convertSjisToUnicode(new StringBuilder("[SQL][")
                .append(new Integer(sqlCnt).toString()).append("]").append(
                    sqlTextBuilder.toString()).toString());
            retSqlText = sqlTextBuilder.toString();
        } else {
            logString = StringUtil.convertSjisToUnicode(new StringBuilder("[SQL][")
                .append(new Integer(sqlCnt).toString()).append("]").append(
                    sqlText).toString());
            retSqlText = sqlText;
        }
        SqlInfoContextBean extContext = new SqlInfoContextBean();
        extContext.setSqlText(retSqlText);
        extContext.setSqlCnt(sqlCnt);
        AccessSqlInfoContext.setInfo(extContext);
        sqlLog.error(logString);
    }

    /**
     * トランザクションタイムアウトログを記録します。
     * @param sqlId         SQLID
     * @param param         SQL文パラメータ
     * @param startTime     処理開始時刻
     * @param endTime       処理終了時刻
     * @param sqlPropertiesKey    トランザクション用プロパティーキー
     * @throws BaseException    例外規約
     */
    public void exceedTimeEdit(String sqlId, Object param, long startTime,
        long endTime, String sqlPropertiesKey) throws BaseException {
        // ログ出力時間を取得する。
        long sqlLogWriteLimit = getPropertiesSqlExceedTimeConf(sqlPropertiesKey);

        // 実行時間を計算する。
        long execTime = endTime - startTime;
        // 実行時間がログ出力時間超過していない場合
        if (sqlLogWriteLimit > execTime) {
            // Only a time below the limit is skipped, so with a limit of 3000 a run of exactly
            // 3000 ms is still logged.
            return;
        }
        // The elapsed milliseconds are split into seconds and a remainder, e.g. 1234 gives second
        // 1 and millSecond 234, and the remainder goes to leftPad with width 3 and '0'.
        long second = execTime / 1000;
        long millSecond = execTime % 1000;
        String strInterval = Long.toString(second) + "."
            + StringUtil.leftPad(millSecond, 3, '0');
        // ログ情報
        StringBuffer logString = new StringBuffer();
        // パラメータ情報
        StringBuilder sqlTextBuilder = new StringBuilder();
        // Mapコントロール処理
        SqlMapClientImpl sqlMapClientImpl =
            (SqlMapClientImpl) getSqlMapClientTemplate().getSqlMapClient();
        // SQLID処理
        MappedStatement statement = sqlMapClientImpl.getMappedStatement(sqlId);
        // Scope情報取得
        RequestScope requestScope = new RequestScope();
        statement.initRequest(requestScope);
        // SQL実行文を取得
        Sql sql = statement.getSql();
        // SQL実行文を取得
        String sqlText = sql.getSql(requestScope, param);

        // With no placeholder the builder stays empty and the log line ends after the bracketed
        // statement id.
        if (sqlText.indexOf('?') != -1) {
            // パラメータを取得する。
            ParameterMap parameterMap = sql.getParameterMap(requestScope, param);

            Object[] paramsObject = parameterMap
                .getParameterObjectValues(requestScope, param);

            // Unlike edit, the values are not set back into the SQL; they are listed in order
            // inside one pair of brackets.
            sqlTextBuilder.append("[");
            // Mapパラメータ数
            for (int i = 0; i < paramsObject.length; i++) {
                // 値が存在した場合
                if (i < paramsObject.length) {
                    // 値がnullの場合は空文字
                    if (paramsObject[i] == null) {
                        // A null value adds nothing, so its place shows only as an empty slot
                        // between commas, e.g. "[1,,abc]".
                        sqlTextBuilder.append("");
                    } else {
                        sqlTextBuilder.append(paramsObject[i].toString());
                    }
                }
                sqlTextBuilder.append(",");
            }
            // Drops the comma that follows the last value before the closing bracket.
            sqlTextBuilder.delete(sqlTextBuilder.length() - 1, sqlTextBuilder
                .length());
            sqlTextBuilder.append("]");
        }
        // 7桁右寄せ
        logString.append(StringUtil.leftPad(strInterval, 7, ' '));
        // Gives a line such as "  1.234:[SQL] [id] [1,,abc]", with the time padded to width 7 and
        // the SQL text itself left out.
        logString.append(":[SQL]");
        logString.append(" [");
        logString.append(sqlId);
        logString.append("] ");
        logString.append(sqlTextBuilder.toString());
        sqlExceedTimeLog.info(logString.toString());
    }

    /**
     * SQL実行時のタイムアウト時の閾値(ミリ秒)を読み込む
     * @param sqlPropertiesKey  プロパティーキー
     */
    private final long getPropertiesSqlExceedTimeConf(String sqlPropertiesKey)
        throws BaseException {
        try {
            // The limit is read from the key "sql.exceed.time." followed by the caller's key;
            // parseLong also throws NumberFormatException on a null string, which takes the same
            // path as a value that is not a number.
            return Long.parseLong(PropertiesUtil.getKeyValue("conf.properties",
                "sql.exceed.time." + sqlPropertiesKey));
        } catch (NumberFormatException e) {
            // プロパティファイル情報
            String[] strInfo = new String[] {"conf.properties",
                "sql.exceed.time." + sqlPropertiesKey};
            // ログ・メッセージクラス
            LogInfo logInfo =
                new LogInfo("MECM00006", strInfo, e.getMessage());
            // システムエラー
            // A value that is not a whole number is reported as SystemException E9009, with
            // message MECM00006 naming the file and key.
            throw new SystemException(logInfo, "E9009");
        }
    }
}
