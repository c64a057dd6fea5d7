/*
 * Contract for an HTTP POST client: openConnection sets up the target from a path, and doPost
 * sends a form's parameters and returns the response text.
 */
package jp.zaldero.fep.commons.common.ptsys.dao;

import jp.bravivan.jfk.commons.pattern.exception.BaseException;
import jp.bravivan.jfk.commons.pattern.formbean.BaseForm;

public interface FepSystemDao {

    /**
	 * POSTリクエストを送信し、レスポンスを返す。
	 * 
	 * @param daobean
	 * @return レスポンス文字列
	 */
    public String doPost(BaseForm daobean) throws BaseException;

    /**
     * HttpConnectionの設定をする。
     * 
     * @throws BaseException
     */
    public void openConnection(String path) throws BaseException;
}
