<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="urn:jfk:tags" prefix="jfk" %>
<!DOCTYPE html>
<html>
<head><title>ログイン</title></head>
<body>
<h1>ログイン</h1>
<jfk:piHasError><div class="errors"><jfk:piError/></div></jfk:piHasError>
<form method="post" action="login.do">
<table>
<jfk:changeErrorColor checkingKey="LoginForm" bgColor="#ffcccc">
<tr><td>ユーザID</td><td><input type="text" name="userId" value="<c:out value='${LoginForm.userId}'/>"></td></tr>
<tr><td>パスワード</td><td><input type="password" name="passWord"></td></tr>
</jfk:changeErrorColor>
</table>
<input type="submit" value="ログイン">
</form>
</body>
</html>
