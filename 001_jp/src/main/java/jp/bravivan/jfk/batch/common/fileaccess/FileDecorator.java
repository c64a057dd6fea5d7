/*
 * Abstract decorator over FileComponent that keeps its own output path and holds a separate
 * wrapped component, which subclasses retrieve and cast to perform the actual file operations.
 */
package jp.bravivan.jfk.batch.common.fileaccess;

/**
 * ファイルを処理するコンポーネントのデコレータ
 */
public abstract class FileDecorator extends FileComponent{
	
	/** ファイルコンポーネント */
	private FileComponent fileComponent;
	
	/**
	 * コンストラクタ
	 */
	public FileDecorator(String outputFile) {
		super(outputFile);
	}
	
	/**
	 * ファイルコンポーネントを提供
	 * @param fileComponent
	 */
	public void setFileComponent(FileComponent fileComponent){
		// Until this is called, getFileComponent returns null.
		this.fileComponent = fileComponent;
	}
	
	/**
	 * ファイルコンポーネント
	 * @return ファイルコンポーネント
	 */
	public FileComponent getFileComponent(){
		return this.fileComponent;
	}
	
}
