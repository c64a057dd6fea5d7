package jp.bravivan.jfk.real.common.util;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;

public class ConnectionUtil {
    
    private static final String Empty = "";
    
    public static String getBaseUrl(HttpServletRequest request) {
        if (null == request) return Empty;
        return StringUtils.removeEnd(request.getRequestURL().toString(), request.getRequestURI());
    }
}
