/*
 * A value object that identifies a field by a name and a property map, with equality and hashing
 * over both. The only factory, of, supplies an empty map, so descriptors built with it compare by
 * name alone.
 */
package app.descriptor;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
    private final String name;
    private final Map properties;

    private FieldDescriptor(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }

    public static FieldDescriptor of(String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor descriptor = (FieldDescriptor) obj;

        return name.equals(descriptor.name) && properties.equals(descriptor.properties);
    }

    @Override
    public int hashCode() {
        // Combines the name hash and the map hash with the usual 31 multiplier, matching the two
        // fields that equals compares.
        return name.hashCode() * 31 + properties.hashCode();
    }

    @Override
    public String toString() {
        // Prints only the property values, not their keys.
        return "FieldDescriptor{name=" + name + ", properties=" + properties.values() + "}";
    }
}
