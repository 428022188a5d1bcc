/*
 * Base screen that ScreenManager drives. Every hook does nothing, so a subclass overrides only the
 * ones it needs. Because loadNext returns false, a transition for a screen that does not override
 * it ends on the first tick.
 */
package engine;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;

public abstract class BaseScreen {
   /**
    * Writes ScreenManager's shared static speed, so it applies to the next transition of any
    * screen, not only this one; values above 127 wrap in the byte cast.
    */
   public BaseScreen(int speed) {
      ScreenManager.transitionSpeed = (byte)speed;
   }

   public boolean loadNext() {
      return false;
   }

   public void keyPressed(int k) {
   }

   public void render(Graphics g) {
   }

   public BaseScreen() {
   }

   public void pointerPressed(int x, int y) {
   }

   public void load(DataInputStream in) {
   }

   public void pointerMoved(int x, int y) {
   }

   public void keyReleased(int k) {
   }

   public void update() {
   }
}
