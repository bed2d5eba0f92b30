package www.cqcsjob.com.view;

import www.cqcsjob.com.bean.AllInfoGet;

/**
 * Receives the site config that http/GetAllInfo loads.
 */
public interface AllInfo {
    void getInfo(AllInfoGet get);
}
