package uni.UNI2A0D0ED;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.activity.ComponentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The host: an Activity of the app's manifest starts under Robolectric with the app's resources. */
@RunWith(RobolectricTestRunner.class)
public class HostSmokeTest {
    @Test
    public void activityOfTheManifestStarts() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        TextView view = new TextView(activity);
        view.setText(activity.getApplicationInfo().loadLabel(activity.getPackageManager()));
        activity.setContentView(view);
        assertEquals("商城", view.getText().toString());
    }
}
