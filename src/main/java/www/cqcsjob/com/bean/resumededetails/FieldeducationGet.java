/*
 * Holds the single FieldtwoGet rule for the education section's major field; it is null until set.
 */
package www.cqcsjob.com.bean.resumededetails;

public class FieldeducationGet {
    private FieldtwoGet major;

    public FieldtwoGet getMajor() {
        return major;
    }

    public void setMajor(FieldtwoGet major) {
        this.major = major;
    }
}
