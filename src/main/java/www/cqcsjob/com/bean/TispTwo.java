/*
 * Holds an int code, a msg text and a result string, kept exactly as set. code reads 0 when never
 * set.
 */
package www.cqcsjob.com.bean;

public class TispTwo {
    private int code;
    private String msg;
    private String result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
