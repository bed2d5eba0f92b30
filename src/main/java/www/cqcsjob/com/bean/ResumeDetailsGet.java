/*
 * Holds a nested, mutable data record: top-level strings, int counters and flags, a Base object, a
 * contact object, FieldGet and ModuleGet objects, and lists of eight inner record types
 * (education, intention, language, project, Img, certificate, work, training). Every field, at
 * both levels, has a public getter that returns the stored value or reference as is, and a setter
 * that overwrites it with no checks, so no call order is required. A field that was never set
 * reads as null for objects, Strings, lists and Long, and as 0 for int. The inner types are
 * non-static, so each of their instances belongs to an enclosing ResumeDetailsGet.
 */
package www.cqcsjob.com.bean;

import java.io.Serializable;
import java.util.List;

import www.cqcsjob.com.bean.resumededetails.FieldGet;
import www.cqcsjob.com.bean.resumededetails.ModuleGet;

/**
 * Fields and accessors are interleaved rather than grouped, but the pairing is strict: each
 * private field is reached only through its own getter and setter, and no method here reads,
 * combines or derives anything from more than one field.
 */
public class ResumeDetailsGet {
    /**
     * Null until setBase_info is called, so a chained read such as getBase_info().getFullname()
     * throws NullPointerException on a fresh instance; callers need a null check before reading
     * through it.
     */
    private Base base_info;

    private String share_url;

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public Base getBase_info() {
        return base_info;
    }

