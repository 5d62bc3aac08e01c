/*
 * Picasso transformation that returns a rounded-corner copy of each image. It draws the source
 * through a clamped BitmapShader into a new ARGB_8888 bitmap of the same size, so the cut-off
 * corners stay transparent.
 */
package com.ralletro.core.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 *  描述 ：Picasso 圆角变换，圆角半径为短边的八分之一
 */
public class RoundedCornersTransformation implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        // The radius is an eighth of the shorter side, so a 200×120 image gets 120 / 8 = 15 px
        // corners.
        float radius = Math.min(width, height) / 8F;
        Bitmap rounded = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(rounded).drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // Picasso requires the source to be recycled when a new bitmap is returned.
        source.recycle();
        return rounded;
    }

    @Override
    public String key() {
        // Picasso adds this key to its cache key, and it can stay fixed because the radius comes
        // from each image's own size.
        return "rounded_corners";
    }
}
