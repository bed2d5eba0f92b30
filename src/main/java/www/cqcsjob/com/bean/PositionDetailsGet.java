/*
 * Holds everything one job-position detail view needs, as plain fields with getters and setters
 * and no logic of its own. The outer object groups the job's own data (Base), the company summary
 * (Com), contact details (Contact), a list of similar jobs (Similar) and field rules
 * (FieldTwoGet), plus flags tied to the current viewer such as favourite and applied status. Every
 * getter returns the stored reference as it is and every setter overwrites it, so nothing here is
 * copied, checked or derived. Fields never set keep Java defaults: null for objects and arrays, 0
 * for ints.
 */
package www.cqcsjob.com.bean;

import java.io.Serializable;
import java.util.List;

import www.cqcsjob.com.bean.enterprise.FieldTwoGet;

/*
*职位详情
*/
public class PositionDetailsGet {

    /**
     * Core job block; stays null until set, so a caller reading for example
     * getBase_info().getJobname() must first handle a missing block.
     */
    private Base base_info;
    private FieldTwoGet field_rule;//字段
    private Com com_info; //企业信息
    private String share_url; //职位分享链接
    /**
     * Kept as text rather than a number, so any sorting or arithmetic on it needs parsing first,
     * and this class does none.
     */
    private String watch_percent;//查看率
    /**
     * An unset int is 0, and by the stated rule 0 means not favourited, so a missing value reads
     * the same as an explicit 0.
     */
    private int has_fav; //是否收藏1已收藏，0没收藏
    /**
     * Same rule as has_fav: a value that was never set reads as 0, meaning not yet applied.
     */
    private int has_apply;//是否投递1已投递，0没投递
    private String show_contact_note;//联系方式提示
    private String last_login_time; //最后登录时间
    /**
     * Set on its own, apart from contact_info; nothing here keeps the two consistent, so this flag
     * can be 1 while contact_info is still null.
     */
    private int show_contact;//是否显示联系方式
    /**
     * Null until set; callers must check it before reading mobile, email or the other contact
     * fields.
     */
    private Contact contact_info; //联系方式
    /**
     * Null when never set, which differs from an empty list; iterating without a check would throw
     * a NullPointerException.
     */
    private List<Similar> similar;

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

    public FieldTwoGet getField_rule() {
        return field_rule;
    }

    public void setField_rule(FieldTwoGet field_rule) {
        this.field_rule = field_rule;
    }

    public Com getCom_info() {
        return com_info;
    }

    public void setCom_info(Com com_info) {
        this.com_info = com_info;
    }

    public int getHas_fav() {
        return has_fav;
    }

    public void setHas_fav(int has_fav) {
        this.has_fav = has_fav;
    }

    public int getHas_apply() {
        return has_apply;
    }

    public void setHas_apply(int has_apply) {
        this.has_apply = has_apply;
    }

    public String getShow_contact_note() {
        return show_contact_note;
    }

    public void setShow_contact_note(String show_contact_note) {
        this.show_contact_note = show_contact_note;
    }

    public String getLast_login_time() {
        return last_login_time;
    }

    public void setLast_login_time(String last_login_time) {
        this.last_login_time = last_login_time;
    }

    public int getShow_contact() {
        return show_contact;
    }

    public void setShow_contact(int show_contact) {
        this.show_contact = show_contact;
    }

    public Contact getContact_info() {
        return contact_info;
    }

    public void setContact_info(Contact contact_info) {
        this.contact_info = contact_info;
    }
    public List<Similar> getSimilar() {
        return similar;
    }

