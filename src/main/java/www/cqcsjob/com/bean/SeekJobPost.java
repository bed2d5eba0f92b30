/*
 * Collects the filters and paging values for a job search. It follows ResumeListPost but has three
 * category levels in place of sex and age. The wage bounds, experience and education are Strings.
 * Nothing here checks that minwage is below maxwage, or that lower district or category levels
 * agree with higher ones.
 */
package www.cqcsjob.com.bean;

public class SeekJobPost {
    private String keyword;
    private String district1;
    private String district2;
    private String district3;
    /**
     * category1 to category3 are independent, so setting category2 neither clears nor fills
     * category1.
     */
    private String category1;
    private String category2;
    private String category3;
    /**
     * These are Strings, so a blank bound and a null bound stay distinct.
     */
    private String minwage;
    private String maxwage;
    private String experience;
    private String education;
    /**
     * The array is held by reference, and a null array and an empty one are each kept as they are.
     */
    private String[] tag;
    /**
     * settr is stored as given, with no check on its value.
     */
    private String settr;
    /**
     * page and pagesize read 0 until set.
     */
    private int page;
    private int pagesize;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getDistrict1() {
        return district1;
    }

    public void setDistrict1(String district1) {
        this.district1 = district1;
    }

    public String getDistrict2() {
        return district2;
    }

    public void setDistrict2(String district2) {
        this.district2 = district2;
    }

    public String getDistrict3() {
        return district3;
    }

    public void setDistrict3(String district3) {
        this.district3 = district3;
    }

    public String getCategory1() {
        return category1;
    }

    public void setCategory1(String category1) {
        this.category1 = category1;
    }

    public String getCategory2() {
        return category2;
    }

    public void setCategory2(String category2) {
        this.category2 = category2;
    }

    public String getCategory3() {
        return category3;
    }

    public void setCategory3(String category3) {
        this.category3 = category3;
    }

    public String getMinwage() {
        return minwage;
    }

    public void setMinwage(String minwage) {
        this.minwage = minwage;
    }

    public String getMaxwage() {
        return maxwage;
    }

    public void setMaxwage(String maxwage) {
        this.maxwage = maxwage;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String[] getTag() {
        return tag;
    }

    public void setTag(String[] tag) {
        this.tag = tag;
    }

    public String getSettr() {
        return settr;
    }

    public void setSettr(String settr) {
        this.settr = settr;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }
}
