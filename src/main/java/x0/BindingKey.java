/*
 * Identifies a service to bind, either by explicit component or by action plus package, and builds
 * the intent that starts it. Equality and hash cover all three fields, so keys built from the same
 * values match in hash maps.
 */
package x0;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.Objects;

/** What a supervisor binds: an action in a package, or a component. Equal keys share one binding. */
public final class BindingKey {
    private final String action;
    private final String packageName;
    private final ComponentName componentName;

    public BindingKey(String action, String packageName, ComponentName componentName) {
        this.action = action;
        this.packageName = packageName;
        this.componentName = componentName;
    }

    public ComponentName getComponentName() {
        return componentName;
    }

    public Intent getStartServiceIntent(Context context) {
        // A component, when set, takes precedence, and the action and package are then left out of
        // the intent.
        return componentName != null ? new Intent().setComponent(componentName) : new Intent(action).setPackage(packageName);
    }

    String getPackage() {
        return packageName;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BindingKey key && Objects.equals(action, key.action) && Objects.equals(packageName, key.packageName)
                && Objects.equals(componentName, key.componentName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(action, packageName, componentName);
    }

    @Override
    public String toString() {
        // Without a component, a null action or package prints as the word null.
        return componentName != null ? componentName.flattenToString() : action + " in " + packageName;
    }
}
