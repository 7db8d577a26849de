package app.ads2;

import com.arthenica.mobileffmpeg.util.ExecuteCallback;

/**
 * Only carries the command string; no ExecuteCallback method is overridden.
 */
public final class FfmpegCommand implements ExecuteCallback {

    public final String command;

    public FfmpegCommand(String command) {
        this.command = command;
    }
}
