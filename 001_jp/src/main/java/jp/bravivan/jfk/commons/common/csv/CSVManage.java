/*
 * Builds a report CSV and an Excel-style CSV in stages. init checks the kind flag and opens a
 * header scratch file and a detail scratch file for each output. The write methods fill those
 * scratch files, and csvMerge joins header then detail into a _temp merge file and copies that
 * into the final path. syuBetuFlg picks the outputs: 0, 2, 3 and 4 make the report CSV, and 1 and
 * 2 make the Excel CSV, so 2 makes both. The one-shot isFileFlg decides whether the next copy
 * truncates or appends. errorFlg, set by most failures, makes end delete the final outputs along
 * with the scratch files.
 */
package jp.bravivan.jfk.commons.common.csv;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import jp.co.hitachi_sk.cool.io.CSVReader;
import jp.co.hitachi_sk.cool.io.CSVWriter;
import jp.bravivan.jfk.batch.common.fileaccess.FileComponent;
import jp.bravivan.jfk.commons.common.code.CommonConst;
import jp.bravivan.jfk.commons.common.log.LogInfo;
import jp.bravivan.jfk.commons.common.util.Format;
import jp.bravivan.jfk.commons.common.util.StringUtil;
import jp.bravivan.jfk.commons.pattern.bean.CSVBaseBean;
import jp.bravivan.jfk.commons.pattern.bean.CSVDataItemBean;
import jp.bravivan.jfk.commons.pattern.exception.CSVFileOperatException;

/**
 * Calls go in this order: constructor, optional setters, init, header and detail writes, csvMerge,
 * end. Each failure becomes a CSVFileOperatException built from LogInfo message MECO00011 and code
 * E9009. Its subinfo text names the method, source file and line taken from the first stack frame
 * of the caught or freshly made exception.
 */
public class CSVManage extends FileComponent {

    private static final String TMP_FILE_PATH = "";

    /**
     * Kind values compared with syuBetuFlg; parameterCheck rejects any other value, null included.
     */
    private static final String SYUBETU_FLG_0 = "0";
    private static final String SYUBETU_FLG_1 = "1";
    private static final String SYUBETU_FLG_2 = "2";
    private static final String SYUBETU_FLG_3 = "3";
    private static final String SYUBETU_FLG_4 = "4";
    /**
     * Character set set by the two-argument constructor. The one-argument constructor leaves
     * charCode null, and the writers then use the platform default.
     */
    private static final String WINDOWS_31J = "Windows-31J";
    /**
     * Item type that the Excel line builder writes as a plain quoted field instead of the ="..."
     * form.
     */
    private static final String TYPE_FLG_0 = "0";

    private String syuBetuFlg;

    /**
     * Directory for the _tempHeader and _tempDetail scratch files. The two-argument constructor
     * sets it to the main output's parent directory. rptFilesOpen and excelFilesOpen read it, so
     * setTmpFilePath only moves those files when called before init; the _temp merge paths are
     * already fixed by then.
     */
    private String tmpFilePath = TMP_FILE_PATH;

    /**
     * Final report file and its merge file. csvMerge appends header then detail into the merge
     * file and then copies the merge file into the final path.
     */
    private String csvRptFullPath = "";
    private String csvRptTempFullPath = "";
    /**
     * Header scratch path, filled in by rptFilesOpen during init; empty until then.
     */
    private String csvRptHeaderFullPath = "";
    private CSVWriter csvRptHeaderWriter;

    /**
     * Detail scratch path. setRerunDetailTempFile can point it at an existing file after init.
     */
    private String csvRptDetailFullPath = "";
    private CSVWriter csvRptDetailWriter;

    /**
     * Excel counterparts of the report paths, used by kinds 1 and 2.
     */
    private String csvExcelFullPath = "";
    private String csvExcelTempFullPath = "";
    private String csvExcelHeaderFullPath = "";
    private CSVWriter csvExcelHeaderWriter;

    private String csvExcelDetailFullPath = "";
    private CSVWriter csvExcelDetailWriter;

    /**
     * Cleared by setRerunDetailTempFile so that end leaves the supplied detail file in place
     * instead of deleting it.
     */
    private boolean deleteRptDetailFlg = true;
    private boolean deleteExcelDetailFlg = true;
    /**
     * Read only by the kind-4 line builder constructLine(list): true wraps each non-null value in
     * double quotes, false writes it bare.
     */
    private boolean doubleQuartFlg = true;
    /**
     * One-shot open mode shared by copyAllAndAppend and errorAppend. When true, the next target is
     * opened for truncation and the flag drops to false; when false, the target is opened in
     * append mode and created if missing.
     */
    private boolean isFileFlg = false;
    /**
     * True when the final output already existed at construction. csvMerge copies it into
     * isFileFlg just before the last copy, so an existing final file is truncated and rewritten,
     * while a missing one is created through append mode.
     */
    private boolean isMergeFileFlg = false;
    /**
     * True when a merge file from an earlier run was found at construction. It seeds isFileFlg so
     * that the first copy into the merge file truncates that leftover content.
     */
    private boolean isTempFileFlg = false;
    /**
     * Character set for every writer opened by fileOpenForWrite and for errorAppend; null or empty
     * means the platform default.
     */
    private String charCode = null;

    /**
     * Selects tab instead of comma as separator, in the CSVWriter instances, in both line builders
     * and in the error count lines. It must be set before init to affect the writers.
     */
    private boolean tabFlag = false;
    
    /**
     * Set by most failure paths before throwing; fileDelete then also removes the final output
     * files.
     */
    private boolean errorFlg = false;

    /**
     * Passes outputFile to FileComponent and leaves syuBetuFlg null, so init on such an instance
     * fails in parameterCheck.
     */
    public CSVManage(String outputFile) {
	super(outputFile);
    }

    /**
     * Only computes paths and flags; no file is opened until init. Example with / as separator:
     * csvRptFullPath /out/R01/a.csv gives tmpFilePath /out/R01 and merge file /out/R01/_tempa.csv.
     * The constructor calls new File on the chosen path before parameterCheck runs.
     */
    public CSVManage(String syuBetuFlg, String csvRptFullPath, String csvExcelFullPath) {
	super(null);

	this.syuBetuFlg = syuBetuFlg;
	this.csvRptFullPath = csvRptFullPath;
	this.csvExcelFullPath = csvExcelFullPath;
	charCode = WINDOWS_31J;

	// Every kind outside 0, 2, 3 and 4 takes the Excel branch here, including values that
	// parameterCheck rejects later.
	if ((SYUBETU_FLG_0.equals(syuBetuFlg)) || (SYUBETU_FLG_2.equals(syuBetuFlg))
		|| (SYUBETU_FLG_3.equals(syuBetuFlg)) || (SYUBETU_FLG_4.equals(syuBetuFlg))) {
	    File file = new File(csvRptFullPath);
	    if (file.exists()) {
		isMergeFileFlg = true;
	    }
	    // The scratch directory defaults to the folder of the final file, so scratch and final
	    // files sit on the same file system.
	    tmpFilePath = file.getParent();
	    csvRptTempFullPath = tmpFilePath + File.separator + "_temp" + file.getName();
	    File tempFile = new File(csvRptTempFullPath);
	    if (tempFile.exists()) {
		isTempFileFlg = true;
	    }
	} else {
	    File file = new File(csvExcelFullPath);
	    if (file.exists()) {
		isMergeFileFlg = true;
	    }
	    tmpFilePath = file.getParent();
	    csvExcelTempFullPath = tmpFilePath + File.separator + "_temp" + file.getName();

	    File tempFile = new File(csvExcelTempFullPath);
	    if (tempFile.exists()) {
		isTempFileFlg = true;
	    }
	}
	// Flag 2 also merges the Excel CSV, through its own merge file in the same temp directory.
	if (SYUBETU_FLG_2.equals(syuBetuFlg) && csvExcelFullPath != null) {
	    csvExcelTempFullPath = tmpFilePath + File.separator + "_temp" + new File(csvExcelFullPath).getName();
	}
	// The first copy into the merge file truncates only when a leftover merge file was found;
	// otherwise it appends into a new file.
	isFileFlg = isTempFileFlg;
    }

