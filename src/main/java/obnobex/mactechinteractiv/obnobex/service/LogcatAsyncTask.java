/*
 * Dumps the device log into a timestamped text file and offers it as an email attachment through a
 * chooser. The constructor picks the storage directory and holds the context weakly.
 * doInBackground then runs logcat, waits for it, and builds a send intent whose attachment is a
 * FileProvider URI for that file.
 */
package obnobex.mactechinteractiv.obnobex.service;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class LogcatAsyncTask extends AsyncTask {
    /**
     * Weak so the task doesn't keep the context alive, and the send step is skipped if it has been
     * collected.
     */
    private final WeakReference<Context> mContext;

    private String mPath;
    /**
     * Filled with the epoch time in seconds, so a time of 1234 gives logcat_1234.txt.
     */
    private static final String LOG_APP_NAME = "logcat_%s.txt";

    public LogcatAsyncTask(Context context) {
        mContext = new WeakReference<>(context);
        // Uses the app's external files directory when mounted, and otherwise a subfolder of the
        // app's internal files directory.
        mPath = (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) ? context
                .getExternalFilesDir(null).toString() : context.getApplicationContext()
                .getFilesDir().toString() + "/com.newradio.radiopocket/";
    }

    @Override
    protected Void doInBackground(Object[] objects) {

        // this shall be the file where our log will be stored
        File log = new File(mPath, String.format(LOG_APP_NAME, System.currentTimeMillis() / 1000));

        // Creates the directory before logcat writes into it.
        new File(mPath).mkdirs();
        // this will write the log to a file
        String cmd = "logcat -v time -d -f " + log.getAbsolutePath();
        try {
            // -d dumps the current buffer and exits, so waitFor returns; -f writes to the file and
            // -v time prefixes each line with its time.
            Process logcat = Runtime.getRuntime().exec(cmd);
            logcat.waitFor();
            logcat.destroy();
        } catch (IOException e) {
            e.printStackTrace();
            // If the command can't start, no email is offered.
            return null;
        } catch (InterruptedException e) {
            // Restores the interrupt flag; the email is still offered with whatever file exists.
            Thread.currentThread().interrupt();
        }
        // start the email
        Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        emailIntent.setType("vnd.android.cursor.dir/email");
        String to[] = {"support1@mail.example", "support2@mail.example"};
        emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
        Context context = mContext.get();
        if (context != null) {
            // attach the log file
            ArrayList<Uri> uris = new ArrayList<>();
            // The authority must match a FileProvider whose paths cover mPath, or getUriForFile
            // throws IllegalArgumentException.
            uris.add(FileProvider.getUriForFile(context, "com.inmystream.radiox.log", log));
            emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            // Lets the chosen mail app read the content URI.
            emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback info");
            emailIntent.putExtra(Intent.EXTRA_TEXT, "VERSION_CODE: 2");
            context.startActivity(Intent.createChooser(emailIntent, "Send Email"));
        }
        return null;
    }
}
