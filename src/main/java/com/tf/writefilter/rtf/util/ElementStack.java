package com.tf.writefilter.rtf.util;

import com.tf.writefilter.xmlmodel.w.HyperlinkProps;

import java.util.Stack;

/**
 * ElementStack
 * Stack of HyperlinkProps elements.
 */
public class ElementStack {

    /**
     * HyperlinkProps instances stack 
     */
    private Stack stack;
    
    public ElementStack() {
        stack = new Stack();
    }

    /**
     * Push HyperlinkProps to the stack.
     * 
     * @param in_element HyperlinkProps
     * @return pushed HyperlinkProps
     */
    public HyperlinkProps push(HyperlinkProps in_element) {
        stack.push(in_element);
        
        return in_element;
    }
    
    /**
     * Pop HyperlinkProps from the stack.
     * 
     * @return HyperlinkProps popped from the stack
     */
    public synchronized HyperlinkProps pop() {
        
        return (HyperlinkProps) stack.pop();
    }
    
    /**
     * Peek HyperlinkProps from the stack.
     * 
     * @return HyperlinkProps peeked from the stack
     */
    public synchronized HyperlinkProps peek() {
        return (HyperlinkProps)stack.peek();
    }
    
    /**
     * Return whether the stack is empty
     * 
     * @return boolean whether the stack is empty
     */
    public boolean isEmpty() {
        return stack.size() == 0;
    }
    
    /**
     * Return stack size
     * 
     * @return stack size
     */    
    public int size() {
        return stack.size();
    }
}
