/*
 * AspectJ advice around every method marked with CheckNet. It asks the ConnectivityManager for the
 * active network. When there is none, or it is not connected, the advice shows a short toast and
 * the method is skipped.
 */
package com.hjq.demo.aop;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.hjq.demo.R;
import com.hjq.demo.manager.AppManager;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

/**
 *    desc   : 网络检测切面
 */
@Aspect
public class CheckNetAspect {

    @Around("execution(@com.hjq.demo.aop.CheckNet * *(..))")
    public Object aroundJoinPoint(ProceedingJoinPoint joinPoint) throws Throwable {
        Application application = AppManager.getInstance().getApplication();
        ConnectivityManager manager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager counts the same as no network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            Toast.makeText(application, R.string.common_network_hint, Toast.LENGTH_SHORT).show();
            // The wrapped method does not run and its caller receives null.
            return null;
        }
        return joinPoint.proceed();
    }
}
