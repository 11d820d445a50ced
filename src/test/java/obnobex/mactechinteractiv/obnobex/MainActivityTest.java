/*
 * Launches MainActivity and drives its log-sending menu entry. The shared sendLog helper makes
 * AsyncTask run inline, logs a marker line, clicks the menu item and unwraps the mail intent from
 * the started chooser; the tests then check recipients, subject, body, the attached log and where
 * it is written when storage is mounted.
 */
package obnobex.mactechinteractiv.obnobex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;

import com.inmystream.radiox.R;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnTheRadioScreen() {
        // Resolves the launcher activity from the manifest, proving MainActivity is the entry
        // point.
        Intent start = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.inmystream.radiox");
        assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        assertEquals("Radio Pocket", activity.getSupportActionBar().getTitle());
        assertTrue(activity.findViewById(R.id.toolbar).isShown());
        assertTrue(activity.findViewById(R.id.statusBar).isShown());
    }

    @Test
    public void sendLogMailsTheAppLog() throws Exception {
        Intent mail = sendLog();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        assertArrayEquals(new String[] {"support1@mail.example", "support2@mail.example"},
                mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Feedback info", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("VERSION_CODE: 2", mail.getStringExtra(Intent.EXTRA_TEXT));
        List<Uri> files = mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // The log is shared as a content URI, so it is read back through the content resolver to
        // find the marker written in sendLog.
        assertEquals("content", files.get(0).getScheme());
        assertTrue(new String(RuntimeEnvironment.getApplication().getContentResolver()
                .openInputStream(files.get(0)).readAllBytes()).contains("logged before"));
    }

    @Test
    public void sendLogWritesToExternalStorageWhenMounted() {
        // With storage reported mounted, the attached file must sit in the app's external files
        // dir under the URI's last path segment.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Uri log = sendLog().<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0);
        assertTrue(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), log.getLastPathSegment()).exists());
    }

    private Intent sendLog() {
        // Runs AsyncTask work on the calling thread, so the chooser has already been started when
        // getNextStartedActivity is called.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Logged after setup and before the click, so the captured log must contain it.
        Log.i("MainActivityTest", "logged before");
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        shadowOf(activity).clickMenuItem(menu.getItem(0).getItemId());
        // The mail intent arrives wrapped in a chooser, carried in EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("Send Email", chooser.getStringExtra(Intent.EXTRA_TITLE));
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }
}
