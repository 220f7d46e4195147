/*
 * Checks the mod's inventory rules. JUnit gives each test a fresh player, inventory and stacks. A
 * test writes slots, calls inventory or interaction methods, then checks slot contents, the
 * player's dropped list or the returned action result.
 */
package org.alrotec.oneslotchallenge;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.util.List;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class OneslotchallengeTest {
    class_3222 player = new class_3222();
    class_1661 inventory = new class_1661(player);
    List<class_1799> slots = inventory.field_7547;
    /**
     * barrier is read from slot 0 right after construction, so it holds whatever the inventory put
     * there.
     */
    class_1799 barrier = slots.get(0), stone = new class_1799(new class_1792("stone"), 5);

    @Test
    void start() {
        var err = System.err;
        var out = new ByteArrayOutputStream();
        // System.err is swapped only around onInitialize and restored before the assert, so the
        // log line is caught and later output still shows.
        System.setErr(new PrintStream(out, true));
        new Oneslotchallenge().onInitialize();
        System.setErr(err);
        assertTrue(out.toString().contains("assets/oneslotchallenge - OneSlotChallenge"));
    }

    @Test
    void lockedSlots() {
        slots.set(0, stone);
        slots.set(4, barrier);
        inventory.method_7381();
        // Of the 36 main slots, slot 4 must end up empty and every other slot must equal barrier,
        // so the stone written to slot 0 is expected to vanish.
        for (int i = 0; i < 36; i++) assertEquals(i == 4 ? class_1799.field_8037 : barrier, slots.get(i));
    }

    @Test
    void slotWritesAndTakes() {
        inventory.method_5447(0, stone);
        inventory.method_5447(4, barrier);
        // Taking from slot 0 is expected to yield an empty stack and leave the barrier there,
        // while the barrier written to slot 4 is expected to be refused.
        assertTrue(inventory.method_5434(0, 1).method_7960());
        assertSame(barrier, slots.get(0));
        assertTrue(slots.get(4).method_7960());
        inventory.method_5447(4, stone);
        assertSame(stone, slots.get(4));
    }

    @Test
    void death() {
        slots.set(4, stone);
        inventory.field_7544.set(0, stone);
        inventory.method_7388();
        // Expects stone from main slot 4 and from field_7544 to be dropped, in that order.
        assertEquals(List.of(stone, stone), player.dropped);
    }

    @Test
    void offer() {
        inventory.method_7398(barrier);
        inventory.method_7398(stone);
        // The offered barrier is expected to be swallowed.
        assertEquals(List.of(stone), player.dropped);
    }

    @Test
    void barrierUse() {
        var plainBarrier = new class_1799(class_1802.field_8077, 1);
        assertEquals(class_1269.field_5814, new class_3225().method_14256(player, null, plainBarrier, null));
        assertEquals(class_1269.field_5814, new class_3225().method_14262(player, null, plainBarrier, null, null));
        assertEquals(class_1269.field_5812, new class_3225().method_14262(player, null, stone, null, null));
    }
}
