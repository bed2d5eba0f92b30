/*
 * Screen for reporting a job posting. Opening it fetches the list of report reasons and shows them
 * as a single-choice flow of tags. The user picks one reason, writes a description and may attach
 * up to 9 images from the camera or the gallery. Each image is uploaded as soon as it is picked,
 * and its returned file id is kept in imglist. Submitting posts the reason id, description, file
 * ids and the job id from the intent as JSON. Each request has its own Handler, which parses the
 * response on the main thread and updates the shared fields id, getlist, name, addname and
 * imglist.
 */
package www.cqcsjob.com.view.qzactivity;

import android.Manifest;
import android.content.Context;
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
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.lzt.flowviews.global.OnFlowClickListener;
import com.lzt.flowviews.view.FlowView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

import www.cqcsjob.com.R;
import www.cqcsjob.com.adapter.ImageAdapter;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.bean.Tisp;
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

/**
 * 功能：举报
 */
public class ReportActivity extends BaseActivity {

    /**
     * Three-column image grid. The adapter's item at index imglist.size() acts as the add slot, so
     * the grid shows one more cell than there are images.
     */
    private RecyclerView rlv_img;
    /**
     * One entry per uploaded image: img_src holds the server's file_url for display and title
     * holds its file_id, which subinfo sends in the img array.
     */
    private List<ImgGet> imglist = new ArrayList<>();
    private ImageAdapter adapter;
    private LinearLayout ll_back;
    private TextView tv_menuname;
    private ImageView iv_righttwo;

    private ImageView iv_right;
    private PopupWindow popupWindow;
    /**
     * Request codes that onActivityResult uses to tell a camera result from a gallery result.
     */
    private static final int CAMERA_REQUEST_CODE = 1;
    public static final int FROM_GALLERY = 2;
    private File mCurrentPhotoFile;// 照相机拍照得到的图片
    /**
     * The file the camera writes to and the URI handed to the camera app; takePhoto sets both, and
     * they are saved across activity recreation so the result can still be found.
     */
    private File tempFile;
    private Uri uri;
    private FlowView fv_context;
    private TextView tv_postion, tv_look, btn_sub;
    /**
     * getlist and name are parallel: name.get(i) is the label shown for getlist.get(i), so a tag's
     * click position indexes both lists.
     */
    private List<Education> getlist = new ArrayList<>();
    private List<String> name = new ArrayList<>();
    /**
     * Indexes of the selected tags passed to the FlowView; it is empty until the first click and
     * then holds exactly one position.
     */
    private List<Integer> addname = new ArrayList<>();
    /**
     * Id of the chosen reason as a string; it stays null until a tag is clicked, and submitting is
     * refused while it is null or empty.
     */
    private String id;
    private EditText et_describe;

    @Override
    public void initVariable() {
        // The layout must be set before init and initView look up their views.
        setContentView(R.layout.activity_report);
        mApplication.getInstance().addActivity(this);
        init();
        initView();
    }


    private void init() {
        ll_back = findViewById(R.id.ll_back);
        tv_menuname = findViewById(R.id.tv_menuname);
        tv_menuname.setText("举报职位");
        tv_menuname.setVisibility(View.VISIBLE);
        iv_righttwo = findViewById(R.id.iv_righttwo);
        // An empty stored token means no user is logged in, so the logged-out icon is shown; the
        // same check decides in onClick whether tapping it opens login.
        if (sp.getValue("token", "").isEmpty()) {
            iv_righttwo.setImageResource(R.mipmap.loginstate);
        } else {
            iv_righttwo.setImageResource(R.mipmap.loginstatetwo);
        }

        iv_righttwo.setVisibility(View.VISIBLE);
        iv_right = findViewById(R.id.iv_right);
        iv_right.setImageResource(R.mipmap.rigthtwobtn);
        iv_right.setVisibility(View.VISIBLE);
        ll_back.setOnClickListener(this);
        iv_righttwo.setOnClickListener(this);
        iv_right.setOnClickListener(this);
    }

