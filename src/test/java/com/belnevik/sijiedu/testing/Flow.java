package com.belnevik.sijiedu.testing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.AlertDialogFragment;
import com.belnevik.sijiedu.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Steps from screen to screen as the app goes: start with extras, follow the started intent, pick a tab of the main
 *  screen, confirm an alert. */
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

    /** The main screen with one of its tabs picked from the bottom bar: that tab's fragment. */
    public static <F extends Fragment> F tab(int item, Class<F> type) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bnv_main)).setSelectedItemId(item);
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no tab " + type);
    }

    /** Waits for the screen's AlertDialogFragment and answers it with the button which. */
    public static AlertDialog alert(AppCompatActivity a, int which) {
        return alert(a.getSupportFragmentManager(), which);
    }

    /** The same for the alert a fragment shows over itself. */
    public static AlertDialog alert(Fragment host, int which) {
        return alert(host.getChildFragmentManager(), which);
    }

    private static AlertDialog alert(FragmentManager fm, int which) {
        Await.until(() -> shown(fm) != null);
        AlertDialog d = shown(fm);
        if (which != 0) d.getButton(which).performClick();
        return d;
    }

    /** The dialog of the AlertDialogFragment that fm holds, once it has one (whatever its tag). */
    private static AlertDialog shown(FragmentManager fm) {
        for (Fragment f : fm.getFragments())
            if (f instanceof AlertDialogFragment && ((AlertDialogFragment) f).getDialog() != null) return (AlertDialog) ((AlertDialogFragment) f).getDialog();
        return null;
    }

    public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE;
}
