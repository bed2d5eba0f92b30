/*
 * Plain mutable bean for a job post: title, department and text, three-level category and district
 * codes, experience, education, amount and negotiable ints, wage and age bounds, tags, address and
 * map position, plus three custom string fields. Each private field has a getter and a setter that
 * return or assign it unchanged, with no checking or conversion, so whatever a caller sets is read
 * back as is. UpdPublishBasicPost extends it with an id, so the same field set serves both a new
 * post and an update of an existing one.
 */
package www.cqcsjob.com.bean.enterprise;

public class PublishBasicPost {
    private String jobname;
    private String department;
    private String content;
    /**
     * The three category levels are independent ints; a level never set reads 0, since int fields
     * default to 0, and nothing here checks that a lower level agrees with a higher one.
     */
    private int category1;
    private int category2;
    private int category3;
    private int experience;
    private int education;
    private int amount;
    private int negotiable;
    /**
     * Wage bounds are Integer, not int, so they stay null when unset; unboxing a null bound into
     * an int throws NullPointerException, and nothing keeps minwage at or below maxwage.
     */
    private Integer minwage;
    private Integer maxwage;
    private int age_na;
    /**
     * Like the wages, the age bounds are nullable Integer, while age_na beside them is a plain int
     * defaulting to 0; this class does not tie age_na to whether these bounds are set.
     */
    private Integer minage;
    private Integer maxage;
    /**
     * The array is stored and returned by reference, so later changes to it, through the array
     * passed to setTag or the one returned by getTag, show through in this object; it is null
     * until set.
     */
    private String[] tag;
    private int district1;
    private int district2;
    private int district3;
    private String address;
    /**
     * Map position is held in primitives, so an unset position reads as latitude 0.0, longitude
     * 0.0 and zoom 0.0f rather than as absent.
     */
    private double map_lat;
    private double map_lng;
    private float map_zoom;
    private String custom_field_1;
    private String custom_field_2;
    private String custom_field_3;

    public String getJobname() {
        return jobname;
    }

    public void setJobname(String jobname) {
        this.jobname = jobname;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCategory1() {
        return category1;
    }

    public void setCategory1(int category1) {
        this.category1 = category1;
    }

    public int getCategory2() {
        return category2;
    }

    public void setCategory2(int category2) {
        this.category2 = category2;
    }

    public int getCategory3() {
        return category3;
    }

    public void setCategory3(int category3) {
        this.category3 = category3;
    }

    public int getExperience() {
        return experience;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public int getEducation() {
        return education;
    }

    public void setEducation(int education) {
        this.education = education;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getNegotiable() {
        return negotiable;
    }

    public void setNegotiable(int negotiable) {
        this.negotiable = negotiable;
    }

    public Integer getMinwage() {
        return minwage;
    }

    public void setMinwage(Integer minwage) {
        this.minwage = minwage;
    }

    public Integer getMaxwage() {
        return maxwage;
    }

    public void setMaxwage(Integer maxwage) {
        this.maxwage = maxwage;
    }

    public int getAge_na() {
        return age_na;
    }

    public void setAge_na(int age_na) {
        this.age_na = age_na;
    }

    public Integer getMinage() {
        return minage;
    }

    public void setMinage(Integer minage) {
        this.minage = minage;
    }

    public Integer getMaxage() {
        return maxage;
    }

    public void setMaxage(Integer maxage) {
        this.maxage = maxage;
    }

    public String[] getTag() {
        return tag;
    }

    public void setTag(String[] tag) {
        this.tag = tag;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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
}
