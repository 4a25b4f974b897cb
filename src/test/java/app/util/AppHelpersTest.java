/*
 * Checks AppHelpers under Robolectric with a Material light theme wrapped around the application.
 * Covered are shape treatments and colour blending, theme lookups with fallback, argument checks,
 * view search, blocking on Play services tasks, shadow elevation, list helpers, and coroutine
 * creation and interception driven from Java. For the coroutine tests, Done acts as the completion
 * and records each result it is resumed with. Interceptor is a context element that hands back a
 * fresh Done and records the continuation released to it, so the tests can see what AppHelpers
 * passes through.
 */
package app.util;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.elevation.ElevationOverlayProvider;
import com.google.android.material.shape.*;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.*;
import java.util.concurrent.ExecutionException;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.*;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppHelpersTest {
    /**
     * This theme defines colorAccent but not the cardview background attribute, which the fallback
     * cases rely on.
     */
    private final Context ctx =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), android.R.style.Theme_Material_Light);

    @Test
    public void treatmentsAndColors() {
        // A positive argument gives a cut corner and a negative one a rounded corner.
        assertTrue(AppHelpers.createFactory(1) instanceof CutCornerTreatment);
        assertTrue(AppHelpers.createFactory(-2) instanceof RoundedCornerTreatment);
        // 0.38 of an opaque colour is alpha 97; over white that composites to 0x9E grey.
        assertEquals(0x61000000, AppHelpers.calculateColor(Color.TRANSPARENT, Color.BLACK, 0.38f));
        assertEquals(0xFF9E9E9E, AppHelpers.calculateColor(Color.WHITE, Color.BLACK, 0.38f));
        // The factor scales the colour's own alpha (128 * 0.5 = 64).
        assertEquals(0x40FFFFFF, AppHelpers.calculateColor(Color.TRANSPARENT, 0x80FFFFFF, 0.5f));
    }

    @Test
    public void themeAttributesResolveOrFallBack() {
        TypedValue accent = new TypedValue();
        // Confirms the theme defines the attribute, so the equalities below compare against a real
        // resolved value.
        assertTrue(ctx.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true));
        View view = new View(ctx);
        assertEquals(accent.data, AppHelpers.resolveObjectAttr(view, android.R.attr.colorAccent));
        assertEquals(accent.data, AppHelpers.resolveThemeInt(ctx, android.R.attr.colorAccent, 7));
        int unset = androidx.cardview.R.attr.cardBackgroundColor;
        // For an attribute the theme lacks, resolveThemeInt returns the given default 7, while
        // resolveObjectAttr throws with a message naming the view's class.
        assertEquals(7, AppHelpers.resolveThemeInt(ctx, unset, 7));
        String text = message(IllegalArgumentException.class, () -> AppHelpers.resolveObjectAttr(view, unset));
        assertTrue(text, text.contains("android.view.View"));
    }

    private static String message(Class<? extends Throwable> type, ThrowingRunnable call) {
        // Returns the thrown exception's message, which may be null, for the callers to compare.
        return assertThrows(type, call).getMessage();
    }

    @Test
    public void argumentChecks() {
        AppHelpers.checkArgument(true, null);
        AppHelpers.checkState(true, null);
        Object o = new Object();
        assertSame(o, AppHelpers.requireNonNull(o, "m"));
        assertEquals(0, AppHelpers.checkNonNegative(0));
        assertEquals(3, AppHelpers.checkNonNegative(3, "n"));
        // checkArgument with a null message gives the text "null", whereas checkNonNegative(-1)
        // below leaves the message null.
        assertEquals("null", message(IllegalArgumentException.class, () -> AppHelpers.checkArgument(false, null)));
        assertEquals("s", message(IllegalStateException.class, () -> AppHelpers.checkState(false, "s")));
        assertEquals("m", message(NullPointerException.class, () -> AppHelpers.requireNonNull(null, "m")));
        assertNull(message(IllegalArgumentException.class, () -> AppHelpers.checkNonNegative(-1)));
        assertEquals("n", message(IllegalArgumentException.class, () -> AppHelpers.checkNonNegative(-1, "n")));
    }

    @Test
    public void findDescendantViewSearchesBelowRootOnly() {
        FrameLayout root = new FrameLayout(ctx);
        FrameLayout child = new FrameLayout(ctx);
        View grandchild = new View(ctx);
        root.setId(1);
        child.setId(2);
        grandchild.setId(3);
        root.addView(new View(ctx));
        root.addView(child);
        child.addView(grandchild);
        // The root's own id is not matched: only views below it are searched, at any depth.
        assertNull(AppHelpers.findDescendantView(root, 1));
        assertSame(child, AppHelpers.findDescendantView(root, 2));
        assertSame(grandchild, AppHelpers.findDescendantView(root, 3));
        assertNull(AppHelpers.findDescendantView(root, 4));
        // A null root and a leaf with no children both give null.
        assertNull(AppHelpers.findDescendantView(null, 1));
        assertNull(AppHelpers.findDescendantView(grandchild, 3));
    }

    @Test
    public void awaitTaskGivesResultOrWrapsTheTaskException() throws Exception {
        assertEquals("a", AppHelpers.awaitTask(Tasks.forResult("a")));
        IOException boom = new IOException("boom");
        // A failed task surfaces as an ExecutionException with the task's exception as its cause.
        assertSame(boom, assertThrows(ExecutionException.class, () -> AppHelpers.awaitTask(Tasks.forException(boom))).getCause());
        TaskCompletionSource<String> ok = new TaskCompletionSource<>();
        TaskCompletionSource<String> bad = new TaskCompletionSource<>();
        // Completes both sources from another thread after delays, so awaitTask must block until
        // each task finishes rather than find it already done.
        new Thread(() -> {
            try {
                Thread.sleep(200);
                ok.setResult("late");
                Thread.sleep(200);
                bad.setException(boom);
            } catch (InterruptedException ignored) {
            }
        }).start();
        // ok is set after about 200 ms and bad about 200 ms later; each await returns only once
        // its source has been set.
        assertEquals("late", AppHelpers.awaitTask(ok.getTask()));
        assertSame(boom, assertThrows(ExecutionException.class, () -> AppHelpers.awaitTask(bad.getTask())).getCause());
    }

    @Test
    public void shadowElevationAndParentElevation() throws Exception {
        View plain = new View(ctx);
        plain.setBackground(new ColorDrawable(Color.RED));
        // A background that is not a MaterialShapeDrawable is left alone without error.
        AppHelpers.setShadowElevation(plain, 4f);
        View shaped = new View(ctx);
        MaterialShapeDrawable background = new MaterialShapeDrawable();
        shaped.setBackground(background);
        AppHelpers.setShadowElevation(shaped, 4f);
        // On a shape drawable background, the elevation is set on the drawable itself.
        assertEquals(4f, background.getElevation(), 0f);

        FrameLayout outer = new FrameLayout(ctx);
        FrameLayout inner = new FrameLayout(ctx);
        outer.setElevation(2f);
        inner.setElevation(3f);
        shaped.setElevation(5f);
        outer.addView(inner);
        // Elevations along the chain: outer 2, inner 3, shaped 5.
        inner.addView(shaped);
        MaterialShapeDrawable disabled = new MaterialShapeDrawable();
        AppHelpers.updateShadowOffset(shaped, disabled);
        // A plain drawable has no elevation overlay enabled, so its parent elevation stays at 0.
        assertEquals(0f, disabled.getParentAbsoluteElevation(), 0f);
        // initializeElevationOverlay needs material's R, which the build leaves out: set the provider.
        MaterialShapeDrawable enabled = new MaterialShapeDrawable();
        Drawable.ConstantState state = enabled.getConstantState();
        // The provider is held on the drawable's constant state, so it is set there by reflection.
        Field provider = state.getClass().getField("elevationOverlayProvider");
        provider.setAccessible(true);
        provider.set(state, new ElevationOverlayProvider(true, 0, 0, 0, 1f));
        AppHelpers.updateShadowOffset(shaped, enabled);
        // With the overlay enabled, the parent elevation recorded for this tree is 5.
        assertEquals(5f, enabled.getParentAbsoluteElevation(), 0f);
    }

    /** Completion that records what it is resumed with. */
    static final class Done implements Continuation<Object> {
        /**
         * Returned as the coroutine context, so an interceptor passed in here is what
         * intercepted() finds.
         */
        final CoroutineContext context;
        final List<Object> results = new ArrayList<>();

        Done(CoroutineContext context) { this.context = context; }

        @Override public CoroutineContext getContext() { return context; }

        /**
         * Records the raw result object; a failure arrives as kotlin.Result.Failure, which
         * failure() unwraps.
         */
        @Override public void resumeWith(Object result) { results.add(result); }
    }

    @SuppressWarnings("unchecked")
    private static Continuation<Object> coroutine(Function2<Object, Object, Object> block, Done done) {
        // Creates a coroutine running block with receiver "x" and done as its completion. The
        // double cast only changes the generic type.
        return (Continuation<Object>) (Continuation<?>) AppHelpers.createCoroutine(block, "x", done);
    }

    private static Throwable failure(Object result) {
        return ((kotlin.Result.Failure) result).exception;
    }

    @Test
    public void coroutineRunsBlockOnceThenTakesOneValueAfterSuspending() {
        List<Object> calls = new ArrayList<>();
        Done done = new Done(EmptyCoroutineContext.INSTANCE);
        // The block records the continuation it receives and suspends. Creating the coroutine runs
        // nothing, as the next line checks.
        Continuation<Object> c = coroutine((r, k) -> calls.add(k) ? IntrinsicsKt.getCOROUTINE_SUSPENDED() : null, done);
        assertTrue(calls.isEmpty());
        // The first resume starts the block, which receives c itself as its continuation.
        c.resumeWith(kotlin.Unit.INSTANCE);
        assertEquals(List.of(c), calls);
        assertTrue(done.results.isEmpty());
        // The second resume delivers "v" to the completion. The third comes after completion and
        // is recorded as a failure without rerunning the block.
        c.resumeWith("v");
        c.resumeWith("w");
        assertEquals(1, calls.size());
        assertEquals("v", done.results.get(0));
        assertEquals("This coroutine had already completed", failure(done.results.get(1)).getMessage());
        // A failure passed to the first resume is reported without running the block.
        IOException boom = new IOException();
        Done failed = new Done(EmptyCoroutineContext.INSTANCE);
        // calls.add would run only if the block started, so the count staying at 1 shows it never
        // ran.
        coroutine((r, k) -> calls.add(r), failed).resumeWith(ResultKt.createFailure(boom));
        assertEquals(1, calls.size());
        assertSame(boom, failure(failed.results.get(0)));
    }

    /** Interceptor that wraps each continuation in a Done and records the release. */
    static final class Interceptor extends AbstractCoroutineContextElement implements ContinuationInterceptor {
        /**
         * Counts calls to interceptContinuation.
         */
        int calls;
        /**
         * The last continuation handed back through releaseInterceptedContinuation.
         */
        Continuation<?> released;

        Interceptor() { super(ContinuationInterceptor.Key); }

        @Override
        @SuppressWarnings("unchecked")
        public <T> Continuation<T> interceptContinuation(Continuation<? super T> c) {
            calls++;
            // Each interception returns a new Done whose context is this interceptor.
            return (Continuation<T>) (Continuation<?>) new Done(this);
        }

        @Override public void releaseInterceptedContinuation(Continuation<?> c) { released = c; }
    }

    @Test
    public void interceptedUsesTheContextInterceptorOnce() {
        Interceptor interceptor = new Interceptor();
        Done done = new Done(interceptor);
        // This block returns at once with the receiver "x" plus "!".
        Continuation<Object> c = coroutine((r, k) -> r + "!", done);
        Continuation<Object> wrapped = AppHelpers.intercepted(c);
        assertTrue(wrapped instanceof Done);
        // The intercepted continuation is cached, so a second call returns the same wrapper
        // without asking the interceptor again.
        assertSame(wrapped, AppHelpers.intercepted(c));
        assertEquals(1, interceptor.calls);
        c.resumeWith(kotlin.Unit.INSTANCE);
        assertEquals(List.of("x!"), done.results);
        // When the coroutine completes, its cached intercepted continuation is released back to
        // the interceptor.
        assertSame(wrapped, interceptor.released);
        // A plain Continuation such as Done is returned as it is.
        assertSame(done, AppHelpers.intercepted(done));
    }

    @Test
    public void listHelpers() {
        String[] items = {"a", "b"};
        List<String> list = AppHelpers.listOf(items);
        items[0] = "z";
        // listOf wraps the array without copying, so a write to the array shows through the list.
        assertEquals("z", list.get(0));
        // The list has a fixed size, so adding throws.
        assertThrows(UnsupportedOperationException.class, () -> list.add("c"));
        assertSame(CollectionsKt.emptyList(), AppHelpers.listOf());
        // Empty input returns the shared empty list instance.
        assertSame(CollectionsKt.emptyList(), AppHelpers.optimizeReadOnlyList(new ArrayList<String>()));
        List<String> one = new ArrayList<>(List.of("a"));
        List<String> single = AppHelpers.optimizeReadOnlyList(one);
        // A one-element list comes back as a new read-only list with the same content, while a
        // larger list comes back as the same instance.
        assertNotSame(one, single);
        assertEquals(one, single);
        assertThrows(UnsupportedOperationException.class, () -> single.add("b"));
        List<String> many = new ArrayList<>(List.of("a", "b"));
        assertSame(many, AppHelpers.optimizeReadOnlyList(many));
        // lastIndex is the size minus one, so -1 for an empty list.
        assertEquals(-1, AppHelpers.lastIndex(List.of()));
        // The TreeMap iterates "j" before "k", and the result holds only that first entry. An
        // empty map throws.
        assertEquals(Map.of("j", 1), AppHelpers.toSingletonMap(new TreeMap<>(Map.of("k", 2, "j", 1))));
        assertThrows(NoSuchElementException.class, () -> AppHelpers.toSingletonMap(Map.of()));
    }
}
