/*
 * Forms a two-level node: a value and label pair plus a list of inner children entries, each
 * itself a value and label pair; Jobcategory puts Children under its own top level to make a
 * three-level tree.
 */
package www.cqcsjob.com.bean.personal;

import java.io.Serializable;
import java.util.List;

public class Children {
    private int value;
    private String label;
    private List<children> children;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public List<children> getChildren() {
        return children;
    }

    public void setChildren(List<children> children) {
        this.children = children;
    }

    /**
     * Non-static inner class, so code that creates one directly needs an enclosing Children
     * instance, as in outer.new children().
     */
    public class children implements Serializable {
        private int value;
        private String label;

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }
}