    /**
     * Stores the caller's own list, not a copy, so later changes to that list show through
     * getSimilar.
     */
    public void setSimilar(List<Similar> similar) {
        this.similar = similar;

    }
    /**
     * A non-static inner class, so each instance holds a hidden reference to an enclosing
     * PositionDetailsGet and is created as outer.new Base() rather than new Base().
     */
    public class Base implements Serializable{
        /**
         * An int, so a missing zoom reads as 0 rather than null and cannot be told apart from an
         * explicit 0.
         */
        private int map_zoom; //地图等级 （同百度地图api）
        private String amount_text;//招聘人数
        private String nature_text;//工作性质
        private String category_text;//类别小类JAVA工程师
        private String wage_text;//薪资
        /**
         * Flag with 1 for yes and 0 for no; an unset value is 0, so the job reads as not urgent.
         */
        private int emergency;//是否紧急1是 0否
        private String refreshtime;//刷新时间
        /**
         * A plain int; when unset it reads as 0.
         */
        private int click;
        private String jobname;//职位名称
        /**
         * Flag with 1 for pinned and 0 for not; like emergency, an unset value defaults to 0.
         */
        private int stick;//是否置顶1是 0否
        /**
         * An int, so a missing id reads as 0; code that looks jobs up by id should treat 0 with
         * care.
         */
        private int id;//职位id
        private  String department;//所在部门
        private  String district_text;//地区
        private  String sex_text;//性别
        private  String age_text;//年龄限制
        private  String education_text;//学历

        private  String content;//描述
        /**
         * Longitude and latitude are stored as strings, so map code must parse them;
         * Double.parseDouble("106.5") gives 106.5, while null throws NullPointerException and an
         * empty string throws NumberFormatException.
         */
        private  String map_lng;//经度
        private  String map_lat;//纬度
        private  String im_userid;//聊天用户id
        private  String experience_text;//经验
        private  String address;//地址
        /**
         * The three custom fields carry their meaning only through these comments; nothing in the
         * code ties the numbers 1, 2 and 3 to major, certificate and skill.
         */
        private  String custom_field_1;//专业
        private  String custom_field_2;//证书
        private  String custom_field_3;//技能
        /**
         * Tags arrive as an array of display strings; the array is null until set, not empty.
         */
        private  String[] tag_text_arr;//标签

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getSex_text() {
            return sex_text;
        }

        public void setSex_text(String sex_text) {
            this.sex_text = sex_text;
        }

        public String getRefreshtime() {
            return refreshtime;
        }

        public void setRefreshtime(String refreshtime) {
            this.refreshtime = refreshtime;
        }

        public int getEmergency() {
            return emergency;
        }

        public void setEmergency(int emergency) {
            this.emergency = emergency;
        }

        public String getJobname() {
            return jobname;
        }

        public void setJobname(String jobname) {
            this.jobname = jobname;
        }

        public String getExperience_text() {
            return experience_text;
        }

        public void setExperience_text(String experience_text) {
            this.experience_text = experience_text;
        }

        public String getAge_text() {
            return age_text;
        }

        public void setAge_text(String age_text) {
            this.age_text = age_text;
        }

        public String getEducation_text() {
            return education_text;
        }

        public void setEducation_text(String education_text) {
            this.education_text = education_text;
        }
        public String getMap_lng() {
            return map_lng;
        }

        public void setMap_lng(String map_lng) {
            this.map_lng = map_lng;
        }

        public String getWage_text() {
            return wage_text;
        }

        public void setWage_text(String wage_text) {
            this.wage_text = wage_text;
        }
        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
        public String getIm_userid() {
            return im_userid;
        }

        public void setIm_userid(String im_userid) {
            this.im_userid = im_userid;
        }
        public String getDistrict_text() {
            return district_text;
        }

        public void setDistrict_text(String district_text) {
            this.district_text = district_text;
        }
        public int getClick() {
            return click;
        }

        public void setClick(int click) {
            this.click = click;
        }
        public String getNature_text() {
            return nature_text;
        }

        public void setNature_text(String nature_text) {
            this.nature_text = nature_text;
        }
        public int getStick() {
            return stick;
        }

        public void setStick(int stick) {
            this.stick = stick;
        }

        public String getAmount_text() {
            return amount_text;
        }

