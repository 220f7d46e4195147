/*
 * Makes every index of field_7547 except 4 hold a field_8077 stack tagged locked=true, and keeps
 * index 4 free of such stacks. The list is filled after construction and again at the start of
 * method_7381. The hooks on set, remove and offer then stop those stacks from being replaced,
 * taken or received, and the drop-all hook hands over only index 4, armor and off hand.
 * isLockedBarrier is the one test all hooks share.
 */
package org.alrotec.oneslotchallenge.mixin;

import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1661.class)
public abstract class BarrierInventoryMixin {
    /**
     * The list that fillWithBarriers and every slot hook index into; index 4 is the single slot
     * left usable.
     */
    @Shadow public class_2371<class_1799> field_7547;
    @Shadow public class_1657 field_7546; // player
    @Shadow public class_2371<class_1799> field_7548, field_7544; // armor, off hand
    
    /**
     * Built once when the class loads; slots receive the result of method_7972 on it, never this
     * instance itself.
     */
    @Unique
    private static final class_1799 BARRIER = createLockedBarrier();

    @Unique
    private static class_1799 createLockedBarrier() {
        class_1799 barrier = new class_1799(class_1802.field_8077, 1);

        // The flag lives in a fresh compound attached under field_49628, the same place
        // isLockedBarrier reads it back from.
        class_2487 nbt = new class_2487();
        nbt.method_10556("locked", true);
        class_9279 nbtComponent = class_9279.method_57456(nbt);
        barrier.method_57379(class_9334.field_49628, nbtComponent);
        return barrier;
    }

    @Unique
    private boolean isLockedBarrier(class_1799 stack) {
        // Empty stacks and other items fail here, so a plain field_8077 stack without the flag is
        // not treated as locked.
        if (stack.method_7960() || stack.method_7909() != class_1802.field_8077) return false;
        class_9279 nbtComponent = stack.method_57824(class_9334.field_49628);
        if (nbtComponent == null) return false;
        class_2487 nbt = nbtComponent.method_57461();
        // Both the key's presence and a true value are required; locked=false does not count.
        return nbt.method_10545("locked") && nbt.method_10577("locked");
    }

    /**
     * Runs after the constructor so the list already exists when it is filled.
     */
    @Inject(method = "<init>", at = @At("RETURN"))
    private void onInit(CallbackInfo ci) {
        this.fillWithBarriers();
    }

    /**
     * At HEAD, any slot changed since the last call is restored before the original body runs.
     */
    @Inject(method = "method_7381", at = @At("HEAD"))
    private void onUpdateItems(CallbackInfo ci) {
        this.fillWithBarriers();
    }

    @Unique
    private void fillWithBarriers() {
        if (field_7547 == null) return;
        
        for (int i = 0; i < field_7547.size(); i++) {
            // A slot holding anything but a locked stack is overwritten, so an item placed at
            // index 2 is replaced by a fresh barrier.
            if (i == 4) continue;
            if (field_7547.get(i).method_7960() || !isLockedBarrier(field_7547.get(i))) {
                field_7547.set(i, BARRIER.method_7972());
            }
        }
        
        // Slot 4 must never hold a locked barrier
        if (field_7547.size() > 4 && isLockedBarrier(field_7547.get(4))) {
            // Clears index 4 if a locked stack reached it by any path.
            field_7547.set(4, class_1799.field_8037);
        }
    }

    @Inject(method = "method_5447", at = @At("HEAD"), cancellable = true)
    private void onSetStack(int slot, class_1799 stack, CallbackInfo ci) {
        // A write to a locked slot other than 4 is refused unless the incoming stack is locked
        // too; the size check comes before get.
        if (slot != 4 && slot < field_7547.size() && isLockedBarrier(field_7547.get(slot)) && !isLockedBarrier(stack)) {
            ci.cancel();
        }

        // Index 4 refuses locked stacks, matching the rule fillWithBarriers enforces.
        if (slot == 4 && isLockedBarrier(stack))
            ci.cancel();
    }

    @Inject(method = "method_5434", at = @At("HEAD"), cancellable = true)
    private void onRemoveStack(int slot, int amount, CallbackInfoReturnable<class_1799> cir) {
        if (slot != 4 && slot < field_7547.size()) {
            class_1799 stack = field_7547.get(slot);
            if (isLockedBarrier(stack)) {
                // Returns an empty stack without running the original, so nothing is taken; amount
                // is ignored.
                cir.setReturnValue(class_1799.field_8037);
            }
        }
    }

    /**
     * Only index 4, the armor and the off hand are handed to the player and cleared. The original
     * is always cancelled, so barriers stay in place.
     */
    @Inject(method = "method_7388", at = @At("HEAD"), cancellable = true)
    private void onDropAll(CallbackInfo ci) {
        for (int i = 0; i < field_7547.size(); i++) {
            if (i == 4 || !isLockedBarrier(field_7547.get(i))) {
                if(i == 4 && !field_7547.get(i).method_7960()) {

                    // Passes the stack on and then empties index 4.
                    field_7546.method_7329(field_7547.get(i), true, false);
                    field_7547.set(i, class_1799.field_8037);
                }
            }
        }
        // The result of set, not the new empty stack, is what is passed to method_7329.
        for (class_2371<class_1799> list : List.of(field_7548, field_7544))
            for (int i = 0; i < list.size(); i++)
                if (!list.get(i).method_7960()) field_7546.method_7329(list.set(i, class_1799.field_8037), true, false);
        // Cancelled even when nothing was handed over.
        ci.cancel();
    }

    @Inject(method = "method_7398", at = @At("HEAD"), cancellable = true)
    private void onOfferOrDrop(class_1799 stack, CallbackInfo ci) {
        if (isLockedBarrier(stack)) {
            // A locked stack offered here is neither stored nor dropped.
            ci.cancel();
        }
    }
}
