/*
 * Derives new brushes from existing ones by lightening them or by blending two brushes, each of
 * which may be solid, a linear gradient, or absent. A blend dispatches on the pair of kinds: two
 * solids blend colours, a solid and a gradient blend the solid colour into each stop, and two
 * gradients pair stops by index and blend offsets, colours and direction. A missing end is
 * replaced by a transparent solid brush, so the blend fades in or out.
 */
package com.lorvotor.controls;

class BrushUtil {

    public static Brush getLightened(Brush theBrush, double percentage) {
        boolean canUpdate = !(theBrush == null);

        if (canUpdate) {
            // Gradients are cloned, and the clone's stops are lightened one by one.
            if (theBrush.isGradient) {
                LinearGradientBrush brush = (LinearGradientBrush)theBrush;
                LinearGradientBrush lightenedLinearBrush = brush.clone();

                for (int i = 0; i < lightenedLinearBrush.gradientStops.length; i++) {
                    GradientStop stop = lightenedLinearBrush.gradientStops[i];
                    stop.setColor(ColorUtil.getLightened(stop.getColor(), percentage));
                }

                return lightenedLinearBrush;
            }
            else {
                // A solid brush yields a new brush with only the lightened colour set; the input
                // brush is not changed.
                Brush copyBrush = theBrush;

                Color light = ColorUtil.getLightened(copyBrush.getColor(), percentage);
                Brush lightBrush = new Brush();
                lightBrush.setColor(light);

                return lightBrush;
            }

        }
        // Only a null brush reaches here and is returned as null.
        return theBrush;
    }

    public static Brush getInterpolation(Brush minimum, double ratio, Brush maximum, InterpolationMode mode) {
        LinearGradientBrush minimumGradient, maximumGradient;
        Brush minimumSolid, maximumSolid;
        Brush result = new Brush();

        // With both ends missing, the result is a transparent fill.
        if (minimum == null && maximum == null) {
            result.setFill("transparent");
            return result;
        }

        minimumGradient = null;
        if (minimum == null) {
            Color transparent;
            // A gradient has no single colour, so a missing minimum facing a gradient becomes
            // transparent white. Facing a solid brush, it takes that brush's RGB at alpha 0, so
            // the fade keeps the hue.
            if (maximum.isGradient) {
                transparent = new Color();
                transparent.setA((byte)0);
                transparent.setR((byte)0xFF);
                transparent.setG((byte)0xFF);
                transparent.setB((byte)0xFF);
            }
            else {
                transparent = new Color();
                transparent.setA((byte)0);
                transparent.setR(maximum.getColor().getR());
                transparent.setG(maximum.getColor().getG());
                transparent.setB(maximum.getColor().getB());
            }
            minimumSolid = new Brush();
            minimumSolid.setColor(transparent);
        }
        else if (minimum.isGradient) {
            minimumGradient = (LinearGradientBrush)minimum;
            minimumSolid = null;
        }
        else {
            minimumSolid = minimum;
        }

        maximumGradient = null;
        if (maximum == null) {
            Color transparent;
            // Mirror of the missing-minimum case, using the minimum brush as the reference.
            if (minimum.isGradient) {
                transparent = new Color();
                transparent.setA((byte)0);
                transparent.setR((byte)0xFF);
                transparent.setG((byte)0xFF);
                transparent.setB((byte)0xFF);
            }
            else {
                transparent = new Color();
                transparent.setA((byte)0);
                transparent.setR(minimum.getColor().getR());
                transparent.setG(minimum.getColor().getG());
                transparent.setB(minimum.getColor().getB());
            }
            maximumSolid = new Brush();
            maximumSolid.setColor(transparent);
        }
        else if (maximum.isGradient) {
            maximumGradient = (LinearGradientBrush)maximum;
            maximumSolid = null;
        }
        else {
            maximumSolid = maximum;
        }

        // After the substitutions above, each side is exactly one of solid or gradient, so one of
        // the four branches always applies.
        if (minimumSolid != null && maximumSolid != null) {
            result = BrushUtil.solidSolid(minimumSolid, ratio, maximumSolid, mode);
        }
        else if (minimumSolid != null && maximumGradient != null) {
            result = BrushUtil.solidLinear(minimumSolid, ratio, maximumGradient, mode);
        }
        else if (minimumGradient != null && maximumSolid != null) {
            // The ends are swapped and the ratio flipped so solidLinear can be reused: a ratio of
            // 0.25 toward the solid becomes 0.75 from the solid toward the gradient.
            result = BrushUtil.solidLinear(maximumSolid, 1 - ratio, minimumGradient, mode);
        }
        else if (minimumGradient != null && maximumGradient != null) {
            result = BrushUtil.linearLinear(minimumGradient, ratio, maximumGradient, mode);
        }

        return result;
    }

