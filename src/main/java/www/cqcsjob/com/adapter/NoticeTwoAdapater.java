/*
 * Feeds message items to a vertically scrolling banner: the banner calls getView to inflate one
 * notice row, then setItem to fill it with a message's content and read marker. Tapping a row's
 * text opens NoticeActivity with no extras, so every row leads to the same screen.
 */
package www.cqcsjob.com.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taobao.library.BaseBannerAdapter;
import com.taobao.library.VerticalBannerView;

import java.util.List;

import www.cqcsjob.com.R;
import www.cqcsjob.com.bean.MeTwoGet;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;
import www.cqcsjob.com.view.qzactivity.NoticeActivity;

public class NoticeTwoAdapater extends BaseBannerAdapter<MeTwoGet.message> {
    private Context context;
    public NoticeTwoAdapater(Context context,List<MeTwoGet.message> mDatas) {
        super(mDatas);
        this.context = context;
    }

    @Override
    public View getView(VerticalBannerView parent) {
        // Inflated with a null parent, so the row root's layout params are not resolved against
        // the banner view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_indexnotice, null);
        SupportMultipleScreensUtil.scale(view);
        return view;
    }

    @Override
    public void setItem(View view, MeTwoGet.message o) {
        TextView textView = view.findViewById(R.id.noticeitem);
        ImageView stip_image = view.findViewById(R.id.iv_stip);
        textView.setText(o.getContent());
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NoticeActivity.class);
                context.startActivity(intent);
            }
        });
        // Any value other than 1, including 0, counts as unread and shows the marker; exactly 1
        // hides it with GONE so it takes no space.
        if (o.getIs_readed()!=1){
            stip_image.setVisibility(View.VISIBLE);
        }else {
            stip_image.setVisibility(View.GONE);
        }
    }
}
