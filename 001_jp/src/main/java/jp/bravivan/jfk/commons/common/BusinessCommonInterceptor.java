/*
 * Wraps each intercepted business call so that any failure other than a BaseException is rethrown
 * as a BusinessCommonException with a developer report of the exception, declaring class, method,
 * arguments and stack trace. Arguments are rendered by analyzeObj, which quotes simple values,
 * walks collections element by element and passes other objects to analyzeBean. analyzeBean calls
 * each declared getter and sends non-simple results back to analyzeObj one indent deeper, sharing
 * a set of beans still being dumped.
 */
package jp.bravivan.jfk.commons.common;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Set;

import jp.bravivan.jfk.commons.common.log.LogInfo;
import jp.bravivan.jfk.commons.common.util.Format;
import jp.bravivan.jfk.commons.pattern.exception.BaseException;
import jp.bravivan.jfk.commons.pattern.exception.BusinessCommonException;
import jp.bravivan.jfk.commons.pattern.exception.SystemException;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;

/**
 * ビジネスロジック共通処理のインタセプタ
 */
public class BusinessCommonInterceptor implements Serializable, MethodInterceptor {

  /** 文字列に変換してログ出力するクラス一覧（単一の変数のみを対象としている）*/
  private static final String[] STRING_CONVERTIBLE_CLASS = {"java.lang.String","java.sql.Date"
          ,"java.util.Date","java.sql.Timestamp","java.lang.Integer"
          ,"java.lang.Short","java.lang.Long","java.lang.Character"
          ,"java.lang.Boolean","java.lang.Byte","java.math.BigDecimal"
          ,"int","short","long","char","boolean","byte"};
  /** 要素ごとに解析するコレクションのクラス一覧 */
  private static final String[] COLLECTION_TYPE_CLASS = {"java.util.Collection"};

  /** 字下げ字句：　2スペース */
  private static final String INDENT_SYMBOL = "  ";
  /** スタックトレースの先頭に必ず付く字句 */
  private static final String STINDENT_SYMBOL = ">>";

  private static final long serialVersionUID = 2296705728790028695L;

