// Stand-in for Minecraft's DefaultedList.
package net.minecraft;

import java.util.*;

public class class_2371<E> extends ArrayList<E> {
    /**
     * Unlike DefaultedList, this list can grow and accepts null.
     */
    public class_2371(int size, E initial) { super(Collections.nCopies(size, initial)); }
}
