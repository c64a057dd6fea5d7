/*
 * Checks a user ID and password against the row from ExampleDao.findUser and returns the user name
 * in the Output bean. An unknown user and a wrong password raise the same login-miss
 * BusinessException, so the caller cannot tell them apart.
 */
package jp.bravivan.example.web.blogic;

import java.util.Map;

import jp.bravivan.example.dao.ExampleDao;
import jp.bravivan.jfk.commons.common.log.LogInfo;
import jp.bravivan.jfk.commons.pattern.bean.BLogicBaseInputBean;
import jp.bravivan.jfk.commons.pattern.bean.BLogicBaseOutputBean;
import jp.bravivan.jfk.commons.pattern.businesslogic.DisplayBLogic;
import jp.bravivan.jfk.commons.pattern.exception.BaseException;
import jp.bravivan.jfk.commons.pattern.exception.BusinessException;
import jp.bravivan.mips.commons.common.MipsConstant;
import lombok.Getter;
import lombok.Setter;

/**
 * <p>ログインの業務ロジックです。</p>
 * <p>利用者テーブルでユーザIDとパスワードを確かめ、利用者名を返します。<br>
 * 一致しない場合は業務エラー(loginMiss)とします。</p>
 */
public class LogInBLogic extends DisplayBLogic {

    /** 例のDAO */
    @Setter
    private ExampleDao exampleDao;

    /**
     * <p>初期化処理はありません。</p>
     */
    @Override
    protected void initialize() {
    }

    /**
     * <p>利用者を確かめ、出力Beanに利用者名を設定します。</p>
     * @param inputBean {@link Input}
     * @throws BaseException 利用者が無い、またはパスワードが違う場合
     */
    @Override
    protected void editReturnData(BLogicBaseInputBean inputBean) throws BaseException {
        Input input = (Input) inputBean;
        // The row is a map keyed by column name; PASSWORD and USER_NAME are read from it.
        Map<?, ?> user = exampleDao.findUser(input.getUserId());
        // The null check comes first, so user.get is never called for a missing row. String.equals
        // makes the comparison exact and case-sensitive.
        if (user == null || !input.getPassWord().equals(user.get("PASSWORD"))) {
            // Only the user ID goes into the log parameters, not the entered password.
            LogInfo logInfo = new LogInfo("MWEX00001", new String[] {input.getUserId()});
            throw new BusinessException(logInfo, MipsConstant.LOGIN_MISS, "EXE0002");
        }
        Output output = new Output();
        // The cast expects USER_NAME to come back as a String.
        output.setUserName((String) user.get("USER_NAME"));
        setOutputBean(output);
    }

    /**
     * <p>ログインの入力Beanです。</p>
     */
    @Getter
    @Setter
    public static class Input extends BLogicBaseInputBean {
        private static final long serialVersionUID = 1L;
        /** ユーザID */
        private String userId;
        /** パスワード */
        private String passWord;
    }

    /**
     * <p>ログインの出力Beanです。</p>
     */
    @Getter
    @Setter
    public static class Output extends BLogicBaseOutputBean {
        private static final long serialVersionUID = 1L;
        /** 利用者名 */
        private String userName;
    }
}
