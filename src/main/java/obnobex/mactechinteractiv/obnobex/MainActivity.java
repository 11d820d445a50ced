/*
 * Puts FragmentRadio over the whole content view on first creation and offers one menu entry that
 * runs LogcatAsyncTask.
 */
package obnobex.mactechinteractiv.obnobex;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import obnobex.mactechinteractiv.obnobex.Fragments.FragmentRadio;
import obnobex.mactechinteractiv.obnobex.service.LogcatAsyncTask;

/** The app's start: the radio screen, with a menu item that mails the device log. */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null only on a fresh start; after recreation the fragment manager restores the fragment,
        // so adding again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new FragmentRadio()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add("Send Log");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item triggers the task, since no item id is checked.
        new LogcatAsyncTask(this).execute();
        return true;
    }
}
