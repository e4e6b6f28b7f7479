package com.beldera.kara.poker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: Robolectric stands in for the device, and this class for its launcher. It is not a
 * test and the plain test run leaves it out; run it with mvn -q test -Dtest=Launch#phone (or
 * Launch#tv). It starts the activity that the manifest gives the launcher, prints the screen's
 * texts and writes the window to target/phone.png (or target/tv.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void phone() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()), "phone");
    }

    @Test
    public void tv() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        start(context.getPackageManager().getLeanbackLaunchIntentForPackage(context.getPackageName()), "tv");
    }

    private static void start(Intent intent, String name) throws Exception {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("Started " + type.getSimpleName());
        for (int id : new int[] {R.id.cash, R.id.lasthand, R.id.dealchange}) {
            System.out.println(((TextView) activity.findViewById(id)).getText());
        }
        View root = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/" + name + ".png");
    }
}
