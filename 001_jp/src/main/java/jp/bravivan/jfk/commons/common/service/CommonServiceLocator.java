package jp.bravivan.jfk.commons.common.service;

import jp.bravivan.jfk.commons.common.authorization.AuthorizationCommon;
import jp.bravivan.jfk.commons.common.authorization.DisplayControl;
import jp.bravivan.jfk.commons.common.authorization.DownloadControl;
import jp.bravivan.jfk.commons.common.authorization.MaintenanceCheck;
import jp.bravivan.jfk.commons.common.authorization.MenuSelect;
import jp.bravivan.jfk.commons.common.authorization.RePrintControl;
import jp.bravivan.jfk.commons.common.authorization.RegisterControl;
import jp.bravivan.jfk.commons.common.authorization.SpecialControl;
import jp.bravivan.jfk.commons.common.container.CommonFormationContainer;
import jp.bravivan.jfk.commons.common.util.AvailableTime;
import jp.bravivan.jfk.commons.common.util.BusinessUtil;
import jp.bravivan.jfk.commons.pattern.businesslogic.BLogic;
import jp.bravivan.jfk.commons.pattern.businesslogic.BatchBLogic;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * SpringのDIを使用して各コンポーネントを取得する実装
 */
public class CommonServiceLocator {

	/**
	 * BeanFactory references Configration (classpathにあるURL)
	 */
	private static final String XML_BEANFACTORY_NAME = "BeanRefContext.xml";

	/**
	 * BeanFactory instance
	 */
	private static final String ID_BEANFACTORY_NAME = "beanRefContext";

	/**
	 * 指定されたファイル名
	 */
	private String beanFactoryReferenceLocation;

	/**
	 * DI用ファクトリ（シングル）のインスタンス
	 */
	private static final CommonServiceLocator ins = new CommonServiceLocator();

	/**
	 * Spring Bean 共通Factory
	 */
	private ApplicationContext applicationContext;

	/**
	 * constructor
	 */
	private CommonServiceLocator() {
	}

	/**
	 * 独自のリソースNameで初期化
	 *
	 * @param beanFactoryReferenceLocation
	 *            BeanFactory参照用のContextLocation<br>
	 *
	 */
	public synchronized void init(String beanFactoryReferenceLocation) {
		// The old context is closed, and the next `getContext` loads from the new location.
		this.beanFactoryReferenceLocation = beanFactoryReferenceLocation;
		shutdown();
	}

	/**
	 * DI用ファクトリのインスタンスを取得する
	 *
	 * @return CommonServiceLocator
	 *              定義クラス
	 */
	public static final CommonServiceLocator instance() {
		// Eagerly created, so every caller shares one context and location.
		return ins;
	}

	/**
	 * ApplicationContextを初期化
	 * <br>
	 */
	public synchronized void shutdown() {
		// The context is closed (its singletons are destroyed) and dropped; the next lookup builds
		// a new context from `beanFactoryReferenceLocation`.
		if (null != this.applicationContext) {

			((ConfigurableApplicationContext) this.applicationContext).close();
			this.applicationContext = null;
		}
	}

	/**
	 * GETTING BeanFactory with ApplicationContxt<br>
	 *
	 * @return ApplicationContext
	 *             DIファクトリのApplicationContext
	 */
	protected synchronized ApplicationContext getContext() {
		// This is a two-level lookup. The XML file is loaded into an outer context, and every bean
		// is fetched from the inner `ApplicationContext` registered there under "beanRefContext".
		// That inner context must exist under that id, or every getter fails.
		if (null == applicationContext) {
			// With no `init` call, the file "BeanRefContext.xml" on the classpath is used.
			if (null == beanFactoryReferenceLocation) {
				beanFactoryReferenceLocation = XML_BEANFACTORY_NAME;
			}
			applicationContext = new ClassPathXmlApplicationContext(beanFactoryReferenceLocation);
		}
		// `getBean` on the outer context runs on every call and, because the method is
		// synchronized, under the lock.
		return (ApplicationContext) applicationContext
				.getBean(ID_BEANFACTORY_NAME);
	}

