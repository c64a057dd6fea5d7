/*
 * Log4j PatternLayout whose pattern is parsed by JFKSqlPatternParser, which adds the conversion
 * letters N, S, D, A and I.
 */
package jp.bravivan.jfk.real.common.sqllog;

import org.apache.log4j.PatternLayout;
import org.apache.log4j.helpers.PatternParser;

public class JFKSqlPatternLayout extends PatternLayout {

	@Override
	protected PatternParser createPatternParser(String pattern) {
		return new JFKSqlPatternParser(pattern);
	}

}
