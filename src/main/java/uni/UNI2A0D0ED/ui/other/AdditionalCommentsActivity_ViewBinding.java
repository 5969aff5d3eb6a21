/*
 * Binds the comment list's RecyclerView into the activity and sends confirm-button taps, debounced
 * against rapid repeats, to the activity's no-argument onClick. unbind undoes both and throws if
 * called a second time.
 */
package uni.UNI2A0D0ED.ui.other;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uni.UNI2A0D0ED.R;

public class AdditionalCommentsActivity_ViewBinding implements Unbinder {
    private AdditionalCommentsActivity target;

    /**
     * Kept only so unbind can detach its listener.
     */
    private View confirmTvView;

    @UiThread
    public AdditionalCommentsActivity_ViewBinding(AdditionalCommentsActivity target) {
        // The decor view is the lookup root, so the content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AdditionalCommentsActivity_ViewBinding(final AdditionalCommentsActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.confirmTv, "method 'onClick'");
        confirmTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view is not passed on, since this handler takes no arguments.
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AdditionalCommentsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field and listener so any repeat call hits the check above.
        this.target = null;

        target.recyclerView = null;

        confirmTvView.setOnClickListener(null);
        confirmTvView = null;
    }
}
