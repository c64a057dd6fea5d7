package jp.bravivan.jfk.commons.common.util;

/**
 * DateUtilで取得する文字列を保持するBean
 */
public class DateUtilBean {

	private String yyyymmdd;
	private String hhmmss;
	/**
	 * hhmmssを取得します。
	 * @return hhmmss
	 */
	public String getHhmmss() {
		return hhmmss;
	}
	/**
	 * hhmmssを設定します。
	 * @param hhmmss hhmmss
	 */
	public void setHhmmss(String hhmmss) {
		this.hhmmss = hhmmss;
	}
	/**
	 * yyyymmddを取得します。
	 * @return yyyymmdd
	 */
	public String getYyyymmdd() {
		return yyyymmdd;
	}
	/**
	 * yyyymmddを設定します。
	 * @param yyyymmdd yyyymmdd
	 */
	public void setYyyymmdd(String yyyymmdd) {
		this.yyyymmdd = yyyymmdd;
	}

}
