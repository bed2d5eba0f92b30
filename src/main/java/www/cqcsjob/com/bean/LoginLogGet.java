/*
 * Holds a list of login records, each with platform and platform_text strings, ip and ip_addr
 * strings and a Long add time. The only behaviour is storing and returning these values.
 */
package www.cqcsjob.com.bean;

import java.io.Serializable;
import java.util.List;

public class LoginLogGet {
    private List<items> items;

    public List<items> getItems() {
        return items;
    }

    public void setItems(List<items> items) {
        this.items = items;
    }

    /**
     * items is an inner, non-static class, so each record needs an existing LoginLogGet to be
     * created; its Long addtime reads null until set.
     */
    public class items implements Serializable{
        private String platform_text;
        private String ip;
        private String platform;
        private String ip_addr;
        private Long addtime;

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public String getIp_addr() {
            return ip_addr;
        }

        public void setIp_addr(String ip_addr) {
            this.ip_addr = ip_addr;
        }

        public Long getAddtime() {
            return addtime;
        }

        public void setAddtime(Long addtime) {
            this.addtime = addtime;
        }

        public String getPlatform_text() {
            return platform_text;
        }

        public void setPlatform_text(String platform_text) {
            this.platform_text = platform_text;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }
    }
}
