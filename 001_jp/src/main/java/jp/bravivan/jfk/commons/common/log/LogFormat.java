package jp.bravivan.jfk.commons.common.log;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

import jp.bravivan.jfk.commons.pattern.exception.BaseException;

/**
 * This is the log output format class.
 *
 */
public final class LogFormat {

    /**
     * Delimiter (:).
     */
    private static final String DELIMITER_COLON = ":";

    /**
     * Delimiter (, ).
     */
    private static final String DELIMITER_COMMA = ", ";

    /**
     * Definition of header information.
     */
    private static final String REQUEST_HEADER_BEGIN = "リクエストヘッダ（";

    /**
     * Definition of request parameter information.
     */
    private static final String REQUEST_PARAMETER_BEGIN = "リクエストパラメータ（";

    /**
     * Request parameter does not exist.
     */
    private static final String REQUEST_PARAMETER_NOTHING = "なし";

    /**
     * End of request parameter information.
     */
    private static final String REQUEST_PARAMETER_END = "）";

    /**
     * Start package name.
     */
    private static final String START_PACKAGE_NAME = "jp.bravivan";

    /**
     * BL process class name (*Logic).
     */
    private static final String BL_TAIL_NAME = "ogic";

    /**
     * Act process class name (*Action).
     */
    private static final String ACTION_TAIL_NAME = "ction";

    /**
     * Generate standard log.
     *
     * @param request HttpServletRequest:HTTP request.
     * @param ex Throwable:Exception object.
     * @return the LogInfo:Log object.
     */
    public static LogInfo createDefault(HttpServletRequest request, final Throwable ex) {

        LogInfo logInfo = null;

        if (ex instanceof BaseException) {
            logInfo = ((BaseException) ex).getLogInfo();
        }

        if (logInfo == null) {
            StringBuffer stackTrace = new StringBuffer(ex.getClass().getName());
            stackTrace.append(DELIMITER_COMMA);
            StackTraceElement[] elements = ex.getStackTrace();
            for (int i = 0; i < elements.length; i++) {
                stackTrace.append(elements[i].toString());
                stackTrace.append(DELIMITER_COMMA);
            }
            if (ex instanceof NullPointerException) {
                logInfo = new LogInfo("MECO00091", stackTrace.toString());
            } else {
                logInfo = new LogInfo("MECO00011", stackTrace.toString());
            }
        }

        return formatSubInfo(logInfo);
    }

    /**
     * Generate custom log.
     *
     * @param request HttpServletRequest:HTTP request.
     * @param ex Throwable:Exception object.
     * @return the LogInfo:Log object.
     */
    public static LogInfo createCustom(HttpServletRequest request, final Throwable ex) {

        LogInfo logInfo = null;

        if (ex instanceof BaseException) {
            logInfo = ((BaseException) ex).getLogInfo();
        }

        if (logInfo == null) {
            return null;
        }

        return formatSubInfo(logInfo);
    }

    /**
     * Generate standard log for batch.
     *
     * @param ex Throwable:Exception object.
     * @return the LogInfo:Log object.
     */
    public static LogInfo createBatchDefault(final Throwable ex) {

        LogInfo logInfo = null;

        if (ex instanceof BaseException) {
            logInfo = ((BaseException) ex).getLogInfo();
        }

        if (logInfo == null) {
            StringBuffer stackTrace = new StringBuffer(ex.getClass().getName());
            stackTrace.append(DELIMITER_COMMA);
            StackTraceElement[] elements = ex.getStackTrace();
            for (int i = 0; i < elements.length; i++) {
                stackTrace.append(elements[i].toString());
                stackTrace.append(DELIMITER_COMMA);
            }
            logInfo = new LogInfo("MECO00011", stackTrace.toString());
        }

        return formatSubInfo(logInfo);
    }

