package node;

/** Missing from the first commit: an item of the singly linked list that app/launcher/ui/TypedHolder.addNode keeps. */
public class Node {
    /**
     * This starts null; a null next ends the list.
     */
    public Node next;
}
