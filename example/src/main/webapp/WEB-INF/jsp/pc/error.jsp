<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="urn:jfk:tags" prefix="jfk" %>
<!DOCTYPE html>
<html>
<head><title>エラー</title></head>
<body>
<h1><c:choose><c:when test="${ErrorPageForm.applicationErrorPage}">アプリケーションエラー</c:when><c:otherwise>システムエラー</c:otherwise></c:choose></h1>
<div class="errors"><jfk:piError/></div>
<p>メッセージID：<c:out value="${ErrorPageForm.messageId}"/>　ログID：<c:out value="${ErrorPageForm.logMessageId}"/>　発生時刻：<c:out value="${ErrorPageForm.errorTime}"/></p>
<p><a href="<c:url value='/login.do'/>">ログイン画面へ</a></p>
</body>
</html>
