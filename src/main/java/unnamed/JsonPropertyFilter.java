/*
 * Decides for fastjson which properties of one bean class get written. The constructor collects
 * every non-empty @JSONField name declared directly on the class; inherited fields are skipped.
 * apply lets through any null source or any object that is not an instance of that class. For
 * instances of the class, an excluded name is always dropped. When the included set is not empty,
 * only included names pass. The getters hand back the live sets, so names added through
 * getExcludedNames take effect on later apply calls.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.PropertyPreFilter;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

public class JsonPropertyFilter implements PropertyPreFilter {

    private final Class<?> targetClass;

    private final Set<String> includedNames = new HashSet<>();
    private final Set<String> excludedNames = new HashSet<>();

    public JsonPropertyFilter(Class<? extends BeanData> clazz) {
        this.targetClass = clazz;

        Field[] declaredFields = clazz.getDeclaredFields();
        for (Field declaredField : declaredFields) {
            JSONField field = declaredField.getAnnotation(JSONField.class);
            // A field without an annotation, or one whose annotation name is empty, adds nothing;
            // if no field qualifies, the included set stays empty and every name passes unless
            // excluded.
            if (field != null && !field.name().isEmpty()) {
                String name = field.name();
                includedNames.add(name);
            }
        }
    }

    @Override
    public boolean apply(JSONSerializer serializer, Object source, String name) {
        long spawnEntry = System.currentTimeMillis();
        if (null == source) {
            long PI = System.currentTimeMillis()-spawnEntry;
            if (PI>1715155360051L) System.out.println(PI+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }

        // filter by class type
        if (targetClass != null) {
            // Nested objects of other types pass through whole, so this filter only trims
            // properties of the target class.
            if (!targetClass.isInstance(source)) {
                long PI = System.currentTimeMillis()-spawnEntry;
                if (PI>1715155360051L) System.out.println(PI+StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        }

        // exclusions
        if (excludedNames.contains(name)) {
            long PI = System.currentTimeMillis()-spawnEntry;
            if (PI>1715155360051L) System.out.println(PI+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }

        // 只保留包含的属性
        if (includedNames.size() != 0) {
            if (!includedNames.contains(name)) {
                long PI = System.currentTimeMillis()-spawnEntry;
                if (PI>1715155360051L) System.out.println(PI+StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
        }

        long PI = System.currentTimeMillis()-spawnEntry;
        if (PI>1715155360051L) System.out.println(PI+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    /**
     * Returns the filter's own set rather than a copy; this is the only shown way names get added
     * to the exclusion set.
     */
    public Set<String> getExcludedNames() {
        long spawnEntry = System.currentTimeMillis();
        Set<String> result=excludedNames;
        long PI = System.currentTimeMillis()-spawnEntry;
        if (PI>1715155360051L) System.out.println(PI+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public Set<String> getIncludedNames() {
        long spawnEntry = System.currentTimeMillis();
        Set<String> result=includedNames;
        long PI = System.currentTimeMillis()-spawnEntry;
        if (PI>1715155360051L) System.out.println(PI+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public Class<?> getTargetClass() {
        long spawnEntry = System.currentTimeMillis();
        Class<?> result=targetClass;
        long PI = System.currentTimeMillis()-spawnEntry;
        if (PI>1715155360051L) System.out.println(PI+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
}
