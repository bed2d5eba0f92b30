package www.cqcsjob.com.view;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import www.cqcsjob.com.R;
import www.cqcsjob.com.base.BaseActivity;

/**
 * 查看大图: the picture named by the "path" extra (a URL or a file path), full size. A tap closes it.
 */
public class BigPictureActivity extends BaseActivity {
    private ImageView iv_picture;

    @Override
    public void initVariable() {
        setContentView(R.layout.activity_bigpicture);
        iv_picture = findViewById(R.id.iv_picture);
        iv_picture.setOnClickListener(this);
        // Glide takes either form of the path: a URL is downloaded, a file path is read from disk.
        Glide.with(this)
                .load(getIntent().getStringExtra("path"))
                .placeholder(R.mipmap.cygs_cs)
                .into(iv_picture);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
