/*
 * Binds BindPhoneActivity's input fields, checkbox and buttons, and sends taps on the code button,
 * the submit button and the agreement link to its onClick(View), which switches on the view id.
 * Each lookup throws if a required view is missing. unbind clears the fields and the listeners,
 * and throws if called a second time.
 */
package uni.UNI2A0D0ED.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uni.UNI2A0D0ED.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private BindPhoneActivity target;

    /**
     * Each tappable view is kept so unbind can remove its listener.
     */
    private View loginTvView;
    private View openProtocolTvView;
    private View getVerifyTvView;

    @UiThread
    public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
        // Looks the views up under the activity's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
        this.target = target;

        View view;
        target.userNameEdt = Utils.findRequiredViewAsType(source, R.id.userNameEdt, "field 'userNameEdt'", EditText.class);
        target.passwordEdt = Utils.findRequiredViewAsType(source, R.id.passwordEdt, "field 'passwordEdt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.getVerifyTv, "field 'getVerifyTv' and method 'onClick'");
        target.getVerifyTv = Utils.castView(view, R.id.getVerifyTv, "field 'getVerifyTv'", TextView.class);
        getVerifyTvView = view;
        // Debounced, so a second tap before the re-enable runs is ignored; the tapped view is
        // passed on so onClick can tell which button it was.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.agreeProtocolCbx = Utils.findRequiredViewAsType(source, R.id.agreeProtocolCbx, "field 'agreeProtocolCbx'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.loginTv, "field 'loginTv' and method 'onClick'");
        target.loginTv = Utils.castView(view, R.id.loginTv, "field 'loginTv'", TextView.class);
        loginTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The agreement link has only a click binding and no field, so it is held only here.
        view = Utils.findRequiredView(source, R.id.openProtocolTv, "method 'onClick'");
        openProtocolTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindPhoneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userNameEdt = null;
        target.passwordEdt = null;
        target.getVerifyTv = null;
        target.agreeProtocolCbx = null;
        target.loginTv = null;

        // Removing the listeners stops these views from calling into the released activity.
        getVerifyTvView.setOnClickListener(null);
        getVerifyTvView = null;
        loginTvView.setOnClickListener(null);
        loginTvView = null;
        openProtocolTvView.setOnClickListener(null);
        openProtocolTvView = null;
    }
}
