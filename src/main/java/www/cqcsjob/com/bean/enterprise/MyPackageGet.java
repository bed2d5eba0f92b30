/*
 * Wraps two nested records, an Info under info and a Company under company_info, each with plain
 * accessors and no logic. Both are non-static inner classes, so creating one with new needs an
 * enclosing MyPackageGet, as in outer.new Info(). Info holds a boxed Long deadline beside int
 * limits and switches, so a missing deadline reads null while a missing int reads 0.
 */
package www.cqcsjob.com.bean.enterprise;

import java.io.Serializable;

public class MyPackageGet {

    private Info info;
    /**
     * The field is named company_info, so its accessors are getCompany_info and setCompany_info,
     * not getCompany.
     */
    private Company company_info;

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public Company getCompany_info() {
        return company_info;
    }

    public void setCompany_info(Company company_info) {
        this.company_info = company_info;
    }

    public class Info implements Serializable{

        private String name;
        /**
         * Long rather than long. Assigning a null getDeadline() result to a long throws
         * NullPointerException, so check for null first.
         */
        private Long deadline;
        /**
         * The int counters here have no range checks, so any int, negative included, is stored as
         * given.
         */
        private int download_resume_point;
        private int jobs_meanwhile;
        private int refresh_jobs_free_perday;
        private int download_resume_max_perday;
        /**
         * service_added_discount is an int, while Item in IncrementServiceGet keeps its discount
         * as a Float, so the two cannot be assigned to each other without conversion.
         */
        private int service_added_discount;
        /**
         * enable_video_interview, enable_poster and show_apply_contact are plain ints, and the
         * class attaches no meaning to particular values.
         */
        private int enable_video_interview;
        private int enable_poster;
        private int show_apply_contact;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Long getDeadline() {
            return deadline;
        }

        public void setDeadline(Long deadline) {
            this.deadline = deadline;
        }

        public int getDownload_resume_point() {
            return download_resume_point;
        }

        public void setDownload_resume_point(int download_resume_point) {
            this.download_resume_point = download_resume_point;
        }

        public int getJobs_meanwhile() {
            return jobs_meanwhile;
        }

        public void setJobs_meanwhile(int jobs_meanwhile) {
            this.jobs_meanwhile = jobs_meanwhile;
        }

        public int getRefresh_jobs_free_perday() {
            return refresh_jobs_free_perday;
        }

        public void setRefresh_jobs_free_perday(int refresh_jobs_free_perday) {
            this.refresh_jobs_free_perday = refresh_jobs_free_perday;
        }

        public int getDownload_resume_max_perday() {
            return download_resume_max_perday;
        }

        public void setDownload_resume_max_perday(int download_resume_max_perday) {
            this.download_resume_max_perday = download_resume_max_perday;
        }

        public int getService_added_discount() {
            return service_added_discount;
        }

        public void setService_added_discount(int service_added_discount) {
            this.service_added_discount = service_added_discount;
        }

        public int getEnable_video_interview() {
            return enable_video_interview;
        }

        public void setEnable_video_interview(int enable_video_interview) {
            this.enable_video_interview = enable_video_interview;
        }

        public int getEnable_poster() {
            return enable_poster;
        }

        public void setEnable_poster(int enable_poster) {
            this.enable_poster = enable_poster;
        }

        public int getShow_apply_contact() {
            return show_apply_contact;
        }

        public void setShow_apply_contact(int show_apply_contact) {
            this.show_apply_contact = show_apply_contact;
        }
    }

    /**
     * Holds only companyname and logo_src. Unlike EnterpriseBasicGet, it has no int logo field,
     * only the String.
     */
    public class Company implements Serializable{

        private String companyname;
        private String logo_src;

        public String getCompanyname() {
            return companyname;
        }

        public void setCompanyname(String companyname) {
            this.companyname = companyname;
        }

        public String getLogo_src() {
            return logo_src;
        }

        public void setLogo_src(String logo_src) {
            this.logo_src = logo_src;
        }
    }
}
