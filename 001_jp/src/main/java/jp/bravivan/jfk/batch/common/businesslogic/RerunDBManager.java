/*
 * Manages the rerun records for one batch ID and process ID, so that a batch job can tell a fresh
 * start from a restart and can record how far it got. prepareRerun reads the current rerun record
 * through getRerunInfo, switches the input info into rerun or normal mode, and inserts or resets
 * the record. saveRerunFileManage then records each checkpoint, and keeps a per-output-file record
 * by inserting it the first time and updating it afterwards. The four DAOs share one connection,
 * and release must be called at the end because three of them keep their statements open between
 * calls.
 */
package jp.bravivan.jfk.batch.common.businesslogic;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import jp.bravivan.jfk.batch.common.bean.BatchInputInfo;
import jp.bravivan.jfk.batch.common.bean.RerunFileBean;
import jp.bravivan.jfk.batch.common.bean.RerunInfoBean;
import jp.bravivan.jfk.batch.common.dbaccess.BatchRerunDAO;
import jp.bravivan.jfk.batch.common.exception.BatchSystemException;

/**************************************************************************<br>
 *  [RerunDBManager] 機能概要:  <br>
 *       リランマネージャクラス<br>
 **************************************************************************/
public class RerunDBManager {

    /** コネクション */
    private Connection connection;

    /** バッチ入力情報 */
    protected BatchInputInfo inputInfo;

    /** 出力ファイル設定フラグ(true:設定する false:設定しない) */
    protected boolean containsOutputFile;

    /** BatchRerunDAO */
    private BatchRerunDAO batchRerunDAO;

    /**
     * 新規で登録されるリランファイル管理情報を格納するためのBatchRerunDAO
     * (saveRerunFileManageで使用)
     */
    private BatchRerunDAO insertRerunFileDAO;

    /** リラン管理テーブルを更新するためのBatchRerunDAO */
    private BatchRerunDAO updateRerunDAO;

    /** リランファイル管理テーブルを更新するためのBatchRerunDAO */
    private BatchRerunDAO updateRerunFileDAO;

    /** リランファイル管理テーブル登録済みキー(バッチID+プロセスID+出力ファイル名)の格納リスト */
    private List<String> insertedKeyStr = new ArrayList<String>();

    /** 実行されるチェックポイントより前に実行されたチェックポイントに対するリラン管理情報のVOオブジェクト */
    protected RerunInfoBean rerunInfoBean;

    /**
     * コンストラクタ<br>
     * リラン管理、リランファイル管理テーブル操作用のDAOを生成する。<br>
     *
     * @param paramInputInfo
     *            BatchInputInfo
     * @param paramConnection
     *            Connection
     */
    public RerunDBManager(BatchInputInfo paramInputInfo, Connection paramConnection) {
        // 初期化処理
        this.inputInfo = paramInputInfo;
        this.connection = paramConnection;
        // リラン管理、リランファイル管理テーブル操作用のDAOを生成する
        this.batchRerunDAO = new BatchRerunDAO(inputInfo, connection);
        // A statement kind that runs repeatedly gets its own DAO, because the update and insert
        // methods in BatchRerunDAO keep their prepared statement open and BatchBaseDAO then
        // ignores any other SQL ID passed to that DAO; batchRerunDAO serves only the one-shot
        // calls, which release after each use.
        this.insertRerunFileDAO = new BatchRerunDAO(inputInfo, connection);
        this.updateRerunDAO = new BatchRerunDAO(inputInfo, connection);
        this.updateRerunFileDAO = new BatchRerunDAO(inputInfo, connection);
    }

