/*
 * Feeds a VerticalBannerView with the user's messages: getView inflates the same item_indexnotice
 * row used for index notices, and setItem shows the message content and an unread marker. Taps
 * hand the whole message object, not a position, to MyItemClickListener.
 */
package www.cqcsjob.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taobao.library.BaseBannerAdapter;
import com.taobao.library.VerticalBannerView;

import java.util.List;

import www.cqcsjob.com.R;
import www.cqcsjob.com.bean.MeMsgGet;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;

public class NoticeThreeAdapater extends BaseBannerAdapter<MeMsgGet.items> {
    private Context context;

    private NoticeThreeAdapater.MyItemClickListener mListener;

    public NoticeThreeAdapater(Context context,List<MeMsgGet.items> data) {
        super(data);
        this.context = context;
    }

    @Override
    public View getView(VerticalBannerView parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_indexnotice, null);
        SupportMultipleScreensUtil.scale(view);
        return view;
    }

    @Override
    public void setItem(View view, final MeMsgGet.items data) {
        TextView noticeItem=view.findViewById(R.id.noticeitem);
        ImageView stipView=view.findViewById(R.id.iv_stip);
        noticeItem.setText(data.getContent());
        // No tap handler is attached if the listener was not set before the banner bound this
        // view.
        if(mListener!=null) {
            noticeItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClick(data);
                }
            });
        }
        // is_readed equal to 1 hides the iv_stip marker; any other value, such as 0, shows it.
        if(data.getIs_readed()==1){
            stipView.setVisibility(View.GONE);
        }else{
            stipView.setVisibility(View.VISIBLE);
        }
    }

    // 设置Item点击监听
    public void setOnItemClickListener(NoticeThreeAdapater.MyItemClickListener listener) {
        this.mListener=listener;
    }
    public interface MyItemClickListener {
        void onItemClick(MeMsgGet.items data);
    }
}
