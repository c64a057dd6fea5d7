<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<!DOCTYPE html>
<html>
<head><title>メニュー</title></head>
<body>
<h1>メニュー</h1>
<p>ようこそ <c:out value="${MenuForm.userName}"/> さん</p>
<ul>
<li><a href="menu.do?screen=itemSearch">商品検索</a></li>
<li><a href="menu.do?screen=itemCsv">商品CSV作成</a></li>
<li><a href="menu.do?screen=upload">ファイルアップロード</a></li>
<li><a href="logout.do">ログアウト</a></li>
</ul>
</body>
</html>
