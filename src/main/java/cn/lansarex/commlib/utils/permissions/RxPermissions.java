package cn.lansarex.commlib.utils.permissions;

import androidx.fragment.app.FragmentActivity;

import com.quavivex.base.dialog.PermissionFragment;

import io.reactivex.Observable;
import kotlin.Unit;

/**
 * Runtime permission requests as an Observable: request emits once, true when every permission
 * was granted, then completes.
 */
public class RxPermissions {

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        return Observable.create(emitter -> new PermissionFragment().requestWithCallback(
                activity.getSupportFragmentManager(), permissions, granted -> {
                    emitter.onNext(granted);
                    emitter.onComplete();
                    return Unit.INSTANCE;
                }));
    }
}
