/*
 * Callbacks a host uses to drive a screen: input events, a per-frame tick and render, and
 * pause/resume; ScreenManager implements it.
 */
package game2;

import javax.microedition.lcdui.Graphics;

public interface Screen {
   void pause();

   void render(Graphics g);

   void pointerPressed(int x, int y);

   void keyPressed(int key);

   void keyReleased(int key);

   void pointerMoved(int x, int y);

   void tick();

   void resume();
}
