/*
 * Holds a wage range plus three-level category and district codes, each with a pass-through getter
 * and setter; IntentionPost extends it with id, nature and trade.
 */
package www.cqcsjob.com.bean.personal;

public class Intention {
    /**
     * Wages are nullable Integer, so an unset bound is null rather than 0; unboxing a null one
     * into an int throws NullPointerException, and no check keeps minwage at or below maxwage.
     */
    private Integer minwage;
    private Integer maxwage;
    /**
     * Category and district levels are plain ints that default to 0 and are not checked against
     * each other.
     */
    private int category1;
    private int category2;
    private int category3;
    private int district1;
    private int district2;
    private int district3;

    public Integer getMinwage() {
        return minwage;
    }

    public void setMinwage(Integer minwage) {
        this.minwage = minwage;
    }

    public Integer getMaxwage() {
        return maxwage;
    }

    public void setMaxwage(Integer maxwage) {
        this.maxwage = maxwage;
    }

    public int getCategory1() {
        return category1;
    }

    public void setCategory1(int category1) {
        this.category1 = category1;
    }

    public int getCategory2() {
        return category2;
    }

    public void setCategory2(int category2) {
        this.category2 = category2;
    }

    public int getCategory3() {
        return category3;
    }

    public void setCategory3(int category3) {
        this.category3 = category3;
    }

    public int getDistrict1() {
        return district1;
    }

    public void setDistrict1(int district1) {
        this.district1 = district1;
    }

    public int getDistrict2() {
        return district2;
    }

    public void setDistrict2(int district2) {
        this.district2 = district2;
    }

    public int getDistrict3() {
        return district3;
    }

    public void setDistrict3(int district3) {
        this.district3 = district3;
    }
}