  /* (非 Javadoc)
   * @see org.aopalliance.intercept.MethodInterceptor#invoke(org.aopalliance.intercept.MethodInvocation)
   */
  public Object invoke(MethodInvocation invocation) throws BaseException {
    StringBuffer devMessage = new StringBuffer();
    try {
      return invocation.proceed();
    } catch (Throwable e) {
      // BaseException subclasses pass through untouched; anything else, errors included since
      // Throwable is caught, becomes a BusinessCommonException below.
      if(e instanceof BaseException){
        throw (BaseException) e;
      }
      
      /** スローされたメソッドのリフレクションメソッドクラス*/
      Method method = invocation.getMethod();
      /** メソッドを宣言したクラス */
      Class clazz = method.getDeclaringClass();
      /** 開発者メッセージ作成 */
      devMessage.append(e.getClass().getName() + "\n");
      devMessage.append("[エラーメッセージ] " + e.getMessage() + "\n");
      devMessage.append("[クラス名] " + clazz.getName() + "\n");
      devMessage.append("[メソッド名] " + method.getName() + "\n");
      /** パラメータクラス一覧 */
      Object[] paramType = method.getParameterTypes();
      /** パラメータ実体一覧 */
      Object[] arguments = invocation.getArguments();
      // Each argument gets a fresh identity-based set, so the ancestor check compares references
      // rather than equals and starts empty for every argument; declared parameter types are shown
      // by simple name, e.g. String.
      for (int i = 0; i < paramType.length; i++) {
        devMessage.append("[引数" + String.valueOf(i + 1) + "]"
          + removePackageName(((Class) paramType[i]).getName()) + ":");
        devMessage.append(analyzeObj(arguments[i], 0,
          Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>())));
      }
      
      devMessage.append("\n");
      StackTraceElement[] stEl = e.getStackTrace();
      for (int i = 0; i < stEl.length; i++) {
        devMessage.append(STINDENT_SYMBOL + stEl[i].toString() + "\n");
      }
      
      LogInfo loginfo = null;
      // NullPointerException gets its own message code; every other wrapped failure uses the
      // general unexpected-error code with the same report text.
      if (e instanceof NullPointerException) {
    	  // 内部エラーNullPointerException
    	  loginfo = new LogInfo("MECO00091", devMessage.toString());    	  
      } else {
    	  // 想定外エラー
    	  loginfo = new LogInfo("MECO00011", devMessage.toString());
      }

      throw new BusinessCommonException(loginfo, e.getMessage());
    }
  }

  /**
   * オブジェクトの内容を解析し、パラメータに詰め込む<br/>
   * 再帰呼び出しメソッド
   * @param obj   解析対象オブジェクト
   * @param param_indent   パラメータをコンソールに表示する際のインデントの数
   * @param parents   解析中の親Bean（自身を辿るBeanの再解析を防ぐ）
   * @return 解析済み文字列
   * @throws SystemException
   */
  private StringBuffer analyzeObj(Object obj, int param_indent, Set<Object> parents) throws SystemException {

    @SuppressWarnings("rawtypes")
    Class cls;
    String strIndent = "";
    String clsName;
    int indent = param_indent;
    StringBuffer retBuf = new StringBuffer();
    for (int i = 0; i < indent; i++) {
      strIndent += INDENT_SYMBOL;
    }

    if (obj == null) {
    	
  	  retBuf.append("null" + "\n");
  	  
  	  return retBuf;
    }

    // Matching is on the exact runtime class name, so a subclass of a listed type is dumped as a
    // bean rather than quoted; the primitive entries never match here because values arrive boxed.
    cls = obj.getClass();
    clsName = cls.getName();

    // 引数がString型に変換できる型の場合は、ログに追記して終了する
    for (int i = 0; i < STRING_CONVERTIBLE_CLASS.length;
         i++) {
    	
      if (clsName.equals(STRING_CONVERTIBLE_CLASS[i])) {
        retBuf.append("'" + obj.toString() + "'" + "\n");
        return retBuf;
      }
    }

    // コレクションの場合、要素ごとに解析する
    if (isCollection(obj)) {
      try {
    	  
        @SuppressWarnings("rawtypes")
		Collection clct = (java.util.Collection) obj;
        Iterator itr = clct.iterator();
        
        // Each element is preceded by its simple class name, or null, and analyzed at the same
        // indent; collections themselves are not added to the ancestor set.
        for (int i = 0; itr.hasNext(); i++) {
        	
          Object innerListObj = itr.next();
          retBuf.append(removePackageName(
            innerListObj == null ? "null" : innerListObj.getClass().getName()) + "\n");
          retBuf.append(analyzeObj(innerListObj, param_indent, parents));
        }
        
      } catch (ClassCastException e) {
        // A ClassCastException during iteration ends the walk, appending its message at this
        // level's indent after the elements already written.
        retBuf.append(strIndent + e.getMessage());
      }
      
      return retBuf;
    
    } else {
        // Any other object is dumped getter by getter. analyzeBean indents its lines one level
        // deeper. A bean already being dumped further up (a parent reached from its child) is
        // written by its class name only.
        retBuf.append(strIndent
          + removePackageName(cls.getName()) + "\n");
        // Removing the bean afterwards limits the check to the current chain of ancestors, so an
        // object met again on a sibling path is dumped in full. Example at level 0: an Order with
        // getId returning int 5 and getItems returning a list holding one Item whose getName
        // returns A gives Order, then getId:'5' and getItems at two spaces, an unindented Item,
        // then Item at two spaces and getName:'A' at four (getter order may vary).
        if (parents.add(obj)) {
          retBuf.append(analyzeBean(obj, param_indent, parents));
          parents.remove(obj);
        }
        return retBuf;
    }
  }

  /**
   * 引数のBeanの各フィールド値を取得できた場合は、ログに追記する<br/>
   * @param obj 解析対象Bean
   * @param param_indent       字下げ数
   * @param parents   解析中の親Bean
   * @return 解析済み文字列
   * @throws SystemException
   */
  private StringBuffer analyzeBean(Object obj, int param_indent, Set<Object> parents) throws SystemException {

    int indent = param_indent;
    StringBuffer retBuf = new StringBuffer();
    @SuppressWarnings("rawtypes")
	Class cls = obj.getClass();
    Object[] paramNone = new Object[0];
    String strIndent = "";
    indent++;
    for (int i = 0; i < indent; i++) {
    	strIndent += INDENT_SYMBOL;
    }

    // オブジェクトの全メソッドリストを取得する
    java.lang.reflect.Method[] methods = cls.getDeclaredMethods();

    //Processing By Methods
    for (int i = 0; i < methods.length; i++) {

      String strMethodName = methods[i].getName();
      // getName matches, while get, getid and isActive do not. Parameters are not checked, so a
      // matching method that takes arguments fails at invoke and its exception message is written
      // instead.
      if (strMethodName.matches("get[A-Z].*")) {

        // The declared return type picks the branch, which is where the primitive entries match; a
        // getter declared as Object goes to analyzeObj, which then checks the runtime class.
        String retType = methods[i].getReturnType().getName();
        
        for (int j = 0; j < STRING_CONVERTIBLE_CLASS.length;
             j++) {

          if (retType.equals(STRING_CONVERTIBLE_CLASS[j])) {
        	  try {
        		/** 取得周囲のチェックしないため、例外を抑制する*/
        		Object retObj = methods[i].invoke(obj, (Object[])null);
        		retBuf.append(strIndent + methods[i].getName()
        		        	+ ":'" + String.valueOf(retObj) + "'" + "\n");
        		
        	  } catch (IllegalAccessException e) {
                  // A private getter fails here, since accessibility is never changed; the method
                  // name and exception message replace the value.
                  String strErr = e.getMessage();
                  retBuf.append(strIndent + methods[i].getName()
                	+ ":" + strErr + "\n");
              } catch (InvocationTargetException e) {
                  String strErr = e.getMessage();
                  retBuf.append(strIndent + methods[i].getName()
                    + ":" + strErr + "\n");
              } catch (IllegalArgumentException e) {
                  String strErr = e.getMessage();
                  retBuf.append(strIndent + methods[i].getName()
                    + ":" + strErr + "\n");
                }
        	  // Stopping at the first match keeps the fallback below from running; it runs only
        	  // once the last entry has been compared without any match.
        	  break;
          } else if (j == STRING_CONVERTIBLE_CLASS.length - 1) {
	  	        try {
	  	          // Passing an empty array and passing null both mean no arguments. The getter's
	  	          // name line is appended only after invoke succeeds, so a failure leaves just a
	  	          // colon and the message, unindented.
	  	          Object retObj = methods[i].invoke(obj, paramNone);
	  	          retBuf.append(strIndent + removePackageName(
	  	        		  methods[i].getName())+ "\n");
	  	          retBuf.append(analyzeObj(retObj, indent, parents));
	  	        } catch (IllegalAccessException e) {
	  	          String strErr = e.getMessage();
	  	          retBuf.append(":"
	  	            + strErr + "\n");
	  	        } catch (InvocationTargetException e) {
	  	          String strErr = e.getMessage();
	  	          retBuf.append(":"
	  	            + strErr + "\n");
	  	        } catch (IllegalArgumentException e) {
	  	          String strErr = e.getMessage();
	  	          retBuf.append(":"
	  	            + strErr + "\n");
	  	        }
	        }
          }
        }
      }

    return retBuf;
  }

  /**
   * フルパスからクラス名だけを抽出する<br/>
   * @param clsName クラスのフルパス
   * @return クラス名
   */
  private String removePackageName(String clsName) {

    String retStr = clsName;
    // java.util.ArrayList becomes ArrayList; a nested class keeps its Outer$Inner form and a name
    // with no dot is returned whole.
    int lastindex = clsName.lastIndexOf(".");
    if (lastindex >= 0) {
      retStr = clsName.substring(lastindex + 1);
    }
    return retStr;
  }

  /**
   * オブジェクトがListに変換可能かを判定する
   * @param obj 対象オブジェクト
   * @return true List変換可能
   */
  private boolean isCollection(Object obj)
    throws SystemException {

    boolean retBol = false;
    @SuppressWarnings("rawtypes")
	Class cls = null;

    for (int i = 0; i < COLLECTION_TYPE_CLASS.length;
         i++) {

      try {
        // Any List, Set or Queue implementation counts as a collection; a Map does not and so is
        // dumped getter by getter as a bean.
        cls = Class.forName(COLLECTION_TYPE_CLASS[i]);
      } catch (ClassNotFoundException e) {
        StackTraceElement[] ste = e.getStackTrace();
        String subinfo = 
          "MethodName:" + ste[0].getMethodName()
          + " FileName:" + ste[0].getFileName()
          + " Line:" + Format.longToString(ste[0].getLineNumber());

        LogInfo logInfo = new LogInfo("MECO00011", subinfo);

        throw new SystemException(logInfo, "E9009");
      }
      if (cls.isInstance(obj)) {
        retBol = true;
        break;
      }
    }

    return retBol;
  }
}
