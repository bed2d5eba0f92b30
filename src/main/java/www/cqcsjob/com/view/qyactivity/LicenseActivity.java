/*
 * Lets a company user verify a business license by photographing it, uploading the photo and
 * submitting the returned file id for review. A tap on the photo view launches the camera into a
 * timestamped file, and onActivityResult compresses that file and hands it to imgSave. The
 * handler1 callback deletes the local files and stores the server's file_id in imgid, which the
 * submit button needs before attestation will post it. When that post succeeds, GetCredentials is
 * called back through getCredentials, which opens AttestationResultActivity with the audit status.
 * The capture target survives the camera round trip through the saved instance state.
 */
package www.cqcsjob.com.view.qyactivity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;

import org.xutils.http.RequestParams;
import org.xutils.x;

import www.cqcsjob.com.R;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.base.JTApplication;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.bean.enterprise.CredentialsGet;
import www.cqcsjob.com.http.GetCredentials;
import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.utils.FileSaveUtil;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.PupUtil;
import www.cqcsjob.com.view.Credentials;

public class LicenseActivity extends BaseActivity implements Credentials {
    private ImageView iv_takePhoto,iv_righttwo,iv_right;
    private TextView et_name,btn_sub,tv_menuname;
    private LinearLayout ll_back;
    /**
     * File that onActivityResult checks for existence and compresses; handler1 deletes it once any
     * upload response arrives.
     */
    private File mCurrentPhotoFile;
    /**
     * Camera output file chosen in takePhoto; on API 24 and above its path, not the URI, is what
     * onActivityResult reads back.
     */
    private File tempFile;
    /**
     * URI given to the camera as EXTRA_OUTPUT: a FileProvider content URI on API 24 and above, a
     * file URI below, where onActivityResult turns it back into a path.
     */
    private Uri uri;
    /**
     * Server file id from the last successful upload; stays null until then, which blocks
     * submission.
     */
    private String imgid;
    /**
     * Path returned by the compressor, kept so handler1 can delete the uploaded file and then
     * reset it to null.
     */
    private String uploadPath;

    @Override
    public void initVariable() {
        setContentView(R.layout.activity_license);
        JTApplication.getInstance().addActivity(this);
        init();
        initView();
    }

    private void init() {
        ll_back = this.findViewById(R.id.ll_back);
        tv_menuname = this.findViewById(R.id.tv_menuname);
        tv_menuname.setText("营业执照认证");
        tv_menuname.setVisibility(View.VISIBLE);
        iv_righttwo = this.findViewById(R.id.iv_righttwo);
        // An empty stored token means no login, so the icon shows the logged-out state; onClick
        // tests the same value to choose between login and the user centre.
        if (sp.getValue("token","").isEmpty()) {
            iv_righttwo.setImageResource(R.mipmap.loginstate);
        }else {
            iv_righttwo.setImageResource(R.mipmap.loginstatetwo);
        }
        iv_righttwo.setVisibility(View.VISIBLE);

        iv_right = this.findViewById(R.id.iv_right);
        iv_right.setImageResource(R.mipmap.rigthtwobtn);
        iv_right.setVisibility(View.VISIBLE);

        ll_back.setOnClickListener(this);
        iv_righttwo.setOnClickListener(this);
        iv_right.setOnClickListener(this);
    }

