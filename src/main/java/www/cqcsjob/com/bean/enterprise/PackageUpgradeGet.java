/*
 * Holds the list of packages offered for an upgrade. Each Item carries a package's quotas, feature
 * switches, price, validity and promotion window. The class is plain get/set state with no logic.
 * Item is an inner (non-static) class, so creating one needs an enclosing PackageUpgradeGet
 * instance. The items list is stored and returned by reference and is null until set.
 */
package www.cqcsjob.com.bean.enterprise;

import java.io.Serializable;
import java.util.List;

/**
 * 升级套餐
 */
public class PackageUpgradeGet {


    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    /**
     * One package option. Its yes/no settings are held as int rather than boolean, and each reads
     * 0 when never set.
     */
    public class Item implements Serializable {

        private int id;
        /**
         * An ordering key only. Nothing in this class sorts items, so the list keeps whatever
         * order it was stored in.
         */
        private int sort_id; // 排序字段
        /**
         * An int switch with the same shape as enable_video_interview and show_apply_contact. All
         * three read 0 when absent.
         */
        private int enable_poster; // 是否开启海报功能
        private int enable_video_interview; // 是否开启视频面试功能
        private int show_apply_contact; // 是否显示应聘信息联系方式
        private String name; // 名称
        /**
         * The daily and concurrent quotas here are primitive ints, so a quota that was never set
         * reads as 0.
         */
        private int refresh_jobs_free_perday; // 每天免费刷新职位数
        private int download_resume_max_perday; // 一天可下载简历数
        private int jobs_meanwhile; // 同时发布职位数
        /**
         * A Float wrapper, so it is null when not provided.
         */
        private Float service_added_discount; // 服务加码
        private String note; // 套餐备注
        /**
         * Coupons for this package, typed as CouponGet. The list is shared by reference and is
         * null until set.
         */
        private List<CouponGet> couponList; // 优惠券列表
        private int recommend; // 是否推荐规格
        private int download_resume_point;
        private int gift_point;  // 赠送积分
        private int icon; // 图标
        /**
         * An int switch for the promotion. preferential_expense_start and preferential_expense_end
         * give its window.
         */
        private int preferential_open; // 是否开启促销
        /**
         * The undiscounted price as a Float wrapper, null when absent.
         */
        private Float expense; // 原价
        private int days; // 有效期
        /**
         * The promotion window is held as two Long values. Either may be null, and nothing here
         * compares them.
         */
        private Long preferential_expense_start; // 开始时间
        private Long preferential_expense_end;     // 结束时间

        public int getEnable_video_interview() {
            return enable_video_interview;
        }

        public void setEnable_video_interview(int enable_video_interview) {
            this.enable_video_interview = enable_video_interview;
        }

        public int getJobs_meanwhile() {
            return jobs_meanwhile;
        }

        public void setJobs_meanwhile(int jobs_meanwhile) {
            this.jobs_meanwhile = jobs_meanwhile;
        }

        public int getDownload_resume_max_perday() {
            return download_resume_max_perday;
        }

        public void setDownload_resume_max_perday(int download_resume_max_perday) {
            this.download_resume_max_perday = download_resume_max_perday;
        }

        public int getPreferential_open() {
            return preferential_open;
        }

        public void setPreferential_open(int preferential_open) {
            this.preferential_open = preferential_open;
        }

        public int getIcon() {
            return icon;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }

        public int getRecommend() {
            return recommend;
        }

        public void setRecommend(int recommend) {
            this.recommend = recommend;
        }

        public int getDownload_resume_point() {
            return download_resume_point;
        }

        public void setDownload_resume_point(int download_resume_point) {
            this.download_resume_point = download_resume_point;
        }

        /**
         * Returns the same list instance that was stored, so edits through it affect this item.
         */
        public List<CouponGet> getCouponList() {
            return couponList;
        }

        public void setCouponList(List<CouponGet> couponList) {
            this.couponList = couponList;
        }

        public Float getExpense() {
            return expense;
        }

        public void setExpense(Float expense) {
            this.expense = expense;
        }

        public Long getPreferential_expense_end() {
            return preferential_expense_end;
        }

        public void setPreferential_expense_end(Long preferential_expense_end) {
            this.preferential_expense_end = preferential_expense_end;
        }

        public int getGift_point() {
            return gift_point;
        }

        public void setGift_point(int gift_point) {
            this.gift_point = gift_point;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public int getEnable_poster() {
            return enable_poster;
        }

        public void setEnable_poster(int enable_poster) {
            this.enable_poster = enable_poster;
        }

        public int getRefresh_jobs_free_perday() {
            return refresh_jobs_free_perday;
        }

        public void setRefresh_jobs_free_perday(int refresh_jobs_free_perday) {
            this.refresh_jobs_free_perday = refresh_jobs_free_perday;
        }

        public Long getPreferential_expense_start() {
            return preferential_expense_start;
        }

        public void setPreferential_expense_start(Long preferential_expense_start) {
            this.preferential_expense_start = preferential_expense_start;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getSort_id() {
            return sort_id;
        }

        public void setSort_id(int sort_id) {
            this.sort_id = sort_id;
        }

        public int getShow_apply_contact() {
            return show_apply_contact;
        }

        public void setShow_apply_contact(int show_apply_contact) {
            this.show_apply_contact = show_apply_contact;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Float getService_added_discount() {
            return service_added_discount;
        }

        public void setService_added_discount(Float service_added_discount) {
            this.service_added_discount = service_added_discount;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }
    }
}
