package jp.bravivan.jfk.batch.common.log;

import org.apache.log4j.Logger;

/**
 * Writes a message or a throwable at debug level to the log4j logger of the given class, skipping
 * null arguments.
 */
public class LogUtil {

	public static void log(Class className, String message) {
		Logger log = Logger.getLogger(className);
		if (message != null) {
			log.debug(message);
		}
	}

	public static void log(Class className, Throwable error) {
		Logger log = Logger.getLogger(className);
		if (error != null) {
			log.debug("エラーが発生しました。", error);
		}
	}

}
