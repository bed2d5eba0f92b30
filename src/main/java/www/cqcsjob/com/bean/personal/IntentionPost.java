/*
 * Adds id, nature and trade ints to the wage, category and district fields inherited from
 * Intention; each new field reads 0 until set.
 */
package www.cqcsjob.com.bean.personal;

public class IntentionPost extends Intention {
    private int id;
    private int nature;
    private int trade;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNature() {
        return nature;
    }

    public void setNature(int nature) {
        this.nature = nature;
    }

    public int getTrade() {
        return trade;
    }

    public void setTrade(int trade) {
        this.trade = trade;
    }
}
