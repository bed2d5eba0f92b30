/*
 * Describes one field rule: field_name and field_cn as strings, plus the is_require and is_display
 * ints. The ints default to 0 when never set. Nothing here checks their values or ties field_name
 * to a real field.
 */
package www.cqcsjob.com.bean.resumededetails;

public class FieldtwoGet {
    private String field_name;
    private int is_require;
    private int is_display;
    private String field_cn;

    public String getField_name() {
        return field_name;
    }

    public void setField_name(String field_name) {
        this.field_name = field_name;
    }

    public int getIs_require() {
        return is_require;
    }

    public void setIs_require(int is_require) {
        this.is_require = is_require;
    }

    public int getIs_display() {
        return is_display;
    }

    public void setIs_display(int is_display) {
        this.is_display = is_display;
    }

    public String getField_cn() {
        return field_cn;
    }

    public void setField_cn(String field_cn) {
        this.field_cn = field_cn;
    }
}
