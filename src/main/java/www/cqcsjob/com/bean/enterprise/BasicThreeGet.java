/*
 * Carries the full set of values for one job posting: ids and display texts for category,
 * district, nature, education, experience and sex, plus age limits, wage range, headcount,
 * description, map position and status flags. Each coded attribute is held twice, as an int id and
 * as a text, and the class never derives one from the other. Most numbers are primitive ints that
 * read 0 when unset, while map_zoom, addtime and refreshtime are boxed and read null. No method
 * validates or converts anything.
 */
package www.cqcsjob.com.bean.enterprise;

public class BasicThreeGet {
    private int id;//工作id
    private String jobname;//职位名称
    private int company_id;//企业id
    private int setmeal_id;//企业当前套餐id
    /**
     * category, category1, category2 and category3 are four independent ints; nothing fills the
     * lower levels from category or checks that they agree, and each reads 0 when unset.
     */
    private int category;//类别id
    private int category1;//类别id
    private int category2;//类别id
    private int category3;//类别id
    /**
     * Stored apart from the ids, so changing category does not update this text; the same holds
     * for nature/nature_text, education/education_text, experience/experience_text and
     * sex/sex_text.
     */
    private String category_text;//类别
    private int nature;//性质id
    private String nature_text;//性质名称
    private int education;//学历
    private String education_text;//学历
    private String sex_text;//性别名称
    private int experience;//工作经验ID
    private String experience_text;//工作经验
    private String custom_field_1;//自定义字段1
    private String custom_field_2;//自定义字段2
    private String custom_field_3;//自定义字段3
    /**
     * Worked case: if age_na is never set it reads 0, meaning not unlimited per its note, so
     * minage and maxage apply; they are also 0 unless set, which gives a 0 to 0 age range.
     */
    private int age_na;//是否不限:0否1是
    private String age_text;//年龄要求
    private int sex;//性别要求
    /**
     * district and its three level fields follow the same pattern as category: four separate ints
     * with no derivation between them.
     */
    private int district;//地区
    private int district1;//地区1级
    private int district2;//地区2级
    private int district3;//地区3级
    private String district_text;//地区描述
    private String address;//详细地址
    /**
     * The highlights exist in three forms here: tag, tag_text_arr and tag_text. Each setter
     * touches only its own field, so the three agree only if every one is set.
     */
    private String[] tag;
    private String[] tag_text_arr;
    private String tag_text;//职位亮点
    /**
     * There is no ordering check: minage may be set above maxage, and the bean keeps both values
     * as given.
     */
    private int minage;//最小年龄，age_na=0起作用
    private int maxage;//最大年龄，age_na=0起作用
    private String map_lat;//地图坐标
    private String map_lng;//地图坐标
    /**
     * A boxed Float, so it is null until set; unboxing it to float, for example in arithmetic or
     * when assigning it to a float, then throws NullPointerException.
     */
    private Float map_zoom;//地图缩放比例
    private String content;//职位描述
    /**
     * Because unset ints read 0, an unset stick is neither 1 nor 2.
     */
    private int stick;//是否置顶 1是2否
    private int emergency;//是否紧急
    private int is_display;//职位展示方式
    private String platform;//注册来源
    private int audit;//审核
    private int amount;//招聘人数
    /**
     * addtime and refreshtime are boxed Longs that are null until set, so unboxing either one
     * before it is set throws NullPointerException.
     */
    private Long addtime;//发布时间
    private Long refreshtime;//刷新时间
    private int robot;//1是机器人
    /**
     * minwage, maxwage and negotiable are kept alongside wage_text with no link between them;
     * setting the numbers does not rewrite the text.
     */
    private int minwage;//最少工资
    private int maxwage;//最大工资
    private String wage_text;//工资
    private int negotiable;//面议
    private int click;//点击量
    private String department;//部门
    private int user_status;//用户状态

    public int getCategory2() {
        return category2;
    }

    public void setCategory2(int category2) {
        this.category2 = category2;
    }

    public int getAudit() {
        return audit;
    }

    public void setAudit(int audit) {
        this.audit = audit;
    }

    public int getEmergency() {
        return emergency;
    }

    public void setEmergency(int emergency) {
        this.emergency = emergency;
    }

