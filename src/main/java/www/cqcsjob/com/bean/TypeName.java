/*
 * Pairs a name with a String id. Both are null when the no-argument constructor is used.
 */
package www.cqcsjob.com.bean;

public class TypeName {
    private String name;
    private String id;

    public TypeName() {
    }

    /**
     * name comes first and id second. Both are Strings, so swapped arguments still compile and go
     * unnoticed.
     */
    public TypeName(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
