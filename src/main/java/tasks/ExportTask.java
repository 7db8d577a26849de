package tasks;

import android.os.AsyncTask;

import com.arthenica.mobileffmpeg.FFmpeg;

import app.ads.ProgressReporter;

/** Runs the export's FFmpeg command off the main thread, then tells the reporter its return code. */
public final class ExportTask extends AsyncTask<String, Void, Integer> {
    private final ProgressReporter reporter;
    private final String command;

    public ExportTask(ProgressReporter reporter, String command) {
        this.reporter = reporter;
        this.command = command;
    }

    @Override
    protected Integer doInBackground(String... unused) {
        return FFmpeg.execute(command);
    }

    @Override
    protected void onPostExecute(Integer returnCode) {
        reporter.apply(returnCode);
    }
}
