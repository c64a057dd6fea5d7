<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="urn:jfk:tags" prefix="jfk" %>
<!DOCTYPE html>
<html>
<head>
<title>商品編集</title>
<style>.errors { color: #cc0000; }</style>
<%-- clock (ClockTag) calls getClockOutput every second with the server's time. --%>
<script>function getClockOutput(now) { return now.getHours() + ':' + modi(now.getMinutes()) + ':' + modi(now.getSeconds()); }</script>
</head>
<body>
<h1>商品編集</h1>
<p>現在時刻 <span id="serverClock"></span><jfk:clock label="serverClock"/></p>
<jfk:piHasError><div class="errors"><jfk:piError/></div></jfk:piHasError>
<form method="post" action="itemConfirm.do">
<input type="hidden" name="jp.bravivan.message.TOKEN" value="${sessionScope['jp.bravivan.message.TOKEN']}">
<input type="hidden" name="itemId" value="<c:out value='${ItemEditForm.itemId}'/>">
<table>
<%-- displayControl asks the DisplayControl bean: the item ID is locked, name and price are not. --%>
<jfk:displayControl subPicId="itemIdEdit">
<tr><td>商品ID</td><td><input type="text" value="<c:out value='${ItemEditForm.itemId}'/>"></td></tr>
</jfk:displayControl>
<jfk:displayControl subPicId="itemEdit">
<tr><td>商品名</td><td><input type="text" name="itemName" value="<c:out value='${ItemEditForm.itemName}'/>"></td></tr>
<tr><td>価格</td><td><input type="text" name="price" value="<c:out value='${ItemEditForm.price}'/>"></td></tr>
</jfk:displayControl>
</table>
<%-- The buttons show only inside the service window (AvailableTime). --%>
<jfk:displayFilter>
<input type="submit" value="確認"><jfk:addSpace/><input type="submit" value="即時更新" formaction="itemExecute.do">
</jfk:displayFilter>
</form>
<p><a href="menu.do?screen=itemSearch">商品検索へ</a></p>
</body>
</html>
