package jp.bravivan.jfk.commons.common.rowhandler;

import com.ibatis.sqlmap.client.event.RowHandler;

import jp.bravivan.jfk.commons.common.csv.CSVManage;
import jp.bravivan.jfk.commons.pattern.exception.CSVFileOperatException;

/**
 * 説明  RowHandlerクラスを継承してCSVファイル出力処理を共通機能として提供する
 */
public abstract class MakeCSVRowHandler implements RowHandler {

	//出力CSVファイルを管理する部品
	protected CSVManage csvManage = null;

	//CSV出力エラー時の例外
	private CSVFileOperatException csvFileOperatException = null;

	//CSV出力件数
	private int rows = 0;

	/***********************************************************************
	 * CSV出力処理RowHandlerのコンストラクタ
	 *
	 * @param csvManage  CSVファイル制御部品(jp.bravivan.jfk.commons.common.csv.CSVManage)
	 *
	 ***********************************************************************/
	public MakeCSVRowHandler(CSVManage csvManage){
		// Subclasses write each row through this `CSVManage`; this class does not open or close
		// it.
		this.csvManage = csvManage;
	}

	/**
	 * 説明  RowHandlerの取得されたオブジェクトをCSVファイルへ出力する
	 * @see com.ibatis.sqlmap.client.event.RowHandler#handleRow(java.lang.Object)
	 */
	public abstract void handleRow(Object rowObject);

	/**
	 * 説明 CSV出力エラーの例外をセットする（CSV出力処理クラス用）
	 * @param csvFileOperatException CSVファイル操作例外（BaseExceptionを継承 : jp.bravivan.jfk.commons.pattern.exception.CSVFileOperatException）
	 * @return なし
	 */
	public void setCSVFileOperatException(CSVFileOperatException csvFileOperatException){
		// `RowHandler.handleRow` cannot throw checked exceptions. A subclass records a CSV write
		// failure here, and the caller checks `getCSVFileOperatException` after the query returns.
		// A null value means no failure was recorded.
		this.csvFileOperatException = csvFileOperatException;
	}

	/**
	 * 説明 CSV出力エラー時の例外を取得する（CSV出力処理クラス用）
	 * @param なし
	 * @return CSVFileOperatException 　CSVFileOperatException CSVファイル操作例外（BaseExceptionを継承 : jp.bravivan.jfk.commons.pattern.exception.CSVFileOperatException）
	 */
	public CSVFileOperatException getCSVFileOperatException() {
		return csvFileOperatException;
	}

	/**
	 * 説明 CSVファイル出力件数を取得する
	 * @param なし
	 * @return int CSVファイル出力件数
	 */
	public int getRows() {
		return rows;
	}

	/**
	 * 説明 CSVファイル出力件数をセットする
	 * @param rows 件数
	 * @return なし
	 */
	public void setRows(int rows) {
		this.rows = rows;
	}

	/**
	 * 説明 CSVファイル出力件数をカウント
	 * @param なし
	 * @return なし
	 */
	public void rowsCount() {
		// Subclasses call this once per row written, so `getRows` reports the number of rows
		// output. It is not synchronized.
		this.rows++;
	}
}
