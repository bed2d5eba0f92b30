// Stand-in for the vertical banner library's adapter (com.taobao.library.BaseBannerAdapter); not served by
// any registry. Holds the items; subclasses make an item view and bind an item to it.
package com.taobao.library;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBannerAdapter<T> {
    private final List<T> data;

    public BaseBannerAdapter(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public abstract View getView(VerticalBannerView parent);

    public abstract void setItem(View view, T item);

    int getCount() {
        return data.size();
    }

    void bind(View view, int position) {
        setItem(view, data.get(position));
    }
}
