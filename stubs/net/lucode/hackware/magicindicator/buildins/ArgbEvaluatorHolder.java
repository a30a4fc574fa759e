// Stand-in for MagicIndicator (not served): blends two ARGB colours.
package net.lucode.hackware.magicindicator.buildins;

public final class ArgbEvaluatorHolder {

    private ArgbEvaluatorHolder() {
    }

    public static int eval(float fraction, int startValue, int endValue) {
        int a = (startValue >> 24) & 0xff;
        int r = (startValue >> 16) & 0xff;
        int g = (startValue >> 8) & 0xff;
        int b = startValue & 0xff;
        return ((a + (int) (fraction * (((endValue >> 24) & 0xff) - a))) << 24)
                | ((r + (int) (fraction * (((endValue >> 16) & 0xff) - r))) << 16)
                | ((g + (int) (fraction * (((endValue >> 8) & 0xff) - g))) << 8)
                | (b + (int) (fraction * ((endValue & 0xff) - b)));
    }
}
