/*
 * Runs shell commands through su or sh, and checks for a su binary on the PATH. runCommand starts
 * one shell, writes each command and then exit to its input, and reads all merged output before
 * waiting for the exit code. Any exception on the way becomes a result of -1.
 */
package com.lorvono.boost.security2018.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class ShellUtils {

    public static class CommandResult {
        /**
         * The shell's exit code; -1 when the shell could not be run.
         */
        public int result;
        /**
         * What the shell printed, errors included; null unless it was asked for.
         */
        public String output;

        public CommandResult(int result, String output) {
            this.result = result;
            this.output = output;
        }
    }

    /**
     * True where an executable su stands in a folder of the PATH.
     */
    public static boolean isRooted() {
        String path = System.getenv("PATH");
        if (path == null) {
            return false;
        }
        // PATH entries are split on the platform separator, which is ':' on Android.
        for (String dir : path.split(File.pathSeparator)) {
            // canExecute is false for a missing file as well, so absent folders are passed over.
            if (new File(dir, "su").canExecute()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Writes the commands, one a line, to su (or sh when not root) and waits for it to exit.
     */
    public static CommandResult runCommand(List commands, boolean isRoot, boolean isNeedResultMsg) {
        try {
            // Merging stderr into stdout lets one read drain both, so the shell cannot block on an
            // unread error pipe.
            Process process = new ProcessBuilder(isRoot ? "su" : "sh").redirectErrorStream(true)
                    .start();
            OutputStream input = process.getOutputStream();
            for (Object command : commands) {
                // Each item's toString is written with the default charset, one per line.
                input.write((command + "\n").getBytes());
            }
            // The trailing exit and close end the shell's input. Without them the shell would keep
            // waiting for more, and waitFor would never return.
            input.write("exit\n".getBytes());
            input.close();
            // Output is read to its end before waitFor, so the shell never stalls on a full output
            // pipe.
            String output = readAll(process.getInputStream());
            return new CommandResult(process.waitFor(), isNeedResultMsg ? output : null);
        } catch (Exception e) {
            // For example, with no su installed, start throws IOException, and the result is -1
            // with the exception text when output was asked for.
            return new CommandResult(-1, isNeedResultMsg ? e.toString() : null);
        }
    }

    private static String readAll(InputStream stream) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = stream.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        // The bytes are decoded with the platform's default charset.
        return out.toString();
    }
}
