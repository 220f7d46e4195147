// Stand-in for Minecraft's ItemStack.
package net.minecraft;

import java.util.*;

/**
 * Records compare by value; Minecraft's ItemStack keeps identity equals.
 */
public record class_1799(class_1792 item, int count, Map<Object, Object> components) {
    public static final class_1799 field_8037 = new class_1799(null, 0);
    public class_1799(class_1792 item, int count) { this(item, count, new HashMap<>()); }
    public class_1792 method_7909() { return item; }
    public boolean method_7960() { return item == null || count <= 0; }
    public class_1799 method_7972() { return new class_1799(item, count, new HashMap<>(components)); }
    public <T> T method_57824(Object type) { return (T) components.get(type); }
    public void method_57379(Object type, Object value) { components.put(type, value); }
}
