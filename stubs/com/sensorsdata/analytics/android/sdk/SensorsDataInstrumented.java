// Stand-in for the Sensors Data analytics SDK (com.sensorsdata.analytics, refused by the registry). Analytics
// record nothing here: the marker its build plugin puts on methods it has instrumented; it changes nothing.
package com.sensorsdata.analytics.android.sdk;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface SensorsDataInstrumented {
}
