package imaging;

public class ImageSizes {
    
    // Limits width and height to maxWidth/maxHeight, keeping the aspect ratio when scaling.
    public static int[] fitToBounds(int width, int height, int maxWidth, int maxHeight) {

        // Index 0 holds the width and index 1 the height.
        int[] bounds = new int[2];


        // Inputs already within both limits are returned unchanged, so nothing is ever scaled up.
        if (width <= maxWidth && height <= maxHeight) {
            bounds[0] = width;
            bounds[1] = height;

        } else if (height >= maxHeight && width <= maxWidth) {
            // Only the height is too large, so the width is scaled by the aspect ratio: 400x1000
            // with max 500x500 gives 200x500.
            bounds[0] = (int) ((width / (float) height) * maxHeight);
            bounds[1] = maxHeight;

        } else if (width >= maxWidth && height <= maxHeight) {
            bounds[0] = maxWidth;
            // Only the width is too large: 1000x400 with max 500x500 gives 500x200. A zero height
            // makes the ratio infinite and the height 0.
            bounds[1] = (int) (maxWidth / (width / (float) height));

        } else if (width >= maxWidth && height >= maxHeight) {
            // When both exceed their limits, the side that exceeds its limit by the larger factor
            // decides, so the other side also stays within its limit.
            if (height / (float) maxHeight > width / (float) maxWidth) {
                bounds[0] = (int) ((width / (float) height) * maxHeight);
                bounds[1] = maxHeight;
            } else {
                bounds[0] = maxWidth;
                bounds[1] = (int) (maxWidth / (width / (float) height));
            }
        }


        // If no branch matches, the result stays {0, 0}.
        return bounds;

    }
}