    private void initView() {
        et_name = this.findViewById(R.id.et_name);//公司名称
        et_name.setText(sp.getValue("comname",""));//公司名称回显
        iv_takePhoto = this.findViewById(R.id.iv_takePhoto);//上传图片
        iv_takePhoto.setOnClickListener(this);
        btn_sub = this.findViewById(R.id.btn_sub);      //提交按钮
        btn_sub.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_back://返回
                finish();
                break;

            case R.id.btn_sub://提交按钮
                // Submission needs a finished upload: imgid is set only in handler1 after a
                // code-200 response.
                if (imgid==null||imgid.isEmpty()){
                    shoTost("请先上传照片");
                }else {
                    attestation();
                }
                break;

            case R.id.iv_takePhoto://上传图片
                // takePhoto runs only if CAMERA is already granted; otherwise only the permission
                // prompt (request code 3) is shown, and the user must tap again once it is
                // granted.
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)==PackageManager.PERMISSION_GRANTED){
                    takePhoto();
                }else {
                    // 申请一个（或多个权限）
                    ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.CAMERA}, 3);
                }
                // Runs on every tap whatever the camera outcome; its result only logs or shows a
                // toast and does not gate the capture.
                RxPermissions rxPermissions = new RxPermissions(mContext);
                rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    LogUtils.LOGI("WRITE_EXTERNAL_STORAGE", "权限被允许了");
                                } else {
                                    Toast.makeText(x.app(), "未授权权限，部分功能不能使用", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                break;


            case R.id.iv_righttwo://登录注册
                if (sp.getValue("token","").isEmpty()) {
                    Intent intent = new Intent(mContext, QZphoneLoginActivity.class);
                    startActivity(intent);
                }else {
                    centre();
                }
                break;

            case R.id.iv_right://设置
                PupUtil.logopopup(tv_menuname,mContext);
                break;


            default:
                break;
        }
    }

    //上传图片开始
    private void takePhoto() {
        // The current time in milliseconds gives each capture its own file name in external
        // storage, so a new photo never overwrites an earlier one.
        tempFile = new File(Environment.getExternalStorageDirectory().getPath(), System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // From API 24 a file URI handed to another app is rejected, so a FileProvider content URI
        // is used, and read permission is granted to the camera app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            uri = FileProvider.getUriForFile(mContext, getApplication().getPackageName(), tempFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }else {
            uri = Uri.fromFile(tempFile);
        }
        // 将拍照结果保存至uri对应的文件中
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Request code 1 is the only one onActivityResult handles.
        mContext.startActivityForResult(intent, 1);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera app may cause this activity to be recreated, so the target path and URI are
        // saved here and put back in onRestoreInstanceState; without them onActivityResult would
        // find null fields.
        if (tempFile != null) {
            outState.putString("tempFile", tempFile.getPath());
        }
        outState.putParcelable("uri", uri);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String tempPath = savedInstanceState.getString("tempFile");
        if (tempPath != null) {
            tempFile = new File(tempPath);
        }
        uri = savedInstanceState.getParcelable("uri");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code OK means the camera wrote to the target file; any other result counts as a
        // cancel and only shows a toast.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // A content URI's path is not a filesystem path, so on API 24 and above the path
                // comes from tempFile itself.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    String path = String.valueOf(tempFile);
                    mCurrentPhotoFile = new File(path);
                    if (mCurrentPhotoFile.exists()) {
                        Log.d("devlog", path);
                        imgSave(FileSaveUtil.compressImage(path));
                    }else
                        shoTost("该文件不存在!");
                }else {
                    // Below API 24 the URI is a file URI; the timestamp name holds no characters
                    // that need escaping, so its encoded path equals the file path.
                    String path = uri.getEncodedPath();
                    mCurrentPhotoFile = new File(path);
                    if (mCurrentPhotoFile.exists()){
                        Log.d("devlog", path);
                        imgSave(FileSaveUtil.compressImage(path));
                    }else
                        shoTost("该文件不存在!");
                }
            } else{
                shoTost("操作取消!");
            }
        }
    }
    //认证
    public void attestation(){
        // Posts imgid as the license parameter with the user token; the reply goes to handler,
        // which treats what == 1 as a response and anything else as a network error.
        NetParams params = new NetParams(BaseUrl+"v1_0/company/auth/license");
        params.addHeader("user-token",sp.getValue("token",""));
        params.addHeader("platform","app");
        params.addParameter("license",imgid);
        HttpUtil.HttpsPostX(handler,params,"UTF-8",1,-1);

    }
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            if (message.what == 1) {//返回成功
                // A code of 200 in the parsed Tisp means the license was accepted; any other code
                // shows the server's message.
                Tisp tisp = JSON.parseObject(message.obj.toString(), Tisp.class);
                LogUtils.LOGD("devlog:", "" + tisp.getData());
                if (tisp.getCode() == 200) {
                    // Requests the audit state, passing this activity as the Credentials callback,
                    // so getCredentials below gets the result.
                    GetCredentials getCredentials = new GetCredentials();
                    getCredentials.getcredentials(LicenseActivity.this,LicenseActivity.this,BaseUrl,sp);
                }else {
                    shoTost(tisp.getMessage());
                }
            } else {//返回错误
                shoTost("网络忙");
            }
            return false;
        }
    });

    //图片上传接口
    private void imgSave(String s) {
        // Stored before the request starts so handler1 can remove the compressed copy whatever the
        // outcome.
        uploadPath = s;
        RequestParams params = new RequestParams(BaseUrl+"v1_0/member/upload/index");
        //设置请求头是form表格提交
        params.setMultipart(true);
        params.addHeader("user-token",sp.getValue("token",""));
        params.addHeader("platform","app");
        params.addBodyParameter("file", new File(s),"multipart/form-data");
        HttpUtil.HttpsPostX(handler1,params,"UTF-8",1,-1);
    }
    private Handler handler1 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            // Both local copies are deleted before the response is checked, so a failed upload
            // needs a new photo; if the compressor returned the original path, the second delete
            // finds nothing.
            if (mCurrentPhotoFile != null) {
                mCurrentPhotoFile.delete();
            }
            if (uploadPath != null) {
                new File(uploadPath).delete();
                uploadPath = null;
            }
            if (message.what == 1) {//返回成功
                Tisp tisp = JSON.parseObject(message.obj.toString(), Tisp.class);
                LogUtils.LOGD("devlog:", "" + tisp.getData());
                if (tisp.getCode() == 200) {
                    // The data field is itself JSON: file_id becomes imgid for submission, and
                    // file_url is loaded into the photo view as a preview.
                    JSONObject jsonObject1 = JSONObject.parseObject(tisp.getData());
                    imgid = jsonObject1.getString("file_id");
                    String headImgurl = jsonObject1.getString("file_url");
                    Glide.with(mContext).load(headImgurl).placeholder(R.mipmap.yingye).into(iv_takePhoto);
                }else {
                    shoTost(tisp.getMessage());
                }
            } else {//返回错误
                Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
            }
            return false;
        }
    });
//图片上传结束


    @Override
    public void getCredentials(CredentialsGet t) {
        // Forwards the audit status, reason and status text as extras for the result screen to
        // show.
        Intent it=new Intent(this, AttestationResultActivity.class);
        it.putExtra("state",t.getAudit());
        it.putExtra("reason",t.getAudit_reason());
        it.putExtra("statetext",t.getAudit_text());
        startActivity(it);
    }
}
