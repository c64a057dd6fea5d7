/*
 * Abstract base that only records the output file path for its subclasses.
 */
package jp.bravivan.jfk.batch.common.fileaccess;

/**
 * ファイルを処理するコンポーネント
 */
public abstract class FileComponent {
	
	/** 出力ファイル */
	protected String outputFile;
	
	/**
	 * コンストラクタ
	 */
	public FileComponent(String outputFile){
		this.outputFile = outputFile;
	}

}
