// The start command's program: runs the backend stand-in and MainActivity under Robolectric, prints its screen and saves a PNG.
package backend;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.p2p.mopuprint.R;
import com.p2p.mopuprint.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import static org.robolectric.Shadows.shadowOf;

public class Start {
    public static void main(String[] args) {
        BackendServer.start();
        Result r = new JUnitCore().run(Screen.class);
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        BackendServer.stop();
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @Config(sdk = 35)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Screen {
        static final PrintStream OUT = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);

        @Test
        public void show() throws Exception {
            Activity a = Robolectric.buildActivity(MainActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            View decor = a.getWindow().getDecorView();
            OUT.println("== 屏幕 ==");
            print(decor);
            OUT.println("== 抽屉 ==");
            ViewGroup nav = (ViewGroup) a.findViewById(R.id.navigationView);
            for (int i = 0; i < nav.getChildCount(); i++) print(nav.getChildAt(i));
            Bitmap b = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(b));
            File f = new File("target/start.png");
            try (FileOutputStream o = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
            OUT.println("截图: " + f.getAbsolutePath());
        }

        static void print(View v) {
            if (v.getVisibility() != View.VISIBLE) return;
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                CharSequence t = ((TextView) v).getText();
                OUT.println(v.isClickable() ? "[" + t + "]" : t);
            } else if (v.isClickable() && v.getId() != View.NO_ID && (v.getId() >>> 24) != 0) {
                OUT.println("[" + v.getResources().getResourceEntryName(v.getId()) + "]");
            }
            if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }
}