	/**
	 * 業務ロジック部品の取得
	 *
	 * @param  bLogicName Spring定義ファイルIDＮｍｅ
	 *
	 * @return BLogic
	 *            業務ロジックのインスタンス
	 */
	public BLogic getBusinessLogic(String bLogicName){
		// The bean name must exist in the inner context. A bean of another type fails with
		// `ClassCastException` at this cast.
		return (BLogic)getContext().getBean(bLogicName);
	}

	/**
	 * 認可共通部品の取得
	 *
	 * @return AuthorizationCommon
	 *            認可共通部品のインスタンス
	 */
	public final AuthorizationCommon getAuthorizationCommon(){
		// These fixed names must match the bean ids in the inner context's definitions.
		return (AuthorizationCommon) getContext().getBean("AuthorizationCommon");
	}

	/**
	 * 画面表示制御部品の取得
	 *
	 * @return DisplayControl
	 *            画面表示制御部品のインスタンス
	 */
	public final DisplayControl getDisplayControl(){
		return (DisplayControl) getContext().getBean("DisplayControl");
	}

	/**
	 * 再印刷制御部品の取得
	 *
	 * @return RePrintControl
	 *            再印刷制御部品のインスタンス
	 */
	public final RePrintControl getRePrintControl(){
		return (RePrintControl) getContext().getBean("RePrintControl");
	}

	/**
	 * 画面登録制御部品の取得
	 *
	 * @return registerControl
	 *            画面登録制御部品のインスタンス
	 */
	public final RegisterControl getRegisterControl(){
		return (RegisterControl) getContext().getBean("RegisterControl");
	}

	/**
	 * 画面ダウンロード制御部品の取得
	 *
	 * @return downloadcontrol
	 *            画面ダウンロード制御部品のインスタンス
	 */
	public final DownloadControl getDownloadControl(){
		return (DownloadControl) getContext().getBean("DownloadControl");
	}

	/**
	 * 権限特別
	 *
	 * @return SpecialControl
	 *            権限特別のインスタンス
	 */
	public final SpecialControl getSpecialControl(){
		return (SpecialControl) getContext().getBean("SpecialControl");
	}

	/**
	 * 画面メニュー制御部品の取得
	 *
	 * @return menuselect
	 *            画面メニュー制御部品のインスタンス
	 */
	public final MenuSelect getMenuSelect(){
		return (MenuSelect) getContext().getBean("MenuSelect");
	}

	/**
	 * 業務提供時間共通部品の取得
	 *
	 * @return AvailableTime
	 *            業務提供時間共通部品のインスタンス
	 */
	public final AvailableTime getAvailableTime(){
		return (AvailableTime) getContext().getBean("AvailableTime");
	}

	/**
	 * バッチ業務ロジック部品の取得
	 *
	 * @param  bLogicName Spring定義ファイルIDＮｍｅ
	 *
	 * @return BatchBLogic
	 *            バッチ業務ロジック部品のインスタンス
	 */
	public BatchBLogic getBatchBusinessLogic(String bLogicName){
		return (BatchBLogic)getContext().getBean(bLogicName);
	}

	/**
	 * 画面項目コンテナ部品の取得
	 *
	 * @param  name Spring定義ファイルIDＮｍｅ
	 *
	 * @return CommonFormationContainer
	 *            画面項目コンテナ部品のインスタンス
	 */
	public CommonFormationContainer getCommonContainer(String name){
		return (CommonFormationContainer)getContext().getBean(name);
	}

	/**
	 * 業務共通部品の取得
	 *
	 * @return BusinessUtil
	 *            業務共通部品のインスタンス
	 */
	public BusinessUtil getBusinessUtil(String businessUtilName){
		return (BusinessUtil) getContext().getBean(businessUtilName);
	}

	/**
	 * Spring Beanファイルの初期ロード
	 * @param なし
	 * @return なし
	 */
	public void loadFactory()  {
		// Called at startup, this loads the definitions early so a bad file fails before the first
		// request.
		getContext();
	}


	/**
	 * メンテナンス制御部品の取得
	 *
	 * @return MaintenanceCheck
	 *             メンテナンス制御部品のインスタンス
	 */
	public final MaintenanceCheck getMaintenanceCheck() {
		return (MaintenanceCheck) getContext().getBean("MaintenanceCheck");
	}

}
