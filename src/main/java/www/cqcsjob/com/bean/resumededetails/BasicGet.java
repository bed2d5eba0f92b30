/*
 * Carries the basic section of one resume as a flat set of mutable properties, each with a plain
 * getter and setter and no validation, defaults or derived logic. Numeric codes such as sex,
 * marriage, education, audit and current sit beside separate *_text strings, and nothing here
 * keeps a code and its text in step, so whoever fills the object must set both. Unset int fields
 * read as 0, while the Long time fields and every String or array field read as null.
 * EditResumeGet holds one instance as its basic member.
 */
package www.cqcsjob.com.bean.resumededetails;

public class BasicGet {
    private int id;//id
    /**
     * Status-like ints here and below (is_display, audit, stick, sex, marriage, education,
     * current) are stored as given with no range check. An unset one reads as 0, which callers
     * cannot tell apart from an explicit 0.
     */
    private int is_display;//是否显示
    private int audit;//简历审核状态
    private int stick;//是否置顶
    private String fullname;//姓名
    private int sex;//性别
    /**
     * Kept as text and never parsed; age is a separate int, and nothing here computes it from
     * birthday.
     */
    private String birthday;//生日
    private String residence;//所在地
    /**
     * Held as a String, so no numeric check or unit is applied.
     */
    private String height;//身高
    private int marriage;//婚姻状况
    private int education;//教育程度
    /**
     * Boxed Long, so it is null when absent, and unboxing the getter result into a long without a
     * null check throws NullPointerException. refreshtime and word_resume_addtime follow the same
     * rule.
     */
    private Long enter_job_time;//从业时间
    private String householdaddress;//户口
    /**
     * major1, major2 and major are three independent ints. The class neither derives major from
     * the other two nor checks that they agree, and major_text is likewise set on its own.
     */
    private int major1;
    private int major2;
    private int major;
    /**
     * Raw tag values. tag_text and tag_text_arr hold text forms and are set separately, so the
     * three can differ in length or content if a caller fills them inconsistently.
     */
    private String[] tag;//标签
    private String idcard;//身份证
    private String specialty;//自我评价
    /**
     * photo_img is an int while photo_img_src is a String; the class does not resolve one into the
     * other.
     */
    private int photo_img;//头像
    private Long refreshtime;//刷新时间
    private int current;//当前状态
    /**
     * word_resume, word_resume_title and word_resume_addtime are grouped by name only; none is
     * required when another is set.
     */
    private int word_resume;
    private String word_resume_title;
    private Long word_resume_addtime;
    private int click;//浏览次数
    private String tpl;//个人简历模板
    private String custom_field_1;//自定义字段1的值
    private String custom_field_2;//自定义字段2的值
    private String custom_field_3;//自定义字段3的值
    /**
     * Kept as one String, with no parsing into separate entries.
     */
    private String blacklist;//黑名单
    private String sex_text;
    /**
     * Stored, not computed, so changing birthday through setBirthday leaves age unchanged.
     */
    private int age;
    private String education_text;
    private String experience_text;
    private String tag_text;
    private String major_text;
    private String[] tag_text_arr;
    private String  current_text;
    /**
     * complete_percent and complete_level are separate ints. No range such as 0 to 100 is
     * enforced, and neither is derived from the other.
     */
    private int complete_percent;
    private int complete_level;//完整度
    private String audit_text;
    private String marriage_text;
    private String photo_img_src;
    /**
     * strong_tag and high_quality are plain ints with no meaning attached here; unset, they read
     * as 0.
     */
    private int strong_tag;
    private int high_quality;
    /**
     * These text summaries are independent of EditResumeGet's intention_list, so updating that
     * list does not refresh these strings.
     */
    private String intention_jobs_text;
    private String intention_district_text;

    public int getStrong_tag() {
        return strong_tag;
    }

    public void setStrong_tag(int strong_tag) {
        this.strong_tag = strong_tag;
    }

    public int getComplete_level() {
        return complete_level;
    }

