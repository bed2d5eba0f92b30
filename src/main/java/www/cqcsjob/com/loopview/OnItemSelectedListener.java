package www.cqcsjob.com.loopview;

import www.cqcsjob.com.bean.Loop;

/**
 * Told the item a LoopView comes to rest on after the user turned it.
 */
public interface OnItemSelectedListener {
    void onItemSelected(Loop item);
}
