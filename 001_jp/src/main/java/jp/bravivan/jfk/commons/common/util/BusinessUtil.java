package jp.bravivan.jfk.commons.common.util;

/**
*  共通部品　業務汎用ユーティリティ
**/
public interface BusinessUtil {

}
