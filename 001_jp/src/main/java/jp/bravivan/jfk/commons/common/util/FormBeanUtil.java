/*
 * Copies values into a BaseForm and reads them back out, using reflection and commons-beanutils.
 * Each form method walks the keys of form.getMap(), reads each value from that map and writes any
 * change back through BeanUtils.setProperty under the same key. changeCharCodeForForm converts
 * strings with StringUtil.convertUnicodeToSjis. For lists it uses getNewValueList, which finds
 * getters and setters through invoke and toUpperCaseFirstChar, and it hands LinkedHashMaps to
 * MapUtil. The getItemLine overloads and convInsertComma flatten values into one string, and
 * reflection failures become SystemException with code E9009.
 */
package jp.bravivan.jfk.commons.common.util;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import jp.bravivan.jfk.commons.common.log.LogInfo;
import jp.bravivan.jfk.commons.pattern.exception.BaseException;
import jp.bravivan.jfk.commons.pattern.exception.SystemException;
import jp.bravivan.jfk.commons.pattern.formbean.BaseForm;

import org.apache.commons.beanutils.BeanUtils;

/**
 * FormBeanUtilクラス
 *
 */
public final class FormBeanUtil {
	/*** String型空文字*/
	private static final String KARAMOJI = "";
	/*** スペース*/
	private static final String HALFSPACE = " ";
	/*** イコール*/
	private static final String EQU_WORD = "=";
	/*** 該当型なしを示す文字*/
	private static final String UNSUPPORT = "_UNSUP_";
	/*** カンマ*/
	private static final String COMMA = ",";

	/**
	 * FormのMapに対して値を設定する。
	 * (初期化に利用)
	 * @param form : 対象となるForm
	 * @param aftValue : 設定後の値
	 */
	public static final void changeValueForForm(BaseForm form, String aftValue) throws BaseException{
		Iterator keyIte = form.getMap().keySet().iterator();
		String key = null;
		String value = null;

		while(keyIte.hasNext()){
			key = (String)keyIte.next();
			// Only null or String values are handled, so the cast below cannot fail; values of
			// other types keep their current contents.
			if(null == form.getMap().get(key) || form.getMap().get(key) instanceof String){
				value = (String)form.getMap().get(key);
				try{
					// The value is trimmed before the test, so with aftValue "0" the values null,
					// "" and "  " all become "0", while "a" is kept.
					if(null == value || KARAMOJI.equals(value.trim())){
						BeanUtils.setProperty(form, key, aftValue);
					}
				} catch(InvocationTargetException e){
					// メッセージ生成
					LogInfo logInfo = new LogInfo("MECO00011", e.getMessage());
					// Reflection failures from the setter are rethrown as SystemException with
					// code E9009, which carries the cause message.
					// システム共通例外をスローする
					throw new SystemException(logInfo, "E9009");

				} catch(IllegalAccessException e){
					// メッセージ生成
					LogInfo logInfo = new LogInfo("MECO00011", e.getMessage());
					// システム共通例外をスローする
					throw new SystemException(logInfo, "E9009");
				}
			}
		}
	}

	/**
	 * FormのMapに対して特定の値を、別の値に設定する。
	 * (初期化に利用)
	 * @param form : 対象となるForm
	 * @param befValue : 設定前の値
	 * @param aftValue : 設定後の値
	 * @throws BaseException WARブログラムエラーが発生する場合
	 */
	public static final void changeValueForForm(BaseForm form, String befValue, String aftValue) throws BaseException{
		Iterator keyIte = form.getMap().keySet().iterator();
		String key = null;
		String value = null;
		while(keyIte.hasNext()){
			key = (String)keyIte.next();
			if(null == form.getMap().get(key) || form.getMap().get(key) instanceof String){
				value = (String)form.getMap().get(key);
				try{
					// Null values never match, and befValue must not be null because equals is
					// called on it. The trim means befValue "0" also matches " 0 ".
					if(null != value && befValue.equals(value.trim())){
						BeanUtils.setProperty(form, key, aftValue);
					}
				} catch(InvocationTargetException e){
					// メッセージ生成
					LogInfo logInfo = new LogInfo("MECO00011", e.getMessage());
					// システム共通例外をスローする
					throw new SystemException(logInfo, "E9009");

				} catch(IllegalAccessException e){
					// メッセージ生成
					LogInfo logInfo = new LogInfo("MECO00011", e.getMessage());
					// システム共通例外をスローする
					throw new SystemException(logInfo, "E9009");
				}
			}
		}
	}

