// Stand-in for Minecraft's PlayerEntity.
package net.minecraft;

import java.util.*;

public class class_1657 {
    public final List<class_1799> dropped = new ArrayList<>();
    /**
     * Only records the stack, where Minecraft spawns an item entity.
     */
    public void method_7329(class_1799 stack, boolean throwRandomly, boolean retainOwnership) { dropped.add(stack); }
}
