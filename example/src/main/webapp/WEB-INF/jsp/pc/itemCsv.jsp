<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="urn:jfk:tags" prefix="jfk" %>
<!DOCTYPE html>
<html>
<head><title>商品CSV作成</title><style>.errors { color: #cc0000; }</style></head>
<body>
<h1>商品CSV作成</h1>
<jfk:piHasError><div class="errors"><jfk:piError/></div></jfk:piHasError>
<form method="post" action="makeCsv.do">
<input type="hidden" name="jp.bravivan.message.TOKEN" value="${sessionScope['jp.bravivan.message.TOKEN']}">
カテゴリ <input type="text" name="category" value="<c:out value='${ItemCsvForm.category}'/>">（空は全カテゴリ）
<jfk:addSpace/><input type="submit" value="CSV作成">
</form>
<c:if test="${not empty ItemCsvForm.csvName}">
<p>CSVを作成しました：<c:out value="${ItemCsvForm.csvName}"/>（${ItemCsvForm.rows}件）</p>
<p><a href="csvDownload.do">CSVダウンロード</a></p>
</c:if>
<p><a href="dataDownload.do?category=<c:out value='${ItemCsvForm.category}'/>">データダウンロード（テキスト）</a><jfk:addSpace/><a href="menu.do">メニューへ</a></p>
</body>
</html>
