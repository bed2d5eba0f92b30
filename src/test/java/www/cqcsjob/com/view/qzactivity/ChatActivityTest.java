/*
 * Checks the chat screen for a company talking to a seeker, using IM messages kept in the test
 * server's chat_messages table. Both members get IM ids and tokens, one incoming message is
 * stored, and the IM address and token go into the preferences before launch. The test sees the
 * history and the seeker's name, then sends a reply. The reply must reach send state 1, clear the
 * input, and be stored from the company's id to the seeker's. A second incoming message is stored
 * and the looper is advanced until that message shows as the third row.
 */
package www.cqcsjob.com.view.qzactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;
import www.cqcsjob.com.bean.ChatMessageBean;

public class ChatActivityTest extends AppTest {

    @Test
    public void aCompanyReadsTheChatSendsATextAndSeesTheReply() {
        JSONObject company = signIn(1);
        company.put("im_userid", "im-c");
        company.put("im_token", "imtoken-c");
        JSONObject seeker = server.store.addMember("13900001111", "pass123", 2);
        seeker.put("username", "张三");
        seeker.put("im_userid", "im-s");
        seeker.put("im_token", "imtoken-s");
        message("im-s", "im-c", "您好，职位还招吗？");
        prefs().setValue("http", "https://www.jobportal.example/im");
        prefs().setValue("imuser_token", "imtoken-c");

        // ResumeDetailsActivity's chat button: the seeker's IM id as "id"
        Intent intent = new Intent(app(), ChatActivity.class);
        intent.putExtra("id", "im-s");
        ChatActivity screen = launch(intent);
        waitFor(() -> texts(screen).contains("您好，职位还招吗？"));
        assertTrue(texts(screen).contains("张三"));

        ((EditText) screen.findViewById(R.id.et_content)).setText("还在招，欢迎投递");
        screen.findViewById(R.id.tv_send).performClick();
        List<ChatMessageBean> rows = rows(screen);
        // rows is a list taken once, but it holds the adapter's own beans, so a change to their
        // send state is still seen while waiting.
        waitFor(() -> rows.get(rows.size() - 1).getSendState() == 1);
        assertTrue(texts(screen).contains("还在招，欢迎投递"));
        assertEquals("", ((EditText) screen.findViewById(R.id.et_content)).getText().toString());
        // Index 1 is the sent reply, after the seeded incoming message at index 0.
        JSONObject sent = server.store.table("chat_messages").get(1);
        assertEquals("im-c", sent.getString("from"));
        assertEquals("im-s", sent.getString("to"));
        assertEquals("还在招，欢迎投递", sent.getString("message"));

        // the seeker's answer comes in with the next reading of the log
        message("im-s", "im-c", "好的，我马上投递");
        // Moving the main looper five seconds ahead is what lets the screen read the log again
        // during the test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> texts(screen).contains("好的，我马上投递"));
        // Three rows: the seeded message, the sent reply and the new answer.
        assertEquals(3, rows(screen).size());
    }

    /**
     * Stores a text message between two IM ids, with from, to, message and message_type fields.
     */
    private void message(String from, String to, String text) {
        server.store.insert("chat_messages", new JSONObject().fluentPut("from", from).fluentPut("to", to)
                .fluentPut("message", text).fluentPut("message_type", "text"));
    }

    /** The rows the chat list holds. */
    private static List<ChatMessageBean> rows(ChatActivity screen) {
        // Reads the adapter's items rather than the visible row views, so rows scrolled off screen
        // are still counted.
        ListView lv = screen.findViewById(R.id.lv_chat);
        List<ChatMessageBean> rows = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            rows.add((ChatMessageBean) lv.getAdapter().getItem(i));
        }
        return rows;
    }
}
