/*
 * Groups a display name with a minimum and maximum wage, all three set by the only constructor and
 * kept as strings; the setters can replace each value later, and nothing checks that the minimum
 * stays at or below the maximum.
 */
package www.cqcsjob.com.bean;

public class Select {
    private String name;
    private String minwage;
    private String maxwage;

    public Select(String name, String minwage, String maxwage) {
        this.name = name;
        this.minwage = minwage;
        this.maxwage = maxwage;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMinwage() {
        return minwage;
    }

    public void setMinwage(String minwage) {
        this.minwage = minwage;
    }

    public String getMaxwage() {
        return maxwage;
    }

    public void setMaxwage(String maxwage) {
        this.maxwage = maxwage;
    }
}
