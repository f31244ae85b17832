/*
 * Declares a one-method contract that turns a map of string pairs into a single string, plus a
 * nested set of constant keys decoded from byte arrays.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.Map;

public interface Encoder {

  public static interface Keys {

    String keyOne = StringDecoder.decode(new byte[]{
      }, new byte[]{
      }
    );
    String keyTwo = StringDecoder.decode(new byte[]{    }, new byte[]{    }
    );
    String keyThree = StringDecoder.decode(new byte[]{  }, new byte[]{  }
    );
    String keyFour = StringDecoder.decode(new byte[]{}, new byte[]{  }
    );
    String keyFive = StringDecoder.decode(new byte[]{  }, new byte[]{  }
    );
  }

  /**
   * The map is marked non-null by annotation only.
   */
  public String encode(@NonNull Map<String, String> data);
}
