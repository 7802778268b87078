/*
 * Keeps destinations last in, first out at the end of an ArrayList; push returns its argument so a
 * caller can push it and use it in one expression.
 */
package com.tf.writefilter.rtf.util;

import com.tf.writefilter.rtf.destinations.Destination;

import java.util.ArrayList;

/**
 * The stack of destinations, one entry for each open group.
 */
public class DestinationStack {

    private final ArrayList stack = new ArrayList();

    public Destination push(Destination destination) {
        stack.add(destination);
        return destination;
    }

    public Destination pop() {
        // On an empty stack the index is -1 and ArrayList throws IndexOutOfBoundsException, as
        // peek does too, so callers check isEmpty first.
        return (Destination) stack.remove(stack.size() - 1);
    }

    public Destination peek() {
        return (Destination) stack.get(stack.size() - 1);
    }

    public boolean isEmpty() {
        return stack.isEmpty();
    }
}
