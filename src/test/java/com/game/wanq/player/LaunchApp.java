/*
 * Runs as a JUnit test, but its job is to start one activity under Robolectric with native
 * graphics, let it settle, print its view tree and save a PNG of its decor view. System properties
 * pick the screen qualifiers, the activity class and the output file. Without them it uses the
 * @Config qualifiers, the package's launch Intent and target/screenshots/<SimpleName>.png. dump()
 * walks the tree depth first and writes one line per view.
 */
package com.game.wanq.player;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app's launcher activity (as the manifest declares it) under Robolectric, prints the
 * view tree and saves a screenshot. Not a test: its name keeps it out of a plain "mvn test".
 *
 *   mvn -q test -Dtest=LaunchApp [-Dactivity=com.game.wanq.player.newwork.activity.LoginActivity]
 *                                [-Dqualifiers=w411dp-h891dp-xxhdpi] [-Dout=target/screenshots/x.png]
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        if (System.getProperty("qualifiers") != null) {
            RuntimeEnvironment.setQualifiers(System.getProperty("qualifiers"));
        }
        Context context = RuntimeEnvironment.getApplication();
        // Another screen gets an empty set of extras, as screens that their callers hand extras expect one.
        Intent intent = System.getProperty("activity") != null
                ? new Intent().setClassName(context, System.getProperty("activity")).putExtras(new android.os.Bundle())
                : context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class is loaded by name from the Intent's component. asSubclass throws
        // ClassCastException when that class is not an Activity.
        Class<? extends android.app.Activity> activityClass =
                Class.forName(intent.getComponent().getClassName()).asSubclass(android.app.Activity.class);

        try (ActivityController<? extends android.app.Activity> controller =
                     Robolectric.buildActivity(activityClass, intent).setup()) {
            // Settling first lets pending work finish before the tree is read and drawn.
            Ui.settle();
            View decor = controller.get().getWindow().getDecorView();
            StringBuilder tree = new StringBuilder();
            dump(decor, "", tree);
            System.out.println("== " + activityClass.getName() + "\n" + tree);

            // The bitmap takes the decor's laid-out size; a zero width or height makes
            // createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File png = new File(System.getProperty("out", "target/screenshots/" + activityClass.getSimpleName() + ".png"));
            // Parent folders are created from the absolute path, so a bare file name also works.
            png.getAbsoluteFile().getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== screenshot " + bitmap.getWidth() + "x" + bitmap.getHeight() + ": " + png.getAbsolutePath());
        }
    }

    /**
     * Each line gives the class, the id name, the bounds as left,top widthxheight, a visibility
     * flag when the view is not visible, and the text of a TextView. A 200 by 48 view at 16,32
     * prints [16,32 200x48]. Each level of children is indented two more spaces.
     */
    private static void dump(View view, String indent, StringBuilder out) {
        out.append(indent).append(view.getClass().getName());
        if (view.getId() != View.NO_ID) {
            try {
                out.append(" @id/").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                out.append(" id=").append(view.getId());
            }
        }
        out.append(" [").append(view.getLeft()).append(',').append(view.getTop()).append(' ')
                .append(view.getWidth()).append('x').append(view.getHeight()).append(']');
        if (view.getVisibility() != View.VISIBLE) out.append(view.getVisibility() == View.GONE ? " GONE" : " INVISIBLE");
        if (view instanceof TextView) out.append(" \"").append(((TextView) view).getText()).append('"');
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) dump(group.getChildAt(i), indent + "  ", out);
        }
    }
}
