/*
 * Stand-in for the form validations library eu.inmite.android.lib.validations (not served by any
 * registry): the whole text of the annotated field must match the regular expression value.
 * messageId is the string resource shown when it does not; checks run by ascending order.
 */
package eu.inmite.android.lib.validations.form.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface RegExp {

    String value();

    int messageId();

    int order() default 1000;
}
