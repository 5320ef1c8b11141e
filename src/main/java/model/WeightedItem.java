package model;

/**
 * An item with a weight; MultiComparator kind 3 lists heavier items first.
 */
public interface WeightedItem {
    /**
     * A larger value puts the item nearer the top of the list.
     */
    int getWeight();
}
