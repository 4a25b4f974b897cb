/*
 * Hooks called when an activity is created or destroyed.
 */
package app.callback;

import android.app.Activity;

public interface ActivityCallback {
    void onActivityCreate(Activity act);

    void onActivityDestroy(Activity act);
}
