/*
 * Holds four values, a done count or flag, a discount, an expense string and a use type, each
 * stored and returned unchanged.
 */
package www.cqcsjob.com.bean;

public class FastPayGet {
    /**
     * done is an int that reads 0 when never set, while discount is a boxed Float that reads null;
     * callers that unbox discount must check for null first.
     */
    private int done;
    private Float discount;
    private String need_expense;
    private String use_type;
    public int getDone() {
        return done;
    }

    public void setDone(int done) {
        this.done = done;
    }
    public Float getDiscount() {
        return discount;
    }

    public void setDiscount(Float discount) {
        this.discount = discount;
    }


    public String getNeed_expense() {
        return need_expense;
    }

    public void setNeed_expense(String need_expense) {
        this.need_expense = need_expense;
    }

    public String getUse_type() {
        return use_type;
    }

    public void setUse_type(String use_type) {
        this.use_type = use_type;
    }
}
