/*
 * Groups four resume sections, Basic, Contact, Intention and Work, into one object. Each section
 * is set and read on its own, starts null, and is held by reference without copying.
 */
package www.cqcsjob.com.bean.personal;

public class FormResumePost {
    /**
     * These four types have no import, so they resolve to types in this same package.
     */
    private Basic basic;
    private Contact contact;
    private Intention intention;
    private Work work;

    public Basic getBasic() {
        return this.basic;
    }

    public void setBasic(Basic basic) {
        this.basic = basic;
    }

    public Contact getContact() {
        return this.contact;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public Intention getIntention() {
        return this.intention;
    }

    public void setIntention(Intention intention) {
        this.intention = intention;
    }

    public Work getWork() {
        return this.work;
    }

    public void setWork(Work work) {
        this.work = work;
    }
}
