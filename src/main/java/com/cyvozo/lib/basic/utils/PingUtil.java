/*
 * Measures network latency by running the system ping command against a URL's host and parsing the
 * average from the summary line it prints.
 */
package com.cyvozo.lib.basic.utils;

import android.net.Uri;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PingUtil {

    /**
     * Captures the second number of the min/avg/max triple after the equals sign, so group 1 is
     * the average.
     */
    private static final Pattern RTT = Pattern.compile("=\\s*[\\d.]+/([\\d.]+)/");

    /**
     * Average round trip (ms) of 3 pings to the address's host; -1 when it can't be measured.
     */
    public static int getAvgRTT(String url) {
        String host = Uri.parse(url).getHost();
        if (host == null) {
            // A bare host such as "example.com" has no scheme and so parses with no host, so the
            // whole input is used as the host.
            host = url;
        }
        Process process = null;
        try {
            // Sends three pings with a 5-second deadline; stderr is merged into stdout, so error
            // text is read through and ignored in the same loop.
            process = new ProcessBuilder("ping", "-c", "3", "-w", "5", host).redirectErrorStream(true).start();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    // e.g. "rtt min/avg/max/mdev = 20.1/25.3/30.2/4.0 ms"
                    Matcher matcher = RTT.matcher(line);
                    if (line.contains("min/avg/max") && matcher.find()) {
                        // Rounds to the nearest millisecond, so 25.3 gives 25 and 25.5 gives 26.
                        return Math.round(Float.parseFloat(matcher.group(1)));
                    }
                }
            }
        } catch (Exception e) {
            // not measured
        } finally {
            if (process != null) {
                // Kills ping when the method returns before the process has exited on its own.
                process.destroy();
            }
        }
        return -1;
    }
}
