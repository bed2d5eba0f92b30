/*
 * Aggregates every section of one editable resume into a single object. It holds a share_url
 * string, the per-module settings in ModuleGet, the field rules in FieldGet, the single basic and
 * contact records, and one list for each repeatable section. It only stores references: no section
 * is built, copied or checked here. Any member left unset reads as null, including the lists,
 * which are not initialised to empty, so callers iterating a list should null-check it first.
 */
package www.cqcsjob.com.bean.resumededetails;

import java.util.List;

public class EditResumeGet {
    private String share_url;//简历分享链接
    /**
     * Despite the name this is a single ModuleGet, not a List; each module is a named member of
     * it.
     */
    private ModuleGet module_list;//各模块数据集合
    /**
     * FieldGet groups its rules under basic, contact, intention and education, mirroring basic,
     * contact, intention_list and education_list here. Nothing in this class applies those rules
     * to that data.
     */
    private FieldGet field_rule;//自定义字段
    private BasicGet basic;//基本信息
    private ContactGet contact;//联系方式
    /**
     * Each list setter keeps the caller's list object itself, so later edits to that list show
     * through the matching getter.
     */
    private List<IntentionGet> intention_list;//求职意向
    private List<WorkGet> work_list;//工作经验
    private List<EducationGet> education_list;//教育经历
    private List<ProjectGet> project_list;//项目经验
    private List<TrainingGet> training_list;//培训经历
    private List<LanguageGet> language_list;//语言能力
    private List<CertificateGet> certificate_list;//证书
    private List<ImgGet> img_list;//个人相册

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public ModuleGet getModule_list() {
        return module_list;
    }

    public void setModule_list(ModuleGet module_list) {
        this.module_list = module_list;
    }

    public FieldGet getField_rule() {
        return field_rule;
    }

    public void setField_rule(FieldGet field_rule) {
        this.field_rule = field_rule;
    }

    public BasicGet getBasic() {
        return basic;
    }

    public void setBasic(BasicGet basic) {
        this.basic = basic;
    }

    public ContactGet getContact() {
        return contact;
    }

    public void setContact(ContactGet contact) {
        this.contact = contact;
    }

    public List<IntentionGet> getIntention_list() {
        return intention_list;
    }

    public void setIntention_list(List<IntentionGet> intention_list) {
        this.intention_list = intention_list;
    }

    public List<WorkGet> getWork_list() {
        return work_list;
    }

    public void setWork_list(List<WorkGet> work_list) {
        this.work_list = work_list;
    }

    public List<EducationGet> getEducation_list() {
        return education_list;
    }

    public void setEducation_list(List<EducationGet> education_list) {
        this.education_list = education_list;
    }

    public List<ProjectGet> getProject_list() {
        return project_list;
    }

    public void setProject_list(List<ProjectGet> project_list) {
        this.project_list = project_list;
    }

    public List<TrainingGet> getTraining_list() {
        return training_list;
    }

    public void setTraining_list(List<TrainingGet> training_list) {
        this.training_list = training_list;
    }

    public List<LanguageGet> getLanguage_list() {
        return language_list;
    }

    public void setLanguage_list(List<LanguageGet> language_list) {
        this.language_list = language_list;
    }

    public List<CertificateGet> getCertificate_list() {
        return certificate_list;
    }

    public void setCertificate_list(List<CertificateGet> certificate_list) {
        this.certificate_list = certificate_list;
    }

    public List<ImgGet> getImg_list() {
        return img_list;
    }

    public void setImg_list(List<ImgGet> img_list) {
        this.img_list = img_list;
    }
}
