/*
 * Collects one invitation to send: a type string, the apply_id it refers to, the interview date
 * and time as separate Strings, and address, contact, tel and note. Each field uses a plain
 * accessor with no checks.
 */
package www.cqcsjob.com.bean.enterprise;

public class InvitePost {
    private String type;
    /**
     * Reads 0 when never set, which cannot be told apart from an explicit 0.
     */
    private int apply_id;
    /**
     * Date and time are two Strings here, while InvitationGet.Item holds interview_time as one
     * Long, so moving a value between them needs a conversion.
     */
    private String interview_date;
    private String interview_time;
    private String address;
    private String contact;
    private String tel;
    private String note;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getApply_id() {
        return apply_id;
    }

    public void setApply_id(int apply_id) {
        this.apply_id = apply_id;
    }

    public String getInterview_date() {
        return interview_date;
    }

    public void setInterview_date(String interview_date) {
        this.interview_date = interview_date;
    }

    public String getInterview_time() {
        return interview_time;
    }

    public void setInterview_time(String interview_time) {
        this.interview_time = interview_time;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
