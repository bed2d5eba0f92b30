package www.cqcsjob.com.chatutils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The picture of a chat message. The bubble shape comes with the picture itself (ChatAdapter loads
 * it through CustomShapeTransformation), so the view shows it as it is.
 */
public class BubbleImageView extends ImageView {

    public BubbleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
