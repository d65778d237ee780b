/*
 * Launches the app the way the launcher does: it resolves the launcher intent from the manifest
 * and builds whatever activity that intent names. The test then walks the first-run intro through
 * to the login form. The start button stores firstLaunch as false in the normetecLoan preferences.
 * The second launch in the same test reads that flag and goes straight to login, so the two halves
 * must run in this order.
 */
package com.normetec.encarprice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.normetec.encarprice.R;
import com.normetec.encarprice.Stub;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Starts the app from its launcher as a new user, then again as a returning one. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    private Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class comes from the resolved intent rather than being named here, so the manifest's
        // launcher entry is checked too.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    @Test
    public void firstStartShowsIntroUntilStartThenLoginForm() throws Exception {
        Stub.start();
        Activity welcome = launch();
        assertTrue(welcome instanceof WelcomeActivity);
        ViewPager pager = welcome.findViewById(R.id.pager_intro);
        assertEquals(5, pager.getAdapter().getCount());
        // Nothing is started while the intro shows on first start.
        assertNull(shadowOf(welcome).getNextStartedActivity());

        // Jumps to the last of the five pages, index 4.
        pager.setCurrentItem(4);
        String lastPage = "";
        // ViewPager keeps the neighbouring pages as children in no fixed order, so the texts of
        // all of them are joined and searched for the fifth page's text.
        for (int i = 0; i < pager.getChildCount(); i++) {
            lastPage += ((TextView) pager.getChildAt(i).findViewById(R.id.txt_intro)).getText() + "|";
        }
        assertTrue(lastPage.contains(welcome.getString(R.string.txt_app_intro_5)));
        View start = welcome.findViewById(R.id.btn_start);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();

        assertTrue(welcome.isFinishing());
        // The read defaults to true, so false proves the flag was written.
        assertFalse(welcome.getSharedPreferences("normetecLoan", Context.MODE_PRIVATE).getBoolean("firstLaunch", true));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        Activity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // The login form is added after a delay: it is absent right after setup and present after
        // two seconds of main-looper time.
        assertNull(login.findViewById(R.id.edit_id));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNotNull(login.findViewById(R.id.edit_id));
        assertNotNull(login.findViewById(R.id.btn_login));

        Activity again = launch();
        // On the returning launch the screen finishes at once and hands over to login.
        assertTrue(again.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
