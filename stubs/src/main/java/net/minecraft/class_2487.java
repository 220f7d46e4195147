// Stand-in for Minecraft's NbtCompound.
package net.minecraft;

import java.util.HashMap;

public class class_2487 extends HashMap<String, Object> {
    /**
     * Stores a Boolean; NbtCompound stores booleans as bytes.
     */
    public void method_10556(String key, boolean value) { put(key, value); }
    public boolean method_10545(String key) { return containsKey(key); }
    public boolean method_10577(String key) { return Boolean.TRUE.equals(get(key)); }
}
