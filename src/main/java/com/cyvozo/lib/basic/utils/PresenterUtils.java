/*
 * Walks a view's class hierarchy with reflection to instantiate a presenter class given as a
 * generic type argument.
 */
package com.cyvozo.lib.basic.utils;

import java.lang.reflect.Type;
import java.lang.reflect.ParameterizedType;

public class PresenterUtils {

    /**
     * Creates the presenter named as the type argument of the view's generic base class (e.g.
     * MyFragment extends BaseMVPLazyFragment&lt;MyPresenter&gt;) with its no-argument
     * constructor; null when there is none.
     */
    @SuppressWarnings("unchecked")
    public static <T> T createPresenter(Object view) {
        Class<?> clazz = view.getClass();
        // Climbs superclasses so that a view several levels below the generic base still finds the
        // argument; the walk stops at Object.
        while (clazz != null && clazz != Object.class) {
            Type type = clazz.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) type).getActualTypeArguments()) {
                    // Type variables and parameterized types such as List<String> are not Class
                    // objects, so they are skipped.
                    if (argument instanceof Class) {
                        try {
                            // The first argument that instantiates wins, so argument order
                            // matters. A class without an accessible no-argument constructor, or
                            // one whose constructor throws, moves the search on to the next
                            // argument.
                            return (T) ((Class<?>) argument).getDeclaredConstructor().newInstance();
                        } catch (Exception e) {
                            // try the next one
                        }
                    }
                }
            }
            clazz = clazz.getSuperclass();
        }
        return null;
    }
}