    /**
     * parameterCheck runs first, so an invalid kind or a missing path fails before any scratch
     * file is created or truncated.
     */
    public void init() throws CSVFileOperatException {

	parameterCheck();

	openFiles();
    }

    /**
     * For kinds 0 and 2, writes two lines to the report header file: an ID line covering header
     * and detail columns, then a value line for the header columns only. For kinds 1 and 2, it
     * writes one line of detail item names to the Excel header file. A null bean counts as an
     * empty item list.
     */
    public void csvHeaderWrite(CSVBaseBean headerBean, CSVBaseBean detailBean) throws CSVFileOperatException {
	ArrayList<CSVDataItemBean> headerArrayList;
	ArrayList<CSVDataItemBean> detailArrayList;
	if ((SYUBETU_FLG_0.equals(syuBetuFlg)) || (SYUBETU_FLG_2.equals(syuBetuFlg))) {
	    if (headerBean != null) {
		headerArrayList = headerBean.getDataArrayList();
	    } else {
		headerArrayList = new ArrayList<CSVDataItemBean>();
	    }

	    if (detailBean != null) {
		detailArrayList = detailBean.getDataArrayList();
	    } else {
		detailArrayList = new ArrayList<CSVDataItemBean>();
	    }
	    // Fixed leading columns: the header marker "*", an empty reprint mark, then default user
	    // columns added only when the header bean lacks them.
	    ArrayList<CSVDataItemBean> tempArrayList = new ArrayList<CSVDataItemBean>();

	    CSVDataItemBean headerItemBean = new CSVDataItemBean();
	    headerItemBean.setConstData("header", "ヘッダーフラグ", "1");
	    headerItemBean.setValue("*");
	    tempArrayList.add(headerItemBean);

	    CSVDataItemBean rePrintFlgItemBean = new CSVDataItemBean();
	    rePrintFlgItemBean.setConstData("rePrintFlg", "再印刷マーク", "1");
	    rePrintFlgItemBean.setValue("");
	    tempArrayList.add(rePrintFlgItemBean);

	    // User_ID is looked up by item ID. If the header already carries it, its own value is kept
	    // at its own position and no default "system" column is added.
	    boolean isUserId = false;
	    for (int i = 0; i < headerArrayList.size(); i++) {
		if ("User_ID".equals(headerArrayList.get(i).getId())) {
		    isUserId = true;
		    break;
		}
	    }
	    if (!isUserId) {
		CSVDataItemBean userIdItemBean = new CSVDataItemBean();
		userIdItemBean.setConstData("User_ID", "担当者ID", "1");
		userIdItemBean.setValue("system");
		tempArrayList.add(userIdItemBean);
	    }

	    boolean isUserName = false;
	    for (int i = 0; i < headerArrayList.size(); i++) {
		if ("User_Name".equals(headerArrayList.get(i).getId())) {
		    isUserName = true;
		    break;
		}
	    }
	    if (!isUserName) {
		CSVDataItemBean userNameItemBean = new CSVDataItemBean();
		userNameItemBean.setConstData("User_Name", "担当者名(漢字)", "1");
		userNameItemBean.setValue("システム");
		tempArrayList.add(userNameItemBean);
	    }

	    // The caller's header items follow the fixed columns in their original order.
	    tempArrayList.addAll(headerArrayList);

	    // Example: header items A,B and detail items X,Y with no user columns give the ID line
	    // header,rePrintFlg,User_ID,User_Name,A,B,X,Y.
	    ArrayList<CSVDataItemBean> joinArrayList = new ArrayList<CSVDataItemBean>();
	    joinArrayList.addAll(tempArrayList);
	    joinArrayList.addAll(detailArrayList);
	    idLineWrite(csvRptHeaderWriter, joinArrayList);

	    // The value line covers only the header part, for example *,,system,システム,a,b. Detail
	    // values go to the detail file and come after it at merge time. excelFlg is false, so
	    // values go out as CSVWriter tokens.
	    valueLineWrite(csvRptHeaderWriter, tempArrayList, false);
	}
	// The Excel header takes its names only from the detail bean; the header bean plays no part in
	// this output.
	if ((SYUBETU_FLG_1.equals(syuBetuFlg)) || (SYUBETU_FLG_2.equals(syuBetuFlg))) {
	    if (detailBean != null) {
		detailArrayList = detailBean.getDataArrayList();
	    } else {
		detailArrayList = new ArrayList<CSVDataItemBean>();
	    }
	    nameLineWrite(csvExcelHeaderWriter, detailArrayList);
	}
    }

    /**
     * Writes a caller-built line to the report header file only for kind 3; every other kind
     * ignores the call without error.
     */
    public void csvHeaderWrite(String detailData) throws CSVFileOperatException {
	if (SYUBETU_FLG_3.equals(this.syuBetuFlg)) {
	    csvWriteByString(csvRptHeaderWriter, detailData);
	}
    }

    /**
     * A null bean writes nothing. Kind 2 writes the same items twice: as tokens to the report
     * detail file and in Excel form to the Excel detail file.
     */
    public void csvDetailWrite(CSVBaseBean detailBean) throws CSVFileOperatException {
	ArrayList<CSVDataItemBean> detailArrayList;
	if (detailBean != null) {
	    detailArrayList = detailBean.getDataArrayList();
	    if ((SYUBETU_FLG_0.equals(syuBetuFlg)) || (SYUBETU_FLG_2.equals(syuBetuFlg))
		    || (SYUBETU_FLG_4.equals(syuBetuFlg))) {
		valueLineWrite(csvRptDetailWriter, detailArrayList, false);
	    }
	    if ((SYUBETU_FLG_1.equals(syuBetuFlg)) || (SYUBETU_FLG_2.equals(syuBetuFlg))) {
		valueLineWrite(csvExcelDetailWriter, detailArrayList, true);
	    }
	}
    }

    /**
     * Kind 3 only; the string is written as one whole line through csvWriteByString.
     */
    public void csvDetailWrite(String detailData) throws CSVFileOperatException {
	if (SYUBETU_FLG_3.equals(this.syuBetuFlg)) {
	    csvWriteByString(csvRptDetailWriter, detailData);
	}
    }

