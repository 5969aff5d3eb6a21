package com.blankj.rxbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for com.blankj RxBus (not served by a registry): one app-wide event bus. A callback
 * receives the posted events that are instances of its type argument, on the main thread, until
 * its subscriber is unregistered.
 */
public class RxBus {

    public abstract static class Callback<T> {
        public abstract void onEvent(T t);
    }

    private static final RxBus DEFAULT = new RxBus();

    private final List<Object[]> subscriptions = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public <T> void subscribe(Object subscriber, Callback<T> callback) {
        Type type = callback.getClass().getGenericSuperclass();
        Type arg = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
        if (arg instanceof ParameterizedType) {
            arg = ((ParameterizedType) arg).getRawType();
        }
        synchronized (subscriptions) {
            subscriptions.add(new Object[]{subscriber, arg instanceof Class ? arg : Object.class, callback});
        }
    }

    public void unregister(Object subscriber) {
        synchronized (subscriptions) {
            for (int i = subscriptions.size() - 1; i >= 0; i--) {
                if (subscriptions.get(i)[0] == subscriber) {
                    subscriptions.remove(i);
                }
            }
        }
    }

    /**
     * Events posted off the main thread are re-posted to it, so every callback here runs on the
     * main thread, whereas Blankj's RxBus, when subscribed without a scheduler, calls back on the
     * thread that posted.
     */
    public void post(final Object event) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    post(event);
                }
            });
            return;
        }
        List<Object[]> targets;
        synchronized (subscriptions) {
            targets = new ArrayList<>(subscriptions);
        }
        for (Object[] s : targets) {
            if (((Class<?>) s[1]).isInstance(event)) {
                deliver((Callback<?>) s[2], event);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> void deliver(Callback<T> callback, Object event) {
        callback.onEvent((T) event);
    }
}
