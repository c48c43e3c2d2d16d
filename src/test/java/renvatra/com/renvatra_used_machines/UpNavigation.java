/*
 * A Robolectric shadow of Activity, installed by DrawerTest's @Config, whose navigateUpTo finishes
 * the real activity and reports success.
 */
package renvatra.com.renvatra_used_machines;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

/**
 * The system's part of up navigation, which Robolectric leaves out: the screen that navigates up
 * to its parent is finished.
 */
@Implements(Activity.class)
public class UpNavigation extends ShadowActivity {

    /**
     * Robolectric fills this with the activity the shadow stands behind.
     */
    @RealObject private Activity screen;

    @Implementation
    protected boolean navigateUpTo(Intent upIntent) {
        screen.finish();
        return true;
    }
}
