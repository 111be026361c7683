/* Stand-in for Agora RTC (io.agora.rtc:full-sdk): its native AAR (about 105 MB of .so files) cannot load on the JVM.
 * Only the marker annotation that the app's io.agora.musiccontentcenter classes put on constructors and methods. */
package io.agora.base.internal;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a constructor or method that the native side calls; it has no effect on the JVM. */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.CONSTRUCTOR, ElementType.METHOD})
public @interface CalledByNative {
    String value() default "";
}