    public void setBase_info(Base base_info) {
        this.base_info = base_info;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the result changes
     * this object's list; on a fresh instance it returns null rather than an empty list.
     */
    public List<Img> getImg_list() {
        return img_list;
    }

    /**
     * Keeps the caller's list reference, so changes the caller later makes to that list show up
     * through getImg_list, and passing null puts the field back to its unset state.
     */
    public void setImg_list(List<Img> img_list) {
        this.img_list = img_list;
    }

    public FieldGet getField_rule() {
        return field_rule;
    }

    public void setField_rule(FieldGet field_rule) {
        this.field_rule = field_rule;
    }

    public List<project> getProject_list() {
        return project_list;
    }

    public void setProject_list(List<project> project_list) {
        this.project_list = project_list;
    }

    public List<language> getLanguage_list() {
        return language_list;
    }

    public void setLanguage_list(List<language> language_list) {
        this.language_list = language_list;
    }

    /**
     * Elements are inner Img instances; because Img is non-static, creating one needs an existing
     * outer object, as in outer.new Img(), and the element keeps a reference to that outer object.
     */
    private List<Img> img_list;

    private List<project> project_list;

    private List<language> language_list;

    public String getShow_contact_note() {
        return show_contact_note;
    }

    public void setShow_contact_note(String show_contact_note) {
        this.show_contact_note = show_contact_note;
    }

    /**
     * Set independently of show_contact; nothing in this class keeps the note and the number
     * consistent with each other.
     */
    private String show_contact_note;

    public int getShow_contact() {
        return show_contact;
    }

    public void setShow_contact(int show_contact) {
        this.show_contact = show_contact;
    }

    /**
     * Primitive int, so an unset value and an explicit 0 cannot be told apart; the same holds for
     * download_num, click, has_fav and apply_num.
     */
    private int show_contact;
    /**
     * Stored by reference and never inspected here; getField_rule hands back the same FieldGet
     * object that was set, or null.
     */
    private FieldGet field_rule;

    public List<education> getEducation_list() {
        return education_list;
    }

    public void setEducation_list(List<education> education_list) {
        this.education_list = education_list;
    }

    public List<training> getTraining_list() {
        return training_list;
    }

    public void setTraining_list(List<training> training_list) {
        this.training_list = training_list;
    }

    public int getDownload_num() {
        return download_num;
    }

    public void setDownload_num(int download_num) {
        this.download_num = download_num;
    }

    /**
     * Top-level click counter, separate from Base.click; setting one leaves the other unchanged,
     * so code that needs both must set each one.
     */
    public int getClick() {
        return click;
    }

    public void setClick(int click) {
        this.click = click;
    }

    public ModuleGet getResume_module() {
        return resume_module;
    }

    public void setResume_module(ModuleGet resume_module) {
        this.resume_module = resume_module;
    }

    /**
     * Same rule as field_rule: the ModuleGet object is only stored and returned, never read by
     * this class.
     */
    private ModuleGet resume_module;

    private List<education> education_list;

    private List<training> training_list;

    private int download_num;

    public List<work> getWork_list() {
        return work_list;
    }

    public void setWork_list(List<work> work_list) {
        this.work_list = work_list;
    }

    private List<work> work_list;

    private int click;

    public List<intention> getIntention_list() {
        return intention_list;
    }

    public void setIntention_list(List<intention> intention_list) {
        this.intention_list = intention_list;
    }

    private List<intention> intention_list;

    public int getHas_fav() {
        return has_fav;
    }

    public void setHas_fav(int has_fav) {
        this.has_fav = has_fav;
    }

    private int has_fav;
    private int apply_num;

    public int getApply_num() {
        return apply_num;
    }

    public void setApply_num(int apply_num) {
        this.apply_num = apply_num;
    }

    public List<certificate> getCertificate_list() {
        return certificate_list;
    }

    public void setCertificate_list(List<certificate> certificate_list) {
        this.certificate_list = certificate_list;
    }

    private List<certificate> certificate_list;

    /**
     * Null until setContact_info is called; like base_info, it must be checked before calling
     * getMobile or the other contact getters through it.
     */
    private contact contact_info;

    public contact getContact_info() {
        return contact_info;
    }

    public void setContact_info(contact contact_info) {
        this.contact_info = contact_info;
    }

    /**
     * Inner record for one element of education_list. starttime and endtime are Long objects that
     * read as null when unset, while education and todate are ints that read as 0.
     */
    public class education implements Serializable{

        private int education;

        private String major;

        private String school;

        private Long starttime;

        private Long endtime;

        /**
         * Stored apart from the int education field; setting one never updates the other, so both
         * must be set to stay consistent.
         */
        private String education_text;

        private int todate;

        public String getMajor() {
            return major;
        }

        public void setMajor(String major) {
            this.major = major;
        }

        /**
         * Returns a Long that may be null; unboxing it into a long, as in long t =
         * e.getStarttime(), throws NullPointerException when the value was never set. The same
         * applies to every Long getter in the inner records.
         */
        public Long getStarttime() {
            return starttime;
        }

        public void setStarttime(Long starttime) {
            this.starttime = starttime;
        }

        public String getSchool() {
            return school;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public int getTodate() {
            return todate;
        }

        public void setTodate(int todate) {
            this.todate = todate;
        }

        public String getEducation_text() {
            return education_text;
        }

        public void setEducation_text(String education_text) {
            this.education_text = education_text;
        }

        public int getEducation() {
            return education;
        }

        public void setEducation(int education) {
            this.education = education;
        }

        public Long getEndtime() {
            return endtime;
        }

        public void setEndtime(Long endtime) {
            this.endtime = endtime;
        }
    }

    /**
     * Holds five String fields only, each null until set; none is parsed, trimmed or validated
     * here.
     */
    public class intention implements Serializable{

        public String getNature_text() {
            return nature_text;
        }

        public void setNature_text(String nature_text) {
            this.nature_text = nature_text;
        }

        private String nature_text;

        public String getCategory_text() {
            return category_text;
        }

        public void setCategory_text(String category_text) {
            this.category_text = category_text;
        }

        public String getTrade_text() {
            return trade_text;
        }

        public void setTrade_text(String trade_text) {
            this.trade_text = trade_text;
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


        private String category_text;


        private String trade_text;


        private String wage_text;


        private String district_text;


    }


    /**
     * Two independent Strings; a level_text without a language_text is accepted, because neither
     * setter looks at the other field.
     */
    public class language implements Serializable{

        public String getLevel_text() {
            return level_text;
        }

        public void setLevel_text(String level_text) {
            this.level_text = level_text;
        }

        public String getLanguage_text() {
            return language_text;
        }

        public void setLanguage_text(String language_text) {
            this.language_text = language_text;
        }

        private String level_text;

        private String language_text;
    }


    /**
     * Inner record for one element of project_list; it uses the same starttime/endtime Long and
     * todate int layout as education, work and training.
     */
    public class project implements Serializable{

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public Long getStarttime() {
            return starttime;
        }

        public void setStarttime(Long starttime) {
            this.starttime = starttime;
        }

        public String getProjectname() {
            return projectname;
        }

        public void setProjectname(String projectname) {
            this.projectname = projectname;
        }

        public int getTodate() {
            return todate;
        }

        public void setTodate(int todate) {
            this.todate = todate;
        }

        public Long getEndtime() {
            return endtime;
        }

        public void setEndtime(Long endtime) {
            this.endtime = endtime;
        }

        private String description;

        private String role;

        private Long starttime;

        private String projectname;

        private int todate;

        private Long endtime;
    }



    /**
     * Pairs an int with a String twice: img with img_src, and audit with audit_text; setting the
     * number never changes the matching text.
     */
    public class Img implements Serializable{

        public String getAudit_text() {
            return audit_text;
        }

        public void setAudit_text(String audit_text) {
            this.audit_text = audit_text;
        }

        public Long getAddtime() {
            return addtime;
        }

        public void setAddtime(Long addtime) {
            this.addtime = addtime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getAudit() {
            return audit;
        }

        public void setAudit(int audit) {
            this.audit = audit;
        }

        public String getImg_src() {
            return img_src;
        }

        public void setImg_src(String img_src) {
            this.img_src = img_src;
        }

        public int getImg() {
            return img;
        }

        public void setImg(int img) {
            this.img = img;
        }

        private int img;

        private String img_src;

        private int audit;

        private String title;

        /**
         * Long, so null when unset, unlike the int fields img and audit, which read as 0.
         */
        private Long addtime;

        private String audit_text;
    }



    /**
     * Only two fields: name and the Long obtaintime, which may be null.
     */
    public class certificate implements Serializable{

        private String name;

        public Long getObtaintime() {
            return obtaintime;
        }

        public void setObtaintime(Long obtaintime) {
            this.obtaintime = obtaintime;
        }

        private Long obtaintime;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }



    /**
     * All four fields are Strings that stay null until set; no format check is applied to any of
     * them.
     */
    public class contact implements Serializable{

        private String mobile;

        private String email;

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

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public String getWeixin() {
            return weixin;
        }

        public void setWeixin(String weixin) {
            this.weixin = weixin;
        }

        private String qq;

        private String weixin;
    }
    /**
     * Inner record for one element of work_list; jobname, starttime, todate and endtime are
     * declared after the accessors, which Java allows because methods may use fields declared
     * later in the class.
     */
    public class work implements Serializable {


        private String companyname;


        private String duty;

        public String getCompanyname() {
            return companyname;
        }

        public void setCompanyname(String companyname) {
            this.companyname = companyname;
        }

        public String getJobname() {
            return jobname;
        }

        public void setJobname(String jobname) {
            this.jobname = jobname;
        }


        public Long getStarttime() {
            return starttime;
        }

        public void setStarttime(Long starttime) {
            this.starttime = starttime;
        }

        public int getTodate() {
            return todate;
        }

        public void setTodate(int todate) {
            this.todate = todate;
        }

        public Long getEndtime() {
            return endtime;
        }

        public void setEndtime(Long endtime) {
            this.endtime = endtime;
        }


        public String getDuty() {
            return duty;
        }

        public void setDuty(String duty) {
            this.duty = duty;
        }


        private String jobname;


        private Long starttime;


        private int todate;


        private Long endtime;

    }




    /**
     * Inner record for one element of training_list, with the same Long start and end plus int
     * todate layout as the other dated records.
     */
    public class training  implements Serializable{

        private String agency;

        private Long starttime;

        private String course;

        private int todate;

        private Long endtime;

        private String description;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getAgency() {
            return agency;
        }

        public void setAgency(String agency) {
            this.agency = agency;
        }

        public Long getStarttime() {
            return starttime;
        }

        public void setStarttime(Long starttime) {
            this.starttime = starttime;
        }

        public String getCourse() {
            return course;
        }

        public void setCourse(String course) {
            this.course = course;
        }

        public int getTodate() {
            return todate;
        }

        public void setTodate(int todate) {
            this.todate = todate;
        }

        public Long getEndtime() {
            return endtime;
        }

        public void setEndtime(Long endtime) {
            this.endtime = endtime;
        }
    }

    /**
     * Flat record of Strings, ints and one String array with no derived values; its seven int
     * fields (audit, click, age, id, complete_percent, high_quality, sex) each read 0 when never
     * set.
     */
    public class Base  implements Serializable{


        public int getAudit() {
            return audit;
        }

        public void setAudit(int audit) {
            this.audit = audit;
        }


        private int audit;



        public String getHouseholdaddress() {
            return householdaddress;
        }

        public void setHouseholdaddress(String householdaddress) {
            this.householdaddress = householdaddress;
        }

        private String householdaddress;
        private String sex_text;

        public String getSex_text() {
            return sex_text;
        }

        public void setSex_text(String sex_text) {
            this.sex_text = sex_text;
        }

        /**
         * Held as a String, while the time fields of the other inner records are Long, so
         * comparing it to those values needs parsing first.
         */
        public String getRefreshtime() {
            return refreshtime;
        }

        public void setRefreshtime(String refreshtime) {
            this.refreshtime = refreshtime;
        }

        private String refreshtime;

        public String getSpecialty() {
            return specialty;
        }

        public void setSpecialty(String specialty) {
            this.specialty = specialty;
        }

        public String getExperience_text() {
            return experience_text;
        }

        public void setExperience_text(String experience_text) {
            this.experience_text = experience_text;
        }

        public String getService_tag() {
            return service_tag;
        }

        public void setService_tag(String service_tag) {
            this.service_tag = service_tag;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getEducation_text() {
            return education_text;
        }

        public void setEducation_text(String education_text) {
            this.education_text = education_text;
        }

        public String getMarriage_text() {
            return marriage_text;
        }

        public void setMarriage_text(String marriage_text) {
            this.marriage_text = marriage_text;
        }

        public String getMajor_text() {
            return major_text;
        }

        public void setMajor_text(String major_text) {
            this.major_text = major_text;
        }

        public String getIm_userid() {
            return im_userid;
        }

        public void setIm_userid(String im_userid) {
            this.im_userid = im_userid;
        }

        public String getIntention_district_text() {
            return intention_district_text;
        }

        public void setIntention_district_text(String intention_district_text) {
            this.intention_district_text = intention_district_text;
        }

        public String getPhoto_img_src() {
            return photo_img_src;
        }

        public void setPhoto_img_src(String photo_img_src) {
            this.photo_img_src = photo_img_src;
        }


        private String specialty;

        private String experience_text;

        private String service_tag;

        private String height;

        private String education_text;

        private String marriage_text;

        private String major_text;

        private String im_userid;

        private String intention_district_text;

        private String photo_img_src;

        public String getCurrent_text() {
            return current_text;
        }

        public void setCurrent_text(String current_text) {
            this.current_text = current_text;
        }

        private String current_text;

        private int click;

        private String fullname;

        private int age;

        private String residence;

        private int id;

        /**
         * Stored exactly as given; no bound is checked or applied.
         */
        private int complete_percent;

        /**
         * One of three separate String slots (custom_field_1, _2, _3) declared far apart; they
         * behave alike and share no state.
         */
        private String custom_field_2;

        public int getClick() {
            return click;
        }

        public void setClick(int click) {
            this.click = click;
        }

        public String getFullname() {
            return fullname;
        }

        public void setFullname(String fullname) {
            this.fullname = fullname;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getResidence() {
            return residence;
        }

        public void setResidence(String residence) {
            this.residence = residence;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getComplete_percent() {
            return complete_percent;
        }

        public void setComplete_percent(int complete_percent) {
            this.complete_percent = complete_percent;
        }

        public String getCustom_field_2() {
            return custom_field_2;
        }

        public void setCustom_field_2(String custom_field_2) {
            this.custom_field_2 = custom_field_2;
        }

        public int getHigh_quality() {
            return high_quality;
        }

        public void setHigh_quality(int high_quality) {
            this.high_quality = high_quality;
        }

        private int high_quality;

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        /**
         * Returns the stored array itself, so writing into the result, for example arr[0] = "x",
         * changes this Base's data; null comes back if the array was never set.
         */
        public String[] getTag_text_arr() {
            return tag_text_arr;
        }

        /**
         * Keeps the caller's array reference rather than copying it, so later writes by the caller
         * show up here.
         */
        public void setTag_text_arr(String[] tag_text_arr) {
            this.tag_text_arr = tag_text_arr;
        }

        private int sex;

        private String[] tag_text_arr;

        public String getCustom_field_1() {
            return custom_field_1;
        }

        public void setCustom_field_1(String custom_field_1) {
            this.custom_field_1 = custom_field_1;
        }

        private String custom_field_1;

        public String getIntention_jobs_text() {
            return intention_jobs_text;
        }

        public void setIntention_jobs_text(String intention_jobs_text) {
            this.intention_jobs_text = intention_jobs_text;
        }

        private String intention_jobs_text;

        public String getCustom_field_3() {
            return custom_field_3;
        }

        public void setCustom_field_3(String custom_field_3) {
            this.custom_field_3 = custom_field_3;
        }

        private String custom_field_3;

    }


}
