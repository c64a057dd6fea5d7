package jp.bravivan.jfk.real.common.util;

import javax.servlet.http.HttpServletRequest;

public class ConnectionUtil {
    
    private static final String Empty = "";
    
    public static String getBaseUrl(HttpServletRequest request) {
        if (null == request) return Empty;
        return request.getRequestURL().toString().split(request.getContextPath())[0];
    }
}
