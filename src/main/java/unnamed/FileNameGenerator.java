package unnamed;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;

/** Names the ad images' disk-cache files (by the uri's hash code; subclasses add a suffix). */
public class FileNameGenerator extends HashCodeFileNameGenerator {
}
