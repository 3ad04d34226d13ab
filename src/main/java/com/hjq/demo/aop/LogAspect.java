/*
 * Around advice for methods and constructors marked with Log. It logs the call with its arguments,
 * times the body with elapsedRealtime, then logs the time and result under the annotation's tag.
 */
package com.hjq.demo.aop;

import android.os.SystemClock;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.CodeSignature;

import java.util.Arrays;

/**
 *    desc   : 日志切面
 */
@Aspect
public class LogAspect {

    @Around("(execution(@com.hjq.demo.aop.Log * *(..)) || execution(@com.hjq.demo.aop.Log *.new(..))) && @annotation(log)")
    public Object aroundJoinPoint(ProceedingJoinPoint joinPoint, Log log) throws Throwable {
        CodeSignature signature = (CodeSignature) joinPoint.getSignature();
        String method = signature.getDeclaringType().getSimpleName() + "." + signature.getName();
        android.util.Log.d(log.value(), "⇢ " + method + Arrays.toString(joinPoint.getArgs()));
        long start = SystemClock.elapsedRealtime();
        // If the body throws, the exception passes through and the closing line is not logged.
        Object result = joinPoint.proceed();
        // A 12 ms call to Foo.bar returning 3 logs "⇠ Foo.bar [12ms] = 3".
        android.util.Log.d(log.value(), "⇠ " + method + " [" + (SystemClock.elapsedRealtime() - start) + "ms] = " + result);
        return result;
    }
}
