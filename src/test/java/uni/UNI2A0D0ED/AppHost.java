package uni.UNI2A0D0ED;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import uni.UNI2A0D0ED.ui.SplashActivity;

/**
 * The start command: the shop server, then the app from its launcher under Robolectric (the
 * host), with this JVM acting as the device. It passes the first-start consent, skips the splash
 * video, then follows the steps file if one is given, else the steps typed on standard input
 * (lines: click KEY | type KEY TEXT | back | wait MS | quit; KEY is an id name or a visible text; a click
 * taps as a finger does, first scrolling the view into sight). After each step it prints the screen's
 * visible text and saves a PNG of it under target/screens/.
 */
public class AppHost {

    public static void main(String[] args) {
        if (args.length > 0 && !args[0].isEmpty()) {
            System.setProperty("app.steps", args[0]);
        }
        Result result = JUnitCore.runClasses(Run.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Run {
        private int shot;
        private Object lastToast;
        private Device device;

        @Test
        public void start() throws Exception {
            device = new Device();
            System.out.println("shop server: " + Device.server().url());
            device.launch(SplashActivity.class);
            show("start");
            if (device.find("同意") != null) {
                device.click("同意");
                show("同意");
            }
            device.click("countDownTv");
            device.settle(1500);
            show("跳过");
            String steps = System.getProperty("app.steps");
            BufferedReader lines = steps == null ? new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))
                    : Files.newBufferedReader(new File(steps).toPath(), StandardCharsets.UTF_8);
            for (String line; (line = lines.readLine()) != null && !line.trim().equals("quit"); ) {
                String[] step = line.trim().split("\\s+", 3);
                try {
                    switch (step[0]) {
                        case "click":
                            device.tap(step[1]);
                            break;
                        case "type":
                            device.type(step[1], step.length > 2 ? step[2] : "");
                            break;
                        case "back":
                            device.back();
                            break;
                        case "wait":
                            device.settle(Long.parseLong(step[1]));
                            break;
                        default:
                            continue;
                    }
                } catch (AssertionError e) {
                    System.out.println(e.getMessage()); // a key the screen does not show: the user tries again
                    continue;
                }
                device.settle(500);
                if (!device.open()) {
                    System.out.println("== the app has closed ==");
                    return;
                }
                show(line.trim());
            }
        }

        private void show(String step) throws Exception {
            String name = device.top().getClass().getSimpleName();
            System.out.println("== " + (++shot) + " [" + step + "] " + name + " ==");
            System.out.print(device.text());
            if (org.robolectric.shadows.ShadowToast.getLatestToast() != lastToast) { // a new toast only
                lastToast = org.robolectric.shadows.ShadowToast.getLatestToast();
                System.out.println("(toast) " + Device.toast());
            }
            File png = new File("target/screens/" + String.format("%02d", shot) + "-" + name + ".png");
            device.png(png);
            System.out.println("(png) " + png.getPath());
        }
    }
}
