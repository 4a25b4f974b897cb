package app.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.AttrRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.functional.Unit;

import attrs.ThemeAttrs;

import collections.EmptyList;

import continuations.BaseContinuation;
import continuations.ContinuationImpl;
import continuations.RestrictedContinuation;

import coroutines.Continuation;
import coroutines.ContinuationInterceptor;
import coroutines.CoroutineContext;
import coroutines.EmptyCoroutineContext;

import corners.CornerShape;

import functions.Function2;

import graphics.ColorMath;

import overlay.ElevationOverlay;

import shape.CutCorner;
import shape.EdgeShape;
import shape.ElevatedDrawable;
import shape.RoundedCorner;

import tasks.FailureListener;
import tasks.ListenerEntry;
import tasks.SuccessListener;
import tasks.TaskExecutors;
import tasks.TaskImpl;

import views.ViewAnimation;
import views.ViewSupport;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/**
 * Stateless static helpers for views, themes, argument checks, tasks, coroutines and lists.
 */
public class AppHelpers {

    @NonNull
    public static EdgeShape createDefault() {
        return new EdgeShape(0);
    }

    @NonNull
    public static CornerShape createFactory(int type) {
        // Every type other than 1, negatives included, gives a rounded corner.
        switch (type) {
            default:
            case 0:
                return new RoundedCorner();

            case 1:
                return new CutCorner();
        }
    }

    /**
     * Scales the alpha of colorOnSurface by alpha, then composites it over colorSurface. Example:
     * an opaque on-surface color with alpha 0.38 gets round(255 * 0.38) = 97.
     */
    public static int calculateColor(
            int colorSurface,
            int colorOnSurface,
            float alpha
    ) {
        int result = ColorMath.setAlphaComponent(
                colorOnSurface,
                Math.round(Color.alpha(colorOnSurface) * alpha)
        );
        return ColorMath.compositeColors(result, colorSurface);
    }

    public static int resolveObjectAttr(
            @NonNull View view,
            int attrResId
    ) {
        // getCanonicalName returns null for anonymous and local classes.
        String canonicalName = view.getClass().getCanonicalName();
        return ThemeAttrs.resolveOrThrow(view.getContext(), attrResId, canonicalName);
    }

