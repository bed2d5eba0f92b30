// Stand-in for the RxJava 2 permission helper (com.tbruyelle.rxpermissions2.RxPermissions); not served by
// any registry. request() emits true at once when every permission is already granted; otherwise it asks
// the activity (through its ActivityResultRegistry) and emits whether all were granted once it answers.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxPermissions {
    private static final AtomicInteger KEYS = new AtomicInteger();

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        // For an activity that is not a ComponentActivity, this emits the current check without
        // showing the system prompt, whereas the library asks from any activity. An empty
        // permission list emits true here, while the library reports an error.
        if (allGranted(permissions) || !(activity instanceof ComponentActivity)) {
            return Observable.just(allGranted(permissions));
        }
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) {
                final ActivityResultLauncher<?>[] holder = new ActivityResultLauncher<?>[1];
                ActivityResultLauncher<String[]> launcher = ((ComponentActivity) activity).getActivityResultRegistry()
                        .register("rxpermissions#" + KEYS.incrementAndGet(),
                                new ActivityResultContracts.RequestMultiplePermissions(),
                                new ActivityResultCallback<Map<String, Boolean>>() {
                                    @Override
                                    public void onActivityResult(Map<String, Boolean> result) {
                                        holder[0].unregister();
                                        emitter.onNext(allGranted(permissions));
                                        emitter.onComplete();
                                    }
                                });
                holder[0] = launcher;
                launcher.launch(permissions);
            }
        });
    }

    private boolean allGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
