/*
 * Ends both interaction paths of class_3225 early with class_1269.field_5814 whenever the stack's
 * item is field_8077, before the original code runs.
 */
package org.alrotec.oneslotchallenge.mixin;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.minecraft.class_3225;
import net.minecraft.class_3965;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3225.class)
public class BarrierPlaceMixin {
    /**
     * Only the item is compared, not the locked flag, so every field_8077 stack is stopped here,
     * tagged or not.
     */
    @Inject(method = "method_14262", at = @At("HEAD"), cancellable = true)
    private void onInteractBlock(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand, class_3965 hitResult, CallbackInfoReturnable<class_1269> cir) {
        if (stack.method_7909() == class_1802.field_8077) cir.setReturnValue(class_1269.field_5814);
    }

    /**
     * The same early return for method_14256, the path that receives no hit result.
     */
    @Inject(method = "method_14256", at = @At("HEAD"), cancellable = true)
    private void onInteractItem(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        if (stack.method_7909() == class_1802.field_8077) cir.setReturnValue(class_1269.field_5814);
    }
}
