// Stand-in for ButterKnife's entry point: finds the generated <Target>_ViewBinding class and runs it.
package butterknife;

import android.app.Activity;
import android.view.View;

public final class ButterKnife {
    private ButterKnife() {
    }

    /** Binds an activity to its content. */
    public static Unbinder a(Activity target) {
        return a(target, target.getWindow().getDecorView());
    }

    /** Binds target to the views under source. */
    public static Unbinder a(Object target, View source) {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Class<?> binding = Class.forName(type.getName() + "_ViewBinding", true, type.getClassLoader());
                return (Unbinder) binding.getConstructor(type, View.class).newInstance(target, source);
            } catch (ClassNotFoundException e) {
                // Bindings are generated per class: try the superclass.
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to bind " + target, e);
            }
        }
        throw new IllegalStateException("No view binding for " + target);
    }
}