    /**
     * 開く <br>
     * 再実行処理を開始する際の初期化処理を行う。<br>
     * その際に再実行モードかそうでないかを判別する。
     *
     * @param batchUserID
     *            String
     * @throws BatchSystemException
     * @return int リランモードの場合はリランポイント、それ以外は0
     */
    public int prepareRerun(String batchUserID) throws BatchSystemException {
        int torokuCount = 0;
        // -1 stands for "no rerun record found"; a record that exists supplies its own rerun
        // point, so the later branches can tell a missing row from a row reset to 0.
        int rerunPoint = -1;
        this.rerunInfoBean = getRerunInfo();
        if (rerunInfoBean != null) {
            rerunPoint = rerunInfoBean.getRerunPoint();
        }
        // Only a positive stored point means a restart: for example, a stored point of 5 puts the
        // input info in rerun mode and returns 5, so the caller can resume from checkpoint 5.
        if (rerunPoint > 0) {
            // リランモード
            inputInfo.setRerunMode(true);
            torokuCount = rerunPoint;
        } else {
            // 通常モード
            inputInfo.setRerunMode(false);
            // A stored point of 0 means the row already exists, so it is reset with an update;
            // when no row was found, a new row is inserted with point 0, and the method returns 0
            // in both cases.
            if (rerunPoint == 0) {
                updateRerunManage(0, batchUserID);
            } else {
                insertRerunManage(0, batchUserID);
            }
            torokuCount = 0;
        }
        return torokuCount;
    }

    /**
     * getRerunInfo <br>
     * リラン管理の登録情報を取得する
     *
     * @throws BatchSystemException
     */
    public final RerunInfoBean getRerunInfo() throws BatchSystemException {
        RerunInfoBean resultBean = null;
        // DAOへリラン管理情報を受け渡すためのRerunInfoBeanクラス
        RerunInfoBean daoParamBean = new RerunInfoBean();
        daoParamBean.setBatchId(inputInfo.getBatchId());
        daoParamBean.setProcId(inputInfo.getProcId());
        // queryRerunInfo releases batchRerunDAO after reading, so the same DAO can run a different
        // SQL ID in insertRerunManage or the delete methods afterwards.
        resultBean = batchRerunDAO.queryRerunInfo(daoParamBean);
        // 出力ファイルを扱う場合
        // 登録済みのバッチID+プロセスID+出力ファイル名をリストに格納する
        List<RerunFileBean> childList = null;
        // The keys are built by plain concatenation with no separator, for example "B01" + "P1" +
        // "out.csv" gives "B01P1out.csv"; calling this method again appends the same keys a second
        // time, which does not change the later contains check.
        if (containsOutputFile) {
            if (resultBean != null) {
                childList = resultBean.getChildList();
            }
            if (childList != null && childList.size() > 0) {
                for (int i = 0; i < childList.size(); i++) {
                    RerunFileBean childBean = childList.get(i);
                    insertedKeyStr.add(daoParamBean.getBatchId() + daoParamBean.getProcId()
                            + childBean.getOutputFile());
                }
            }
        }
        return resultBean;
    }

    /**
     * insertRerunManage <br>
     * リラン管理の登録を行う
     *
     * @param rerunPoint
     *            int
     * @param batchUserID
     * @throws BatchSystemException
     */
    public void insertRerunManage(int rerunPoint, String batchUserID) throws BatchSystemException {
        RerunInfoBean bean = new RerunInfoBean();
        bean.setBatchId(inputInfo.getBatchId());
        bean.setProcId(inputInfo.getProcId());
        bean.setRerunPoint(rerunPoint);
        // 共通項目を設定
        this.setCommonProperty(bean, batchUserID);
        // batchRerunDAO releases its statement after the insert, so this call can follow the query
        // in prepareRerun on the same DAO.
        batchRerunDAO.insertRerunManage(bean);
    }

    /**
     * updateRerunManage <br>
     * リラン管理の更新を行う
     *
     * @param rerunPoint
     *            int
     * @param batchUserID
     * @throws BatchSystemException
     */
    public void updateRerunManage(int rerunPoint, String batchUserID) throws BatchSystemException {
        RerunInfoBean bean = new RerunInfoBean();
        bean.setBatchId(inputInfo.getBatchId());
        bean.setProcId(inputInfo.getProcId());
        bean.setRerunPoint(rerunPoint);
        // 共通項目を設定
        this.setCommonProperty(bean, batchUserID);
        // updateRerunDAO keeps the updateRerunManage statement open after the first call, and
        // saveRerunFileManage reuses the same DAO and SQL for each checkpoint.
        updateRerunDAO.updateRerunManage(bean);
    }

