// Stand-in for Minecraft's ServerPlayerInteractionManager.
package net.minecraft;

public class class_3225 {
    /**
     * Fixed field_5812 here; Minecraft's methods perform the interaction.
     */
    public class_1269 method_14262(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand, class_3965 hitResult) { return class_1269.field_5812; }
    public class_1269 method_14256(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand) { return class_1269.field_5812; }
}
