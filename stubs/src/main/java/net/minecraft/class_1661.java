// Stand-in for Minecraft's PlayerInventory.
package net.minecraft;

public class class_1661 {
    public class_2371<class_1799> field_7547 = new class_2371<>(36, class_1799.field_8037), field_7548 = new class_2371<>(4, class_1799.field_8037), field_7544 = new class_2371<>(1, class_1799.field_8037);
    public class_1657 field_7546;

    public class_1661(class_1657 player) { field_7546 = player; }
    public void method_7381() {}
    public void method_5447(int slot, class_1799 stack) { field_7547.set(slot, stack); }
    /**
     * Empties the whole slot whatever amount is; Minecraft removes only amount items.
     */
    public class_1799 method_5434(int slot, int amount) { return field_7547.set(slot, class_1799.field_8037); }
    public void method_7388() {}
    public void method_7398(class_1799 stack) { field_7546.method_7329(stack, false, true); }
}
