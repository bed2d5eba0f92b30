/*
 * Carries site-wide settings in one object: site identity and domains, upload limits, the closed
 * and registration switches, map position, points wording, captcha rules, IM server addresses and
 * public-account details, plus two nested groups for coupon settings and QQ login. Nearly every
 * value is kept as a String, including counts, sizes and 1/2 switches, so readers must parse or
 * compare strings themselves. The nested coupon and account classes are non-static inner classes,
 * so each instance is tied to an enclosing AllInfoGet. No method does more than store or return a
 * field.
 */
package www.cqcsjob.com.bean;

import java.io.Serializable;

/**
 * Does not implement Serializable itself, unlike its two inner classes; the import serves only
 * those.
 */
public class AllInfoGet {
    private String audit_com_project;
    /**
     * Kept as a String even though it describes a numeric threshold, so any comparison with an
     * error count needs a parse first.
     */
    private String captcha_show_by_code_error;//同一IP若在表单连续5次输入错误验证码再开启验证码
    private String captcha_show_by_pwd_error;//同一IP在密码登录处连续5次登录失败则开启验证码
    private String sitename;
    private String sitedomain;
    private String sitedir;
    private String contact_tel;
    /**
     * A String, not a number; a caller comparing a file's size against it must parse it and decide
     * what to do when it is null or not numeric.
     */
    private String fileupload_size;//网站允许上传的文件最大值
    /**
     * Held as a single String, so splitting it into individual extensions is left to the reader.
     */
    private String fileupload_ext;//网站允许上传的格式
    /**
     * Compared as text, so a check must use string equality, not ==; a null means the field was
     * never set.
     */
    private String isclose;//网站是否关闭，1 关闭 2开启
    private String close_reason;
    private String logo;
    /**
     * Like isclose, stored as text, so "1" and 1 are not interchangeable when testing it.
     */
    private String closereg;//网站是否关闭注册 1关闭 2
    /**
     * Longitude, latitude and zoom are all Strings here, whereas CompanyDetailsGet.Base keeps
     * map_zoom as an int; moving a value between the two needs an explicit parse.
     */
    private String map_lng;
    private String map_lat;
    private String map_zoom;
    private String map_ak;
    private String points_byname;
    private String points_quantifier;
    /**
     * Stored as text; any arithmetic with it requires parsing first, and a null or malformed value
     * would fail at that step.
     */
    private String payment_rate;
    private String captcha_open;
    private String captcha_type;
    private String apply_job_min_percent;
    /**
     * Typed by the inner class coupon; it stays null until setCoupon_config is called.
     */
    private coupon coupon_config;
    private String personal_reg_mode;
    private String im_server;//socket服务器的地址
    private String im_websocket;//aliyun-im 是否开启 1 是 2否
    /**
     * Typed by the inner class account, which carries only an appid.
     */
    private account account_qqlogin;
    private String wechat_name;//公众号名称
    private String wechat_code;//公众号微信号
    private String wechat_qrcode;//公众号二维码


    private String square_logo;//微信小程序 logo
    private String mobile_domain;//手机网址域名

    public String getAudit_com_project() {
        return audit_com_project;
    }

    public void setAudit_com_project(String audit_com_project) {
        this.audit_com_project = audit_com_project;
    }

    public String getCaptcha_show_by_code_error() {
        return captcha_show_by_code_error;
    }

    public void setCaptcha_show_by_code_error(String captcha_show_by_code_error) {
        this.captcha_show_by_code_error = captcha_show_by_code_error;
    }

    public String getCaptcha_show_by_pwd_error() {
        return captcha_show_by_pwd_error;
    }

    public void setCaptcha_show_by_pwd_error(String captcha_show_by_pwd_error) {
        this.captcha_show_by_pwd_error = captcha_show_by_pwd_error;
    }

    public String getSitename() {
        return sitename;
    }

    public void setSitename(String sitename) {
        this.sitename = sitename;
    }

    public String getSitedomain() {
        return sitedomain;
    }

    public void setSitedomain(String sitedomain) {
        this.sitedomain = sitedomain;
    }

    public String getSitedir() {
        return sitedir;
    }

    public void setSitedir(String sitedir) {
        this.sitedir = sitedir;
    }

    public String getContact_tel() {
        return contact_tel;
    }

    public void setContact_tel(String contact_tel) {
        this.contact_tel = contact_tel;
    }

    public String getFileupload_size() {
        return fileupload_size;
    }

    public void setFileupload_size(String fileupload_size) {
        this.fileupload_size = fileupload_size;
    }

    public String getFileupload_ext() {
        return fileupload_ext;
    }

    public void setFileupload_ext(String fileupload_ext) {
        this.fileupload_ext = fileupload_ext;
    }

    public String getIsclose() {
        return isclose;
    }

    public void setIsclose(String isclose) {
        this.isclose = isclose;
    }

    public String getClose_reason() {
        return close_reason;
    }

