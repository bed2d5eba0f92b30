package www.cqcsjob.com.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ShowImageUtil {

    /**
     * Loads the image at url into the view, cut to a circle.
     */
    public static void displayRoundness(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }
}
