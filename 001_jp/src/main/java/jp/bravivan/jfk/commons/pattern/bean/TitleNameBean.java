package jp.bravivan.jfk.commons.pattern.bean;

/**
 * 品番名データBean
 *
 */
public class TitleNameBean{

	private static final long serialVersionUID = 8731531282229554527L;
	
	/** 品番 */
    private String subPicNme;
    
	/** 名称 */
    private String ksoNme;

	/**
	 * 品番を取得します。
	 * @return subPicNme 品番
	 */
	public String getSubPicNme() {
		return subPicNme;
	}

	/**
	 * 品番を設定します。
	 * @param subPicNme 品番
	 */
	public void setSubPicNme(String subPicNme) {
		// Stores the reference as given with no check, so a null or empty value comes back
		// unchanged from getSubPicNme.
		this.subPicNme = subPicNme;
	}

	/**
	 * 名称を取得します。
	 * @return ksoNme 名称
	 */
	public String getKsoNme() {
		return ksoNme;
	}

	/**
	 * 名称を設定します。
	 * @param ksoNme 名称
	 */
	public void setKsoNme(String ksoNme) {
		this.ksoNme = ksoNme;
	}
}
