package fr.brivotra.gestion;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.res.Resources;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Host fix: Android resolves a resource name written as "@drawable/ic_logout" (the leading "@" is
 * skipped), Robolectric's resource table only without the "@". The app looks its drawer icons and
 * colours up that way, so the "@" is dropped here before the real lookup.
 */
@Implements(Resources.class)
public class ShadowResourceNames extends ShadowResources {

    @RealObject
    private Resources realResources;

    @Implementation
    protected int getIdentifier(String name, String defType, String defPackage) {
        String entry = name != null && name.startsWith("@") ? name.substring(1) : name;
        return reflector(ResourcesReflector.class, realResources).getIdentifier(entry, defType, defPackage);
    }

    @ForType(Resources.class)
    interface ResourcesReflector {
        @Direct
        int getIdentifier(String name, String defType, String defPackage);
    }
}
