<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="urn:jfk:tags" prefix="jfk" %>
<!DOCTYPE html>
<html>
<head><title>商品詳細</title></head>
<body>
<h1>商品詳細</h1>
<jfk:piHasError><div class="errors"><jfk:piError/></div></jfk:piHasError>
<jfk:piNoError>
<table border="1">
<tr><th>商品ID</th><td>${ItemDisplayForm.item.itemId}</td></tr>
<tr><th>商品名</th><td><c:out value="${ItemDisplayForm.item.itemName}"/></td></tr>
<tr><th>カテゴリ</th><td><c:out value="${ItemDisplayForm.item.category}"/></td></tr>
<tr><th>価格</th><td>${ItemDisplayForm.item.price}</td></tr>
</table>
</jfk:piNoError>
<%-- Back to the page of the list that was shown, with its sort order (kept in the session). --%>
<c:if test="${not empty sessionScope.ItemSearchForm}">
<form method="post" action="search.do">
<input type="hidden" name="searchKbn" value="2">
<input type="hidden" name="presentPage" value="${sessionScope.searchPageInfo['itemSearch'].currentPageIndex}">
<input type="hidden" name="category" value="<c:out value='${sessionScope.ItemSearchForm.category}'/>">
<input type="hidden" name="itemName" value="<c:out value='${sessionScope.ItemSearchForm.itemName}'/>">
<input type="submit" value="一覧へ戻る">
</form>
</c:if>
</body>
</html>
