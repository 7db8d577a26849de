package com.arthenica.mobileffmpeg;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for mobile-ffmpeg's FFmpeg (not served): runs the command with Debian's ffmpeg program,
 * feeding each frame-statistics line that it prints to Config's statistics callback, and answers its
 * exit code (255 once cancelled).
 */
public final class FFmpeg {
    public static final int RETURN_CODE_CANCEL = 255;
    /**
     * Reads progress by matching lines that ffmpeg prints, where mobile-ffmpeg receives statistics
     * from its native library.
     */
    private static final Pattern STATISTICS = Pattern.compile("frame=\\s*(\\d+).*?time=(\\d+):(\\d+):(\\d+)\\.(\\d+)");
    private static Process running;
    private static boolean cancelled;

    public static int execute(String command) {
        List<String> args = new ArrayList<>();
        args.add("ffmpeg");
        args.add("-nostdin");
        args.add("-hide_banner");
        args.addAll(parseArguments(command));
        try {
            Process process;
            synchronized (FFmpeg.class) {
                if (cancelled) {
                    cancelled = false;
                    return RETURN_CODE_CANCEL;
                }
                // Starts the separate ffmpeg program with its error output merged into standard
                // output, while mobile-ffmpeg runs FFmpeg inside the app through its native
                // library.
                process = new ProcessBuilder(args).redirectErrorStream(true).start();
                running = process;
            }
            readStatistics(process.getInputStream());
            int code = process.waitFor();
            synchronized (FFmpeg.class) {
                running = null;
                if (cancelled) {
                    cancelled = false;
                    return RETURN_CODE_CANCEL;
                }
            }
            return code;
        } catch (IOException e) {
            return 1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return RETURN_CODE_CANCEL;
        }
    }

    static synchronized void cancel() {
        if (running != null) {
            cancelled = true;
            running.destroy();
        }
    }

    private static void readStatistics(InputStream output) throws IOException {
        InputStream in = new BufferedInputStream(output);
        StringBuilder line = new StringBuilder();
        for (int c; (c = in.read()) != -1; ) {
            if (c != '\r' && c != '\n') {
                line.append((char) c);
                continue;
            }
            Matcher m = STATISTICS.matcher(line);
            if (m.find() && Config.statisticsCallbackFunction != null) {
                int timeMs = ((Integer.parseInt(m.group(2)) * 60 + Integer.parseInt(m.group(3))) * 60
                        + Integer.parseInt(m.group(4))) * 1000 + Integer.parseInt(m.group(5)) * 10;
                Config.statisticsCallbackFunction.apply(new Statistics(Integer.parseInt(m.group(1)), timeMs));
            }
            line.setLength(0);
        }
    }

    /** Splits a command on spaces, keeping quoted parts whole. */
    static List<String> parseArguments(String command) {
        List<String> args = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        char quote = 0;
        for (char c : command.toCharArray()) {
            if (quote != 0) {
                if (c == quote) {
                    quote = 0;
                } else {
                    current.append(c);
                }
            } else if (c == '"' || c == '\'') {
                quote = c;
            } else if (c == ' ') {
                if (current.length() > 0) {
                    args.add(current.toString());
                    current.setLength(0);
                }
            } else {
                current.append(c);
            }
        }
        if (current.length() > 0) {
            args.add(current.toString());
        }
        return args;
    }
}
