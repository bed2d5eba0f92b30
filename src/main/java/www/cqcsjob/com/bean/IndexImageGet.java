/*
 * Holds one image entry: an image source, an external link, an inner link with its parameters and
 * a company id, each stored and returned as given.
 */
package www.cqcsjob.com.bean;

public class IndexImageGet {
    private String image_src;
    private String link_url;
    private String inner_link;
    private String inner_link_params;
    /**
     * company_id is an int, so an entry that never had a company set reads back as 0; the code
     * does not tell 0 apart from a real id.
     */
    private int company_id;

    public String getImage_src() {
        return image_src;
    }

    public void setImage_src(String image_src) {
        this.image_src = image_src;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public String getInner_link() {
        return inner_link;
    }

    public void setInner_link(String inner_link) {
        this.inner_link = inner_link;
    }

    public String getInner_link_params() {
        return inner_link_params;
    }

    public void setInner_link_params(String inner_link_params) {
        this.inner_link_params = inner_link_params;
    }

    public int getCompany_id() {
        return company_id;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }
}
