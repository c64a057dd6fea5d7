package jp.bravivan.mips.commons.common.action;

import jp.bravivan.jfk.commons.common.container.CommonFormationContainer;
import jp.bravivan.jfk.commons.common.service.CommonServiceLocator;
import jp.bravivan.jfk.commons.pattern.action.BaseAction;
import jp.bravivan.jfk.commons.pattern.exception.BaseException;
import jp.bravivan.mips.commons.common.MipsConstant;

/**
 * <p>MIPSプロジェクトのオンライン業務ベースアクションです。</p>
 */
public abstract class MipsOnlineBaseAction extends BaseAction {

	/**
	 * <p>システム日付を取得するための共通処理です。</p>
	 * @return システム日付をString型で取得します。
	 * @throws BaseException エラー時の汎用例外です。
	 */
	@Override
	protected String getExecuteDate() throws BaseException {

		//共通サービスロケータの取得
		CommonServiceLocator locator = CommonServiceLocator.instance();
		//共通コンテナ
		CommonFormationContainer container = null;

		//システム日付の取得・・・（アプリケーション共通処理）
		container = locator.getCommonContainer(MipsConstant.ON_TORIHIKI_DATE_KANRI);
		//取得したシステム日付の返却
		return (String) container.execute();
	}
}