    /**
     * Requires init and the writes to have finished. The report pass runs before the Excel pass,
     * and both share isFileFlg, whose state the report pass leaves behind.
     */
    public void csvMerge() throws CSVFileOperatException {

	if ((SYUBETU_FLG_0.equals(syuBetuFlg)) || (SYUBETU_FLG_2.equals(syuBetuFlg))
		|| (SYUBETU_FLG_3.equals(syuBetuFlg)) || (SYUBETU_FLG_4.equals(syuBetuFlg))) {
	    // Closing the writers first pushes their buffered text into the scratch files before those
	    // files are read back byte by byte.
	    try {
		if (csvRptHeaderWriter != null) {
		    csvRptHeaderWriter.close();
		}
		if (csvRptDetailWriter != null) {
		    csvRptDetailWriter.close();
		}
	    } catch (IOException e) {
		// Only the first stack frame goes into subinfo; the original exception is not attached to
		// the thrown one.
		StackTraceElement[] ste = e.getStackTrace();
		if (0 < ste.length) {
		    String subinfo = 
			"MethodName:" + ste[0].getMethodName() 
			+ " FileName:" + ste[0].getFileName()
			+ " Line:" + Format.longToString(ste[0].getLineNumber());
		    LogInfo logInfo = new LogInfo("MECO00011", subinfo);
		    CSVFileOperatException ce = new CSVFileOperatException(logInfo, "E9009");
		    errorFlg = true;
		    throw ce;
		}
	    }
	    try {
		// Kind 4 has no header step, so its merge file holds detail lines only.
		if (!SYUBETU_FLG_4.equals(syuBetuFlg)) {
		    copyAllAndAppend(csvRptHeaderFullPath, csvRptTempFullPath);
		}
		copyAllAndAppend(csvRptDetailFullPath, csvRptTempFullPath);

		// isFileFlg is set just before the final copy, so the truncate-or-append choice for the
		// final file follows isMergeFileFlg, not the merge-file state.
		isFileFlg = isMergeFileFlg;
		copyAllAndAppend(csvRptTempFullPath, csvRptFullPath);

	    } catch (CSVFileOperatException e) {
		StackTraceElement[] ste = e.getStackTrace();
		String subinfo = 
		    "MethodName:" + ste[0].getMethodName() 
		    + " FileName:" + ste[0].getFileName()
		    + " Line:" + Format.longToString(ste[0].getLineNumber());
		LogInfo logInfo = new LogInfo("MECO00011", subinfo);
		CSVFileOperatException ce = new CSVFileOperatException(logInfo, "E9009");
		errorFlg = true;
		throw ce;
	    }
	}

	// In kind 2, isFileFlg is false on entry because the report pass's last copy either consumed
	// it or left it false, so these copies append. isMergeFileFlg reflects whether the report file
	// existed, since the constructor checked only that path for kind 2.
	if ((SYUBETU_FLG_1.equals(syuBetuFlg)) || (SYUBETU_FLG_2.equals(syuBetuFlg))) {
	    try {
		if (csvExcelHeaderWriter != null) {
		    csvExcelHeaderWriter.close();
		}
		if (csvExcelDetailWriter != null) {
		    csvExcelDetailWriter.close();
		}
	    } catch (IOException e) {
		StackTraceElement[] ste = e.getStackTrace();
		if (0 < ste.length) {
		    String subinfo = 
			"MethodName:" + ste[0].getMethodName()
			+ " FileName:" + ste[0].getFileName()
			+ " Line:" + Format.longToString(ste[0].getLineNumber());
		    LogInfo logInfo = new LogInfo("MECO00011", subinfo);
		    CSVFileOperatException ce = new CSVFileOperatException(logInfo, "E9009");
		    errorFlg = true;
		    throw ce;
		}
	    }
	    try {
		copyAllAndAppend(csvExcelHeaderFullPath, csvExcelTempFullPath);
		copyAllAndAppend(csvExcelDetailFullPath, csvExcelTempFullPath);

		isFileFlg = isMergeFileFlg;
		copyAllAndAppend(csvExcelTempFullPath, csvExcelFullPath);

	    } catch (CSVFileOperatException e) {
		StackTraceElement[] ste = e.getStackTrace();
		String subinfo = 
		    "MethodName:" + ste[0].getMethodName() 
		    + " FileName:" + ste[0].getFileName()
		    + " Line:" + Format.longToString(ste[0].getLineNumber());
		LogInfo logInfo = new LogInfo("MECO00011", subinfo);
		CSVFileOperatException ce = new CSVFileOperatException(logInfo, "E9009");
		errorFlg = true;
		throw ce;
	    }
	}
    }

    /**
     * Excel-only merge that puts two error count lines ahead of the header and detail. It does not
     * check syuBetuFlg, so it relies on init having opened the Excel files.
     */
    public void csvMerge(int errorCount, int errorRecordCount) throws CSVFileOperatException {
	try {
	    if (csvExcelHeaderWriter != null)
		csvExcelHeaderWriter.close();
	    if (csvExcelDetailWriter != null)
		csvExcelDetailWriter.close();
	} catch (IOException e) {
	    StackTraceElement[] ste = e.getStackTrace();
	    if (0 < ste.length) {
		String subinfo = 
		    "MethodName:" + ste[0].getMethodName()
		    + " FileName:" + ste[0].getFileName()
		    + " Line:" + Format.longToString(ste[0].getLineNumber());
		LogInfo logInfo = new LogInfo("MECO00011", subinfo);
		CSVFileOperatException ce = new CSVFileOperatException(logInfo, "E9009");
		errorFlg = true;
		throw ce;
	    }
	}
	try {
	    // Error counts go into the merge file before the header. Example: counts 3 and 5 give two
	    // count lines, then the name line, then the detail rows.
	    errorAppend(errorCount, errorRecordCount, csvExcelTempFullPath);
	    copyAllAndAppend(csvExcelHeaderFullPath, csvExcelTempFullPath);
	    copyAllAndAppend(csvExcelDetailFullPath, csvExcelTempFullPath);

	    isFileFlg = isMergeFileFlg;
	    copyAllAndAppend(csvExcelTempFullPath, csvExcelFullPath);
	} catch (CSVFileOperatException e) {
	    StackTraceElement[] ste = e.getStackTrace();
	    String subinfo = 
		"MethodName:" + ste[0].getMethodName() 
		+ " FileName:" + ste[0].getFileName()
		+ " Line:" + Format.longToString(ste[0].getLineNumber());
	    LogInfo logInfo = new LogInfo("MECO00011", subinfo);
	    CSVFileOperatException ce = new CSVFileOperatException(logInfo, "E9009");
	    errorFlg = true;
	    throw ce;
	}
    }

    /**
     * Writes two count lines ending in CRLF, in charCode like the rest of the file (the platform
     * default when it is empty). Example with commas: "エラー件数",3 then "エラーレコード件数",5.
     */
    private void errorAppend(int errorCount, int errorRecordCount, String target) throws CSVFileOperatException {
	OutputStream out = null;
	OutputStreamWriter osw = null;
	BufferedWriter bw = null;
	try {

	    // Same one-shot rule as copyAllAndAppend: truncate once if the flag is set, otherwise
	    // append.
	    if (isFileFlg) {
		out = new FileOutputStream(target);
		isFileFlg = false;
	    } else {
		out = new FileOutputStream(target, true);
	    }
	    // Uses the same charset as the scratch writers, so the bytes copied later match the rest
	    // of the file.
	    osw = (charCode == null || "".equals(charCode)) ? new OutputStreamWriter(out) : new OutputStreamWriter(out, charCode);
	    bw = new BufferedWriter(osw);
	    if (tabFlag) {
		bw.write("\"エラー件数\"\t" + errorCount + "\r\n");
		bw.write("\"エラーレコード件数\"\t" + errorRecordCount + "\r\n");
	    } else {
		bw.write("\"エラー件数\"," + errorCount + "\r\n");
		bw.write("\"エラーレコード件数\"," + errorRecordCount + "\r\n");
	    }
	    // This flushes only the byte stream. Text still held in bw is written when bw is closed in
	    // the finally block.
	    out.flush();
	} catch (FileNotFoundException e) {
	    StackTraceElement[] ste = e.getStackTrace();
	    String subinfo = 
		"MethodName:" + ste[0].getMethodName() 
		+ " FileName:" + ste[0].getFileName()
		+ " Line:" + Format.longToString(ste[0].getLineNumber());
	    LogInfo logInfo = new LogInfo("MECO00011", subinfo);
	    CSVFileOperatException ce = new CSVFileOperatException(logInfo, "E9009");
	    errorFlg = true;
	    throw ce;
	} catch (IOException e) {
	    StackTraceElement[] ste = e.getStackTrace();
	    String subinfo = "MethodName:" + ste[0].getMethodName() + " FileName:" + ste[0].getFileName() + " Line:"
		    + Format.longToString(ste[0].getLineNumber());
	    LogInfo logInfo = new LogInfo("MECO00011", subinfo);
	    CSVFileOperatException ce = new CSVFileOperatException(logInfo, "E9009");
	    errorFlg = true;
	    throw ce;
	} finally {
	    if (bw != null) {
		try {
		    bw.close();
		} catch (IOException e) {
		    StackTraceElement[] ste = e.getStackTrace();
		    String subinfo = "MethodName:" + ste[0].getMethodName() + " FileName:" + ste[0].getFileName()
			    + " Line:" + Format.longToString(ste[0].getLineNumber());
		    LogInfo logInfo = new LogInfo("MECO00011", subinfo);
		    CSVFileOperatException ce = new CSVFileOperatException(logInfo, "E9009");
		    errorFlg = true;
		    throw ce;
		} finally {
		    if (osw != null) {
			try {
			    osw.close();
			} catch (IOException e) {
			    StackTraceElement[] ste = e.getStackTrace();
			    String subinfo = "MethodName:" + ste[0].getMethodName() + " FileName:"
				    + ste[0].getFileName() + " Line:" + Format.longToString(ste[0].getLineNumber());
			    LogInfo logInfo = new LogInfo("MECO00011", subinfo);
			    CSVFileOperatException ce = new CSVFileOperatException(logInfo, "E9009");
			    errorFlg = true;
			    throw ce;
			} finally {
			    if (out != null) {
				try {
				    out.close();
				} catch (IOException e) {
				    StackTraceElement[] ste = e.getStackTrace();
				    String subinfo = "MethodName:" + ste[0].getMethodName() + " FileName:"
					    + ste[0].getFileName() + " Line:"
					    + Format.longToString(ste[0].getLineNumber());
				    LogInfo logInfo = new LogInfo("MECO00011", subinfo);
				    CSVFileOperatException ce = new CSVFileOperatException(logInfo, "E9009");
				    errorFlg = true;
				    throw ce;
				}
			    }
			}
		    }
		}
	    }
	}
    }