    public void setComplete_level(int complete_level) {
        this.complete_level = complete_level;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIs_display() {
        return is_display;
    }

    public void setIs_display(int is_display) {
        this.is_display = is_display;
    }

    public int getAudit() {
        return audit;
    }

    public void setAudit(int audit) {
        this.audit = audit;
    }

    public int getStick() {
        return stick;
    }

    public void setStick(int stick) {
        this.stick = stick;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getResidence() {
        return residence;
    }

    public void setResidence(String residence) {
        this.residence = residence;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public int getMarriage() {
        return marriage;
    }

    public void setMarriage(int marriage) {
        this.marriage = marriage;
    }

    public int getEducation() {
        return education;
    }

    public void setEducation(int education) {
        this.education = education;
    }

    public Long getEnter_job_time() {
        return enter_job_time;
    }

    public void setEnter_job_time(Long enter_job_time) {
        this.enter_job_time = enter_job_time;
    }

    public String getHouseholdaddress() {
        return householdaddress;
    }

    public void setHouseholdaddress(String householdaddress) {
        this.householdaddress = householdaddress;
    }

    public int getMajor1() {
        return major1;
    }

    public void setMajor1(int major1) {
        this.major1 = major1;
    }

    public int getMajor2() {
        return major2;
    }

    public void setMajor2(int major2) {
        this.major2 = major2;
    }

    public int getMajor() {
        return major;
    }

    public void setMajor(int major) {
        this.major = major;
    }

    /**
     * Returns the stored array itself, so writes into it change this object's tags.
     */
    public String[] getTag() {
        return tag;
    }

    /**
     * Keeps the caller's array reference without copying, so later changes by the caller show
     * through getTag.
     */
    public void setTag(String[] tag) {
        this.tag = tag;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getSpecialty() {
        return specialty;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }

    public int getPhoto_img() {
        return photo_img;
    }

    public void setPhoto_img(int photo_img) {
        this.photo_img = photo_img;
    }

    public Long getRefreshtime() {
        return refreshtime;
    }

    public void setRefreshtime(Long refreshtime) {
        this.refreshtime = refreshtime;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getWord_resume() {
        return word_resume;
    }

    public void setWord_resume(int word_resume) {
        this.word_resume = word_resume;
    }

    public String getWord_resume_title() {
        return word_resume_title;
    }

    public void setWord_resume_title(String word_resume_title) {
        this.word_resume_title = word_resume_title;
    }

    public Long getWord_resume_addtime() {
        return word_resume_addtime;
    }

    public void setWord_resume_addtime(Long word_resume_addtime) {
        this.word_resume_addtime = word_resume_addtime;
    }

    public int getClick() {
        return click;
    }

    public void setClick(int click) {
        this.click = click;
    }

    public String getTpl() {
        return tpl;
    }

    public void setTpl(String tpl) {
        this.tpl = tpl;
    }

    public String getCustom_field_1() {
        return custom_field_1;
    }

    public void setCustom_field_1(String custom_field_1) {
        this.custom_field_1 = custom_field_1;
    }

    public String getCustom_field_2() {
        return custom_field_2;
    }

    public void setCustom_field_2(String custom_field_2) {
        this.custom_field_2 = custom_field_2;
    }

    public String getCustom_field_3() {
        return custom_field_3;
    }

    public void setCustom_field_3(String custom_field_3) {
        this.custom_field_3 = custom_field_3;
    }

    public String getBlacklist() {
        return blacklist;
    }

    public void setBlacklist(String blacklist) {
        this.blacklist = blacklist;
    }

    public String getSex_text() {
        return sex_text;
    }

    public void setSex_text(String sex_text) {
        this.sex_text = sex_text;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getEducation_text() {
        return education_text;
    }

    public void setEducation_text(String education_text) {
        this.education_text = education_text;
    }

    public String getExperience_text() {
        return experience_text;
    }

    public void setExperience_text(String experience_text) {
        this.experience_text = experience_text;
    }

    public String getTag_text() {
        return tag_text;
    }

    public void setTag_text(String tag_text) {
        this.tag_text = tag_text;
    }

    /**
     * Shares the stored array the same way getTag does.
     */
    public String[] getTag_text_arr() {
        return tag_text_arr;
    }

    public void setTag_text_arr(String[] tag_text_arr) {
        this.tag_text_arr = tag_text_arr;
    }

    public String getMajor_text() {
        return major_text;
    }

    public void setMajor_text(String major_text) {
        this.major_text = major_text;
    }

    public String getCurrent_text() {
        return current_text;
    }

    public void setCurrent_text(String current_text) {
        this.current_text = current_text;
    }

    public int getComplete_percent() {
        return complete_percent;
    }

    public void setComplete_percent(int complete_percent) {
        this.complete_percent = complete_percent;
    }

    public String getAudit_text() {
        return audit_text;
    }

    public void setAudit_text(String audit_text) {
        this.audit_text = audit_text;
    }

    public String getMarriage_text() {
        return marriage_text;
    }

    public void setMarriage_text(String marriage_text) {
        this.marriage_text = marriage_text;
    }

    public String getPhoto_img_src() {
        return photo_img_src;
    }

    public void setPhoto_img_src(String photo_img_src) {
        this.photo_img_src = photo_img_src;
    }

    public int getHigh_quality() {
        return high_quality;
    }

    public void setHigh_quality(int high_quality) {
        this.high_quality = high_quality;
    }

    public String getIntention_jobs_text() {
        return intention_jobs_text;
    }

    public void setIntention_jobs_text(String intention_jobs_text) {
        this.intention_jobs_text = intention_jobs_text;
    }

    public String getIntention_district_text() {
        return intention_district_text;
    }

    public void setIntention_district_text(String intention_district_text) {
        this.intention_district_text = intention_district_text;
    }
}
