/*
 * Screen measurements.
 */
package net.duohuo.core.util;

import android.content.Context;
import android.content.res.Resources;

public class IUtil {

    public static int getDisplayWidth() {
        // System resources give the display width without needing a context.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 3 dp at density 1.5 gives
        // 4.5 + 0.5 = 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
