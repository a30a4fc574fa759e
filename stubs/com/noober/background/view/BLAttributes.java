// Stand-in for BackgroundLibrary (not served): reads the bl_* attributes of a BL view and sets the background they describe.
package com.noober.background.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.noober.background.drawable.DrawableCreator;

/**
 * Supported: bl_shape (rectangle/oval), bl_solid_color, bl_corners_radius, bl_corners_topLeftRadius,
 * bl_corners_topRightRadius, bl_corners_bottomLeftRadius, bl_corners_bottomRightRadius, bl_stroke_color,
 * bl_stroke_width, bl_gradient_startColor, bl_gradient_centerColor, bl_gradient_endColor, bl_gradient_angle.
 */
final class BLAttributes {

    private BLAttributes() {
    }

    /**
     * Reads the bl_* attributes straight from the AttributeSet of these views' constructors; the
     * library also handles state attributes such as bl_pressed_solid_color and ripples.
     */
    static void apply(View view, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        Context context = view.getContext();
        DrawableCreator.Builder builder = new DrawableCreator.Builder();
        boolean found = false;
        float radius = 0f;
        float[] corners = null;
        Integer start = null;
        Integer center = null;
        Integer end = null;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if (name == null || !name.startsWith("bl_")) {
                continue;
            }
            found = true;
            switch (name) {
                case "bl_shape":
                    // Any value but oval or 1 gives a rectangle, so line and ring, which the
                    // library draws, become rectangles here.
                    builder.setShape("oval".equals(attrs.getAttributeValue(i)) || "1".equals(attrs.getAttributeValue(i))
                            ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
                    break;
                case "bl_solid_color": builder.setSolidColor(color(context, attrs, i)); break;
                case "bl_stroke_color": builder.setStrokeColor(color(context, attrs, i)); break;
                case "bl_stroke_width": builder.setStrokeWidth(dimension(context, attrs, i)); break;
                case "bl_corners_radius": radius = dimension(context, attrs, i); break;
                case "bl_corners_bottomLeftRadius": corners = corner(corners, 0, dimension(context, attrs, i)); break;
                case "bl_corners_bottomRightRadius": corners = corner(corners, 1, dimension(context, attrs, i)); break;
                case "bl_corners_topLeftRadius": corners = corner(corners, 2, dimension(context, attrs, i)); break;
                case "bl_corners_topRightRadius": corners = corner(corners, 3, dimension(context, attrs, i)); break;
                case "bl_gradient_startColor": start = color(context, attrs, i); break;
                case "bl_gradient_centerColor": center = color(context, attrs, i); break;
                case "bl_gradient_endColor": end = color(context, attrs, i); break;
                case "bl_gradient_angle": builder.setGradientAngle(Integer.parseInt(attrs.getAttributeValue(i))); break;
                default: break;
            }
        }
        if (!found) {
            return;
        }
        if (corners != null) {
            builder.setCornersRadius(corners[0], corners[1], corners[2], corners[3]);
        } else {
            builder.setCornersRadius(radius);
        }
        if (start != null && end != null) {
            if (center != null) {
                builder.setGradientColor(start, center, end);
            } else {
                builder.setGradientColor(start, end);
            }
        }
        view.setBackground(builder.build());
    }

    private static float[] corner(float[] corners, int index, float value) {
        float[] result = corners == null ? new float[4] : corners;
        result[index] = value;
        return result;
    }

    private static int color(Context context, AttributeSet attrs, int index) {
        int res = attrs.getAttributeResourceValue(index, 0);
        return res != 0 ? ContextCompat.getColor(context, res) : Color.parseColor(attrs.getAttributeValue(index));
    }

    /** A dimension as "12dp", "12.0dip", "12sp", "12px" or a @dimen reference, in pixels. */
    private static float dimension(Context context, AttributeSet attrs, int index) {
        int res = attrs.getAttributeResourceValue(index, 0);
        if (res != 0) {
            return context.getResources().getDimension(res);
        }
        String value = attrs.getAttributeValue(index).trim();
        int unit = TypedValue.COMPLEX_UNIT_PX;
        String number = value;
        if (value.endsWith("dip") || value.endsWith("dp")) {
            unit = TypedValue.COMPLEX_UNIT_DIP;
            number = value.substring(0, value.length() - (value.endsWith("dip") ? 3 : 2));
        } else if (value.endsWith("sp")) {
            unit = TypedValue.COMPLEX_UNIT_SP;
            number = value.substring(0, value.length() - 2);
        } else if (value.endsWith("px")) {
            number = value.substring(0, value.length() - 2);
        }
        return TypedValue.applyDimension(unit, Float.parseFloat(number), context.getResources().getDisplayMetrics());
    }
}
