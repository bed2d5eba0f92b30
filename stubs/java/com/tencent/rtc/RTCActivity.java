// Stand-in for the video-call SDK's room screen (com.tencent.rtc.RTCActivity); not served by any registry.
// There is no video service here: the screen shows which room it was asked to join and the user leaves
// with back.
package com.tencent.rtc;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class RTCActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Video room " + getIntent().getStringExtra("room_id")
                + " (user " + getIntent().getStringExtra("user_id") + "): video is not available");
        setContentView(text);
    }
}
