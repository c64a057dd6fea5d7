/*
 * Answers the item price inquiry telegram over HTTP. Request parameters become form entries,
 * item_id and alliance_cd are checked, the item is read through ItemDisplayBLogic, and the
 * key=value reply built by ItemPriceFepForm is written back as UTF-8 bytes. The hooks share state
 * only through the form: checkInput, businessProcess, exceptionProcess and setResponseTelegram
 * each set its return code, and checkInput also stores an error-data bean under KEY_TELEGRAM. The
 * return code is 00 when the item is found, 10 when the business logic throws BusinessException,
 * 90 for bad input, and 99 when no code was set.
 */
package jp.bravivan.example.fep;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;

import jp.bravivan.example.web.blogic.ItemDisplayBLogic;
import jp.bravivan.jfk.commons.common.util.FormBeanUtil;
import jp.bravivan.jfk.commons.common.util.StringUtil;
import jp.bravivan.jfk.commons.pattern.businesslogic.BLogic;
import jp.bravivan.jfk.commons.pattern.exception.BaseException;
import jp.bravivan.jfk.commons.pattern.exception.BusinessException;
import jp.bravivan.jfk.commons.pattern.formbean.BaseForm;
import jp.bravivan.jfk.real.common.action.RealInfo;
import jp.bravivan.jfk.real.common.bean.RealErrorDataBean;
import jp.bravivan.jfk.real.common.log.RealLogInfo;
import jp.bravivan.message.ActionErrors;
import jp.bravivan.message.ActionMessage;
import jp.zaldero.fep.commons.common.action.FepHttpSvrAction;
import jp.zaldero.jfk.commons.common.db.bean.TxRealErrorDataDaoBean;

import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseStatus;

/**
 * <p>商品価格照会電文(電文ID ITM001)を受けるFEPサーバアクションです。</p>
 * <p>受信電文 item_id(数字), alliance_cd(4桁)を検査し、商品詳細の業務ロジック(ItemDisplayBLogic)で
 * 商品を読んで、価格と商品名を返信します。入力エラーの電文はリアルエラーデータに登録します。<br>
 * メソッドの可否は requestType.properties に従い、拒否した場合は戻りコード99を返信します。</p>
 */
@Controller
public class ItemPriceFepAction extends FepHttpSvrAction {

    /** 電文ID */
    private static final String DENBUN_ID = "ITM001";

    /** 戻りコードを渡す例外情報マップのキー */
    private static final String RETURN_CD = "return_cd";

    /** 商品IDの項目名 */
    private static final String ITEM_ID = "item_id";

    /** 提携先コードの項目名 */
    private static final String ALLIANCE_CD = "alliance_cd";

    /**
     * <p>電文を処理し、返信電文(UTF-8)を応答に書きます。</p>
     * <p>応答は自分で書くため、ビューへは進みません(@ResponseStatus)。</p>
     * @throws Exception 応答の出力に失敗した場合
     */
    @RequestMapping("/" + DENBUN_ID + ".do")
    @ResponseStatus(HttpStatus.OK)
    public void perform() throws Exception {
        // processActionPerform gets a new form each time, so no return code or reply items carry
        // over from an earlier request; the string it returns is the reply written below.
        String message = processActionPerform(new ItemPriceFepForm());
        OutputStream os = getOutputStream(new RealInfo(request, response));
        // The encoding is fixed to UTF-8, so a reply of return_cd=90 goes out as its 12 ASCII
        // bytes, while non-ASCII item names take several bytes per character.
        os.write(message.getBytes(StandardCharsets.UTF_8));
        os.flush();
    }

    @Override
    protected void initialize(RealInfo realInfo, BaseForm form) throws BaseException {
        // The telegram ID ITM001 is set on RealInfo as the service name.
        realInfo.setServiceName(DENBUN_ID);
    }

    /**
     * <p>リクエストパラメータをそのまま受信電文としてフォームに設定します。</p>
     */
    @Override
    protected void setRequestTelegram(BaseForm form) throws BaseException {
        // Each parameter name is copied once with getParameter, which gives only the first value
        // when a name repeats; for example, item_id=1&item_id=2 stores "1".
        Enumeration<String> names = request.getParameterNames();
        while (names.hasMoreElements()) {
            String name = names.nextElement();
            form.set(name, request.getParameter(name));
        }
    }