	/**
	 * Formの文字コードを変換する。
	 * Map内のString型、List型を変換する
	 * @param form : フォーム
	 * @throws BaseException IOBlogramエラーが発生する場合
	 */
	public static final void changeCharCodeForForm(BaseForm form) throws BaseException{
		Iterator keyIte = form.getMap().keySet().iterator();
		String key = null;
		String value = null;
		String aftValue = null;

		while(keyIte.hasNext()){
			key = (String)keyIte.next();
			// String型の場合には変換する
			if(null != form.getMap().get(key) && form.getMap().get(key) instanceof String){
				// Only non-null strings are converted, and the result replaces the old value
				// through the property setter.
				value = (String)form.getMap().get(key);
				try{
					// 変換を行う
					aftValue = StringUtil.convertUnicodeToSjis(value);
					// 変換後の値をFormに設定する
					BeanUtils.setProperty(form, key, aftValue);
				} catch(InvocationTargetException e){
					// メッセージ生成
					LogInfo logInfo = new LogInfo("MECO00011", e.getMessage());
					// システム共通例外をスローする
					throw new SystemException(logInfo, "E9009");

				} catch(IllegalAccessException e){
					// メッセージ生成
					LogInfo logInfo = new LogInfo("MECO00011", e.getMessage());
					// システム共通例外をスローする
					throw new SystemException(logInfo, "E9009");
				}
			}
			// List型の場合には変換する
			if(null != form.getMap().get(key) && form.getMap().get(key) instanceof ArrayList){
				ArrayList valueList = new ArrayList();
				ArrayList aftValueList = new ArrayList();
				try{
					valueList = (ArrayList)form.getMap().get(key);
					// An empty list is left untouched and no setter is called for it.
					if(valueList.size() > 0){
						// The returned list is new, but it holds the same element objects, which
						// are changed in place.
						aftValueList = getNewValueList(valueList);
						// 変換後の値をFormに設定する
						BeanUtils.setProperty(form, key, aftValueList);
					}
				} catch(InvocationTargetException e){
					// メッセージ生成
					LogInfo logInfo = new LogInfo("MECO00011", e.getMessage());
					// システム共通例外をスローする
					throw new SystemException(logInfo, "E9009");

				} catch(IllegalAccessException e){
					// メッセージ生成
					LogInfo logInfo = new LogInfo("MECO00011", e.getMessage());
					// システム共通例外をスローする
					throw new SystemException(logInfo, "E9009");
				}
			}
			// LinkedHashMap型の場合には変換する
			if(null != form.getMap().get(key) && form.getMap().get(key) instanceof LinkedHashMap){
				LinkedHashMap linkedHashMap = new LinkedHashMap();
				try{
					// The map is replaced by whatever MapUtil returns for it.
					// InvocationTargetException and IllegalAccessException from the setter are
					// wrapped the same way as in the branches above.
					linkedHashMap = MapUtil.convertSjisToUnicodeForAdw((LinkedHashMap)form.getMap().get(key));
					// 変換後の値をFormに設定する
					BeanUtils.setProperty(form, key, linkedHashMap);
				} catch(IllegalAccessException e){
					// メッセージ生成
					LogInfo logInfo = new LogInfo("MECO00011", e.getMessage());
					// システム共通例外をスローする
					throw new SystemException(logInfo, "E9009");
				} catch(InvocationTargetException e){
					// メッセージ生成
					LogInfo logInfo = new LogInfo("MECO00011", e.getMessage());
					// システム共通例外をスローする
					throw new SystemException(logInfo, "E9009");
				}
			}
		}
	}

