/*
 * Pairs one EducationTwo entry with a specialty string; the education object is stored and
 * returned by reference, so changes to it are shared with the caller.
 */
package www.cqcsjob.com.bean.personal;

public class FormResumeTwoPost {
    private EducationTwo education;
    private String specialty;

    public EducationTwo getEducation() {
        return education;
    }

    public void setEducation(EducationTwo education) {
        this.education = education;
    }

    public String getSpecialty() {
        return specialty;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }
}
