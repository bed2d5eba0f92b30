/*
 * Holds the single FieldtwoGet rule for the intention section's trade field; it is null until set.
 */
package www.cqcsjob.com.bean.resumededetails;

public class FieldintentionGet {
    private FieldtwoGet trade;

    public FieldtwoGet getTrade() {
        return trade;
    }

    public void setTrade(FieldtwoGet trade) {
        this.trade = trade;
    }
}
