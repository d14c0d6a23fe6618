/*
 * Turns a slot's size and centre into pixel coordinates for drawing; every value is derived on
 * each call from the three stored ints.
 */
package flutter.android.model;

/**
 * One round picture slot on the share image: a square of size pixels centred on (centerX,
 * centerY), with the username line below it and the count row below that.
 */
public class ImagePosition {
    private int size, centerX, centerY;

    public ImagePosition(int size, int centerX, int centerY) {
        this.size = size;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    public int getSize() {
        return size;
    }

    /**
     * size / 2 truncates, so for an odd size such as 101 the left edge sits 50 left of centre and
     * the square reaches 51 to the right.
     */
    public int getLeft() {
        return centerX - size / 2;
    }

    public int getTop() {
        return centerY - size / 2;
    }

    public int getCenterX() {
        return centerX;
    }

    /**
     * Example: size 100 and centre (200, 300) give top 250, name y 250 + 100 + 32 = 382 and row y
     * 382 + 45 = 427.
     */
    public int getNameY() {
        return getTop() + size + 32;
    }

    public int getRowY() {
        return getNameY() + 45;
    }
}
