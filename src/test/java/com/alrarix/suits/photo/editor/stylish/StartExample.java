/*
 * Gives the other tests their shared entry, openEditor, which launches the editor the way the app
 * does. It also offers a manual run, driven by system properties, that replays taps and dialog
 * answers. Each step is reported on the console, with any toast it caused. After the last step,
 * any started intent is printed and the editor's window is rendered to a PNG.
 */
package com.alrarix.suits.photo.editor.stylish;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The app's start in its host here, Robolectric, as a user runs it:
 * {@code mvn test -Dtest=StartExample -Dphoto=path/to/photo.png [-Dtaps=suit_dress_3,done,save,Yes,share]}.
 * It starts Man_Suit_ImageSmPe, answers its pick with the photo, opens the editor with the intent
 * that the start sent, taps the named views in turn (Yes and No answer the open dialog) and
 * writes what the editor's window shows to target/editor.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    /**
     * Starts the app, picks the photo and returns the editor that the start opened on it.
     */
    static Men_Suit_ActivitySmPe openEditor(File photo) {
        // setupActivity runs onCreate, which starts the picker. That same intent is answered with
        // RESULT_OK and a file Uri, so the start decodes the photo and starts the editor.
        ShadowActivity start = shadowOf(Robolectric.setupActivity(Man_Suit_ImageSmPe.class));
        start.receiveResult(start.getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The editor is built from the intent the start sent, after the static fields are already
        // set.
        return Robolectric.buildActivity(Men_Suit_ActivitySmPe.class, start.getNextStartedActivity()).setup().get();
    }

    @Test
    public void start() throws Exception {
        Men_Suit_ActivitySmPe editor = openEditor(new File(System.getProperty("photo")));
        // Without the property, splitting an empty string gives one empty name, which is skipped,
        // so no taps run.
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (tap.isEmpty()) {
                continue;
            }
            // The toast count is taken before the tap, so only a toast this tap shows is printed.
            int toasts = ShadowToast.shownToastCount();
            if (tap.equals("Yes") || tap.equals("No")) {
                ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(tap.equals("Yes") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
            } else {
                // Names are looked up as id resources of the app's package.
                editor.findViewById(editor.getResources().getIdentifier(tap, "id", editor.getPackageName())).performClick();
            }
            // Advancing the clock by one second also runs work that the tap posted with a delay.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            System.out.println("tapped " + tap + (ShadowToast.shownToastCount() == toasts ? "" : "; toast: " + ShadowToast.getTextOfLatestToast()));
        }
        // This takes the first intent the editor started that is not yet taken, such as a share.
        Intent sent = shadowOf(editor).getNextStartedActivity();
        if (sent != null) {
            System.out.println("sent: " + sent + " " + sent.getExtras());
        }
        View window = editor.getWindow().getDecorView();
        // The bitmap is sized to the decor view, so the whole window, not just the photo, is drawn
        // into it.
        Bitmap shown = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shown));
        File out = new File("target/editor.png").getAbsoluteFile();
        try (OutputStream stream = new FileOutputStream(out)) {
            shown.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("The editor's window: " + out);
    }
}
