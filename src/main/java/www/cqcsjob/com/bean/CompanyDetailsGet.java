/*
 * Holds the detail view of one company: a Base record with profile, location and tags, a report
 * flag, an attention flag, a share URL, a watch percentage, a FieldThreeGet rule object, a list of
 * titled images and a fan count. Base and Img are non-static inner classes, so each is tied to an
 * enclosing CompanyDetailsGet. All methods only store or return fields.
 */
package www.cqcsjob.com.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 查看企业详情*
 */
public class CompanyDetailsGet {
    private Base base_info;
    private int report;//是否举报过 1是2否
    /**
     * An int flag next to report; the class leaves its values uninterpreted, and an unset object
     * reports 0.
     */
    private int has_attention;
    private String share_url;
    /**
     * Kept as text, so any percentage arithmetic needs parsing and a null check.
     */
    private String watch_percent;
    /**
     * Typed by FieldThreeGet; stays null until setField_rule runs.
     */
    private FieldThreeGet field_rule;
    /**
     * The getter returns this list itself, not a copy, so callers share it.
     */
    private List<Img> img_list;
    /**
     * A plain int, 0 until set.
     */
    private int fans;

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getWatch_percent() {
        return watch_percent;
    }

    public void setWatch_percent(String watch_percent) {
        this.watch_percent = watch_percent;
    }

    public Base getBase_info() {
        return base_info;
    }

    public void setBase_info(Base base_info) {
        this.base_info = base_info;
    }

    public int getReport() {
        return report;
    }

    public void setReport(int report) {
        this.report = report;
    }

    public int getHas_attention() {
        return has_attention;
    }

    public void setHas_attention(int has_attention) {
        this.has_attention = has_attention;
    }

    public FieldThreeGet getField_rule() {
        return field_rule;
    }

    public void setField_rule(FieldThreeGet field_rule) {
        this.field_rule = field_rule;
    }

    public List<Img> getImg_list() {
        return img_list;
    }

    public void setImg_list(List<Img> img_list) {
        this.img_list = img_list;
    }

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    /**
     * Pairs a title with an image address for one entry of img_list.
     */
    public class Img implements Serializable {
        private String title;
        private String img_src;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg_src() {
            return img_src;
        }

        public void setImg_src(String img_src) {
            this.img_src = img_src;
        }
    }

    /**
     * Core profile of the company; it implements Serializable while the outer class does not.
     */
    public class Base implements Serializable {
        private int id;
        private String companyname;
        private String nature_text;
        private String content;
        private String district_text;
        private String scale_text;//规模
        private String website; //网址
        private String logo_src;
        /**
         * jobnum is stored directly and is not derived from any list in this object.
         */
        private int jobnum;//在招岗位
        private String short_desc;//企业简介
        /**
         * An int here, whereas map_lng and map_lat are Strings; code that builds a map view must
         * parse the coordinates but can use the zoom as is.
         */
        private int map_zoom;
        private String map_lng;
        private String map_lat;
        private String address; //地址
        private String setmeal_icon;
        private String trade_text;
        /**
         * Returned by reference, so modifying the list through the getter changes what this object
         * holds.
         */
        private List<String> tag_text_arr;
        /**
         * An int status with no mapping defined in this class; an unset Base reports 0.
         */
        private int audit;//认证状态

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getShort_desc() {
            return short_desc;
        }

        public void setShort_desc(String short_desc) {
            this.short_desc = short_desc;
        }

        public int getAudit() {
            return audit;
        }

        public void setAudit(int audit) {
            this.audit = audit;
        }

        public String getWebsite() {
            return website;
        }

        public void setWebsite(String website) {
            this.website = website;
        }

        public String getScale_text() {
            return scale_text;
        }

        public void setScale_text(String scale_text) {
            this.scale_text = scale_text;
        }

        public String getLogo_src() {
            return logo_src;
        }

        public void setLogo_src(String logo_src) {
            this.logo_src = logo_src;
        }

        public String getMap_lng() {
            return map_lng;
        }

        public void setMap_lng(String map_lng) {
            this.map_lng = map_lng;
        }

        public String getTrade_text() {
            return trade_text;
        }

        public void setTrade_text(String trade_text) {
            this.trade_text = trade_text;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDistrict_text() {
            return district_text;
        }

        public void setDistrict_text(String district_text) {
            this.district_text = district_text;
        }

        public String getNature_text() {
            return nature_text;
        }

        public void setNature_text(String nature_text) {
            this.nature_text = nature_text;
        }

        public String getCompanyname() {
            return companyname;
        }

        public void setCompanyname(String companyname) {
            this.companyname = companyname;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getJobnum() {
            return jobnum;
        }

        public void setJobnum(int jobnum) {
            this.jobnum = jobnum;
        }

        public int getMap_zoom() {
            return map_zoom;
        }

        public void setMap_zoom(int map_zoom) {
            this.map_zoom = map_zoom;
        }

        public String getSetmeal_icon() {
            return setmeal_icon;
        }

        public void setSetmeal_icon(String setmeal_icon) {
            this.setmeal_icon = setmeal_icon;
        }

        public String getMap_lat() {
            return map_lat;
        }

        public void setMap_lat(String map_lat) {
            this.map_lat = map_lat;
        }

        public List<String> getTag_text_arr() {
            return tag_text_arr;
        }

        public void setTag_text_arr(List<String> tag_text_arr) {
            this.tag_text_arr = tag_text_arr;
        }
    }
}
