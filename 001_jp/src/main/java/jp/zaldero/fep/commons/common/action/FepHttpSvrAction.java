/*
 * Wraps the shared real-time action flow for HTTP server requests and turns it into a reply
 * string. processActionPerform logs the start and the request items, then runs the inherited
 * execute, which calls back into this class's execute override; that override runs the subclass
 * checkInput and calls businessProcess only when checkInput reports no errors. Afterwards
 * processFinal takes the reply from the form's ReturnForm and logs a normal or abnormal end. The
 * session is then invalidated, and a request log records the alliance code and the elapsed time.
 */
package jp.zaldero.fep.commons.common.action;

import java.io.OutputStream;
import java.util.Date;

import jp.bravivan.jfk.commons.common.code.CommonConst;
import jp.bravivan.jfk.commons.common.log.LogFormat;
import jp.bravivan.jfk.commons.common.log.LogInfo;
import jp.bravivan.jfk.commons.common.util.FormBeanUtil;
import jp.bravivan.jfk.commons.common.util.StringUtil;
import jp.bravivan.jfk.commons.pattern.exception.BaseException;
import jp.bravivan.jfk.commons.pattern.formbean.BaseForm;
import jp.bravivan.jfk.real.common.action.RealInfo;
import jp.bravivan.jfk.real.common.formbean.ReturnForm;
import jp.bravivan.jfk.real.common.log.RealLogWriter;
import jp.bravivan.message.ActionErrors;

/**
 * <p>
 * HttpServer用アクションの抽象クラス
 * </p>
 */
public abstract class FepHttpSvrAction extends FepRealBaseAction {
	
	/**
	 * ERRORキー
	 */
	private static final String ERROR = "ERROR";

	/**
	 * 代理店コード
	 */
	private static final String ALLIANCE_ID = "alliance_cd";
	
	
	/**
	 * [概要]<br>
	 * <p>
	 * HttpServer用アクション処理を行う。
	 * </p>
	 * @param form				FormBeanクラス
	 * @return OUTPUTデータ		HttpServerの返信メッセージ
	 */
	protected String processActionPerform(BaseForm form) {
		Date startDate = new Date();
		// Stays true unless something escapes execute; BaseException is caught inside execute
		// itself, so only other throwables set it to false here.
		boolean isNomal = true;
		RealLogWriter logWriter = new RealLogWriter();
		
		try{
			LogInfo startLogInfo = new LogInfo("MDCO00001",request.getRequestURI());
			logWriter.doWriteRealErrLog(request,startLogInfo);
			logWriter.doWriteRealLog(request, FormBeanUtil.getItemLine(request, "=",
					"&").toString());
			
			execute(form);
		}
		catch (Throwable te) {
			
			// 例外詳細を取得
			String trace = LogFormat.getExTrace(te);
			
			LogInfo logInfo = new LogInfo("MECO00011",
					te.getMessage() + ":" + trace);
			logWriter.doWriteRealErrLog(request, logInfo);
			isNomal = false;
		}
		
		// Runs whether or not execute failed, so every request that gets this far produces a reply
		// and an end log.
		String message =  processFinal(form,isNomal);
		
		// The session is dropped only after the reply is built, so no state is carried into later
		// requests on it.
		request.getSession().invalidate();
		
		Date endDate = new Date();
		
		// インターバル計算
		long interval = endDate.getTime() - startDate.getTime() ;
		long second = interval / 1000;
		long millSecond = interval % 1000;
		
		// For example, 1234 ms gives second 1 and millSecond 234, so "1.234"; 1005 ms gives
		// millSecond 5, which leftPad is asked to widen to three characters with '0'.
		String strInterval = Long.toString(second) + "." + StringUtil.leftPad(millSecond, 3, '0');
			
		// The alliance code is read from the form map under alliance_cd; the cast needs a String
		// or null there.
		logWriter.doWriteRequestLog(request,(String)form.getMap().get(ALLIANCE_ID),strInterval);

		return message;
	}
	
	/**
	 * [概要]<br>
	 * <p>
	 * HttpServer用アクション後処理を行う。
	 * </p>
	 * @param form				FormBeanクラス
	 * @param isNomal			正常終了かどうか
	 * @return OUTPUTデータ		HttpServerの返信メッセージ
	 */
	protected String processFinal(BaseForm form,boolean isNomal) {
		String message =  "";
		RealLogWriter logWriter = new RealLogWriter();
		
		ReturnForm returnForm = form.getReturnForm();
		
		// Without a ReturnForm there is no message, so the fault is logged, ERROR is written to
		// the real log, and an empty reply is returned with no end log.
		if(null == returnForm){
			
			String subinfo = "BEAN IS NULL";
			LogInfo logInfo = new LogInfo("MECO00011",
					subinfo);
			logWriter.doWriteRealErrLog(request, logInfo);
			
			logWriter.doWriteRealLog(request, ERROR);
			
			return "";
		}
		
		message = returnForm.getReturnMessage();
		logWriter.doWriteRealLog(request, message);
		
		// Chooses the end message ID by whether processActionPerform saw a throwable escape
		// execute.
		if(isNomal){
			LogInfo endLogInfo = new LogInfo("MDCO00002",request.getRequestURI());
			logWriter.doWriteRealErrLog(request,endLogInfo);
		}else{
			LogInfo endLogInfo = new LogInfo("MECO00001",request.getRequestURI());
			logWriter.doWriteRealErrLog(request,endLogInfo);
		}
		
		return message;
	}

	/**
	 * [概要]<br>
	 * <p>
	 * 継承クラス用'PATTERN_CLASS_NAME'を取得する。
	 * </p>
	 */
	@Override
	protected String getPatternClassName() throws BaseException {

		return CommonConst.PATTERN_HTTPSVR;
	}

	/**
	 * [概要]<br>
	 * <p>
	 * 入力チェック後、HttpServer用業務処理を行う。
	 * </p>
	 * @param realInfo			RealInfoクラス
	 * @param form				FormBeanクラス
	 */
	@Override
	protected ActionErrors execute(RealInfo realInfo, BaseForm form) throws BaseException {
		ActionErrors errors = null;
		errors = checkInput(realInfo, form);
		// Validation errors stop processing here: businessProcess is skipped and the errors go
		// back to RealBaseAction, which logs each one.
		if(null != errors && !errors.isEmpty()){
			return errors;
		}
		businessProcess(realInfo, form);
		return errors;
	}
	
	/**
	 * [概要]<br>
	 * <p>
	 * HttpServer用入力チェック処理を行う。
	 * </p>
	 * @param realInfo			RealInfoクラス
	 * @param form				FormBeanクラス
	 */
	protected abstract ActionErrors checkInput(RealInfo realInfo, BaseForm form) throws BaseException;
	
	/**
	 * [概要]<br>
	 * <p>
	 * HttpServer用業務処理を行う。
	 * </p>
	 * @param realInfo			RealInfoクラス
	 * @param form				FormBeanクラス
	 */
	protected abstract void businessProcess(RealInfo realInfo, BaseForm form) throws BaseException;
	
	/**
	 * [概要]<br>
	 * <p>
	 * HttpServer用OutputStream取得処理を行う。
	 * </p>
	 * @param realInfo			RealInfoクラス
	 */
	protected final OutputStream getOutputStream(RealInfo realInfo) throws BaseException {
		return realInfo.getReturnStream();
	}
}
