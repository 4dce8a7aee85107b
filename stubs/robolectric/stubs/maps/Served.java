// Part of the stand-in map of Google Maps (see StandInMap): an interface of play-services-maps, which Google Play
// services would serve from its own process, served in memory by the same-named public members of a plain object.
package stubs.maps;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

final class Served {
    private Served() {}

    /**
     * The interface [type] answered by [impl]'s public method of the same name and parameter types; a member that the
     * app never calls has none and fails with UnsupportedOperationException, naming it.
     */
    static <T> T by(Class<T> type, Object impl) {
        Object proxy = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (self, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals": return self == args[0];
                    case "hashCode": return System.identityHashCode(self);
                    default: return impl.toString();
                }
            }
            Method own;
            try {
                own = impl.getClass().getMethod(method.getName(), method.getParameterTypes());
            } catch (NoSuchMethodException e) {
                throw new UnsupportedOperationException("the stand-in map does not serve " + type.getSimpleName() + "." + method.getName());
            }
            try {
                return own.invoke(impl, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        });
        return type.cast(proxy);
    }
}
