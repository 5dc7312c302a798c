/*
 * Debounces click handlers woven with AspectJ. Calls to methods annotated with NoFastClick or
 * ButterKnife's OnClick run through aroundJoinPoint. It finds the first View argument, reads the
 * interval from NoFastClick by reflection, and proceeds only if that View's last allowed call is
 * at least the interval ago. Allowed calls record their time in CLICK_RECORD, a static
 * synchronized weak map shared with the isFastClick helpers, so manual checks and woven handlers
 * on the same View throttle each other. Blocked calls return null without invoking the handler.
 */
package com.albefen.lcyg.czb.core.aspect;

import android.os.SystemClock;
import android.view.View;

import com.orhanobut.logger.Logger;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * 防快速点击 AOP 切面。
 * <p>
 * 拦截 {@link NoFastClick} 注解方法及 ButterKnife {@code @OnClick} 注解方法的调用，
 * 通过弱引用缓存每个 View 上次点击时间，防止短时间内重复触发。
 * <p>
 * 注意：业务代码中不要直接 new 本类，由 AspectJ 框架在编译期织入字节码。
 */
@Aspect
public class NoFastClickAspect {

    private static final String POINTCUT_ANNOTATION = "execution(@com.albefen.lcyg.czb.core.aspect.NoFastClick * *(..))";

    private static final String POINTCUT_BUTTER_KNIFE = "execution(@butterknife.OnClick * *(..))";

    /**
     * Keys are held weakly, so a View's entry disappears once the View is collected. The
     * synchronized wrapper guards the static map across threads.
     */
    private static final Map<View, Long> CLICK_RECORD = Collections.synchronizedMap(new WeakHashMap<>());

    private static final long DEFAULT_INTERVAL = 500L;

    /**
     * A single instance created eagerly and returned by both aspectOf and getInstance.
     */
    private static final NoFastClickAspect INSTANCE = new NoFastClickAspect();

    /**
     * The one instance, as the weaver would hand it to woven code.
     */
    public static NoFastClickAspect aspectOf() {
        return INSTANCE;
    }

    public static NoFastClickAspect getInstance() {
        return INSTANCE;
    }

    /**
     * True when the last click let through on this View (null counts as one View) is less than
     * 500 ms ago; otherwise records this click and returns false.
     */
    public boolean isFastClick(View view) {
        long now = SystemClock.elapsedRealtime();
        Long lastClick = CLICK_RECORD.get(view);
        // Uses the fixed 500 ms and ignores any NoFastClick value on the handler.
        if (lastClick != null && now - lastClick < DEFAULT_INTERVAL) {
            return true;
        }
        CLICK_RECORD.put(view, now);
        return false;
    }

    /**
     * This and the two aliases below share isFastClick's map and window.
     */
    public boolean isFastDoubleClick(View view) { return isFastClick(view); }

    public boolean isRepeatClick(View view) { return isFastClick(view); }

    public boolean isRepeatedClick(View view) { return isFastClick(view); }

    // region Pointcut definitions

    @Pointcut(POINTCUT_ANNOTATION)
    public void annotationPointcut() {}

    @Pointcut(POINTCUT_BUTTER_KNIFE)
    public void butterKnifePointcut() {}

    // endregion Pointcut definitions

    // region Advice

    @Around("annotationPointcut() || butterKnifePointcut()")
    public Object aroundJoinPoint(ProceedingJoinPoint joinPoint) throws Throwable {
        View view = extractViewFromArgs(joinPoint.getArgs());
        // Handlers without a View argument, such as an OnClick method with no parameters, run
        // without throttling.
        if (view == null) {
            Logger.d("[防抖放行] 方法无View参数，跳过防抖");
            return joinPoint.proceed();
        }

        // OnClick methods without NoFastClick keep the 500 ms default, and any reflection failure
        // below also leaves it at 500.
        long interval = DEFAULT_INTERVAL;
        try {
            Method method = getTargetMethodSafely(joinPoint);
            if (method != null) {
                NoFastClick annotation = method.getAnnotation(NoFastClick.class);
                if (annotation != null) {
                    interval = annotation.value();
                }
            }
        } catch (Throwable t) {
            Logger.d("[防抖降级] 反射获取方法异常，使用默认间隔:%dms", DEFAULT_INTERVAL);
        }

        long now = SystemClock.elapsedRealtime();
        Long lastClick = CLICK_RECORD.get(view);
        // Example with NoFastClick(2000): a call at 10000 ms is allowed, one at 11500 is blocked
        // (1500 < 2000), and one at 12100 is allowed (2100 since 10000). A blocked call does not
        // update the stored time.
        if (lastClick != null && now - lastClick < interval) {
            Logger.d("[防抖拦截] viewId:0x%s, 间隔:%dms", Integer.toHexString(view.getId()), interval);
            // The caller of the intercepted method receives null in place of the handler's result.
            return null;
        }

        // The time is recorded before proceeding, so a handler that throws still starts the
        // window.
        CLICK_RECORD.put(view, now);
        Logger.d("[防抖放行] viewId:0x%s, 间隔:%dms", Integer.toHexString(view.getId()), interval);
        return joinPoint.proceed();
    }

    // endregion Advice

    // region Helpers

    /**
     * 从方法参数中提取第一个 View。
     */
    private View extractViewFromArgs(Object[] args) {
        // Returns the first View in argument order; any later View arguments are ignored.
        if (args == null || args.length == 0) {
            return null;
        }
        for (Object arg : args) {
            if (arg instanceof View) {
                return (View) arg;
            }
        }
        return null;
    }

    /**
     * 安全获取被拦截的方法对象。
     * <p>
     * 三级降级：signature.getMethod() → clazz.getDeclaredMethod() → 模糊匹配。
     *
     * @param joinPoint AOP 连接点
     * @return 目标方法，获取失败返回 null
     */
    private Method getTargetMethodSafely(ProceedingJoinPoint joinPoint) {
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        String methodName = signature.getName();
        Class<?>[] paramTypes = signature.getParameterTypes();
        Object target = joinPoint.getTarget();
        // A null target, as for a static method, gives up at once and leaves the default interval.
        if (target == null) {
            return null;
        }
        Class<?> clazz = target.getClass();

        // 第一级：signature.getMethod()
        try {
            Method method = signature.getMethod();
            if (method != null) {
                return method;
            }
        } catch (Throwable ignored) {
            // 继续降级
        }

        // 第二级：clazz.getDeclaredMethod()
        try {
            // Searches only methods declared by the runtime class, not inherited ones.
            Method method = clazz.getDeclaredMethod(methodName, paramTypes);
            method.setAccessible(true);
            return method;
        } catch (Throwable ignored) {
            // 继续降级
        }

        // 第三级：模糊匹配（按参数数量及参数类型匹配）
        try {
            Method[] methods = clazz.getDeclaredMethods();
            for (Method method : methods) {
                // This fallback compares only parameter count and assignability, not the name. It
                // returns the first match in the order getDeclaredMethods reports.
                if (method.getParameterTypes().length == paramTypes.length) {
                    Class<?>[] methodParamTypes = method.getParameterTypes();
                    boolean match = true;
                    for (int i = 0; i < paramTypes.length; i++) {
                        if (!methodParamTypes[i].isAssignableFrom(paramTypes[i])) {
                            match = false;
                            break;
                        }
                    }
                    if (match) {
                        method.setAccessible(true);
                        return method;
                    }
                }
            }
        } catch (Throwable ignored) {
            // 彻底失败
        }

        return null;
    }

    // endregion Helpers
}
