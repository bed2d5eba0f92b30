/*
 * Hosts IndexFragment, ResumeFragment, CandidateFragment and MeTwoFragment in one container behind
 * a four-tab bar. initVariable sets the layout, registers with JTApplication, publishes the
 * instance through the static mWind and calls initView. initView binds the tab bar, re-links
 * fragments the FragmentManager already holds and opens a first tab chosen by the goin extra.
 * switchfrag resets the tab bar with check, hides every known fragment, then shows or lazily adds
 * the chosen fragment and highlights its tab, committing everything as one transaction. A second
 * back press within two seconds calls finishAllActivity on JTApplication.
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
import www.cqcsjob.com.view.fragment.ResumeFragment;
import www.cqcsjob.com.view.qyfragment.CandidateFragment;
import www.cqcsjob.com.view.qyfragment.MeTwoFragment;

public class IndextwoActivity extends BaseActivity
{
    private FragmentManager fragmentManager;
    /**
     * Each fragment stays null until it is re-linked in initView or first created in switchfrag.
     * After that it is reused for the life of the activity.
     */
    private IndexFragment indexFragment;
    private CandidateFragment candidateFragment;
    private MeTwoFragment meTwoFragment;
    private ResumeFragment resumeFragment;
    private ImageView iv_index, iv_post, iv_resume, iv_me;
    private TextView tv_index, tv_post, tv_resume, tv_me;
    private LinearLayout ll_index, ll_post, ll_resume, ll_me;
    /**
     * Holds the most recently initialised instance. It is set in initVariable and cleared in
     * onDestroy.
     */
    public static IndextwoActivity mWind;

    @Override
    public void initVariable()
    {
        setContentView(R.layout.foodtwo);
        JTApplication.getInstance().addActivity(this);
        mWind = this;
        initView();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Clears mWind only when it still refers to this instance, because a newer instance may
        // already have replaced it.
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
        // Restored fragments are picked up here so that, after recreation, switchfrag shows the
        // existing ones instead of adding duplicates into fl_context. A fragment that matches none
        // of the four types is left alone.
        for (Fragment fragment : fragmentManager.getFragments())
        {
            if (fragment instanceof IndexFragment)
            {
                indexFragment = (IndexFragment) fragment;
            }
            else if (fragment instanceof ResumeFragment)
            {
                resumeFragment = (ResumeFragment) fragment;
            }
            else if (fragment instanceof CandidateFragment)
            {
                candidateFragment = (CandidateFragment) fragment;
            }
            else if (fragment instanceof MeTwoFragment)
            {
                meTwoFragment = (MeTwoFragment) fragment;
            }
        }

        Intent intent = getIntent();
        int goin = intent.getIntExtra("goin", 0);
        // A goin extra of 1 starts on the home tab. A missing extra reads as 0 and, like every
        // other value, starts on tab 3 with MeTwoFragment.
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
        if (resumeFragment != null)
        {
            transaction.hide(resumeFragment);
        }
        if (candidateFragment != null)
        {
            transaction.hide(candidateFragment);
        }
        if (meTwoFragment != null)
        {
            transaction.hide(meTwoFragment);
        }
    }

    @Override
    public void onClick(View view)
    {
        // The tab order differs from IndexoneActivity: ll_post maps to index 1, which shows
        // ResumeFragment, and ll_resume maps to index 2, which shows CandidateFragment.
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
     * Sets the unselected icons for this tab bar. ll_post uses the jianli pair and ll_resume the
     * houxr pair, and each is swapped for its sel_ variant when chosen.
     */
    private void check()
    {
        iv_index.setImageResource(R.mipmap.index);
        iv_post.setImageResource(R.mipmap.jianli);
        iv_resume.setImageResource(R.mipmap.houxr);
        iv_me.setImageResource(R.mipmap.my);
        tv_index.setTextColor(Color.parseColor("#999999"));
        tv_post.setTextColor(Color.parseColor("#999999"));
        tv_resume.setTextColor(Color.parseColor("#999999"));
        tv_me.setTextColor(Color.parseColor("#999999"));
    }

    /**
     * Accepts 0 to 3. Any other value still greys the tabs and hides every fragment, committing a
     * transaction that leaves the container showing nothing.
     */
    public void switchfrag(int i)
    {
        check();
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
                // Sets the shared ConfigUtil.menutwo label on each visit to this tab.
                // IndexActivity sets the same field to its own label for its index 2 tab.
                ConfigUtil.menutwo = "找人才";
                if (resumeFragment != null)
                {
                    transaction.show(resumeFragment);
                }
                else
                {
                    resumeFragment = new ResumeFragment();
                    transaction.add(R.id.fl_context, resumeFragment);
                }
                iv_post.setImageResource(R.mipmap.sel_jianli);
                tv_post.setTextColor(Color.parseColor("#535453"));
                break;
            case 2:

                if (candidateFragment != null)
                {
                    transaction.show(candidateFragment);
                }
                else
                {
                    candidateFragment = new CandidateFragment();
                    transaction.add(R.id.fl_context, candidateFragment);
                }
                iv_resume.setImageResource(R.mipmap.sel_houxr);
                tv_resume.setTextColor(Color.parseColor("#535453"));
                break;

            case 3:
                if (meTwoFragment != null)
                {
                    transaction.show(meTwoFragment);
                }
                else
                {
                    meTwoFragment = new MeTwoFragment();
                    transaction.add(R.id.fl_context, meTwoFragment);
                }
                iv_me.setImageResource(R.mipmap.sel_my);
                tv_me.setTextColor(Color.parseColor("#535453"));
                break;
        }

        // One commit applies all the hides and the show or add together. commit schedules the
        // change rather than running it immediately.
        transaction.commit();
    }

    private long exitTime;

    @Override
    public void onBackPressed()
    {
        // exitTime starts at 0, so the first back press always prompts. For example, a prompt at
        // 5000 ms and a press at 6800 ms give 1800, which is within 2000, so finishAllActivity
        // runs and this activity finishes. A press at 7200 ms would instead prompt again.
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
