/*
 * Binds the views of FindDetailVideoActivity's layout into its fields and sends taps on the like
 * image to its onClick. The constructor looks up each view by id and fails with an exception
 * naming the field if a required view is missing. unbind undoes this and may be called only once.
 */
package uni.UNI2A0D0ED.ui.home.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.widget.CustomGSYVideoPlayer;
import uni.UNI2A0D0ED.widget.ExpandTextView;

public class FindDetailVideoActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private FindDetailVideoActivity target;

    /**
     * Kept so unbind can detach the click listener from the like image.
     */
    private View likeImgView;

    @UiThread
    public FindDetailVideoActivity_ViewBinding(FindDetailVideoActivity target) {
        // Uses the activity's decor view as the root for the id lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindDetailVideoActivity_ViewBinding(final FindDetailVideoActivity target, View source) {
        this.target = target;

        View view;
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", CustomGSYVideoPlayer.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
        target.viewStatusBar = Utils.findRequiredView(source, R.id.viewStatusBar, "field 'viewStatusBar'");
        target.expandTv = Utils.findRequiredViewAsType(source, R.id.expandTv, "field 'expandTv'", ExpandTextView.class);
        // The like image is both a bound field and a click source; the debouncing listener drops a
        // second tap that arrives before its posted re-enable runs, and calls the no-argument
        // onClick.
        view = Utils.findRequiredView(source, R.id.likeImg, "field 'likeImg' and method 'onClick'");
        target.likeImg = Utils.castView(view, R.id.likeImg, "field 'likeImg'", ImageView.class);
        likeImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.likeNumTv = Utils.findRequiredViewAsType(source, R.id.likeNumTv, "field 'likeNumTv'", TextView.class);
        target.publishNameTv = Utils.findRequiredViewAsType(source, R.id.publishNameTv, "field 'publishNameTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FindDetailVideoActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoPlayer = null;
        target.titleLayout = null;
        target.viewStatusBar = null;
        target.expandTv = null;
        target.likeImg = null;
        target.likeNumTv = null;
        target.publishNameTv = null;
        target.timeTv = null;

        // Removing the listener stops the view from calling into the released activity.
        likeImgView.setOnClickListener(null);
        likeImgView = null;
    }
}
