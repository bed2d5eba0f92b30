/*
 * Checks that the message list shows only the signed-in member's messages, and that tapping one
 * opens the screen its link names, with its parameter passed on. The message helper stores a row
 * keyed by the member's uid and type. A message stored under another member's uid shows whether
 * the list is narrowed to the signed-in member.
 */
package www.cqcsjob.com.view.qzactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import java.util.List;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;
import www.cqcsjob.com.view.qyactivity.AttestationResultActivity;

public class NoticeActivityTest extends AppTest {

    @Test
    public void seekerOpensWhatHisMessagesLinkTo() {
        JSONObject company = company("山城科技");
        JSONObject me = signIn(2);
        message(me, 2, "面试邀请", "山城科技邀请您面试", "interview_list", 0);
        message(me, 2, "企业动态", "山城科技发布了新职位", "companyshow", company.getIntValue("id"));
        // This message belongs to another company's member and has a different type, so it must
        // not appear.
        message(company("别家"), 1, "简历投递", "不是给您的", "job_manage", 0);
        Activity screen = launch(new Intent(app(), NoticeActivity.class));
        waitFor(() -> texts(screen).contains("山城科技发布了新职位"));
        assertTrue(texts(screen).containsAll(List.of("企业动态", "面试邀请", "山城科技邀请您面试")));
        assertTrue(!texts(screen).contains("不是给您的"));

        RecyclerView list = screen.findViewById(R.id.rlv_data);
        // Row 0 holds the message added last, the companyshow link, whose parameter, the company
        // id, arrives as a string extra.
        tapRow(list, 0);
        Intent opened = nextIntent();
        assertEquals(CompanyDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(company.getString("id"), opened.getStringExtra("id"));
        // The interview_list link opens the job manage screen with type 2 in place of an id.
        tapRow(list, 1);
        opened = nextIntent();
        assertEquals(JobManageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("type", -1));
    }

    @Test
    public void companyOpensItsCertificationState() {
        JSONObject me = signIn(1);
        server.store.insert("companies", new JSONObject().fluentPut("uid", me.get("uid")).fluentPut("companyname", "山城科技")
                .fluentPut("audit", 2).fluentPut("audit_reason", "执照模糊"));
        message(me, 1, "认证", "您的企业认证未通过", "company_auth", 0);
        Activity screen = launch(new Intent(app(), NoticeActivity.class));
        waitFor(() -> texts(screen).contains("您的企业认证未通过"));
        tapRow(screen.findViewById(R.id.rlv_data), 0);
        Intent opened = nextIntent();
        assertEquals(AttestationResultActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("state", -1));
        assertEquals("执照模糊", opened.getStringExtra("reason"));
    }

    /** A message the site sent the member, as the stand-in keeps it (table messages). */
    private void message(JSONObject member, int utype, String title, String content, String link, int param) {
        // Type 1 and an unread flag of 0 are fixed here. inner_link picks the target screen and
        // inner_link_params carries its argument.
        server.store.insert("messages", new JSONObject().fluentPut("uid", member.get("uid")).fluentPut("utype", utype)
                .fluentPut("type", 1).fluentPut("type_text", title).fluentPut("content", content)
                .fluentPut("inner_link", link).fluentPut("inner_link_params", param).fluentPut("is_readed", 0));
    }
}
