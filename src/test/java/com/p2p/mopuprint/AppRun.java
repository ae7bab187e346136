package com.p2p.mopuprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import backend.BackendServer;
import com.p2p.mopuprint.activity.LoginActivity;
import com.p2p.mopuprint.activity.MainActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Shared by the job tests: the backend stand-in, the main looper and a login through LoginActivity. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRun {

    /** Starts the backend stand-in when needed and puts its state back to the seed. */
    @Before
    public void resetBackend() {
        BackendServer.reset();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs posted work until the condition holds (HTTP answers arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** Lets every request in flight answer, so no late answer overwrites a newer one. */
    public static void settle() {
        waitFor(() -> OkHttpUtils.CLIENT.dispatcher().runningCallsCount() == 0);
        idle();
    }

    /** Runs a step while the backend is down, as when the network fails, then serves again from the seed. */
    public static void offline(Runnable step) {
        BackendServer.stop();
        step.run();
        settle();
        BackendServer.start();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The activity that a started, opened as the system would. */
    public static <T extends Activity> T next(Activity a, Class<T> c) {
        return open(a, c).get();
    }

    public static <T extends Activity> ActivityController<T> open(Activity a, Class<T> c) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup();
    }

    /** The one page shown in the drawer's content. */
    public static Fragment page(MainActivity main) {
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                assertEquals(null, shown);
                shown = f;
            }
        }
        return shown;
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /** Logs in as a user would: number, SMS code from the backend, agreement ticked, submit. */
    public static LoginActivity login(String mobile) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View root = login.getWindow().getDecorView();
        ((TextView) root.findViewById(R.id.phone)).setText(mobile);
        click(root, R.id.get_code);
        waitFor(() -> BackendServer.lastCode(mobile) != null);
        ((TextView) root.findViewById(R.id.code)).setText(BackendServer.lastCode(mobile));
        click(root, R.id.check_phone);
        waitFor(login::isFinishing);
        return login;
    }
}
