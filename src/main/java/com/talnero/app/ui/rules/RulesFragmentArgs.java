/*
 * Reads the rules screen's navigation argument out of a Bundle and exposes it as a typed boolean.
 * The constructor is private, so fromBundle is the only way to get an instance. fromBundle either
 * stores readOnly in the map or throws, which means every instance holds that key. equals,
 * hashCode and toString all read the value through getReadOnly.
 */
package com.talnero.app.ui.rules;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class RulesFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private RulesFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static RulesFragmentArgs fromBundle(Bundle bundle) {
        RulesFragmentArgs __result = new RulesFragmentArgs();
        // Sets this class's loader on the bundle before any read, so that unparcelling resolves
        // classes the app defines.
        bundle.setClassLoader(RulesFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("readOnly")) {
            boolean readOnly;
            readOnly = bundle.getBoolean("readOnly");
            __result.arguments.put("readOnly", readOnly);
        } else {
            // readOnly has no default, so a bundle without the key fails here instead of silently
            // giving false later.
            throw new IllegalArgumentException("Required argument \"readOnly\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public boolean getReadOnly() {
        // Unboxes the stored Boolean; the cast never sees null because fromBundle always put the
        // key before returning.
        return (boolean) arguments.get("readOnly");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        RulesFragmentArgs that = (RulesFragmentArgs) object;
        if (arguments.containsKey("readOnly") != that.arguments.containsKey("readOnly")) {
            return false;
        }
        if (getReadOnly() != that.getReadOnly()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Starting from 1, true gives 31*1+1 = 32 and false gives 31, so the two possible values
        // hash differently.
        result = 31 * result + (getReadOnly() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RulesFragmentArgs{"
                + "readOnly=" + getReadOnly()
                + "}";
    }
}
