/*
 * Wraps Android runtime permission requests in RxJava. requestEach sorts each name into granted,
 * refused without asking, or pending. For each pending name it creates a PublishSubject kept in a
 * headless RxPermissionsFragment, which asks the system once and feeds the answer back. request
 * folds the per-name answers into one Boolean.
 */
package com.zenvevio.lib.base.rxpermission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Runtime permissions as Observables: request() answers one Boolean (all granted or not),
 * requestEach() one {@link Permission} per name. Names already granted are answered at once
 * without asking; where the device has no permission screen to ask with, the current grant is the
 * answer.
 */
public class RxPermissions {

    /**
     * Also the tag the headless fragment is stored under, so a recreated screen finds the fragment
     * that already exists.
     */
    private static final String TAG = "RxPermissions";
    /**
     * The intent the system's permission screen answers to; see Activity.requestPermissions.
     */
    private static final String ACTION_REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";

    private final FragmentManager fragmentManager;
    private final Context context;
    private RxPermissionsFragment permissionsFragment;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.fragmentManager = activity.getSupportFragmentManager();
        this.context = activity;
    }

    public RxPermissions(@NonNull Fragment fragment) {
        this.fragmentManager = fragment.getChildFragmentManager();
        this.context = fragment.getContext();
    }

    /**
     * Emits true once, when every permission is granted; false if any is refused.
     */
    public Observable<Boolean> request(final String... permissions) {
        // requestEach emits exactly one Permission per name, so buffer(length) gathers them into
        // one list; with two names and the second refused, the list holds true then false, and the
        // result is false.
        return requestEach(permissions)
                .buffer(permissions.length)
                .map(list -> {
                    for (Permission p : list) {
                        if (!p.granted) {
                            return false;
                        }
                    }
                    return true;
                });
    }

    /**
     * Emits one Permission per name, in the order given.
     */
    public Observable<Permission> requestEach(final String... permissions) {
        // Checked at call time, before any subscription, so an empty request fails immediately.
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException(TAG + ".requestEach requires at least one input permission");
        }
        // defer delays the grant checks until subscription, and each new subscriber runs them
        // again.
        return Observable.defer(() -> requestImplementation(permissions));
    }

    public boolean isGranted(String permission) {
        // Below API 23 permissions are granted at install, so every name counts as granted.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isRevoked(String permission) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && context.getPackageManager().isPermissionRevokedByPolicy(permission, context.getPackageName());
    }

    private Observable<Permission> requestImplementation(String... permissions) {
        List<Observable<Permission>> list = new ArrayList<>(permissions.length);
        List<String> unrequested = new ArrayList<>();
        boolean canAsk = canAsk();
        for (String permission : permissions) {
            if (isGranted(permission)) {
                list.add(Observable.just(new Permission(permission, true, false)));
                continue;
            }
            if (!canAsk || isRevoked(permission)) {
                list.add(Observable.just(new Permission(permission, false, false)));
                continue;
            }
            RxPermissionsFragment fragment = getFragment();
            PublishSubject<Permission> subject = fragment.getSubjectByPermission(permission);
            // A subject already present means the name is still waiting on an earlier request; the
            // new subscriber joins that subject, and no second request is sent.
            if (subject == null) {
                unrequested.add(permission);
                subject = PublishSubject.create();
                fragment.setSubjectForPermission(permission, subject);
            }
            list.add(subject);
        }
        if (!unrequested.isEmpty()) {
            // All new names go to the system in a single call.
            getFragment().requestPermissions(unrequested.toArray(new String[0]));
        }
        // concat emits the answers in the order the names were given, whatever order they arrive
        // in.
        return Observable.concat(Observable.fromIterable(list));
    }

    /**
     * Whether a permission screen exists to ask the user with.
     */
    private boolean canAsk() {
        Intent intent = new Intent(ACTION_REQUEST_PERMISSIONS);
        return context.getPackageManager().resolveActivity(intent, 0) != null;
    }

    private RxPermissionsFragment getFragment() {
        if (permissionsFragment == null) {
            permissionsFragment = (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
            if (permissionsFragment == null) {
                permissionsFragment = new RxPermissionsFragment();
                // commitNow attaches the fragment synchronously, so requestPermissions can be
                // called on it straight away.
                fragmentManager.beginTransaction().add(permissionsFragment, TAG).commitNow();
            }
        }
        return permissionsFragment;
    }
}
