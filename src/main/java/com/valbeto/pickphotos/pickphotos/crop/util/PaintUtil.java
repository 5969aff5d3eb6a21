package com.valbeto.pickphotos.pickphotos.crop.util;

import android.content.Context;
import android.graphics.Paint;

/**
 * 提供 Paint 对象构造器的 Util 类。
 */
public class PaintUtil {
    /**
     * 新建一个 {@link Paint} 对象用来绘制框内的网格线。
     *
     * @param context 当前应用的 context
     * @return Paint 对象
     */
    public static Paint newGuidelinePaint(final Context context) {
        // Guidelines are 1dp wide in 0xaaffffff, which is white at alpha 170/255, about 67%
        // opaque.
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DisplayUtil.dip2px(context, 1.0F));
        paint.setColor(0xaaffffff);
        return paint;
    }

    /**
     * 新建一个 {@link Paint} 对象用来在裁切区域外绘制半透明遮罩。
     *
     * @return Paint 对象
     */
    public static Paint newSurroundingAreaOverlayPaint() {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        // 0x80000000 is black at alpha 128/255, dimming the area outside the crop by about half.
        paint.setColor(0x80000000);
        return paint;
    }

    /**
     * 新建一个 {@link Paint} 对象用来绘制边框。
     *
     * @param context 当前应用的 context
     * @return Paint 对象
     */
    public static Paint newBorderPaint(final Context context) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        // The border is 3dp in the same translucent white as the guidelines. Corners are 5dp and
        // fully opaque, so they stand out against it.
        paint.setStrokeWidth(DisplayUtil.dip2px(context, 3.0F));
        paint.setColor(0xaaffffff);
        return paint;
    }

    /**
     * 新建一个 {@link Paint} 对象用来绘制四角高亮线段。
     *
     * @param context 当前应用的 context
     * @return Paint 对象
     */
    public static Paint newCornerPaint(final Context context) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DisplayUtil.dip2px(context, 5.0F));
        paint.setColor(0xffffffff);
        return paint;
    }
}