    /**
     * Copies raw bytes, so text already encoded in charCode passes through unchanged. A missing
     * source fails before the target is touched. The target is truncated or appended according to
     * isFileFlg, which is cleared on truncation.
     */
    private void copyAllAndAppend(String source, String target) throws CSVFileOperatException {
	InputStream in;
	OutputStream out = null;
	try {
	    in = new FileInputStream(source);
	} catch (FileNotFoundException e) {
	    StackTraceElement[] ste = e.getStackTrace();
	    String subinfo = "MethodName:" + ste[0].getMethodName() + " FileName:" + ste[0].getFileName() + " Line:"
		    + Format.longToString(ste[0].getLineNumber());
	    LogInfo logInfo = new LogInfo("MECO00011", subinfo);
	    CSVFileOperatException ce = new CSVFileOperatException(logInfo, "E9009");
	    errorFlg = true;
	    throw ce;
	}
	try {
	    if (isFileFlg) {
		out = new FileOutputStream(target);
		isFileFlg = false;
	    } else {
		out = new FileOutputStream(target, true);
	    }
	    int bytesRead = 0;
	    // 0x10000 is a 65536-byte buffer. Each read writes exactly bytesRead bytes, and the loop
	    // stops when read returns -1 at end of file.
	    byte[] buffer = new byte[0x10000];
	    while ((bytesRead = in.read(buffer, 0, 0x10000)) != -1) {
		out.write(buffer, 0, bytesRead);
	    }
	    out.flush();
	} catch (FileNotFoundException e) {
	    StackTraceElement[] ste = e.getStackTrace();
	    String subinfo = "MethodName:" + ste[0].getMethodName() + " FileName:" + ste[0].getFileName() + " Line:"
		    + Format.longToString(ste[0].getLineNumber());
	    LogInfo logInfo = new LogInfo("MECO00011", subinfo);
	    CSVFileOperatException ce = new CSVFileOperatException(logInfo, "E9009");
	    errorFlg = true;
	    throw ce;
	} catch (IOException e) {
	    StackTraceElement[] ste = e.getStackTrace();
	    String subinfo = "MethodName:" + ste[0].getMethodName() + " FileName:" + ste[0].getFileName() + " Line:"
		    + Format.longToString(ste[0].getLineNumber());
	    LogInfo logInfo = new LogInfo("MECO00011", subinfo);
	    CSVFileOperatException ce = new CSVFileOperatException(logInfo, "E9009");
	    errorFlg = true;
	    throw ce;
	} finally {
	    // The output stream is closed in a nested finally, so it is closed even when closing the
	    // input throws.
	    if (in != null) {
		try {
		    in.close();
		} catch (IOException e) {
		    StackTraceElement[] ste = e.getStackTrace();
		    String subinfo = "MethodName:" + ste[0].getMethodName() + " FileName:" + ste[0].getFileName() + " Line:"
			    + Format.longToString(ste[0].getLineNumber());
		    LogInfo logInfo = new LogInfo("MECO00011", subinfo);
		    CSVFileOperatException ce = new CSVFileOperatException(logInfo, "E9009");
		    errorFlg = true;
		    throw ce;
		} finally {
		    if (out != null) {
			try {
			    out.close();
			} catch (IOException e) {
			    StackTraceElement[] ste = e.getStackTrace();
			    String subinfo = "MethodName:" + ste[0].getMethodName() + " FileName:" + ste[0].getFileName()
				    + " Line:" + Format.longToString(ste[0].getLineNumber());
			    LogInfo logInfo = new LogInfo("MECO00011", subinfo);
			    CSVFileOperatException ce = new CSVFileOperatException(logInfo, "E9009");
			    errorFlg = true;
			    throw ce;
			}
		    }
		}
	    }
	}
    }

    /**
     * Copies the finished report CSV into a per-report folder when the batch configuration enables
     * it. It is meant to run after csvMerge, because it reads csvRptFullPath as the source.
     */
    protected void copyBatchDir() throws CSVFileOperatException {
	String rptId = null;
	String firstChar = null;
	Properties props = new Properties();
	// Looks for the configuration first on the class's resource path with the config directory
	// prefix, then through the context class loader with the bare file name. If both lookups fail,
	// it throws.
	InputStream is = CSVManage.class.getResourceAsStream(CommonConst.BATCH_CONFIG_PATH + CommonConst.BATCH_SVF_CONFIG_FILE);

	if (is == null) {
	    ClassLoader cl = Thread.currentThread().getContextClassLoader();
	    is = cl.getResourceAsStream(CommonConst.BATCH_SVF_CONFIG_FILE);
	    if (is == null) {
		Exception e = new Exception();
		StackTraceElement[] ste = e.getStackTrace();
		String subinfo = "MethodName:" + ste[0].getMethodName() 
		    + " FileName:" + ste[0].getFileName()
		    + " Line:" + Format.longToString(ste[0].getLineNumber());
		LogInfo logInfo = new LogInfo("MECO00011", subinfo);
		CSVFileOperatException ce = new CSVFileOperatException(logInfo, "E9009");
		errorFlg = true;
		throw ce;
	    }
	}
	try {
	    props.load(is);
	    is.close();
	} catch (IOException e) {
	    StackTraceElement[] ste = e.getStackTrace();
	    String subinfo = "MethodName:" + ste[0].getMethodName() 
		+ " FileName:" + ste[0].getFileName()
		+ " Line:" + Format.longToString(ste[0].getLineNumber());
	    LogInfo logInfo = new LogInfo("MECO00011", subinfo);
	    CSVFileOperatException ce = new CSVFileOperatException(logInfo, "E9009");
	    errorFlg = true;
	    throw ce;
	}
	// When the copy flag key is absent from the configuration, rptCsvCopyFlag is null and no copy
	// is made.
	String rptCsvCopyFlag = (String) props.get(CommonConst.RPT_CSV_COPY_FLAG);

	// Example with / as separator: /out/R0123/data.csv gives tempPath /out/R0123, rptId R0123 and
	// firstChar R.
	if ((csvRptFullPath != null) && (!"".equals(csvRptFullPath))) {
	    String tempPath = csvRptFullPath.substring(0, csvRptFullPath.lastIndexOf(File.separator));
	    rptId = tempPath.substring(tempPath.lastIndexOf(File.separator) + 1, tempPath.length());
	    firstChar = rptId.substring(0, 1);
	}

	// Copies only when the report folder name starts with R and the configured flag equals
	// RPT_CSV_COPY_TRUE.
	if ((firstChar != null)	&& (rptCsvCopyFlag != null) && ("R".equals(firstChar)) && (CommonConst.RPT_CSV_COPY_TRUE.equals(rptCsvCopyFlag))) {

	    String confbatchPrintPath = (String) props.get(CommonConst.RPT_CSV_COPY_DIR);
	    String batchPrintPath = null;

	    // The configured directory is joined to rptId with no separator added. For example,
	    // /print/ and R0123 give /print/R0123. Without a configured value, the folder is R0123
	    // relative to the working directory.
	    if ((confbatchPrintPath != null) && (!"".equals(confbatchPrintPath))) {
		batchPrintPath = confbatchPrintPath + rptId;
	    } else {
		batchPrintPath = rptId;
	    }

	    File file = new File(batchPrintPath);
	    // mkdir creates only the last path level, and its result is not checked; if the folder is
	    // still missing, the copy below fails.
	    if (!file.exists()) {
		file.mkdir();
	    }

	    String csvName = csvRptFullPath.substring(csvRptFullPath.lastIndexOf(File.separator) + 1,
		    csvRptFullPath.length());

	    // Forces truncation, so a copy left from an earlier run is replaced rather than appended
	    // to.
	    isFileFlg = true;
	    copyAllAndAppend(csvRptFullPath, batchPrintPath + File.separator + csvName);
	}
    }

