/*
 * Stand-in for dexmaker's com.google.dexmaker.stock.ProxyBuilder. The served dexmaker writes Dalvik
 * code, which a JVM (Robolectric) cannot load, so this replacement keeps the members the app calls
 * and builds the proxy subclass with ByteBuddy instead. As with dexmaker: the proxy class extends
 * the given class, every public or protected method that can be overridden is routed to the
 * InvocationHandler (with the overridden Method), and callSuper runs the superclass's own code for
 * that Method. Proxy classes are made once per class and reused.
 */
package com.google.dexmaker.stock;

import net.bytebuddy.ByteBuddy;
import net.bytebuddy.description.modifier.Visibility;
import net.bytebuddy.dynamic.DynamicType;
import net.bytebuddy.dynamic.loading.ClassLoadingStrategy;
import net.bytebuddy.implementation.MethodCall;
import net.bytebuddy.implementation.MethodDelegation;
import net.bytebuddy.implementation.bind.annotation.AllArguments;
import net.bytebuddy.implementation.bind.annotation.FieldValue;
import net.bytebuddy.implementation.bind.annotation.Origin;
import net.bytebuddy.implementation.bind.annotation.RuntimeType;
import net.bytebuddy.implementation.bind.annotation.This;
import net.bytebuddy.matcher.ElementMatchers;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ProxyBuilder<T> {

    private static final String FIELD_NAME_HANDLER = "$__handler";

    /**
     * Generated proxy classes, by the class they extend.
     */
    private static final Map<Class<?>, Class<?>> generatedProxyClasses = new HashMap<Class<?>, Class<?>>();

    private final Class<T> baseClass;
    private InvocationHandler handler;
    private File dexCache;
    private Class<?>[] constructorArgTypes = new Class[0];
    private Object[] constructorArgValues = new Object[0];

    private ProxyBuilder(Class<T> clazz) {
        baseClass = clazz;
    }

    public static <T> ProxyBuilder<T> forClass(Class<T> clazz) {
        return new ProxyBuilder<T>(clazz);
    }

    /**
     * dexmaker writes its generated dex files here. Kept for the callers; classes made on the JVM
     * stay in memory.
     */
    public ProxyBuilder<T> dexCache(File dexCache) {
        this.dexCache = dexCache;
        return this;
    }

    public ProxyBuilder<T> handler(InvocationHandler handler) {
        this.handler = handler;
        return this;
    }

    public ProxyBuilder<T> constructorArgTypes(Class<?>... constructorArgTypes) {
        this.constructorArgTypes = constructorArgTypes;
        return this;
    }

    public ProxyBuilder<T> constructorArgValues(Object... constructorArgValues) {
        this.constructorArgValues = constructorArgValues;
        return this;
    }

    /**
     * Makes (or reuses) the proxy class, calls the constructor that matches constructorArgTypes
     * and gives the new instance its handler.
     */
    public T build() throws IOException {
        if (handler == null) {
            throw new IllegalArgumentException("handler == null");
        }
        if (constructorArgTypes.length != constructorArgValues.length) {
            throw new IllegalArgumentException("constructorArgValues.length != constructorArgTypes.length");
        }
        Class<? extends T> proxyClass = buildProxyClass();
        Constructor<? extends T> constructor;
        try {
            constructor = proxyClass.getConstructor(constructorArgTypes);
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException("No constructor for " + baseClass.getName()
                    + " with parameter types " + Arrays.toString(constructorArgTypes));
        }
        T result;
        try {
            result = constructor.newInstance(constructorArgValues);
        } catch (InstantiationException e) {
            throw new AssertionError(e);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        }
        setHandlerInstanceField(result, handler);
        return result;
    }

    @SuppressWarnings("unchecked")
    private Class<? extends T> buildProxyClass() throws IOException {
        synchronized (generatedProxyClasses) {
            Class<?> cached = generatedProxyClasses.get(baseClass);
            if (cached != null) {
                return (Class<? extends T>) cached;
            }
            Class<? extends T> proxyClass;
            try {
                proxyClass = generateProxyClass();
            } catch (RuntimeException e) {
                throw new IOException("Could not make a proxy for " + baseClass.getName(), e);
            }
            generatedProxyClasses.put(baseClass, proxyClass);
            return proxyClass;
        }
    }

    private Class<? extends T> generateProxyClass() {
        List<Method> methods = getMethodsToProxy(baseClass);
        DynamicType.Builder<T> builder = new ByteBuddy()
                .subclass(baseClass)
                .name(baseClass.getName() + "_Proxy")
                .defineField(FIELD_NAME_HANDLER, InvocationHandler.class, Visibility.PRIVATE);
        for (Method method : methods) {
            builder = builder.method(ElementMatchers.is(method))
                    .intercept(MethodDelegation.to(Dispatcher.class));
            if (!Modifier.isAbstract(method.getModifiers())) {
                // The public "super$" twin that callSuper uses to reach the superclass's code.
                builder = builder.defineMethod(superMethodName(method), method.getReturnType(), Visibility.PUBLIC)
                        .withParameters(method.getParameterTypes())
                        .throwing(method.getExceptionTypes())
                        .intercept(MethodCall.invoke(method).onSuper().withAllArguments());
            }
        }
        ClassLoader loader = baseClass.getClassLoader();
        if (loader == null) {
            loader = ProxyBuilder.class.getClassLoader();
        }
        return builder.make()
                .load(loader, ClassLoadingStrategy.Default.WRAPPER)
                .getLoaded();
    }

    /**
     * Public and protected instance methods of the class and its superclasses (Object's excluded)
     * that can be overridden; for one signature only the most derived declaration is kept.
     */
    private static List<Method> getMethodsToProxy(Class<?> clazz) {
        List<Method> result = new ArrayList<Method>();
        Set<String> seen = new HashSet<String>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                int modifiers = method.getModifiers();
                if (method.isSynthetic() || method.isBridge()) {
                    continue;
                }
                String signature = method.getName() + Arrays.toString(method.getParameterTypes());
                if (!seen.add(signature)) {
                    continue;
                }
                if (Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers)
                        || Modifier.isPrivate(modifiers)) {
                    continue;
                }
                // Package-private methods cannot be overridden from the proxy's own class loader.
                if (!Modifier.isPublic(modifiers) && !Modifier.isProtected(modifiers)) {
                    continue;
                }
                result.add(method);
            }
        }
        return result;
    }

    private static String superMethodName(Method method) {
        String returnType = method.getReturnType().getName();
        return "super$" + method.getName() + "$"
                + returnType.replace('.', '_').replace('[', '_').replace(';', '_');
    }

    private static void setHandlerInstanceField(Object instance, InvocationHandler handler) {
        try {
            Field field = instance.getClass().getDeclaredField(FIELD_NAME_HANDLER);
            field.setAccessible(true);
            field.set(instance, handler);
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException("Not a valid proxy instance", e);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the superclass's code of method on proxy, the way a plain super call would. Exceptions
     * that code throws come out unwrapped.
     */
    public static Object callSuper(Object proxy, Method method, Object... args) throws Throwable {
        try {
            Method superMethod = proxy.getClass().getMethod(superMethodName(method),
                    method.getParameterTypes());
            superMethod.setAccessible(true);
            return superMethod.invoke(proxy, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    /**
     * Target of every overridden method: hands the call to the instance's handler. While the
     * constructor runs (no handler yet) the superclass's code runs directly.
     */
    public static class Dispatcher {
        @RuntimeType
        public static Object intercept(@This Object proxy, @Origin Method method,
                                       @AllArguments Object[] args,
                                       @FieldValue(FIELD_NAME_HANDLER) InvocationHandler handler) throws Throwable {
            if (handler == null) {
                return callSuper(proxy, method, args);
            }
            return handler.invoke(proxy, method, args);
        }
    }
}
