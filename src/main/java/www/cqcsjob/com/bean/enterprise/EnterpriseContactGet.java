package www.cqcsjob.com.bean.enterprise;

import www.cqcsjob.com.bean.PositionDetailsGet;

public class EnterpriseContactGet extends PositionDetailsGet.Contact {
    // the superclass is an inner class of PositionDetailsGet: a new PositionDetailsGet is its enclosing instance
    public EnterpriseContactGet() {
        new PositionDetailsGet().super();
    }
}