    /**
     * Closes every writer still held, then always runs fileDelete, even when a close fails, so
     * scratch files are removed in both cases.
     */
    public void end() throws CSVFileOperatException {
	try {

	    if (csvRptHeaderWriter != null) {
		csvRptHeaderWriter.close();
	    }
	    if (csvRptDetailWriter != null) {
		csvRptDetailWriter.close();
	    }
	    if (csvExcelHeaderWriter != null) {
		csvExcelHeaderWriter.close();
	    }
	    if (csvExcelDetailWriter != null) {
		csvExcelDetailWriter.close();
	    }
	} catch (IOException e) {
	    StackTraceElement[] ste = e.getStackTrace();
	    String subinfo = "MethodName:" + ste[0].getMethodName() 
	    	+ " FileName:" + ste[0].getFileName()
		+ " Line:" + Format.longToString(ste[0].getLineNumber());
	    LogInfo logInfo = new LogInfo("MECO00011", subinfo);
	    CSVFileOperatException ce = new CSVFileOperatException(logInfo, "E9009");
	    errorFlg = true;
	    throw ce;
	} finally {
	    fileDelete();
	}
    }

    /**
     * Takes effect only before init; the _temp merge paths set in the constructor stay the same.
     */
    public void setTmpFilePath(String tmpFilePath) {
	this.tmpFilePath = tmpFilePath;
    }

    /**
     * Checks only the kind and that the required paths are not null; an empty path passes here.
     */
    private void parameterCheck() throws CSVFileOperatException {

	if ((!SYUBETU_FLG_0.equals(syuBetuFlg)) && (!SYUBETU_FLG_1.equals(syuBetuFlg))
		&& (!SYUBETU_FLG_2.equals(syuBetuFlg)) && (!SYUBETU_FLG_3.equals(syuBetuFlg))
		&& (!SYUBETU_FLG_4.equals(syuBetuFlg))) {
	    Exception e = new Exception();
	    StackTraceElement[] ste = e.getStackTrace();
	    String subinfo = "MethodName:" + ste[0].getMethodName() 
		+ " FileName:" + ste[0].getFileName()
		+ " Line:" + Format.longToString(ste[0].getLineNumber()) + " syuBetuFlg" + syuBetuFlg;
	    LogInfo logInfo = new LogInfo("MECO00011", subinfo);
	    CSVFileOperatException ce = new CSVFileOperatException(logInfo, "E9009");
	    errorFlg = true;
	    throw ce;
	}
	if (((SYUBETU_FLG_0.equals(syuBetuFlg)) || (SYUBETU_FLG_2.equals(syuBetuFlg))
		|| (SYUBETU_FLG_3.equals(syuBetuFlg)) || (SYUBETU_FLG_4.equals(syuBetuFlg)))
		&& (csvRptFullPath == null)) {
	    Exception e = new Exception();
	    StackTraceElement[] ste = e.getStackTrace();
	    String subinfo = "MethodName:" + ste[0].getMethodName() 
		+ " FileName:" + ste[0].getFileName()
		+ " Line:" + Format.longToString(ste[0].getLineNumber()) + " syuBetuFlg" + syuBetuFlg
		+ " csvRptHeaderFullPath" + csvRptHeaderFullPath;
	    LogInfo logInfo = new LogInfo("MECO00011", subinfo);
	    CSVFileOperatException ce = new CSVFileOperatException(logInfo, "E9009");
	    errorFlg = true;
	    throw ce;
	}
	if (((SYUBETU_FLG_1.equals(syuBetuFlg)) || (SYUBETU_FLG_2.equals(syuBetuFlg))) && (csvExcelFullPath == null)) {
	    Exception e = new Exception();
	    StackTraceElement[] ste = e.getStackTrace();
	    String subinfo = "MethodName:" + ste[0].getMethodName() 
		+ " FileName:" + ste[0].getFileName()
		+ " Line:" + Format.longToString(ste[0].getLineNumber()) + " syuBetuFlg" + syuBetuFlg
		+ " csvExcelHeaderFullPath" + csvExcelHeaderFullPath;
	    LogInfo logInfo = new LogInfo("MECO00011", subinfo);
	    CSVFileOperatException ce = new CSVFileOperatException(logInfo, "E9009");
	    errorFlg = true;
	    throw ce;
	}

    }

    /**
     * Kind 2 opens both sets of scratch files; kinds 3 and 4 open only the report set.
     */
    private void openFiles() throws CSVFileOperatException {
	if ((SYUBETU_FLG_0.equals(syuBetuFlg)) || (SYUBETU_FLG_2.equals(syuBetuFlg))
		|| (SYUBETU_FLG_3.equals(syuBetuFlg)) || (SYUBETU_FLG_4.equals(syuBetuFlg))) {
	    rptFilesOpen();
	}
	if ((SYUBETU_FLG_1.equals(syuBetuFlg)) || (SYUBETU_FLG_2.equals(syuBetuFlg))) {
	    excelFilesOpen();
	}
    }

    /**
     * Example: final file a.csv gives tmpFilePath/_tempDetaila.csv and
     * tmpFilePath/_tempHeadera.csv, both truncated on open.
     */
    private void rptFilesOpen() throws CSVFileOperatException {
	File file = new File(csvRptFullPath);
	String fileName = file.getName();
	csvRptDetailFullPath = tmpFilePath + File.separator + "_tempDetail" + fileName;
	csvRptDetailWriter = fileOpenForWrite(csvRptDetailFullPath);

	csvRptHeaderFullPath = tmpFilePath + File.separator + "_tempHeader" + fileName;
	csvRptHeaderWriter = fileOpenForWrite(csvRptHeaderFullPath);

    }

    /**
     * Uses the same tmpFilePath as the report files, so in kind 2 the Excel scratch files sit in
     * the report file's directory.
     */
    private void excelFilesOpen() throws CSVFileOperatException {
	File file = new File(csvExcelFullPath);
	String fileName = file.getName();

	csvExcelDetailFullPath = tmpFilePath + File.separator + "_tempDetail" + fileName;
	csvExcelDetailWriter = fileOpenForWrite(csvExcelDetailFullPath);

	csvExcelHeaderFullPath = tmpFilePath + File.separator + "_tempHeader" + fileName;
	csvExcelHeaderWriter = fileOpenForWrite(csvExcelHeaderFullPath);
    }

