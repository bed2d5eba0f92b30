/*
 * Runs the responsible-person identity step of company authentication: it collects a name, an ID
 * number and two ID-card photos, uploads each photo, then submits everything. Tapping a photo slot
 * records which slot in type and opens the camera through takePhoto, which writes to tempFile.
 * onActivityResult compresses that file and imgSave uploads it; handler1 then stores the returned
 * file_id in imgidone or imgidtwo, chosen by type. Submitting validates the form, and attestation
 * posts it to handler. On code 200, handler asks GetCredentials for the audit state, passing this
 * activity as the Credentials callback, and getCredentials opens the result screen.
 */
package www.cqcsjob.com.view.qyactivity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import www.cqcsjob.com.utils.StringUtil;
import www.cqcsjob.com.view.Credentials;

/**
 *企业认证
 */

public class IdentityActivity extends BaseActivity implements Credentials {
    private TextView tv_menuname,btn_sub;
    private LinearLayout ll_back;
    private ImageView iv_right,iv_righttwo;
    private EditText et_name,et_idcard;
    private ImageView iv_imgone,iv_imgtwo;
    /**
     * Camera output target, replaced on every takePhoto call; on API 24 and above onActivityResult
     * locates the photo through it.
     */
    private File tempFile;
    /**
     * Slot being filled: 1 for the portrait side, 2 for the national-emblem side. It is read when
     * the upload response arrives, so the returned id goes to whichever slot was tapped last.
     */
    private int type;
    /**
     * Uri handed to the camera; below API 24 its encoded path is used to find the captured file.
     */
    private Uri uri;
    /**
     * Server file ids of the two uploaded photos; null until an upload succeeds, and submission
     * requires both to be non-empty.
     */
    private String imgidone,imgidtwo;
    /**
     * Original camera file; handler1 deletes it once the upload response arrives.
     */
    private File mCurrentPhotoFile;
    /**
     * Path of the compressed copy being uploaded; handler1 deletes that file and resets this to
     * null.
     */
    private String uploadPath;

    @Override
    public void initVariable() {
        // The layout must be set before init and initView look up their views.
        setContentView(R.layout.activity_identity);
        JTApplication.getInstance().addActivity(this);
        init();
        initView();
    }

    /**
     * 初始化
     */
    private void init() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_menuname = (TextView) findViewById(R.id.tv_menuname);
        tv_menuname.setText("负责人身份认证");
        tv_menuname.setVisibility(View.VISIBLE);
        iv_righttwo = (ImageView) findViewById(R.id.iv_righttwo);
        // An empty stored token means no login; the header icon shows that state, and tapping it
        // makes the same check again.
        if (sp.getValue("token", "").isEmpty()){
            iv_righttwo.setImageResource(R.mipmap.loginstate);
        }else {
            iv_righttwo.setImageResource(R.mipmap.loginstatetwo);
        }
        iv_righttwo.setVisibility(View.VISIBLE);
        iv_right = (ImageView) findViewById(R.id.iv_right);
        iv_right.setImageResource(R.mipmap.rigthtwobtn);
        iv_right.setVisibility(View.VISIBLE);

