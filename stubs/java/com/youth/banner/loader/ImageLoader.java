// Stand-in for the 1.x image banner's loader (com.youth.banner.loader.ImageLoader); the served 2.x banner
// has another API. Callers put an image into each slide's ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
