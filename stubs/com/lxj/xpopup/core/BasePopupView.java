package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * Stands in for XPopup's BasePopupView (com.lxj.xpopup; not served by a registry). show() lays
 * the popup over the activity's window: a full-size layer (shaded if hasShadowBg) holding the
 * layout of getImplLayoutId(). The hooks run in this order. First show only: inflate, j(), g(),
 * onCreate(). Every show: e(), attach, k(), onShow(), d(). dismiss(): detach, onDismiss(), i().
 * The one-letter names are the hooks' names in the minified build the widgets were written
 * against: j() and g() bind views, e() fills them before showing, k() and d() follow the show,
 * i() follows the dismissal.
 */
public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    protected View implView;
    private boolean created;
    private boolean showing;

    public BasePopupView(@NonNull Context context) {
        super(context);
        setFocusableInTouchMode(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupInfo.dismissOnTouchOutside) {
                    dismiss();
                }
            }
        });
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.dismissOnBackPressed) {
                    dismiss();
                }
                return true;
            }
        });
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected int getMaxWidth() {
        return 0;
    }

    protected int getMaxHeight() {
        return popupInfo.maxHeight;
    }

    /** Where the content sits in the layer. */
    protected int getGravity() {
        return Gravity.CENTER;
    }

    /** The content view; the default inflates getImplLayoutId(). */
    protected View createImplView() {
        return LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
    }

    protected void j() {
    }

    protected void g() {
    }

    protected void onCreate() {
    }

    protected void e() {
    }

    protected void k() {
    }

    protected void onShow() {
    }

    protected void d() {
    }

    protected void onDismiss() {
    }

    protected void i() {
    }

    public BasePopupView show() {
        if (showing) {
            return this;
        }
        if (!created) {
            implView = createImplView();
            implView.setClickable(true);
            LayoutParams params = new LayoutParams(implView.getLayoutParams());
            params.gravity = getGravity();
            addView(implView, params);
            created = true;
            j();
            g();
            onCreate();
        }
        e();
        setBackgroundColor(popupInfo.hasShadowBg ? 0x7F000000 : 0);
        ViewGroup decor = (ViewGroup) getActivity().getWindow().getDecorView();
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showing = true;
        requestFocus();
        k();
        onShow();
        d();
        return this;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        ((ViewGroup) getParent()).removeView(this);
        onDismiss();
        i();
    }

    public boolean isShow() {
        return showing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (implView == null) {
            return;
        }
        int maxW = getMaxWidth();
        int maxH = getMaxHeight();
        int w = implView.getMeasuredWidth();
        int h = implView.getMeasuredHeight();
        if ((maxW > 0 && w > maxW) || (maxH > 0 && h > maxH)) {
            implView.measure(MeasureSpec.makeMeasureSpec(maxW > 0 ? Math.min(w, maxW) : w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(maxH > 0 ? Math.min(h, maxH) : h, MeasureSpec.EXACTLY));
        }
    }

    Activity getActivity() {
        Context context = getContext();
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