    public static void checkArgument(
            boolean expression,
            @Nullable Object errorMessage
    ) {
        if (!expression) {
            // String.valueOf turns a null message into the text "null".
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    public static void checkState(
            boolean expression,
            @Nullable String errorMessage
    ) {
        if (!expression) {
            throw new IllegalStateException(errorMessage);
        }
    }

    public static <T> T requireNonNull(
            @Nullable T obj,
            @Nullable Object errorMessage
    ) {
        if (obj == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return obj;
    }

    public static int checkNonNegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
        return value;
    }

    public static int checkNonNegative(
            int value,
            String errorMessage
    ) {
        if (value < 0) {
            throw new IllegalArgumentException(errorMessage);
        }
        return value;
    }

    public static int resolveThemeInt(
            @NonNull Context context,
            @AttrRes int attrRes,
            int defaultValue
    ) {
        // An attribute that does not resolve yields defaultValue; data is the raw int and does not
        // resolve references.
        TypedValue value = ThemeAttrs.resolve(context, attrRes);
        if (value != null) {
            return value.data;
        }
        return defaultValue;
    }

    // Searches only below the direct children of root, not root itself
    public static <T extends View> T findDescendantView(
            @Nullable View root,
            @IdRes int targetId
    ) {

        // A null root or one that is not a ViewGroup yields null. A direct child whose own id
        // matches is found, because findViewById checks the view itself.
        if (!(root instanceof ViewGroup)) {
            return null;
        }

        ViewGroup viewGroup = (ViewGroup) root;
        int childCount = viewGroup.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View found = viewGroup.getChildAt(i).findViewById(targetId);
            if (found != null) {
                // The cast is unchecked, so a type mismatch surfaces as a ClassCastException where
                // the caller assigns the result.
                return (T) found;
            }
        }
        return null;
    }

    public static <T> List<T> listOf(@NonNull T... items) {

        // A non-empty result is fixed-size and backed by the array: add and remove throw, and
        // writes to either side show through. Empty input shares one empty instance.
        return (items.length > 0)
                ? Arrays.asList(items)
                : (List<T>) EmptyList.INSTANCE;
    }

    /**
     * Blocks the calling thread until the task finishes, then returns its result or throws
     * ExecutionException.
     */
    public static <TResult> TResult awaitTask(@NonNull TaskImpl task) throws ExecutionException, InterruptedException {
        Objects.requireNonNull(task, "Task must not be null");

        boolean complete;
        // Reads the completion flag under the task's lock so the check sees a completion made on
        // another thread.
        synchronized (task.lock) {
            complete = task.complete;
        }
        if (complete) {
            return getResult(task);
        }

        // The listener counts down its latch once the task succeeds or fails
        androidx.appcompat.app.c_2 continuation = new androidx.appcompat.app.c_2((byte[]) null);
        Executor executor = TaskExecutors.defaultExecutor;
        task.listenerQueue.add(new ListenerEntry<>(executor, (SuccessListener) continuation));
        // Flushing after each add means a task that completed after the check still calls the new
        // listener, so the await below cannot hang.
        task.flushIfComplete();
        task.listenerQueue.add(new ListenerEntry<>(executor, (FailureListener) continuation));
        task.flushIfComplete();
        ((CountDownLatch) continuation.b).await();

        return getResult(task);
    }

    public static <TResult> TResult getResult(@NonNull TaskImpl task) throws ExecutionException {

        // On failure the exception stored by the task, read under its lock, becomes the cause.
        if (task.isSuccessful()) {
            return (TResult) task.getResult();
        }
        else {
            Exception ex;
            synchronized (task.lock) {
                        ex = task.exception;
            }

            throw new ExecutionException(ex);
        }
    }

    /**
     * Does nothing unless the background is an ElevatedDrawable; the shadow is rebuilt only when
     * the elevation changes.
     */
    public static void setShadowElevation(final View view, float elevation) {

        Drawable background = view.getBackground();

        if (background instanceof ElevatedDrawable) {
            ElevatedDrawable shapeDrawable = (ElevatedDrawable) background;
            ElevatedDrawable.State state = shapeDrawable.drawableState;

            if (state.elevation != elevation) {
                state.elevation = elevation;
                shapeDrawable.updateShadow();
            }
        }
    }

    /**
     * Sums the elevation of every View ancestor up to the first parent that is not a View. Runs
     * only when the drawable's overlay exists and is enabled.
     */
    public static void updateShadowOffset(
            @NonNull View view,
            @NonNull ElevatedDrawable shapeDrawable
    ) {

        ElevationOverlay state = shapeDrawable.drawableState.overlay;
        boolean isEnabled = (state != null && state.enabled);

        if (isEnabled) {

            float result = 0;

            ViewParent viewParent = view.getParent();

            while (viewParent instanceof View) {

                View parent = (View) viewParent;

                WeakHashMap<View, ViewAnimation> map = ViewSupport.animators;
                result += ViewSupport.Api21Impl.getElevation(parent);

                viewParent = parent.getParent();
            }


            ElevatedDrawable.State drawableState = shapeDrawable.drawableState;

            // Exact float compare; the shadow is rebuilt only when the summed elevation changed.
            if ((drawableState.parentAbsoluteElevation != result)) {
                drawableState.parentAbsoluteElevation = result;
                shapeDrawable.updateShadow();
            }

        }

    }

    /**
     * Builds a continuation that has not started; resuming it runs block with receiver and reports
     * to completion. A block that is a BaseContinuation builds its own.
     */
    public static final <R, T> Continuation<Unit> createCoroutine(@NonNull final Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, final R receiver, Continuation<? super T> completion) {
        Continuation probeCompletion;

        if (block instanceof BaseContinuation) {
            probeCompletion = ((BaseContinuation) block).create(receiver, completion);
        } else {
            CoroutineContext context = completion.getContext();
            // An empty context takes the restricted form; any other context is carried by the
            // ContinuationImpl so interception can use it.
            probeCompletion = context == EmptyCoroutineContext.INSTANCE ? new RestrictedContinuation((Continuation) completion) {
                public int label;

                @Override
                public Object invokeSuspend(Object result) {
                    // One-shot state: 0 runs block, 1 takes the value that resumes a suspended
                    // block, and any later resume throws.
                    int currentLabel = label;
                    if (currentLabel != 0) {
                        if (currentLabel != 1) {
                            throw new IllegalStateException("This coroutine had already completed".toString());
                        }
                        label = 2;
                        // Rethrows if the value passed in on resume holds a failure.
                        Results.throwOnFailure(result);
                    } else {
                        label = 1;
                        Results.throwOnFailure(result);
                        result = ((Function2) block).invoke(receiver, this);
                    }
                    return result;
                }
            } : new ContinuationImpl((Continuation) completion, context) {
                public int label;

                @Override
                public Object invokeSuspend(Object result) {
                    int currentLabel = label;
                    if (currentLabel != 0) {
                        if (currentLabel != 1) {
                            throw new IllegalStateException("This coroutine had already completed".toString());
                        }
                        label = 2;
                        Results.throwOnFailure(result);
                    } else {
                        label = 1;
                        Results.throwOnFailure(result);
                        result = ((Function2) block).invoke(receiver, this);
                    }
                    return result;
                }
            };
        }
        return probeCompletion;
    }

    public static final <T> Continuation<T> intercepted(@NonNull Continuation<? super T> continuation) {
        // Continuations that are not ContinuationImpl are returned unchanged.
        ContinuationImpl continuationImpl = continuation instanceof ContinuationImpl ? (ContinuationImpl) continuation : null;
        if (continuationImpl != null) {
            continuation = continuationImpl.intercepted;
            if (continuation == null) {
                // Intercept once and cache the result on the continuation
                CoroutineContext context = continuationImpl.context;
                ContinuationInterceptor interceptor = context.get(ContinuationInterceptor.Key.INSTANCE);
                // With no interceptor in the context, the continuation itself is cached, so the
                // lookup happens only once.
                if (interceptor == null) {
                    continuation = continuationImpl;
                } else {
                    continuation = interceptor.interceptContinuation(continuationImpl);
                }
                continuationImpl.intercepted = (Continuation<Object>) continuation;
            }
        }
        return (Continuation<T>) continuation;
    }

    @NonNull
    public static final <T> List<T> singletonListOf(T element) {
        List<T> singletonList = Collections.singletonList(element);
        return singletonList;
    }

    @NonNull
    public static final <T> List<T> optimizeReadOnlyList(@NonNull List<? extends T> $this$optimizeReadOnlyList) {
        // Size 0 gives the shared empty list and size 1 a new single-element list; any larger list
        // is returned as the same instance, so later changes to it show through.
        switch ($this$optimizeReadOnlyList.size()) {
            case 0:
                return (List<T>) EmptyList.INSTANCE;
            case 1:
                return singletonListOf($this$optimizeReadOnlyList.get(0));
            default:
                return (List<T>) $this$optimizeReadOnlyList;
        }
    }

    public static final <T> int lastIndex(@NonNull List<? extends T> $this$lastIndex) {
        // An empty list gives -1.
        return $this$lastIndex.size() - 1;
    }

    @NonNull
    public static final <K, V> Map<K, V> toSingletonMap(@NonNull Map<? extends K, ? extends V> $this$toSingletonMap) {
        // Takes the first entry in the map's iteration order; an empty map throws
        // NoSuchElementException and any other entries are dropped.
        Map.Entry<? extends K, ? extends V> single = $this$toSingletonMap.entrySet().iterator().next();
        Map<? extends K, ? extends V> singletonMap = Collections.singletonMap(single.getKey(), single.getValue());
        return (Map<K, V>) singletonMap;
    }
}
