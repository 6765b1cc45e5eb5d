/*
 * Holds one pending PublishSubject per permission name. When the system returns results for this
 * fragment's request code, it emits a Permission into each matching subject, completes it and
 * removes it from the map.
 */
package com.zenvevio.lib.base.rxpermission;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.subjects.PublishSubject;

/**
 * Headless fragment that asks the system for permissions and hands each answer to the subject
 * waiting for it.
 */
public class RxPermissionsFragment extends Fragment {

    private static final int PERMISSIONS_REQUEST_CODE = 42;

    /**
     * At most one subject per name; RxPermissions reuses an entry for as long as it is present.
     */
    private final Map<String, PublishSubject<Permission>> subjects = new HashMap<>();

    public RxPermissionsFragment() {
    }

    void requestPermissions(@NonNull String[] permissions) {
        requestPermissions(permissions, PERMISSIONS_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results that arrive with any other request code are not handled here.
        if (requestCode != PERMISSIONS_REQUEST_CODE) {
            return;
        }
        // An empty result means the request was interrupted, so every waiting subject is answered
        // as refused. The map is copied, then cleared, then the copy is iterated; this leaves the
        // map empty even if a subscriber starts a new request from onNext.
        if (permissions.length == 0) {
            Map<String, PublishSubject<Permission>> pending = new HashMap<>(subjects);
            subjects.clear();
            for (Map.Entry<String, PublishSubject<Permission>> entry : pending.entrySet()) {
                String name = entry.getKey();
                entry.getValue().onNext(new Permission(name, false, shouldShowRequestPermissionRationale(name)));
                entry.getValue().onComplete();
            }
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            // Removing the subject means a later request for this name asks the system again.
            PublishSubject<Permission> subject = subjects.remove(permissions[i]);
            if (subject == null) {
                continue;
            }
            // A missing grant entry counts as refused.
            boolean granted = grantResults.length > i && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            boolean rationale = shouldShowRequestPermissionRationale(permissions[i]);
            subject.onNext(new Permission(permissions[i], granted, rationale));
            subject.onComplete();
        }
    }

    PublishSubject<Permission> getSubjectByPermission(@NonNull String permission) {
        return subjects.get(permission);
    }

    void setSubjectForPermission(@NonNull String permission, @NonNull PublishSubject<Permission> subject) {
        subjects.put(permission, subject);
    }
}
