/*
 * Builds the SqlMap executor for a configuration path and caches it per path in a static HashMap.
 * The first call for a path reads the resource as a Reader through iBATIS Resources and parses it
 * with JFKSqlMapConfigParser.parseJFK. The result is cast to JFKSqlMapExecutorDelegate and stored
 * under the path. Later calls with the same path get the stored instance back without reading the
 * file again. An IOException is wrapped in a BatchSystemException.
 */
package jp.bravivan.jfk.sqlmap.engine.builder.xml;

import com.ibatis.common.resources.Resources;

import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;

import jp.bravivan.jfk.batch.common.exception.BatchSystemException;
import jp.bravivan.jfk.batch.common.log.BatchLogInfo;
import jp.bravivan.jfk.sqlmap.engine.impl.JFKSqlMapExecutorDelegate;

/**
 * <p>カスタマイズしたSqlMapClientBuilderクラスです。</p>
 * <p>SqlMapの設定ファイル(sqlMapConfig.xml)を読み込み、SqlMapClientを生成します。</p>
 * <p>SqlMapの設定ファイルを読み込むための機能のみを持ちます。</p>
 * <p>クラスのフィールドはすべて静的フィールドです。</p>
 */
public final class JFKSqlMapClientBuilder {

	/**
	 * <p>SqlMapの設定ファイルから取得できるSqlMapClientが格納されています。</p>
	 * <p>設定ファイルのパスをキーにして値を格納、取得します。</p>
	 * <p>同じ設定ファイルでインスタンスを生成しようとした場合も、既に生成したインスタンスの参照を提供します。</p>
	 */
	private static HashMap<String, JFKSqlMapExecutorDelegate> delegateMap = new HashMap<String, JFKSqlMapExecutorDelegate>();

	/**
	 * <p>SqlMapClientのインスタンスを取得します。</p>
	 * <p>パラメータとして渡された設定ファイルのパスを持つ場合、既に作成したインスタンスを返却します。</p>
	 * <p>存在しない場合、設定ファイルをリソースとして読み込み解析して作成します。</p>
	 * @param sqlMapConfig SqlMapの設定ファイル
	 * @return SqlMapClientのインスタンス
	 * @throws BatchSystemException SqlMap設定ファイルの読み込みに失敗した場合に発生
	 */
	public static JFKSqlMapExecutorDelegate buildSqlMapClient(String sqlMapConfig)
	throws BatchSystemException {

		if (!delegateMap.containsKey(sqlMapConfig)) {
			// try-with-resources closes the reader once parsing ends, whether parsing returns or
			// throws.
			try (Reader reader = Resources.getResourceAsReader(sqlMapConfig)) {
				// The entry is stored only after parsing returns. A failed read or parse therefore
				// leaves no entry, and the next call for that path tries again.
				delegateMap.put(sqlMapConfig, (JFKSqlMapExecutorDelegate)
						new JFKSqlMapConfigParser().parseJFK(reader));
			} catch (IOException e) {
				// The log info carries the message id, the configuration path after the ファイル名：
				// label, and the original IOException as cause.
				BatchLogInfo logInfo = new BatchLogInfo("MECO00028", "ファイル名：" + sqlMapConfig, e);
				throw new BatchSystemException(logInfo);
			}
		}
		// For a path that is already cached, this returns the same instance that every earlier
		// call received.
		return delegateMap.get(sqlMapConfig);
	}

}
