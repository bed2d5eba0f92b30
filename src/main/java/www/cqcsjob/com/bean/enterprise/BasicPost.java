/*
 * Collects one company's basic profile for sending: names, registered text, and coded ints for
 * currency, nature, trade, scale and three district levels. It also holds a map position with zoom
 * and a tag array. Each field has a plain getter and setter with no checks, so ints read 0 and the
 * strings and the array stay null until set.
 */
package www.cqcsjob.com.bean.enterprise;

public class BasicPost {
    /**
     * logo is an int here, not a path or link string.
     */
    private int logo;
    private String companyname;
    private String short_name;
    private String registered;
    private int currency;
    private int nature;
    private int trade;
    private int scale;
    /**
     * Districts are ints here but Strings in the search posts, so passing values between them
     * needs a conversion.
     */
    private int district1;
    private int district2;
    private int district3;
    /**
     * Latitude and longitude are doubles and zoom is a float. An unset position reads as 0.0, 0.0,
     * which is a real coordinate rather than a missing one.
     */
    private double map_lat;
    private double map_lng;
    private float map_zoom;
    /**
     * Stored by reference, so later changes to the array passed in show up here.
     */
    private String[] tag;

    public int getLogo() {
        return logo;
    }

    public void setLogo(int logo) {
        this.logo = logo;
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

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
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

    public double getMap_lat() {
        return map_lat;
    }

    public void setMap_lat(double map_lat) {
        this.map_lat = map_lat;
    }

    public double getMap_lng() {
        return map_lng;
    }

    public void setMap_lng(double map_lng) {
        this.map_lng = map_lng;
    }

    public float getMap_zoom() {
        return map_zoom;
    }

    public void setMap_zoom(float map_zoom) {
        this.map_zoom = map_zoom;
    }

    public String[] getTag() {
        return tag;
    }

    public void setTag(String[] tag) {
        this.tag = tag;
    }
}
