/*
 * Callbacks that SaveStore makes while its store is open: onLoaded during load and onSaved during
 * save; SaveStore never calls reset or save.
 */
package game2;

public interface StoreListener {
   void onSaved();

   void onLoaded();

   void reset();

   void save();
}
