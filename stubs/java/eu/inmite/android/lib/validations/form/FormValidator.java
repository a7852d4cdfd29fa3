/*
 * Stand-in for the form validations library eu.inmite.android.lib.validations (not served by any
 * registry): reads the NotEmpty, MinLength and RegExp annotations on the text fields of a target
 * object by reflection and runs the checks by ascending order. Fields whose view is not VISIBLE
 * are skipped. The first failure stops the run and goes to the callback with its message,
 * resolved from the annotation's messageId; validate then returns false.
 */
package eu.inmite.android.lib.validations.form;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import eu.inmite.android.lib.validations.form.annotations.MinLength;
import eu.inmite.android.lib.validations.form.annotations.NotEmpty;
import eu.inmite.android.lib.validations.form.annotations.RegExp;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FormValidator {

    private FormValidator() {
    }

    /**
     * Checks the annotated fields declared by the activity's class.
     */
    public static boolean validate(Activity activity, IValidationCallback callback) {
        return validate(activity, activity, activity.getClass(), null, callback);
    }

    /**
     * Checks the annotated fields declared by the fragment's class.
     */
    public static boolean validate(Fragment fragment, IValidationCallback callback) {
        return validate(fragment.getActivity(), fragment, fragment.getClass(), null, callback);
    }

    /**
     * Checks only the annotated field of target that holds the given view.
     */
    public static boolean validate(Context context, Object target, View view, IValidationCallback callback) {
        return validate(context, target, target.getClass(), view, callback);
    }

    /**
     * Checks the annotated fields that the given class declares, read from target.
     */
    public static boolean validate(Context context, Object target, Class<?> targetClass, IValidationCallback callback) {
        return validate(context, target, targetClass, null, callback);
    }

    private static boolean validate(Context context, Object target, Class<?> targetClass, View onlyView,
                                    IValidationCallback callback) {
        List<Check> checks = new ArrayList<Check>();
        for (Field field : targetClass.getDeclaredFields()) {
            Annotation[] annotations = field.getAnnotations();
            if (annotations.length == 0) {
                continue;
            }
            Object value;
            try {
                field.setAccessible(true);
                value = field.get(target);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException("Cannot read field " + field.getName(), e);
            }
            if (!(value instanceof TextView) || (onlyView != null && value != onlyView)) {
                continue;
            }
            for (Annotation annotation : annotations) {
                // Other validation annotations of the library are ignored here, so a field
                // carrying only those passes.
                if (annotation instanceof NotEmpty || annotation instanceof MinLength || annotation instanceof RegExp) {
                    checks.add(new Check((TextView) value, annotation, checks.size()));
                }
            }
        }
        Collections.sort(checks, new Comparator<Check>() {
            @Override
            public int compare(Check a, Check b) {
                int byOrder = Integer.compare(a.order(), b.order());
                return byOrder != 0 ? byOrder : Integer.compare(a.position, b.position);
            }
        });

        for (Check check : checks) {
            if (check.view.getVisibility() != View.VISIBLE) {
                continue;
            }
            if (!check.passes()) {
                if (callback != null) {
                    callback.validationFailed(check.view, context.getString(check.messageId()));
                }
                return false;
            }
        }
        return true;
    }

    private static class Check {
        final TextView view;
        final Annotation annotation;
        /**
         * Place in field and annotation order, which keeps checks of equal order in that order.
         */
        final int position;

        Check(TextView view, Annotation annotation, int position) {
            this.view = view;
            this.annotation = annotation;
            this.position = position;
        }

        int order() {
            if (annotation instanceof NotEmpty) {
                return ((NotEmpty) annotation).order();
            } else if (annotation instanceof MinLength) {
                return ((MinLength) annotation).order();
            }
            return ((RegExp) annotation).order();
        }

        int messageId() {
            if (annotation instanceof NotEmpty) {
                return ((NotEmpty) annotation).messageId();
            } else if (annotation instanceof MinLength) {
                return ((MinLength) annotation).messageId();
            }
            return ((RegExp) annotation).messageId();
        }

        boolean passes() {
            String text = view.getText() == null ? "" : view.getText().toString();
            if (annotation instanceof NotEmpty) {
                return text.length() > 0;
            } else if (annotation instanceof MinLength) {
                return text.length() >= ((MinLength) annotation).value();
            }
            return text.matches(((RegExp) annotation).value());
        }
    }
}
