/*
 * Shared setup for Me-tab tests. openMe opens MainActivity, switches to the Me tab and waits until
 * the fragment shows me's nick. Subclasses must therefore set me, usually with signIn, before
 * openMe, and must call openMe before mv or row. The other helpers read views and list counts,
 * answer the photo picker with generated image files, and press the latest dialog or read the
 * clipboard. They also add photos, relations and visits directly to the store so that a screen has
 * data to load.
 */
package com.taltavio.lovenearby.bobo.mine;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.taltavio.lovenearby.AppTest;
import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bobo.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import backend.Store;
import me.iwf.photopicker.PhotoPickerActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab (MainActivity tab 4) opened for a signed-in member, with helpers its screens' tests share. */
abstract class MeTabBase extends AppTest {

    protected Store.User me;
    protected MainActivity main;
    protected Fragment_mine mine;

    /** Opens the app's main screen, switches to tab 4 and waits for the summary to load. */
    protected void openMe() {
        main = open(MainActivity.class);
        click(main.findViewById(R.id.mLnmain_mine));
        mine = fragment(main, Fragment_mine.class);
        // The nick appearing shows that the summary reply has been applied; me must already be set
        // at this point.
        waitFor(() -> text(mine.getView().findViewById(R.id.mTvmine_username)).equals(me.nick));
    }

    protected View mv(int id) {
        // Looks inside the Me fragment's view, which exists only after openMe.
        return mine.getView().findViewById(id);
    }

    /** Taps a row of the Me tab and opens the screen it starts. */
    protected <T extends Activity> T row(int id, Class<T> type) {
        click(mv(id));
        // The row starts its screen from main, so next reads main's started activities.
        return next(main, type);
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    protected static int count(Activity activity, int id) {
        AdapterView<?> list = activity.findViewById(id);
        // An adapter that is not set yet counts as 0, so waitFor can poll before the list has
        // loaded.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    /** Presses the confirm button of the app's latest confirmation dialog (BaseActivity.showDialog "text"). */
    protected static void confirm() {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnLeft));
    }

    protected static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Starts the activity that `from` started last and keeps its controller (for pause/resume). */
    protected static <T extends Activity> ActivityController<T> nextController(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs the activity through create, start and resume, and the returned controller
        // lets a test pause and resume that same instance.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** A real image file (format from its extension) in the app's cache dir. */
    protected static File image(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // Writes a 64 by 64 RGB image with one red pixel. The format is the text after the last
        // dot, so "one.jpg" is written as jpg and "three.gif" as gif.
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        img.setRGB(10, 10, 0xff0000);
        ImageIO.write(img, name.substring(name.lastIndexOf('.') + 1), file);
        return file;
    }

    /** Answers the PhotoPicker that `from` started, as a user picking these files in the system picker. */
    protected static void pick(Activity from, File... files) {
        // `from` must have started PhotoPickerActivity for a result, and this consumes that
        // request.
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(PhotoPickerActivity.class.getName(), request.intent.getComponent().getClassName());
        // The picker really runs, and it starts a further activity for a result itself; that inner
        // request is answered below with the picked files.
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, request.intent).setup().get();
        // All files go into one ClipData, the first as its initial item and the rest appended in
        // order, so at least one file is required.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        // The picker's own result code and intent are delivered back to `from` under its original
        // request.
        shadowOf(from).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    protected Store.User other(String phone, String nick, int sex) {
        // Creates the user with member, then overwrites the nick and sex on the returned object.
        Store.User u = member(phone);
        u.nick = nick;
        u.sex = sex;
        return u;
    }

    protected Store.Photo photo(Store.User owner, String url) {
        Store.Photo p = new Store.Photo();
        p.id = store.next();
        p.userId = owner.id;
        p.url = url;
        // The photo is added straight to the store without any request, so it appears only in
        // screens that load after this call.
        store.photos.add(p);
        return p;
    }

    /** type 1 like, 2 block. */
    protected void relate(Store.User from, Store.User to, int type) {
        Store.Relation r = new Store.Relation();
        r.from = from.id;
        r.to = to.id;
        r.type = type;
        // The timestamp is the current time in milliseconds.
        r.time = System.currentTimeMillis();
        store.relations.add(r);
    }

    protected void visit(Store.User viewer, Store.User viewed) {
        Store.Visit v = new Store.Visit();
        v.viewer = viewer.id;
        v.viewed = viewed.id;
        v.time = System.currentTimeMillis();
        store.visits.add(v);
    }
}
