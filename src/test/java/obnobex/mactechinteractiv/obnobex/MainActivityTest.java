package obnobex.mactechinteractiv.obnobex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.inmystream.radiox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnTheRadioScreen() {
        Intent start = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.inmystream.radiox");
        assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        assertEquals("Radio Pocket", activity.getSupportActionBar().getTitle());
        assertTrue(activity.findViewById(R.id.toolbar).isShown());
        assertTrue(activity.findViewById(R.id.statusBar).isShown());
    }
}
