/*
 * Builds the one entry point that the system properties name, idles the main looper so the work it
 * posted runs, and then reports on standard output. All three kinds of start share the same report
 * of started components and notifications, but only an activity has a window to dump and draw. The
 * qualifiers fix a 360 by 640 dp screen at xhdpi's scale of 2, so the decor view is laid out at no
 * more than 720 by 1280 pixels.
 */
package com.nordalin.android.screenlock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app, or one of its declared entry points, under Robolectric and prints what results.
 * mvn -q test -Pstart                                     the launcher (IGApplication, then MainActivity)
 *   -Dstart.activity=CLASS [-Dstart.action=A] [-Dstart.extras=k=v,k2=v2]   any declared activity
 *   -Dstart.broadcast=RECEIVER_CLASS -Dstart.action=A [-Dstart.extras=...]  a broadcast to a receiver
 *   -Dstart.service=CLASS [-Dstart.action=A] [-Dstart.extras=...]          a service start
 *   [-Dstart.out=target/screen.png]
 * It prints the visible texts, the next started activity and service and the posted notifications,
 * and writes a PNG of the screen (NATIVE graphics draw it; LEGACY, on Linux aarch64, a wireframe).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("== application " + app.getClass().getName());
        Host.bindLockService(app);
        // An empty string means the property was not given. The broadcast check comes first and
        // the service check second, so a broadcast wins when several are set, and an activity is
        // started only when neither is set.
        String action = System.getProperty("start.action", "");
        String activity = System.getProperty("start.activity", "");
        String broadcast = System.getProperty("start.broadcast", "");
        String service = System.getProperty("start.service", "");
        Intent intent;
        if (!broadcast.isEmpty()) {
            // An empty action becomes a null action, so the intent carries no action instead of an
            // empty one, and setClassName makes it explicit.
            intent = extras(new Intent(action.isEmpty() ? null : action).setClassName(app, broadcast));
            // The receiver is created through its no-argument constructor and onReceive is called
            // directly, so the system's broadcast dispatch and the receiver's intent filters play
            // no part.
            BroadcastReceiver r = (BroadcastReceiver) Class.forName(broadcast).getDeclaredConstructor().newInstance();
            System.out.println("== broadcast " + intent.getAction() + " to " + broadcast);
            r.onReceive(app, intent);
            ShadowLooper.idleMainLooper();
        } else if (!service.isEmpty()) {
            intent = extras(new Intent(action.isEmpty() ? null : action).setClassName(app, service));
            Class<? extends Service> cls = Class.forName(service).asSubclass(Service.class);
            System.out.println("== service " + service);
            // Creates the service and delivers one start with flags 0 and start id 1; the service
            // is never bound or destroyed here.
            Robolectric.buildService(cls, intent).create().startCommand(0, 1);
            ShadowLooper.idleMainLooper();
        } else {
            if (activity.isEmpty()) {
                // With no class named, the launcher entry is resolved from this package's MAIN and
                // LAUNCHER filter, as a home screen would resolve it, so the manifest must declare
                // one.
                intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
                ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
                activity = ri.activityInfo.name;
            } else {
                intent = new Intent(action.isEmpty() ? null : action);
            }
            intent = extras(intent.setClassName(app, activity));
            Class<? extends Activity> cls = Class.forName(activity).asSubclass(Activity.class);
            // setup takes the activity through create, start, resume and making it visible, so its
            // views are laid out before the dump.
            Activity a = Robolectric.buildActivity(cls, intent).setup().get();
            ShadowLooper.idleMainLooper();
            screen(a);
        }
        // Each getNext call takes the oldest entry from its queue, so only the first activity and
        // the first service started are printed.
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next != null) System.out.println("== started activity: " + next + " extras " + next.getExtras());
        Intent svc = shadowOf(app).getNextStartedService();
        if (svc != null) System.out.println("== started service: " + svc);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            System.out.println("== notification: " + n.extras.get(Notification.EXTRA_TITLE) + " / " + n.extras.get(Notification.EXTRA_TEXT));
        }
    }

    /**
     * Parses start.extras as comma-separated key=value pairs into string extras, splitting at the
     * first '=', so values may contain '=' but never ','. A part with no '=' or an empty key is
     * skipped, as is the single empty part of an unset property. Example: a=1,b=x=y gives a as 1
     * and b as x=y.
     */
    private static Intent extras(Intent intent) {
        for (String kv : System.getProperty("start.extras", "").split(",")) {
            int eq = kv.indexOf('=');
            if (eq > 0) intent.putExtra(kv.substring(0, eq), kv.substring(eq + 1));
        }
        return intent;
    }

    private static void screen(Activity a) throws Exception {
        View root = a.getWindow().getDecorView();
        GraphicsMode.Mode mode = ConfigurationRegistry.get(GraphicsMode.Mode.class);
        System.out.println("== " + a.getClass().getName() + " " + root.getWidth() + "x" + root.getHeight()
                + " graphics " + mode + (a.isFinishing() ? " (finishing)" : ""));
        dump(root, "");
        // A zero-sized root is reported but not drawn, since neither a Bitmap nor a BufferedImage
        // can be created with a zero side.
        if (root.getWidth() == 0 || root.getHeight() == 0) return;
        File out = new File(System.getProperty("start.out", "target/screen.png"));
        if (mode == GraphicsMode.Mode.NATIVE) {
            Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bmp));
            try (FileOutputStream os = new FileOutputStream(out)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
        } else {
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(
                    root.getWidth(), root.getHeight(), java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = img.createGraphics();
            g.setColor(java.awt.Color.WHITE);
            g.fillRect(0, 0, root.getWidth(), root.getHeight());
            wireframe(root, g);
            g.dispose();
            javax.imageio.ImageIO.write(img, "png", out);
        }
        System.out.println("== screenshot: " + out.getAbsolutePath());
    }

    private static void dump(View v, String indent) {
        // A view that is hidden or fully clipped returns before its children are visited, so its
        // whole subtree is left out; the indent grows by two spaces per nested group.
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    /** LEGACY graphics draws nothing: paint view bounds, flat backgrounds and texts with java.awt. */
    private static void wireframe(View v, java.awt.Graphics2D g) {
        Rect r = new Rect();
        // As in dump, a hidden or clipped view skips its whole subtree; r gets the visible
        // rectangle that places the drawing.
        if (!v.isShown() || !v.getGlobalVisibleRect(r)) return;
        if (v.getBackground() instanceof ColorDrawable) {
            // The second argument keeps the alpha bits of the ARGB colour; only flat ColorDrawable
            // backgrounds are filled, and other views get an outline only.
            g.setColor(new java.awt.Color(((ColorDrawable) v.getBackground()).getColor(), true));
            g.fillRect(r.left, r.top, r.width(), r.height());
        }
        g.setColor(java.awt.Color.LIGHT_GRAY);
        // One less than the size, because drawRect covers width plus one pixels.
        g.drawRect(r.left, r.top, r.width() - 1, r.height() - 1);
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            TextView t = (TextView) v;
            g.setColor(new java.awt.Color(t.getCurrentTextColor(), true));
            g.setFont(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, Math.max(8, (int) t.getTextSize())));
            // The baseline sits one text size below the top padding, and the text is drawn on one
            // line without wrapping.
            g.drawString(t.getText().toString(), r.left + t.getPaddingLeft(), r.top + t.getPaddingTop() + (int) t.getTextSize());
        }
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) wireframe(vg.getChildAt(i), g);
        }
    }
}
