/*
 * Empty serializable base type for batch DAO insert and update input beans.
 */
package jp.bravivan.jfk.batch.common.bean;

import java.io.Serializable;

/**
 * Batchアプリの各DAOの登録・更新のメソッドの入力パラメータの基底クラス。
 *
 */
public class BatchDAOBaseInputBean implements Serializable {

	private static final long serialVersionUID = 8731754282229579527L;
}
