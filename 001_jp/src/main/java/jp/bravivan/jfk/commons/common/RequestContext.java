package jp.bravivan.jfk.commons.common;

import java.util.HashMap;
import java.util.Map;

/**
 * リクエストの情報を保存するクラス <br/>
 * 各Threadと関連する全データを保存する
 */
public class RequestContext {

  private RequestContext(){
    // 処理なし
  }

  /** リクエスト情報を保存するマップクラス */
  private static ThreadLocal<Map<String, Object>> map = new ThreadLocal<Map<String, Object>>() {
    @Override
    protected Map<String, Object> initialValue() {
      // Each thread gets its own HashMap the first time it touches the context.
      return new HashMap<String, Object>();
    }
  };

  /**
   * スレッドに対するデータを破棄する。
   */
  public static void remove() {
    // After remove, the next access creates a new empty map, so later work on the same thread sees
    // none of the earlier values.
    map.set(null);
    map.remove();
  }

  /**
   * スレッドに対するデータを取得する。
   * @param key 取得するキー
   * @return スレッドに対するデータ
   */
  public static Object getInfo(String key) {
    // Returns null both for an absent key and for a key stored with a null value.
    return map.get().get(key);
  }
  
  /**
   * スレッドに対するデータを取得する。
   * @param key 取得するキー
   * @return スレッドに対するデータ
   */
  public static Object getInfo(Key key) {
    // The Key and String overloads use the same map, so a Key whose getKey returns "x" reads the
    // same entry as getInfo("x").
    return map.get().get(key.getKey());
  }

  /**
   * スレッドに対するデータを設定する。
   * @param key 設定するキー
   * @param info スレッドに対するデータ
   */
  public static void setInfo(String key, Object info) {
    // put replaces any value already stored under the same key for this thread.
    map.get().put(key, info);
  }
  
  /**
   * スレッドに対するデータを設定する。
   * @param key 設定するキー
   * @param info スレッドに対するデータ
   */
  public static void setInfo(Key key, Object info) {
    map.get().put(key.getKey(), info);
  }

  /**
   * キーの設定インターフェース
   * <br/>
   * RequestContextに情報を格納するときにKeyを指定するときはこのインターフェースを実装したクラスのみを利用する。
   * <br/>
   * <br/>
   * 例
   * <br/>
   * ※RequestContext.setInfo(String key, Object info)で指定する場合
   * <pre style="margin: 0px 0px 10px 1em;">
   * {@code
   * RequestContext.setInfo("key", "value");
   * }
   * </pre>
   * <br/>
   * 　▲このように指定すると、後ほどスティキーなものの解析状況を把握しづらいだけではなくタイポの可能性がある。
   * <br/>
   * <br/>
   * ※RequestContext.setInfo(String key, Object info)で指定する場合
   * <pre style="margin: 0px 0px 10px 1em;">
   * {@code
   * public class RequestKey implements Key {
   *   public static final String KEY = "key";
   *   public String getKey() {
   *     return KEY;
   *   }
   * }
   * RequestContext.setInfo(RequestKey.KEY, "value");
   * }
   * </pre>
   * <br/>
   * ※RequestContext.setInfo(Key key, Object info)で指定する場合
   * <pre style="margin: 0px 0px 10px 1em;">
   * {@code
   * public class RequestKey implements Key {
   *   public static final String KEY = "key";
   *   public String getKey() {
   *     return KEY;
   *   }
   * }
   * RequestContext.setInfo(new RequestKey(), "value");
   * }
   * </pre>
   */
  public interface Key {
    /**
     * キーの取得
     * @return キー
     */
    String getKey();
  }
}
