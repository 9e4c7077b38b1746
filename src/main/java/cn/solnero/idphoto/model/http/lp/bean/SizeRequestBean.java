/*
 * Body of the size list request: a tab and a page size.
 */
package cn.solnero.idphoto.model.http.lp.bean;

public class SizeRequestBean extends RequestBean {
    private int tab;
    private int page_size;

    public void setTab(int tab) {
        this.tab = tab;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }
}
