/*
 * Holds one array of module strings, read and replaced whole through its accessors.
 */
package www.cqcsjob.com.bean;

public class AnalysisGet {
    private String[] module;

    public String[] getModule() {
        return module;
    }

    public void setModule(String[] module) {
        this.module = module;
    }
}
