package com.lorvono.boost.security2018;

/**
 * Attribute sets for obtainStyledAttributes, each in the index order its view reads. The ids must
 * ascend, so attrs.xml declares them in this order.
 */
public final class StyleableAttrs {
    public static final int[] HomeItem = {R.attr.card_title, R.attr.card_icon};

    public static final int[] RippleView = {R.attr.rv_alpha, R.attr.rv_framerate,
            R.attr.rv_rippleDuration, R.attr.rv_zoomDuration, R.attr.rv_color, R.attr.rv_centered,
            R.attr.rv_type, R.attr.rv_ripplePadding, R.attr.rv_zoom, R.attr.rv_zoomScale};

    private StyleableAttrs() {
    }
}
