package com.mivara;

import com.mivara.example.CrashExample;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs examples/com/mivara/example/CrashExample under Robolectric: `mvn -B -q test-compile exec:exec@crash-example`. */
public class CrashExampleMain {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Host.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Host {
        @Test
        public void run() {
            CrashExample.run(RuntimeEnvironment.getApplication());
        }
    }
}
