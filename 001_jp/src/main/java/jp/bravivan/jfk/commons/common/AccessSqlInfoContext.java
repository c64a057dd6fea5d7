/*
 * Keeps one SqlInfoContextBean per thread: setInfo records SQL text and count into it, getContext
 * reads it back on the same thread, and remove discards it.
 */
package jp.bravivan.jfk.commons.common;

import jp.bravivan.jfk.commons.common.bean.SqlInfoContextBean;

/**
 * SQL情報を保存するクラス <br/>
 * 各Threadと関連するSQL情報を保存する
 */
public class AccessSqlInfoContext {

  private AccessSqlInfoContext(){
    // 処理なし
  }

  /** SQL情報をスレッド毎に保存する。 */
  private static ThreadLocal<SqlInfoContextBean> sqlInfo = new ThreadLocal<SqlInfoContextBean>() {
    @Override
    protected SqlInfoContextBean initialValue() {
      return new SqlInfoContextBean();
    }
  };

  /**
   * スレッドに対するデータを破棄する。
   */
  public static void remove() {
    sqlInfo.set(null);
    // The next get on this thread then runs initialValue again and starts from a new empty bean.
    sqlInfo.remove();
  }

  /**
   * スレッドに対する情報を取得する。
   * @return スレッドに対するデータのコンテキスト情報
   */
  public static SqlInfoContextBean getContext() {
    if(sqlInfo.get() == null){
      return new SqlInfoContextBean();
    }

    return sqlInfo.get();
  }

  /**
   * スレッドに対する情報を設定する。
   * <br/>
   * 既に情報がある場合はSQL文と件数を上書きし、ない場合はcontextを設定する
   * @param context スレッドに対するデータのコンテキスト情報
   */
  public static void setInfo(SqlInfoContextBean context) {
    if(sqlInfo != null && sqlInfo.get() != null){
      // Only these two fields are copied; the passed bean itself is stored only when the thread
      // holds no bean.
      sqlInfo.get().setSqlText(context.getSqlText());
      sqlInfo.get().setSqlCnt(context.getSqlCnt());
    } else {
      sqlInfo.set(context);
    }
  }
}
