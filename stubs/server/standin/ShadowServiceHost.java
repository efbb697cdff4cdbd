// Part of the host (Robolectric stands in for the device): services as Android runs them.
// Robolectric's own shadow only records startService and bindService; here, as on a device, a
// started or bound service is created once, gets onStartCommand or onBind on the main thread, a
// bound connection gets the service's own binder, and stopService destroys it.
// Registered for every run in src/test/resources/robolectric.properties.
package standin;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

import java.util.HashMap;
import java.util.Map;

@Implements(className = ShadowContextImpl.CLASS_NAME)
public class ShadowServiceHost extends ShadowContextImpl {

    // The services of the current application (each test has its own).
    private static final Map<ComponentName, ServiceController<? extends Service>> running = new HashMap<>();
    private static Object application;
    private static int startId;

    @Implementation
    @Override
    protected ComponentName startService(Intent intent) {
        super.startService(intent);
        ComponentName name = intent.getComponent();
        post(() -> service(name, intent).withIntent(intent).startCommand(0, ++startId));
        return name;
    }

    @Implementation
    @Override
    protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        ComponentName name = intent.getComponent();
        post(() -> connection.onServiceConnected(name, service(name, intent).get().onBind(intent)));
        return true;
    }

    @Implementation
    @Override
    protected void unbindService(ServiceConnection connection) {
    }

    @Implementation
    @Override
    protected boolean stopService(Intent intent) {
        super.stopService(intent);
        ServiceController<? extends Service> service = application == RuntimeEnvironment.getApplication() ? running.remove(intent.getComponent()) : null;
        if (service != null) {
            service.destroy();
        }
        return service != null;
    }

    // The running service of that name, created when there is none.
    @SuppressWarnings("unchecked")
    private static ServiceController<? extends Service> service(ComponentName name, Intent intent) {
        if (application != RuntimeEnvironment.getApplication()) {
            running.clear();
            application = RuntimeEnvironment.getApplication();
        }
        ServiceController<? extends Service> service = running.get(name);
        if (service == null) {
            try {
                service = Robolectric.buildService((Class<? extends Service>) Class.forName(name.getClassName()), intent);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            running.put(name, service);
            service.create();
        }
        return service;
    }

    // The running service of that class, or null.
    public static <T extends Service> T running(Class<T> cls) {
        ServiceController<? extends Service> service = application == RuntimeEnvironment.getApplication()
                ? running.get(new ComponentName(RuntimeEnvironment.getApplication(), cls)) : null;
        return service == null ? null : cls.cast(service.get());
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

}
