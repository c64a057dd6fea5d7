/*
 * Rejects requests whose Referer header does not start with this request's own scheme, host and
 * first path segment, by setting status 404 and not calling the chain. Requests with no Referer,
 * or whose URL has no '/' after index 10, always pass through.
 */
package jp.bravivan.filter;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 悪用の可能性のある一部URLに対して、Referer Headerをチェックし、悪用ユーザに対して404が返す。
 */
public class RefererFilter implements Filter {

	/**
	 * default constructor
	 */
	public RefererFilter() {
	}

	/**
	 * @see Filter#destroy()
	 */
	public void destroy() {
	}

	/**
	 * @see Filter#doFilter(ServletRequest, ServletResponse, FilterChain)
	 */
	public void doFilter(ServletRequest req, ServletResponse res, FilterChain chain) throws IOException,
			ServletException {
		HttpServletRequest request = (HttpServletRequest) req;
		HttpServletResponse response = (HttpServletResponse) res;

		String referer = request.getHeader("referer"); // ブラウザから送信された値

		// 例，RequestURLは http://localhost:7001/joho/ この場合，10文字目以降の位置を取得したい。
		String url = request.getRequestURL().toString();

		// 10文字目以降で最初の'/'の位置（ホスト部の後）
		int pos = url.substring(10).indexOf('/');
		if (pos > 0) {
			String urlbase = url;
			pos = url.indexOf('/', 10 + pos + 1);
			if (pos > -1)
				urlbase = url.substring(0, pos + 1);
			// A null Referer is let through, so only a foreign one is refused.
			if (referer != null && !referer.startsWith(urlbase)) {
				response.setStatus(HttpServletResponse.SC_NOT_FOUND);
				return;
			}
		}

		chain.doFilter(req, res);
	}

	/**
	 * @see Filter#init(FilterConfig)
	 */
	public void init(FilterConfig filterConfig) throws ServletException {
		// empty
	}
}
