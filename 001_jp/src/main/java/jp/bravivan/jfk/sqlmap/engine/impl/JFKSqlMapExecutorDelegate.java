package jp.bravivan.jfk.sqlmap.engine.impl;

import com.ibatis.sqlmap.engine.impl.SqlMapExecutorDelegate;
import com.ibatis.sqlmap.engine.mapping.statement.MappedStatement;
import com.ibatis.sqlmap.engine.scope.RequestScope;
import com.ibatis.sqlmap.engine.scope.SessionScope;

/**
 * <p>JFKSqlMapExecutorDelegateクラスです。</p>
 * <p>SqlMapExecutorDelegateクラスを継承します。</p>
 * <p>カスタマイズしたSCOPEを利用する場合に、SqlMapExecutorDelegateの
 * メソッドを拡張します。</p>
 */
public class JFKSqlMapExecutorDelegate extends SqlMapExecutorDelegate {

	/**
	 * SQL検索や追加など様々な機能を処理するための前準備をします。<br>
	 * SessionScopeを取得して保持し、そのSessionScopeを使ってRequestScopeを取得します。<br>
	 */
	public RequestScope popRequest(MappedStatement mappedStatement) {
		// The session popped here stays with the returned request, which pushRequest gives back.
		SessionScope sessionScope = super.popSession();
		return super.popRequest(sessionScope, mappedStatement);
	}

	/**
	 * 処理終了時に呼び出されます。<br>
	 * 保持していたSessionScopeとRequestScopeを返却します。<br>
	 */
	@Override
	public void pushRequest(RequestScope request) {
		// The session is the one popRequest set on this request.
		super.pushSession(request.getSession());
		super.pushRequest(request);
	}

}
