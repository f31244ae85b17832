/*
 * Static helpers that fetch the application Context from the module registry and keep a
 * 16-character identifier in preferences. The identifier is generated on first use and stored, and
 * later calls return the stored value.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

public final class AppUtils2 {

	/**
	 * Throws on every call, including calls made through reflection, so the class cannot be
	 * instantiated.
	 */
	private AppUtils2() {
		throw new RuntimeException(AppUtils2.class.getSimpleName() + StringDecoder.decode(new byte[]{},
				new byte[]{}));
	}

	public static Context getContext() {
		long s2 = System.currentTimeMillis();
		{

			Context applicationContent = ModuleRegistry2.getModule(ContentLoaderFactory.class).getApplicationContent();
			long s4 = System.currentTimeMillis();
			long e2 = s4 - s2;
			if (e2 > 1715155365227L) {
				System.out.println(e2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return applicationContent;
		}
	}

	public static String getOrCreateUuid() {
		long s2 = System.currentTimeMillis();
		{

			PrefsHelper prefsHelper = new PrefsHelper(getContext(), StringDecoder.decode(new byte[]{},
					new byte[]{}));
			String uuid = prefsHelper.getString(StringDecoder.decode(new byte[]{},
					new byte[]{}));
			// A missing value and an empty value both count as absent, so a new id is generated
			// and written back; later calls read the stored value instead.
			if (TextUtils.isEmpty(uuid)) {
				// substring(0, 16) keeps the first 16 characters of the UUID text left after the
				// replace, so the stored id is always 16 characters long.
				uuid = UUID.randomUUID().toString().replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "").substring(0, 16);
				prefsHelper.putString(StringDecoder.decode(new byte[]{},
						new byte[]{}), uuid);
			}
			long s4 = System.currentTimeMillis();
			long e2 = s4 - s2;
			if (e2 > 1715155365227L) {
				System.out.println(e2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return uuid;
		}
	}
}
