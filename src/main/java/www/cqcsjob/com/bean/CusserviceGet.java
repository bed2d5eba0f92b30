/*
 * Wraps one contact record under info: an int id and the string fields photo, name, mobile, tel,
 * weixin and qq.
 */
package www.cqcsjob.com.bean;

import java.io.Serializable;

public class CusserviceGet {
    /**
     * Null until set, so callers reading contact fields must handle a missing info.
     */
    private Info info;

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    /**
     * Non-static inner class, so constructing one directly needs an enclosing CusserviceGet
     * instance.
     */
    public class Info implements Serializable {
        private int id;
        private String photo;
        private String name;
        /**
         * Phone values are strings, so leading zeros or separators are kept as received.
         */
        private String mobile;
        private String tel;
        private String weixin;
        private String qq;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getWeixin() {
            return weixin;
        }

        public void setWeixin(String weixin) {
            this.weixin = weixin;
        }

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }
    }
}
