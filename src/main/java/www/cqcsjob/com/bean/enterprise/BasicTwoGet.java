/*
 * Pairs eight job-form fields with one FieldtwoGet each. The names match BasicThreeGet's
 * department, tag, amount, negotiable and three custom fields, while age stands alongside that
 * class's age_na, minage and maxage. Nothing here reads inside the FieldtwoGet objects: they are
 * stored and returned by reference and stay null until set.
 */
package www.cqcsjob.com.bean.enterprise;

import www.cqcsjob.com.bean.resumededetails.FieldtwoGet;

public class BasicTwoGet {
    /**
     * The same FieldtwoGet instance may be passed to several setters; the bean keeps whatever
     * references it receives without copying them.
     */
    private FieldtwoGet department;//部门
    private FieldtwoGet age;//年龄
    private FieldtwoGet tag;//亮点
    private FieldtwoGet amount;//人数
    private FieldtwoGet negotiable;//面议
    private FieldtwoGet custom_field_1;//自定义字段1
    private FieldtwoGet custom_field_2;//自定义字段2
    private FieldtwoGet custom_field_3;//自定义字段3

    public FieldtwoGet getDepartment() {
        return department;
    }

    public void setDepartment(FieldtwoGet department) {
        this.department = department;
    }

    public FieldtwoGet getAge() {
        return age;
    }

    public void setAge(FieldtwoGet age) {
        this.age = age;
    }

    public FieldtwoGet getTag() {
        return tag;
    }

    public void setTag(FieldtwoGet tag) {
        this.tag = tag;
    }

    public FieldtwoGet getAmount() {
        return amount;
    }

    public void setAmount(FieldtwoGet amount) {
        this.amount = amount;
    }

    public FieldtwoGet getNegotiable() {
        return negotiable;
    }

    public void setNegotiable(FieldtwoGet negotiable) {
        this.negotiable = negotiable;
    }

    public FieldtwoGet getCustom_field_1() {
        return custom_field_1;
    }

    public void setCustom_field_1(FieldtwoGet custom_field_1) {
        this.custom_field_1 = custom_field_1;
    }

    public FieldtwoGet getCustom_field_2() {
        return custom_field_2;
    }

    public void setCustom_field_2(FieldtwoGet custom_field_2) {
        this.custom_field_2 = custom_field_2;
    }

    public FieldtwoGet getCustom_field_3() {
        return custom_field_3;
    }

    public void setCustom_field_3(FieldtwoGet custom_field_3) {
        this.custom_field_3 = custom_field_3;
    }
}