        ll_back.setOnClickListener(this);
        iv_righttwo.setOnClickListener(this);
        iv_right.setOnClickListener(this);
    }

    private void initView(){
        et_name = (EditText) findViewById(R.id.et_name);
        et_idcard = (EditText) findViewById(R.id.et_idcard);
        iv_imgone = (ImageView) findViewById(R.id.iv_imgone);
        iv_imgtwo = (ImageView) findViewById(R.id.iv_imgtwo);
        btn_sub = (TextView) findViewById(R.id.btn_sub);

        iv_imgone.setOnClickListener(this);
        iv_imgtwo.setOnClickListener(this);
        btn_sub.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_back:
                //返回
                finish();
                break;
            case R.id.iv_right:
                //弹出logo
                PupUtil.logopopup(tv_menuname,mContext);
                break;
            case R.id.iv_righttwo:
                if (sp.getValue("token","").isEmpty()){
                    startActivity(new Intent(mContext, QZphoneLoginActivity.class));
                }else {
                //个人中心
                    centre();
                }
                break;
            case R.id.btn_sub:
                // Checks run in order: name, ID format, front photo id, back photo id. The first
                // failure shows its toast and stops, and attestation runs only when all four pass.
                if (et_name.getText().toString().isEmpty()){
                    shoTost("请输入负责人姓名");
                }else if (!StringUtil.isLegalId(et_idcard.getText().toString())){
                    shoTost("请输入正确的负责人身份证号");
                }else if (imgidone == null || imgidone.isEmpty()){
                    shoTost("请上传人像面照片");
                }else if (imgidtwo == null || imgidtwo.isEmpty()){
                    shoTost("请上传国徽面照片");
                }else {
                    //提交
                    attestation();
                }
                break;
            case R.id.iv_imgone:
                // type is set before the camera starts so the later upload response knows which
                // slot to fill. The camera opens now only if permission is already held; otherwise
                // permission request code 3 is issued instead.
                type=1;
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED){
                    takePhoto();
                }else {
                    ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.CAMERA}, 3);
                }
                // This storage and phone-state request runs on every tap, whichever camera branch
                // was taken; its result only logs or shows a toast and never blocks the photo.
                RxPermissions rxPermission = new RxPermissions(mContext);//activity或Fragment
                rxPermission.request(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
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
            case R.id.iv_imgtwo:
                // Same flow as the portrait slot, but marks the emblem side.
                type=2;
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED){
                    takePhoto();
                }else {
                    ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.CAMERA}, 3);
                }
                RxPermissions rxPermission1 = new RxPermissions(mContext);//activity或Fragment
                rxPermission1.request(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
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
        }
    }


    /**
     * 拍照获取图片
     */
    private void takePhoto() {
        // The name comes from the current time in milliseconds and the file sits in the
        // external-storage root. Each call replaces tempFile and uri, so only the latest capture
        // is tracked.
        tempFile =  new File(Environment.getExternalStorageDirectory().getPath(),
                System.currentTimeMillis() + ".jpg");
        //跳转到调用系统相机
        Intent intent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //7.0及以上通过FileProvider共享文件
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(mContext,
                    getApplication().getPackageName(),
                    tempFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(tempFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT,uri);
        // Request code 1 is the one onActivityResult checks for.
        mContext.startActivityForResult(intent, 1);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The camera app can cause this activity to be recreated; saving the file path and uri
        // lets onActivityResult still find the photo afterwards.
        super.onSaveInstanceState(outState);
        if (tempFile != null) {
            outState.putString("tempFile", tempFile.getPath());
        }
        outState.putParcelable("uri", uri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The key is absent when tempFile was null at save time; getString then returns null and
        // tempFile is left as it is.
        String tempPath = savedInstanceState.getString("tempFile");
        if (tempPath != null) {
            tempFile = new File(tempPath);
        }
        uri = savedInstanceState.getParcelable("uri");
    }

    /**
     * 拍照返回后压缩并上传图片
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==1){
            // -1 is Activity.RESULT_OK; a cancel or any other result shows the cancelled toast.
            if (resultCode == -1) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    // String.valueOf yields "null" when tempFile is null; that file does not
                    // exist, so the not-found toast is shown.
                    String path=String.valueOf(tempFile);
                    mCurrentPhotoFile = new File(path);
                    if(mCurrentPhotoFile.exists()) {
                        Log.d("devtag",path);
                        // compressImage returns the path of a compressed copy, and imgSave uploads
                        // that copy; the original stays on disk until handler1 runs.
                        imgSave(FileSaveUtil.compressImage(path));
                    }else {
                        shoTost("该文件不存在!");
                    }
                }else{
                    // Below API 24 the uri comes from Uri.fromFile, so its path part is the
                    // file-system location of the photo.
                    String string = uri.getEncodedPath();
                    mCurrentPhotoFile = new File(string);
                    if (mCurrentPhotoFile.exists()){
                        Log.d("devtag",string);
                        imgSave(FileSaveUtil.compressImage(string));
                    }else {
                        shoTost("该文件不存在!");
                    }
                }
            } else {
                shoTost("操作取消!");
            }
        }
    }


    /**
     * Receives the submission response: what 1 carries the response body in obj, and any other
     * what shows a busy toast.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 1://成功
                    // A parsed code of 200 means the server accepted the data; any other code
                    // shows the server's message.
                    Tisp tisp1=JSON.parseObject(msg.obj.toString(),Tisp.class);
                    LogUtils.LOGD("devtag:",""+tisp1.getData());
                    if (tisp1.getCode()==200){
                        //提交成功
                        GetCredentials gc=new GetCredentials();
                        // The activity is passed both as context and as the Credentials receiver,
                        // along with the base URL and preferences.
                        gc.getcredentials(IdentityActivity.this,IdentityActivity.this,BaseUrl,sp);
                    }else {
                        shoTost(tisp1.getMessage());
                    }
                    break;
                default:
                    shoTost("网络忙");
                    break;
            }
            return false;
        }
    });


    /**
     * 提交认证
     */
    public void attestation(){
        // The token header is read from preferences and is empty when nobody is logged in; both
        // photo ids come from earlier successful uploads.
        NetParams params=new NetParams(BaseUrl+"v1_0/company/auth/legal_personal");
        params.addHeader("user-token",sp.getValue("token",""));
        params.addHeader("platform","app");
        params.addParameter("legal_person_name",et_name.getText().toString());
        params.addParameter("legal_person_idcard_number",et_idcard.getText().toString());
        params.addParameter("legal_person_idcard_front",imgidone);
        params.addParameter("legal_person_idcard_back",imgidtwo);
        HttpUtil.HttpsPostX(handler,params,"UTF-8",1,-1);
    }



    /**
     * Receives the upload response. It first closes the dialog shown by imgSave and deletes both
     * the original and the compressed photo, whether the upload succeeded or not, so a failed
     * upload needs a new photo.
     */
    private Handler handler1 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            getLoadingDialog().cancel();
            if (mCurrentPhotoFile != null) {
                mCurrentPhotoFile.delete();
            }
            if (uploadPath != null) {
                new File(uploadPath).delete();
                uploadPath = null;
            }
            switch (msg.what){
                case 1://成功
                    Tisp tisp=JSON.parseObject(msg.obj.toString(),Tisp.class);
                    LogUtils.LOGD("devtag:",""+tisp.getData());
                    if (tisp.getCode()==200){
                       // data is a JSON string: file_url is only used for display, while file_id
                       // is kept for submission. type 1 fills the portrait slot and any other
                       // value fills the emblem slot, each with its own Glide placeholder.
                       JSONObject jsonObject= JSONObject.parseObject(tisp.getData());
                        String imgfile=jsonObject.getString("file_url");
                        if (type == 1){
                            imgidone=jsonObject.getString("file_id");
                            Glide.with(mContext).load(imgfile).placeholder(R.mipmap.identity).into(iv_imgone);
                        }else {
                            imgidtwo=jsonObject.getString("file_id");
                            Glide.with(mContext).load(imgfile).placeholder(R.mipmap.identitytwo).into(iv_imgtwo);
                        }
                    }else {
                        shoTost(tisp.getMessage());
                    }
                    break;
                default:
                    Toast.makeText(x.app(),"网络忙", Toast.LENGTH_SHORT).show();
                    break;
            }
            return false;
        }
    });



    /**
     * 保存证件照
     * @param Imgfile
     */
    private void imgSave(String Imgfile){
        // The path is kept so handler1 can delete the compressed file; the loading dialog stays
        // open until handler1 cancels it.
        uploadPath = Imgfile;
        getLoadingDialog().showDialog();
        RequestParams params=new RequestParams(BaseUrl+"v1_0/member/upload/index");
        params.setMultipart(true);//有上传文件时使用multipart表单, 否则上传原始文件流.
        params.addHeader("user-token",sp.getValue("token",""));
        params.addHeader("platform","app");
        //"file"为后台取值的字段名
        params.addBodyParameter("file",new File(Imgfile),"multipart/form-data");
        HttpUtil.HttpsPostX(handler1,params,"UTF-8",1,-1);
    }



    @Override
    public void getCredentials(CredentialsGet get) {
        // Passes the audit state, reason and text to the result screen under the keys state,
        // reason and statetext.
        Intent intent=new Intent(IdentityActivity.this,AttestationResultActivity.class);
        intent.putExtra("state",get.getAudit());
        intent.putExtra("reason",get.getAudit_reason());
        intent.putExtra("statetext",get.getAudit_text());
        startActivity(intent);
    }



}
