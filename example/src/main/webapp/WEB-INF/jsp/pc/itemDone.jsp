<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="urn:jfk:tags" prefix="jfk" %>
<!DOCTYPE html>
<html>
<head><title>商品更新完了</title></head>
<body>
<h1>商品更新完了</h1>
<jfk:showMessageImage msgDivId="message" okmsgDivClass="ok" errmsgDivClass="errors" warningmsgDivClass="warning"/>
<table border="1">
<tr><th>商品ID</th><td><c:out value="${ItemEditForm.itemId}"/></td></tr>
<tr><th>商品名</th><td><c:out value="${ItemEditForm.itemName}"/></td></tr>
<tr><th>価格</th><td><c:out value="${ItemEditForm.price}"/></td></tr>
</table>
<p><a href="menu.do?screen=itemSearch">商品検索へ</a><jfk:addSpace/><a href="menu.do">メニューへ</a></p>
</body>
</html>
