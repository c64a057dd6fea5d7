<%-- Smartphones get the same error page. --%>
<%@ include file="../pc/error.jsp" %>
