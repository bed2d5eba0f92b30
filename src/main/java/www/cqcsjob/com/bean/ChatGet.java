/*
 * Models one chat-history response: a list of message entries plus the IM user records for the
 * other party and for the current user. Each entry records when it was sent, its text and type,
 * whether the current user sent it, and the sender and receiver user records.
 */
package www.cqcsjob.com.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 查看聊天记录*
 */
public class ChatGet {
    /**
     * The field and its element type are both named items; Java resolves the name by context, and
     * the accessors spell the type as ChatGet.items, the same class.
     */
    private List<items> items;
    private ImUserGet target_userinfo;
    private ImUserGet self_info;

    public List<ChatGet.items> getItems() {
        return items;
    }

    public void setItems(List<ChatGet.items> items) {
        this.items = items;
    }

    public ImUserGet getTarget_userinfo() {
        return target_userinfo;
    }

    public void setTarget_userinfo(ImUserGet target_userinfo) {
        this.target_userinfo = target_userinfo;
    }

    public ImUserGet getSelf_info() {
        return self_info;
    }

    public void setSelf_info(ImUserGet self_info) {
        this.self_info = self_info;
    }

    public class items implements Serializable {

        /**
         * Boxed Long, so it is null until set and unboxing it to a long would throw a
         * NullPointerException.
         */
        private Long addtime;
        private String message;
        private String message_type;
        /**
         * An int flag rather than a boolean; an unset entry reports 0.
         */
        private int mine;//是否是当前用户发送的
        private ImUserGet sender_info;
        private ImUserGet receiver_info;//接收人信息


        public ImUserGet getSender_info() {
            return sender_info;
        }

        public void setSender_info(ImUserGet sender_info) {
            this.sender_info = sender_info;
        }

        public Long getAddtime() {
            return addtime;
        }

        public void setAddtime(Long addtime) {
            this.addtime = addtime;
        }

        public String getMessage_type() {
            return message_type;
        }

        public void setMessage_type(String message_type) {
            this.message_type = message_type;
        }

        public int getMine() {
            return mine;
        }

        public void setMine(int mine) {
            this.mine = mine;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public ImUserGet getReceiver_info() {
            return receiver_info;
        }

        public void setReceiver_info(ImUserGet receiver_info) {
            this.receiver_info = receiver_info;
        }
    }
}
