/*
 * Hosts IndexFragment, PostionFragment and ResumeFragment in one container, switched by a bottom
 * tab bar; the fourth tab opens QZphoneLoginActivity instead. initVariable sets the layout,
 * registers with JTApplication and calls initView, which binds the tabs and shows tab 0.
 * switchfrag greys every tab through check and hides every fragment created so far. It then shows
 * or lazily adds the chosen fragment and highlights its icon and label, all in one transaction.
 * Back must be pressed twice within two seconds to exit.
 */
package www.cqcsjob.com;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.base.JTApplication;
import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.utils.ConfigUtil;
import www.cqcsjob.com.view.fragment.IndexFragment;
import www.cqcsjob.com.view.fragment.PostionFragment;
import www.cqcsjob.com.view.fragment.ResumeFragment;

public class IndexActivity extends BaseActivity {
	private FragmentManager fragmentManager;
	/**
	 * Each fragment is null until its tab is first chosen. switchfrag creates it once, and after
	 * that only shows or hides it.
	 */
	private IndexFragment indexFragment;
	private PostionFragment postionFragment;
	private ResumeFragment resumeFragment;
	private ImageView iv_index, iv_post, iv_resume;
	private TextView tv_index, tv_post, tv_resume;
	private LinearLayout ll_index, ll_post, ll_resume, ll_me;

	@Override
	public void initVariable() {
		setContentView(R.layout.food);
		JTApplication.getInstance().addActivity(this);
		initView();
	}

	private void initView() {
		ll_index = (LinearLayout) findViewById(R.id.ll_index);
		ll_post = (LinearLayout) findViewById(R.id.ll_post);
		ll_resume = (LinearLayout) findViewById(R.id.ll_resume);
		ll_me = (LinearLayout) findViewById(R.id.ll_me);

		iv_index = (ImageView) findViewById(R.id.iv_index);
		iv_post = (ImageView) findViewById(R.id.iv_post);
		iv_resume = (ImageView) findViewById(R.id.iv_resume);
		tv_index = (TextView) findViewById(R.id.tv_index);
		tv_post = (TextView) findViewById(R.id.tv_post);
		tv_resume = (TextView) findViewById(R.id.tv_resume);
		ll_index.setOnClickListener(this);
		ll_post.setOnClickListener(this);
		ll_resume.setOnClickListener(this);
		ll_me.setOnClickListener(this);
		fragmentManager = getSupportFragmentManager();
		switchfrag(0);
	}

	private void hidefragment(FragmentTransaction transaction) {
		if (indexFragment != null) {
			transaction.hide(indexFragment);
		}
		if (postionFragment != null) {
			transaction.hide(postionFragment);
		}
		if (resumeFragment != null) {
			transaction.hide(resumeFragment);
		}
	}

	@Override
	public void onClick(View view) {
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

			// This case has no break and falls into default, which only breaks, so the login
			// screen starts with no tab change.
			case R.id.ll_me:
				startActivity(new Intent(this, QZphoneLoginActivity.class));
			default:
				break;
		}
	}

	private void check() {
		iv_index.setImageResource(R.mipmap.index);
		iv_post.setImageResource(R.mipmap.zhiwei);
		iv_resume.setImageResource(R.mipmap.jianli);
		tv_index.setTextColor(Color.parseColor("#999999"));
		tv_post.setTextColor(Color.parseColor("#999999"));
		tv_resume.setTextColor(Color.parseColor("#999999"));
	}

	/**
	 * Takes 0, 1 or 2. Any other value still greys all tabs and hides every fragment, which leaves
	 * the container empty.
	 */
	private void switchfrag(int i) {
		check();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		hidefragment(transaction);
		switch (i) {
			case 0:
				if (indexFragment != null) {
					transaction.show(indexFragment);
				} else {
					indexFragment = new IndexFragment();
					transaction.add(R.id.fl_context, indexFragment);
				}
				iv_index.setImageResource(R.mipmap.sel_index);
				tv_index.setTextColor(Color.parseColor("#535453"));
				break;
			case 1:
				// Writes a label to the shared ConfigUtil.menuone field each time this tab is
				// chosen, before the fragment is shown or added.
				ConfigUtil.menuone="职位";
				if (postionFragment != null) {
					transaction.show(postionFragment);
				} else {
					postionFragment = new PostionFragment();
					transaction.add(R.id.fl_context, postionFragment);
				}
				iv_post.setImageResource(R.mipmap.sel_zhiwei);
				tv_post.setTextColor(Color.parseColor("#535453"));
				break;
			case 2:
				ConfigUtil.menutwo = "简历";
				if (resumeFragment != null) {
					transaction.show(resumeFragment);
				} else {
					resumeFragment = new ResumeFragment();
					transaction.add(R.id.fl_context, resumeFragment);
				}
				iv_resume.setImageResource(R.mipmap.sel_jianli);
				tv_resume.setTextColor(Color.parseColor("#535453"));
				break;
		}
		transaction.commit();
	}

	private long exitTime;

	@Override
	public void onBackPressed() {
		// exitTime starts at 0, so the first press always prompts. For example, a prompt at 10000
		// ms followed by a press at 11500 ms gives 1500, which is not over 2000, so the app exits.
		// A press at 12500 ms would instead prompt again and reset the time.
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			shoTost("再按一次返回键退出");
			exitTime = System.currentTimeMillis();
		} else {
			JTApplication.getInstance().finishAllActivity();
			finish();
		}
	}
}
