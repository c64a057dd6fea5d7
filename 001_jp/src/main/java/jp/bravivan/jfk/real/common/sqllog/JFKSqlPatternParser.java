package jp.bravivan.jfk.real.common.sqllog;

import jp.bravivan.jfk.commons.common.util.StringUtil;

import org.apache.log4j.helpers.PatternConverter;
import org.apache.log4j.helpers.PatternParser;
import org.apache.log4j.spi.LoggingEvent;

public class JFKSqlPatternParser extends PatternParser {

	public JFKSqlPatternParser(String pattern) {
		super(pattern);
	}

	/**
	 * The base parser calls this once it has read a conversion letter. A matched letter adds its
	 * own converter, and any unmatched letter, such as 'm', falls through to
	 * super.finalizeConverter.
	 */
	@Override
	protected void finalizeConverter(char c) {

		PatternConverter converter = null;
		switch (c) {
		case 'N':
			converter = new NodePatternConverter();
			break;
		case 'S':
			converter = new SessionIdPatternConverter();
			break;
		case 'D':
			converter = new DenbunIdPatternConverter();
			break;
		case 'A':
			converter = new AllianceIdPatternConverter();
			break;
        case 'I':
			converter = new MessagePatternConverter();
            break;
		}
		if (converter != null) {
			addConverter(converter);
		} else {
			super.finalizeConverter(c);
		}
	}

	private static class NodePatternConverter extends PatternConverter {
		/**
		 * Returns the host name that RealLogInfoManager cached when it was built, so this
		 * converter does no lookup per event.
		 */
		protected String convert(LoggingEvent event) {
			String host = RealLogInfoManager.getInstance().getHostName();
			return StringUtil.toFixLength(host, 8);
		}
	}

	private static class SessionIdPatternConverter extends PatternConverter {

		/**
		 * getRealLogInfo builds a new object from the current thread's request on each call. This
		 * converter, DenbunIdPatternConverter and AllianceIdPatternConverter therefore each build
		 * one separately for the same event.
		 */
		protected String convert(LoggingEvent event) {
			RealSqlLogInfo realLogInfo = RealLogInfoManager.getInstance().getRealLogInfo();
			return StringUtil.toFixLength(realLogInfo.getSessionId(), 14);
		}
	}

	private static class DenbunIdPatternConverter extends PatternConverter {

		protected String convert(LoggingEvent event) {
			RealSqlLogInfo realLogInfo = RealLogInfoManager.getInstance().getRealLogInfo();
			return StringUtil.toFixLength(realLogInfo.getDenbunId(), 6);
		}
	}

	private static class AllianceIdPatternConverter extends PatternConverter {

		protected String convert(LoggingEvent event) {
			RealSqlLogInfo realLogInfo = RealLogInfoManager.getInstance().getRealLogInfo();
			return StringUtil.toFixLength(realLogInfo.getAllianceId(), 4);
		}
	}

	private static class MessagePatternConverter extends PatternConverter {

		/**
		 * The message must be a String, because the cast fails for any other object. A null or
		 * empty message yields "".
		 */
		protected String convert(LoggingEvent event) {

			String newMessage = "";
			String oldMessage = (String) event.getMessage();

			// Tabs become spaces, and the text is split on single spaces, which leaves empty
			// tokens that are then skipped. Each kept token is prefixed by one space, so "SELECT\t
			// a  FROM t" gives " SELECT a FROM t", with a leading space. Line breaks stay inside
			// their tokens.
			if (oldMessage != null && !"".equals(oldMessage)) {
				oldMessage = oldMessage.replaceAll("\t", " ");
				String[] messageSplit = oldMessage.split(" ");

				StringBuffer messageBuffer = new StringBuffer();
				messageBuffer.append("");
				for (int i = 0; i < messageSplit.length; i++) {
					if (messageSplit[i] != null && !" ".equals(messageSplit[i]) && !"".equals(messageSplit[i])) {
						messageBuffer.append(" ");
						messageBuffer.append(messageSplit[i]);
					}
				}
				newMessage = messageBuffer.toString();
			}

			return newMessage;
		}
	}

}
