/*
 * Enterprise profile management screen. On start it fetches the classification lists and the
 * company profile in parallel. It shows the logo, the name, a nature|scale|trade line and a grid
 * of company images. Images are added by camera or gallery, up to 6, and removed by id. Each
 * request reports to its own Handler, and each successful upload or delete calls lookinfo() again,
 * so the grid always mirrors what the server holds. When the profile has no basic data,
 * EnterpriseInfoActivity opens with type 1 under request code 2, and its return triggers another
 * reload.
 */
package www.cqcsjob.com.view.qyactivity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

import www.cqcsjob.com.R;
import www.cqcsjob.com.adapter.BusinessImageAdapter;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.base.JTApplication;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.bean.enterprise.BusinessManageGet;
import www.cqcsjob.com.bean.personal.Education;
import www.cqcsjob.com.bean.resumededetails.ImgGet;
import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.utils.ConfigUtil;
import www.cqcsjob.com.utils.FileSaveUtil;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.PupUtil;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;
import www.cqcsjob.com.view.qzactivity.CompanyDetailsActivity;

/**
 * 类描述     ： 企业信息管理
 */
public class BusinessManageActivity extends BaseActivity {
    private LinearLayout ll_back;
    private TextView tv_menuname;
    private ImageView iv_right,iv_righttwo;
    private ImageView iv_logo;
    private TextView tv_name,tv_info;
    private RelativeLayout rl_info;
    private RecyclerView rlv_img;
    private TextView btn_next;
    /**
     * The adapter is built with this same list. The profile handler refills it in place with
     * clear/addAll rather than assigning a new list, then calls notifyDataSetChanged.
     */
    private List<ImgGet> imglist=new ArrayList<>();
    private BusinessImageAdapter adapter;

    /**
     * tempFile is where the camera writes its photo, and uri is the URI handed to the camera. Both
     * are saved across recreation in onSaveInstanceState, because the camera result can arrive
     * after this activity was rebuilt.
     */
    private File tempFile,mCurrentPhotoFile;
    private Uri uri;
    /**
     * Request codes separate results in onActivityResult. The profile editor uses the literal code
     * 2, and the permission request uses 3.
     */
    private static final int CAMERA_REQUEST_CODE = 1;
    public static final int FROM_GALLERY = 0X03;
    private PopupWindow popupWindow;

    //企业性质
    private List<Education> getnature=new ArrayList<>();
    //经营类型
    private List<Education> gettrade=new ArrayList<>();
    //企业规模
    private List<Education> getscale=new ArrayList<>();
    /**
     * Starts empty, so getBasic() is null until the profile loads. Tapping btn_next before that
     * sends an empty id.
     */
    private BusinessManageGet info=new BusinessManageGet();
    @Override
    public void initVariable() {
        setContentView(R.layout.activity_businessmanage);
        JTApplication.getInstance().addActivity(this);
        init();
        initView();
    }

    private void init() {
        ll_back = findViewById(R.id.ll_back);
        tv_menuname = findViewById(R.id.tv_menuname);
        tv_menuname.setText("企业管理");
        tv_menuname.setVisibility(View.VISIBLE);
        iv_righttwo = findViewById(R.id.iv_righttwo);
        if (sp.getValue("token","").isEmpty()) {
            iv_righttwo.setImageResource(R.mipmap.loginstatesfour);
        }else {
            iv_righttwo.setImageResource(R.mipmap.loginstatethree);
        }
        iv_righttwo.setVisibility(View.VISIBLE);
        iv_right = findViewById(R.id.iv_right);
        iv_right.setImageResource(R.mipmap.core);
        iv_right.setVisibility(View.VISIBLE);
        ll_back.setOnClickListener(this);
        iv_righttwo.setOnClickListener(this);
        iv_right.setOnClickListener(this);
    }

