/*
 * Lets optional handlers intercept scheduler creation and scheduler use. initScheduler either
 * calls the source Callable directly or hands the Callable to the init handler, and in both cases
 * a null scheduler is rejected. onScheduler returns its argument unchanged unless a handler is
 * set. Exceptions thrown by handlers or the Callable go through Exceptions.propagate, which
 * rethrows them unchecked.
 */
package mellara;

import io.reactivex.Scheduler;
import io.reactivex.exceptions.Exceptions;

import java.util.Objects;
import java.util.concurrent.Callable;

import rxfunctions.CheckedFunction;

/**
 * Optional handlers applied when creating and using schedulers.
 */
public final class RxJavaPlugins {
    /**
     * These fields are volatile, and each call reads them once into a local, so a single call uses
     * one handler throughout.
     */
    private static volatile CheckedFunction<Callable<Scheduler>, Scheduler> initSchedulerHandler;
    private static volatile CheckedFunction<Scheduler, Scheduler> onSchedulerHandler;

    static <T, R> R applyFunction(CheckedFunction<T, R> f, T t) {
        try {
            return f.apply(t);
        } catch (Throwable ex) {
            throw Exceptions.propagate(ex);
        }
    }

    static Scheduler applyInitHandler(CheckedFunction<Callable<Scheduler>, Scheduler> f, Callable<Scheduler> s) {
        Scheduler scheduler = applyFunction(f, s);
        Objects.requireNonNull(scheduler, "Scheduler Callable returned null");
        return scheduler;
    }

    /**
     * The NullPointerException thrown inside the try is caught and passed through propagate, which
     * rethrows it unchanged because it is already unchecked.
     */
    static Scheduler callScheduler(Callable<Scheduler> s) {
        try {
            Scheduler scheduler = s.call();

            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }

            return scheduler;
        } catch (Throwable ex) {
            throw Exceptions.propagate(ex);
        }
    }

    public static Scheduler initScheduler(Callable<Scheduler> source) {
        // A null source fails immediately, even if a handler that might tolerate it is installed.
        Objects.requireNonNull(source, "scheduler == null");
        CheckedFunction<Callable<Scheduler>, Scheduler> f = initSchedulerHandler;
        if (f == null) {
            return callScheduler(source);
        }
        return applyInitHandler(f, source);
    }

    public static Scheduler onScheduler(Scheduler scheduler) {
        Objects.requireNonNull(scheduler, "scheduler == null");
        CheckedFunction<Scheduler, Scheduler> f = onSchedulerHandler;
        if (f == null) {
            return scheduler;
        }
        return applyFunction(f, scheduler);
    }
}
