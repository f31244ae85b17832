/*
 * Exposes one boolean setting through the Preferences interface, read and written in the settings
 * store of the application object.
 */
package unnamed;

public class PrefsStore implements Preferences {
   /**
    * The holder class creates the instance on first use.
    */
   public static PrefsStore getInstance() {
      return Holder.get();
   }

   @Override
   public boolean isEnabled() {
      // Reads false when the key has never been written.
      return PreferenceStore.getSettingsStore(AppActionUtils.getApplication())
         .getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
   }

   @Override
   public boolean setEnabled(boolean ok) {
      PreferenceStore store = PreferenceStore.getSettingsStore(AppActionUtils.getApplication());
      store.putBoolean(StringDecoder.decode(new byte[]{},
            new byte[]{}), ok);
      // Returns whether commit2 reports success.
      return store.commit2();
   }

   public static class Holder {
      private static final PrefsStore INSTANCE = new PrefsStore();

      private Holder() {}

      public static PrefsStore get() {
         return INSTANCE;
      }
   }
}
