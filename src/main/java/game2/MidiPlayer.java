/*
 * Plays one MIDI resource at a time through a single static MMAPI Player. play releases the old
 * player and builds a new one with createPlayer, which also records its VolumeControl and applies
 * the stored volume; it then prefetches and starts it. stop, resume and release all act on that
 * one player, and setVolume clamps the level and applies it to the last recorded VolumeControl.
 * Every media error is caught and ignored, so callers get no failure signal.
 */
package game2;

import javax.microedition.lcdui.Display;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;
import javax.microedition.midlet.MIDlet;

public class MidiPlayer {
   private static Player player;
   /**
    * Kept in 0..100 by setVolume; at 0, play does nothing.
    */
   private static byte volume = 100;
   /**
    * Starts false and nothing in this class sets it, so vibrate has no effect unless some other
    * code changes it.
    */
   private static boolean vibrationEnabled;
   private static VolumeControl volumeControl;

   public static final boolean isPlaying() {
      // With no player, before play, after release or at volume 0, it is not playing.
      return player != null && player.getState() == Player.STARTED && volume != 0;
   }

   private static final Player createPlayer(String name) {
      try {
         // Resolved through String's Class, so a name without a leading slash is looked up
         // relative to java.lang; resource names need to start with /.
         Player created = Manager.createPlayer("".getClass().getResourceAsStream(name), "audio/midi");
         created.realize();
         // If the control is absent, setLevel throws, null is returned, and play then fails at
         // prefetch, leaving player null.
         volumeControl = (VolumeControl)created.getControl("VolumeControl");
         volumeControl.setLevel(volume);
         return created;
      } catch (Throwable t) {
         return null;
      }
   }

   public static final void stop() {
      if(player != null) {
         try {
            // A stopped Player goes back to PREFETCHED, so skipping that state avoids a second
            // stop; errors from other states are ignored.
            if(player.getState() != Player.PREFETCHED) {
               player.stop();
            }
         } catch (Exception e) {
            ;
         }

      }
   }

   public static final void play(String name, int loopCount) {
      try {
         // At volume 0 nothing is released or created, so a player that is already running keeps
         // its state.
         if(volume != 0) {
            release();
            player = createPlayer(name);
            player.prefetch();
            player.setLoopCount(loopCount);
            player.start();
         }
      } catch (Throwable t) {
         ;
      }

   }

   public static final void setVolume(int vol) {
      if(vol >= 100) {
         volume = 100;
      } else if(vol < 0) {
         volume = 0;
      } else {
         // Values 0..99 fit in a byte without wrapping.
         volume = (byte)vol;
      }

      // Still set after release, so the level also reaches a closed player's control.
      if(volumeControl != null) {
         volumeControl.setLevel(volume);
      }

   }

   public static final void resume() {
      if(player != null) {
         try {
            if(player.getState() != Player.STARTED) {
               player.start();
            }
         } catch (Exception e) {
            ;
         }
      }

   }

   public static final void release() {
      if(player != null) {
         try {
            // Only a started player is stopped and deallocated first. close runs in every case,
            // and player becomes null only if close does not throw.
            if(player.getState() == Player.STARTED) {
               player.stop();
               player.deallocate();
            }

            player.close();
            player = null;
         } catch (Throwable t) {
            ;
         }
      }

   }

   public static final void vibrate(MIDlet midlet, int duration) {
      if(vibrationEnabled) {
         // Duration is in milliseconds, as lcdui's Display.vibrate takes it.
         Display.getDisplay(midlet).vibrate(duration);
      }

   }
}
