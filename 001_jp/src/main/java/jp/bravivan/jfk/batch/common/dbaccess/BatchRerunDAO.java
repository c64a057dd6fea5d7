/*
 * Reads and writes the rerun management table and the rerun file management table through SQL IDs
 * in the rerun SQL map file. The query, insertRerunManage and the two deletes load, bind, run and
 * then release, so each of these calls stands alone. insertRerunFileManage, updateRerunManage and
 * updateRerunFileManage prepare only when no statement is open, and keep that statement for later
 * calls; the caller releases the DAO. Because an open statement fixes the SQL ID, one instance
 * should run only one of these three methods.
 */
package jp.bravivan.jfk.batch.common.dbaccess;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import jp.bravivan.jfk.batch.common.BatchCommonConst;
import jp.bravivan.jfk.batch.common.bean.BatchInputInfo;
import jp.bravivan.jfk.batch.common.bean.RerunFileBean;
import jp.bravivan.jfk.batch.common.bean.RerunInfoBean;
import jp.bravivan.jfk.batch.common.exception.BatchSystemException;
import jp.bravivan.jfk.batch.common.log.BatchLogInfo;

/**************************************************************************<br>
 * [BatchRerunDAO] 機能概要:  <br>
 *・リラン管理DAOクラス<br>
 *・ＤＢはリラン管理テーブルとリランファイル管理テーブルの両方にアクセスする<br>
 **************************************************************************/
public final class BatchRerunDAO extends BatchBaseDAO {

    /**
     * コンストラクタ<br>
     *
     * @param batchInputInfo BatchInputInfo
     * @param conn           コネクション
     */
    public BatchRerunDAO(BatchInputInfo batchInputInfo, Connection conn) {
        // Holds the input info and connection in the base class; nothing is prepared until a
        // method runs.
        super(batchInputInfo, conn);
    }

