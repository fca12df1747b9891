/*
 * Runs StartScreenTest through JUnitCore from a plain main and prints the trace of each failure.
 * The exit code is 0 when all pass and 1 otherwise.
 */
package com.evvetec;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/** The start: runs the home screen under Robolectric against the stand-in server (see README). */
public final class StartApp {

    private StartApp() {
    }

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartScreenTest.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
