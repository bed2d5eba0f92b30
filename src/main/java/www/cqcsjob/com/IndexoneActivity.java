/*
 * Hosts IndexFragment, PostionFragment, SearchEnterpriseFragment and MeFragment in one container
 * behind a four-tab bar. initVariable sets the layout, registers with JTApplication, stores the
 * instance in the static mWind and calls initView. initView binds the tab bar, re-links fragments
 * the FragmentManager already holds and opens the tab chosen by the goin extra. switchfrag greys
 * all tabs through check, hides every known fragment, then shows or lazily adds the chosen one and
 * highlights its tab in a single transaction. Because switchfrag is public, code holding mWind can
 * switch tabs. Back must be pressed twice within two seconds to exit.
 */
package www.cqcsjob.com;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.base.JTApplication;
import www.cqcsjob.com.utils.ConfigUtil;
import www.cqcsjob.com.view.fragment.IndexFragment;
import www.cqcsjob.com.view.fragment.PostionFragment;
import www.cqcsjob.com.view.qzfragment.MeFragment;
import www.cqcsjob.com.view.qzfragment.SearchEnterpriseFragment;

public class IndexoneActivity extends BaseActivity
{
    private FragmentManager fragmentManager;
    /**
     * Null until found in the FragmentManager or first created by switchfrag; hidefragment skips
     * null entries.
     */
    private IndexFragment indexFragment;
    private PostionFragment postionFragment;
    private MeFragment meFragment;
    private SearchEnterpriseFragment searchEnterpriseFragment;
    private ImageView iv_index, iv_post, iv_resume, iv_me;
    private TextView tv_index, tv_post, tv_resume, tv_me;
    private LinearLayout ll_index, ll_post, ll_resume, ll_me;
    /**
     * Holds the most recently initialised instance. It is set in initVariable and cleared in
     * onDestroy.
     */
    public static IndexoneActivity mWind;

    @Override
    public void initVariable()
    {
        setContentView(R.layout.foodone);
        JTApplication.getInstance().addActivity(this);
        mWind = this;
        initView();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Clears the static only if it still points here, so destroying an older instance after a
        // newer one has started does not wipe the newer reference.
        if (mWind == this)
        {
            mWind = null;
        }
    }

    private void initView()
    {
        ll_index = (LinearLayout) findViewById(R.id.ll_index);
        ll_post = (LinearLayout) findViewById(R.id.ll_post);
        ll_resume = (LinearLayout) findViewById(R.id.ll_resume);
        ll_me = (LinearLayout) findViewById(R.id.ll_me);

        iv_index = (ImageView) findViewById(R.id.iv_index);
        iv_post = (ImageView) findViewById(R.id.iv_post);
        iv_resume = (ImageView) findViewById(R.id.iv_resume);
        iv_me = (ImageView) findViewById(R.id.iv_me);
        tv_index = (TextView) findViewById(R.id.tv_index);
        tv_post = (TextView) findViewById(R.id.tv_post);
        tv_resume = (TextView) findViewById(R.id.tv_resume);
        tv_me = (TextView) findViewById(R.id.tv_me);
        ll_index.setOnClickListener(this);
        ll_post.setOnClickListener(this);
        ll_resume.setOnClickListener(this);
        ll_me.setOnClickListener(this);
        fragmentManager = getSupportFragmentManager();
        // After the activity is recreated, the FragmentManager can already hold fragments restored
        // from saved state. Picking them up here lets switchfrag show them instead of adding
        // second copies into fl_context on top of them.
        for (Fragment f : fragmentManager.getFragments())
        {
            if (f instanceof IndexFragment) indexFragment = (IndexFragment) f;
            else if (f instanceof PostionFragment) postionFragment = (PostionFragment) f;
            else if (f instanceof SearchEnterpriseFragment) searchEnterpriseFragment = (SearchEnterpriseFragment) f;
            else if (f instanceof MeFragment) meFragment = (MeFragment) f;
        }
        Intent intent = getIntent();
        // A goin of 1 opens the home tab. Any other value, including 0 when the extra is absent,
        // opens tab 3.
        int goin = intent.getIntExtra("goin", 0);

        if (goin == 1)
            switchfrag(0);
        else
            switchfrag(3);
    }