    public int getCompany_id() {
        return company_id;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public int getDistrict2() {
        return district2;
    }

    public void setDistrict2(int district2) {
        this.district2 = district2;
    }

    public String getEducation_text() {
        return education_text;
    }

    public void setEducation_text(String education_text) {
        this.education_text = education_text;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getStick() {
        return stick;
    }

    public void setStick(int stick) {
        this.stick = stick;
    }

    public Long getAddtime() {
        return addtime;
    }

    public void setAddtime(Long addtime) {
        this.addtime = addtime;
    }

    public int getNature() {
        return nature;
    }

    public void setNature(int nature) {
        this.nature = nature;
    }

    /**
     * Reads amount_text, which is declared further down; Java lets methods use a field declared
     * later in the class body.
     */
    public String getAmount_text() {
        return amount_text;
    }

    public void setAmount_text(String amount_text) {
        this.amount_text = amount_text;
    }

    /**
     * Text counterpart of amount, set independently of it, so the two can disagree.
     */
    private String amount_text;//招聘人数

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCategory1() {
        return category1;
    }

    public void setCategory1(int category1) {
        this.category1 = category1;
    }

    public String getMap_lat() {
        return map_lat;
    }

    public void setMap_lat(String map_lat) {
        this.map_lat = map_lat;
    }

    public int getMaxage() {
        return maxage;
    }

    public void setMaxage(int maxage) {
        this.maxage = maxage;
    }

    public int getUser_status() {
        return user_status;
    }

    public void setUser_status(int user_status) {
        this.user_status = user_status;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getCategory3() {
        return category3;
    }

    public void setCategory3(int category3) {
        this.category3 = category3;
    }

    /**
     * Returns the stored array itself, so editing its elements changes this bean; getTag_text_arr
     * behaves the same way.
     */
    public String[] getTag() {
        return tag;
    }

    public void setTag(String[] tag) {
        this.tag = tag;
    }

    public int getAge_na() {
        return age_na;
    }

    public void setAge_na(int age_na) {
        this.age_na = age_na;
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

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public int getIs_display() {
        return is_display;
    }

    public void setIs_display(int is_display) {
        this.is_display = is_display;
    }

    public int getSetmeal_id() {
        return setmeal_id;
    }

    public void setSetmeal_id(int setmeal_id) {
        this.setmeal_id = setmeal_id;
    }

    public int getDistrict() {
        return district;
    }

    public void setDistrict(int district) {
        this.district = district;
    }

    public Long getRefreshtime() {
        return refreshtime;
    }

    public void setRefreshtime(Long refreshtime) {
        this.refreshtime = refreshtime;
    }

    public int getMinage() {
        return minage;
    }

    public void setMinage(int minage) {
        this.minage = minage;
    }

    public String getAge_text() {
        return age_text;
    }

    public void setAge_text(String age_text) {
        this.age_text = age_text;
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

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getCategory_text() {
        return category_text;
    }

    public void setCategory_text(String category_text) {
        this.category_text = category_text;
    }

    public int getEducation() {
        return education;
    }

    public void setEducation(int education) {
        this.education = education;
    }

    public int getRobot() {
        return robot;
    }

    public void setRobot(int robot) {
        this.robot = robot;
    }

    public String[] getTag_text_arr() {
        return tag_text_arr;
    }

    public void setTag_text_arr(String[] tag_text_arr) {
        this.tag_text_arr = tag_text_arr;
    }

    public int getDistrict3() {
        return district3;
    }

    public void setDistrict3(int district3) {
        this.district3 = district3;
    }

    public int getDistrict1() {
        return district1;
    }

    public void setDistrict1(int district1) {
        this.district1 = district1;
    }

    public String getSex_text() {
        return sex_text;
    }

    public void setSex_text(String sex_text) {
        this.sex_text = sex_text;
    }

    public String getTag_text() {
        return tag_text;
    }

    public void setTag_text(String tag_text) {
        this.tag_text = tag_text;
    }

    public int getNegotiable() {
        return negotiable;
    }

    public void setNegotiable(int negotiable) {
        this.negotiable = negotiable;
    }

    public int getMinwage() {
        return minwage;
    }

    public void setMinwage(int minwage) {
        this.minwage = minwage;
    }

    public int getClick() {
        return click;
    }

    public void setClick(int click) {
        this.click = click;
    }

    public String getCustom_field_2() {
        return custom_field_2;
    }

    public void setCustom_field_2(String custom_field_2) {
        this.custom_field_2 = custom_field_2;
    }

    /**
     * Returns null, not 0, when never set, so callers needing a float must check for null first.
     */
    public Float getMap_zoom() {
        return map_zoom;
    }

    public void setMap_zoom(Float map_zoom) {
        this.map_zoom = map_zoom;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getCustom_field_1() {
        return custom_field_1;
    }

    public void setCustom_field_1(String custom_field_1) {
        this.custom_field_1 = custom_field_1;
    }

    public int getMaxwage() {
        return maxwage;
    }

    public void setMaxwage(int maxwage) {
        this.maxwage = maxwage;
    }

    public int getExperience() {
        return experience;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }
}
