/*
 * Around advice that drops a call to a SingleClick method when it is for the same view as the last
 * allowed call and comes within the annotation's interval.
 */
package com.hjq.demo.aop;

import android.os.SystemClock;
import android.view.View;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

/**
 *    desc   : 防重复点击切面
 */
@Aspect
public class SingleClickAspect {

    /**
     * Shared by every SingleClick method, since AspectJ keeps one instance of an aspect by
     * default.
     */
    private long lastTime;
    private Object lastView;

    @Around("execution(@com.hjq.demo.aop.SingleClick * *(..)) && @annotation(singleClick)")
    public Object aroundJoinPoint(ProceedingJoinPoint joinPoint, SingleClick singleClick) throws Throwable {
        Object view = null;
        // The last View argument wins; without one, view stays null and null is compared like any
        // other view.
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof View) {
                view = arg;
            }
        }
        long now = SystemClock.uptimeMillis();
        // With interval 1000, calls at 0 and 600 for one view run only the first. A call at 1100
        // runs, since only allowed calls reset lastTime.
        if (view == lastView && now - lastTime < singleClick.value()) {
            return null;
        }
        lastTime = now;
        lastView = view;
        return joinPoint.proceed();
    }
}
