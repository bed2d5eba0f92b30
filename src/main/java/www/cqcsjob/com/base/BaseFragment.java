/*
 * Abstract base for fragments. onCreateView inflates the layout the subclass names in getLayoutId,
 * creates the preferences and application references, and hands the root view to initParams. It
 * then scales that view for the screen and assigns the class's own static BaseUrl. The class also
 * offers a lazily built loading dialog, a dp-to-pixel helper and a long toast.
 */
package www.cqcsjob.com.base;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import www.cqcsjob.com.utils.LoadingDialog;
import www.cqcsjob.com.utils.SharePreUtil;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;

public abstract class BaseFragment extends Fragment
        implements View.OnClickListener {
    protected static String BaseUrl;
    protected Activity mContext;
    protected SharePreUtil sp;
    // APP APPLICATION
    protected JTApplication mAppLication;
    private  LoadingDialog loadingDialog;
    protected abstract int getLayoutId();

    protected abstract void initParams(View rootView, Bundle savedInstanceState);

    private final int SHOW_DIALOG = 1;
    private final int DISMISS_DIALOG = 2;
    private final int LOAD_SUCCEED = 3;
    private final int LOAD_FAILED = 4;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stored here at attach time; onCreateView assigns it again from getActivity.
        mContext = activity;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mContext = getActivity();
        // init app field
        View mView = inflater.inflate(getLayoutId(), container, false);
        // sp and mAppLication are set before initParams so subclasses can use them there.
        sp=new SharePreUtil(mContext);
        mAppLication = (JTApplication) mContext.getApplication();

        // 初始化参数
        initParams(mView, savedInstanceState);

        SupportMultipleScreensUtil.scale(mView);

        // This field is separate from BaseActivity's BaseUrl, and it is assigned only after
        // initParams, so the first fragment's initParams still sees null.
        BaseUrl="https://www.jobportal.example/";
        return mView;

    }

    protected  LoadingDialog getLoadingDialog(){
        if(loadingDialog == null){
            // Built lazily on the host activity and reused; it needs mContext, so it is only valid
            // after attach.
            loadingDialog = new LoadingDialog(mContext);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        return loadingDialog;
    }

    /**
     * dp值转化为px像素值
     */
    public float pxvalue(int dpvalue) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Multiplies by the display density: at density 2.0, pxvalue(10) returns 20.0.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpvalue, dm);
    }
    public void shoTost(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
    }
}
