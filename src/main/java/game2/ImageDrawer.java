/*
 * One-method interface for drawing an Image at x, y with an lcdui anchor value.
 */
package game2;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public interface ImageDrawer {
   void drawImage(Graphics g, Image image, int x, int y, int anchor);
}
