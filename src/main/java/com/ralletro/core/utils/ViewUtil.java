/*
 * Converts dp to whole pixels, rounding half up: 10 dp at density 1.5 gives 15.
 */
package com.ralletro.core.utils;

import android.content.Context;

public class ViewUtil {

    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5F);
    }
}
