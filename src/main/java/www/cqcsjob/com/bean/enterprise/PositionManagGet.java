/*
 * Holds the list of job posts shown for management. Each Item carries the post's name, status,
 * audit result, flags and resume and view counts. The class is plain get/set state with no logic.
 * Item is an inner (non-static) class, so it needs an enclosing PositionManagGet instance. The
 * items list is shared by reference and is null until set.
 */
package www.cqcsjob.com.bean.enterprise;

import java.io.Serializable;
import java.util.List;

/**
 * 职位管理集合
 */
public class PositionManagGet {

    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    /**
     * One job post. Its yes/no settings (stick, is_display, auto_refresh, emergency) are ints that
     * read 0 when never set.
     */
    public class Item implements Serializable {

        private String jobname; // 职位名称
        private int stick; // 是否置顶
        private int id; // 职位id
        /**
         * Held as a String, unlike the Long timestamps used in the order beans.
         */
        private String refreshtime; // 刷新时间

        private int is_display; // 是否显示
        /**
         * The int status code. job_status_cn carries its display text, and the two are set
         * separately.
         */
        private int job_status; // 职位状态
        private String job_status_cn; // 状态对应的文字
        /**
         * Filled only as far as the caller sets it. The field stays null otherwise, whatever audit
         * holds.
         */
        private String audit_reason; // 审核不通过原因
        /**
         * The total number of resumes. resume_nolook holds the count of new ones as a separate
         * int.
         */
        private int resume_all; // 简历总数

        private int auto_refresh; // 是否开启了智能刷新
        private int audit; // 审核状态
        private int click; // 浏览数
        private int emergency; // 是否紧急
        private int resume_nolook; // 新增简历

        public String getRefreshtime() {
            return refreshtime;
        }

        public void setRefreshtime(String refreshtime) {
            this.refreshtime = refreshtime;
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

        public String getJobname() {
            return jobname;
        }

        public void setJobname(String jobname) {
            this.jobname = jobname;
        }

        public String getJob_status_cn() {
            return job_status_cn;
        }

        public void setJob_status_cn(String job_status_cn) {
            this.job_status_cn = job_status_cn;
        }

        public int getJob_status() {
            return job_status;
        }

        public void setJob_status(int job_status) {
            this.job_status = job_status;
        }

        public int getClick() {
            return click;
        }

        public void setClick(int click) {
            this.click = click;
        }

        public int getStick() {
            return stick;
        }

        public void setStick(int stick) {
            this.stick = stick;
        }

        public int getAuto_refresh() {
            return auto_refresh;
        }

        public void setAuto_refresh(int auto_refresh) {
            this.auto_refresh = auto_refresh;
        }

        public int getResume_all() {
            return resume_all;
        }

        public void setResume_all(int resume_all) {
            this.resume_all = resume_all;
        }

        public int getIs_display() {
            return is_display;
        }

        public void setIs_display(int is_display) {
            this.is_display = is_display;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getResume_nolook() {
            return resume_nolook;
        }

        public void setResume_nolook(int resume_nolook) {
            this.resume_nolook = resume_nolook;
        }

        public String getAudit_reason() {
            return audit_reason;
        }

        public void setAudit_reason(String audit_reason) {
            this.audit_reason = audit_reason;
        }
    }
}
