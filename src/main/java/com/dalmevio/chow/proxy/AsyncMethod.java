package com.dalmevio.chow.proxy;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a control method that runs off the main thread on AsyncMethodInterceptor's pool. The
 * caller gets null at once; results reach the screen through the model and a callback message.
 * withDialog shows the loading dialog while the method runs. methodType atom makes the method one
 * unit of its control: atom methods of one control never run at the same time, and a repeat call
 * of an atom method that is still pending is dropped.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AsyncMethod {

    ArgType methodType() default ArgType.normal;

    boolean withDialog() default false;

    enum ArgType {
        /**
         * Every call runs, alongside any other.
         */
        normal,
        /**
         * One at a time per control; a repeat of a pending call is dropped.
         */
        atom
    }
}
