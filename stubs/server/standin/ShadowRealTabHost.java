// Part of the host (Robolectric stands in for the device): a TabHost as Android runs it.
// Robolectric's own shadow keeps the tabs in a list and never adds their indicator views to the
// TabWidget; these shadows implement nothing, so Android's own TabHost code runs.
// Registered for every run in src/test/resources/robolectric.properties.
package standin;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

@Implements(TabHost.class)
public class ShadowRealTabHost extends ShadowViewGroup {

    // Android's TabSpec, for the same reason.
    @Implements(TabHost.TabSpec.class)
    public static class ShadowRealTabSpec {
    }
}
