/*
 * Holds display settings for each resume module, one moduletwo per section named in the members.
 * Each moduletwo carries module_name, module_cn, an int score and an int is_display, all stored as
 * given. Nothing here sums the scores or relates them to BasicGet's completeness fields. An unset
 * module reads as null, so callers must null-check each getter result before reading its score or
 * is_display.
 */
package www.cqcsjob.com.bean.resumededetails;

import java.io.Serializable;

public class ModuleGet {
    private moduletwo basic;
    private moduletwo intention;
    private moduletwo specialty;
    private moduletwo education;
    private moduletwo work;
    private moduletwo training;
    private moduletwo project;
    private moduletwo certificate;
    private moduletwo language;
    private moduletwo tag;
    private moduletwo img;
    private moduletwo attach;

    public moduletwo getBasic() {
        return basic;
    }

    public void setBasic(moduletwo basic) {
        this.basic = basic;
    }

    public moduletwo getIntention() {
        return intention;
    }

    public void setIntention(moduletwo intention) {
        this.intention = intention;
    }

    public moduletwo getSpecialty() {
        return specialty;
    }

    public void setSpecialty(moduletwo specialty) {
        this.specialty = specialty;
    }

    public moduletwo getEducation() {
        return education;
    }

    public void setEducation(moduletwo education) {
        this.education = education;
    }

    public moduletwo getWork() {
        return work;
    }

    public void setWork(moduletwo work) {
        this.work = work;
    }

    public moduletwo getTraining() {
        return training;
    }

    public void setTraining(moduletwo training) {
        this.training = training;
    }

    public moduletwo getProject() {
        return project;
    }

    public void setProject(moduletwo project) {
        this.project = project;
    }

    public moduletwo getCertificate() {
        return certificate;
    }

    public void setCertificate(moduletwo certificate) {
        this.certificate = certificate;
    }

    public moduletwo getLanguage() {
        return language;
    }

    public void setLanguage(moduletwo language) {
        this.language = language;
    }

    public moduletwo getTag() {
        return tag;
    }

    public void setTag(moduletwo tag) {
        this.tag = tag;
    }

    public moduletwo getImg() {
        return img;
    }

    public void setImg(moduletwo img) {
        this.img = img;
    }

    public moduletwo getAttach() {
        return attach;
    }

    public void setAttach(moduletwo attach) {
        this.attach = attach;
    }

    /**
     * Non-static inner class, so each instance is bound to an enclosing ModuleGet and must be
     * created as outer.new moduletwo(). Its implicit constructor takes that enclosing instance as
     * a hidden parameter, so any code that creates it by reflection must supply one.
     */
    public class moduletwo implements Serializable {
        private String module_name;
        private String module_cn;
        /**
         * Stored as given: no range is enforced, and ModuleGet does not total the scores across
         * modules.
         */
        private int score;
        /**
         * Defaults to 0 when unset, which reads the same as an explicit 0.
         */
        private int is_display;

        public String getModule_name() {
            return module_name;
        }

        public void setModule_name(String module_name) {
            this.module_name = module_name;
        }

        public String getModule_cn() {
            return module_cn;
        }

        public void setModule_cn(String module_cn) {
            this.module_cn = module_cn;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getIs_display() {
            return is_display;
        }

        public void setIs_display(int is_display) {
            this.is_display = is_display;
        }
    }
}
