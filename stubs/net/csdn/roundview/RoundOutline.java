package net.csdn.roundview;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Part of the RoundView stand-in (net.csdn.roundview; not served by a registry): clips a view to
 * its bounds with 6dp rounded corners.
 */
final class RoundOutline extends ViewOutlineProvider {
    private final float radius;

    private RoundOutline(float radius) {
        this.radius = radius;
    }

    static void clip(View view) {
        view.setOutlineProvider(new RoundOutline(6 * view.getResources().getDisplayMetrics().density));
        view.setClipToOutline(true);
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
