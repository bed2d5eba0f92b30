/*
 * Wraps a list of ServiceInfoGet packages together with the member's point balance; both are
 * stored as given, and the balance is never compared with any package's point requirement.
 */
package www.cqcsjob.com.bean;

import java.util.List;

public class ServiceListGet {

    private List<ServiceInfoGet> items; // 服务列表
    private int member_points; // 会员积分


    public List<ServiceInfoGet> getItems() {
        return items;
    }

    public void setItems(List<ServiceInfoGet> items) {
        this.items = items;
    }

    public int getMember_points() {
        return member_points;
    }

    public void setMember_points(int member_points) {
        this.member_points = member_points;
    }


}
