package com.albefen.lcyg.czb.core.aspect;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 防快速点击 — 方法注解，配合 {@link NoFastClickAspect} 切面使用。
 * <p>
 * 在按钮点击事件方法上标注此注解，间隔时间内同一按钮仅响应一次，避免重复提交。
 * <p>
 * <pre>
 * {@code
 * // 默认 500ms 间隔
 * @NoFastClick
 * @OnClick(R.id.btn_submit)
 * public void onSubmit(View v) { ... }
 *
 * // 自定义间隔（单位毫秒）
 * @NoFastClick(2000)
 * @OnClick(R.id.btn_long)
 * public void onLongAction(View v) { ... }
 * }
 * </pre>
 * <p>
 * 也支持 ButterKnife {@code @OnClick} 注解方法。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface NoFastClick {

    /**
     * 最小间隔时间，单位毫秒。默认 500ms。
     */
    long value() default 500;
}
