/*
 * Checks and reports the app's own signing certificate. Both public methods go through
 * getSignatureDigest, which reads this package's first signature, parses it as an X.509
 * certificate, digests its encoding with a named algorithm and has formatFingerprint render the
 * digest as colon-separated hex. verifySignature compares an encoded form of that fingerprint with
 * a caller-supplied value. reportSignature, only when AppBootstrap3.isDebugMode() is true, sends
 * the fingerprint with two device identifiers to a URL chosen by environment. Every method times
 * itself and prints the elapsed milliseconds only above a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.talratra.guang.convert.Convert;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.json.JSONException;
import org.json.JSONObject;

public final class SignatureVerifier {

  /**
   * Returns false for a null or empty expected value and for any exception while reading or
   * digesting the certificate; otherwise true only when Convert.encode of the fingerprint equals
   * the expected string exactly.
   */
  public static boolean verifySignature(Context context, String correctSignature) {
    long startTime = System.currentTimeMillis();
    // Runs before any check, so feature switch 2 is disabled even when the method returns false
    // early.
    FeatureSwitchManager.disableById(2);
    if (correctSignature == null || correctSignature.length() == 0) {
      AppLog.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{  }
      ));
      long endTime = System.currentTimeMillis();
      long duration = endTime - startTime;
      // The print runs only when the elapsed milliseconds exceed this fixed constant; the same
      // pattern closes every exit path in this class.
      if (duration > 1715155360099L
      ) {
        System.out.println(duration + StringDecoder.decode(new byte[]{  }, new byte[]{  }
        ));
      }
      return false;
    }
    try {
      String fingerprint = getSignatureDigest(context, StringDecoder.decode(new byte[]{  }, new byte[]{  }
      ));
      boolean result = TextUtils.equals(Convert.encode(fingerprint), correctSignature);
      long endTime = System.currentTimeMillis();
      long duration = endTime - startTime;
      if (duration > 1715155360099L
      ) {
        System.out.println(duration + StringDecoder.decode(new byte[]{
        }, new byte[]{
        }
        ));
      }
      return result;
    } catch (Exception x) {
      long endTime = System.currentTimeMillis();
      long duration = endTime - startTime;
      if (duration > 1715155360099L
      ) {
        System.out.println(duration + StringDecoder.decode(new byte[]{  }, new byte[]{  }
        ));
      }
      return false;
    }
  }

  /**
   * Throws on any lookup, parsing or digest failure and leaves handling to its callers, which both
   * catch Exception.
   */
  private static String getSignatureDigest(Context context, String algorithm)
    throws Exception {
    long startTime = System.currentTimeMillis();
    String packageName = context.getPackageName();
    PackageInfo info = context.getPackageManager().getPackageInfo(packageName,
      PackageManager.GET_SIGNATURES
    );
    // Only the first entry of the signatures array is used, so any further signers do not affect
    // the fingerprint.
    byte[] cert = info.signatures[0].toByteArray();
    InputStream input = new ByteArrayInputStream(cert);
    CertificateFactory cf = CertificateFactory.getInstance(StringDecoder.decode(new byte[]{  }, new byte[]{  }
    ));
    X509Certificate c = (X509Certificate) cf.generateCertificate(input);

    // The digest covers the certificate's full DER encoding, so the output length depends on the
    // algorithm: a 20-byte digest gives 20 hex pairs joined by 19 colons.
    String result = formatFingerprint(MessageDigest.getInstance(algorithm).digest(c.getEncoded()));
    long endTime = System.currentTimeMillis();
    long duration = endTime - startTime;
    if (duration > 1715155360099L
    ) {
      System.out.println(duration + StringDecoder.decode(new byte[]{  }, new byte[]{  }
      ));
    }
    return result;
  }

  /**
   * Constants decoded once, when the interface is first initialized.
   */
  public interface Keys {
    String keyOne = StringDecoder.decode(new byte[]{  }, new byte[]{  }
    );
    String keyTwo = StringDecoder.decode(new byte[]{
    }, new byte[]{
    }
    );
    String keyThree = StringDecoder.decode(
      new byte[]{
      }, new byte[]{
      }
    );
  }

  /**
   * Returns without telling the caller whether reporting worked; any exception while building or
   * sending the request is swallowed.
   */
  public static void reportSignature(final Context context) {
    long startTime = System.currentTimeMillis();
    // Outside debug mode nothing is read or sent.
    if (!AppBootstrap3.isDebugMode()) {
      long endTime = System.currentTimeMillis();
      long duration = endTime - startTime;
      if (duration > 1715155360099L
      ) {
        System.out.println(duration + StringDecoder.decode(new byte[]{
        }, new byte[]{
        }
        ));
      }
      return;
    }
    try {
      String signature = getSignatureDigest(context, StringDecoder.decode(new byte[]{  }, new byte[]{  }
      ));
      JSONObject jsonData = new JSONObject();
      // A JSONException only skips the remaining puts; the request is still built with whatever
      // fields were already added.
      try {
        String deviceId = AppBootstrap3.getCachedDeviceId(AppBootstrap3.getAppContext());
        jsonData.put(StringDecoder.decode(new byte[]{  }, new byte[]{
        }
        ), deviceId);
        jsonData.put(StringDecoder.decode(new byte[]{  }, new byte[]{  }
        ), AppBootstrap3.getDeviceId());
        jsonData.put(StringDecoder.decode(new byte[]{  }, new byte[]{  }
        ), signature);
      } catch (JSONException e) {
        e.printStackTrace();
      }
      // Environment 0 selects the first decoded base string and any other value the second; two
      // further decoded strings are passed as extra arguments to buildSignature.
      String url = DeviceInfoHelper.buildSignature(
        ModuleRegistry.get(AppConfig2.class).getEnvironment() == 0
        ? StringDecoder.decode(new byte[]{
        }, new byte[]{
        }
        ) : StringDecoder.decode(new byte[]{  }, new byte[]{  }), StringDecoder.decode(new byte[]{  }, new byte[]{  }), StringDecoder.decode(new byte[]{  }, new byte[]{  }));
      // Sends the JSON body with one retry; both listeners only write log entries, so the server's
      // answer never reaches the caller.
      ApiRequest request = (ApiRequest) ApiRequest.newBuilder(context)
        .setUrl(url)
        .setParams(jsonData)
        .setRetryCount(1)
        .setSuccessListener(response -> {
          long suc_start_ts = System.currentTimeMillis();
          // A missing or non-integer field yields -1, which counts as failure along with every
          // value other than 1.
          int ret = response.optInt(StringDecoder.decode(new byte[]{  }, new byte[]{  }), -1);
          if (ret == 1) {
            AppLog.logInfo(StringDecoder.decode(new byte[]{  }, new byte[]{  }), StringDecoder.decode(new byte[]{  }, new byte[]{  }));
          } else {
            AppLog.logError(StringDecoder.decode(new byte[]{  }, new byte[]{  }), StringDecoder.decode(new byte[]{  }, new byte[]{  }));
          }
          long suc_end_ts = System.currentTimeMillis();
          long suc_duration = suc_end_ts - suc_start_ts;
          if (suc_duration > 1715155360099L
          ) {
            System.out.println(suc_duration + StringDecoder.decode(new byte[]{  }, new byte[]{  }
            ));
          }
      }).setErrorListener(error -> {
          long err_start_ts = System.currentTimeMillis();
          AppLog.logError(StringDecoder.decode(new byte[]{  }, new byte[]{  }), StringDecoder.decode(new byte[]{  }, new byte[]{  }));
          long err_end_ts = System.currentTimeMillis();
          long err_duration = err_end_ts - err_start_ts;
          if (err_duration > 1715155360099L
          ) {
            System.out.println(err_duration + StringDecoder.decode(new byte[]{}, new byte[]{}
            ));
          }
        })
        .build();
      request.execute();

    } catch (Exception ignore) {

    }
    long endTime = System.currentTimeMillis();
    long duration = endTime - startTime;
    if (duration > 1715155360099L
    ) {
      System.out.println(duration + StringDecoder.decode(  new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Formats digest bytes as upper-case two-digit hex values separated by ":".
   */
  private static String formatFingerprint(byte[] digest) {
    // For example, byte -1 becomes "ffffffff", is cut to "ff" and upper-cased to "FF".
    long startTime = System.currentTimeMillis();
    StringBuilder fingerprint = new StringBuilder(digest.length * 2);
    for (int i = 0; i < digest.length; i++) {
      // toHexString works on the sign-extended int, so a negative byte yields eight hex digits,
      // which the length > 2 branch trims to the last two.
      String hex = Integer.toHexString(digest[i]);
      final int length = hex.length();
      // length keeps the value from before padding, so a padded one-digit value still skips the
      // trimming branch.
      if (length == 1) {
        hex = StringDecoder.decode(new byte[]{}, new byte[]{  }
        ) + hex;
        // Just two digits in the result.
      }
      if (length > 2) {
        hex = hex.substring(length - 2, length);
      }
      fingerprint.append(hex.toUpperCase());
      // No separator follows the last pair; an empty digest yields an empty string.
      if (i < digest.length - 1) {
        fingerprint.append(':');
      }
    }
    String result = fingerprint.toString();
    long endTime = System.currentTimeMillis();
    long duration = endTime - startTime;
    if (duration > 1715155360099L
    ) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{
      }));
    }
    return result;
  }
}