    /**
     * Generate HTTP request parameter.
     *
     * @param request HttpServletRequest:HTTP request.
     * @param logInfo LogInfo:Log object.
     * @return the LogInfo:Log object.
     */
    public static LogInfo setRequestParam(HttpServletRequest request, LogInfo logInfo) {

        if (request == null || logInfo == null) {
            return null;
        }

        if (logInfo.getSubInfo() != null) {
            if (logInfo.getSubInfo().indexOf(REQUEST_HEADER_BEGIN) >= 0
                    || logInfo.getSubInfo().indexOf(REQUEST_PARAMETER_BEGIN) >= 0) {
                return logInfo;
            }
        }

        StringBuffer subInfo = new StringBuffer();

        if (logInfo.getSubInfo() != null) {
            subInfo.append(logInfo.getSubInfo());
            subInfo.append(DELIMITER_COMMA);
        }

        // Generate header information
        subInfo.append(REQUEST_HEADER_BEGIN);
        Enumeration headerNames = request.getHeaderNames();

        if (!headerNames.hasMoreElements()) {
            subInfo.append(REQUEST_PARAMETER_NOTHING);
        }

        String headerName = null;
        Enumeration headerValues = null;

        while (headerNames.hasMoreElements()) {
            headerName = (String) headerNames.nextElement();
            subInfo.append(headerName);
            subInfo.append(DELIMITER_COLON);
            headerValues = request.getHeaders(headerName);
            while (headerValues.hasMoreElements()) {
                subInfo.append(headerValues.nextElement());
                if (headerValues.hasMoreElements()) {
                    subInfo.append(DELIMITER_COMMA);
                }
            }
            if (headerNames.hasMoreElements()) {
                subInfo.append(DELIMITER_COMMA);
            }
        }
        subInfo.append(REQUEST_PARAMETER_END);

        // Generate request parameter information
        subInfo.append(REQUEST_PARAMETER_BEGIN);
        Enumeration enumParam = request.getParameterNames();

        if (!enumParam.hasMoreElements()) {
            subInfo.append(REQUEST_PARAMETER_NOTHING);
        }

        String paramName = null;
        String[] paramValues = null;

        while (enumParam.hasMoreElements()) {
            paramName = (String) enumParam.nextElement();
            subInfo.append(paramName);
            subInfo.append(DELIMITER_COLON);
            paramValues = request.getParameterValues(paramName);

            for (int i = 0; i < paramValues.length; i++) {
                subInfo.append(paramValues[i]);
                if (i < paramValues.length - 1) {
                    subInfo.append(DELIMITER_COMMA);
                }
            }
            if (enumParam.hasMoreElements()) {
                subInfo.append(DELIMITER_COMMA);
            }
        }
        subInfo.append(REQUEST_PARAMETER_END);

        // Set log object
        logInfo.setSubInfo(subInfo.toString());

        return logInfo;
    }

    /**
     * Format log object detail.
     *
     * @param logInfo LogInfo:Log object.
     * @return the LogInfo:Log object.
     */
    public static LogInfo formatSubInfo(LogInfo logInfo) {

        if (logInfo == null) {
            return null;
        }

        StringBuffer subInfo = new StringBuffer();

        // Copy the additional information
        if (logInfo.getSubInfo() != null) {
            subInfo.append(logInfo.getSubInfo());
        }

        // Set log object
        logInfo.setSubInfo(subInfo.toString());

        return logInfo;
    }

    /**
     * Get name of the class with error origin.
     *
     * @param ex Throwable:Exception object.
     * @return the String:Fully qualified class name. null if could not be acquired.
     */
    public static final String getOccurClassName(final Throwable ex) {

        StackTraceElement[] elements = ex.getStackTrace();

        String errorClassName = null;

        if (elements.length > 0) {
            errorClassName = elements[0].getClassName();
        }

        return errorClassName;
    }

    /**
     * Get business trace (Logic, Action) of the class with error origin.
     *
     * @param ex Throwable: Exception object.
     * @return the String:Exception class name and error origin, followed by "(FileName:LineNumber)" for each Logic and
     *         Action class under the jp.bravivan package in the trace. Empty string if there is no stack trace.
     */
    public static final String getBusinessTrace(final Throwable ex) {

        StackTraceElement[] elements = ex.getStackTrace();

        String errorOrigin = null;

        StringBuilder sb = new StringBuilder();

        if (elements.length > 0) {
            errorOrigin = elements[0].toString();

            sb.append(ex.getClass().getName()).append(DELIMITER_COMMA).append(errorOrigin);

            String name = null;

            for (StackTraceElement ste : elements) {
                name = ste.getClassName();
                // Set the trace of Logic and Action classes under the jp.bravivan package.
                if (name != null && name.startsWith(START_PACKAGE_NAME)
                        && (name.endsWith(BL_TAIL_NAME)
                        || name.endsWith(ACTION_TAIL_NAME))) {
                    sb.append(DELIMITER_COMMA).append("(").append(ste.getFileName()).append(DELIMITER_COLON).append(ste.getLineNumber()).append(")");
                }
            }
        }

        return sb.toString();
    }

    /**
     * Get exception trace.
     *
     * @param ex Throwable:Exception object.
     * @return the String:Exception class name followed by every stack trace element, separated by ", ".
     */
    public static String getExTrace(final Throwable ex) {

        StackTraceElement[] elements = ex.getStackTrace();

        StringBuffer stackTrace = new StringBuffer(ex.getClass().getName());

        for (int i = 0; i < elements.length; i++) {
            stackTrace.append(DELIMITER_COMMA).append(elements[i]);
        }
        return stackTrace.toString();
    }

}
