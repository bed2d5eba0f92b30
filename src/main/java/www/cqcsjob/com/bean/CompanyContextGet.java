/*
 * Represents one page of a company list: the overall count, the number of pages and the companies
 * on this page. Each company entry gives its id, name, logo, refresh time, position, numeric codes
 * for nature, trade and district each paired with a display text, a job count and a list of
 * JobsListGet entries.
 */
package www.cqcsjob.com.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 企业列表*
 */
public class CompanyContextGet {
    /**
     * total_page and total are set independently; nothing here derives either from the other or
     * from the size of items.
     */
    private int total_page;
    private int total;
    private List<items> items;

    public List<CompanyContextGet.items> getItems() {
        return items;
    }

    public void setItems(List<CompanyContextGet.items> items) {
        this.items = items;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public class items implements Serializable {
        private int id;
        private String companyname;
        private String logo;
        /**
         * Boxed Long, so it is null until set and must be checked before unboxing.
         */
        private Long refreshtime;
        private String position;
        /**
         * Each code (nature, trade, district) sits beside a matching _text field; the two are
         * stored separately, so setting one leaves the other unchanged.
         */
        private int nature;
        private String nature_text;
        private int trade;
        private String trade_text;
        private int district;
        private String district_text;
        /**
         * jobs_num is its own value and is not computed from jobs_list, so the two can differ, for
         * example jobs_num 5 with a list of 2 entries.
         */
        private int jobs_num;
        /**
         * Returned by reference from getJobs_list, and null when never set.
         */
        private List<JobsListGet> jobs_list;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCompanyname() {
            return companyname;
        }

        public void setCompanyname(String companyname) {
            this.companyname = companyname;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public Long getRefreshtime() {
            return refreshtime;
        }

        public void setRefreshtime(Long refreshtime) {
            this.refreshtime = refreshtime;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public int getNature() {
            return nature;
        }

        public void setNature(int nature) {
            this.nature = nature;
        }

        public String getNature_text() {
            return nature_text;
        }

        public void setNature_text(String nature_text) {
            this.nature_text = nature_text;
        }

        public int getTrade() {
            return trade;
        }

        public void setTrade(int trade) {
            this.trade = trade;
        }

        public String getTrade_text() {
            return trade_text;
        }

        public void setTrade_text(String trade_text) {
            this.trade_text = trade_text;
        }

        public int getDistrict() {
            return district;
        }

        public void setDistrict(int district) {
            this.district = district;
        }

        public String getDistrict_text() {
            return district_text;
        }

        public void setDistrict_text(String district_text) {
            this.district_text = district_text;
        }

        public int getJobs_num() {
            return jobs_num;
        }

        public void setJobs_num(int jobs_num) {
            this.jobs_num = jobs_num;
        }

        public List<JobsListGet> getJobs_list() {
            return jobs_list;
        }

        public void setJobs_list(List<JobsListGet> jobs_list) {
            this.jobs_list = jobs_list;
        }
    }
}