    /**
     * <p>商品IDは数字、提携先コードは4桁であることを検査します。<br>
     * エラーの場合は戻りコード90とし、電文をリアルエラーデータとして登録させます。</p>
     */
    @Override
    protected ActionErrors checkInput(RealInfo realInfo, BaseForm form) throws BaseException {
        ActionErrors errors = new ActionErrors();
        // The item ID must be present and made of numeric characters; an empty value or "12a"
        // fails.
        if (!StringUtil.required(form.getString(ITEM_ID)) || !StringUtil.isNumericChar(form.getString(ITEM_ID))) {
            errors.add(ITEM_ID, new ActionMessage("商品ID(item_id)は数字で指定してください。"));
        }
        String allianceCd = form.getString(ALLIANCE_CD);
        // Only the length is checked. Any four characters, such as "AB12", pass, while null or
        // "123" fail.
        if (allianceCd == null || allianceCd.length() != 4) {
            errors.add(ALLIANCE_CD, new ActionMessage("提携先コード(alliance_cd)は4桁で指定してください。"));
        }
        if (!errors.isEmpty()) {
            // On any error the received telegram is kept as a row. Its error info joins the form
            // items as name=value pairs separated by &, and allianceCd is stored as received, even
            // when it is null or the wrong length.
            TxRealErrorDataDaoBean row = new TxRealErrorDataDaoBean();
            row.setDenbunId(DENBUN_ID);
            row.setAllianceCd(allianceCd);
            row.setErrorInfo(FormBeanUtil.getItemLine(form, "=", "&").toString());
            RealErrorDataBean errorData = new RealErrorDataBean();
            // The regist flag must be true for RealErrorDataDic.execute to insert this row; when
            // it is false, that method returns null and inserts nothing.
            errorData.setRegistFlag(true);
            errorData.setTxRealErrorDataDaoBean(row);
            form.set(KEY_TELEGRAM, errorData);
            ((ItemPriceFepForm) form).setReturnCode("90");
        }
        return errors;
    }

    /**
     * <p>商品を読み、価格と商品名を返信項目にします。該当が無い場合は戻りコード10とします。</p>
     */
    @Override
    protected void businessProcess(RealInfo realInfo, BaseForm form) throws BaseException {
        ItemDisplayBLogic.Input input = new ItemDisplayBLogic.Input();
        input.setItemId(form.getString(ITEM_ID));
        ItemDisplayBLogic.Output output;
        try {
            output = (ItemDisplayBLogic.Output) executeBusinessProcess(realInfo, BLogic.TYPE_REAL,
                    createBusinessLogic("ItemDisplayBLogic"), input);
        } catch (BusinessException e) {
            // The BusinessException is replaced by one whose log info keeps the original message
            // ID and sub info. It also adds a map holding return_cd 10, which is the key
            // exceptionProcess reads from its map argument.
            HashMap<String, String> hm = new HashMap<String, String>();
            hm.put(RETURN_CD, "10");
            throw new BusinessException(new RealLogInfo(e.getLogInfo().getMessageId(),
                    e.getLogInfo().getSubInfo(), hm));
        }
        ItemPriceFepForm reply = (ItemPriceFepForm) form;
        // The reply items start with & because getReturnMessage appends them straight after
        // return_cd=00. For example, item 5 at price 300 named Pen gives
        // return_cd=00&item_id=5&price=300&item_name=Pen.
        reply.setReturnCode("00");
        reply.setReplyItems("&item_id=" + output.getItem().getItemId() + "&price=" + output.getItem().getPrice()
                + "&item_name=" + output.getItem().getItemName());
    }

    /**
     * <p>例外情報マップの戻りコードを返信電文に設定します。</p>
     */
    @Override
    protected void exceptionProcess(RealInfo realInfo, BaseForm form, HashMap<String, String> hm) {
        ((ItemPriceFepForm) form).setReturnCode(hm.get(RETURN_CD));
    }

    /**
     * <p>例外情報マップに戻りコードが無かった場合は99とします。</p>
     */
    @Override
    protected void setResponseTelegram(BaseForm form) throws BaseException {
        ItemPriceFepForm reply = (ItemPriceFepForm) form;
        // A null code arises when exceptionProcess received a map without return_cd, because
        // hm.get then returns null. It is replaced by 99 so the reply does not read
        // return_cd=null.
        if (reply.getReturnCode() == null) {
            reply.setReturnCode("99");
        }
    }
}
