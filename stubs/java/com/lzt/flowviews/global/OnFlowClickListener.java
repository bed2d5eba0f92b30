// Stand-in for the flow-tag library's click listener (com.lzt.flowviews.global.OnFlowClickListener); not
// served by any registry. A class whose callback callers override and chain to with super.
package com.lzt.flowviews.global;

import android.view.View;

public class OnFlowClickListener {
    /**
     * view: the tapped tag, data: its text, position: its index among the texts given,
     * type: the int given with them to addView*.
     */
    public void onClickedView(View view, Object data, int position, int type) {
    }
}
