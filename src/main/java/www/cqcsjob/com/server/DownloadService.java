/*
 * Downloads a package file through the system DownloadManager and, once that download ends
 * successfully, opens the system installer on it. A bound client gets a DownBinder and calls
 * startDownload, which deletes any earlier copy of the fixed-name file in the app's external
 * Downloads folder, enqueues the request and records its id in mDownloadId. The receiver
 * registered in onCreate matches each completion broadcast against that id, checks the stored
 * status, and builds the install intent for the same file. Completions are only heard between
 * onCreate and onDestroy, while the receiver is registered.
 */
package www.cqcsjob.com.server;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;

import androidx.core.content.FileProvider;

import java.io.File;

public class DownloadService extends Service {

    /**
     * Registered in onCreate and unregistered in onDestroy; both calls must use this same
     * instance.
     */
    private DownloadFinishReceiver mReceiver;

    /**
     * Id of the download this service last enqueued; it stays -1 until startDownload runs, and
     * each new call overwrites it, so only the latest download leads to an install.
     */
    private long mDownloadId = -1;

    public DownloadService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 注册广播
        mReceiver = new DownloadFinishReceiver();
        registerReceiver(mReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * 自定义DownloadFinishReceiver继承BroadcastReceiver
     * 在onReceive()回调方法中实现调用系统进行代码安装
     */
    private class DownloadFinishReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // Completion broadcasts arrive for downloads from any app; ones without an id or not
            // started here are ignored.
            if (id == -1 || id != mDownloadId) {
                return;
            }
            DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            boolean success = false;
            // The broadcast also fires for failed or cancelled downloads, so the status column is
            // read to confirm success; a null or empty cursor leaves success false.
            Cursor cursor = dm.query(new DownloadManager.Query().setFilterById(id));
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        success = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
                                == DownloadManager.STATUS_SUCCESSFUL;
                    }
                } finally {
                    cursor.close();
                }
            }
            if (!success) {
                return;
            }
            Intent intentInstall = new Intent(Intent.ACTION_VIEW);
            //如果没设置FLAG_ACTIVITY_NEW_TASK的话回报android.util.AndroidRuntimeException: Calling startActivity() from outside of an Activity  context requires the FLAG_ACTIVITY
            intentInstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //防止intent.resolveActivity(this.getPackageManager())为null
            intentInstall.addCategory(Intent.CATEGORY_DEFAULT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //如果当前为7.0及以上版本
                Uri uriForFile = FileProvider.getUriForFile(DownloadService.this,
                        getApplication().getPackageName(),
                        new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "2131558427.apk"));
                //授予一个Content Uri临时的读写权限给安装器 7.0之后要求调用的Uri必须经过addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)授权之后才能真正获取到需要调用的文件
                intentInstall.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intentInstall.setDataAndType(uriForFile, "application/vnd.android.package-archive");
            } else {
                intentInstall.setDataAndType(Uri.fromFile(new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "2131558427.apk")),
                        "application/vnd.android.package-archive");
            }
            // Started from a service context, which is why FLAG_ACTIVITY_NEW_TASK is set above.
            startActivity(intentInstall);
        }
    }

    /**
     * 自定义DownBinder继承Binder
     * 在里面实现下载的Url方法，在开启下载前判断文件是否已存在，如果存在则把它删除，
     * 以免造成下载的时候文件重复而导致安装失败
     */
    public class DownBinder extends Binder {
        public void startDownload(String url) {
            File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "2131558427.apk");
            if (file.exists()) {
                //需要下载的发布文件使用一个明显的名字，在下载之前就把这个文件删除，避免因为文件重复导致安装失败。
                file.delete();
            }
            // The destination must be the same path the receiver later opens, or the installer
            // would get a missing or stale file.
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setDestinationUri(Uri.fromFile(new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                    "2131558427.apk")));
            DownloadManager manager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            // enqueue returns at once while the system runs the download; the id stored here is
            // what the receiver compares against.
            mDownloadId = manager.enqueue(request);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A new binder per bind; every binder works on this service's shared mDownloadId.
        return new DownBinder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 解绑广播
        unregisterReceiver(mReceiver);
    }

}
