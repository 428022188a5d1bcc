/*
 * Fixed-point trigonometry, random numbers, image loading and clip-based box and text drawing for
 * MIDP Graphics. Sines come from a 91-entry quarter-wave table scaled so 1024 stands for 1;
 * sinLookup folds every angle onto it, and scaledSin and scaledCos scale the result. angleBetween
 * turns a vector into whole degrees by searching a second ascending table. drawNineSlice and
 * drawFrame cut a sprite into a 3x3 tile grid. All three box drawers share one anchor adjustment
 * and draw through setClip, leaving the clip narrowed, so callers reset it before further drawing.
 */
package game2;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GfxUtil {
    /**
     * Indexed by whole degrees 0..90, with values scaled by 1024 and ending at 1024; sinLookup
     * maps every other angle onto this range.
     */
    private static final short[] sinTable;
    /**
     * Holds 45 ascending thresholds ending at 1024, so thresholdIndex yields an index from 0 to
     * 44.
     */
    private static final short[] tanTable;
    /**
     * Created once in the static initializer and shared by every randomInt call.
     */
    private static Random random;

    
    /**
     * Maps |num|/|den| to a table index by linear search. Callers pass the smaller magnitude as
     * num, so the scaled ratio is at most 1024 and a match is found. A larger ratio falls through
     * to 0, and den must be nonzero. Example: num 1 and den 2 give 1024 / 2 = 512, and the first
     * entry not below 512 is 521, at index 26.
     */
    private static final int thresholdIndex( int num, int den )
    {
          final int i = ( ( Math.abs(num) << 10 ) / Math.abs(den) ) /* the ratio scaled by 1024 */;

          for( int t = 0; t < GfxUtil.tanTable.length; ++t )
          {
                if(i <= tanTable[t])
                      return t;
          }

          return 0;
    }
    
    static {
        tanTable = new short[] {
            17, 35, 53, 71, 89, 107, 125,
            143, 162, 180, 199, 217, 236,
            255, 274, 293, 313, 332, 352, 372,
            393, 413, 434, 455, 477, 499,
            521, 544, 567, 591, 615, 639,
            664, 690, 717, 743, 771, 800,
            829, 859, 890, 922, 954, 988, 1024
        };
        sinTable = new short[] {
            0, 18, 36, 54, 71, 89, 107, 125, 143, 160, 178,
            193, 213, 230, 248, 265, 282, 299, 316, 333, 350,
            367, 384, 400, 417, 433, 449, 465, 481, 496, 512,
            527, 543, 558, 573, 587, 602, 616, 630, 644, 658, 672,
            685, 698, 711, 724, 737, 749, 761, 773, 784, 796,
            807, 818, 828, 839, 849, 859, 868, 878, 887, 896,
            904, 912, 920, 928, 936, 943, 949,
            956, 962, 968, 974, 979, 984, 989, 994, 998, 1002,
            1005, 1008, 1011, 1014, 1016, 1018, 1020, 1022, 1023,
            1023, 1024, 1024
        };
        GfxUtil.random = new Random();
    }
    
    /**
     * Returns the direction from (x1, y1) to (x2, y2) in whole degrees, measured from the +x axis
     * toward +y. Each quadrant passes the smaller component over the larger to thresholdIndex and
     * adds the index to, or subtracts it from, that quadrant's base. Exact diagonals take fixed
     * values. Equal points, and a vector along +x, fail every test and return 0. Example: (0,0) to
     * (1,2) has xd 1 < yd 2, giving 90 - 26 = 64; (0,0) to (2,1) gives 26.
     */
    public static final int angleBetween(final int x1, final int y1, final int x2, final int y2) {
        final int xd = x2 - x1;
        final int yd = y2 - y1;
        int ret = 0;
        if (xd >= 0 && yd > 0) {
            if (xd < yd) {
                ret = 90 - thresholdIndex(xd, yd);
            }
            else if (xd > yd) {
                ret = thresholdIndex(yd, xd);
            }
            else if (xd == yd) {
                ret = 45;
            }
            else {
                ret = 90;
            }
        }
        else if (xd < 0 && yd >= 0) {
            if (Math.abs(xd) < yd) {
                ret = 90 + thresholdIndex(xd, yd);
            }
            else if (Math.abs(xd) > yd) {
                ret = 180 - thresholdIndex(yd, xd);
            }
            else if (Math.abs(xd) == yd) {
                ret = 135;
            }
            else {
                ret = 180;
            }
        }
        else if (xd <= 0 && yd < 0) {
            if (Math.abs(xd) < Math.abs(yd)) {
                ret = 270 - thresholdIndex(xd, yd);
            }
            else if (Math.abs(xd) > Math.abs(yd)) {
                ret = 180 + thresholdIndex(yd, xd);
            }
            else if (Math.abs(xd) == Math.abs(yd)) {
                ret = 225;
            }
            else {
                ret = 270;
            }
        }
        else if (xd > 0 && yd < 0) {
            if (xd < Math.abs(yd)) {
                ret = 270 + thresholdIndex(xd, yd);
            }
            else if (xd > Math.abs(yd)) {
                ret = 360 - thresholdIndex(yd, xd);
            }
            else {
                ret = 315;
            }
        }
        return ret;
    }
    
    /**
     * Java's % keeps the dividend's sign, so negative angles are shifted into 0..359. The second
     * quadrant then mirrors around 90 and the lower half negates. Example: -30 % 360 = -30,
     * normalized to 330, giving -sinTable[30] = -512.
     */
    private static final int sinLookup(final int angle) {
        final int deg = angle % 360;
        int normalized = 0;
        if (deg < 0) {
            normalized = 360 + deg;
        }
        else {
            normalized = deg;
        }
        if (normalized <= 90) {
            return GfxUtil.sinTable[normalized];
        }
        if (normalized <= 180) {
            return GfxUtil.sinTable[180 - normalized];
        }
        if (normalized <= 270) {
            return -GfxUtil.sinTable[normalized - 180];
        }
        return -GfxUtil.sinTable[360 - normalized];
    }
    
    /**
     * Adds 90 degrees so that the same sine table yields the cosine.
     */
    public static final int scaledCos(final int angle, final int scale) {
        return scaledSin(angle + 90, scale);
    }
    
    /**
     * Multiplies before shifting right by 10 to keep precision, and the shift floors. Example:
     * angle 30 with scale 100 gives 100 * 512 = 51200, and 51200 >> 10 = 50. The scale times 1024
     * must fit in an int.
     */
    public static final int scaledSin(final int angle, final int scale) {
        return scale * sinLookup(angle) >> 10;
    }
    
    /**
     * Draws a width-by-height box from a sprite cut into a 3x3 tile grid: corner tiles at the
     * corners, edge tiles repeated along the sides and the centre tile repeated inside. Interior
     * and edge runs are drawn first and the corners last, so the corners cover any overhang. The
     * clip is left set to the bottom-right cell.
     */
    public static final void drawNineSlice(final Graphics g, final Image sprite, int x, int y, final int width, final int height, final int anchor) {
        // The anchor combines MIDP Graphics constants, for example 3 is HCENTER|VCENTER and 40 is
        // RIGHT|BOTTOM. Each case moves x and y to the box's top-left corner; any other value,
        // such as 20, leaves them unchanged.
        switch (anchor) {
            case 3: {
                x -= width >> 1;
                y -= height >> 1;
                break;
            }
            case 6: {
                y -= height >> 1;
                break;
            }
            case 24: {
                x -= width;
                break;
            }
            case 40: {
                x -= width;
                y -= height;
                break;
            }
            case 33: {
                x -= width >> 1;
                y -= height;
                break;
            }
            case 36: {
                y -= height;
                break;
            }
            case 17: {
                x -= width >> 1;
                break;
            }
            case 10: {
                x -= width;
                y -= height >> 1;
                break;
            }
        }
        final int tileWidth = sprite.getWidth() / 3;
        final int tileHeight = sprite.getHeight() / 3;
        // The counts truncate, so a width below two tiles skips the middle runs and only the
        // corners are drawn.
        final int tXCount = width / tileWidth;
        final int tYCount = height / tileHeight;
        final int rightX = x + width - tileWidth;
        // Drawing the whole sprite here puts its right column on the last cell. Example: with
        // width 50 and tile width 16, rightX = x + 34 and rightSpriteX = x + 2, and 2 + 2 * 16 =
        // 34.
        final int rightSpriteX = x + width - 3 * tileWidth;
        final int bottomY = y + height - tileHeight;
        final int bottomSpriteY = y + height - 3 * tileHeight;
        // Each tile is drawn by clipping to one destination cell and shifting the whole sprite so
        // the wanted source tile falls in the clip. Drawing at x + (i - 1) * tileWidth puts source
        // column 1 on cell i. The last cells reach under the far edges, which are drawn after
        // them, so a size that is not a tile multiple leaves no gap.
        for (int i = 1; i < tXCount; ++i) {
            for (int j = 1; j < tYCount; ++j) {
                g.setClip(x + i * tileWidth, j * tileHeight + y, tileWidth, tileHeight);
                g.drawImage(sprite, x + (i - 1) * tileWidth, (j - 1) * tileHeight + y, 20);
            }
            g.setClip(x + i * tileWidth, y, tileWidth, tileHeight);
            g.drawImage(sprite, x + (i - 1) * tileWidth, y, 20);
            g.setClip(x + i * tileWidth, bottomY, tileWidth, tileHeight);
            g.drawImage(sprite, x + (i - 1) * tileWidth, bottomSpriteY, 20);
        }
        for (int k = 1; k < tYCount; ++k) {
            g.setClip(x, y + k * tileHeight, tileWidth, tileHeight);
            g.drawImage(sprite, x, y + (k - 1) * tileHeight, 20);
            g.setClip(rightX, y + k * tileHeight, tileWidth, tileHeight);
            g.drawImage(sprite, rightSpriteX, y + (k - 1) * tileHeight, 20);
        }
        g.setClip(x, y, tileWidth, tileHeight);
        g.drawImage(sprite, x, y, 20);
        g.setClip(rightX, y, tileWidth, tileHeight);
        g.drawImage(sprite, rightSpriteX, y, 20);
        g.setClip(x, bottomY, tileWidth, tileHeight);
        g.drawImage(sprite, x, bottomSpriteY, 20);
        g.setClip(rightX, bottomY, tileWidth, tileHeight);
        g.drawImage(sprite, rightSpriteX, bottomSpriteY, 20);
    }
    
    /**
     * Writes s one character per cell of a fixed-width grid sized from GameCanvas.fontCharWidth
     * and fontHeight, filling row by row. It stops when either the text or the cells run out, so
     * any extra text is dropped. The clip is set to the whole rows and left there.
     */
    public static final void drawCharGrid(final Graphics g, final String s, int x, int y, final int width, final int height, final int anchor) {
        switch (anchor) {
            case 3: {
                x -= width >> 1;
                y -= height >> 1;
                break;
            }
            case 6: {
                y -= height >> 1;
                break;
            }
            case 24: {
                x -= width;
                break;
            }
            case 40: {
                x -= width;
                y -= height;
                break;
            }
            case 33: {
                x -= width >> 1;
                y -= height;
                break;
            }
            case 36: {
                y -= height;
                break;
            }
            case 17: {
                x -= width >> 1;
                break;
            }
            case 10: {
                x -= width;
                y -= height >> 1;
                break;
            }
        }
        int charIndex = 0;
        int cell = 0;
        final int tXCount = width / GameCanvas.fontCharWidth;
        final int tYCount = height / GameCanvas.fontHeight;
        final int cellCount = tXCount * tYCount;
        g.setClip(x, y, width, tYCount * GameCanvas.fontHeight);
        while (charIndex < s.length() && cell < cellCount) {
            // '$' starts a new line
            if (s.charAt(charIndex) == '$') {
                ++charIndex;
                // Moves to the start of the next row. With 10 columns, cell 13 becomes 13 + 10 - 3
                // = 20. At a row start the cell jumps a full row, leaving an empty line.
                cell = cell + tXCount - cell % tXCount;
            }
            g.drawChar(s.charAt(charIndex), x + cell % tXCount * GameCanvas.fontCharWidth, y + cell / tXCount * GameCanvas.fontHeight, 20);
            ++cell;
            ++charIndex;
        }
    }
    
    /**
     * Uses the same anchor handling and tile layout as drawNineSlice, but draws only the edge runs
     * and corners, leaving the inside untouched.
     */
    public static final void drawFrame(final Graphics g, final Image sprite, int x, int y, final int width, final int height, final int anchor) {
        switch (anchor) {
            case 3: {
                x -= width >> 1;
                y -= height >> 1;
                break;
            }
            case 6: {
                y -= height >> 1;
                break;
            }
            case 24: {
                x -= width;
                break;
            }
            case 40: {
                x -= width;
                y -= height;
                break;
            }
            case 33: {
                x -= width >> 1;
                y -= height;
                break;
            }
            case 36: {
                y -= height;
                break;
            }
            case 17: {
                x -= width >> 1;
                break;
            }
            case 10: {
                x -= width;
                y -= height >> 1;
                break;
            }
        }
        final int tileWidth = sprite.getWidth() / 3;
        final int tileHeight = sprite.getHeight() / 3;
        final int tXCount = width / tileWidth;
        final int tYCount = height / tileHeight;
        final int rightX = x + width - tileWidth;
        final int rightSpriteX = x + width - 3 * tileWidth;
        final int bottomY = y + height - tileHeight;
        final int bottomSpriteY = y + height - 3 * tileHeight;
        for (int i = 1; i < tXCount; ++i) {
            g.setClip(x + i * tileWidth, y, tileWidth, tileHeight);
            g.drawImage(sprite, x + (i - 1) * tileWidth, y, 20);
            g.setClip(x + i * tileWidth, bottomY, tileWidth, tileHeight);
            g.drawImage(sprite, x + (i - 1) * tileWidth, bottomSpriteY, 20);
        }
        for (int j = 1; j < tYCount; ++j) {
            g.setClip(x, y + j * tileHeight, tileWidth, tileHeight);
            g.drawImage(sprite, x, y + (j - 1) * tileHeight, 20);
            g.setClip(rightX, y + j * tileHeight, tileWidth, tileHeight);
            g.drawImage(sprite, rightSpriteX, y + (j - 1) * tileHeight, 20);
        }
        g.setClip(x, y, tileWidth, tileHeight);
        g.drawImage(sprite, x, y, 20);
        g.setClip(rightX, y, tileWidth, tileHeight);
        g.drawImage(sprite, rightSpriteX, y, 20);
        g.setClip(x, bottomY, tileWidth, tileHeight);
        g.drawImage(sprite, x, bottomSpriteY, 20);
        g.setClip(rightX, bottomY, tileWidth, tileHeight);
        g.drawImage(sprite, rightSpriteX, bottomSpriteY, 20);
    }
    
    /**
     * Draws s four times in outlineColor, offset one pixel left, right, up and down, then once in
     * color on top. The graphics colour stays set to color afterwards.
     */
    public static final void drawOutlinedString(final Graphics g, final String s, final int x, final int y, final int anchor, final int outlineColor, final int color) {
        g.setColor(outlineColor);
        g.drawString(s, x - 1, y, anchor);
        g.drawString(s, x + 1, y, anchor);
        g.drawString(s, x, y - 1, anchor);
        g.drawString(s, x, y + 1, anchor);
        g.setColor(color);
        g.drawString(s, x, y, anchor);
    }
    
    /**
     * Appends .png to the name and returns null on any exception, such as a missing resource.
     */
    public static final Image loadImage(final String imgName) {
        try {
            final Image i = Image.createImage(imgName + ".png");
            return i;
        }
        catch (Exception ex) {}
        return null;
    }
    
    /**
     * Loads imgPrefix0 through imgPrefix(num-1); any image that fails to load stays null in the
     * array.
     */
    public static final Image[] loadImages(final String imgPrefix, final int num) {
        final Image[] images = new Image[num];
        for (int i = 0; i < num; ++i) {
            images[i] = loadImage(imgPrefix + i);
        }
        return images;
    }
    
    /**
     * Returns a value in 0..|max|-1: a negative max is replaced by its magnitude, and abs removes
     * the sign that the remainder of nextInt can carry. Example: max -6 gives a result from 0 to
     * 5.
     */
    public static final int randomInt(int max) {
        if (max <= 0) {
            max = Math.abs(max);
        }
        return Math.abs(GfxUtil.random.nextInt() % max);
    }
}
