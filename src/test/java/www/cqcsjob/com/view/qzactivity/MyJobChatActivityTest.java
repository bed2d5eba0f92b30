/*
 * Sets up a chat between the seeker and a company's HR member, keyed by IM user ids, and stores
 * the IM base address and token in preferences. It then opens the conversation list. Tapping the
 * row must start ChatActivity with the partner's id. Deleting the row through the confirm popup
 * must empty the stored chats and remove the row from the list.
 */
package www.cqcsjob.com.view.qzactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

/** "My job chats": the seeker's conversations, opened and deleted. */
public class MyJobChatActivityTest extends AppTest {

    @Test
    public void seekerOpensAndDeletesAConversation() {
        JSONObject company = company("山城科技");
        // The company's uid finds its member row, which is given the partner IM id that the chat
        // refers to.
        JSONObject hr = server.store.find("members", "id", company.get("uid"));
        hr.put("im_userid", "im-c");
        JSONObject me = signIn(2);
        me.put("im_userid", "im-s");
        me.put("im_token", "imtoken-s");
        prefs().setValue("http", "https://www.jobportal.example/im");
        prefs().setValue("imuser_token", "imtoken-s");
        server.store.insert("chats", new JSONObject().fluentPut("owner", "im-s").fluentPut("partner", "im-c")
                .fluentPut("last_message", "欢迎投递").fluentPut("unread", 1).fluentPut("updatetime", System.currentTimeMillis() / 1000));

        Activity screen = launch(new Intent(app(), MyJobChatActivity.class));
        waitFor(() -> texts(screen).contains("山城科技"));
        assertTrue(texts(screen).contains("欢迎投递"));
        ViewGroup list = screen.findViewById(R.id.rcv_data);
        // Activities started earlier are cleared, so the next started intent read is the one from
        // the tap.
        shadowOf(app()).clearNextStartedActivities();
        list.getChildAt(0).performClick();
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("im-c", opened.getStringExtra("id"));

        list.getChildAt(0).findViewById(R.id.iv_clean).performClick();
        shownPopup().findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> server.store.table("chats").isEmpty());
        waitFor(() -> !texts(screen).contains("山城科技"));
    }
}
