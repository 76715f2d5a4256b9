/*
 * Static helpers that check a permission for the running process and read a colour resource,
 * choosing the call by platform version.
 */
package app.quran;

import android.content.Context;
import android.os.Build;
import android.os.Process;

/**
 * Permission and colour lookups on the platform's own calls.
 */
public class ContextColors {
    /**
     * The constructor is protected, so only subclasses can create an instance; every method is
     * static.
     */
    protected ContextColors() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        // Uses this process's pid and uid, which is what a self-permission check means. The result
        // is PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    /**
     * The same check as checkSelfPermission.
     */
    public static int checkPermission(Context context, String permission) {
        return checkSelfPermission(context, permission);
    }

    @SuppressWarnings("deprecation")
    public static int getColor(Context context, int id) {
        // Context.getColor exists from API 23 (M). Older versions go through Resources.getColor,
        // which applies no theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColor(id);
        }
        return context.getResources().getColor(id);
    }
}
