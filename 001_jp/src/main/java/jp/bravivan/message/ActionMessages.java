/*
 * Groups ActionMessage objects by property name. The LinkedHashMap keeps properties in first-add
 * order and each list keeps its messages in add order, so get() yields them property by property.
 * BaseController.saveErrors stores such a collection in the request, or removes it when isEmpty is
 * true.
 */
package jp.bravivan.message;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>jp.bravivan.message.ActionMessagesクラスです。</p>
 * <p>プロパティ名ごとにActionMessageを追加順に保持します。</p>
 */
public class ActionMessages implements Serializable {

	/** プロパティ名ごとのメッセージです。 */
	private final Map<String, List<ActionMessage>> messages = new LinkedHashMap<String, List<ActionMessage>>();

	/**
	 * <p>コンストラクタです。</p>
	 */
	public ActionMessages() {

	}

	/**
	 * <p>コンストラクタです。</p>
	 * @param messages コピー元のメッセージ情報
	 */
	public ActionMessages(ActionMessages messages) {
		if (messages != null) {
			for (Map.Entry<String, List<ActionMessage>> entry : messages.messages.entrySet()) {
				// Each list is copied, so adds on either instance stay separate, while the message
				// objects themselves are shared.
				this.messages.put(entry.getKey(), new ArrayList<ActionMessage>(entry.getValue()));
			}
		}
	}

	/**
	 * <p>プロパティ名に対してメッセージを追加します。</p>
	 * @param property プロパティ名
	 * @param message メッセージ
	 */
	public void add(String property, ActionMessage message) {
		List<ActionMessage> list = messages.get(property);
		// The first message for a property creates its list; later ones append, and duplicates are
		// kept.
		if (list == null) {
			list = new ArrayList<ActionMessage>();
			messages.put(property, list);
		}
		list.add(message);
	}

	/**
	 * <p>全てのメッセージを追加順に取得します。</p>
	 * @return メッセージのIterator
	 */
	public Iterator<ActionMessage> get() {
		// After add("a", m1), add("b", m2), add("a", m3) this yields m1, m3, m2. It walks a fresh
		// list, so later adds don't disturb the iterator.
		List<ActionMessage> all = new ArrayList<ActionMessage>();
		for (List<ActionMessage> list : messages.values()) {
			all.addAll(list);
		}
		return all.iterator();
	}

	/**
	 * <p>指定したプロパティ名のメッセージを取得します。</p>
	 * @param property プロパティ名
	 * @return メッセージのIterator
	 */
	public Iterator<ActionMessage> get(String property) {
		List<ActionMessage> list = messages.get(property);
		// An unknown property gives an empty iterator instead of null; a known one iterates the
		// live list.
		return list == null ? Collections.<ActionMessage>emptyIterator() : list.iterator();
	}

	/**
	 * <p>メッセージが無いかどうかを返します。</p>
	 * @return メッセージが無ければtrue
	 */
	public boolean isEmpty() {
		// Lists are only ever created holding a message and are never removed, so this is true
		// only when nothing was added.
		return messages.isEmpty();
	}

}
