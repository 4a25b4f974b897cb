/*
 * A static helper that switches an app component's enabled state through the given PackageManager.
 */
package app.util;

import android.content.ComponentName;
import android.content.pm.PackageManager;

public final class PackageEnabler {
    /**
     * Sets the component's enabled state without killing the app.
     */
    public static void setComponentState(PackageManager pm, ComponentName component, int state) {
        pm.setComponentEnabledSetting(component, state, PackageManager.DONT_KILL_APP);
    }
}
