/*
 * Holds a list of strings under info, replaced whole through its setter.
 */
package www.cqcsjob.com.bean;

import java.util.List;

public class HistoryInfo {
    private List<String> info;

    public List<String> getInfo() {
        return info;
    }

    public void setInfo(List<String> info) {
        this.info = info;
    }
}