	/**
	 * SJIS変換後のリストを返す
	 * @param valueList　：　変換前のリスト
	 * @return newValueList　：　変換済みのリスト
	 * @throws BaseException IOBlogramエラーが発生する場合
	 */
	private static ArrayList getNewValueList(ArrayList valueList)throws BaseException{
		// 変換後リスト
		ArrayList newValueList = new ArrayList();
		String strMethodName = "";
		// メソッド
		Method[] methods;
		// フィールド配列
		Field[] fields;

		try{
			// SJIS変換を行う
			for(int i = 0; i < valueList.size(); i++){
				Object obj = valueList.get(i);
				// getDeclaredFields and getDeclaredMethods see only the element's own class, so
				// inherited fields and accessors are not converted.
				fields = obj.getClass().getDeclaredFields();
				methods = obj.getClass().getDeclaredMethods();
				for(int j = 0; j < fields.length; j++){
					// フィールドがArrayListの場合
					if(fields[j].getType().getName().equals("java.util.ArrayList")){
						ArrayList childValueList = (ArrayList) FormBeanUtil.invoke(obj, fields[j]
								.getName(), methods);
						// The nested list's elements are converted in place, so the list it
						// returns can be dropped. invoke returns null when there is no getter, and
						// then the field is skipped.
						if(childValueList != null){
							// 子リストの要素をその場で変換する
							getNewValueList(childValueList);
						}
					} else if(fields[j].getType().getName().equals("java.lang.String")){
						// フィールド値を取得
						String fieldValue = (String) FormBeanUtil.invoke(obj, fields[j].getName(),
								methods);
						if(fieldValue != null){
							// SJIS変換
							String newFieldValue = StringUtil.convertUnicodeToSjis(fieldValue);
							// For example, field "userName" gives "setUserName". The first
							// declared method with that name receives the converted value; if
							// there is none, the converted value is not written back.
							strMethodName = "set" + FormBeanUtil.toUpperCaseFirstChar(fields[j].getName());
							for(int k = 0; k < methods.length; k++){
								if(strMethodName.equals(methods[k].getName())){
									// セット処理
									methods[k].invoke(obj, newFieldValue);
									break;
								}
							}
						}
					}
				}
				// The same element object is added after its String fields have been rewritten
				// through its setters.
				newValueList.add(obj);
			}
		} catch(InvocationTargetException e){
			// メッセージ生成
			LogInfo logInfo = new LogInfo("MECO00011", e.getMessage());
			// システム共通例外をスローする
			throw new SystemException(logInfo, "E9009");

		} catch(IllegalAccessException e){
			// メッセージ生成
			LogInfo logInfo = new LogInfo("MECO00011", e.getMessage());
			// システム共通例外をスローする
			throw new SystemException(logInfo, "E9009");
		}
		return newValueList;
	}

	/**
	 * リフレクションを行い、obj内のfieldNameに対応したgetXXXメソッドの呼出結果を返す
	 * @param obj ：　リフレクション元オブジェクト
	 * @param fieldName　：　フィールド名
	 * @param methods　：　メソッド配列
	 * @return Object ：　getXXXメソッドの呼出結果
	 */
	private static Object invoke(Object obj, String fieldName, Method[] methods)
	throws SystemException{

		Object object = null;
		// For example, "code" becomes "getCode". The getter is invoked with no arguments.
		String methodName = "get" + FormBeanUtil.toUpperCaseFirstChar(fieldName);
		// The loop does not stop at a match, so if several declared methods share the getter name,
		// each is invoked and the last result is kept.
		for(int j = 0; j < methods.length; j++){
			if(methodName.equals(methods[j].getName())){
				try{
					// メソッド実行(リフレクション)
					object = methods[j].invoke(obj);
				} catch(IllegalArgumentException e){
					// The log detail names the method, file and line from the top frame of the
					// caught exception's stack trace.
					StackTraceElement[] ste = e.getStackTrace();
					String subinfo = "MethodName:" + ste[0].getMethodName() + " FileName:"
					+ ste[0].getFileName() + " Line:"
					+ Format.longToString(ste[0]
					.getLineNumber());
					LogInfo logInfo = new LogInfo("MECO00011", subinfo);
					// システム共通例外をスローする
					throw new SystemException(logInfo, "E9009");
				} catch(IllegalAccessException e){
					StackTraceElement[] ste = e.getStackTrace();
					String subinfo = "MethodName:" + ste[0].getMethodName() + " FileName:"
					+ ste[0].getFileName() + " Line:"
					+ Format.longToString(ste[0]
					.getLineNumber());
					LogInfo logInfo = new LogInfo("MECO00011", subinfo);
					// システム共通例外をスローする
					throw new SystemException(logInfo, "E9009");
				} catch(InvocationTargetException e){
					StackTraceElement[] ste = e.getStackTrace();
					String subinfo = "MethodName:" + ste[0].getMethodName() + " FileName:"
					+ ste[0].getFileName() + " Line:"
					+ Format.longToString(ste[0]
					.getLineNumber());
					LogInfo logInfo = new LogInfo("MECO00011", subinfo);
					// システム共通例外をスローする
					throw new SystemException(logInfo, "E9009");
				}
			}
		}
		// Null means either that no matching getter was found or that the getter returned null.
		return object;
	}

