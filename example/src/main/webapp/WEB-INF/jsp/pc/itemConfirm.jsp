<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="urn:jfk:tags" prefix="jfk" %>
<!DOCTYPE html>
<html>
<head>
<title>商品更新確認</title>
<style>.errors { color: #cc0000; } .diff { background-color: #ffffcc; } .diffLabel { font-weight: bold; }</style>
</head>
<body>
<h1>商品更新確認</h1>
<jfk:piHasError><div class="errors"><jfk:piError/></div></jfk:piHasError>
<table border="1">
<tr><th>変更</th><th>項目</th><th>変更前</th><th>変更後</th></tr>
<jfk:showConfirmItemParent lineBgColorIfDiff="diff" lineBgColorIfSame="same" labelStyleIfDiff="diffLabel" labelStyleIfSame="label" diffKbnLabel="*">
<jfk:showConfirmItem itemLabel="商品ID" oldValue="${ItemEditForm.oldItem.itemId}" newValue="${ItemEditForm.itemId}"/>
<jfk:showConfirmItem itemLabel="商品名" oldValue="${ItemEditForm.oldItem.itemName}" newValue="${ItemEditForm.itemName}"/>
<jfk:showConfirmItem itemLabel="価格" oldValue="${ItemEditForm.oldItem.price}" newValue="${ItemEditForm.price}"/>
</jfk:showConfirmItemParent>
</table>
<form method="post" action="itemDecide.do">
<input type="hidden" name="jp.bravivan.message.TOKEN" value="${sessionScope['jp.bravivan.message.TOKEN']}">
<input type="submit" value="決定"><jfk:addSpace/><a href="itemEdit.do?itemId=<c:out value='${ItemEditForm.itemId}'/>">編集に戻る</a>
</form>
</body>
</html>
