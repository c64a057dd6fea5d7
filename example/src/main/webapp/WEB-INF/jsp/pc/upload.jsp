<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="urn:jfk:tags" prefix="jfk" %>
<!DOCTYPE html>
<html>
<head><title>ファイルアップロード</title><style>.errors { color: #cc0000; }</style></head>
<body>
<h1>ファイルアップロード</h1>
<%-- Errors (E0037) or the completion message, whichever the request holds. --%>
<jfk:showMessageImage msgDivId="message" okmsgDivClass="ok" errmsgDivClass="errors" warningmsgDivClass="warning"/>
<c:if test="${not empty ItemUploadForm.storedName}">
<p>保存したファイル：<c:out value="${ItemUploadForm.storedName}"/>（${ItemUploadForm.size}バイト）</p>
</c:if>
<form method="post" action="upload.do" enctype="multipart/form-data">
<input type="file" name="fileUp"><jfk:addSpace/><input type="submit" value="アップロード">
</form>
<p>64KBまでのファイルを保存できます。<a href="menu.do">メニューへ</a></p>
</body>
</html>
