package www.cqcsjob.com.im;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The IM connection's service, stopped at logout (AccountManageActivity). Chat messages go over
 * the IM server's HTTP paths (ChatActivity sends them and reads the log again while shown), so
 * the service keeps no connection of its own.
 */
public class JWebSocketClientService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
