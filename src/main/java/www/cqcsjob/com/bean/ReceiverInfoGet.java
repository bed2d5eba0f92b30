/*
 * Holds three strings for one receiver, uid, nickname and avatar, each null until set and stored
 * without checks.
 */
package www.cqcsjob.com.bean;

public class ReceiverInfoGet {
    /**
     * uid is a String, so comparing it with a numeric id needs a conversion.
     */
    private String uid;
    private String nickname;
    private String avatar;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