    /**
     * FileOutputStream without the append flag truncates any existing file. The writer encodes
     * with charCode, or the platform default when charCode is null or empty.
     */
    private CSVWriter fileOpenForWrite(String fileFullPath) throws CSVFileOperatException {

	File file = new File(fileFullPath);
	FileOutputStream fsOut = null;
	OutputStreamWriter osw = null;
	try {
	    fsOut = new FileOutputStream(file);
	} catch (FileNotFoundException e) {
	    StackTraceElement[] ste = e.getStackTrace();
	    String subinfo = "MethodName:" + ste[0].getMethodName() 
		+ " FileName:" + ste[0].getFileName()
		+ " Line:" + Format.longToString(ste[0].getLineNumber()) + " fileFullPath" + fileFullPath;
	    LogInfo logInfo = new LogInfo("MECO00011", subinfo);
	    CSVFileOperatException ce = new CSVFileOperatException(logInfo, "E9009");
	    errorFlg = true;
	    throw ce;
	}
	try {
	    if ((charCode == null) || ("".equals(charCode))) {
		osw = new OutputStreamWriter(fsOut);
	    } else {
		osw = new OutputStreamWriter(fsOut, charCode);
	    }
	} catch (UnsupportedEncodingException ue) {
	    StackTraceElement[] ste = ue.getStackTrace();
	    String subinfo = "MethodName:" + ste[0].getMethodName() 
		+ " FileName:" + ste[0].getFileName()
		+ " Line:" + Format.longToString(ste[0].getLineNumber()) + " fileFullPath" + fileFullPath;
	    LogInfo logInfo = new LogInfo("MECO00011", subinfo);
	    CSVFileOperatException ce = new CSVFileOperatException(logInfo, "E9009");
	    errorFlg = true;
	    throw ce;
	}
	// The separator is fixed when the writer is created, so later setTabFlag calls do not change
	// writers that are already open.
	if (tabFlag) {
	    return new CSVWriter(osw, "\t");
	} else {
	    return new CSVWriter(osw, ",");
	}

    }

    /**
     * Reads with the platform default charset and a comma separator, regardless of charCode and
     * tabFlag.
     */
    private CSVReader fileOpenForRead(String fileFullPath) throws CSVFileOperatException {
	File file = new File(fileFullPath);
	FileInputStream fsIn = null;
	try {
	    fsIn = new FileInputStream(file);
	} catch (FileNotFoundException e) {
	    StackTraceElement[] ste = e.getStackTrace();
	    String subinfo = "MethodName:" + ste[0].getMethodName() 
		+ " FileName:" + ste[0].getFileName()
		+ " Line:" + Format.longToString(ste[0].getLineNumber()) + " fileFullPath" + fileFullPath;
	    LogInfo logInfo = new LogInfo("MECO00011", subinfo);
	    CSVFileOperatException ce = new CSVFileOperatException(logInfo, "E9009");
	    errorFlg = true;
	    throw ce;
	}
	return new CSVReader(new InputStreamReader(fsIn), ",");
    }

    /**
     * Writes one token per item ID; a null ID becomes an empty field so the columns stay aligned.
     */
    private void idLineWrite(CSVWriter csvWriter, ArrayList<CSVDataItemBean> dataArrayList)
	    throws CSVFileOperatException {
	for (int index = 0; index < dataArrayList.size(); index++) {
	    if (dataArrayList.get(index).getId() == null) {
		csvWriter.writeToken("");
	    } else {
		csvWriter.writeToken(dataArrayList.get(index).getId());
	    }
	}
	try {
	    csvWriter.writeLine();
	} catch (IOException e) {
	    StackTraceElement[] ste = e.getStackTrace();
	    String subinfo = "MethodName:" + ste[0].getMethodName() 
		+ " FileName:" + ste[0].getFileName()
		+ " Line:" + Format.longToString(ste[0].getLineNumber());
	    LogInfo logInfo = new LogInfo("MECO00011", subinfo);
	    CSVFileOperatException ce = new CSVFileOperatException(logInfo, "E9009");
	    errorFlg = true;
	    throw ce;
	}
    }

    /**
     * Same as idLineWrite but uses item names, passed through StringUtil.convertUnicodeToSjis.
     */
    private void nameLineWrite(CSVWriter csvWriter, ArrayList<CSVDataItemBean> dataArrayList)
	    throws CSVFileOperatException {
	for (int index = 0; index < dataArrayList.size(); index++) {
	    if (dataArrayList.get(index).getName() == null) {
		csvWriter.writeToken("");
	    } else {
		csvWriter.writeToken(StringUtil.convertUnicodeToSjis(dataArrayList.get(index).getName()));
	    }
	}
	try {
	    csvWriter.writeLine();
	} catch (IOException e) {
	    StackTraceElement[] ste = e.getStackTrace();
	    String subinfo = "MethodName:" + ste[0].getMethodName() 
		+ " FileName:" + ste[0].getFileName()
		+ " Line:" + Format.longToString(ste[0].getLineNumber());
	    LogInfo logInfo = new LogInfo("MECO00011", subinfo);
	    CSVFileOperatException ce = new CSVFileOperatException(logInfo, "E9009");
	    errorFlg = true;
	    throw ce;
	}
    }

    /**
     * Returns an empty string when excelFlg is false. Otherwise each value goes through convEnter
     * and convertUnicodeToSjis, and fields are separated by tab or comma.
     */
    private String constructLine(ArrayList<CSVDataItemBean> dataArrayList, boolean excelFlg) {
	StringBuffer sb = new StringBuffer(100);
	if (excelFlg) {
	    boolean hasPrevious = false;
	    for (int index = 0; index < dataArrayList.size(); index++) {
		if (hasPrevious) {
		    if (tabFlag) {
			sb.append("\t");
		    } else {
			sb.append(",");
		    }
		}

		if (dataArrayList.get(index).getValue() == null) {
		    sb.append("");
		} else if (TYPE_FLG_0.equals(dataArrayList.get(index).getType())) {
		    sb.append("\"").append(
			    StringUtil.convertUnicodeToSjis(StringUtil.convEnter(dataArrayList.get(index)
				    .getValue()))).append("\"");
		} else {
		    // Other types without a comma take the ="..." form, for example ="007". A value
		    // containing a comma, such as 1,000, is only quoted, giving "1,000".
		    if (dataArrayList.get(index).getValue().indexOf(",") < 0) {
			sb.append("=").append("\"").append(
				StringUtil.convertUnicodeToSjis(StringUtil.convEnter(dataArrayList.get(index).getValue())))
				.append("\"");
		    } else {
			sb.append("\"").append(
				StringUtil.convertUnicodeToSjis(StringUtil.convEnter(dataArrayList.get(index).getValue())))
				.append("\"");
		    }
		}
		hasPrevious = true;
	    }
	}
	return sb.toString();
    }

    /**
     * Kind-4 line builder: null values become empty fields, and other values are quoted or bare
     * depending on doubleQuartFlg.
     */
    private String constructLine(ArrayList<CSVDataItemBean> dataArrayList) {
	StringBuffer sb = new StringBuffer(100);

	boolean hasPrevious = false;
	for (int index = 0; index < dataArrayList.size(); index++) {
	    if (hasPrevious) {
		if (tabFlag) {
		    sb.append("\t");
		} else {
		    sb.append(",");
		}
	    }

	    if (dataArrayList.get(index).getValue() == null) {
		sb.append("");
	    } else if (doubleQuartFlg) {
		sb.append("\"").append(
			StringUtil.convertUnicodeToSjis(StringUtil.convEnter(dataArrayList.get(index).getValue())))
			.append("\"");
	    } else {
		sb.append(StringUtil.convertUnicodeToSjis(StringUtil.convEnter(dataArrayList.get(index).getValue())));
	    }
	    hasPrevious = true;
	}
	return sb.toString();
    }

    /**
     * Kind 4 always goes through constructLine(list) whatever excelFlg says. The Excel form writes
     * the built line as one string, and the plain form writes one CSVWriter token per item. All
     * three end with writeLine. syuBetuFlg must be non-null here.
     */
    public void valueLineWrite(CSVWriter csvWriter, ArrayList<CSVDataItemBean> dataArrayList, boolean excelFlg)
	    throws CSVFileOperatException {
	if (syuBetuFlg.equals(SYUBETU_FLG_4)) {
	    csvWriter.writeString(constructLine(dataArrayList));
	} else if (excelFlg) {
	    csvWriter.writeString(constructLine(dataArrayList, excelFlg));
	} else {
	    for (int index = 0; index < dataArrayList.size(); index++) {
		if (dataArrayList.get(index).getValue() == null) {
		    csvWriter.writeToken("");
		} else {
		    csvWriter.writeToken(StringUtil.convertUnicodeToSjis(StringUtil.convEnter(dataArrayList.get(index)
			    .getValue())));
		}
	    }
	}
	try {
	    csvWriter.writeLine();
	} catch (IOException e) {
	    StackTraceElement[] ste = e.getStackTrace();
	    String subinfo = "MethodName:" + ste[0].getMethodName() 
	    	+ " FileName:" + ste[0].getFileName()
		+ " Line:" + Format.longToString(ste[0].getLineNumber());
	    LogInfo logInfo = new LogInfo("MECO00011", subinfo);
	    CSVFileOperatException ce = new CSVFileOperatException(logInfo, "E9009");
	    errorFlg = true;
	    throw ce;
	}
    }