    private static Brush solidSolid(Brush minimum, double ratio, Brush maximum, InterpolationMode mode) {
        Brush result = new Brush();
        result.setColor(ColorUtil.getInterpolation(minimum.getColor(), ratio, maximum.getColor(), mode));
        return result;
    }

    private static Brush solidLinear(Brush minimum, double ratio, LinearGradientBrush maximum, InterpolationMode mode) {
        LinearGradientBrush result = new LinearGradientBrush();

        // Stops keep the gradient's offsets; only their colours move toward the solid colour.
        result.gradientStops = gradientStops(minimum.getColor(), ratio, maximum.gradientStops, mode);

        // The direction is copied only when the gradient sets a custom one.
        if (maximum.useCustomDirection) {
            result.useCustomDirection = true;
            result.startX = maximum.startX;
            result.startY = maximum.startY;
            result.endX = maximum.endX;
            result.endY = maximum.endY;
        }

        return result;
    }

    private static Brush linearLinear(LinearGradientBrush minimum, double ratio, LinearGradientBrush maximum, InterpolationMode mode) {
        LinearGradientBrush result = new LinearGradientBrush();

        result.gradientStops = gradientStops(minimum.gradientStops, ratio, maximum.gradientStops, mode);

        // Direction is blended if either side is custom, using the other side's start and end
        // values as they are. The two formula forms are equal; for example, startX 0 to 1 at ratio
        // 0.25 gives 0.25.
        if (minimum.useCustomDirection || maximum.useCustomDirection) {
            result.useCustomDirection = true;
            result.startX = minimum.startX + (maximum.startX - minimum.startX) * ratio;
            result.startY = minimum.startY + (maximum.startY - minimum.startY) * ratio;
            result.endX = minimum.endX * (1 - ratio) + maximum.endX * ratio;
            result.endY = minimum.endY * (1 - ratio) + maximum.endY * ratio;
        }

        return result;
    }

    private static GradientStop[] gradientStops(Color minimum, double ratio, GradientStop[] maximum, InterpolationMode mode) {

        // One stop per gradient stop, so an empty gradient gives an empty stop array.
        GradientStop[] result = new GradientStop[maximum.length];
        for (int i = 0; i < maximum.length; i++) {
            GradientStop gs = new GradientStop();
            gs.offset = maximum[i].offset;
            gs.setColor(ColorUtil.getInterpolation(minimum, ratio, maximum[i].getColor(), mode));
            result[i] = gs;
        }
        return result;
    }

    private static GradientStop[] gradientStops(GradientStop[] minimum, double ratio, GradientStop[] maximum, InterpolationMode mode) {
        // Stops are paired by index, and the longer side's extras pair with the other side's last
        // stop. Example at ratio 0.5, with minimum offsets 0 and 1 and maximum offsets 0, 0.5 and
        // 1: the result has 3 stops at offsets 0, 0.75 and 1.
        int smaller = Math.min(minimum.length, maximum.length);
        GradientStop[] result = new GradientStop[Math.max(minimum.length, maximum.length)];
        int i = 0;
        for (; i < smaller; i++) {
            GradientStop gs = new GradientStop();
            // Offsets blend linearly, like the colours.
            gs.offset = (1 - ratio) * minimum[i].offset + ratio * maximum[i].offset;
            Color c = minimum[i].getColor();
            gs.setColor(ColorUtil.getInterpolation(c, ratio, maximum[i].getColor(), mode));
            result[i] = gs;
        }

        // remaining minimum stops are paired with the last maximum stop
        for (; i < minimum.length; i++) {
            GradientStop gs = new GradientStop();
            gs.offset = (1 - ratio) * minimum[i].offset + ratio * maximum[maximum.length - 1].offset;
            Color c = minimum[i].getColor();
            gs.setColor(ColorUtil.getInterpolation(c, ratio, maximum[maximum.length - 1].getColor(), mode));
            result[i] = gs;
        }

        // remaining maximum stops are paired with the last minimum stop
        for (; i < maximum.length; i++) {
            GradientStop gs = new GradientStop();
            gs.offset = (1 - ratio) * minimum[minimum.length - 1].offset + ratio * maximum[i].offset;
            Color c = minimum[minimum.length - 1].getColor();
            gs.setColor(ColorUtil.getInterpolation(c, ratio, maximum[i].getColor(), mode));
            result[i] = gs;
        }

        return result;
    }
}
