/* Stand-in for RongCloud IMLib's io.rong.imlib.MessageTag: the annotation that names a message type
 * (objectName, e.g. "RC:TxtMsg") and says whether it is stored (ISPERSISTED) and counted as unread (ISCOUNTED). */
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface MessageTag {
    /** Not stored, not counted. */
    int NONE = 0;
    /** Stored in the local message store. */
    int ISPERSISTED = 1;
    /** Stored and counted as unread (includes ISPERSISTED). */
    int ISCOUNTED = 3;
    /** Status message: neither stored nor counted. */
    int STATUS = 16;

    String value();

    int flag() default NONE;
}
