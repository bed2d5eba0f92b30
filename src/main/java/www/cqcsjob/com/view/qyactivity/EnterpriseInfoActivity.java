/*
 * Shows an enterprise-profile form that a logged-in company user fills in or edits, then posts
 * back to the server. On creation it fires two GET requests in parallel: one fills the nature,
 * trade, scale and city option lists through handler, and one loads the existing profile through
 * handler0, which applies the server's field rules (hide a row, hide its required marker) and, in
 * edit mode (intent extra type == 2), prefills every field. The picker methods each build a fresh
 * PopupWindow into the shared popupWindow field, and onClick shows it only after the builder has
 * run. Logo images come from the camera or gallery and are uploaded at once; the returned file id
 * is kept in imgid. Saving runs isClick, which validates and fills enterprisePost, and only then
 * infoSave, whose reply in handler2 closes the screen.
 */
package www.cqcsjob.com.view.qyactivity;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.lzt.flowviews.view.FlowView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

import www.cqcsjob.com.IndextwoActivity;
import www.cqcsjob.com.R;
import www.cqcsjob.com.adapter.DialogUtileAdapter;
import www.cqcsjob.com.adapter.PupUtilTwoAdapter;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.base.JTApplication;
import www.cqcsjob.com.bean.Loop;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.bean.TypeName;
import www.cqcsjob.com.bean.enterprise.BasicPost;
import www.cqcsjob.com.bean.enterprise.BusinessManageGet;
import www.cqcsjob.com.bean.enterprise.ContactPost;
import www.cqcsjob.com.bean.enterprise.EnterprisePost;
import www.cqcsjob.com.bean.enterprise.InfoPost;
import www.cqcsjob.com.bean.personal.Children;
import www.cqcsjob.com.bean.personal.Education;
import www.cqcsjob.com.bean.personal.Jobcategory;
import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.utils.AppUtil;
import www.cqcsjob.com.utils.ConfigUtil;
import www.cqcsjob.com.utils.FileSaveUtil;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.MethodUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.PupUtil;
import www.cqcsjob.com.utils.StringUtil;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;

public class EnterpriseInfoActivity extends BaseActivity {
     /**
      * Set in onActivityResult to the file picked from the gallery or shot by the camera. It is
      * only used to check that the file exists before its path is uploaded.
      */
     private File mCurrentPhotoFile;
     private LinearLayout ll_logo,ll_back,ll_synphone,ll_detailedaddress;
     private RelativeLayout rl_abbreviation,rl_injection,rl_nature,rl_trade,rl_scale,rl_address,rl_welfare,rl_synopsis,rl_weixin,rl_qq,rl_tel,rl_mailbox,rl_website,rl_introduce,rl_synchro;
     private ImageView iv_addlogo,iv_right,iv_righttwo;
     private TextView tv_menuname,btn_save;
     private EditText et_companyname,et_abbreviation,et_injection,et_contacts,et_synopsis,et_phone,et_weixin,et_qq,et_tel,et_mailbox,et_website,et_introduce,tv_detailedaddress;
     private TextView tv_abbreviation,tv_injection,tv_nature,tv_trade,tv_scale,tv_welfareshow,tv_welfare,tv_address,tv_synopsis,tv_weixin,tv_qq,tv_tel,tv_mailbox,tv_website,tv_introduce;
     private CheckBox cb_select;
     private Spinner sp_injection;
     /**
      * Map position returned by the map picker or parsed from the loaded profile. Both stay 0
      * until one of those sets them, and they are posted as they are in BasicPost.
      */
     double lat,lng;
     String address;
     float map_zoom;
     /**
      * Target file for the camera's full-size output. It lives in a field, and is saved in
      * onSaveInstanceState, because the camera result arrives later and possibly in a recreated
      * activity.
      */
     private File tempFile;
     private Uri uri;
     /**
      * Index of the selected currency in the injection array. It is sent as BasicPost currency, so
      * 0 means the first entry and 1 the second. Both the spinner listener and the loaded profile
      * write it.
      */
     private int injectiontype;
     private FlowView fv_context;
     /**
      * Order matters: the spinner position is posted as the currency code, so reordering this
      * array changes what the server receives.
      */
     private String[] injection = {"万人民币","万美元"};
     /**
      * Selected welfare tag ids. They are posted as the tag array and handed to
      * EnterpriseLabelActivity so it can show the current choice. The list is index-aligned with
      * tagname.
      */
     private List<String> name = new ArrayList<>();
     /**
      * Display texts of the selected tags, at the same indexes as name. They are only used to draw
      * the chips in fv_context.
      */
     private List<String> tagname = new ArrayList<>();
     private ArrayAdapter<String> arr_adapter;
     /**
      * Starts as an empty object rather than null, so isClick's null-guarded rule chains simply
      * skip every rule if the profile request has not returned yet. handler0 replaces it with the
      * parsed profile.
      */
     private BusinessManageGet info = new BusinessManageGet();
     /**
      * Option lists for the nature, trade and scale pickers, replaced wholesale by handler. Until
      * that response arrives the pickers open with no rows.
      */
     private List<Education> getnature = new ArrayList<>();
     /**
      * Holds the chosen id and display value for each picker. Only the ids are copied into
      * BasicPost by isClick.
      */
     Loop nature = new Loop();
     private List<Education> gettrade = new ArrayList<>();
     Loop trade = new Loop();
     private List<Education> getscale = new ArrayList<>();
     Loop scale = new Loop();
     /**
      * City tree (top-level entries with their children) that handler builds and address() walks
      * to fill its three columns. The handler appends to it.
      */
     private List<Jobcategory> getcitycategory = new ArrayList<>();
     /**
      * Province, city and district levels of the chosen region, filled by the third column of
      * address() or by the loaded profile.
      */
     Loop addressone = new Loop();
     Loop addresstwo = new Loop();
     Loop addressthree = new Loop();
     /**
      * Server file id of the uploaded logo. 0 means none yet, and isClick refuses to save while
      * the logo row is displayed and this is still 0.
      */
     int imgid = 0;
     /**
      * Request body built by isClick and serialised by infoSave. It holds whatever the last
      * successful isClick wrote.
      */
     EnterprisePost enterprisePost = new EnterprisePost();
     /**
      * Request code for the gallery pick. CAMERA_REQUEST_CODE marks the camera, while the map
      * picker and tag screen use the literals 2 and 3.
      */
     public static final int FROM_GALLERY = 0;
     private static final int CAMERA_REQUEST_CODE = 1;
     /**
      * Shared by every picker. Each builder method overwrites it with a new window, so dismiss
      * listeners and onClick always act on the most recently built one.
      */
     private PopupWindow popupWindow;
     /**
      * Entry point called by BaseActivity. The layout must be set before init and initView look up
      * views, and initView ends by starting the network loads.
      */
     @Override
     public void initVariable() {
          setContentView(R.layout.activity_enterpriseinfo);
          JTApplication.getInstance().addActivity(this);
          init();
          initView();
     }

