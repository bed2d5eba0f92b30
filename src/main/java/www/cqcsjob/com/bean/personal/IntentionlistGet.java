/*
 * Carries an int current, its text form current_text and a list of IntentionGet records from the
 * resumededetails package. The int and its text are set separately, so nothing here keeps them in
 * agreement.
 */
package www.cqcsjob.com.bean.personal;

import java.util.List;

import www.cqcsjob.com.bean.resumededetails.IntentionGet;

public class IntentionlistGet {
    private int current;
    private String current_text;
    private List<IntentionGet> items;

    public int getCurrent() {
        return this.current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public String getCurrent_text() {
        return this.current_text;
    }

    public void setCurrent_text(String current_text) {
        this.current_text = current_text;
    }

    public List<IntentionGet> getItems() {
        return this.items;
    }

    public void setItems(List<IntentionGet> items) {
        this.items = items;
    }
}
