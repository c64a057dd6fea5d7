package jp.bravivan.example.batch;

import java.io.File;

import jp.bravivan.jfk.batch.common.bean.BatchInputInfo;
import jp.bravivan.jfk.batch.common.businesslogic.BatchBusinessLogic;
import jp.bravivan.jfk.batch.common.exception.BatchBusinessException;
import jp.bravivan.jfk.batch.common.main.BatchBaseMain;

/**
 * <p>サンプル受注取込バッチの起動クラスです。</p>
 * <p>業務パラメータ：1番目＝入力ファイル、2番目＝出力CSVファイル。<br>
 * 例：{@code m:000000001 j:EXJOB001 r:1 c:2 work/orders.csv work/orders_out.csv}</p>
 */
public class ExampleBatchMain extends BatchBaseMain {

    /** バッチID */
    private static final String BATCH_ID = "EXB001";

    /** 帳票出力モード（外部連携CSV：ヘッダなし） */
    private static final String CYOHYO_MODE_CSV = "4";

    /** 入力ファイル */
    private String inputFile;

    /**
     * <p>バッチを起動します。終了コードで JVM を終了します。</p>
     * @param args コマンドライン引数
     * @throws InterruptedException 終了待ちで割り込まれた場合
     */
    public static void main(String[] args) throws InterruptedException {
        new ExampleBatchMain().executeBatch(args);
    }

    @Override
    protected String getBatchDescription() {
        return "サンプル受注取込";
    }

    @Override
    protected BatchBusinessLogic getInstantiatedBusinessLogic() {
        return new ExampleBatchLogic(inputFile);
    }

    @Override
    protected BatchInputInfo getInstantiatedBatchInputInfo() {
        BatchInputInfo inputInfo = new BatchInputInfo();
        inputInfo.setBatchId(BATCH_ID);
        return inputInfo;
    }

    /**
     * <p>業務パラメータ（入力ファイル、出力CSVファイル）を設定します。</p>
     * @param inputInfo 入力情報
     * @throws BatchBusinessException 業務パラメータが足りない場合
     */
    @Override
    protected void setLocalParamaterInfo(BatchInputInfo inputInfo) throws BatchBusinessException {
        inputFile = getLocalParam(1);
        // 一時ファイルは出力ファイルと同じフォルダに作られるため、絶対パスにする
        String outputFile = new File(getLocalParam(2)).getAbsolutePath();
        inputInfo.setCyohyoMode(CYOHYO_MODE_CSV);
        inputInfo.setOutputFiles(new String[][] {{outputFile, null}});
    }
}
