/*
 * Wraps a single ListNode and prints it as "Removed[", then the node, then a closing bracket.
 */
package app.coroutines.core;

public final class Removed
{
    public final ListNode node;
    
    public Removed(final ListNode node) {
        this.node = node;
    }
    
    @Override
    public final String toString() {
        return "Removed[" + this.node + ']';
    }
}
