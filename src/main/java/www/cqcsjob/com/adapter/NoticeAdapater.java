/*
 * Supplies rows to a VerticalBannerView of index-page notices: the banner calls getView to inflate
 * an item_indexnotice row and setItem to bind a notice to it. Tapping the notice text opens
 * NewRemindDetailsActivity with the notice id as a String extra.
 */
package www.cqcsjob.com.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.taobao.library.BaseBannerAdapter;
import com.taobao.library.VerticalBannerView;

import java.util.List;

import www.cqcsjob.com.R;
import www.cqcsjob.com.bean.IndexGet;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;
import www.cqcsjob.com.view.qzactivity.NewRemindDetailsActivity;

public class NoticeAdapater extends BaseBannerAdapter<IndexGet.Notice> {
    private Context context;

    public NoticeAdapater(Context context,List<IndexGet.Notice> data) {
        super(data);
        this.context = context;
    }

    @Override
    public View getView(VerticalBannerView parent) {
        // Inflated with no parent, using the banner's own context; the stored context serves only
        // to start the details activity.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_indexnotice, null);
        SupportMultipleScreensUtil.scale(view);
        return view;
    }

    @Override
    public void setItem(View view, final IndexGet.Notice data) {
        TextView noticeItem=view.findViewById(R.id.noticeitem);
        noticeItem.setText(data.getTitle());
        // The listener is reattached on every setItem, so a reused view opens whichever notice it
        // currently shows.
        noticeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, NewRemindDetailsActivity.class);
                intent.putExtra("id",""+data.getId());
                context.startActivity(intent);
            }
        });
    }
}
