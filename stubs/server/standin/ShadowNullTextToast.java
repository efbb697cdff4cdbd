// Part of the host (Robolectric stands in for the device): Toast.makeText with a null text, which
// Android accepts (the toast gets its text later through setText); Robolectric's own shadow
// throws on it. Registered for every run in src/test/resources/robolectric.properties.
package standin;

import android.content.Context;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

@Implements(Toast.class)
public class ShadowNullTextToast extends ShadowToast {

    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        return ShadowToast.makeText(context, text == null ? "" : text, duration);
    }
}
