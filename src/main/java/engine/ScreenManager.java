/*
 * Forwards the Screen callbacks to a single current BaseScreen held in static fields. setScreen
 * swaps that screen, and when transitionSpeed is positive it starts a transition. During a
 * transition input is dropped, render calls renderTransition with a rising percentage, and tick
 * calls loadNext until it returns false. Outside a transition, tick first feeds any stream given
 * to setScreenWithInput into the screen's load, then calls update. restorePrevious keeps one
 * screen aside so the game can return to it.
 */
package engine;

import game2.Screen;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;

public abstract class ScreenManager implements Screen {
   /**
    * Static, so every ScreenManager instance shares the same current screen, stored screen, flag
    * and input stream.
    */
   private static BaseScreen current;
   private static BaseScreen previous;
   private static boolean transitioning;
   /**
    * Per instance, unlike the other state; it counts rendered transition frames and is reset to 0
    * when loadNext finishes.
    */
   private byte transitionTick;
   static byte transitionSpeed;
   private static DataInputStream input;

   public ScreenManager(BaseScreen start) {
      // Sets the screen without starting a transition, so loadNext is not called for the starting
      // screen.
      current = start;
   }

   public static final void setScreen(BaseScreen screen) {
      // Dropping both references before System.gc lets the old screens be collected, and it also
      // discards any screen stored by restorePrevious.
      previous = current = null;
      System.gc();
      current = screen;
      // With a speed of 0 or less the new screen is used at once and its loadNext is never called.
      if(transitionSpeed > 0) {
         transitioning = true;
      }

   }

   /**
    * While transitioning, update is skipped while the current screen's loadNext returns true: each
    * call loads one more resource, and false means all are loaded. Any error while reading the
    * input drops the stream for good.
    */
   public final void tick() {
      if(transitioning) {
         transitioning = current.loadNext();
         if(!transitioning) {
            this.transitionTick = 0;
         }
      } else {
         try {
            if(input != null) {
               // Each call to load must consume bytes. If it reads nothing, available stays
               // positive and this loop never exits.
               while(input.available() > 0) {
                  current.load(input);
               }
            }
         } catch (Exception e) {
            input = null;
         }

         current.update();
      }

   }

   public final void keyPressed(int k) {
      if(!transitioning) {
         current.keyPressed(k);
      }

   }

   /**
    * Does nothing by default; a subclass draws the transition from the percentage it receives.
    */
   public void renderTransition(Graphics g, int percentage) {
   }

   public final void keyReleased(int k) {
      if(!transitioning) {
         current.keyReleased(k);
      }

   }

   public final void render(Graphics g) {
      if(transitioning) {
         // The step is the integer 100 / transitionSpeed. Speed 10 gives 0, 10, 20…, speed 30
         // gives 0, 3, 6…, and any speed above 100 gives 0 every frame. The value is not capped at
         // 100 and keeps rising until loadNext returns false.
         this.renderTransition(g, (int)(this.transitionTick++ * (100 / transitionSpeed)));
      } else {
         current.render(g);
      }

   }

   public final void pointerPressed(int x, int y) {
      if(!transitioning) {
         current.pointerPressed(x, y);
      }

   }

   public final void pointerMoved(int x, int y) {
      if(!transitioning) {
         current.pointerMoved(x, y);
      }

   }

   // with null, goes back to the stored screen; otherwise stores the current one
   public static final void restorePrevious(BaseScreen current) {
      if(current == null && previous != null) {
         ScreenManager.current = previous;
         previous = null;
         System.gc();
      } else {
         previous = ScreenManager.current;
         ScreenManager.current = current;
      }
   }

   public abstract void pause();

   public abstract void resume();

   /**
    * With a stream, only the stream is stored and the current screen stays; the screen argument is
    * not used, and the next ticks pass the data to the current screen's load. With null it acts as
    * setScreen.
    */
   public static final void setScreenWithInput(BaseScreen screen, DataInputStream stream) {
      if(stream != null) {
         input = stream;
      } else {
         setScreen(screen);
      }
   }
}
