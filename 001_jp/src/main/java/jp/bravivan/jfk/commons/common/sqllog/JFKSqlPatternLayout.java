/*
 * Log4j layout that formats exactly like PatternLayout, except that patterns are parsed by
 * JFKSqlPatternParser, which adds the conversion letters N, U, S and I.
 */
package jp.bravivan.jfk.commons.common.sqllog;

import org.apache.log4j.PatternLayout;
import org.apache.log4j.helpers.PatternParser;

/**
 * Log4jで利用するPatternLayoutの自作クラス。<br>
 * 本クラスでは、ログフォーマットの指定から、カスタマイズされたPatternParserを
 * 構築する。<br>
 */
public class JFKSqlPatternLayout extends PatternLayout {

	/**
	 * 指定のパターンに従って、PatternParserを構築する（overriding）。<br>
	 *
	 * @param pattern
	 *            利用者が指定したLOGパターン文字列
	 * @return PatternParser
	 *            作成したPatternParser
	 */
	@Override
	protected PatternParser createPatternParser(String pattern) {
		return new JFKSqlPatternParser(pattern);
	}
}
