/*
 * Draws animation frames either from one image cut into a columns × rows grid (tiled) or from an
 * array of separate frame images. Drawing and frame advance come from the inherited Sprite
 * methods. Each drawFrame variant draws the current frame, optionally shifted by a per-frame
 * offset table, then advances with one of four inherited methods chosen by its extra arguments.
 * drawAnimated instead sets the column and row directly and does not advance. The tiled flag picks
 * drawAnchored for the grid image and the Image[] drawFrame for separate images.
 */
package game2;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TileSheet extends Sprite {
   /**
    * When tiled this holds a single element, the whole sheet; otherwise it is the caller's array
    * itself.
    */
   Image[] frames;
   private boolean tiled;

   public TileSheet(Image image, int columns, int rows) {
      // With columns or rows of 0 or less nothing is set: frames stays null, tiled stays false,
      // and any draw call will then pass null.
      if(columns > 0 && rows > 0) {
         this.frames = new Image[1];
         this.frames[0] = image;
         this.tiled = true;
         // Cast to byte, so counts above 127 wrap.
         this.columns = (byte)columns;
         this.rows = (byte)rows;
         // Integer division drops leftover pixels: a 100-pixel-wide image with 3 columns gives
         // frames 33 wide, and the last pixel column is never drawn.
         this.frameWidth = image.getWidth() / columns;
         this.frameHeight = image.getHeight() / rows;
      }

   }

   /**
    * Column and row are set before drawing, and the frame is not advanced afterwards, so the same
    * call always shows the same cell.
    */
   public void drawAnimated(Graphics g, int x, int y, int anchor, int col, int row) {
      this.setColumn(col);
      this.setRow(row);
      if(this.tiled) {
         this.drawAnchored(g, this.frames, x, y, anchor);
      } else {
         this.drawFrame(g, this.frames, x, y, anchor);
      }

   }

   public TileSheet(Image[] frames, int columns, int rows) {
      if(columns > 0 && rows > 0) {
         // frameWidth and frameHeight are not set here; each image in the array carries its own
         // size.
         this.frames = frames;
         this.tiled = false;
         this.columns = (byte)columns;
         this.rows = (byte)rows;
      }

   }

   /**
    * move holds per-frame x and y offsets indexed by frameX + columns * frameY. For example, with
    * 3 columns, frameX 2 and frameY 1 read move[5]. Every drawFrame variant draws before
    * advancing, so the frame shown is the one current before the call. The variants differ only in
    * which advance method runs.
    */
   public void drawFrame(Graphics g, int x, int y, int anchor, byte[][] move, byte[] times, int[] seqIDs) {
      if(this.tiled) {
         // move needs an entry for every reachable frame, and each entry needs at least two
         // values. An index past the end throws while the arguments are being built, before
         // anything is drawn.
         this.drawAnchored(g, this.frames, x + move[this.frameX + this.columns * this.frameY][0], y + move[this.frameX + this.columns * this.frameY][1], anchor);
         this.advanceBytesTimed(times, seqIDs);
      } else {
         this.drawFrame(g, this.frames, x + move[this.frameX + this.columns * this.frameY][0], y + move[this.frameX + this.columns * this.frameY][1], anchor);
         this.advanceBytesTimed(times, seqIDs);
      }

   }

   /**
    * The overload is picked by the array type: an int[] sequence runs advanceWithDurations, while
    * the byte[] version below runs nextFromBytes.
    */
   public void drawFrame(Graphics g, int x, int y, int anchor, byte[][] move, int[] seqIDs) {
      if(this.tiled) {
         this.drawAnchored(g, this.frames, x + move[this.frameX + this.columns * this.frameY][0], y + move[this.frameX + this.columns * this.frameY][1], anchor);
         this.advanceWithDurations(seqIDs);
      } else {
         this.drawFrame(g, this.frames, x + move[this.frameX + this.columns * this.frameY][0], y + move[this.frameX + this.columns * this.frameY][1], anchor);
         this.advanceWithDurations(seqIDs);
      }

   }

   public void drawFrame(Graphics g, int x, int y, int anchor, byte[][] move, byte[] seqIDs) {
      if(this.tiled) {
         this.drawAnchored(g, this.frames, x + move[this.frameX + this.columns * this.frameY][0], y + move[this.frameX + this.columns * this.frameY][1], anchor);
         this.nextFromBytes(seqIDs);
      } else {
         this.drawFrame(g, this.frames, x + move[this.frameX + this.columns * this.frameY][0], y + move[this.frameX + this.columns * this.frameY][1], anchor);
         this.nextFromBytes(seqIDs);
      }

   }

   /**
    * Without a sequence the frame advances through the inherited tick.
    */
   public void drawFrame(Graphics g, int x, int y, int anchor, byte[][] move) {
      if(this.tiled) {
         this.drawAnchored(g, this.frames, x + move[this.frameX + this.columns * this.frameY][0], y + move[this.frameX + this.columns * this.frameY][1], anchor);
         this.tick();
      } else {
         this.drawFrame(g, this.frames, x + move[this.frameX + this.columns * this.frameY][0], y + move[this.frameX + this.columns * this.frameY][1], anchor);
         this.tick();
      }

   }

   /**
    * These four variants match the ones above but draw at x, y without any offset table.
    */
   public void drawFrame(Graphics g, int x, int y, int anchor, byte[] times, int[] seqIDs) {
      if(this.tiled) {
         this.drawAnchored(g, this.frames, x, y, anchor);
         this.advanceBytesTimed(times, seqIDs);
      } else {
         this.drawFrame(g, this.frames, x, y, anchor);
         this.advanceBytesTimed(times, seqIDs);
      }

   }

   public void drawFrame(Graphics g, int x, int y, int anchor, int[] seqIDs) {
      if(this.tiled) {
         this.drawAnchored(g, this.frames, x, y, anchor);
         this.advanceWithDurations(seqIDs);
      } else {
         this.drawFrame(g, this.frames, x, y, anchor);
         this.advanceWithDurations(seqIDs);
      }

   }

   public void drawFrame(Graphics g, int x, int y, int anchor, byte[] seqIDs) {
      if(this.tiled) {
         this.drawAnchored(g, this.frames, x, y, anchor);
         this.nextFromBytes(seqIDs);
      } else {
         this.drawFrame(g, this.frames, x, y, anchor);
         this.nextFromBytes(seqIDs);
      }

   }

   public void drawFrame(Graphics g, int x, int y, int anchor) {
      if(this.tiled) {
         this.drawAnchored(g, this.frames, x, y, anchor);
         this.tick();
      } else {
         this.drawFrame(g, this.frames, x, y, anchor);
         this.tick();
      }

   }
}