    /**
     * saveRerunFileManage<br>
     * リランファイル管理登録処理
     *
     * @param rerunPoint
     *            int
     * @param rerunKey
     *            String
     * @param outputFile
     *            String
     * @param backupFile
     *            String
     * @param batchUserID
     *            String
     * @throws BatchSystemException
     */
    protected void saveRerunFileManage(int rerunPoint, String rerunKey, String outputFile,
            String backupFile, String batchUserID) throws BatchSystemException {
        // リラン管理テーブルに指定されたチェックポイントで更新を行う。
        RerunInfoBean bean = new RerunInfoBean();
        bean.setBatchId(inputInfo.getBatchId());
        bean.setProcId(inputInfo.getProcId());
        bean.setRerunPoint(rerunPoint);
        bean.setRerunKey(rerunKey);
        bean.setOutputFile(outputFile);
        bean.setBackupFile(backupFile);
        // 共通項目を設定
        this.setCommonProperty(bean, batchUserID);
        // The rerun record is updated with the checkpoint, its key and the file names before the
        // file record is written; if this update throws, no file record is written.
        updateRerunDAO.updateRerunManage(bean);
        // リランファイル管理テーブルを更新する。
        // バッチID+プロセスID+出力ファイル名がリストに存在しなければ新規登録を受け持つDAOを呼び出す。
        //キーとなる文字列を生成する
        String keyStr = inputInfo.getBatchId() + inputInfo.getProcId() + outputFile;
        // The first save for a file inserts its row and remembers the key, so later saves for that
        // file update the row instead: for example, checkpoint 1 for "out.csv" inserts and
        // checkpoint 2 updates. A file already listed by getRerunInfo is updated from the start.
        if (insertedKeyStr.contains(keyStr)) {
            // リランファイル管理テーブルを更新する。
            updateRerunFileDAO.updateRerunFileManage(bean);
        } else {
            // リランファイル管理テーブルを登録する。
            insertRerunFileDAO.insertRerunFileManage(bean);
            insertedKeyStr.add(keyStr);
        }
    }

    /**
     * getInstance <br>
     * 以下の条件に基づいているオブジェクトを生成する <br>
     * 1) BatchInputInfo paramInputInfo<br>
     * 2) Connection paramConnection<br>
     *
     * @param paramInputInfo
     *            BatchInputInfo
     * @param paramConnection
     *            Connection
     * @return RerunDBManager
     */
    public static RerunDBManager getInstance(BatchInputInfo paramInputInfo, Connection paramConnection) {
        // Returns a new manager on each call, each with its own four DAOs.
        return new RerunDBManager(paramInputInfo, paramConnection);
    }

    /**
     * setCommonProperty<br>
     * Beanに共通項目(登録ユーザID、更新ユーザID)を設定する
     *
     * @param bean
     * @param batchUserID
     */
    private void setCommonProperty(RerunInfoBean bean, String batchUserID) {
        // Both the registering user and the updating user get the same batch user ID.
        bean.setTorokuUserId(batchUserID);
        bean.setKoshinUserId(batchUserID);
    }

    /** 各DAOを解放する */
    public void release() throws BatchSystemException {

        // Each DAO is released separately; if one release throws, the DAOs after it stay open.
        if (batchRerunDAO != null) {
            batchRerunDAO.release();
        }

        if (insertRerunFileDAO != null) {
            insertRerunFileDAO.release();
        }

        if (updateRerunDAO != null) {
            updateRerunDAO.release();
        }

        if (updateRerunFileDAO != null) {
            updateRerunFileDAO.release();
        }

    }

    /**
     * deleteRerunManage<br>
     * リラン管理の削除を行う
     *
     * @throws BatchSystemException
     */
    public void deleteRerunManage() throws BatchSystemException {
        RerunInfoBean bean = new RerunInfoBean();
        // Only the batch ID and process ID are set, so the delete covers every row for this batch
        // and process.
        bean.setBatchId(inputInfo.getBatchId());
        bean.setProcId(inputInfo.getProcId());
        batchRerunDAO.deleteRerunManage(bean);
    }

    /**
     * deleteRerunFileManage<br>
     * リランファイル管理の削除を行う
     *
     * @throws BatchSystemException
     */
    public void deleteRerunFileManage() throws BatchSystemException {
        RerunInfoBean bean = new RerunInfoBean();
        bean.setBatchId(inputInfo.getBatchId());
        bean.setProcId(inputInfo.getProcId());
        // Uses the same one-shot DAO as the query and the insert, and releases it after the
        // delete.
        batchRerunDAO.deleteRerunFileManage(bean);
    }

}
