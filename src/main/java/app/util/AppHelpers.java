/*
 * Static helpers with no shared state, each working only on its arguments. They cover Material
 * shape treatments and color compositing, argument and state checks, and theme attribute lookup.
 * Others search for a view below a root, block on a gms Task, update elevation on
 * MaterialShapeDrawable backgrounds, and wrap coroutines and collections. awaitTask blocks its
 * caller and then hands the finished task to getResult, which returns the value or throws
 * ExecutionException.
 */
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

import com.google.android.material.resources.MaterialAttributes;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.CornerTreatment;

import kotlin.jvm.functions.Function2;

import androidx.core.graphics.ColorUtils;

import kotlin.ResultKt;

import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;

import com.google.android.gms.tasks.Task;

import androidx.core.view.ViewCompat;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public class AppHelpers {

    @NonNull
    public static EdgeTreatment createDefault() {
        // A plain EdgeTreatment draws a straight edge.
        return new EdgeTreatment();
    }

    @NonNull
    public static CornerTreatment createFactory(int type) {
        // The default label shares the ROUNDED branch, so any unknown family, such as 7, yields a
        // rounded corner; only CUT gives a cut corner.
        switch (type) {
            default:
            case CornerFamily.ROUNDED:
                return new RoundedCornerTreatment();

            case CornerFamily.CUT:
                return new CutCornerTreatment();
        }
    }

    public static int calculateColor(
            int colorSurface,
            int colorOnSurface,
            float alpha
    ) {
        // Scales the foreground's own alpha by the factor, then lays it over the surface; for
        // opaque black over white with 0.12, alpha is round(30.6) = 31 and each channel becomes
        // about 255·(1−31/255) = 224.
        int result = ColorUtils.setAlphaComponent(
                colorOnSurface,
                Math.round(Color.alpha(colorOnSurface) * alpha)
        );
        return ColorUtils.compositeColors(result, colorSurface);
    }

    public static int resolveObjectAttr(
            @NonNull View view,
            int attrResId
    ) {
        // The canonical name is used only for resolveOrThrow's error message; it is null for
        // anonymous or local view classes.
        String canonicalName = view.getClass().getCanonicalName();
        return MaterialAttributes.resolveOrThrow(view.getContext(), attrResId, canonicalName);
    }

    public static void checkArgument(
            boolean expression,
            @Nullable Object errorMessage
    ) {
        if (!expression) {
            // String.valueOf turns a null message into the text "null" rather than failing.
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    public static void checkState(
            boolean expression,
            @Nullable String errorMessage
    ) {
        if (!expression) {
            // A null message is passed through unchanged, so the exception then has no message.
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
        // Zero passes; only negative values throw, and this overload gives no message.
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
        // value.data is returned raw whatever the attribute's type; the default is used only when
        // the theme lacks the attribute.
        TypedValue value = MaterialAttributes.resolve(context, attrRes);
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

        // A null root also fails instanceof, so null input returns null.
        if (!(root instanceof ViewGroup)) {
            return null;
        }

        ViewGroup viewGroup = (ViewGroup) root;
        int childCount = viewGroup.getChildCount();

        for (int i = 0; i < childCount; i++) {
            // findViewById checks each child and then its subtree, so the first matching child in
            // index order wins; the unchecked cast fails only at the caller's assignment if the
            // type is wrong.
            View found = viewGroup.getChildAt(i).findViewById(targetId);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }

    public static <T> List<T> listOf(@NonNull T... items) {

        // Arrays.asList is fixed-size and backed by the varargs array, so set writes through and
        // add throws; empty input gets Kotlin's shared empty list.
        return (items.length > 0)
                ? Arrays.asList(items)
                : CollectionsKt.emptyList();
    }

    public static <TResult> TResult awaitTask(@NonNull Task<TResult> task) throws ExecutionException, InterruptedException {
        Objects.requireNonNull(task, "Task must not be null");

        // A finished task needs no latch and is read at once.
        if (task.isComplete()) {
            return getResult(task);
        }

        // The listener counts down its latch once the task succeeds or fails
        CountDownLatch latch = new CountDownLatch(1);
        // Runs the listener directly on the thread that completes the task.
        Executor executor = Runnable::run;
        task.addOnSuccessListener(executor, result -> latch.countDown());
        task.addOnFailureListener(executor, e -> latch.countDown());
        // Blocks the calling thread until one listener fires; an interrupt ends the wait with
        // InterruptedException.
        latch.await();

        return getResult(task);
    }

    public static <TResult> TResult getResult(@NonNull Task<TResult> task) throws ExecutionException {

        if (task.isSuccessful()) {
            // On failure the task's exception becomes the cause of the ExecutionException.
            return task.getResult();
        }
        else {
            throw new ExecutionException(task.getException());
        }
    }

    /**
     * Does nothing unless the background is a MaterialShapeDrawable; the shadow is rebuilt only when
     * the elevation changes.
     */
    public static void setShadowElevation(final View view, float elevation) {

        Drawable background = view.getBackground();

        if (background instanceof MaterialShapeDrawable) {
            MaterialShapeDrawable shapeDrawable = (MaterialShapeDrawable) background;

            // An exact float comparison, so any difference, however small, triggers setElevation.
            if (shapeDrawable.getElevation() != elevation) {
                shapeDrawable.setElevation(elevation);
            }
        }
    }

    public static void updateShadowOffset(
            @NonNull View view,
            @NonNull MaterialShapeDrawable shapeDrawable
    ) {

        boolean isEnabled = shapeDrawable.isElevationOverlayEnabled();

        // Without elevation overlay the drawable is left untouched.
        if (isEnabled) {

            float result = 0;

            ViewParent viewParent = view.getParent();

            // Sums the elevation of every ancestor that is a View, stopping at the first parent
            // that is not one; parents at 2 and 4 give 6.
            while (viewParent instanceof View) {

                View parent = (View) viewParent;

                result += ViewCompat.getElevation(parent);

                viewParent = parent.getParent();
            }



            // Written only on change, so repeated calls with the same ancestry leave the drawable
            // unchanged.
            if ((shapeDrawable.getParentAbsoluteElevation() != result)) {
                shapeDrawable.setParentAbsoluteElevation(result);
            }

        }

    }

    public static final <R, T> Continuation<Unit> createCoroutine(@NonNull final Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, final R receiver, Continuation<? super T> completion) {
        Continuation probeCompletion;

        // A compiled suspend lambda builds its own state machine via create; other blocks are
        // wrapped by hand below, restricted for an empty context and context-carrying otherwise.
        if (block instanceof BaseContinuationImpl) {
            probeCompletion = ((BaseContinuationImpl) block).create(receiver, completion);
        } else {
            CoroutineContext context = completion.getContext();
            probeCompletion = context == EmptyCoroutineContext.INSTANCE ? new RestrictedContinuationImpl((Continuation) completion) {
                public int label;

                @Override
                public Object invokeSuspend(Object result) {
                    // Label 0 on first resume rethrows any failure, then runs block with this
                    // continuation and returns its value or suspension marker; label 1 on the next
                    // resume passes the result on; a third resume throws.
                    int currentLabel = label;
                    if (currentLabel != 0) {
                        if (currentLabel != 1) {
                            throw new IllegalStateException("This coroutine had already completed".toString());
                        }
                        label = 2;
                        ResultKt.throwOnFailure(result);
                    } else {
                        label = 1;
                        ResultKt.throwOnFailure(result);
                        result = ((Function2) block).invoke(receiver, this);
                    }
                    return result;
                }
            } : new ContinuationImpl((Continuation) completion, context) {
                public int label;

                @Override
                public Object invokeSuspend(Object result) {
                    // Same state machine as above, but this wrapper carries the completion's
                    // context for the block.
                    int currentLabel = label;
                    if (currentLabel != 0) {
                        if (currentLabel != 1) {
                            throw new IllegalStateException("This coroutine had already completed".toString());
                        }
                        label = 2;
                        ResultKt.throwOnFailure(result);
                    } else {
                        label = 1;
                        ResultKt.throwOnFailure(result);
                        result = ((Function2) block).invoke(receiver, this);
                    }
                    return result;
                }
            };
        }
        return probeCompletion;
    }

    public static final <T> Continuation<T> intercepted(@NonNull Continuation<? super T> continuation) {
        // Only ContinuationImpl instances are intercepted; any other continuation is returned as
        // given.
        ContinuationImpl continuationImpl = continuation instanceof ContinuationImpl ? (ContinuationImpl) continuation : null;
        if (continuationImpl != null) {
            // Intercept once and cache the result on the continuation
            // With no interceptor in the context, the continuation itself is cached, so the
            // lookup happens only once.
            continuation = continuationImpl.intercepted();
        }
        return (Continuation<T>) continuation;
    }

    @NonNull
    public static final <T> List<T> singletonListOf(T element) {
        // Immutable, size one, and accepts a null element.
        return Collections.singletonList(element);
    }

    @NonNull
    public static final <T> List<T> optimizeReadOnlyList(@NonNull List<? extends T> list) {
        // Zero elements give the shared empty list and one gives an immutable singleton copy; two
        // or more return the same list instance, so later changes to it show through.
        switch (list.size()) {
            case 0:
                return CollectionsKt.emptyList();
            case 1:
                return singletonListOf(list.get(0));
            default:
                return (List<T>) list;
        }
    }

    public static final <T> int lastIndex(@NonNull List<? extends T> list) {
        // An empty list gives -1.
        return list.size() - 1;
    }

    @NonNull
    public static final <K, V> Map<K, V> toSingletonMap(@NonNull Map<? extends K, ? extends V> map) {
        // Takes the first entry in the map's iteration order and drops any others; an empty map
        // throws NoSuchElementException.
        Map.Entry<? extends K, ? extends V> single = map.entrySet().iterator().next();
        Map<? extends K, ? extends V> singletonMap = Collections.singletonMap(single.getKey(), single.getValue());
        return (Map<K, V>) singletonMap;
    }
}