	/**
	 * 文字列の最初の1文字を大文字にする
	 * @param lowerString ：　処理された文字列
	 * @return String ：　処理後文字列
	 */
	private static String toUpperCaseFirstChar(String lowerString){
		// Java field names are never empty, so chars[0] exists for every call made from this
		// class.
		char[] chars = lowerString.toCharArray();
		//先頭文字の大文字
		chars[0] = Character.toUpperCase(chars[0]);
		return new String(chars);
	}

	/**
	 * コンポーネントのデリミタを挿入する。
	 * @param lis コンポーネントが格納されているList.
	 * @return String
	 */
	public static String convInsertComma(List<String> lis) {

		StringBuilder sb = new StringBuilder();
		Iterator iter = lis.iterator();
		String element;
		// A comma goes before every element except the first. For example, ["a", null, "b"] gives
		// "a,,b", and an empty list gives "".
		boolean commaFlag = false;
		// リストの要素がある限り
		while (iter.hasNext()) {
			element = (String) iter.next();
			if (commaFlag) {
				sb.append(COMMA);
			} else {
				commaFlag = true;
			}
			if (element == null) {
				element = KARAMOJI;
			}
			sb.append(element);
		}
		return sb.toString();
	}

	/**
	 * Formから一行の文字列を取得する。
	 * @param form：Form
	 * @param joinDelims：連結文字
	 * @param spaceDelims：スペース文字列
	 * @return sb(Formから取得した文字列)
	 */
	public static final StringBuilder getItemLine(BaseForm form, String joinDelims,
			String spaceDelims)throws BaseException{

		// Null delimiters fall back to "=" between a key and its value and a single space between
		// pairs.
		String join = null == joinDelims ? EQU_WORD : joinDelims;
		String space = null == spaceDelims ? HALFSPACE : spaceDelims;

		Iterator keyIte = form.getMap().keySet().iterator();
		String key = null;
		Object value = null;
		StringBuilder sb = new StringBuilder();

		while(keyIte.hasNext()){
			// キーを取得
			key = (String)keyIte.next();
			// キーを追加
			sb.append(0 == sb.length() ? KARAMOJI : space);
			// The separator is skipped only while the builder is still empty. For example,
			// {id:"7", name:null, tags:[...]} gives "id=7 name= tags=_UNSUP_".
			sb.append(key).append(join);
			// Field値を取得
			value = form.getMap().get(key);
			if(null == value){
				sb.append(KARAMOJI);
			}else{
				if(value instanceof String || value instanceof Integer || value instanceof Long || value instanceof Short
						|| value instanceof Boolean || value instanceof Character){
					// Only String and the listed wrapper types are printed with their own text.
					// Any other type, such as Double or a List, is shown as the _UNSUP_ marker
					// instead.
					try{
						sb.append(value);
					} catch(Exception e){
						sb.append(UNSUPPORT);
					}
				}else{
					sb.append(UNSUPPORT);
				}
			}
		}
		return sb;
	}

	/**
	 * 画面から一行の文字列を取得する。
	 * @param request：request
	 * @param joinDelims：連結文字
	 * @param spaceDelims：スペース文字列
	 * @return sb(Formから取得した文字列)
	 */
	public static final StringBuilder getItemLine(HttpServletRequest request, String joinDelims,
			String spaceDelims)throws BaseException{

		String join = null == joinDelims ? EQU_WORD : joinDelims;
		String space = null == spaceDelims ? HALFSPACE : spaceDelims;

		// Names come in the order the servlet container enumerates them. getParameter returns only
		// the first value of a multi-valued parameter, so the other values of a repeated name are
		// left out of the line.
		Enumeration paramNames = request.getParameterNames();
		String paramName = null;
		String paramValue = null;
		StringBuilder sb = new StringBuilder();

		while(paramNames.hasMoreElements()){
			// キーを取得
			paramName = (String)paramNames.nextElement();
			// Field値を取得
			paramValue = request.getParameter(paramName);
			// キーを追加
			sb.append(0 == sb.length() ? KARAMOJI : space);
			sb.append(paramName).append(join);
			if(null == paramValue){
				sb.append(KARAMOJI);
			}else{
				sb.append(paramValue);
			}
		}
		return sb;
	}

	}