     /**
      * Sets up the title bar. The title depends on the type extra, and the second icon shows one
      * image when the token value is empty and another when it is not.
      */
     private void init(){
          ll_back = findViewById(R.id.ll_back);
          tv_menuname = findViewById(R.id.tv_menuname);
          // type == 2 means editing an existing profile. The same check later decides prefilling
          // in handler0 and how handler2 leaves the screen; any other value, including the default
          // 0, means first-time completion.
          if (getIntent().getIntExtra("type", 0) == 2) {
               tv_menuname.setText("修改企业资料");
          } else {
               tv_menuname.setText("完善企业资料");
          }
          tv_menuname.setVisibility(View.VISIBLE);
          iv_righttwo = findViewById(R.id.iv_righttwo);
          if(sp.getValue("token","").isEmpty()){
               iv_righttwo.setImageResource(R.mipmap.loginstate);
          }else {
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
     /**
      * Binds every form view and wires the clickable rows to onClick. It then cancels the loading
      * dialog and starts both GET requests; their replies land on handler and handler0 in whatever
      * order the network delivers.
      */
     private void initView(){
          ll_logo = findViewById(R.id.ll_logo);
          iv_addlogo = findViewById(R.id.iv_addlogo);
          et_companyname = findViewById(R.id.et_companyname);
          rl_abbreviation = findViewById(R.id.rl_abbreviation);
          tv_abbreviation = findViewById(R.id.tv_abbreviation);
          et_abbreviation = findViewById(R.id.et_abbreviation);
          rl_injection = findViewById(R.id.rl_injection);
          tv_injection = findViewById(R.id.tv_injection);
          et_injection = findViewById(R.id.et_injection);
          sp_injection = findViewById(R.id.sp_injection);
          // Spinner rows come straight from the injection array, so the selected position matches
          // the currency index used in the post.
          arr_adapter= new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, injection);
          //设置样式
          arr_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
          //加载适配器
          sp_injection.setAdapter(arr_adapter);
          sp_injection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
               @Override
               public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Only the index is kept; the displayed text is never read back.
                    injectiontype = position;
               }

               @Override
               public void onNothingSelected(AdapterView<?> parent) {

               }
          });
          rl_nature = findViewById(R.id.rl_nature);
          tv_nature = findViewById(R.id.tv_nature);
          rl_trade = findViewById(R.id.rl_trade);
          tv_trade = findViewById(R.id.tv_trade);
          rl_scale = findViewById(R.id.rl_scale);
          tv_scale = findViewById(R.id.tv_scale);
          rl_address = findViewById(R.id.rl_address);
          tv_address = findViewById(R.id.tv_address);
          ll_detailedaddress = findViewById(R.id.ll_detailedaddress);
          tv_detailedaddress = findViewById(R.id.tv_detailedaddress);
          rl_welfare = findViewById(R.id.rl_welfare);
          tv_welfareshow = findViewById(R.id.tv_welfareshow);
          tv_welfare = findViewById(R.id.tv_welfare);
          fv_context = findViewById(R.id.fv_context);
          // The tag chip view starts hidden, and tv_welfare acts as the placeholder until tags
          // exist. isClick uses tv_welfare's visibility as the "no tags chosen" signal.
          fv_context.setVisibility(View.GONE);
          rl_synopsis = findViewById(R.id.rl_synopsis);
          tv_synopsis = findViewById(R.id.tv_synopsis);
          et_contacts = findViewById(R.id.et_contacts);
          et_synopsis = findViewById(R.id.et_synopsis);
          et_phone = findViewById(R.id.et_phone);
          rl_weixin = findViewById(R.id.rl_weixin);
          tv_weixin = findViewById(R.id.tv_weixin);
          ll_synphone = findViewById(R.id.ll_synphone);
          cb_select = findViewById(R.id.cb_select);
          // The checkbox is made inert so only a tap on ll_synphone toggles it. The handler there
          // flips the checked state and swaps its background image by hand.
          cb_select.setFocusable(false);
          cb_select.setEnabled(false);
          cb_select.setClickable(false);
          et_weixin = findViewById(R.id.et_weixin);
          rl_qq = findViewById(R.id.rl_qq);
          tv_qq = findViewById(R.id.tv_qq);
          et_qq = findViewById(R.id.et_qq);
          rl_tel = findViewById(R.id.rl_tel);
          tv_tel = findViewById(R.id.tv_tel);
          et_tel = findViewById(R.id.et_tel);
          rl_mailbox = findViewById(R.id.rl_mailbox);
          tv_mailbox = findViewById(R.id.tv_mailbox);
          et_mailbox = findViewById(R.id.et_mailbox);
          rl_website = findViewById(R.id.rl_website);
          tv_website = findViewById(R.id.tv_website);
          et_website = findViewById(R.id.et_website);
          rl_introduce = findViewById(R.id.rl_introduce);
          tv_introduce = findViewById(R.id.tv_introduce);
          et_introduce = findViewById(R.id.et_introduce);
          rl_synchro = findViewById(R.id.rl_synchro);
          btn_save = findViewById(R.id.btn_save);
          iv_addlogo.setOnClickListener(this);
          rl_nature.setOnClickListener(this);
          rl_trade.setOnClickListener(this);
          rl_scale.setOnClickListener(this);
          rl_address.setOnClickListener(this);
          ll_detailedaddress.setOnClickListener(this);
          rl_welfare.setOnClickListener(this);
          ll_synphone.setOnClickListener(this);
          btn_save.setOnClickListener(this);
          // The loading dialog is cancelled here before the requests go out. Only handler0 and
          // handler2 cancel it again, and handler never touches it.
          getLoadingDialog().cancel();
          info();
          lookinfo();
     }

     /**
      * One dispatcher for every wired view. The picker cases must call their builder before
      * showAtLocation, because popupWindow is null until the first builder runs and would
      * otherwise still hold the previous picker.
      */
     @Override
     public void onClick(final View view) {
          Intent intent = null;
          switch (view.getId()) {
               case R.id.ll_back:
                    finish();
                    break;
               case R.id.btn_save:
                    // isClick both validates and fills enterprisePost. infoSave posts that object,
                    // so it runs only after isClick returns true.
                    if(isClick()){
                         infoSave();
                    }
                    break;
               case R.id.iv_right:
                    PupUtil.logopopup(tv_menuname,mContext);
                  break;
               case R.id.iv_righttwo:
                    // With an empty token the user is sent to the login screen; otherwise centre()
                    // is called.
                    if(sp.getValue("token","").isEmpty()){
                         startActivity(new Intent(mContext,  QZphoneLoginActivity.class));
                    }else {
                         centre();
                    }
                    break;
               case R.id.iv_addlogo:
                    // selectpic replaces popupWindow with the camera/gallery chooser, which is
                    // then shown centred over the tapped view.
                    selectpic();
                    popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                    break;
               case R.id.rl_nature:
                    nature();
                    popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                    break;
               case R.id.rl_trade:
                    trade();
                    popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                    break;
               case R.id.rl_scale:
                    scale();
                    popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                    break;
               case R.id.rl_address:
                    address();
                    popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                    break;
               case R.id.ll_detailedaddress:
                    // The map picker opens only when device location is on and neither app-op
                    // check returns MODE_IGNORED; each failure shows its own toast and stops
                    // there.
                    if(!AppUtil.isLocServiceEnable(this)){
                         shoTost("请开启定位服务");
                    }else {
                         // MODE_IGNORED from either location check is treated as the app's
                         // location permission being off, and the map picker is not opened.
                         int gps = AppUtil.checkOp(this,2,"android:fine_location");
                         int wifi = AppUtil.checkOp(this,1,"android:fine_location");
                         if(AppOpsManager.MODE_IGNORED==gps || AppOpsManager.MODE_IGNORED==wifi){
                              shoTost("请开启app定位权限");
                         }else {
                              // Request code 2 goes to the map picker. Its data comes back with
                              // result code 2, which onActivityResult handles by result code
                              // rather than request code.
                              intent = new Intent(this, MapPlaceChooseActivity.class);
                              startActivityForResult(intent,2);
                         }
                    }
                    break;
               case R.id.rl_welfare:
                    intent = new Intent(mContext, EnterpriseLabelActivity.class);
                    // The current tag ids are passed as a Serializable ArrayList so the label
                    // screen can preselect them; its reply is read in onActivityResult.
                    intent.putExtra("tag", (Serializable) name);
                    startActivityForResult(intent, 3);
                    break;
               case R.id.ll_synphone:
                    // Toggles the same-as-phone option. Checking it copies the current phone text
                    // into the WeChat field once, so later phone edits are not mirrored;
                    // unchecking clears the WeChat field.
                    if (cb_select.isChecked()) {
                         cb_select.setBackgroundResource(R.mipmap.weixuanzhong);
                         cb_select.setChecked(false);
                         et_weixin.setText("");
                    }else {
                         cb_select.setBackgroundResource(R.mipmap.xuanzhong);
                         cb_select.setChecked(true);
                         et_weixin.setText(et_phone.getText().toString());
                    }
                    break;
          }
     }

     /*拍照获取图片*/
     private void takePhoto() {

          // The file name is the current time in milliseconds plus .jpg, in the external storage
          // root, for example 1700000000000.jpg. The name has only digits, so its path needs no
          // URI encoding.
          tempFile = new File(Environment.getExternalStorageDirectory().getPath(), + System.currentTimeMillis()  + ".jpg");
          Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
               uri = FileProvider.getUriForFile(mContext, this.getApplication().getPackageName(), tempFile);
               intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
          }else {
               uri = Uri.fromFile(tempFile);
          }
          // With EXTRA_OUTPUT the camera writes the full image to tempFile, and the result intent
          // carries nothing that onActivityResult reads.
          intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
          mContext.startActivityForResult(intent, CAMERA_REQUEST_CODE);
     }

     /**
      * Opens the system picker for an image, but only when ConfigUtil.CAN_WRITE_EXTERNAL_STORAGE
      * is set and external storage is mounted. Each failure shows a toast and launches nothing.
      */
     private void album() {
          if (!ConfigUtil.CAN_WRITE_EXTERNAL_STORAGE) {
               Toast.makeText(mContext, "权限未开通\n请到设置中开通权限", Toast.LENGTH_SHORT).show();
               return;
          }
          String storageState = Environment.getExternalStorageState();
          if (storageState.equals(Environment.MEDIA_MOUNTED)) {
               Intent intent = new Intent();
               // Before KitKat ACTION_GET_CONTENT is used; from KitKat on, ACTION_OPEN_DOCUMENT
               // with CATEGORY_OPENABLE limits results to files that can be opened as streams. The
               // crop and scale extras are only added on that newer path.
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
               // 取得相片后返回本画面
               startActivityForResult(intent, FROM_GALLERY);
          } else {
               shoTost("没有SD卡");
          }
     }

     /**
      * Validates the form in a fixed order, stopping at the first failure with a single toast and
      * returning false. On success it copies every field into enterprisePost. Fields always
      * required: company name, nature, trade, scale, region, detailed address, contact name and a
      * valid mobile. Other fields are checked only when their rule object exists with is_display
      * == 1 and is_require == 1, so a missing rule makes the field optional.
      */
     public boolean isClick(){
          // The logo needs only is_display == 1, not is_require, to be mandatory. imgid stays 0
          // until an upload reply sets it, or until edit mode loads a stored logo id.
          if(info.getField_rule()!=null && info.getField_rule().getBasic()!=null && info.getField_rule().getBasic().getLogo()!=null && info.getField_rule().getBasic().getLogo().getIs_display()==1 && imgid==0){
               shoTost("请上传LOGO");
               return false;
          }
          if(et_companyname.getText().toString().isEmpty()){
               shoTost("请填写企业名称");
               return false;
          }
          // Example: short_name with is_display 1 and is_require 0 skips this check, and the
          // abbreviation text, even empty, is still posted below.
          if(info.getField_rule()!=null && info.getField_rule().getBasic()!=null && info.getField_rule().getBasic().getShort_name()!=null && info.getField_rule().getBasic().getShort_name().getIs_display()==1 && info.getField_rule().getBasic().getShort_name().getIs_require()==1){
               if(et_abbreviation.getText().toString().isEmpty()){
                    shoTost("请填写企业简称");
                    return false;
               }
          }
          if(info.getField_rule()!=null && info.getField_rule().getBasic()!=null && info.getField_rule().getBasic().getRegistered()!=null && info.getField_rule().getBasic().getRegistered().getIs_display()==1 && info.getField_rule().getBasic().getRegistered().getIs_require()==1){
               if(et_injection.getText().toString().isEmpty()){
                    shoTost("请填写注册资金");
                    return false;
               }
          }
          // These pickers and the address are required regardless of field rules. They test the
          // shown text, not the Loop ids, so text loaded in edit mode counts as filled.
          if(tv_nature.getText().toString().isEmpty()){
               shoTost("请选择企业性质");
               return false;
          }
          if(tv_trade.getText().toString().isEmpty()){
               shoTost("请选择所属行业");
               return false;
          }
          if(tv_scale.getText().toString().isEmpty()){
               shoTost("请选择企业规模");
               return false;
          }
          if(tv_address.getText().toString().isEmpty()){
               shoTost("请选择所在地区");
               return false;
          }
          if(tv_detailedaddress.getText().toString().isEmpty()){
               shoTost("请填写详细地址");
               return false;
          }
          if(info.getField_rule()!=null && info.getField_rule().getBasic()!=null && info.getField_rule().getBasic().getTag()!=null && info.getField_rule().getBasic().getTag().getIs_display()==1 && info.getField_rule().getBasic().getTag().getIs_require()==1){
               // tv_welfare is visible exactly when no tags are chosen (see onActivityResult and
               // handler0), so its visibility stands in for an empty tag list.
               if(tv_welfare.getVisibility() == View.VISIBLE){
                    shoTost("请选择企业福利");
                    return false;
               }
          }
          if(info.getField_rule()!=null && info.getField_rule().getInfo()!=null && info.getField_rule().getInfo().getShort_desc()!=null && info.getField_rule().getInfo().getShort_desc().getIs_display()==1 && info.getField_rule().getInfo().getShort_desc().getIs_require()==1){
               if(et_synopsis.getText().toString().isEmpty()){
                    shoTost("填写企业简介");
                    return false;
               }
          }
          if(et_contacts.getText().toString().isEmpty()){
               shoTost("请填写联系人");
               return false;
          }
          // The mobile check is unconditional and is format-based via StringUtil.isMobilephone, so
          // an empty field also fails it.
          if(!StringUtil.isMobilephone(et_phone.getText().toString())){
               shoTost("请输入正确的联系电话");
               return false;
          }
          if(info.getField_rule()!=null && info.getField_rule().getContact()!=null && info.getField_rule().getContact().getWeixin()!=null && info.getField_rule().getContact().getWeixin().getIs_display()==1 && info.getField_rule().getContact().getWeixin().getIs_require()==1){
               if(et_weixin.getText().toString().isEmpty()){
                    shoTost("请填写联系微信");
                    return false;
               }
          }
          // Landline and email are checked by format validators, not emptiness, and only when
          // required. An optional field with a malformed value passes.
          if(info.getField_rule()!=null && info.getField_rule().getContact()!=null && info.getField_rule().getContact().getTelephone()!=null && info.getField_rule().getContact().getTelephone().getIs_display()==1 && info.getField_rule().getContact().getTelephone().getIs_require()==1){
               if(!StringUtil.isTelephone(et_tel.getText().toString())){
                    shoTost("请输入正确的企业固话");
                    return false;
               }
          }
          if(info.getField_rule()!=null && info.getField_rule().getContact()!=null && info.getField_rule().getContact().getQq()!=null && info.getField_rule().getContact().getQq().getIs_display()==1 && info.getField_rule().getContact().getQq().getIs_require()==1){
               if(et_qq.getText().toString().isEmpty()){
                    shoTost("请填写联系QQ");
                    return false;
               }
          }
          if(info.getField_rule()!=null && info.getField_rule().getContact()!=null && info.getField_rule().getContact().getEmail()!=null && info.getField_rule().getContact().getEmail().getIs_display()==1 && info.getField_rule().getContact().getEmail().getIs_require()==1){
              if(!StringUtil.isEmail(et_mailbox.getText().toString())){
                    shoTost("请输入正确的邮箱号");
                    return false;
               }
          }
          if(info.getField_rule()!=null && info.getField_rule().getInfo()!=null && info.getField_rule().getInfo().getWebsite()!=null && info.getField_rule().getInfo().getWebsite().getIs_display()==1 && info.getField_rule().getInfo().getWebsite().getIs_require()==1){
               if(et_website.getText().toString().isEmpty()){
                    shoTost("请填写企业网址");
                    return false;
               }
          }
          if(info.getField_rule()!=null && info.getField_rule().getInfo()!=null && info.getField_rule().getInfo().getContent()!=null && info.getField_rule().getInfo().getContent().getIs_display()==1 && info.getField_rule().getInfo().getContent().getIs_require()==1){
               if(et_introduce.getText().toString().isEmpty()){
                    shoTost("请填写企业介绍");
                    return false;
               }
          }
          // Everything below runs only when all checks pass. Values from hidden rows are sent as
          // well, with whatever text those views hold.
          BasicPost basic = new BasicPost();
          basic.setLogo(imgid);
          basic.setCompanyname(et_companyname.getText().toString());
          basic.setShort_name(et_abbreviation.getText().toString());
          basic.setRegistered(et_injection.getText().toString());
          // The spinner index goes out as the currency code; the Loop ids for nature, trade, scale
          // and the three region levels stay 0 until a picker or the loaded profile sets them.
          basic.setCurrency(injectiontype);
          basic.setNature(nature.getId());
          basic.setTrade(trade.getId());
          basic.setScale(scale.getId());
          basic.setDistrict1(addressone.getId());
          basic.setDistrict2(addresstwo.getId());
          basic.setDistrict3(addressthree.getId());
          basic.setMap_lat(lat);
          basic.setMap_lng(lng);
          basic.setMap_zoom(map_zoom);
          // Tag ids are sent in the order the label screen or the loaded profile supplied them.
          basic.setTag(name.toArray(new String[name.size()]));
          InfoPost infoPost = new InfoPost();
          infoPost.setContent(et_introduce.getText().toString());
          infoPost.setShort_desc(et_synopsis.getText().toString());
          infoPost.setWebsite(et_website.getText().toString());
          infoPost.setAddress(tv_detailedaddress.getText().toString());
          ContactPost contactPost = new ContactPost();
          contactPost.setContact(et_contacts.getText().toString());
          contactPost.setMobile(et_phone.getText().toString());
          contactPost.setWeixin(et_weixin.getText().toString());
          contactPost.setTelephone(et_tel.getText().toString());
          contactPost.setEmail(et_mailbox.getText().toString());
          contactPost.setQq(et_qq.getText().toString());
          enterprisePost.setBasic(basic);
          enterprisePost.setInfo(infoPost);
          enterprisePost.setContact(contactPost);
          return true;
     }


     /**
      * Keeps the camera target across activity recreation, which can happen while the camera app
      * is in front. Without it onActivityResult would read a null tempFile or uri.
      */
     @Override
     protected void onSaveInstanceState(Bundle outState) {
          super.onSaveInstanceState(outState);
          if (tempFile != null) {
               outState.putString("tempFile", tempFile.getPath());
          }
          outState.putParcelable("uri", uri);
     }

     /**
      * Restores what onSaveInstanceState stored. The tempFile key is absent when no photo was
      * started, so the path is checked before use.
      */
     @Override
     protected void onRestoreInstanceState(Bundle savedInstanceState) {
          super.onRestoreInstanceState(savedInstanceState);
          String tempPath = savedInstanceState.getString("tempFile");
          if (tempPath != null) {
               tempFile = new File(tempPath);
          }
          uri = savedInstanceState.getParcelable("uri");
     }

     /**
      * Routes every returned result. With RESULT_OK it handles the gallery, the camera and request
      * 2. RESULT_CANCELED only shows a toast. Result code 2 carries map picker data. The
      * requestCode 3 branch is reached only when the result code is none of RESULT_OK,
      * RESULT_CANCELED or 2, so the label screen must reply with such a code.
      */
     @Override
     protected void onActivityResult(int requestCode, int resultCode, Intent data) {
          super.onActivityResult(requestCode, resultCode, data);
          if (resultCode == Activity.RESULT_OK) {
               if (requestCode == FROM_GALLERY) {
                    if (resultCode == Activity.RESULT_OK) {
                         /* data.getData()返回了本地所选择照片的Url路径 */
                         Uri uri = data.getData();
                         // FileSaveUtil.getPath turns the picked URI into a file path. A null
                         // result becomes new File(""), which does not exist and so ends in the
                         // not-found toast instead of an upload.
                         String path = FileSaveUtil.getPath(getApplicationContext(), uri);
                         mCurrentPhotoFile = new File(path == null ? "" : path);
                         // 加入判断，检查文件是否存在
                         if (mCurrentPhotoFile.exists()) {
                              Log.d("liurui", path);
                              // Gallery images are uploaded at their original path, while camera
                              // images below go through FileSaveUtil.compressImage first.
                              imgSave(path);
                         } else {
                              shoTost("该文件不存在!");
                         }
                    } else {
                         shoTost("操作取消!");
                    }
               } else if (requestCode == CAMERA_REQUEST_CODE) {
                    if (resultCode == Activity.RESULT_OK) {
                         // From N the URI is a FileProvider content URI with no usable file path,
                         // so the photo is located through tempFile instead.
                         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                              String path = String.valueOf(tempFile);
                              mCurrentPhotoFile = new File(path);
                              // 加入判断，检查文件是否存在
                              if (mCurrentPhotoFile.exists()) {
                                   Log.d("liurui", path);
                                   imgSave(FileSaveUtil.compressImage(path));
                              } else {
                                   shoTost("该文件不存在!");
                              }
                         }else {
                              String path = uri.getEncodedPath();
                              mCurrentPhotoFile = new File(path);
                              // 加入判断，检查文件是否存在
                              if (mCurrentPhotoFile.exists()) {
                                   Log.d("liurui", path);
                                   imgSave(FileSaveUtil.compressImage(path));
                              } else {
                                   shoTost("该文件不存在!");
                              }
                         }
                    } else {
                         shoTost("操作取消!");
                    }
               }else if(requestCode == 2) {
                    lookinfo();
               }
          } else if (resultCode == Activity.RESULT_CANCELED) { // 用户取消操作
               Toast.makeText(this, "操作取消", Toast.LENGTH_SHORT).show();
          } else if (resultCode == 2) {
               lat = data.getDoubleExtra("latitude", 0);
               lng = data.getDoubleExtra("longitude", 0);
               map_zoom = data.getFloatExtra("map_zoom", 0);
               address = data.getStringExtra("address");//详细地址
               tv_detailedaddress.setText(address);
          } else if (requestCode == 3) {
               name.clear();
               tagname.clear();
               name.addAll((Collection<? extends String>) data.getSerializableExtra("tag"));
               tagname.addAll((Collection<? extends String>) data.getSerializableExtra("tagname"));
               if(tagname.size()>0){
                    tv_welfare.setVisibility(View.GONE);
                    fv_context.setVisibility(View.VISIBLE);
                    fv_context.setAttr(R.color.texttwo,R.drawable.btn_boxfive)
                            .addViewCommontwo(tagname.toArray(new String[tagname.size()]),R.layout.textview,1,false)
                            .setUseSelected(false);
                    SupportMultipleScreensUtil.scale(rl_welfare);
               }else {
                    fv_context.setVisibility(View.GONE);
                    tv_welfare.setVisibility(View.VISIBLE);
               }
          }
     }

    /**
     * Builds a full-screen picker listing getnature and stores it in popupWindow; onClick shows
     * it. If a view holds focus while isShowing(this) is true, the soft keyboard is hidden first
     * so it does not cover the list.
     */
    public void nature(){
          if(isShowing(this)){
               if(getCurrentFocus()!=null&&getCurrentFocus().getWindowToken()!=null){
                    /* 隐藏软键盘 */
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
               }
          }
          // The list is inflated without a parent and then passed through
          // SupportMultipleScreensUtil.scale, as every popup in this screen is.
          View view = LayoutInflater.from(this).inflate(R.layout.dialog_list, null, false);
          SupportMultipleScreensUtil.scale(view);
          // The last argument makes the window focusable, and the transparent background lets
          // outside touches dismiss it.
          popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
          popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
          popupWindow.setOutsideTouchable(true);
          popupWindow.setTouchable(true);
          View view1 = view.findViewById(R.id.view);
          // The full-screen backing view is dimmed to alpha 80 of 255, and tapping it closes the
          // picker without a choice.
          view1.getBackground().setAlpha(80);
          view1.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                    popupWindow.dismiss();
               }
          });
          // Education ids are turned into strings for TypeName and parsed back to int on click.
          // Example: id 3 becomes "3", then nature.setId(3).
          final List<TypeName> info = new ArrayList<>();
          for (int i = 0; i < getnature.size(); i++) {
               TypeName typeName = new TypeName();
               typeName.setId(getnature.get(i).getId()+"");
               typeName.setName(getnature.get(i).getName());
               info.add(typeName);
          }
          final RecyclerView recyclerView = view.findViewById(R.id.rlv_data);
          GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1);
          layoutManager.setOrientation(OrientationHelper.VERTICAL);
          recyclerView.setLayoutManager(layoutManager);
          DialogUtileAdapter dialogUtileAdapter = new DialogUtileAdapter(mContext, info);
          recyclerView.setAdapter(dialogUtileAdapter);
          dialogUtileAdapter.setOnItemClickListener(new DialogUtileAdapter.MyItemClickListener() {
               @Override
               public void onItemClick(View v, int position) {
                    tv_nature.setText(info.get(position).getName());
                    // Choosing a row stores both id and text in nature, shows the text and closes
                    // the window; closing by tapping outside leaves the previous choice.
                    nature.setId(Integer.parseInt(info.get(position).getId()));
                    nature.setValue(info.get(position).getName());
                    popupWindow.dismiss();
               }
          });
     }

     /**
      * Same picker as nature() but fed from gettrade, writing its choice into tv_trade and trade.
      */
     public void trade(){
          if(isShowing(this)){
               if(getCurrentFocus()!=null&&getCurrentFocus().getWindowToken()!=null){
                    /* 隐藏软键盘 */
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
               }
          }
          View view = LayoutInflater.from(this).inflate(R.layout.dialog_list, null, false);
          SupportMultipleScreensUtil.scale(view);
          popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
          popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
          popupWindow.setOutsideTouchable(true);
          popupWindow.setTouchable(true);
          View view1 = view.findViewById(R.id.view);
          view1.getBackground().setAlpha(80);
          view1.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                    popupWindow.dismiss();
               }
          });
          final List<TypeName> info = new ArrayList<>();
          for (int i = 0; i < gettrade.size(); i++) {
               TypeName typeName = new TypeName();
               typeName.setId(gettrade.get(i).getId()+"");
               typeName.setName(gettrade.get(i).getName());
               info.add(typeName);
          }
          final RecyclerView recyclerView = view.findViewById(R.id.rlv_data);
          GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1);
          layoutManager.setOrientation(OrientationHelper.VERTICAL);
          recyclerView.setLayoutManager(layoutManager);
          DialogUtileAdapter dialogUtileAdapter = new DialogUtileAdapter(mContext, info);
          recyclerView.setAdapter(dialogUtileAdapter);
          dialogUtileAdapter.setOnItemClickListener(new DialogUtileAdapter.MyItemClickListener() {
               @Override
               public void onItemClick(View v, int position) {
                    tv_trade.setText(info.get(position).getName());
                    trade.setId(Integer.parseInt(info.get(position).getId()));
                    trade.setValue(info.get(position).getName());
                    popupWindow.dismiss();
               }
          });
     }

     /**
      * Same picker as nature() but fed from getscale, writing its choice into tv_scale and scale.
      */
     public void scale(){
          if(isShowing(this)){
               if(getCurrentFocus()!=null&&getCurrentFocus().getWindowToken()!=null){
                    /* 隐藏软键盘 */
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
               }
          }
          View view = LayoutInflater.from(this).inflate(R.layout.dialog_list, null, false);
          SupportMultipleScreensUtil.scale(view);
          popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
          popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
          popupWindow.setOutsideTouchable(true);
          popupWindow.setTouchable(true);
          View view1 = view.findViewById(R.id.view);
          view1.getBackground().setAlpha(80);
          view1.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                    popupWindow.dismiss();
               }
          });
          final List<TypeName> info = new ArrayList<>();
          for (int i = 0; i < getscale.size(); i++) {
               TypeName typeName = new TypeName();
               typeName.setId(getscale.get(i).getId()+"");
               typeName.setName(getscale.get(i).getName());
               info.add(typeName);
          }
          final RecyclerView recyclerView = view.findViewById(R.id.rlv_data);
          GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1);
          layoutManager.setOrientation(OrientationHelper.VERTICAL);
          recyclerView.setLayoutManager(layoutManager);
          DialogUtileAdapter dialogUtileAdapter = new DialogUtileAdapter(mContext, info);
          recyclerView.setAdapter(dialogUtileAdapter);
          dialogUtileAdapter.setOnItemClickListener(new DialogUtileAdapter.MyItemClickListener() {
               @Override
               public void onItemClick(View v, int position) {
                    tv_scale.setText(info.get(position).getName());
                    scale.setId(Integer.parseInt(info.get(position).getId()));
                    scale.setValue(info.get(position).getName());
                    popupWindow.dismiss();
               }
          });
     }

     /**
      * Builds a three-column region picker over getcitycategory. MethodUtils.select is a shared
      * list holding the chosen path; each column's clicks update it and fill the next column
      * through MethodUtils.showtwo. Example: tap A, then B, then C in column two, then D in column
      * three; select goes [A], [A,B], [A,C], [A,C,D], so addressone is A, addresstwo is C,
      * addressthree is D, and tv_address shows D.
      */
     public void address(){
          if(isShowing(this)){
               if(getCurrentFocus()!=null&&getCurrentFocus().getWindowToken()!=null){
                    /* 隐藏软键盘 */
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
               }
          }
          // select is cleared on every open so a previous, possibly unfinished path cannot leak
          // into this one.
          MethodUtils.select.clear();
          View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_addresstwo, null, false);
          SupportMultipleScreensUtil.scale(view);
          // Unlike the list pickers this window wraps its height and does not close on outside
          // touches; it closes by tapping the dim view or by finishing column three.
          popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
          popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
          popupWindow.setOutsideTouchable(false);
          popupWindow.setTouchable(true);
          View view1 = view.findViewById(R.id.view);
          view1.getBackground().setAlpha(80);
          view1.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                    popupWindow.dismiss();
               }
          });
          final List<TypeName> info = new ArrayList<>();
          // Column one is filled at build time; columns two and three start empty and are filled
          // only by clicks.
          MethodUtils.showtwo(getcitycategory,info);
          final List<TypeName> infotwo = new ArrayList<>();
          final List<TypeName> infothree = new ArrayList<>();
          final RecyclerView rlv_dataone = view.findViewById(R.id.rlv_dataone);
          final RecyclerView rlv_datatwo = view.findViewById(R.id.rlv_datatwo);
          final RecyclerView rlv_datathree = view.findViewById(R.id.rlv_datathree);

          GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1);
          layoutManager.setOrientation(OrientationHelper.VERTICAL);
          rlv_dataone.setLayoutManager(layoutManager);
          final PupUtilTwoAdapter dialogUtileAdapter = new PupUtilTwoAdapter(mContext, info,1);
          rlv_dataone.setAdapter(dialogUtileAdapter);

          GridLayoutManager layoutManagertwo = new GridLayoutManager(mContext, 1);
          layoutManagertwo.setOrientation(OrientationHelper.VERTICAL);
          rlv_datatwo.setLayoutManager(layoutManagertwo);
          final PupUtilTwoAdapter dialogUtileAdaptertwo = new PupUtilTwoAdapter(mContext, infotwo,1);
          rlv_datatwo.setAdapter(dialogUtileAdaptertwo);

          GridLayoutManager layoutManagerthree = new GridLayoutManager(mContext, 1);
          layoutManagerthree.setOrientation(OrientationHelper.VERTICAL);
          rlv_datathree.setLayoutManager(layoutManagerthree);
          final PupUtilTwoAdapter dialogUtileAdapterthree = new PupUtilTwoAdapter(mContext, infothree,2);
          rlv_datathree.setAdapter(dialogUtileAdapterthree);

          // A column-one tap resets the path to that item, refills column two, shows it and hides
          // column three, so a new province always restarts the path.
          dialogUtileAdapter.setOnItemClickListener(new PupUtilTwoAdapter.MyItemClickListener() {
               @Override
               public void onItemClick(View v, int position) {
                    MethodUtils.select.clear();
                    MethodUtils.select.add(info.get(position));
                    MethodUtils.showtwo(getcitycategory,infotwo);
                    // MethodUtils.item is called on the column before the tapped row is coloured
                    // blue on white, so only the latest row of the column stays highlighted.
                    MethodUtils.item(rlv_dataone);
                    TextView textView = v.findViewById(R.id.tv_item);
                    textView.setTextColor(Color.parseColor("#1787fb"));
                    textView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    rlv_dataone.setBackgroundColor(Color.parseColor("#cccccc"));

                    rlv_datatwo.setVisibility(View.VISIBLE);
                    rlv_datatwo.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    rlv_datathree.setVisibility(View.GONE);
                    dialogUtileAdaptertwo.notifyDataSetChanged();
               }
          });
          dialogUtileAdaptertwo.setOnItemClickListener(new PupUtilTwoAdapter.MyItemClickListener() {
               @Override
               public void onItemClick(View v, int position) {
                    // Keeps at most one second-level entry: a second tap in column two replaces
                    // the earlier pick instead of stacking another.
                    if(MethodUtils.select.size()==2){
                         MethodUtils.select.remove(1);
                    }
                    MethodUtils.select.add(infotwo.get(position));
                    MethodUtils.showtwo(getcitycategory,infothree);
                    MethodUtils.item(rlv_datatwo);
                    TextView textView = v.findViewById(R.id.tv_item);
                    textView.setTextColor(Color.parseColor("#1787fb"));
                    textView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    rlv_dataone.setBackgroundColor(Color.parseColor("#999999"));
                    rlv_datatwo.setBackgroundColor(Color.parseColor("#cccccc"));
                    rlv_datathree.setVisibility(View.VISIBLE);
                    dialogUtileAdapterthree.notifyDataSetChanged();
               }
          });
          // The third tap completes the path. Levels one and two come from select[0] and
          // select[1], level three from the tapped row, and all ids are parsed from string. The
          // window then closes, so select is only extended once per open.
          dialogUtileAdapterthree.setOnItemClickListener(new PupUtilTwoAdapter.MyItemClickListener() {
               @Override
               public void onItemClick(View v, int position) {
                    MethodUtils.select.add(infothree.get(position));
                    addressone.setId(Integer.parseInt(MethodUtils.select.get(0).getId()));
                    addressone.setValue(MethodUtils.select.get(0).getName());
                    addresstwo.setId(Integer.parseInt(MethodUtils.select.get(1).getId()));
                    addresstwo.setValue(MethodUtils.select.get(1).getName());
                    addressthree.setId(Integer.parseInt(infothree.get(position).getId()));
                    addressthree.setValue(infothree.get(position).getName());
                    // The region field shows only the last element of the path, the district name,
                    // not the full chain.
                    tv_address.setText(MethodUtils.select.get(MethodUtils.select.size() - 1).getName());
                    popupWindow.dismiss();
               }
          });
     }

     /**
      * Builds the logo source chooser with a camera option and a gallery option; onClick shows it.
      * Both options close the chooser right after acting.
      */
     public void selectpic() {
          if (isShowing(this)) {
               if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                    /* 隐藏软键盘 */
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
               }
          }
          View view = LayoutInflater.from(this).inflate(R.layout.dialog_selectpic, null, false);
          SupportMultipleScreensUtil.scale(view);
          popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
          popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
          popupWindow.setOutsideTouchable(true);
          popupWindow.setTouchable(true);
          View view1 = view.findViewById(R.id.view);
          view1.getBackground().setAlpha(80);
          view1.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                    popupWindow.dismiss();
               }
          });
          TextView tv_one = view.findViewById(R.id.tv_one);
          TextView tv_two = view.findViewById(R.id.tv_two);
          tv_one.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                    // With CAMERA granted the camera opens at once. Otherwise only the permission
                    // is requested (code 3, which is not a request code used by onActivityResult)
                    // and the user must tap again once it is granted.
                    if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                         takePhoto();
                    } else {
                         ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.CAMERA}, 3);
                    }
                    // Runs on every camera tap whatever the camera branch did. Its result only
                    // logs or shows a toast and does not gate takePhoto.
                    new RxPermissions(mContext).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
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
                    popupWindow.dismiss();
               }
          });
          tv_two.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                    album();
                    popupWindow.dismiss();
               }
          });
     }
     /**
      * Requests the four option lists in one GET, naming them in the type query. The reply goes to
      * handler, and the headers carry the current token and the platform tag.
      */
     private void info(){
          NetParams params = new NetParams(BaseUrl+"v1_0/home/classify/index?type=companyNature,companyScale,trade,citycategory");
          params.addHeader("user-token",sp.getValue("token",""));
          params.addHeader("platform","app");
          HttpUtil.TqGetX(handler,params,"UTF-8",1,-1);
     }

     /**
      * Loads the current profile from the same path infoSave posts to. The reply goes to handler0.
      */
     private void lookinfo(){
          NetParams params = new NetParams(BaseUrl+"v1_0/company/profile/index");
          params.addHeader("user-token",sp.getValue("token",""));
          params.addHeader("platform","app");
          HttpUtil.TqGetX(handler0,params,"UTF-8",1,-1);
     }

     /**
      * Receives the profile reply. what == 1 is parsed as a JSON envelope, and any other what
      * shows a busy toast. With code 200 and data present it applies the field rules, prefills in
      * edit mode, then always sets the company name lock and the contact fields; otherwise it
      * reports the envelope message through shoTost.
      */
     private Handler handler0 = new Handler(new Handler.Callback() {
          @Override
          public boolean handleMessage(Message msg) {
               // The loading dialog is cancelled before the branch, so it closes on success, error
               // code and network failure alike.
               getLoadingDialog().cancel();
               switch (msg.what) {
                    case 1:
                         Tisp tisp = JSON.parseObject(msg.obj.toString(),Tisp.class);
                         LogUtils.LOGD("liurui:",tisp.getData()+"");
                         if(tisp.getCode()==200){
                               if(tisp.getData()!=null){
                                    // Replacing info here also changes what isClick enforces,
                                    // since isClick reads the same field rules.
                                    info = JSON.parseObject(tisp.getData(),BusinessManageGet.class);
                                    if(info.getField_rule()!=null){
                                         if(info.getField_rule().getBasic()!=null){
                                              //根据字段规则显示或隐藏各项
                                              if(info.getField_rule().getBasic().getLogo()!=null){
                                                   // is_display != 1 removes a whole row with GONE;
                                                   // is_require != 1 only makes the required marker
                                                   // INVISIBLE, keeping the layout space. Rule objects
                                                   // that are absent leave the layout's defaults.
                                                   if(info.getField_rule().getBasic().getLogo().getIs_display()!=1){
                                                        //控件隐藏
                                                        ll_logo.setVisibility(View.GONE);
                                                   }
                                              }
                                              if(info.getField_rule().getBasic().getShort_name()!=null){
                                                   if(info.getField_rule().getBasic().getShort_name().getIs_display()!=1){
                                                        rl_abbreviation.setVisibility(View.GONE);
                                                   }
                                                   // Setting the marker INVISIBLE is the only visual
                                                   // hint that a field is optional; isClick applies the
                                                   // same rule to skip its check.
                                                   if(info.getField_rule().getBasic().getShort_name().getIs_require()!=1){
                                                        tv_abbreviation.setVisibility(View.INVISIBLE);
                                                   }
                                              }
                                              if(info.getField_rule().getBasic().getRegistered()!=null){
                                                   if(info.getField_rule().getBasic().getRegistered().getIs_display()!=1){
                                                        rl_injection.setVisibility(View.GONE);
                                                   }
                                                   if(info.getField_rule().getBasic().getRegistered().getIs_require()!=1){
                                                        tv_injection.setVisibility(View.INVISIBLE);
                                                   }
                                              }
                                              if(info.getField_rule().getBasic().getTag()!=null){
                                                   if(info.getField_rule().getBasic().getTag().getIs_display()!=1){
                                                        rl_welfare.setVisibility(View.GONE);
                                                   }
                                                   if(info.getField_rule().getBasic().getTag().getIs_require()!=1){
                                                        tv_welfareshow.setVisibility(View.INVISIBLE);
                                                   }
                                              }
                                         }
                                         if(info.getField_rule().getContact()!=null){
                                              if(info.getField_rule().getContact().getWeixin()!=null){
                                                   if(info.getField_rule().getContact().getWeixin().getIs_display()!=1){
                                                        rl_weixin.setVisibility(View.GONE);
                                                   }
                                                   if(info.getField_rule().getContact().getWeixin().getIs_require()!=1){
                                                        tv_weixin.setVisibility(View.INVISIBLE);
                                                   }
                                              }
                                              if(info.getField_rule().getContact().getTelephone()!=null){
                                                   if(info.getField_rule().getContact().getTelephone().getIs_display()!=1){
                                                        rl_tel.setVisibility(View.GONE);
                                                   }
                                                   if(info.getField_rule().getContact().getTelephone().getIs_require()!=1){
                                                        tv_tel.setVisibility(View.INVISIBLE);
                                                   }
                                              }
                                              if(info.getField_rule().getContact().getQq()!=null){
                                                   if(info.getField_rule().getContact().getQq().getIs_display()!=1){
                                                        rl_qq.setVisibility(View.GONE);
                                                   }
                                                   if(info.getField_rule().getContact().getQq().getIs_require()!=1){
                                                        tv_qq.setVisibility(View.INVISIBLE);
                                                   }
                                              }
                                              if(info.getField_rule().getContact().getEmail()!=null){
                                                   if(info.getField_rule().getContact().getEmail().getIs_display()!=1){
                                                        rl_mailbox.setVisibility(View.GONE);
                                                   }
                                                   if(info.getField_rule().getContact().getEmail().getIs_require()!=1){
                                                        tv_mailbox.setVisibility(View.INVISIBLE);
                                                   }
                                              }
                                         }
                                         if(info.getField_rule().getInfo()!=null){
                                              if(info.getField_rule().getInfo().getWebsite()!=null){
                                                   if(info.getField_rule().getInfo().getWebsite().getIs_display()!=1){
                                                        rl_website.setVisibility(View.GONE);
                                                   }
                                                   if(info.getField_rule().getInfo().getWebsite().getIs_require()!=1){
                                                        tv_website.setVisibility(View.INVISIBLE);
                                                   }
                                              }
                                              if(info.getField_rule().getInfo().getShort_desc()!=null){
                                                   if(info.getField_rule().getInfo().getShort_desc().getIs_display()!=1){
                                                        rl_synopsis.setVisibility(View.GONE);
                                                   }
                                                   if(info.getField_rule().getInfo().getShort_desc().getIs_require()!=1){
                                                        tv_synopsis.setVisibility(View.INVISIBLE);
                                                   }
                                              }
                                              if(info.getField_rule().getInfo().getContent()!=null){
                                                   if(info.getField_rule().getInfo().getContent().getIs_display()!=1){
                                                        rl_introduce.setVisibility(View.GONE);
                                                   }
                                                   if(info.getField_rule().getInfo().getContent().getIs_require()!=1){
                                                        tv_introduce.setVisibility(View.INVISIBLE);
                                                   }
                                              }
                                         }
                                    }
                                    // Only edit mode copies the stored values into the form;
                                    // completion mode instead hides rl_synchro.
                                    if(getIntent().getIntExtra("type", 0) == 2){
                                         if(info.getBasic()!=null){
                                              try {
                                                   Glide.with(mContext).load(info.getBasic().getLogo_src()!=null?info.getBasic().getLogo_src():"").placeholder(R.mipmap.logo).into(iv_addlogo);
                                              }catch (Exception e){
                                                   Log.e("liuruierror",e.toString());
                                              }
                                              // Copying the stored logo id means an edit that
                                              // keeps the old logo passes the logo check in
                                              // isClick.
                                              imgid = info.getBasic().getLogo();
                                              // An empty stored name leaves the field editable and
                                              // focused; a stored name is shown and the field is
                                              // made unfocusable, so it cannot be edited once the
                                              // server has one.
                                              if(info.getBasic().getCompanyname()==null || info.getBasic().getCompanyname().isEmpty()){
                                                   et_companyname.setFocusableInTouchMode(true);
                                                   et_companyname.setFocusable(true);
                                                   et_companyname.requestFocus();
                                              }else{
                                                   et_companyname.setText(info.getBasic().getCompanyname());
                                                   et_companyname.setFocusable(false);
                                                   et_companyname.setFocusableInTouchMode(false);
                                              }
                                              et_abbreviation.setText(info.getBasic().getShort_name());
                                              et_injection.setText(info.getBasic().getRegistered());
                                              // The spinner selection and injectiontype are set
                                              // together so the post uses the stored currency even
                                              // if the listener has not run yet.
                                              sp_injection.setSelection(info.getBasic().getCurrency());
                                              injectiontype = info.getBasic().getCurrency();
                                              tv_nature.setText(info.getBasic().getNature_text());
                                              nature.setValue(info.getBasic().getNature_text());
                                              nature.setId(info.getBasic().getNature());
                                              tv_trade.setText(info.getBasic().getTrade_text());
                                              trade.setValue(info.getBasic().getTrade_text());
                                              trade.setId(info.getBasic().getTrade());
                                              tv_scale.setText(info.getBasic().getScale_text());
                                              scale.setValue(info.getBasic().getScale_text());
                                              scale.setId(info.getBasic().getScale());

                                              tv_address.setText(info.getBasic().getDistrict_text());
                                              address = info.getBasic().getDistrict_text();
                                              addressone.setId(info.getBasic().getDistrict1());
                                              addresstwo.setId(info.getBasic().getDistrict2());
                                              addressthree.setId(info.getBasic().getDistrict3());

                                              // Coordinates arrive as strings; null or empty
                                              // becomes 0, otherwise Double.parseDouble is
                                              // applied.
                                              lat = info.getBasic().getMap_lat()!=null && !info.getBasic().getMap_lat().isEmpty() ? Double.parseDouble(info.getBasic().getMap_lat()) : 0;
                                              lng = info.getBasic().getMap_lng()!=null && !info.getBasic().getMap_lng().isEmpty() ? Double.parseDouble(info.getBasic().getMap_lng()) : 0;
                                              map_zoom = info.getBasic().getMap_zoom();
                                              // Stored tags are shown as chips. Ids and texts are
                                              // appended pairwise by index, bounded by the length
                                              // of getTag(), so both arrays are read at the same
                                              // positions.
                                              if(info.getBasic().getTag_text_arr()!=null && info.getBasic().getTag_text_arr().length>0){
                                                   tv_welfare.setVisibility(View.GONE);
                                                   fv_context.setVisibility(View.VISIBLE);
                                                   // name and tagname are filled here without clearing,
                                                   // so they carry exactly what the server returned
                                                   // only on the first load.
                                                   for (int i = 0; i < info.getBasic().getTag().length; i++) {
                                                        name.add(info.getBasic().getTag()[i]);
                                                        tagname.add(info.getBasic().getTag_text_arr()[i]);
                                                   }
                                                   fv_context.setAttr(R.color.texttwo,R.drawable.btn_boxfive)
                                                           .addViewCommontwo(info.getBasic().getTag_text_arr(),R.layout.textview,1,false)
                                                           .setUseSelected(false);
                                                   SupportMultipleScreensUtil.scale(rl_welfare);
                                              }else {
                                                   tv_welfare.setVisibility(View.VISIBLE);
                                                   fv_context.setVisibility(View.GONE);
                                              }
                                         }
                                         if(info.getInfo()!=null){
                                              tv_detailedaddress.setText(info.getInfo().getAddress());
                                              et_synopsis.setText(info.getInfo().getShort_desc());
                                              et_website.setText(info.getInfo().getWebsite());
                                              et_introduce.setText(info.getInfo().getContent());
                                         }
                                         if(info.getContact()!=null){
                                              et_contacts.setText(info.getContact().getContact());
                                              et_phone.setText(info.getContact().getMobile());
                                              et_weixin.setText(info.getContact().getWeixin());
                                              et_qq.setText(info.getContact().getQq());
                                              et_tel.setText(info.getContact().getTelephone());
                                              et_mailbox.setText(info.getContact().getEmail());
                                         }
                                    }else {
                                         // Outside edit mode the sync row is hidden and no stored
                                         // values are copied in this block.
                                         rl_synchro.setVisibility(View.GONE);//同步企业资料显示
                                    }
                                    // Runs in both modes, so the company-name lock rule also
                                    // applies when completing a profile.
                                    if(info.getBasic()!=null){
                                         if(info.getBasic().getCompanyname()==null || info.getBasic().getCompanyname().isEmpty()){
                                              et_companyname.setFocusableInTouchMode(true);
                                              et_companyname.setFocusable(true);
                                              et_companyname.requestFocus();
                                         }else{
                                              et_companyname.setText(info.getBasic().getCompanyname()!=null?info.getBasic().getCompanyname():"");
                                              et_companyname.setFocusable(false);
                                              et_companyname.setFocusableInTouchMode(false);
                                         }
                                    }
                                    // Contact fields are filled in both modes, with null values
                                    // replaced by empty strings.
                                    if(info.getContact()!=null){
                                         et_contacts.setText(info.getContact().getContact()!=null?info.getContact().getContact():"");
                                         et_phone.setText(info.getContact().getMobile()!=null?info.getContact().getMobile():"");
                                         et_weixin.setText(info.getContact().getWeixin()!=null?info.getContact().getWeixin():"");
                                         et_qq.setText(info.getContact().getQq()!=null?info.getContact().getQq():"");
                                         et_tel.setText(info.getContact().getTelephone()!=null?info.getContact().getTelephone():"");
                                         et_mailbox.setText(info.getContact().getEmail()!=null?info.getContact().getEmail():"");
                                    }
                              }else {
                                   shoTost(tisp.getMessage());
                              }
                         }else {
                              shoTost(tisp.getMessage());
                         }
                         break;
                    default:
                         Toast.makeText(x.app(),"网络忙",Toast.LENGTH_SHORT).show();
                         break;
               }
               return false;
          }
     });
     /**
      * Receives the option lists. The three flat lists are replaced, and each citycategory entry
      * is rebuilt as a Jobcategory with its children, label and integer value and appended to
      * getcitycategory. A non-200 code shows the envelope message, and any what other than 1 shows
      * the busy toast.
      */
     private Handler handler = new Handler(new Handler.Callback() {
          @Override
          public boolean handleMessage(Message msg) {
               switch (msg.what) {
                    case 1:
                         Tisp tisp = JSON.parseObject(msg.obj.toString(),Tisp.class);
                         LogUtils.LOGD("liurui:",tisp.getData()+"");
                         if(tisp.getCode()==200){
                              // The data string is parsed once; each named array is re-serialised
                              // and parsed into typed lists through TypeReference so the generic
                              // element type is kept.
                              JSONObject jsonObject = JSONObject.parseObject(tisp.getData());
                              String companyNature = JSON.toJSONString(jsonObject.getJSONArray("companyNature"));
                              getnature = JSON.parseObject(companyNature,new TypeReference<List<Education>>(){});
                              String trade = JSON.toJSONString(jsonObject.getJSONArray("trade"));
                              gettrade = JSON.parseObject(trade,new TypeReference<List<Education>>(){});
                              String companyScale = JSON.toJSONString(jsonObject.getJSONArray("companyScale"));
                              getscale = JSON.parseObject(companyScale,new TypeReference<List<Education>>(){});
                              // Children are parsed the same way for each entry, so the address
                              // picker can descend from a city to its sub-levels.
                              JSONArray citycategory = jsonObject.getJSONArray("citycategory");
                              for (int i = 0; i < citycategory.size(); i++) {
                                   JSONObject jsonObject1 = citycategory.getJSONObject(i);
                                   List<Children> children = new ArrayList<>();
                                   String childrenstring = JSON.toJSONString(jsonObject1.getJSONArray("children"));
                                   children = JSON.parseObject(childrenstring,new TypeReference<List<Children>>(){});
                                   Jobcategory jobcategory = new Jobcategory();
                                   jobcategory.setChildren(children);
                                   jobcategory.setLabel(jsonObject1.getString("label"));
                                   jobcategory.setValue(jsonObject1.getInteger("value"));
                                   getcitycategory.add(jobcategory);
                              }
                         }else {
                              shoTost(tisp.getMessage());
                         }
                         break;
                    default:
                         Toast.makeText(x.app(),"网络忙",Toast.LENGTH_SHORT).show();
                         break;
               }
               return false;
          }
     });

     /**
      * Uploads the chosen image as a multipart "file" part with the same token and platform
      * headers. The reply in handler1 sets imgid.
      */
     private void imgSave(String path) {
          RequestParams params = new RequestParams(BaseUrl+"v1_0/member/upload/index");
          params.setMultipart(true);
          params.addHeader("user-token",sp.getValue("token",""));
          params.addHeader("platform","app");
          // The upload reads the file at this path, which for camera photos is the compressed file
          // from FileSaveUtil.compressImage.
          params.addBodyParameter("file",new File(path), "multipart/form-data");
          HttpUtil.HttpsPostX(handler1,params,"UTF-8",1,-1);
     }


     /**
      * Handles the upload reply. An empty file_url resets the preview to the default logo and
      * leaves imgid unchanged; otherwise the image is loaded from the URL and file_id becomes the
      * logo id posted on save.
      */
     private Handler handler1 = new Handler(new Handler.Callback() {
          @Override
          public boolean handleMessage(Message msg) {
               switch (msg.what) {
                    case 1:
                         Tisp tisp = JSON.parseObject(msg.obj.toString(),Tisp.class);
                         LogUtils.LOGD("liurui:",tisp.getData()+"");
                         if(tisp.getCode()==200){
                              JSONObject object = JSONObject.parseObject(tisp.getData());
                              // In this branch imgid keeps its previous value, which can still be
                              // 0, and the logo check in isClick then blocks saving.
                              if(object.getString("file_url").isEmpty()){
                                   iv_addlogo.setImageResource(R.mipmap.logo);
                              }else {
                                   Glide.with(mContext).load(object.getString("file_url")).placeholder(R.mipmap.logo).into(iv_addlogo);
                                   // file_id arrives as a string and is parsed to int.
                                   imgid = Integer.parseInt(object.getString("file_id"));
                              }
                         }else {
                              shoTost(tisp.getMessage());
                         }
                         break;
                    default:
                         Toast.makeText(x.app(),"网络忙",Toast.LENGTH_SHORT).show();
                         break;
               }
               return false;
          }
     });

     /**
      * Posts enterprisePost as a JSON body to the profile path. It relies on isClick having just
      * filled that object, and it shows the loading dialog that handler2 cancels.
      */
     private void infoSave(){
          getLoadingDialog().showDialog();
          NetParams params = new NetParams(BaseUrl+"v1_0/company/profile/index");
          params.addHeader("user-token",sp.getValue("token",""));
          params.addHeader("platform","app");
          // The body holds the nested basic, info and contact objects exactly as isClick set them.
          params.setBodyContent(JSON.toJSONString(enterprisePost));
          Log.d("liurui",JSON.toJSONString(enterprisePost));
          HttpUtil.HttpsPostX(handler2,params,"UTF-8",1,-1);
     }

     /**
      * Handles the save reply and cancels the loading dialog first. With code 200, edit mode
      * returns result code 2 to the caller and closes, while completion mode opens
      * IndextwoActivity and closes. Other codes keep the form open and report the envelope
      * message, and any what other than 1 shows the busy toast.
      */
     private Handler handler2 = new Handler(new Handler.Callback() {
          @Override
          public boolean handleMessage(Message msg) {
               getLoadingDialog().cancel();
               switch (msg.what) {
                    case 1:
                         Tisp tisp = JSON.parseObject(msg.obj.toString(),Tisp.class);
                         LogUtils.LOGD("liurui:",tisp.getData()+"");
                         if(tisp.getCode()==200){
                              // The same type extra that chose the title decides whether to go
                              // back to the caller or move on to the main screen.
                              if(getIntent().getIntExtra("type",0)==2){
                                   Intent intent0=new Intent();
                                   setResult(2,intent0);
                                   finish();
                              }else {
                                   startActivity(new Intent(EnterpriseInfoActivity.this,IndextwoActivity.class));
                                   finish();
                              }
                         }else {
                              shoTost(tisp.getMessage());
                         }
                         break;
                    default:
                         Toast.makeText(x.app(),"网络忙",Toast.LENGTH_SHORT).show();
                         break;
               }
               return false;
          }
     });
}
