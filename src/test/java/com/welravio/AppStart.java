package com.welravio;

import static com.welravio.AppTestSupport.waitFor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.welravio.fragments.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The README's start: the stand-in API server from stubs/ on this machine, then the app from its
 * manifest (AppController, then the launcher MainActivity) under Robolectric. Prints what the
 * home screen shows and writes target/home.png. Not a test: run with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        AppTestSupport.server();
        MainActivity activity = StartTest.start();
        HomeFragment home = HomeTest.home(activity);
        waitFor(() -> !home.items.isEmpty());
        // Frames and Glide's loads run while the clock moves on
        for (int frame = 0; frame < 150; frame++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        View screen = activity.getWindow().getDecorView();
        System.out.println("Dialogs shown: " + ShadowDialog.getShownDialogs().size()
                + " (the update dialog; a rooted machine gets it too)");
        for (int i = 0; i < home.items.size(); i++) {
            System.out.println("Row " + i + ": " + home.items.get(i).getCategoryImage() + " "
                    + home.items.get(i).getName() + "  [see more]  "
                    + home.items.get(i).getData().size() + " thumbnails");
        }
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // A cross-fade starts on its first frame: draw once, let it run, then draw the shot
        screen.draw(new Canvas(bitmap));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Home screen written to " + png.getAbsolutePath());
    }
}
