// Stand-in for the p7zip native library (not served here): runs the 7z command line it is given
// with the system's 7z (Debian package p7zip-full) and returns its exit code.
package com.hzy.libp7zip;

import java.io.IOException;

public class P7ZipApi {
    public static int executeCommand(String command) {
        try {
            Process process = new ProcessBuilder("sh", "-c", command)
                    .redirectErrorStream(true)
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD)
                    .start();
            return process.waitFor();
        } catch (IOException e) {
            return -1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return -1;
        }
    }
}
