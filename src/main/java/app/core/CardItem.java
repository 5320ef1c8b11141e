package app.core;

/** One search-screen card in the card manager: its key, shown title and whether it is on. */
public class CardItem {
    public String key;
    public String title;
    /**
     * Changed by the card's row switch as it is toggled.
     */
    public boolean enabled;
}
