/*
 * Tests username change from the account screen. Blank input is refused locally, and a name held
 * by another member is refused by the server. A padded new name is saved trimmed, and the account
 * screen shows it once resumed. The account screen is built with an ActivityController so its
 * lifecycle can be paused and resumed after the change.
 */
package www.cqcsjob.com.view.qzactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;
import www.cqcsjob.com.view.qyactivity.AccountManageActivity;

public class UpdUserNameActivityTest extends AppTest {

    @Test
    public void changesTheUsernameUnlessAnotherMemberHasIt() {
        JSONObject me = signIn(2);
        server.store.addMember("13800009999", "pw", 2).put("username", "taken");
        ActivityController<AccountManageActivity> account =
                Robolectric.buildActivity(AccountManageActivity.class, new Intent(app(), AccountManageActivity.class)).setup();
        account.get().findViewById(R.id.rl_updusername).performClick();
        UpdUserNameActivity screen = next();
        EditText name = screen.findViewById(R.id.et_username);
        // Spaces only count as empty, so the input is trimmed before the check.
        name.setText("   ");
        screen.findViewById(R.id.btn_sub).performClick();
        assertEquals("请输入新用户名", ShadowToast.getTextOfLatestToast());
        name.setText("taken");
        screen.findViewById(R.id.btn_sub).performClick();
        waitFor(() -> "该用户名已被使用".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());

        // The surrounding spaces are dropped before saving, as the stored value asserted below
        // shows.
        name.setText(" newname ");
        screen.findViewById(R.id.btn_sub).performClick();
        waitFor(() -> "用户名修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.isFinishing());
        assertEquals("newname", me.getString("username"));
        account.pause().resume(); // back on the account screen
        // The new name appears only after the resume step, so the account screen reloads the
        // member when it resumes.
        waitFor(() -> texts(account.get()).contains("newname"));
    }
}
