/*
 * Runs a runtime permission request for a set of permissions and reports the outcome through four
 * abstract hooks that subclasses implement. The constructor stores itself in the MainActivity's
 * permissionCallback field. checkPermissions records the request and then does one of three
 * things: reports success at once, shows a rationale, or calls requestPermissions. The result
 * later arrives in onRequestPermissionsResult. The shared allGranted flag carries the outcome
 * between these calls.
 */
package app.status.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.landario.android.app.debug.shital.MainActivity;

import java.util.Arrays;

// base for permission requests made from a MainActivity
public abstract class PermissionRequester implements ActivityCompat.OnRequestPermissionsResultCallback{

    /**
     * permissions and requestCode hold the latest request. requestPermissions reads them, so
     * checkPermissions must have run first.
     */
    public String[] permissions;
    public int requestCode;
    public Activity activity;
    /**
     * Ends true only when every permission examined was granted. An empty array leaves it at its
     * previous value, which is false on a new instance.
     */
    public boolean allGranted;

    /**
     * The activity must be a MainActivity, or the cast throws ClassCastException. A newer
     * requester replaces any earlier one registered on the same activity.
     */
    public PermissionRequester(Activity activity){
        this.activity = activity;
        // let the activity forward its permission results to this requester
        ((MainActivity)activity).permissionCallback = this;
    }

    // request permission(s)
    public void checkPermissions(String[] permissions, int requestCode){
        // remember the request
        this.permissions = permissions;
        this.requestCode = requestCode;
        // check and request for permissions
        for(String permission:permissions){
            // already granted
            if(ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED){
                // A granted entry keeps the flag true and moves on, so the flag ends true only if
                // no entry stops the loop. With {A granted, B granted}, onPermissionGranted runs.
                // With {A granted, B denied}, the flag turns false at B.
                allGranted = true;
                continue;
            }
            allGranted = false;
            // if permission being requested before and user explicitly denied it
            boolean show_rationale = Build.VERSION.SDK_INT >= 23
                    && activity.shouldShowRequestPermissionRationale(permission);

            // Only the first ungranted permission decides between a rationale and a request. The
            // request itself then covers the whole stored array, including entries already
            // granted.
            if(show_rationale) showRationale();
            else requestPermissions();
            break;
        }

        // With an empty array the loop never runs, so this check depends on allGranted from an
        // earlier call.
        if(allGranted){
            onPermissionGranted();
        }
    }

    // ask the system for the stored permissions
    public void requestPermissions(){
        for(String permission:permissions){
            // TextUtils.isEmpty is true for both null and "", so either value throws before
            // anything is requested.
            if(TextUtils.isEmpty(permission)){
                throw new IllegalArgumentException("Permission request for permissions "
                        + Arrays.toString(permissions) + " must not contain null or empty values");
            }
        }
        // On API 23 and above, the request code is validated when the activity supports that, and
        // then the platform request is made. Below 23, a request is made only if the activity
        // implements OnRequestPermissionsResultCallback; otherwise nothing happens.
        if(Build.VERSION.SDK_INT >= 23){
            if(activity instanceof ActivityCompat.RequestPermissionsRequestCodeValidator){
                ((ActivityCompat.RequestPermissionsRequestCodeValidator)activity).validateRequestPermissionsRequestCode(requestCode);
            }
            activity.requestPermissions(permissions, requestCode);
        }
        else if(activity instanceof ActivityCompat.OnRequestPermissionsResultCallback){
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
         // Walks the results in step with the permissions array, so grantResults must be at least
         // as long. It stops at the first denial.
         for(int i = 0; i < permissions.length; i++)
            if(grantResults[i] == PackageManager.PERMISSION_GRANTED) allGranted = true;

            else{
                boolean show_rationale = Build.VERSION.SDK_INT >= 23
                        && activity.shouldShowRequestPermissionRationale(permissions[i]);

                allGranted = false;
                // Below API 23 show_rationale is always false, so any denial there is reported as
                // permanent.
                if(!show_rationale){
                    onPermissionDeniedPermanently();
                }
                else{
                    onPermissionDenied();
                }
                break;
            }

         // An empty result array leaves allGranted as it was before the request, which is false
         // when the request came through checkPermissions.
         if(allGranted) onPermissionGranted();
    }

    /**
     * Single-permission form: it wraps the permission in a one-element array and runs
     * checkPermissions.
     */
    public void checkPermission(String permission, int requestCode){
        checkPermissions(new String[]{permission}, requestCode);
    }
    
    /**
     * showRationale replaces the request. Nothing is asked of the system unless the subclass then
     * calls requestPermissions itself.
     */
    public abstract void showRationale();
    public abstract void onPermissionGranted();
    public abstract void onPermissionDeniedPermanently();
    public abstract void onPermissionDenied();
}
