/*
 * Loads configuration properties and returns one value by file name and key. When the servlet
 * context sets the init parameter "confPath", contextInitialized reads every plain file in that
 * directory into its own Properties and stores it in the static allAllianceConfigs under its bare
 * file name. getKeyValue then reads from that map. Without the parameter, getKeyValue loads the
 * named file from the context class loader on each call. The static confPath picks the mode, so
 * contextInitialized must run before any lookup for directory mode to apply.
 */
package jp.bravivan.jfk.commons.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import jp.bravivan.jfk.commons.common.exception.BaseRuntimeException;
import jp.bravivan.jfk.commons.common.log.LogInfo;
import jp.bravivan.jfk.commons.pattern.exception.BaseException;
import jp.bravivan.jfk.commons.pattern.exception.SystemException;

/**
 * プロパティファイルを読み込んで、KEYに対する値を取得するクラス。
 * プロパティファイルを予め指定したディレクトリから全部読み込んで、ファイル名をKEYにしてハッシュマップ（allAllianceConfigs）に格納する。
 * アプリ単位初期処理（ServletContext）のため、ServletContextListenerを実装している。
 *
 */
public final class PropertiesUtil implements ServletContextListener {

	/***********************************************************************************************************/
	/* フィールド                                                                                            */
	/***********************************************************************************************************/
	/*設定ディレクトリ */
	static String confPath = null;
	/* 全プロパティファイルを格納したハッシュマップ */
	protected static Properties allAllianceConfigs = new Properties();

	/*
	 * コンテキスト消失処理イベントメソッド。
	 */
	public	void	contextDestroyed(ServletContextEvent servletContextEvent) {
	}

	/*
	 * コンテキスト初期処理イベントメソッド。
	 * 設定ファイルを読み込み、ハッシュマップに格納する。
	 */
	@SuppressWarnings("unchecked")
	public	void	contextInitialized(ServletContextEvent servletContextEvent) {
		System.out.println("ContextListener: contextInitialized()：開始(" + this.getClass().getName() +")");

		/* 設定ディレクトリのパス */
		ServletContext context = servletContextEvent.getServletContext();
		// Stored even when null, since getKeyValue chooses its mode from this field.
		confPath = context.getInitParameter("confPath");
		/* 設定ディレクトリが設定されていない場合は、getKeyValueがClassLoaderから読み込む */
		if (confPath == null) {
			// The map stays empty in this case.
			return;
		}

		/* 設定ディレクトリを読み込む */
		File dirPath = new File(confPath);

		/* 設定ディレクトリのファイル一覧 */
		String[] fileList = dirPath.list();

		/* 設定ディレクトリ中ファイルの総数 */
		int len = fileList.length;
		// An exception from any file ends the loop and is thrown, so the application does not
		// start with a file missing.
		try {
			String fullPath=null;
			File file=null;
			for (int i=0; i < len; i++){
				fullPath = confPath + "/" + fileList[i];
				file = new File(fullPath);
				/* ディレクトリの場合は除外する */
				if (!file.isDirectory()) {
					Properties prop = new Properties();
					// try-with-resources closes the stream even when load throws; subdirectories
					// are skipped, not searched.
					try (FileInputStream fis = new FileInputStream(fullPath)) {
						prop.load(fis);
					}
					// Keyed by the bare file name, so callers pass e.g. "app.properties", not the
					// full path.
					allAllianceConfigs.put(fileList[i], prop);
				}
			}
		} catch (Exception e) {
			throw new BaseRuntimeException(e);
		}
	}

	/**
	 * 指定したファイル間のキーに対する値を取得する。
	 * @param fileName ファイル名
	 * @param keyName キー
	 * @return 読み込み値
	 */
	@SuppressWarnings("unchecked")
	public static final String getKeyValue(String fileName, String keyName) throws BaseException{

		/* プロパティファイルから読み込んだ値 */
		String propValue = null;

		/* 設定ディレクトリが設定されていない場合は、ClassLoaderから設定ファイルを読み込む。 */
		if (confPath == null) {
			try {
				Properties prop = new Properties();
				ClassLoader cl = Thread.currentThread().getContextClassLoader();
				// Nothing is cached in this mode: the resource is opened and parsed again on every
				// call.
				InputStream is = cl.getResourceAsStream(fileName);

				/* ファイルがない場合はエラーログ出力してシステムエラーとする”MECO00013” */
				if(is == null){
					LogInfo logInfo = new LogInfo("MECO00013", fileName);
					throw new SystemException(logInfo,"E9009");
				} else {
					try {
						prop.load(is);
					} finally {
						// The stream is closed even if load throws; an IOException from either
						// step becomes a SystemException with MECO00015 below.
						is.close();
					}
					// containsKey is used, so a key present with an empty value returns "" instead
					// of failing.
					if (!prop.containsKey(keyName)){
						/* KEY項目が無ければエラーログ出力してシステムエラーとする */
						LogInfo logInfo = new LogInfo("MECO00014",keyName);
						throw new SystemException(logInfo,"E9009");
					}
					propValue = prop.getProperty(keyName);
				}

			} catch (IOException e) {
				LogInfo logInfo = new LogInfo("MECO00015", e.getMessage());
				throw new SystemException(logInfo,"E9009");
			}
		} else {
			/* コンテキストリスナーで、プロパティデータを読み込む場合 */
			/* ファイル名で、ハッシュマップからプロパティ（propFileInfo）を取り出す */
			Properties propFileInfo = (Properties)allAllianceConfigs.get(fileName);
			/* 指定したファイルの存在チェック */
			if  (propFileInfo == null) {
			    /* 指定したファイルが見当たらないので、エラーログ出力してシステムエラーとする*/
				LogInfo logInfo = new LogInfo("MECO00013", "ファイル名：" + fileName);
				throw new SystemException(logInfo,"E9009");
			}
			/* ファイルにキーから要素値を取り出してパラメータに格納する */
			propValue = (String)propFileInfo.get(keyName);
			// Both modes report a missing file with MECO00013 and a missing key with MECO00014,
			// each under code E9009.
			if  (propValue == null) {
			    /* キーがないのでエラーログ出力してシステムエラーとする*/
				LogInfo logInfo = new LogInfo("MECO00014", "KEY名称：" + keyName);
				throw new SystemException(logInfo,"E9009");
			}
		}

		return propValue;
	}

}
