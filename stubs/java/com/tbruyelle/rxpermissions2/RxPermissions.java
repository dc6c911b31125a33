// Stand-in for the unserved library RxPermissions 2 (com.tbruyelle.rxpermissions2): checks with ContextCompat and asks
// for the missing permissions through a headless support Fragment added to the activity, which emits the results.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Predicate;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.activity = activity;
    }

    /** Emits once: true when every permission is granted. */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).all(new Predicate<Permission>() {
            @Override
            public boolean test(Permission permission) {
                return permission.granted;
            }
        }).toObservable();
    }

    /** Emits one Permission per name, in the order given, then completes. Subscribe on the main thread. */
    public Observable<Permission> requestEach(final String... permissions) {
        // With no permission names, this stub emits nothing and completes, so request gives true;
        // the library instead throws an IllegalArgumentException.
        return Observable.create(new ObservableOnSubscribe<Permission>() {
            @Override
            public void subscribe(ObservableEmitter<Permission> emitter) {
                List<String> missing = new ArrayList<>();
                for (String p : permissions) {
                    if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
                }
                if (missing.isEmpty()) {
                    // Each Permission here carries no name, unlike the library's, which has one,
                    // so callers can match results only by their order.
                    for (String p : permissions) emitter.onNext(new Permission(true, false));
                    emitter.onComplete();
                } else {
                    fragment().ask(permissions, missing.toArray(new String[0]), emitter);
                }
            }
        });
    }

    private PermissionsFragment fragment() {
        FragmentManager fm = activity.getSupportFragmentManager();
        PermissionsFragment f = (PermissionsFragment) fm.findFragmentByTag(TAG);
        if (f == null) {
            f = new PermissionsFragment();
            fm.beginTransaction().add(f, TAG).commitNowAllowingStateLoss();
        }
        return f;
    }

    public static class PermissionsFragment extends Fragment {
        private final SparseArray<Object[]> pending = new SparseArray<>();
        private int nextCode;

        public PermissionsFragment() {
            setRetainInstance(true);
        }

        void ask(String[] all, String[] missing, ObservableEmitter<Permission> emitter) {
            int code = nextCode = (nextCode + 1) & 0xff;
            pending.put(code, new Object[]{all, emitter});
            requestPermissions(missing, code);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            Object[] request = pending.get(requestCode);
            if (request == null) return;
            pending.remove(requestCode);
            ObservableEmitter<Permission> emitter = (ObservableEmitter<Permission>) request[1];
            for (String p : (String[]) request[0]) {
                boolean granted = ContextCompat.checkSelfPermission(requireContext(), p) == PackageManager.PERMISSION_GRANTED;
                for (int i = 0; i < names.length && i < results.length; i++) {
                    if (names[i].equals(p)) granted = results[i] == PackageManager.PERMISSION_GRANTED;
                }
                emitter.onNext(new Permission(granted, !granted && shouldShowRequestPermissionRationale(p)));
            }
            emitter.onComplete();
        }
    }
}