    private void hidefragment(FragmentTransaction transaction)
    {
        if (indexFragment != null)
        {
            transaction.hide(indexFragment);
        }
        if (postionFragment != null)
        {
            transaction.hide(postionFragment);
        }
        if (searchEnterpriseFragment != null)
        {
            transaction.hide(searchEnterpriseFragment);
        }
        if (meFragment != null)
        {
            transaction.hide(meFragment);
        }
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId()) {
            case R.id.ll_index:
                switchfrag(0);
                break;
            case R.id.ll_post:
                switchfrag(1);
                break;
            case R.id.ll_resume:
                switchfrag(2);
                break;
            case R.id.ll_me:
                switchfrag(3);
                break;
            default:
                break;
        }
    }

    /**
     * Puts all four tabs back to their unselected icon and grey text, so switchfrag only has to
     * highlight the chosen one.
     */
    private void check()
    {
        iv_index.setImageResource(R.mipmap.index);
        iv_post.setImageResource(R.mipmap.zhiwei);
        iv_resume.setImageResource(R.mipmap.soujianli);
        iv_me.setImageResource(R.mipmap.my);
        tv_index.setTextColor(Color.parseColor("#999999"));
        tv_post.setTextColor(Color.parseColor("#999999"));
        tv_resume.setTextColor(Color.parseColor("#999999"));
        tv_me.setTextColor(Color.parseColor("#999999"));
    }

    public void switchfrag(int i) {
        check();
        // Hiding every existing fragment first keeps only the chosen one visible. The hide, show
        // and add steps all go into this one transaction, which is committed at the end.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hidefragment(transaction);
        switch (i) {
            case 0:
                if (indexFragment != null)
                {
                    transaction.show(indexFragment);
                }
                else
                {
                    indexFragment = new IndexFragment();
                    transaction.add(R.id.fl_context, indexFragment);
                }
                iv_index.setImageResource(R.mipmap.sel_index);
                tv_index.setTextColor(Color.parseColor("#535453"));
                break;
            case 1:
                // Writes a label to the shared ConfigUtil.menuone field each time this tab is
                // chosen; IndexActivity writes a different label to the same field.
                ConfigUtil.menuone = "找工作";
                if (postionFragment != null)
                {
                    transaction.show(postionFragment);
                }
                else
                {
                    postionFragment = new PostionFragment();
                    transaction.add(R.id.fl_context, postionFragment);
                }
                iv_post.setImageResource(R.mipmap.sel_zhiwei);
                tv_post.setTextColor(Color.parseColor("#535453"));
                break;
            case 2:
                // The ll_resume tab slot hosts SearchEnterpriseFragment here and uses the
                // soujianli icon pair.
                if (searchEnterpriseFragment != null)
                {
                    transaction.show(searchEnterpriseFragment);
                }
                else
                {
                    searchEnterpriseFragment = new SearchEnterpriseFragment();
                    transaction.add(R.id.fl_context, searchEnterpriseFragment);
                }
                iv_resume.setImageResource(R.mipmap.sel_soujianli);
                tv_resume.setTextColor(Color.parseColor("#535453"));
                break;

            case 3:
                if (meFragment != null)
                {
                    transaction.show(meFragment);
                }
                else
                {
                    meFragment = new MeFragment();
                    transaction.add(R.id.fl_context, meFragment);
                }
                iv_me.setImageResource(R.mipmap.sel_my);
                tv_me.setTextColor(Color.parseColor("#535453"));
                break;
        }

        // commit schedules the fragment change for a later pass of the main thread. The icon and
        // colour changes above are applied to the views directly.
        transaction.commit();
    }

    private long exitTime;

    @Override
    public void onBackPressed()
    {
        // The first press, or any press more than 2000 ms after the last prompt, shows a toast and
        // records the time. A second press within 2000 ms calls finishAllActivity on JTApplication
        // and then finishes this activity.
        if ((System.currentTimeMillis() - exitTime) > 2000)
        {
            shoTost("再按一次返回键退出");
            exitTime = System.currentTimeMillis();
        }
        else
        {
            JTApplication.getInstance().finishAllActivity();
            finish();
        }
    }
}