    /**
     * The whole converted line goes to the writer as one string, so separators inside dataLine are
     * written as given.
     */
    public void csvWriteByString(CSVWriter csvWriter, String dataLine) throws CSVFileOperatException {

	csvWriter.writeString(StringUtil.convertUnicodeToSjis(StringUtil.convEnter(dataLine)));
	try {
	    csvWriter.writeLine();

	} catch (IOException e) {
	    StackTraceElement[] ste = e.getStackTrace();
	    String subinfo = "MethodName:" + ste[0].getMethodName() 
		+ " FileName:" + ste[0].getFileName()
		+ " Line:" + Format.longToString(ste[0].getLineNumber());
	    LogInfo logInfo = new LogInfo("MECO00011", subinfo);
	    CSVFileOperatException ce = new CSVFileOperatException(logInfo, "E9009");
	    errorFlg = true;
	    throw ce;
	}
    }

    /**
     * Closes the current detail writer and deletes the freshly opened scratch detail file. It then
     * points the detail path at the supplied file and marks that file to be kept. Failures in the
     * delete step throw without setting errorFlg.
     */
    private void setCsvRptDetailFullPath(String paramCsvRptDetailFullPath) throws CSVFileOperatException {

	if ((SYUBETU_FLG_0.equals(syuBetuFlg)) || (SYUBETU_FLG_2.equals(syuBetuFlg))
		|| (SYUBETU_FLG_3.equals(syuBetuFlg)) || (SYUBETU_FLG_4.equals(syuBetuFlg))) {

	    try {
		if (csvRptDetailWriter != null) {
		    csvRptDetailWriter.close();
		}
	    } catch (IOException e) {
		StackTraceElement[] ste = e.getStackTrace();
		String subinfo = "MethodName:" + ste[0].getMethodName() 
		    + " FileName:" + ste[0].getFileName()
		    + " Line:" + Format.longToString(ste[0].getLineNumber());
		LogInfo logInfo = new LogInfo("MECO00011", subinfo);
		CSVFileOperatException ce = new CSVFileOperatException(logInfo, "E9009");
		errorFlg = true;
		throw ce;
	    }

	    try {
		File tempDetail = new File(csvRptDetailFullPath);
		if (tempDetail.exists() && tempDetail.isFile()) {
		    boolean deleted = tempDetail.delete();
		    if (!deleted) {
			Exception e = new Exception();
			StackTraceElement[] ste = e.getStackTrace();
			String subinfo = "MethodName:" + ste[0].getMethodName() 
			    + " FileName:" + ste[0].getFileName()
			    + " Line:" + Format.longToString(ste[0].getLineNumber()) 
			    + " fileFullPath" + csvRptDetailFullPath;
			LogInfo logInfo = new LogInfo("MECO00011", subinfo);
			throw new CSVFileOperatException(logInfo, "E9009");
		    }
		}
	    } catch (SecurityException e) {
		StackTraceElement[] ste = e.getStackTrace();
		String subinfo = "MethodName:" + ste[0].getMethodName() 
		    + " FileName:" + ste[0].getFileName()
		    + " Line:" + Format.longToString(ste[0].getLineNumber());
		LogInfo logInfo = new LogInfo("MECO00011", subinfo);
		throw new CSVFileOperatException(logInfo, "E9009");
	    }

	    // From here on csvMerge reads the supplied file as the detail part, and fileDelete leaves
	    // it in place.
	    this.csvRptDetailFullPath = paramCsvRptDetailFullPath;
	    deleteRptDetailFlg = false;
	}
    }

    /**
     * Excel version of setCsvRptDetailFullPath with the same steps and the same errorFlg
     * behaviour.
     */
    private void setCsvExcelDetailFullPath(String paramCsvExcelDetailFullPath) throws CSVFileOperatException {

	if ((SYUBETU_FLG_1.equals(syuBetuFlg)) || (SYUBETU_FLG_2.equals(syuBetuFlg))) {
	    try {
		if (csvExcelDetailWriter != null) {
		    csvExcelDetailWriter.close();
		}
	    } catch (IOException e) {
		StackTraceElement[] ste = e.getStackTrace();
		String subinfo = "MethodName:" + ste[0].getMethodName() 
		    + " FileName:" + ste[0].getFileName()
		    + " Line:" + Format.longToString(ste[0].getLineNumber());
		LogInfo logInfo = new LogInfo("MECO00011", subinfo);
		CSVFileOperatException ce = new CSVFileOperatException(logInfo, "E9009");
		errorFlg = true;
		throw ce;
	    }

	    try {
		File tempDetail = new File(csvExcelDetailFullPath);

		if (tempDetail.exists() && tempDetail.isFile()) {
		    boolean deleted = tempDetail.delete();
		    if (!deleted) {
			Exception e = new Exception();
			StackTraceElement[] ste = e.getStackTrace();
			String subinfo = "MethodName:" + ste[0].getMethodName() 
			    + " FileName:" + ste[0].getFileName()
			    + " Line:" + Format.longToString(ste[0].getLineNumber()) 
			    + " fileFullPath" + csvRptDetailFullPath;
			LogInfo logInfo = new LogInfo("MECO00011", subinfo);
			throw new CSVFileOperatException(logInfo, "E9009");
		    }
		}
	    } catch (SecurityException e) {
		StackTraceElement[] ste = e.getStackTrace();
		String subinfo = "MethodName:" + ste[0].getMethodName() 
		    + " FileName:" + ste[0].getFileName()
		    + " Line:" + Format.longToString(ste[0].getLineNumber());
		LogInfo logInfo = new LogInfo("MECO00011", subinfo);
		throw new CSVFileOperatException(logInfo, "E9009");
	    }
	    this.csvExcelDetailFullPath = paramCsvExcelDetailFullPath;
	    deleteExcelDetailFlg = false;
	}
    }

    /**
     * For reruns: call after init, which must already have opened the detail writers, and before
     * csvMerge, so the merge uses the given detail files. Each path is applied only for the kinds
     * that produce that output.
     */
    public void setRerunDetailTempFile(String csvRptDetailFullPath, String csvExcelDetailFullPath)
	    throws CSVFileOperatException {
	if ((SYUBETU_FLG_0.equals(syuBetuFlg)) || (SYUBETU_FLG_2.equals(syuBetuFlg))
		|| (SYUBETU_FLG_3.equals(syuBetuFlg)) || (SYUBETU_FLG_4.equals(syuBetuFlg))) {
	    setCsvRptDetailFullPath(csvRptDetailFullPath);
	}
	if ((SYUBETU_FLG_1.equals(syuBetuFlg)) || (SYUBETU_FLG_2.equals(syuBetuFlg))) {
	    setCsvExcelDetailFullPath(csvExcelDetailFullPath);
	}
    }