    public void setClose_reason(String close_reason) {
        this.close_reason = close_reason;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getClosereg() {
        return closereg;
    }

    public void setClosereg(String closereg) {
        this.closereg = closereg;
    }

    public String getMap_lng() {
        return map_lng;
    }

    public void setMap_lng(String map_lng) {
        this.map_lng = map_lng;
    }

    public String getMap_lat() {
        return map_lat;
    }

    public void setMap_lat(String map_lat) {
        this.map_lat = map_lat;
    }

    public String getMap_zoom() {
        return map_zoom;
    }

    public void setMap_zoom(String map_zoom) {
        this.map_zoom = map_zoom;
    }

    public String getMap_ak() {
        return map_ak;
    }

    public void setMap_ak(String map_ak) {
        this.map_ak = map_ak;
    }

    public String getPoints_byname() {
        return points_byname;
    }

    public void setPoints_byname(String points_byname) {
        this.points_byname = points_byname;
    }

    public String getPoints_quantifier() {
        return points_quantifier;
    }

    public void setPoints_quantifier(String points_quantifier) {
        this.points_quantifier = points_quantifier;
    }

    public String getPayment_rate() {
        return payment_rate;
    }

    public void setPayment_rate(String payment_rate) {
        this.payment_rate = payment_rate;
    }

    public String getCaptcha_open() {
        return captcha_open;
    }

    public void setCaptcha_open(String captcha_open) {
        this.captcha_open = captcha_open;
    }

    public String getCaptcha_type() {
        return captcha_type;
    }

    public void setCaptcha_type(String captcha_type) {
        this.captcha_type = captcha_type;
    }

    public String getApply_job_min_percent() {
        return apply_job_min_percent;
    }

    public void setApply_job_min_percent(String apply_job_min_percent) {
        this.apply_job_min_percent = apply_job_min_percent;
    }

    /**
     * Returns the stored nested object itself, so changes made through it are seen by everyone
     * holding this AllInfoGet.
     */
    public coupon getCoupon_config() {
        return coupon_config;
    }

    public void setCoupon_config(coupon coupon_config) {
        this.coupon_config = coupon_config;
    }

    public String getPersonal_reg_mode() {
        return personal_reg_mode;
    }

    public void setPersonal_reg_mode(String personal_reg_mode) {
        this.personal_reg_mode = personal_reg_mode;
    }

    public String getIm_server() {
        return im_server;
    }

    public void setIm_server(String im_server) {
        this.im_server = im_server;
    }

    public String getIm_websocket() {
        return im_websocket;
    }

    public void setIm_websocket(String im_websocket) {
        this.im_websocket = im_websocket;
    }

    public account getAccount_qqlogin() {
        return account_qqlogin;
    }

    public void setAccount_qqlogin(account account_qqlogin) {
        this.account_qqlogin = account_qqlogin;
    }

    public String getWechat_name() {
        return wechat_name;
    }

    public void setWechat_name(String wechat_name) {
        this.wechat_name = wechat_name;
    }

    public String getWechat_code() {
        return wechat_code;
    }

    public void setWechat_code(String wechat_code) {
        this.wechat_code = wechat_code;
    }

    public String getWechat_qrcode() {
        return wechat_qrcode;
    }

    public void setWechat_qrcode(String wechat_qrcode) {
        this.wechat_qrcode = wechat_qrcode;
    }

    public String getSquare_logo() {
        return square_logo;
    }

    public void setSquare_logo(String square_logo) {
        this.square_logo = square_logo;
    }

    public String getMobile_domain() {
        return mobile_domain;
    }

    public void setMobile_domain(String mobile_domain) {
        this.mobile_domain = mobile_domain;
    }

    /**
     * Groups the coupon switches documented below; every field is a String, including remind_days,
     * so a day count must be parsed before use.
     */
    public class coupon implements Serializable {
        /**
         * is_open:多面试券功能是否开启1是2否
         * remind_days:面试还差X天
         * is_reg_gift:是否开启新用户注册赠送面试券
         * reg_gift_list:注册赠送的面试券数列表["面试券ID":"数量",...]
         */
        private String is_open;
        private String remind_days;
        private String is_reg_gift;
        /**
         * A flat String array; the getter hands back this array itself, so writing into its
         * elements changes the stored value.
         */
        private String[] reg_gift_list;

        public String getIs_open() {
            return is_open;
        }

        public void setIs_open(String is_open) {
            this.is_open = is_open;
        }

        public String getRemind_days() {
            return remind_days;
        }

        public void setRemind_days(String remind_days) {
            this.remind_days = remind_days;
        }

        public String getIs_reg_gift() {
            return is_reg_gift;
        }

        public void setIs_reg_gift(String is_reg_gift) {
            this.is_reg_gift = is_reg_gift;
        }

        public String[] getReg_gift_list() {
            return reg_gift_list;
        }

        public void setReg_gift_list(String[] reg_gift_list) {
            this.reg_gift_list = reg_gift_list;
        }
    }

    /**
     * Holds only an appid and is reached through account_qqlogin; being an inner class, it can be
     * created only through an AllInfoGet instance.
     */
    public class account implements Serializable {
        private String appid;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }
    }
}