        public void setAmount_text(String amount_text) {
            this.amount_text = amount_text;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCategory_text() {
            return category_text;
        }

        public void setCategory_text(String category_text) {
            this.category_text = category_text;
        }

        public String getCustom_field_2() {
            return custom_field_2;
        }

        public void setCustom_field_2(String custom_field_2) {
            this.custom_field_2 = custom_field_2;
        }

        public int getMap_zoom() {
            return map_zoom;
        }

        public void setMap_zoom(int map_zoom) {
            this.map_zoom = map_zoom;
        }

        public String getMap_lat() {
            return map_lat;
        }

        public void setMap_lat(String map_lat) {
            this.map_lat = map_lat;
        }

        public String getCustom_field_1() {
            return custom_field_1;
        }

        public void setCustom_field_1(String custom_field_1) {
            this.custom_field_1 = custom_field_1;
        }

        /**
         * Returns the held array itself, so writing into it changes the tags this object holds.
         */
        public String[] getTag_text_arr() {
            return tag_text_arr;
        }

        public void setTag_text_arr(String[] tag_text_arr) {
            this.tag_text_arr = tag_text_arr;
        }

        public String getDepartment() {
            return department;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public String getCustom_field_3() {
            return custom_field_3;
        }

        public void setCustom_field_3(String custom_field_3) {
            this.custom_field_3 = custom_field_3;
        }
    }
    /**
     * A shorter job summary used for list entries, also a non-static inner class; unlike Base, it
     * carries its company's name, logo, scale, nature, trade and audit state directly, so a list
     * can show them without a Com object.
     */
    public class Similar implements Serializable{
        /**
         * Flag with 1 for passed and 0 for not passed; an unset value reads as 0, the same as not
         * passed.
         */
        private int company_audit;//企业营业证是否认证通过 1-通过；0-未通过
        private String company_logo;//企业图标
        private String company_nature_text;//公司性质
        private String company_scale_text;//公司规模
        /**
         * Uses the same 1/0 style as Base.emergency, and likewise defaults to 0 when unset.
         */
        private int emergency;
        private String refreshtime;
        private String experience_text;//工作经验
        /**
         * Named tag here but tag_text_arr in Base, so code that moves tags between the two must
         * map the names by hand.
         */
        private String[] tag;//标签
        private String companyname;//公司名称
        /**
         * Id of the similar job itself, not of its company.
         */
        private int id;
        private String education_text;//最低学历
        private String wage_text;  //工资
        private String setmeal_icon;//套餐图标
        private String jobname;//职位名称
        private String company_trade_text;
        private String district_text;//地区
        private String map_lng;//经度
        /**
         * Stored as given text; this class never computes it from map_lat and map_lng.
         */
        private String distance;//距离

        private int stick;//是否置顶 1是 0否
        /**
         * Pairs with map_lng; like Base, both are strings that must be parsed before use.
         */
        private String map_lat;

        public String getRefreshtime() {
            return refreshtime;
        }

        public void setRefreshtime(String refreshtime) {
            this.refreshtime = refreshtime;
        }

        public String[] getTag() {
            return tag;
        }

        public void setTag(String[] tag) {
            this.tag = tag;
        }

        public int getEmergency() {
            return emergency;
        }

        public void setEmergency(int emergency) {
            this.emergency = emergency;
        }

        public String getJobname() {
            return jobname;
        }

        public void setJobname(String jobname) {
            this.jobname = jobname;
        }
        public String getExperience_text() {
            return experience_text;
        }

        public void setExperience_text(String experience_text) {
            this.experience_text = experience_text;
        }

        public String getEducation_text() {
            return education_text;
        }

        public void setEducation_text(String education_text) {
            this.education_text = education_text;

        }

        public String getMap_lng() {
            return map_lng;
        }

        public void setMap_lng(String map_lng) {
            this.map_lng = map_lng;
        }

        public String getCompany_logo() {
            return company_logo;
        }

        public void setCompany_logo(String company_logo) {
            this.company_logo = company_logo;
        }


        public String getWage_text() {
            return wage_text;
        }

        public void setWage_text(String wage_text) {
            this.wage_text = wage_text;
        }

        public String getDistrict_text() {
            return district_text;
        }

        public void setDistrict_text(String district_text) {
            this.district_text = district_text;
        }

        public int getStick() {
            return stick;
        }

        public void setStick(int stick) {
            this.stick = stick;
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

        public int getCompany_audit() {
            return company_audit;
        }

        public void setCompany_audit(int company_audit) {
            this.company_audit = company_audit;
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

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getCompany_scale_text() {
            return company_scale_text;
        }

        public void setCompany_scale_text(String company_scale_text) {
            this.company_scale_text = company_scale_text;
        }

        public String getCompany_trade_text() {
            return company_trade_text;
        }

        public void setCompany_trade_text(String company_trade_text) {
            this.company_trade_text = company_trade_text;
        }

        public String getCompany_nature_text() {
            return company_nature_text;
        }

        public void setCompany_nature_text(String company_nature_text) {
            this.company_nature_text = company_nature_text;
        }
    }
    /**
     * Company summary for the detail page, also a non-static inner class; its fields match
     * Similar's company_* fields without that prefix, for example scale_text here and
     * company_scale_text there.
     */
    public class Com implements Serializable{
        private int id;
        private String setmeal_icon;
        private String companyname;
        private String scale_text;
        private String logo_src;
        /**
         * Job count as an int; an unset value reads as 0, which looks the same as a company with
         * no jobs.
         */
        private int jobnum;
        private String nature_text;
        private String first_jobname;
        private String address;
        private String trade_text;
        private String district_text;
        /**
         * Unlike company_audit in Similar, no range is given here; an unset value reads as 0.
         */
        private int audit;

        public String getNature_text() {
            return nature_text;
        }

        public void setNature_text(String nature_text) {
            this.nature_text = nature_text;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getFirst_jobname() {
            return first_jobname;
        }

        public void setFirst_jobname(String first_jobname) {
            this.first_jobname = first_jobname;
        }


        public String getCompanyname() {
            return companyname;
        }

        public void setCompanyname(String companyname) {
            this.companyname = companyname;
        }

        /**
         * Returns the raw int as stored; any yes or no meaning is left to the caller.
         */
        public int getAudit() {
            return audit;
        }

        public void setAudit(int audit) {
            this.audit = audit;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getScale_text() {
            return scale_text;
        }

        public void setScale_text(String scale_text) {
            this.scale_text = scale_text;
        }

        public int getJobnum() {
            return jobnum;
        }

        public void setJobnum(int jobnum) {
            this.jobnum = jobnum;
        }

        public String getSetmeal_icon() {
            return setmeal_icon;
        }

        public void setSetmeal_icon(String setmeal_icon) {
            this.setmeal_icon = setmeal_icon;
        }

        public String getLogo_src() {
            return logo_src;
        }

        public void setLogo_src(String logo_src) {
            this.logo_src = logo_src;
        }

        public String getTrade_text() {
            return trade_text;
        }

        public void setTrade_text(String trade_text) {
            this.trade_text = trade_text;
        }

        public String getDistrict_text() {
            return district_text;
        }

        public void setDistrict_text(String district_text) {
            this.district_text = district_text;
        }
    }
    /**
     * All contact values are Strings, which keeps leading zeros, a leading "+" and dashes in phone
     * numbers that an int or long would drop; also a non-static inner class.
     */
    public class Contact implements Serializable{

        private String contact;//联系人
        private String mobile;//手机
        private String email;//邮箱
        private String weixin;//微信
        private String telephone;//电话
        /**
         * Kept as text like the other contact values; null when the field was never set.
         */
        private String qq;

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getWeixin() {
            return weixin;
        }

        public void setWeixin(String weixin) {
            this.weixin = weixin;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getQq() {
            return qq;
        }

        /**
         * Overwrites the stored value with no format check, so any string, including empty, is
         * kept as it is.
         */
        public void setQq(String qq) {
            this.qq = qq;
        }
    }
}
