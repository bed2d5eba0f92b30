package www.cqcsjob.com.bean;

/**
 * One side of a chat (ChatGet's self_info, target_userinfo, and each message's sender and
 * receiver): the name ChatActivity shows as its title and the avatar of each row.
 */
public class ImUserGet {
    private String nickname;
    private String avatar;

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