    private void initView() {
        iv_logo = findViewById(R.id.iv_logo);
        tv_name = findViewById(R.id.tv_name);
        tv_info = findViewById(R.id.tv_info);
        rl_info = findViewById(R.id.rl_info);
        rlv_img = findViewById(R.id.rlv_img);
        btn_next = findViewById(R.id.btn_next);
        rl_info.setOnClickListener(this);
        btn_next.setOnClickListener(this);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rlv_img.setLayoutManager(gridLayoutManager);
        adapter=new BusinessImageAdapter(mContext,imglist);
        rlv_img.setAdapter(adapter);

        adapter.setOnItemClickListener(new BusinessImageAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A position equal to the list size, one past the last image, is treated as the
                // add cell. Taps on real images do nothing here.
                if (position == imglist.size()) {
                    // With 5 images, tapping position 5 opens the picker. With 6 images, tapping
                    // position 6 shows the limit toast.
                    if (imglist.size()<6&&position == imglist.size()) {
                        // 选择
                        selectpic();
                        // selectpic() must run first, because it creates a fresh popupWindow on
                        // every call. Before that the field is null.
                        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                    }else {
                        shoTost("最多可上传6张");
                    }
                }
            }

            // Deletion sends the image's server id, not its grid position. The grid only changes
            // after handler2 sees success and reloads the profile.
            @Override
            public void onItemDelete(View view, final int position) {
                // 删除
                imgdel(imglist.get(position).getId());
            }
        });
        // Both requests start at once, and their replies may arrive in either order. Only the
        // profile handler cancels this dialog.
        getLoadingDialog().showDialog();
        info();
        lookinfo();
    }

    /**
     * 拍照获取图片
     */
    private void takePhoto() {
//        选择指定的存储路径时
        tempFile = new File(Environment.getExternalStorageDirectory().getPath(), System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {  //大于7.0使用此方法
            uri = FileProvider.getUriForFile(mContext, getApplication().getPackageName(), tempFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(tempFile);
        }
        // 将拍照结果保存至uri中
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The result comes back to onActivityResult under CAMERA_REQUEST_CODE. There the photo is
        // located through tempFile or uri, not through the returned Intent.
        mContext.startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }

    /**
     * 打开相册
     */
    private void album() {
        // The storage permission is only read from ConfigUtil's flag here, not requested. When the
        // flag is false the user is sent to system settings.
        if (!ConfigUtil.CAN_WRITE_EXTERNAL_STORAGE) {
            Toast.makeText(mContext, "权限未开通\n请到设置中开通权限", Toast.LENGTH_SHORT)
                    .show();
        } else if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                intent.setAction(Intent.ACTION_GET_CONTENT);
            } else {
                intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.putExtra("crop", "true");
                intent.putExtra("scale", "true");
                intent.putExtra("scaleUpIfNeeded", true);
            }
            intent.setType("image/*");
            startActivityForResult(intent, FROM_GALLERY);
        } else {
            shoTost("没有SD卡");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_info:
                //公司信息
                Intent intent1 = new Intent(this, EnterpriseInfoActivity.class);
                // Type 2 opens the profile editor for editing, while the handler uses type 1 when
                // no profile exists. Request code 2 makes the return reload the profile.
                intent1.putExtra("type",2);
                startActivityForResult(intent1,2);
                break;
            case R.id.btn_next:
                //下一步
                Intent intent = new Intent(mContext, CompanyDetailsActivity.class);
                // The basic id is sent as a string. If the profile has not loaded or has no basic
                // part, an empty string is sent.
                intent.putExtra("id", info.getBasic() != null ? info.getBasic().getId() + "" : "");
                startActivity(intent);
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_righttwo:
                if (sp.getValue("token","").isEmpty()){
                    startActivity(new Intent(mContext, QZphoneLoginActivity.class));
                }else {
                    centre();
                }
                break;
            case R.id.iv_right:
                PupUtil.logopopup(tv_menuname, mContext);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // tempFile is saved only when set, and uri may be stored as null. This lets a camera
        // result delivered after recreation still find the photo.
        if (tempFile != null) {
            outState.putString("tempFile", tempFile.getPath());
        }
        outState.putParcelable("uri", uri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String tempPath = savedInstanceState.getString("tempFile");
        if (tempPath != null) {
            tempFile = new File(tempPath);
        }
        // If nothing was saved, uri becomes null again, which matches a screen where no photo was
        // started.
        uri = savedInstanceState.getParcelable("uri");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CAMERA_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    String picturePath;
                    //判断当前的版本号
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {  //大于7.0使用此方法
                        // On 7.0+ the uri is a content URI with no usable file path, so the path
                        // is taken from tempFile instead.
                        picturePath = String.valueOf(tempFile);
                        mCurrentPhotoFile = new File(picturePath);
                        if (mCurrentPhotoFile.exists()) {
                            Log.d("appdebug",picturePath);
                            // Camera photos are compressed by FileSaveUtil before upload, and the
                            // compressed path is what gets sent. Gallery images further down are
                            // uploaded uncompressed.
                            imgSave(FileSaveUtil.compressImage(picturePath));
                        } else {
                            shoTost("该文件不存在!");
                        }
                    }else {     //7.0以下使用这种方法
                        picturePath=uri.getEncodedPath();
                        mCurrentPhotoFile = new File(picturePath);
                        if (mCurrentPhotoFile.exists()) {
                            Log.d("appdebug",picturePath);
                            imgSave(FileSaveUtil.compressImage(picturePath));
                        } else {
                            shoTost("该文件不存在!");
                        }
                    }
                }else {
                    shoTost("操作取消!");
                }
                break;
            // Returning from the profile editor, by either route, reloads the profile so the
            // header and grid show the new data.
            case 2:
                //公司信息返回后刷新
                lookinfo();
                break;
            case FROM_GALLERY:
                if (resultCode == Activity.RESULT_OK ) {
                    //这里是获取相册中图片返回的地址，此处需要返回Uri类型的地址，所以需要下面的方法去解析出来
                    Uri selectedUri = data.getData();
                    //解析出图片地址
                    String picturePath = FileSaveUtil.getPath(getApplicationContext(), selectedUri);
                    // FileSaveUtil.getPath can return null, and new File(null) throws
                    // NullPointerException. Mapping null to "" gives a file whose exists() is
                    // false, so the user sees the not-found toast instead of a crash.
                    mCurrentPhotoFile = new File(picturePath == null ? "" : picturePath);
                    if (mCurrentPhotoFile.exists()) {
                        Log.d("appdebug", picturePath);
                        imgSave(picturePath);
                    } else {
                        shoTost("该文件不存在!");
                    }
                }
                else {
                    shoTost("操作取消!");
                }
                break;
        }
    }

    /**
     * 选择图片
     */
    public void selectpic() {
        // A new view and PopupWindow are built on every call and assigned to the field, which is
        // what onItemClick later shows.
        final View view = LayoutInflater.from(this).inflate(
                R.layout.dialog_selectpic, null, false);
        SupportMultipleScreensUtil.scale(view);
        // The popup covers the whole screen and takes focus. Its transparent background drawable
        // lets a touch outside it dismiss it.
        popupWindow = new PopupWindow(view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        View v2 = view.findViewById(R.id.view);// 获取中间和四周的View
        // The layout's background view is dimmed to alpha 80 of 255 and also acts as a
        // tap-to-dismiss area.
        v2.getBackground().setAlpha(80);
        v2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        TextView tv_one = (TextView) view.findViewById(R.id.tv_one);
        TextView tv_two = (TextView) view.findViewById(R.id.tv_two);

        tv_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断在android6.0以上是否有拍照的权限
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    takePhoto();
                } else {
                    //没有权限开启权限
                    ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.CAMERA}, 3);
                }
                //判断在android6.0以上是否有SD卡存储、手机储存空间、手机状态的权限
                RxPermissions rxPermissions = new RxPermissions(mContext);
                // These storage and phone-state permissions are requested on every camera tap,
                // whatever the camera check decided. RxPermissions emits a single Boolean that is
                // true only when all of them are granted.
                rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) { // 在android 6.0之前会默认返回true
                                    LogUtils.LOGI("WRITE_EXTERNAL_STORAGE", "权限被允许了");
                                } else {
                                    Toast.makeText(x.app(), "未授权权限，部分功能不能使用", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                // The popup is dismissed right away. The permission dialog and the camera app
                // continue independently.
                popupWindow.dismiss();
            }
        });

        tv_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                album();
                popupWindow.dismiss();

            }
        });
    }


    private Handler handler3 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Any message other than what == 1 is treated as a failed request and shows the
            // network-busy toast.
            switch (msg.what) {
                case 1:
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("appdebug:", "" + tisp.getData());
                    if (tisp.getCode() == 200) {
                        //查看已有的标签数据
                        JSONObject jsonObject = JSONObject.parseObject(tisp.getData());
                        // The data object holds one array per classification named in info()'s
                        // type query: companyNature, trade and companyScale. Each array is
                        // round-tripped through a JSON string into a List<Education>.
                        String jsonString = JSON.toJSONString(jsonObject.getJSONArray("companyNature"));
                        getnature = JSON.parseObject(jsonString, new TypeReference<List<Education>>() {});

                        String jsonString1 = JSON.toJSONString(jsonObject.getJSONArray("trade"));
                        gettrade = JSON.parseObject(jsonString1, new TypeReference<List<Education>>() {
                        });
                        String jsonString2 = JSON.toJSONString(jsonObject.getJSONArray("companyScale"));
                        getscale = JSON.parseObject(jsonString2, new TypeReference<List<Education>>() {
                        });
                    } else {
                        shoTost(tisp.getMessage());
                    }
                    break;
                default:
                    Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
                    break;
            }
            return false;
        }
    });
    private void info() {
        NetParams params = new NetParams(BaseUrl + "v1_0/home/classify/index?type=companyNature,companyScale,trade");
        params.addHeader("user-token", sp.getValue("token",""));
        params.addHeader("platform", "app");
        // The response goes to handler3, which only fills the classification lists and leaves the
        // loading dialog alone.
        HttpUtil.TqGetX(handler3, params, "UTF-8", 1, -1);
    }


    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The loading dialog is cancelled for every reply, success or failure, before any
            // branching.
            getLoadingDialog().cancel();
            switch (msg.what) {
                case 1:
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("appdebug:", "" + tisp.getData());
                    if (tisp.getCode() == 200) {
                        // Three replies mean no profile exists yet: null data, data without a
                        // basic part, or code 50003. Each opens the editor with type 1 under
                        // request code 2.
                        if (tisp.getData() != null) {
                            info=JSON.parseObject(tisp.getData(), BusinessManageGet.class);
                            //未填写公司信息
                            if (info.getBasic() == null) {
                                Intent intent2 = new Intent(BusinessManageActivity.this, EnterpriseInfoActivity.class);
                                intent2.putExtra("type",1);
                                startActivityForResult(intent2,2);
                            }else {
                                Glide.with(mContext)
                                        .load(info.getBasic().getLogo_src())
                                        .placeholder(R.mipmap.touxian)
                                        .into(iv_logo);
                                tv_name.setText(info.getBasic().getCompanyname());
                                // The three text fields are joined with "|", so nature A, scale B
                                // and trade C show as "A|B|C".
                                tv_info.setText(info.getBasic().getNature_text()+"|"+info.getBasic().getScale_text()+"|"+info.getBasic().getTrade_text());

                                // The grid content is replaced wholesale with the server's list,
                                // so server ids stay current for deletion.
                                imglist.clear();
                                imglist.addAll(info.getImg_list());
                                adapter.notifyDataSetChanged();
                            }
                        }else {
                            //未填写公司信息
                            Intent intent2 = new Intent(BusinessManageActivity.this, EnterpriseInfoActivity.class);
                            intent2.putExtra("type",1);
                            startActivityForResult(intent2,2);
                        }
                    } else if(tisp.getCode() == 50003) {
                        //未填写公司信息
                        Intent intent2 = new Intent(BusinessManageActivity.this, EnterpriseInfoActivity.class);
                        intent2.putExtra("type",1);
                        startActivityForResult(intent2,2);
                    } else {
                            shoTost(tisp.getMessage());
                    }
                    break;
                default:
                    Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
                    break;
            }
            return false;
        }
    });
    private void lookinfo() {
        NetParams params = new NetParams(BaseUrl + "v1_0/company/profile/index");
        params.addHeader("user-token", sp.getValue("token",""));
        params.addHeader("platform", "app");
        // The reply goes to handler. It is called on start, after the editor returns, and after
        // each successful upload or delete.
        HttpUtil.TqGetX(handler, params, "UTF-8", 1, -1);
    }

    private Handler handler1 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("appdebug:", "" + tisp.getData());
                    // A successful upload reloads the whole profile rather than inserting locally,
                    // so the new image arrives with its server id.
                    if (tisp.getCode() == 200) {
                        lookinfo();
                    } else {
                        shoTost(tisp.getMessage());
                    }
                    break;
                default:
                    Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
                    break;
            }
            return false;
        }
    });
    private void imgSave(String path) {
        RequestParams params = new RequestParams(BaseUrl + "v1_0/company/profile/uploadImg");
        // The image is sent as a multipart part named "file". The path is either the compressed
        // camera image or the gallery file.
        params.setMultipart(true);
        params.addHeader("user-token", sp.getValue("token",""));
        params.addHeader("platform", "app");
        params.addBodyParameter("file", new File(path), "multipart/form-data");
        HttpUtil.HttpsPostX(handler1, params, "UTF-8", 1, -1);
    }

    private Handler handler2 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("appdebug:", "" + tisp.getData());
                    if (tisp.getCode() == 200) {
                        // After a successful delete the profile is reloaded, and the grid shrinks
                        // from the server's list.
                        lookinfo();
                    } else {
                        shoTost(tisp.getMessage());
                    }
                    break;
                default:
                    Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
                    break;
            }
            return false;
        }
    });
    private void imgdel(int id) {
        RequestParams params = new RequestParams(BaseUrl + "v1_0/company/profile/deleteImg");
        params.setMultipart(true);
        params.addHeader("user-token", sp.getValue("token",""));
        params.addHeader("platform", "app");
        // Only the image's server id is sent, not its position in the grid.
        params.addParameter("id", id);
        HttpUtil.HttpsPostX(handler2, params, "UTF-8", 1, -1);
    }
}
