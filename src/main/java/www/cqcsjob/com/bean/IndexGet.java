/*
 * Gathers four lists: notices, famous companies, hot words and articles. Hot words reuse
 * HotSearchGet.items. Notice and Article add nothing to the NewRemindGet and NewsInfoGet item
 * types they extend, so they carry the same fields under names local to this bean. Only Famous is
 * defined here, with an id, logo, company name and job count.
 */
package www.cqcsjob.com.bean;

import java.io.Serializable;
import java.util.List;

public class IndexGet {
    private List<Notice> notice_list;
    private List<Famous> famous_list;
    private List<HotSearchGet.items> hotword_list;
    private List<Article> article_list;

    public List<Notice> getNotice_list() {
        return notice_list;
    }

    public void setNotice_list(List<Notice> notice_list) {
        this.notice_list = notice_list;
    }

    public List<Famous> getFamous_list() {
        return famous_list;
    }

    public void setFamous_list(List<Famous> famous_list) {
        this.famous_list = famous_list;
    }

    public List<HotSearchGet.items> getHotword_list() {
        return hotword_list;
    }

    public void setHotword_list(List<HotSearchGet.items> hotword_list) {
        this.hotword_list = hotword_list;
    }

    public List<Article> getArticle_list() {
        return article_list;
    }

    public void setArticle_list(List<Article> article_list) {
        this.article_list = article_list;
    }

    /**
     * Non-static inner class, so direct construction needs an enclosing IndexGet.
     */
    public class Famous implements Serializable {
        private int id;
        private String logo;
        private String companyname;
        /**
         * An int count that defaults to 0 if never set.
         */
        private int jobnum;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getCompanyname() {
            return companyname;
        }

        public void setCompanyname(String companyname) {
            this.companyname = companyname;
        }

        public int getJobnum() {
            return jobnum;
        }

        public void setJobnum(int jobnum) {
            this.jobnum = jobnum;
        }
    }

    /**
     * Empty subclass: it has exactly the members NewRemindGet.items declares.
     */
    public static class Notice extends NewRemindGet.items {
    }

    public static class Article extends NewsInfoGet.items {
    }
}
