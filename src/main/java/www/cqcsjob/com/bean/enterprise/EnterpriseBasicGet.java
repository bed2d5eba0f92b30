/*
 * Holds one company record as plain fields, with one getter and one setter per field and no logic
 * of its own. Several attributes appear twice, once as an int code and once as a String text:
 * nature/nature_text, trade/trade_text, scale/scale_text and district/district_text. Each value in
 * a pair is set on its own, so nothing keeps the two in step. Unset int fields read 0, and unset
 * String or array fields read null. The accessors keep the underscore spelling of the fields (for
 * example getShort_name), so JavaBeans introspection sees property names such as short_name rather
 * than shortName.
 */
package www.cqcsjob.com.bean.enterprise;

public class EnterpriseBasicGet {
    private int id;
    private String companyname;
    private String short_name;
    private int nature;
    private String nature_text;

    public String getTrade_text() {
        return trade_text;
    }

    public void setTrade_text(String trade_text) {
        this.trade_text = trade_text;
    }

    private int trade;
    private String trade_text;
    private String district_text;
    /**
     * district1, district2 and district3 are separate int fields alongside district. No setter
     * derives district from them or the reverse, so each one must be set separately.
     */
    private int district1;
    private int district2;
    private int district3;
    private int district;
    private int scale;
    private String registered;
    private int currency;
    /**
     * tag is a String array, tag_text is a single String and tag_text_arr is another array. The
     * three are independent, and none is built from the others here.
     */
    private String[] tag;
    private String tag_text;
    private String[] tag_text_arr;
    /**
     * Coordinates are kept as Strings, so any numeric use needs parsing by the caller. An empty or
     * null value is stored and returned unchanged.
     */
    private String map_lat;
    private String map_lng;
    private int map_zoom;
    private int audit;
    /**
     * logo is an int while logo_src is a String. setLogo changes only the int, and setLogo_src
     * changes only the String.
     */
    private int logo;
    private String logo_src;
    /**
     * addtime and refreshtime are ints here, but IntellectGet.listinfo keeps refreshtime as a
     * String, so a value cannot move between them without conversion.
     */
    private int addtime;
    private int refreshtime;

    public String getTag_text() {
        return tag_text;
    }

    public void setTag_text(String tag_text) {
        this.tag_text = tag_text;
    }

    public int getClick() {
        return click;
    }

    public void setClick(int click) {
        this.click = click;
    }

    private int click;
    /**
     * robot, user_status and cs_id are exposed only as raw ints, and this class attaches no
     * meaning to any particular value.
     */
    private int robot;
    private int user_status;
    private int cs_id;
    private String scale_text;

    public String getDistrict_text() {
        return district_text;
    }

    public void setDistrict_text(String district_text) {
        this.district_text = district_text;
    }

    public String getScale_text() {
        return scale_text;
    }

    public void setScale_text(String scale_text) {
        this.scale_text = scale_text;
    }

    /**
     * Returns the stored array itself, so any element a caller changes is also changed in this
     * object.
     */
    public String[] getTag_text_arr() {
        return tag_text_arr;
    }

    /**
     * The C-style parameter String tag_text_arr[] is the same type as String[]. The array is
     * stored by reference, not copied.
     */
    public void setTag_text_arr(String tag_text_arr[]) {
        this.tag_text_arr = tag_text_arr;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public int getNature() {
        return nature;
    }

    public void setNature(int nature) {
        this.nature = nature;
    }

    public int getTrade() {
        return trade;
    }

    public void setTrade(int trade) {
        this.trade = trade;
    }

    public int getDistrict1() {
        return district1;
    }

    public void setDistrict1(int district1) {
        this.district1 = district1;
    }

    public int getDistrict2() {
        return district2;
    }

    public void setDistrict2(int district2) {
        this.district2 = district2;
    }

    public int getDistrict3() {
        return district3;
    }

    public void setDistrict3(int district3) {
        this.district3 = district3;
    }

    public int getDistrict() {
        return district;
    }

    public void setDistrict(int district) {
        this.district = district;
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public String getRegistered() {
        return registered;
    }

    public void setRegistered(String registered) {
        this.registered = registered;
    }

    public int getCurrency() {
        return currency;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public String getNature_text() {
        return nature_text;
    }

    public void setNature_text(String nature_text) {
        this.nature_text = nature_text;
    }

    /**
     * Like getTag_text_arr, this returns the same array instance that setTag received.
     */
    public String[] getTag() {
        return tag;
    }

    public void setTag(String[] tag) {
        this.tag = tag;
    }

    public String getMap_lat() {
        return map_lat;
    }

    public void setMap_lat(String map_lat) {
        this.map_lat = map_lat;
    }

    public String getMap_lng() {
        return map_lng;
    }

    public void setMap_lng(String map_lng) {
        this.map_lng = map_lng;
    }

    public int getMap_zoom() {
        return map_zoom;
    }

    public void setMap_zoom(int map_zoom) {
        this.map_zoom = map_zoom;
    }

    public int getAudit() {
        return audit;
    }

    public void setAudit(int audit) {
        this.audit = audit;
    }


    public int getLogo() {
        return logo;
    }

    public void setLogo(int logo) {
        this.logo = logo;
    }

    public String getLogo_src() {
        return logo_src;
    }

    /**
     * The parameter is named logo but is written to logo_src, and the int logo field is left
     * unchanged.
     */
    public void setLogo_src(String logo) {
        this.logo_src = logo;
    }

    public int getAddtime() {
        return addtime;
    }

    public void setAddtime(int addtime) {
        this.addtime = addtime;
    }

    public int getRefreshtime() {
        return refreshtime;
    }

    public void setRefreshtime(int refreshtime) {
        this.refreshtime = refreshtime;
    }

    public int getRobot() {
        return robot;
    }

    public void setRobot(int robot) {
        this.robot = robot;
    }

    public int getUser_status() {
        return user_status;
    }

    public void setUser_status(int user_status) {
        this.user_status = user_status;
    }

    public int getCs_id() {
        return cs_id;
    }

    public void setCs_id(int cs_id) {
        this.cs_id = cs_id;
    }
}
