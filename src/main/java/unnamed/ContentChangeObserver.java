/*
 * Forwards content change notifications to one optional listener, on the Handler given to the
 * constructor. Changes that arrive without a Uri, or before a listener is set, are dropped.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public class ContentChangeObserver extends ContentObserver {
   private ContentChangeObserver.ChangeListener listener;

   public ContentChangeObserver(Handler handler) {
      super(handler);
   }

   /**
    * Replaces any earlier listener; passing null stops forwarding.
    */
   public void setListener(ContentChangeObserver.ChangeListener changeListener) {
      this.listener = changeListener;
   }

   @Override
   public void onChange(boolean selfChange, Uri uri) {
      super.onChange(selfChange, uri);
      if (this.listener != null && uri != null) {
         this.listener.onUriChanged(selfChange, uri);
      }

   }

   public interface ChangeListener {
      void onUriChanged(boolean selfChange, Uri uri);
   }
}
