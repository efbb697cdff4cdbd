// Part of the host (Robolectric stands in for the device): managed dialogs as Android runs them.
// Android's showDialog(id, args) builds the dialog with onCreateDialog(id, args) and prepares it
// with onPrepareDialog(id, dialog, args); Robolectric's own shadow calls only onCreateDialog(id).
// Registered for every run in src/test/resources/robolectric.properties.
package standin;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps each dialog that onCreateDialog(id, args) builds in a map by id, reuses it on later
 * showDialog calls, runs onPrepareDialog before every show, and reaches those protected Activity
 * methods by reflection so the activity's own overrides run; a null dialog is not stored and
 * showDialog returns false.
 */
@Implements(Activity.class)
public class ShadowManagedDialogActivity extends ShadowActivity {

    @RealObject
    private Activity realActivity;
    private final Map<Integer, Dialog> dialogs = new HashMap<>();

    @Implementation
    @Override
    protected boolean showDialog(int id, Bundle args) {
        Dialog dialog = dialogs.get(id);
        if (dialog == null) {
            dialog = (Dialog) call("onCreateDialog", new Class<?>[] {int.class, Bundle.class}, id, args);
            if (dialog == null) {
                return false;
            }
            dialogs.put(id, dialog);
        }
        call("onPrepareDialog", new Class<?>[] {int.class, Dialog.class, Bundle.class}, id, dialog, args);
        dialog.show();
        return true;
    }

    @Implementation
    @Override
    protected void showDialog(int id) {
        showDialog(id, null);
    }

    @Implementation
    @Override
    protected void dismissDialog(int id) {
        Dialog dialog = dialogs.get(id);
        if (dialog == null) {
            throw new IllegalArgumentException("no dialog with id " + id + " was ever shown via Activity#showDialog");
        }
        dialog.dismiss();
    }

    @Implementation
    @Override
    protected void removeDialog(int id) {
        Dialog dialog = dialogs.remove(id);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public Dialog getDialogById(int id) {
        return dialogs.get(id);
    }

    private Object call(String name, Class<?>[] types, Object... args) {
        try {
            Method method = Activity.class.getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method.invoke(realActivity, args);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
