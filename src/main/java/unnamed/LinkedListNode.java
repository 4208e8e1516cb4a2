package unnamed;

/**
 * A node of a linked list.
 */
public class LinkedListNode {
}
