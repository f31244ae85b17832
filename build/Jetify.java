import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Rewrites jars that name the old support library (android.support.*) to AndroidX with jetifier-processor's
 * default mapping, as the Android Gradle plugin does with android.enableJetifier.
 * usage (build/prepare.sh): java -cp "target/tools/jetifier/*" build/Jetify.java in.jar out.jar [in2 out2 ...]
 */
public class Jetify {
    public static void main(String[] args) {
        Set<FileMapping> files = new LinkedHashSet<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            files.add(new FileMapping(new File(args[i]), new File(args[i + 1])));
        }
        // not reversed, not the support library itself, fall back for unmapped types, no ambiguous packages,
        // keep signatures, no data binding
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null);
        System.out.println(processor.transform2(files, true, false));
    }
}
