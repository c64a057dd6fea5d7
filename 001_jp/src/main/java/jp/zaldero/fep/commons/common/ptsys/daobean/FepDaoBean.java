/*
 * Carries one POST's parameter map and path; each setter stores the value both in the inherited
 * BaseForm under a key and in a field that its getter returns.
 */
package jp.zaldero.fep.commons.common.ptsys.daobean;

import java.util.HashMap;

import jp.bravivan.jfk.commons.pattern.formbean.BaseForm;

/**
 * HTTPリクエストで使用するDAOBean。
 */
public class FepDaoBean extends BaseForm {

    // HTTPにPOSTするパラメータを格納するためのHashMap
    private HashMap<String, String> denbun_map;

    /**
     *プロパティファイルへのパス
     */
    private String path = null;

    /**
     * 電文MapをPOST情報にセット。
     * 
     * @param map
     */
    public void setDenbunMap(HashMap<String, String> map) {
        this.set("denbun_map", map);
        this.denbun_map = map;
    }

    /**
     * POST情報の電文を返す。
     */
    public HashMap<String, String> getDenbunMap() {
        return denbun_map;
    }

    /**
     * FepSystemDaoImpl.openConnection uses the path both as the prefix of the timeout properties
     * file name and as the request URL segment.
     */
    public void setPath(String path) {
        this.set("path", path);
        this.path = path;
    }

    public String getPath() {
        return this.path;
    }
}
