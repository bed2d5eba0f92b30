package www.cqcsjob.com.bean;

import java.util.List;

public class GetPointsGet {
    private int member_points;
    private List<item> items;

    public int getMember_points() {
        return member_points;
    }

    public void setMember_points(int member_points) {
        this.member_points = member_points;
    }

    public List<item> getItems() {
        return items;
    }

    public void setItems(List<item> items) {
        this.items = items;
    }

    /**
     * A points package has the fields of the service packages in ServiceListGet.
     */
    public static class item extends ServiceInfoGet {
    }
}
