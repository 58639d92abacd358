// Stands in for RxPermissions (com.tbruyelle.rxpermissions2, not served by any Maven registry):
// asks the user for the permissions the app lacks and tells whether all of them were allowed.
package com.tbruyelle.rxpermissions2;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;

public class RxPermissions {
    private final FragmentActivity mActivity;

    public RxPermissions(FragmentActivity activity) {
        mActivity = activity;
    }

    /**
     * Emits true when every permission is granted.
     */
    public Observable<Boolean> request(String... permissions) {
        return Observable.create(emitter -> {
            // Asks the user for the missing ones (none missing: answered at once) and emits whether all were allowed.
            ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
            ActivityResultLauncher<String[]> request = mActivity.getActivityResultRegistry().register("rxpermissions",
                    new ActivityResultContracts.RequestMultiplePermissions(), granted -> {
                        launcher[0].unregister();
                        emitter.onNext(granted.size() == permissions.length && !granted.containsValue(false));
                        emitter.onComplete();
                    });
            launcher[0] = request;
            request.launch(permissions);
        });
    }
}
