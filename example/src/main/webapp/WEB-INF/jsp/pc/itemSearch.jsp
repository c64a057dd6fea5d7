<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="urn:jfk:tags" prefix="jfk" %>
<!DOCTYPE html>
<html>
<head>
<title>商品検索</title>
<style>th { background-color: #336699; color: #ffffff; } .errors { color: #cc0000; }</style>
<script>
// Called by the links of reelPage (searchKbn 2) and sorter (searchKbn 3): the conditions go along.
function commitPageInfo(searchKbn, actionPath, page, check) {
    var f = document.forms['searchForm'];
    f.searchKbn.value = searchKbn; f.presentPage.value = page; f.action = actionPath; f.submit();
}
function commitSortInfo(searchKbn, actionPath, sortKey, sortOrder, gamenIndex, check) {
    var f = document.forms['searchForm'];
    f.searchKbn.value = searchKbn; f.sortKey.value = sortKey; f.sortOrder.value = sortOrder;
    f.gamenIndex.value = gamenIndex; f.action = actionPath; f.submit();
}
</script>
</head>
<body>
<h1>商品検索</h1>
<jfk:piHasError><div class="errors"><jfk:piError/></div></jfk:piHasError>
<form name="searchForm" method="post" action="search.do">
<input type="hidden" name="searchKbn" value="1">
<input type="hidden" name="presentPage" value="">
<input type="hidden" name="sortKey" value="">
<input type="hidden" name="sortOrder" value="">
<input type="hidden" name="gamenIndex" value="">
<table>
<jfk:changeErrorColor checkingKey="ItemSearchForm" bgColor="#ffcccc">
<tr><td>カテゴリ（必須）</td><td><input type="text" name="category" value="<c:out value='${ItemSearchForm.category}'/>"> 例：BOOK、FOOD</td></tr>
</jfk:changeErrorColor>
<tr><td>商品名</td><td><input type="text" name="itemName" value="<c:out value='${ItemSearchForm.itemName}'/>"></td></tr>
</table>
<input type="submit" value="検索">
</form>
<c:if test="${not empty ItemSearchForm.items}">
<jfk:reelPage pageTableWidth="100%"/>
<table border="1" width="100%">
<jfk:sortImgStyle ascImg="img/asc.svg" descImg="img/desc.svg" imgAttribute="width='9' height='9'">
<tr>
<th><jfk:sorter sortKey="ITEM_ID" headLinkLabel="商品ID"/></th>
<th><jfk:sorter sortKey="ITEM_NAME" headLinkLabel="商品名"/></th>
<th>カテゴリ</th>
<th><jfk:sorter sortKey="PRICE" headLinkLabel="価格"/></th>
<th>編集</th>
</tr>
</jfk:sortImgStyle>
<c:forEach var="item" items="${ItemSearchForm.items}">
<tr class="item">
<td><a href="display.do?itemId=${item.itemId}">${item.itemId}</a></td>
<td><c:out value="${item.itemName}"/></td>
<td><c:out value="${item.category}"/></td>
<td align="right">${item.price}</td>
<td><a href="itemEdit.do?itemId=${item.itemId}">編集</a></td>
</tr>
</c:forEach>
</table>
<form method="post" action="makeCsv.do">
<input type="hidden" name="jp.bravivan.message.TOKEN" value="${sessionScope['jp.bravivan.message.TOKEN']}">
<input type="hidden" name="category" value="<c:out value='${ItemSearchForm.category}'/>">
<input type="submit" value="この条件でCSV作成">
</form>
</c:if>
<p><a href="menu.do">メニューへ</a></p>
</body>
</html>
