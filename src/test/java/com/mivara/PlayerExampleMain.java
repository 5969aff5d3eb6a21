package com.mivara;

import android.os.Looper;

import com.mivara.example.PlayerExample;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Runs examples/com/mivara/example/PlayerExample under Robolectric: `mvn -B -q test-compile exec:exec@player-example`. */
public class PlayerExampleMain {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Host.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Host {
        @Test
        public void run() {
            PlayerExample.run(RuntimeEnvironment.getApplication(), () -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                try {
                    Thread.sleep(2);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            });
        }
    }
}
