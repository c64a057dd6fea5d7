package jp.bravivan.example.batch;

import java.io.File;
import java.util.List;

import jp.bravivan.jfk.batch.common.businesslogic.BatchBaseBusinessLogic;
import jp.bravivan.jfk.batch.common.exception.BatchBusinessException;
import jp.bravivan.jfk.batch.common.exception.BatchSystemException;
import jp.bravivan.jfk.batch.common.log.BatchLogInfo;
import jp.bravivan.jfk.batch.common.log.BatchLogWriter;
import jp.bravivan.jfk.commons.common.csv.FileReadManage;
import jp.bravivan.jfk.commons.pattern.exception.CSVFileOperatException;

/**
 * <p>サンプル受注取込バッチの業務処理です。</p>
 * <p>入力ファイルの各行（受注番号,品名,数量）を EXAMPLE_ORDER に登録し、出力CSVに書きます。<br>
 * コミット件数ごとに中間コミットし、再実行時はコミット済みの件数を読み飛ばします。</p>
 */
public class ExampleBatchLogic extends BatchBaseBusinessLogic {

    /** 入力ファイルの文字コード（出力CSVと同じ） */
    private static final String ENCODING = "Windows-31J";

    /** バッチユーザID */
    private static final String BATCH_USER_ID = "EXBATCH";

    /** ログライター */
    private static final BatchLogWriter LOG_WRITER = new BatchLogWriter();

    /** 入力ファイル */
    private final String inputFile;

    /** 受注DAO */
    private ExampleOrderDAO dao;

    /**
     * <p>コンストラクタです。</p>
     * @param inputFile 入力ファイル
     */
    public ExampleBatchLogic(String inputFile) {
        this.inputFile = inputFile;
    }

    @Override
    protected void startProcess() throws BatchBusinessException {
        dao = new ExampleOrderDAO(getInputInfo(), getConnection());
    }

    @Override
    protected void checkProcess() throws BatchBusinessException {
        if (!new File(inputFile).isFile()) {
            throw new BatchBusinessException(new BatchLogInfo("MECO00026", "ファイル名：" + inputFile, null), 2);
        }
    }

    @Override
    protected int doProcess() throws BatchBusinessException {
        if (isExecuteInRerunMode()) {
            LOG_WRITER.doWriteBatchLog(getInputInfo(), new BatchLogInfo("MIBO00001", new String[] {"受注取込"},
                    "再実行：" + rerunPoint + "件目（" + rerunKey + "）まで済み", null));
        }
        int count = 0;
        try {
            for (String line : readLines()) {
                count++;
                String[] item = line.split(",", -1);
                if (isNeedRerunSkip(count)) {
                    // 前回のコミット位置の行が前回のリランキーと違えば、入力ファイルが差し替わっている
                    if (count == rerunPoint && !item[0].equals(rerunKey)) {
                        throw new BatchBusinessException(new BatchLogInfo("MECO00024", new String[] {"リランキー"},
                                "前回：" + rerunKey + " 入力：" + item[0], null), 2);
                    }
                    continue;
                }
                ExampleOrderBean order = new ExampleOrderBean(item[0], item[1], Integer.parseInt(item[2]));
                dao.insert(order);
                writeCSVLine(0, new ExampleOrderCsvBean(order));
                if (isNeedMiddleCommit(count)) {
                    // リランなしでは中間コミットでリラン情報を持たない
                    if (getInputInfo().isUseRerun()) {
                        middleCommit(order.getOrderId());
                    } else {
                        middleCommit();
                    }
                }
            }
        } catch (BatchSystemException e) {
            throw new BatchBusinessException(e.getLogInfo(), 2);
        }
        writeOutputFile(0, null, null);
        finalCommit();
        return 0;
    }

    @Override
    protected void endProcess() throws BatchBusinessException {
        try {
            if (dao != null) {
                dao.release();
            }
        } catch (BatchSystemException e) {
            throw new BatchBusinessException(e.getLogInfo(), 2);
        }
    }

    @Override
    protected String getBatchUserID() {
        return BATCH_USER_ID;
    }

    /**
     * <p>入力ファイルの空でない行を読みます。</p>
     * @return 行のリスト
     * @throws BatchBusinessException 読み込みに失敗した場合
     */
    private List<String> readLines() throws BatchBusinessException {
        FileReadManage reader = new FileReadManage(inputFile, ENCODING);
        try {
            reader.init('0');
            List<String> lines = reader.getList();
            lines.removeIf(String::isBlank);
            return lines;
        } catch (CSVFileOperatException e) {
            throw new BatchBusinessException(new BatchLogInfo("MECO00028", "ファイル名：" + inputFile, e), 2);
        }
    }
}
