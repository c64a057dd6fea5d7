package jp.bravivan.jfk.real.common.formbean;

/**
 * 戻り値を持つFormクラス用のI/F
 */
public interface ReturnForm{

    /**
     * 戻りメッセージを取得する
     */
    public String getReturnMessage();


    /**
     * 戻りコードを取得する
     */
    public String getReturnCode();

    /**
     * 戻りコードを設定する
     */
    public void setReturnCode(String code);


}
