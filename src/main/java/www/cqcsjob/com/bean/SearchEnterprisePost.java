/*
 * Collects the filters and paging values for an enterprise search: keyword, three district levels,
 * trade, scale and nature, plus page and pagesize. The filters are Strings stored as given, and
 * each field has a plain getter and setter with no checks.
 */
package www.cqcsjob.com.bean;

public class SearchEnterprisePost {
    private String keyword;
    private String district1;
    private String district2;
    private String district3;
    /**
     * Kept as Strings here, whereas BasicPost holds trade, scale and nature as ints, so moving a
     * value between them needs a conversion.
     */
    private String trade;
    private String scale;
    private String nature;
    /**
     * Both ints read 0 when never set.
     */
    private int page;
    private int pagesize;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getDistrict1() {
        return district1;
    }

    public void setDistrict1(String district1) {
        this.district1 = district1;
    }

    public String getDistrict2() {
        return district2;
    }

    public void setDistrict2(String district2) {
        this.district2 = district2;
    }

    public String getDistrict3() {
        return district3;
    }

    public void setDistrict3(String district3) {
        this.district3 = district3;
    }

    public String getTrade() {
        return trade;
    }

    public void setTrade(String trade) {
        this.trade = trade;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public String getNature() {
        return nature;
    }

    public void setNature(String nature) {
        this.nature = nature;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }
}
