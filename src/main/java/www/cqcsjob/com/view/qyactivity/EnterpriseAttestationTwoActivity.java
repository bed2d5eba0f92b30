/*
 * Collects and submits the images for enterprise certification: a business licence plus, unless
 * the server says otherwise, both sides of an ID card and a letter of proxy. On start it asks the
 * server for stored credentials and company info, which come back through getCredentials and
 * getInfo. Tapping an image slot records a keyed Img entry and opens the camera. The photo comes
 * back in onActivityResult, is compressed and uploaded in imgSave, and handler1 stores the
 * returned file id on the newest entry and shows the image. Submitting merges the latest ids with
 * the stored ones in add(), validates them in check(), and posts them in attestation(). On success
 * the credentials are reloaded, which may move on to the result screen.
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
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

import www.cqcsjob.com.R;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.base.JTApplication;
import www.cqcsjob.com.bean.AllInfoGet;
import www.cqcsjob.com.bean.EnterpriseAttestationPost;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.bean.enterprise.CredentialsGet;
import www.cqcsjob.com.http.GetAllInfo;
import www.cqcsjob.com.http.GetCredentials;
import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.utils.FileSaveUtil;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.PupUtil;
import www.cqcsjob.com.view.AllInfo;
import www.cqcsjob.com.view.Credentials;

public class EnterpriseAttestationTwoActivity extends BaseActivity implements Credentials, AllInfo{

    private LinearLayout ll_back;
    private ImageView iv_righttwo,iv_right;
    private TextView tv_menuname;

    private TextView tv_name;
    private ImageView iv_operate,iv_front,iv_obverse,iv_entrust;
    private LinearLayout ll_idcard,ll_commission;
    private TextView btn_sub;

    /**
     * Holds the last credentials received with audit 0 or 2; add() copies any field the user did
     * not replace from here.
     */
    private CredentialsGet info;
    /**
     * Gets one entry per slot tap, in tap order, and is never cleared. The upload response always
     * fills the last entry, so a tap and its upload are paired by position.
     */
    private List<Img> imglist = new ArrayList<>();
    /**
     * The capture target URI handed to the camera; it is saved and restored across recreation with
     * tempFile.
     */
    private Uri uri;
    private File tempFile;
    /**
     * The captured original; handler1 deletes it once the upload response arrives.
     */
    private File mCurrentPhotoFile;
    /**
     * The path of the compressed copy being uploaded; handler1 deletes that file and resets this
     * to null.
     */
    private String uploadPath;

    /**
     * The submit body; its fields persist between submit attempts in this screen instance.
     */
    private EnterpriseAttestationPost attestationPost = new EnterpriseAttestationPost();
    private boolean fla = true;//是否需要上传身份证和委托书


    /**
     * AllInfo callback. When audit_com_project is "0", the ID-card and proxy sections are hidden
     * and fla is set false, so btn_sub and check() both skip those three ids. Nothing here sets
     * fla back to true.
     */
    @Override
    public void getInfo(AllInfoGet info) {
        if (info!=null){
            if (info.getAudit_com_project().equals("0")){
                ll_idcard.setVisibility(View.GONE);
                ll_commission.setVisibility(View.GONE);
                fla = false;
            }
        }
    }

    /**
     * Pairs a slot key ("operate", "front", "obverse" or "entrust") with the server file id. The
     * id stays null until that upload succeeds.
     */
    class Img{
        private String key,id;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    @Override
    public void initVariable() {
        setContentView(R.layout.activity_enterpriseattestationtwo);
        JTApplication.getInstance().addActivity(this);

        init();
        initView();
    }

    private void init() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);

        tv_menuname = (TextView) findViewById(R.id.tv_menuname);
        tv_menuname.setText("企业认证");
        tv_menuname.setVisibility(View.VISIBLE);
        iv_righttwo = (ImageView) findViewById(R.id.iv_righttwo);
        if (sp.getValue("token", "").isEmpty()){
            iv_righttwo.setImageResource(R.mipmap.loginstate); }else {
            iv_righttwo.setImageResource(R.mipmap.loginstatetwo);
        }
        iv_righttwo.setVisibility(View.VISIBLE);

        iv_right = (ImageView) findViewById(R.id.iv_right);
        iv_right.setImageResource(R.mipmap.rigthtwobtn);
        iv_right.setVisibility(View.VISIBLE);

        ll_idcard = (LinearLayout)findViewById(R.id.ll_idcard);
        ll_commission = (LinearLayout)findViewById(R.id.ll_commission);

        ll_back.setOnClickListener(this);
        iv_righttwo.setOnClickListener(this);
        iv_right.setOnClickListener(this);

    }

    private void initView() {

        tv_name = (TextView)findViewById(R.id.tv_name);
        iv_operate = (ImageView)findViewById(R.id.iv_operate);
        iv_front = (ImageView)findViewById(R.id.iv_front);
        iv_obverse = (ImageView)findViewById(R.id.iv_obverse);
        iv_entrust = (ImageView)findViewById(R.id.iv_entrust);
        btn_sub = (TextView)findViewById(R.id.btn_sub);

        iv_operate.setOnClickListener(this);
        iv_front.setOnClickListener(this);
        iv_obverse.setOnClickListener(this);
        iv_entrust.setOnClickListener(this);
        btn_sub.setOnClickListener(this);

        // Both requests are fired here, and their results arrive through the getCredentials and
        // getInfo callbacks this class implements.
        GetCredentials credentials = new GetCredentials();
        credentials.getcredentials(mContext,this,BaseUrl,sp);

        GetAllInfo allInfo = new GetAllInfo();
        allInfo.getcredentials(mContext,this,BaseUrl,sp);

    }



    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_right:
                PupUtil.logopopup(tv_menuname, mContext);
                break;

            case R.id.iv_righttwo:
                intent = new Intent();
                if (sp.getValue("token","").isEmpty()){
                    intent.setClass(mContext, QZphoneLoginActivity.class);
                    startActivity(intent);
                }else {
                    centre();
                }
                break;

            case R.id.ll_back:
                finish();
                break;

            case R.id.btn_sub:
                // Walks every entry in order, so for a repeated key the later entry's id
                // overwrites the earlier one. For example, taking the licence twice leaves the
                // second upload's id.
                for (int i = 0; i < imglist.size(); i++) {
                    // The licence is copied whatever fla is; the other three keys are only copied
                    // while fla is true.
                    if(imglist.get(i).getKey().equals("operate")){
                        attestationPost.setLicense(imglist.get(i).getId());
                    }
                    if (fla){
                        if(imglist.get(i).getKey().equals("front")){
                            attestationPost.setLegal_person_idcard_front(imglist.get(i).getId());
                        }
                        if(imglist.get(i).getKey().equals("obverse")){
                            attestationPost.setLegal_person_idcard_back(imglist.get(i).getId());
                        }
                        if(imglist.get(i).getKey().equals("entrust")){
                            attestationPost.setProxy(imglist.get(i).getId());
                        }
                    }

                }
                // Any field still null or empty after this loop is filled from the stored
                // credentials inside add().
                add();
                break;

            case R.id.iv_operate:
                Img img1 = new Img();
                img1.setKey("operate");
                imglist.add(img1);
                takePhoto();
                break;

            case R.id.iv_front:
                Img img2 = new Img();
                img2.setKey("front");
                imglist.add(img2);
                takePhoto();
                break;

            case R.id.iv_obverse:
                Img img3 = new Img();
                img3.setKey("obverse");
                imglist.add(img3);
                takePhoto();
                break;

            case R.id.iv_entrust:
                Img img4 = new Img();
                img4.setKey("entrust");
                imglist.add(img4);
                takePhoto();
                break;
        }

    }

    /**
     * For each of the four fields, keeps the newly uploaded id and otherwise falls back to the id
     * in info. Example: if only the licence was retaken, license holds the new id and the ID-card
     * and proxy fields are copied from info. Posts only if check() passes.
     */
    private void add(){
        if (attestationPost.getLicense()==null||attestationPost.getLicense().isEmpty()){
            attestationPost.setLicense(info.getLicense());
        }
        if (attestationPost.getLegal_person_idcard_front()==null||
                attestationPost.getLegal_person_idcard_front().isEmpty()){
            attestationPost.setLegal_person_idcard_front(info.getLegal_person_idcard_front());
        }
        if (attestationPost.getLegal_person_idcard_back()==null||
                attestationPost.getLegal_person_idcard_back().isEmpty()){
            attestationPost.setLegal_person_idcard_back(info.getLegal_person_idcard_back());
        }
        if (attestationPost.getProxy()==null||attestationPost.getProxy().isEmpty()){
            attestationPost.setProxy(info.getProxy());
        }
        if (check()){
            attestation();
        }
    }

    /**
     * Treats a null, empty or "0" id as missing. It stops at the first missing field with a toast;
     * the front and back ID checks share the same message.
     */
    private boolean check() {
        if (attestationPost.getLicense()==null||attestationPost.getLicense().isEmpty()||
                attestationPost.getLicense().equals("0")){
            shoTost("请先上传营业执照");
            return false;
        }

        if (fla){
            if (attestationPost.getLegal_person_idcard_front()==null||
                    attestationPost.getLegal_person_idcard_front().isEmpty()||
                    attestationPost.getLegal_person_idcard_front().equals("0")){
                shoTost("请先上传经办人身份证");
                return false;
            }
            if (attestationPost.getLegal_person_idcard_back()==null||
                    attestationPost.getLegal_person_idcard_back().isEmpty()||
                    attestationPost.getLegal_person_idcard_back().equals("0")){
                shoTost("请先上传经办人身份证");
                return false;
            }
            if (attestationPost.getProxy()==null||
                    attestationPost.getProxy().isEmpty()||
                    attestationPost.getProxy().equals("0")){
                shoTost("请先上传委托书(函)");
                return false;
            }
        }
        return true;
    }

    /**
     * With camera permission, names a file after the current millisecond time in the external
     * storage root and asks the camera to write there. Request code 1 is what onActivityResult
     * matches. Without permission it only requests it with code 3, and this method does not open
     * the camera on that path.
     */
    private void takePhoto() {
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED) {
            tempFile = new File(Environment.getExternalStorageDirectory().getPath(),
                    System.currentTimeMillis() + ".jpg");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {   //如果在Android7.0以上,使用FileProvider获取Uri
                uri =FileProvider.getUriForFile(mContext,
                        getApplication().getPackageName(), tempFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(tempFile);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            mContext.startActivityForResult(intent, 1);
        } else {
            ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.CAMERA}, 3);
        }
        // Asks for storage and phone-state permissions on every call, whichever branch ran above.
        // The result only logs or shows a toast and does not affect the capture.
        RxPermissions rxPermissions = new RxPermissions(mContext);
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE
        ).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    LogUtils.LOGI("WRITE_EXTERNAL_STORAGE", "权限被允许了");
                } else {
                    Toast.makeText(EnterpriseAttestationTwoActivity.this, "未授权权限，部分功能不能使用", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The camera app may run while this activity is destroyed. Saving the target file path and URI
     * lets onActivityResult find the photo after recreation.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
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
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // String.valueOf turns a null tempFile into "null". That names a file that
                    // does not exist, so the "does not exist" toast is shown instead of a crash.
                    String imgPath = String.valueOf(tempFile);
                    mCurrentPhotoFile = new File(imgPath);
                    if (mCurrentPhotoFile.exists()) {
                        Log.d("devuser", imgPath);
                        imgSave(FileSaveUtil.compressImage(imgPath));
                    } else {
                        shoTost("该文件不存在!");
                    }
                } else {
                    String encodedPath = uri.getEncodedPath();
                    mCurrentPhotoFile = new File(encodedPath);
                    if (mCurrentPhotoFile.exists()) {
                        Log.d("devuser", encodedPath);
                        imgSave(FileSaveUtil.compressImage(encodedPath));
                    } else {
                        shoTost("该文件不存在!");
                    }
                }
            } else {
                shoTost( "操作取消!");
            }
        }
    }

    /**
     * Posts attestationPost as a JSON body with the stored token and platform headers. handler
     * treats what == 1 as a server reply and anything else as a network failure.
     */
    public void attestation() {
        NetParams numParams = new NetParams(BaseUrl+"v1_0/company/auth/license");
        numParams.addHeader("user-token", sp.getValue("token", ""));
        numParams.addHeader("platform", "app");
        numParams.setBodyContent(JSON.toJSONString(attestationPost));
        HttpUtil.HttpsPostX(handler,numParams,"UTF-8",1,-1);
    }


    /**
     * The compressed path is kept in uploadPath so that handler1 can delete the copy after the
     * reply. The image is sent as the multipart part "file".
     */
    private void imgSave(String imgPath) {
        uploadPath = imgPath;
        RequestParams numParams = new RequestParams(BaseUrl+"v1_0/member/upload/index");
        numParams.setMultipart(true);
        numParams.addHeader("user-token", sp.getValue("token", ""));
        numParams.addHeader("platform", "app");
        numParams.addBodyParameter("file",new File(imgPath), "multipart/form-data");
        HttpUtil.HttpsPostX(handler1,numParams,"UTF-8",1,-1);
    }

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // A 200 reply does not update the screen directly. It re-requests credentials, and
            // getCredentials then either refills this form or opens the result screen, depending
            // on the new audit value.
            if (msg.what == 1) {
                Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("devuser:" , tisp.getData() + "");
                if (tisp.getCode() == 200) {

                    GetCredentials credentials = new GetCredentials();
                    credentials.getcredentials(EnterpriseAttestationTwoActivity.this,EnterpriseAttestationTwoActivity.this,BaseUrl,sp);

                } else {
                    shoTost(tisp.getMessage());
                }
            } else {
                shoTost("网络忙");
            }
            return false;
        }
    });

    private Handler handler1 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Both local files are deleted before the reply is checked, so they are removed on
            // success, on a server error and on a network failure alike.
            if (mCurrentPhotoFile != null) {
                mCurrentPhotoFile.delete();
            }
            if (uploadPath != null) {
                new File(uploadPath).delete();
                uploadPath = null;
            }
            if (msg.what == 1) {
                Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("devuser:" , tisp.getData() + "");
                if (tisp.getCode() == 200) {
                    // The data field is itself a JSON string holding file_id and file_url. The id
                    // goes on the newest Img, and that entry's key decides which slot shows
                    // file_url.
                    JSONObject jsonObject = JSONObject.parseObject(tisp.getData());
                    imglist.get(imglist.size()-1).setId(jsonObject.getString("file_id"));
                    String img_url = jsonObject.getString("file_url");
                    if(imglist.get(imglist.size()-1).getKey().equals("operate")){
                        Glide.with(mContext).load(img_url).placeholder(R.mipmap.addpic).into(iv_operate);
                    }
                    if(imglist.get(imglist.size()-1).getKey().equals("front")){
                        Glide.with(mContext).load(img_url).placeholder(R.mipmap.addpic).into(iv_front);
                    }
                    if(imglist.get(imglist.size()-1).getKey().equals("obverse")){
                        Glide.with(mContext).load(img_url).placeholder(R.mipmap.addpic).into(iv_obverse);
                    }
                    if(imglist.get(imglist.size()-1).getKey().equals("entrust")){
                        Glide.with(mContext).load(img_url).placeholder(R.mipmap.addpic).into(iv_entrust);
                    }
                } else {
                    shoTost(tisp.getMessage());
                }
            } else {
               Toast.makeText(EnterpriseAttestationTwoActivity.this,"网络忙",Toast.LENGTH_SHORT).show();
            }

            return false;
        }
    });




    /**
     * Only audit 0 or 2 keeps the form editable: it caches info, fills the company name and loads
     * the four stored images, with addpic as the placeholder. Any other audit value opens
     * AttestationResultActivity with the state, reason and text, then closes this screen.
     */
    @Override
    public void getCredentials(CredentialsGet info) {
        if (info.getAudit()==0||info.getAudit()==2){
            this.info = info;
            tv_name.setText(info.getCompanyname());

            Glide.with(mContext).load(info.getLicense_img()).placeholder(R.mipmap.addpic).into(iv_operate);
            Glide.with(mContext).load(info.getLegal_person_idcard_front_img()).placeholder(R.mipmap.addpic).into(iv_front);
            Glide.with(mContext).load(info.getLegal_person_idcard_back_img()).placeholder(R.mipmap.addpic).into(iv_obverse);
            Glide.with(mContext).load(info.getProxy_img()).placeholder(R.mipmap.addpic).into(iv_entrust);

            return;
        }

        Intent intent = new Intent(mContext,AttestationResultActivity.class);
        intent.putExtra("state",info.getAudit());
        intent.putExtra("reason",info.getAudit_reason());
        intent.putExtra("statetext",info.getAudit_text());
        startActivity(intent);
        finish();

    }

}
