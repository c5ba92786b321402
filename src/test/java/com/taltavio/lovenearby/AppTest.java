package com.taltavio.lovenearby;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.taltavio.lovenearby.ui.base.CoreManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the app runs under Robolectric against the backend stand-in (started once,
 * emptied before each test); the app's network replies arrive on the main looper, which waitFor idles.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Store store;

    @Before
    public void startBackend() throws Exception {
        BackendServer.start(Integer.getInteger("backend.port", 18080));
        store = BackendServer.store();
        store.reset();
        // ButterKnife's click debouncing is re-enabled by a main-looper post; one left off would drop clicks
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // EventBus keeps its default instance (and the subscribers of earlier tests) in a static field:
        // a new one, with this test's application subscribed again if it had subscribed itself
        android.app.Application app = RuntimeEnvironment.getApplication();
        boolean appSubscribed = de.greenrobot.event.EventBus.getDefault().isRegistered(app);
        Field bus = de.greenrobot.event.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        if (appSubscribed) {
            de.greenrobot.event.EventBus.getDefault().register(app);
        }
    }

    /** A member with a completed profile, signed in on this device as the login screen leaves it. */
    protected Store.User signIn(String phone) {
        Store.User user = member(phone);
        CoreManager.saveLogin(RuntimeEnvironment.getApplication(), store.login(user), String.valueOf(user.id),
                phone, user.account());
        return user;
    }

    /** A member with a completed profile, known to the backend only. */
    protected Store.User member(String phone) {
        Store.User user = store.addUser(phone, "123456");
        user.nick = "user" + phone.substring(phone.length() - 4);
        user.isHtml = 0;
        user.isPerfect = 1;
        return user;
    }

    /** Runs the main looper until the condition holds (network replies come in from other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met in 10 s");
    }

    protected static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Opens the activity that `from` started last, which must be of the given type. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
