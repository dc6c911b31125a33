package com.belnevik.sijiedu.testing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.belnevik.sijiedu.base.AlertDialogFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Steps from screen to screen as the app goes: start with extras, follow the started intent, confirm an alert. */
public final class Flow {
    private Flow() {
    }

    public static <T extends Activity> T start(Class<T> c, Bundle extras) {
        return Robolectric.buildActivity(c, new Intent(RuntimeEnvironment.getApplication(), c).putExtras(extras)).setup().get();
    }

    /** Waits for the screen that from starts, checks its class and brings it up with the intent it was given. */
    public static <T extends Activity> T next(Activity from, Class<T> c) {
        return Robolectric.buildActivity(c, started(from, c)).setup().get();
    }

    public static Intent started(Activity from, Class<?> c) {
        Await.until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Waits for the screen's AlertDialogFragment and answers it with the button which. */
    public static AlertDialog alert(AppCompatActivity a, int which) {
        Await.until(() -> a.getSupportFragmentManager().findFragmentByTag(AlertDialogFragment.TAG) instanceof AlertDialogFragment
                && ((AlertDialogFragment) a.getSupportFragmentManager().findFragmentByTag(AlertDialogFragment.TAG)).getDialog() != null);
        AlertDialog d = (AlertDialog) ((AlertDialogFragment) a.getSupportFragmentManager().findFragmentByTag(AlertDialogFragment.TAG)).getDialog();
        if (which != 0) d.getButton(which).performClick();
        return d;
    }

    public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE;
}
