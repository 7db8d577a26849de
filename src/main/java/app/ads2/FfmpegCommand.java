package app.ads2;

import d.b.a.f.b_2;

/**
 * Only carries the command string; no b_2 method is overridden.
 */
public final class FfmpegCommand implements b_2 {

    public final String command;

    public FfmpegCommand(String command) {
        this.command = command;
    }
}
