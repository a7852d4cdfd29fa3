package com.M.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.M.UI.MConstant;
import com.M.UI.launch.LaunchActivity;
import com.M.UI.launch.LoginActivity;
import com.M.UI.profile.UploadIDCardActivity;
import com.M.core.BaseActivity;
import com.M.model.MUserManager;
import com.M.model.UpdateCheckModel;
import com.M.mproduct.MProductApplication;

/**
 * Screen measures and the app-wide dialogs and screens that several places open.
 */
public class UIUtility {

    /**
     * Width in pixels of the display this activity's window is on.
     */
    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * Height in pixels of the display this activity's window is on.
     */
    public static int getScreenHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * The top of the window's visible frame, i.e. the status bar; 0 before the window is laid out.
     */
    public static int getStatusBarHeight(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.top;
    }

    /**
     * Height of the window's visible frame: the screen less the status bar and any navigation bar.
     */
    public static int getAppHeight(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.height();
    }

    /**
     * Offers the new version; accepting opens its download url in the browser.
     */
    public static void showUpgradeDialog(final FragmentActivity activity, final UpdateCheckModel updateCheckModel) {
        // The activity must still be showing when this is called, because the dialog is attached
        // to it.
        new AlertDialog.Builder(activity)
                .setTitle("版本更新")
                .setMessage("发现新版本" + updateCheckModel.version + "，是否现在更新？")
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_VIEW leaves the choice of app for the url to the system.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateCheckModel.url));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }

    public static void showIDCardUploadActivity(Activity activity) {
        Intent intent = new Intent(activity, UploadIDCardActivity.class);
        // The result comes back to this activity's onActivityResult with
        // WRITEIDCARD_ACTIVITY_REQUEST_CODE.
        activity.startActivityForResult(intent, MConstant.WRITEIDCARD_ACTIVITY_REQUEST_CODE);
    }

    /**
     * Called when the server says the token expired. The account is logged out at once; the user
     * is told on the screen in front and sent to the login screen. Requests failing at the same
     * time show nothing more while the dialog is up.
     */
    public static void showExpiredTokenDialogOrNotification() {
        final MProductApplication application = (MProductApplication) MProductApplication.getInstance();
        // The flag is kept on the application, so every request that fails on the same expiry sees
        // one shared flag.
        if (application.tokenExpiredDialogIsShowing) {
            return;
        }
        // It is set before anything else, so a second call while this one is still running returns
        // at once.
        application.tokenExpiredDialogIsShowing = true;

        // Logout comes before any message, so the account is gone even if the user never taps OK.
        MUserManager.getInstance().logoutCurrent();

        final BaseActivity activity = application.getCurrentRunningActivity();
        if (activity == null) {
            // No screen in front: a toast only; the next start goes to the login screen.
            Toast.makeText(application, "您的登录已过期，请重新登录", Toast.LENGTH_LONG).show();
            // A toast needs no answer, so the flag is cleared at once and a later expiry is
            // reported again.
            application.tokenExpiredDialogIsShowing = false;
            return;
        }

        // The dialog can't be cancelled: OK is the only way out, and OK clears the flag and leaves
        // the screen.
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("您的登录已过期，请重新登录")
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cleared before leaving, so the next expiry can show its own dialog.
                        application.tokenExpiredDialogIsShowing = false;
                        // As for logout: back to LaunchActivity with CLEAR_TOP, so every screen
                        // above the splash is closed, and the login screen on top of it.
                        Intent launchIntent = new Intent(activity, LaunchActivity.class);
                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        Intent loginIntent = new Intent(activity, LoginActivity.class);
                        activity.startActivities(new Intent[]{launchIntent, loginIntent});
                        // Also closes the screen that showed the dialog.
                        activity.finish();
                    }
                })
                .show();
    }
}
