/*
 * Carries one chat message for display: a type code, a head icon, a time string, the text content,
 * an image URL and a send state code. All fields are plain values with getters and setters and no
 * logic.
 */
package www.cqcsjob.com.bean;

public class ChatMessageBean {
    /**
     * Plain int code with no constants defined here; its meaning is set by the code that fills and
     * reads the bean.
     */
    private int type;
    private String userHeadIcon;
    private String time;
    private String userContent;
    private String imageIconUrl;
    private int sendState;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserHeadIcon() {
        return userHeadIcon;
    }

    public void setUserHeadIcon(String userHeadIcon) {
        this.userHeadIcon = userHeadIcon;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUserContent() {
        return userContent;
    }

    public void setUserContent(String userContent) {
        this.userContent = userContent;
    }

    public String getImageIconUrl() {
        return imageIconUrl;
    }

    public void setImageIconUrl(String imageIconUrl) {
        this.imageIconUrl = imageIconUrl;
    }

    public int getSendState() {
        return sendState;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }
}
