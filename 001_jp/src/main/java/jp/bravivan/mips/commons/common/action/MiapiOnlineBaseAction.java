package jp.bravivan.mips.commons.common.action;

import jp.bravivan.jfk.commons.common.container.CommonFormationContainer;
import jp.bravivan.jfk.commons.common.service.CommonServiceLocator;
import jp.bravivan.jfk.commons.pattern.action.BaseAction;
import jp.bravivan.jfk.commons.pattern.exception.BaseException;

/**
 * <p>オンライン業務共通のベースアクションクラスです。</p>
 */
public abstract class MiapiOnlineBaseAction extends BaseAction {

	/** システム日付管理 */
	protected static final String ON_TORIHIKI_DATE_KANRI = "OnlineTorihikiDateKanriDic";

	/**
	 * DataDownloadAction stores the current token under this session key before issuing a
	 * new one, and restores it later.
	 */
	protected static final String TOKEN_SAVE_KEY = "SAVE_INITIALIZE_TOKEN_KEY";

	/**
	 * <p>
	 * オンライン取引日付を返却します。
	 * </p>
	 * <p>
	 * 共通コンテナを参照します。
	 * </p>
	 * <p>
	 * 使用画面はオンライン全般です。
	 * </p>
	 * @return オンライン取引日付
	 * @throws BaseException
	 *             基底例外
	 */
	@Override
	protected String getExecuteDate() throws BaseException {

		// This reads the class's own ON_TORIHIKI_DATE_KANRI. It resolves to the same container
		// name that MipsOnlineBaseAction takes from MipsConstant.
		CommonFormationContainer container = CommonServiceLocator.instance()
				.getCommonContainer(ON_TORIHIKI_DATE_KANRI);
		// The container result is cast to String, so any other type throws ClassCastException.
		return (String) container.execute();
	}

}
