/*
 * Around advice for methods marked with Permissions. It requests all listed permissions through
 * XXPermissions for the object the method runs on, which must be an Activity, and runs the method
 * only when all are granted. The advice returns at once. The method runs inside the grant
 * callback: through proceed when the grant arrives before the advice returns, otherwise later
 * through reflection.
 */
package com.hjq.demo.aop;

import android.app.Activity;
import android.widget.Toast;

import com.hjq.demo.R;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.MethodSignature;

import java.lang.reflect.Method;
import java.util.List;

/**
 *    desc   : 权限申请切面：方法在所在 Activity 申请到全部权限后执行
 */
@Aspect
public class PermissionsAspect {

    @Around("execution(@com.hjq.demo.aop.Permissions * *(..)) && @annotation(permissions)")
    public void aroundJoinPoint(ProceedingJoinPoint joinPoint, Permissions permissions) {
        // The marked method must belong to an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) joinPoint.getThis();
        XXPermissions request = XXPermissions.with(activity);
        for (String permission : permissions.value()) {
            request.permission(permission);
        }
        // An array so the anonymous callback can read a flag that is set after request returns; it
        // tells an immediate grant from a later one.
        boolean[] returned = {false};
        request.request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> granted, boolean all) {
                // A partial grant runs nothing.
                if (!all) {
                    return;
                }
                try {
                    if (returned[0]) {
                        // 授权结果在切面返回后才到，这时 proceed 接不上同一方法的其他切面：
                        // 重新调用方法，权限已经有了，各切面照常放行
                        Method method = ((MethodSignature) joinPoint.getSignature()).getMethod();
                        method.setAccessible(true);
                        method.invoke(joinPoint.getThis(), joinPoint.getArgs());
                    } else {
                        joinPoint.proceed();
                    }
                } catch (Throwable e) {
                    // Any failure of the method is wrapped so it can leave the callback, whose
                    // methods declare no checked exceptions.
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onDenied(List<String> denied, boolean never) {
                Toast.makeText(activity, R.string.common_permission_fail, Toast.LENGTH_SHORT).show();
                if (never) {
                    // When asking again is not possible, the user is sent to the permission
                    // settings screen for the denied permissions.
                    XXPermissions.startPermissionActivity(activity, denied);
                }
            }
        });
        // Set only after request returns, so a grant delivered during the request still sees false
        // and uses proceed.
        returned[0] = true;
    }
}
