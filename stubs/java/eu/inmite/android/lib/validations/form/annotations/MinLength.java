/*
 * Stand-in for the form validations library eu.inmite.android.lib.validations (not served by any
 * registry): the annotated text field must hold at least value characters. messageId is the
 * string resource shown when it does not; checks run by ascending order.
 */
package eu.inmite.android.lib.validations.form.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface MinLength {

    int value();

    int messageId();

    int order() default 1000;
}