    /**
     * queryRerunInfo <br>
     * リラン情報を抽出する <br>
     *
     * @param rerunInfoBean プライマリキーであるバッチIDとプロセスIDがセットされたVOオブジェクト
     * @return リラン情報のVO(rerunInfoBean), 取得できなかった場合はnullが返る
     * @throws BatchSystemException
     */
    public RerunInfoBean queryRerunInfo(RerunInfoBean rerunInfoBean) throws BatchSystemException {

        // Stays null when the query returns no rows; the caller treats null as "no rerun record".
        RerunInfoBean resultBean = null;
        List<RerunFileBean> childList = null;
        RerunFileBean childBean = null;

        // RERUN_MANAGE.selectRerunManageをprepareする
        this.loadPreparedStatement(BatchCommonConst.RERUN_SQLMAP_FILE,
                "RERUN_MANAGE.selectRerunManage", rerunInfoBean);
        //バインド変数をセットする
        this.setRerunSQLParameter(rerunInfoBean);
        ResultSet rs = null;
        try {
            //RERUN_MANAGE.selectRerunManageを実行する
            rs = this.getPstmt().executeQuery();
            // The result has one row per output file: the first row fills in the header fields,
            // and every row, the first one included, adds a child. For example, two rows for
            // "a.csv" and "b.csv" give one bean with two children.
            while (rs.next()) {
                if (resultBean == null) {
                    resultBean = new RerunInfoBean();
                    childList = new ArrayList<RerunFileBean>();
                    resultBean.setBatchId(rs.getString("BATCH_ID"));
                    resultBean.setProcId(rs.getString("PROC_ID"));
                    resultBean.setRerunPoint(rs.getInt("RERUN_POINT"));
                    resultBean.setRerunKey(rs.getString("RERUN_KEY"));
                }
                // A fresh child object is created for each row, so no two list entries share an
                // object.
                childBean = new RerunFileBean();
                childBean.setOutputFile(rs.getString("OUTPUT_FILE"));
                childBean.setBackupFile(rs.getString("BACKUP_FILE"));
                childList.add(childBean);
            }
            // The child list is attached only when at least one row was read.
            if (resultBean != null) {
                resultBean.setChildList(childList);
            }
        } catch (SQLException e) {
            BatchLogInfo logInfo = new BatchLogInfo("MECO00033", e.getMessage(), e);
            throw new BatchSystemException(logInfo);
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException e) {
                    BatchLogInfo logInfo = new BatchLogInfo("MECO00046", e.getMessage(), e);
                    throw new BatchSystemException(logInfo);
                }
            }
        }

        // Releasing here closes the statement and clears the mapped statement, so the same DAO can
        // next run a different SQL ID.
        this.release();

        return resultBean;
    }

    /**
     * insertRerunManage<br>
     * リラン管理に追加するメソッド
     *
     * @param rerunInfoBean VOオブジェクト
     *
     * @throws BatchSystemException
     */
    public void insertRerunManage(RerunInfoBean rerunInfoBean) throws BatchSystemException {
        /** RERUN_MANAGE.insertRerunManageをprepareする */
        this.loadPreparedStatement(BatchCommonConst.RERUN_SQLMAP_FILE,
                "RERUN_MANAGE.insertRerunManage", rerunInfoBean);
        //バインド変数をセットする
        this.setRerunSQLParameter(rerunInfoBean);
        try {
            //RERUN_MANAGE.insertRerunManageを実行する
            this.getPstmt().executeUpdate();
        } catch (SQLException e) {
            BatchLogInfo logInfo = new BatchLogInfo("MECO00034", e.getMessage(), e);
            throw new BatchSystemException(logInfo);
        }

        // Released right away, so the one-shot DAO in RerunDBManager can run its next statement.
        this.release();
    }

    /**
     * insertRerunFileManage<br>
     * リランファイル管理に追加するメソッド
     *
     * @param rerunInfoBean VOオブジェクト
     * @throws BatchSystemException
     */
    public void insertRerunFileManage(RerunInfoBean rerunInfoBean) throws BatchSystemException {
        // The statement is prepared only on the first call, or after a release; later calls rebind
        // the new bean's values to the same statement and run it again.
        if (this.getPstmt() == null) {
            /** RERUN_MANAGE.insertRerunFileManageをprepareする */
            this.loadPreparedStatement(BatchCommonConst.RERUN_SQLMAP_FILE,
                    "RERUN_MANAGE.insertRerunFileManage", rerunInfoBean);
        }
        //バインド変数をセットする
        this.setRerunSQLParameter(rerunInfoBean);
        try {
            //RERUN_MANAGE.insertRerunFileManageを実行する
            this.getPstmt().executeUpdate();
        } catch (SQLException e) {
            BatchLogInfo logInfo = new BatchLogInfo("MECO00037", e.getMessage(), e);
            throw new BatchSystemException(logInfo);
        }
    }

    /**
     * updateRerunManage<br>
     * リラン管理を更新するメソッド
     *
     * @param rerunInfoBean VOオブジェクト
     * @throws BatchSystemException
     */
    public void updateRerunManage(RerunInfoBean rerunInfoBean) throws BatchSystemException {
        // Keeps the statement between checkpoints; RerunDBManager releases it at the end through
        // its release method.
        if (this.getPstmt() == null) {
            /** RERUN_MANAGE.updateRerunManageをprepareする */
            this.loadPreparedStatement(BatchCommonConst.RERUN_SQLMAP_FILE,
                    "RERUN_MANAGE.updateRerunManage", rerunInfoBean);
        }
        //バインド変数をセットする
        this.setRerunSQLParameter(rerunInfoBean);
        try {
            //RERUN_MANAGE.updateRerunManageを実行する
            this.getPstmt().executeUpdate();
        } catch (SQLException e) {
            BatchLogInfo logInfo = new BatchLogInfo("MECO00035", e.getMessage(), e);
            throw new BatchSystemException(logInfo);
        }
    }

    /**
     * updateRerunFileManage<br>
     * リランファイル管理を更新するメソッド
     *
     * @param rerunInfoBean VOオブジェクト
     * @throws BatchSystemException
     */
    public void updateRerunFileManage(RerunInfoBean rerunInfoBean) throws BatchSystemException {
        // Same reuse as updateRerunFileManage's siblings: prepared once, then rebound and run
        // again for each file update.
        if (this.getPstmt() == null) {
            /** RERUN_MANAGE.updateRerunFileManageをprepareする */
            this.loadPreparedStatement(BatchCommonConst.RERUN_SQLMAP_FILE,
                    "RERUN_MANAGE.updateRerunFileManage", rerunInfoBean);
        }
        //バインド変数をセットする
        this.setRerunSQLParameter(rerunInfoBean);
        try {
            //RERUN_MANAGE.updateRerunFileManageを実行する
            this.getPstmt().executeUpdate();
        } catch (SQLException e) {
            BatchLogInfo logInfo = new BatchLogInfo("MECO00038", e.getMessage(), e);
            throw new BatchSystemException(logInfo);
        }
    }

    /**
     * deleteRerunManage<br>
     * リラン管理から削除する<br>
     *
     * @param rerunInfoBean VOオブジェクト
     * @throws BatchSystemException
     */
    public void deleteRerunManage(RerunInfoBean rerunInfoBean) throws BatchSystemException {
        /** RERUN_MANAGE.deleteRerunManageをprepareする */
        this.loadPreparedStatement(BatchCommonConst.RERUN_SQLMAP_FILE,
                "RERUN_MANAGE.deleteRerunManage", rerunInfoBean);
        //バインド変数をセットする
        this.setRerunSQLParameter(rerunInfoBean);
        try {
            //RERUN_MANAGE.deleteRerunManageを実行する
            this.getPstmt().executeUpdate();
        } catch (SQLException e) {
            BatchLogInfo logInfo = new BatchLogInfo("MECO00036", e.getMessage(), e);
            throw new BatchSystemException(logInfo);
        }

        // Released after the delete, like the other one-shot methods.
        this.release();
    }

    /**
     * deleteRerunFileManage<br>
     * リランファイル管理から削除する<br>
     *
     * @param rerunInfoBean VOオブジェクト
     *
     * @throws BatchSystemException
     */
    public void deleteRerunFileManage(RerunInfoBean rerunInfoBean) throws BatchSystemException {
        /** RERUN_MANAGE.deleteRerunFileManageをprepareする */
        this.loadPreparedStatement(BatchCommonConst.RERUN_SQLMAP_FILE,
                "RERUN_MANAGE.deleteRerunFileManage", rerunInfoBean);
        //バインド変数をセットする
        this.setRerunSQLParameter(rerunInfoBean);
        try {
            //RERUN_MANAGE.deleteRerunFileManageを実行する
            this.getPstmt().executeUpdate();
        } catch (SQLException e) {
            BatchLogInfo logInfo = new BatchLogInfo("MECO00039", e.getMessage(), e);
            throw new BatchSystemException(logInfo);
        }

        // Clears the statement so that the DAO can be loaded again with another SQL ID.
        this.release();
    }
}