    private void initView() {
        tv_postion = findViewById(R.id.tv_postion);
        // The title comes from the "name" intent extra; if that extra is missing, string
        // concatenation renders it as "null".
        tv_postion.setText("举报职位：" + getIntent().getStringExtra("name"));
        tv_look = findViewById(R.id.tv_look);
        fv_context = findViewById(R.id.fv_context);
        et_describe = findViewById(R.id.et_describe);
        rlv_img = findViewById(R.id.rlv_img);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rlv_img.setLayoutManager(gridLayoutManager);
        adapter = new ImageAdapter(mContext, imglist);
        rlv_img.setAdapter(adapter);
        adapter.setOnItemClickListener(new ImageAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only a tap on the add slot does anything; taps on existing images are ignored.
                // With 9 images the add slot shows the limit toast instead of the picker.
                if (position == imglist.size()) {
                    if (imglist.size() < 9) {
                        if (position == imglist.size()) {
                            // selectpic must run first because it creates the popupWindow instance
                            // that the next line shows.
                            selectpic();
                            popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                        }
                    } else {
                        shoTost("最多可上传9张");
                    }
                }
            }

            @Override
            public void onItemDelete(View view, int position) {
                // Removing an entry drops its file id, so that image is not sent with the report.
                imglist.remove(position);
                adapter.notifyDataSetChanged();
            }
        });
        btn_sub = findViewById(R.id.btn_sub);
        tv_look.setOnClickListener(this);
        btn_sub.setOnClickListener(this);
        // Starts the reason request; the handler fills the tag view when the response arrives.
        select();
    }

    /**
     * 开启相机
     */
    private void takePhoto() {
        // The photo file is named by the current millisecond timestamp in the external storage
        // root, so each capture gets a new file.
        tempFile = new File(Environment.getExternalStorageDirectory().getPath(), System.currentTimeMillis() + ".jpg");
        Intent takePickIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 将照相机拍照得到的图片存入该文件中
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(mContext, getApplication().getPackageName(), tempFile);
            takePickIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(tempFile);
        }
        takePickIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The result comes back to onActivityResult with CAMERA_REQUEST_CODE, where the photo is
        // read from tempFile or uri.
        mContext.startActivityForResult(takePickIntent, CAMERA_REQUEST_CODE);
    }

    /**
     * 从相册中获取图片
     */
    private void album() {
        // This gate uses the ConfigUtil flag, not a live permission check; when the flag is false
        // only the settings toast is shown.
        if (!ConfigUtil.CAN_WRITE_EXTERNAL_STORAGE) {
            Toast.makeText(mContext, "权限未开通\n请到设置中开通权限", Toast.LENGTH_SHORT).show();
        } else {
            if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {// 判断是否有SD卡
                Intent intent = new Intent();
                // Below KitKat the generic content picker is used; from KitKat on, the document
                // picker is opened with openable items only.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                } else {
                    /*
                     * 如果 API level 到于或大于19 ，则 直接启动系统相册
                     */
                    intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.putExtra("crop", "true");
                    intent.putExtra("scale", "true");
                    intent.putExtra("scaleUpIfNeeded", true);
                }
                // Limits both pickers to images of any format.
                intent.setType("image/*");
                startActivityForResult(intent, FROM_GALLERY);
            } else {
                shoTost("没有SD卡");
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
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
        // This may restore null if no photo was started, because uri was saved as null.
        uri = savedInstanceState.getParcelable("uri");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path;
        switch (requestCode) {
            case CAMERA_REQUEST_CODE:// 拍照得到的图片
                if (resultCode == RESULT_OK) {
                    // On N and later the URI is a content URI whose path is not a file path, so
                    // the path comes from tempFile; older versions use the file URI's path
                    // directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        path = String.valueOf(tempFile);
                        mCurrentPhotoFile = new File(path);
                        if (mCurrentPhotoFile.exists()) {
                            Log.d("devlog", path);
                            // Camera photos are compressed before upload, while gallery images
                            // below are uploaded as they are.
                            path = FileSaveUtil.compressImage(path);
                            imgSave(path);
                        } else {
                            shoTost("该文件不存在!");
                        }
                    } else {
                        path = uri.getEncodedPath();
                        mCurrentPhotoFile = new File(path);
                        if (mCurrentPhotoFile.exists()) {
                            Log.d("devlog", path);
                            path = FileSaveUtil.compressImage(path);
                            imgSave(path);
                        } else {
                            shoTost("该文件不存在!");
                        }
                    }
                } else {
                    shoTost("操作取消!");
                }
                break;
            case FROM_GALLERY://系统相册的图片
                if (resultCode == RESULT_OK) {
                    // This local uri shadows the field, so a gallery pick does not overwrite the
                    // camera URI.
                    Uri uri = data.getData();
                    path = FileSaveUtil.getPath(getApplicationContext(), uri);
                    // A null path becomes an empty-path File, which does not exist, so the "file
                    // does not exist" toast is shown instead of an upload.
                    mCurrentPhotoFile = new File(path == null ? "" : path);// 生成文件
                    if (mCurrentPhotoFile.exists()) {
                        Log.d("devlog", path);
                        imgSave(path);
                    } else {
                        shoTost("该文件不存在!");
                    }
                } else {
                    shoTost("操作取消!");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_look:
                // Opens the detail page for the same job, using the "id" extra this screen
                // received.
                Intent it = new Intent(mContext, PositionDetailsActivity.class);
                it.putExtra("id", getIntent().getStringExtra("id"));
                mContext.startActivity(it);
                break;
            case R.id.btn_sub:
                // The reason is checked before the description. For example, a chosen reason with
                // an empty description shows the "fill in a description" toast and sends nothing.
                if (id != null && !id.isEmpty()) {
                    if (!et_describe.getText().toString().isEmpty()) {
                        subinfo();
                    } else {
                        shoTost("请填写备注说明");
                    }
                } else {
                    shoTost("请选择原因");
                }

                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_righttwo:
                // Without a token this opens the login screen; otherwise it calls centre.
                if (sp.getValue("token", "").isEmpty()) {
                    startActivity(new Intent(mContext, QZphoneLoginActivity.class));
                } else {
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

    public void selectpic() {
        View g;
        // The keyboard is hidden only when a focused view with a window token exists, since
        // hideSoftInputFromWindow needs that token.
        if (ReportActivity.this.isShowing(ReportActivity.this) && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            // 隐藏软键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // A new popup is inflated on every call and replaces the previous popupWindow reference.
        g = LayoutInflater.from(this).inflate(R.layout.dialog_selectpic, null, false);
        SupportMultipleScreensUtil.scale(g);
        // Full-screen and focusable, so the popup takes the touches while it is shown.
        popupWindow = new PopupWindow(g, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        View view1 = g.findViewById(R.id.view);
        // The backdrop is dimmed to alpha 80 of 255, and tapping it closes the popup without
        // choosing.
        view1.getBackground().setAlpha(80);
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        TextView tv_one = g.findViewById(R.id.tv_one);
        TextView tv_two = g.findViewById(R.id.tv_two);
        tv_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With camera permission already granted the camera opens at once; otherwise this
                // tap only asks for permission with request code 3 and takes no photo.
                if (ActivityCompat.checkSelfPermission(ReportActivity.this.mContext, Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED) { // 判断获取单个权限
                    takePhoto();
                } else {
                    ActivityCompat.requestPermissions(ReportActivity.this.mContext, new String[]{Manifest.permission.CAMERA}, 3);
                }
                // Every camera tap also asks for storage and phone-state permissions; the result
                // is only logged or toasted and does not affect the photo flow.
                RxPermissions rxPermissions = new RxPermissions(ReportActivity.this.mContext);
                rxPermissions.request(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE
                )
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    LogUtils.LOGI("WRITE_EXTERNAL_STORAGE", "权限被允许了");
                                } else {
                                    Toast.makeText(x.app(), "未授权权限，部分功能不能使用", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                // The popup closes whether or not the camera was started.
                popupWindow.dismiss();
            }
        });
        tv_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                album();
                popupWindow.dismiss();
            }
        });
    }

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // What 1 carries the response body in msg.obj; any other what is treated as a network
            // failure.
            switch (msg.what) {
                case 1:
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("devlog:", tisp.getData() + "");
                    if (tisp.getCode() == 200) {
                        // The response's data string is parsed as a list of Education items, each
                        // providing the id and name of one reason.
                        getlist = JSON.parseObject(tisp.getData(), new TypeReference<List<Education>>() {
                        });
                        // Names are appended in list order, so tag position i maps back to
                        // getlist.get(i) in the click listener.
                        for (int i = 0; i < getlist.size(); i++) {
                            name.add(getlist.get(i).getName());
                        }
                        // addname is empty here, so the tags are first shown with nothing
                        // highlighted.
                        fv_context.setAttr(R.color.texttwo, R.drawable.btn_boxfive)
                                .setSelectedAttr(R.color.texttwo, R.drawable.btn_boxfour)
                                .addViewMutile(name.toArray(new String[0]), R.layout.textview, addname, 1, false)  //添加指定item
                                .setUseSelected(false);
                        SupportMultipleScreensUtil.scale(fv_context);
                        fv_context.setOnFlowClickListener(new OnFlowClickListener() {
                            @Override
                            public void onClickedView(View view, Object o, int position, int deffRows) {
                                super.onClickedView(view, o, position, deffRows);
                                // The clicked position picks the reason, and its id is turned into
                                // a string by concatenation; for example, id 5 becomes "5".
                                id = getlist.get(position).getId() + "";
                                // The selection is replaced rather than added to, and the whole
                                // tag set is rebuilt, so the highlight moves to the clicked tag
                                // and single choice is kept.
                                addname.clear();
                                addname.add(position);
                                fv_context.setAttr(R.color.texttwo, R.drawable.btn_boxfive)
                                        .setSelectedAttr(R.color.texttwo, R.drawable.btn_boxfour)
                                        .addViewMutile(name.toArray(new String[0]), R.layout.textview, addname, 1, false)  //添加指定item
                                        .setUseSelected(false);
                                SupportMultipleScreensUtil.scale(fv_context);
                            }
                        });
                    } else {
                        shoTost(tisp.getMessage());
                    }
                    break;
                default:
                    Toast.makeText(mContext, "网络忙", Toast.LENGTH_SHORT).show();
                    break;
            }
            return false;
        }
    });

    /**
     * 举报类型
     */
    public void select() {
        // GET request for the classification list filtered by type "tipoffJob", sent with the
        // stored token (empty when logged out) and the platform header.
        NetParams netParams = new NetParams(BaseUrl + "v1_0/home/classify/index");
        netParams.addHeader("user-token", sp.getValue("token", ""));
        netParams.addHeader("platform", "app");
        netParams.addParameter("type", "tipoffJob");
        HttpUtil.TqGetX(handler, netParams, "UTF-8", 1, -1);
    }

    /**
     * Handles upload responses; each success adds one image to the grid.
     */
    private Handler handler1 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("devlog:", tisp.getData() + "");
                    if (tisp.getCode() == 200) {
                        // The data string is a JSON object whose file_url is kept for display and
                        // whose file_id is kept for the report.
                        JSONObject jsonObject = JSONObject.parseObject(tisp.getData());
                        ImgGet imgSaveGet = new ImgGet();
                        imgSaveGet.setImg_src(jsonObject.getString("file_url"));
                        imgSaveGet.setTitle(jsonObject.getString("file_id"));
                        // The new image goes at the end, which pushes the add slot one cell
                        // further; at 9 entries the slot shows the limit toast instead.
                        imglist.add(imgSaveGet);
                        adapter.notifyDataSetChanged();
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

    /**
     * 上传文件
     */
    private void imgSave(String filePath) {
        // Multipart upload with the image in a form field named "file".
        RequestParams params = new RequestParams(BaseUrl + "v1_0/member/upload/index");
        params.setMultipart(true);
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        params.addBodyParameter("file", new File(filePath), "multipart/form-data");
        HttpUtil.HttpsPostX(handler1, params, "UTF-8", 1, -1);
    }

    /**
     * Handles the submit response: on code 200 it shows the server's message and closes the
     * screen; on any other code it shows the message and keeps the form so the user can try again.
     */
    private Handler handler2 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("devlog:", tisp.getData() + "");
                    if (tisp.getCode() == 200) {
                        shoTost(tisp.getMessage());
                        finish();
                    } else {
                        shoTost(tisp.getMessage());
                    }
                    break;
                default:
                    Toast.makeText(mContext, "网络忙", Toast.LENGTH_SHORT).show();
                    break;
            }
            return false;
        }
    });

    /**
     * 提交举报信息
     */
    private void subinfo() {
        NetParams params = new NetParams(BaseUrl + "v1_0/member/info/tipoff");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        // Collects file ids in the order the images appear in the grid; with no images the array
        // is empty.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < imglist.size(); i++) {
            list.add(imglist.get(i).getTitle());
        }
        postinfo postinfo = new postinfo();
        // The report targets the job id from the intent, uses the fixed type "1", and carries the
        // selected reason id and the typed description.
        postinfo.setTarget_id(getIntent().getStringExtra("id"));
        postinfo.setType("1");
        postinfo.setReason(id);
        postinfo.setContent(et_describe.getText().toString());
        postinfo.setImg(list.toArray(new String[0]));
        // fastjson builds the body from the getters, giving keys target_id, type, reason, content
        // and img; for example: reason "5", content "text", img ["id1","id2"].
        params.setBodyContent(JSON.toJSONString(postinfo));
        Log.d("devlog", params.toString());
        HttpUtil.HttpsPostX(handler2, params, "UTF-8", 1, -1);
    }

    /**
     * Body of the report request; each property becomes one JSON key, named after its getter.
     */
    public class postinfo {
        private String target_id;
        private String type;
        private String reason;
        private String content;
        private String[] img;

        public String getTarget_id() {
            return target_id;
        }

        public void setTarget_id(String target_id) {
            this.target_id = target_id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String[] getImg() {
            return img;
        }

        public void setImg(String[] img) {
            this.img = img;
        }
    }
}
