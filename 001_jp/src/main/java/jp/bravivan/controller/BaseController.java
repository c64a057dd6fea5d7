package jp.bravivan.controller;

import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import jp.bravivan.jfk.commons.pattern.formbean.BaseForm;
import jp.bravivan.message.ActionMessages;
import jp.bravivan.message.Globals;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.ui.Model;

/**
 * <p>jp.bravivan.controller.BaseController</p>
 * <p>Spring MVCのコントローラの基底クラスです。</p>
 * <p>処理中のリクエスト・レスポンス、フォワード先の解決、エラー情報とトークンの保存を提供します。</p>
 */
public abstract class BaseController {

	/** 処理中のリクエストです（リクエスト毎に解決されるプロキシ）。 */
	@Autowired
	protected HttpServletRequest request;

	/** 処理中のレスポンスです（リクエスト毎に解決されるプロキシ）。 */
	@Autowired
	protected HttpServletResponse response;

	/**
	 * <p>リクエスト処理を実行し、遷移先のビュー名を返します。</p>
	 * @param form フォーム
	 * @param model モデル
	 * @return ビュー名
	 * @throws Exception 例外
	 */
	public abstract String execute(BaseForm form, Model... model) throws Exception;

	/**
	 * <p>フォワード先の一覧を返します。先頭は入力画面です。</p>
	 * @return フォワード先配列
	 */
	protected abstract String[] findForwards();

	/**
	 * <p>フローに対応するフォワード先を返します。</p>
	 * @param flow フロー値
	 * @return フォワード先
	 */
	protected abstract String findForward(String flow);

	/**
	 * <p>入力画面のフォワード先を返します。</p>
	 * @return フォワード先配列の先頭
	 */
	protected String getInputForward() {
		return findForwards()[0];
	}

	/**
	 * <p>エラー情報をリクエストに保存します。空の場合は削除します。</p>
	 * @param errors エラー情報
	 */
	protected void saveErrors(ActionMessages errors) {
		if (errors == null || errors.isEmpty()) {
			request.removeAttribute(Globals.ERROR_KEY);
		} else {
			request.setAttribute(Globals.ERROR_KEY, errors);
		}
	}

	/**
	 * <p>新しいトークンを生成してセッションに保存します。</p>
	 * @param request リクエスト
	 */
	protected void saveToken(HttpServletRequest request) {
		request.getSession().setAttribute(Globals.TRANSACTION_TOKEN_KEY, UUID.randomUUID().toString());
	}

	/**
	 * <p>リクエストのトークンがセッションのトークンと一致するかを判定します。</p>
	 * @param reset trueの場合、判定後にセッションのトークンを削除する
	 * @return 一致すればtrue
	 */
	protected boolean isTokenValid(boolean reset) {
		HttpSession session = request.getSession(false);
		if (session == null) {
			return false;
		}
		Object saved = session.getAttribute(Globals.TRANSACTION_TOKEN_KEY);
		if (reset) {
			session.removeAttribute(Globals.TRANSACTION_TOKEN_KEY);
		}
		return saved != null && saved.equals(request.getParameter(Globals.TRANSACTION_TOKEN_KEY));
	}

}
