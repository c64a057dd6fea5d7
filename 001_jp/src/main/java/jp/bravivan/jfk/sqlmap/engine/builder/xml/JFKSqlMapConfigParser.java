/*
 * Parses an iBATIS SqlMap configuration so that its mapped statements are registered in a
 * JFKSqlMapExecutorDelegate, then hands that delegate back to the caller of parseJFK.
 */
package jp.bravivan.jfk.sqlmap.engine.builder.xml;

import java.io.Reader;

import com.ibatis.sqlmap.engine.builder.xml.SqlMapConfigParser;
import com.ibatis.sqlmap.engine.impl.SqlMapClientImpl;
import com.ibatis.sqlmap.engine.impl.SqlMapExecutorDelegate;

import jp.bravivan.jfk.sqlmap.engine.impl.JFKSqlMapExecutorDelegate;

/**
 * <p>カスタマイズしたSqlMapConfigParserクラスです。</p>
 * <p>SqlMapの設定ファイルを解析し、JFKSqlMapExecutorDelegateにマップドステートメントを登録します。</p>
 */
public class JFKSqlMapConfigParser extends SqlMapConfigParser {

	/**
	 * <p>コンストラクタです。</p>
	 * <p>解析結果の登録先をJFKSqlMapExecutorDelegateに置き換えます。</p>
	 */
	public JFKSqlMapConfigParser() {
		super();
		vars.delegate = new JFKSqlMapExecutorDelegate();
		// The client is built after the delegate and wraps it, so the parser's client and delegate
		// both point at the same JFK delegate that parse fills.
		vars.client = new SqlMapClientImpl(vars.delegate);
	}

	/**
	 * <p>SqlMapの設定ファイルを解析します。</p>
	 * @param reader 設定ファイルのReader
	 * @return 解析結果を保持するJFKSqlMapExecutorDelegate
	 */
	public SqlMapExecutorDelegate parseJFK(Reader reader) {
		// Every call on the same parser registers into the one delegate made in the constructor.
		parse(reader);
		return vars.delegate;
	}

}
