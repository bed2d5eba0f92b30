/*
 * Top node of a three-level value and label tree: its children list holds Children nodes, whose
 * own lists hold Children.children leaves; the list is kept by reference and is null until set.
 */
package www.cqcsjob.com.bean.personal;

import java.util.List;

public class Jobcategory {
    private int value;
    private String label;
    private List<Children> children;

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

    public List<Children> getChildren() {
        return children;
    }

    public void setChildren(List<Children> children) {
        this.children = children;
    }
}
