/*
 * Wraps one named RMS record store. load and save each open the store, call the listener's
 * onLoaded or onSaved while it is open, and close it in finally. The read and write methods use
 * that open handle, so they work only from inside those callbacks; afterwards the store is closed,
 * reads return their defaults and writes do nothing. Each value sits in its own record id, called
 * a slot, as raw bytes or decimal text. When load cannot open the store, it falls back to save,
 * which creates the store and calls onSaved instead of onLoaded.
 */
package game2;

import javax.microedition.rms.RecordStore;

public class SaveStore {
   /**
    * Default name, kept by the one-argument constructor.
    */
   private String storeName = "Save";
   private RecordStore store;
   private StoreListener listener;

   public SaveStore(StoreListener listener,String storeName) {
      this.listener = listener;
      this.storeName = storeName;
   }

   public SaveStore(StoreListener listener) {
      this.listener = listener;
   }

   public void closeStore(RecordStore store) {
      try {
         if(store != null) {
            store.closeRecordStore();
         }
      } catch (Exception e) {
         ;
      }

   }

   public boolean hasRecords() {
      // Cleared before opening so that, if opening fails, finally passes null instead of closing
      // an older handle.
      this.store = null;

      try {
         // Opened with create false, so a missing store throws and the method returns false.
         this.store = RecordStore.openRecordStore(this.storeName, false);
         if(this.store.getNumRecords() > 0) {
            return true;
         } else {
            return false;
         }
      } catch (Exception e) {
         return false;
      } finally {
         this.closeStore(this.store);
      }
   }

   public void load() {
      this.store = null;

      try {
         this.store = RecordStore.openRecordStore(this.storeName, false);
         if(this.listener != null) {
            this.listener.onLoaded();
         }
      } catch (Exception e) {
         // A store that does not exist yet is created by save; that call reaches onSaved, not
         // onLoaded.
         this.save();
      } finally {
         this.closeStore(this.store);
      }

   }

   public byte[] readBytes(byte[] retVal, int slot) {
      try {
         // slot is an RMS record id, and ids start at 1. On any failure the value passed in is
         // returned unchanged.
         retVal = this.store.getRecord(slot);
      } catch (Exception e) {
         ;
      }

      return retVal;
   }

   public String readString(String retVal, int slot) {
      try {
         // Decoded with the platform default encoding, matching getBytes in writeString, so text
         // written here reads back the same.
         retVal = new String(this.store.getRecord(slot));
      } catch (Exception e) {
         ;
      }

      return retVal;
   }

   public long readLong(long retVal, int slot) {
      try {
         // A record that does not parse, such as "abc", also yields the value passed in.
         retVal = Long.parseLong(new String(this.store.getRecord(slot)));
      } catch (Exception e) {
         ;
      }

      return retVal;
   }

   public int readInt(int retVal, int slot) {
      try {
         retVal = Integer.parseInt(new String(this.store.getRecord(slot)));
      } catch (Exception e) {
         ;
      }

      return retVal;
   }

   public short readShort(short retVal, int slot) {
      try {
         retVal = Short.parseShort(new String(this.store.getRecord(slot)));
      } catch (Exception e) {
         ;
      }

      return retVal;
   }

   public byte readByte(byte retVal, int slot) {
      try {
         retVal = Byte.parseByte(new String(this.store.getRecord(slot)));
      } catch (Exception e) {
         ;
      }

      return retVal;
   }

   public void save() {
      this.store = null;

      try {
         this.store = RecordStore.openRecordStore(this.storeName, true);
         if(this.listener != null) {
            this.listener.onSaved();
         }
      } catch (Exception e) {
         ;
      } finally {
         this.closeStore(this.store);
      }

   }

   public void writeBytes(byte[] value, int slot) {
      try {
         // Record ids are assumed to be 1..getNumRecords(). On a fresh store, write slots in order
         // 1, 2, 3 so each added record gets the id its slot names; writing slot 3 first into an
         // empty store adds record id 1.
         if(this.store.getNumRecords() >= slot) {
            this.store.setRecord(slot, value, 0, value.length);
         } else {
            this.store.addRecord(value, 0, value.length);
         }
      } catch (Exception e) {
         ;
      }

   }

   public void writeString(String value,int slot) {
      try {
         if(this.store.getNumRecords() >= slot) {
            this.store.setRecord(slot, value.getBytes(), 0, value.getBytes().length);
         } else {
            this.store.addRecord(value.getBytes(), 0, value.getBytes().length);
         }
      } catch (Exception e) {
         ;
      }

   }

   public void writeLong(long value, int slot) {
      try {
         if(this.store.getNumRecords() >= slot) {
            // Stored as decimal text, so 1500 becomes the bytes of "1500" and readLong parses them
            // back.
            this.store.setRecord(slot, ("" + value).getBytes(), 0, ("" + value).getBytes().length);
         } else {
            this.store.addRecord(("" + value).getBytes(), 0, ("" + value).getBytes().length);
         }
      } catch (Exception e) {
         ;
      }

   }

   public void writeInt(int value, int slot) {
      try {
         if(this.store.getNumRecords() >= slot) {
            this.store.setRecord(slot, ("" + value).getBytes(), 0, ("" + value).getBytes().length);
         } else {
            this.store.addRecord(("" + value).getBytes(), 0, ("" + value).getBytes().length);
         }
      } catch (Exception e) {
         ;
      }

   }

   public void writeShort(short value, int slot) {
      try {
         if(this.store.getNumRecords() >= slot) {
            this.store.setRecord(slot, ("" + value).getBytes(), 0, ("" + value).getBytes().length);
         } else {
            this.store.addRecord(("" + value).getBytes(), 0, ("" + value).getBytes().length);
         }
      } catch (Exception e) {
         ;
      }

   }

   public void writeByte(byte value, int slot) {
      try {
         if(this.store.getNumRecords() >= slot) {
            this.store.setRecord(slot, ("" + value).getBytes(), 0, ("" + value).getBytes().length);
         } else {
            this.store.addRecord(("" + value).getBytes(), 0, ("" + value).getBytes().length);
         }
      } catch (Exception e) {
         ;
      }

   }

   /**
    * Takes effect at the next load or save, because each of those reads the field when it opens
    * the store.
    */
   public void setListener(StoreListener listener) {
      this.listener = listener;
   }

   public void setStoreName(String newStoreName) {
      this.storeName = newStoreName;
   }
}
