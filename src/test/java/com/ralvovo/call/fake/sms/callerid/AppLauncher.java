/*
 * Starts the app's launcher activity under Robolectric with native graphics and renders its window
 * to a PNG. The package manager resolves the launcher intent, so the manifest chooses the activity
 * rather than a hard-coded class. The resolved name then serves twice: it makes the intent
 * explicit, and it gives the class to build. The built activity's decor view is drawn into a
 * bitmap of the view's own size.
 */
package com.ralvovo.call.fake.sms.callerid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The app's start (not a test: `mvn test -Dtest=AppLauncher`). Resolves the launcher activity from
 * the manifest as a phone does, starts it and writes its screen to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // The query is limited to this package, so it can return only this app's main or launcher
        // activities.
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(launch, 0);
        // Only the first match is used, and get(0) throws if the manifest declares no launcher
        // activity.
        String name = found.get(0).activityInfo.name;
        // Making the intent explicit lets the started activity's getIntent() name its own
        // component, as a launch from the home screen does.
        launch.setClassName(context, name);
        // setup() runs the activity through create, start, resume and visible, so its window is
        // attached and laid out before it is drawn.
        Activity activity = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(name), launch).setup().get();
        View screen = activity.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so this step relies on layout having
        // already run.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and the output stream throws
        // if the target directory is missing.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + name + "; its screen is in " + png.getAbsolutePath());
    }
}