    /**
     * Deletes, for each output the kind produces, the header scratch file, the detail scratch file
     * unless it was supplied for a rerun, and the merge file. With errorFlg set, it also deletes
     * the final files. Missing files are skipped; a failed delete throws and stops the remaining
     * deletions.
     */
    private void fileDelete() throws CSVFileOperatException {

	try {
	    if ((SYUBETU_FLG_0.equals(syuBetuFlg)) || (SYUBETU_FLG_2.equals(syuBetuFlg))
		    || (SYUBETU_FLG_3.equals(syuBetuFlg)) || (SYUBETU_FLG_4.equals(syuBetuFlg))) {
		File tempHeader = new File(csvRptHeaderFullPath);

		if (tempHeader.exists() && tempHeader.isFile()) {
		    boolean deleted = tempHeader.delete();
		    if (!deleted) {
			Exception e = new Exception();
			StackTraceElement[] ste = e.getStackTrace();
			String subinfo = "MethodName:" + ste[0].getMethodName() 
			    + " FileName:" + ste[0].getFileName()
			    + " Line:" + Format.longToString(ste[0].getLineNumber()) 
			    + " fileFullPath" + csvRptDetailFullPath;
			LogInfo logInfo = new LogInfo("MECO00011", subinfo);
			throw new CSVFileOperatException(logInfo, "E9009");
		    }
		}

		// Rerun detail files are kept because deleteRptDetailFlg was cleared when they were
		// supplied.
		if (deleteRptDetailFlg) {
		    File tempDetail = new File(csvRptDetailFullPath);
		    if (tempDetail.exists() && tempDetail.isFile()) {
			boolean deleted = tempDetail.delete();
			if (!deleted) {
			    Exception e = new Exception();
			    StackTraceElement[] ste = e.getStackTrace();
			    String subinfo = "MethodName:" + ste[0].getMethodName() 
			    	+ " FileName:" + ste[0].getFileName()
				+ " Line:" + Format.longToString(ste[0].getLineNumber()) 
				+ " fileFullPath" + csvRptDetailFullPath;
			    LogInfo logInfo = new LogInfo("MECO00011", subinfo);
			    throw new CSVFileOperatException(logInfo, "E9009");
			}
		    }
		}
		File tempFullPath = new File(csvRptTempFullPath);
		if (tempFullPath.exists() && tempFullPath.isFile()) {
		    boolean deleted = tempFullPath.delete();
		    if (!deleted) {
			Exception e = new Exception();
			StackTraceElement[] ste = e.getStackTrace();
			String subinfo = "MethodName:" + ste[0].getMethodName() 
			    + " FileName:" + ste[0].getFileName()
			    + " Line:" + Format.longToString(ste[0].getLineNumber()) 
			    + " fileFullPath" + csvRptDetailFullPath;
			LogInfo logInfo = new LogInfo("MECO00011", subinfo);
			throw new CSVFileOperatException(logInfo, "E9009");
		    }
		}
	    }

	    if ((SYUBETU_FLG_1.equals(syuBetuFlg)) || (SYUBETU_FLG_2.equals(syuBetuFlg))) {
		File tempHeader = new File(csvExcelHeaderFullPath);
		if (tempHeader.exists() && tempHeader.isFile()) {
		    boolean deleted = tempHeader.delete();
		    if (!deleted) {
			Exception e = new Exception();
			StackTraceElement[] ste = e.getStackTrace();
			String subinfo = "MethodName:" + ste[0].getMethodName() 
			    + " FileName:" + ste[0].getFileName()
			    + " Line:" + Format.longToString(ste[0].getLineNumber()) 
			    + " fileFullPath" + csvRptDetailFullPath;
			LogInfo logInfo = new LogInfo("MECO00011", subinfo);
			throw new CSVFileOperatException(logInfo, "E9009");
		    }
		}

		if (deleteExcelDetailFlg) {
		    File tempDetail = new File(csvExcelDetailFullPath);
		    if (tempDetail.exists() && tempDetail.isFile()) {
			boolean deleted = tempDetail.delete();
			if (!deleted) {
			    Exception e = new Exception();
			    StackTraceElement[] ste = e.getStackTrace();
			    String subinfo = "MethodName:" + ste[0].getMethodName() 
				+ " FileName:" + ste[0].getFileName()
				+ " Line:" + Format.longToString(ste[0].getLineNumber()) 
				+ " fileFullPath" + csvRptDetailFullPath;
			    LogInfo logInfo = new LogInfo("MECO00011", subinfo);
			    throw new CSVFileOperatException(logInfo, "E9009");
			}
		    }
		}
		File tempFullPath = new File(csvExcelTempFullPath);
		if (tempFullPath.exists() && tempFullPath.isFile()) {
		    boolean deleted = tempFullPath.delete();
		    if (!deleted) {
			Exception e = new Exception();
			StackTraceElement[] ste = e.getStackTrace();
			String subinfo = "MethodName:" + ste[0].getMethodName() 
			    + " FileName:" + ste[0].getFileName()
			    + " Line:" + Format.longToString(ste[0].getLineNumber()) 
			    + " fileFullPath" + csvRptDetailFullPath;
			LogInfo logInfo = new LogInfo("MECO00011", subinfo);
			throw new CSVFileOperatException(logInfo, "E9009");
		    }
		}
	    }
	    // The final files are removed whether this run wrote them or they were left from before,
	    // because only existence is checked.
	    if (errorFlg) {
		if ((SYUBETU_FLG_0.equals(syuBetuFlg)) || (SYUBETU_FLG_2.equals(syuBetuFlg))
			|| (SYUBETU_FLG_3.equals(syuBetuFlg)) || (SYUBETU_FLG_4.equals(syuBetuFlg))) {
		    File csvRptFile = new File(csvRptFullPath);
		    if (csvRptFile.exists() && csvRptFile.isFile()) {
			boolean deleted = csvRptFile.delete();
			if (!deleted) {
			    Exception e = new Exception();
			    StackTraceElement[] ste = e.getStackTrace();
			    String subinfo = "MethodName:" + ste[0].getMethodName() 
				+ " FileName:" + ste[0].getFileName()
				+ " Line:" + Format.longToString(ste[0].getLineNumber()) 
				+ " fileFullPath" + csvRptDetailFullPath;
			    LogInfo logInfo = new LogInfo("MECO00011", subinfo);
			    throw new CSVFileOperatException(logInfo, "E9009");
			}
		    }
		}
		if ((SYUBETU_FLG_1.equals(syuBetuFlg)) || (SYUBETU_FLG_2.equals(syuBetuFlg))) {
		    File csvExcelFile = new File(csvExcelFullPath);
		    if (csvExcelFile.exists() && csvExcelFile.isFile()) {
			boolean deleted = csvExcelFile.delete();
			if (!deleted) {
			    Exception e = new Exception();
			    StackTraceElement[] ste = e.getStackTrace();
			    String subinfo = "MethodName:" + ste[0].getMethodName() 
				+ " FileName:" + ste[0].getFileName()
				+ " Line:" + Format.longToString(ste[0].getLineNumber()) 
				+ " fileFullPath" + csvRptDetailFullPath;
			    LogInfo logInfo = new LogInfo("MECO00011", subinfo);
			    throw new CSVFileOperatException(logInfo, "E9009");
			}
		    }
		}
	    }

	} catch (SecurityException e) {
	    StackTraceElement[] ste = e.getStackTrace();
	    String subinfo = "MethodName:" + ste[0].getMethodName() 
		+ " FileName:" + ste[0].getFileName()
		+ " Line:" + Format.longToString(ste[0].getLineNumber());
	    LogInfo logInfo = new LogInfo("MECO00011", subinfo);
	    throw new CSVFileOperatException(logInfo, "E9009");
	}
    }

    /**
     * Passes each element to csvDetailWrite(String), so only kind 3 writes anything; an empty list
     * writes nothing.
     */
    public void csvDetailWriteForList(List<String> lis) throws CSVFileOperatException {
	Iterator<String> iter = lis.iterator();
	while (iter.hasNext()) {
	    String element = iter.next();
	    csvDetailWrite(element);
	}
    }

    public boolean isDoubleQuartFlg() {
	return doubleQuartFlg;
    }

    /**
     * Read when each kind-4 line is built, so it can differ between calls to csvDetailWrite.
     */
    public void setDoubleQuartFlg(boolean doubleQuartFlg) {
	this.doubleQuartFlg = doubleQuartFlg;
    }

    /**
     * Must be called before init to affect the scratch writers; errorAppend reads it at merge
     * time.
     */
    public void setCharCode(String charCode) {
	this.charCode = charCode;
    }

    public void setTabFlag(boolean tabFlag) {
	this.tabFlag = tabFlag;
    }

}
