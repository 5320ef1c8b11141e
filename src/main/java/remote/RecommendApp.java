package remote;

import java.io.Serializable;

/**
 * One app of the house ("zmob") ad: shown by AppRecommendActivity, opened through its link.
 */
public class RecommendApp implements Serializable {
    public final String name;
    public final String icon;
    public final String packageName;
    public final String trackLink;
    public final String description;
    public final String bigResource;

    /**
     * Every field is set once here and never changes. Being Serializable, an app can travel whole
     * in an Intent extra.
     */
    public RecommendApp(String name, String icon, String packageName, String trackLink, String description,
                        String bigResource) {
        this.name = name;
        this.icon = icon;
        this.packageName = packageName;
        this.trackLink = trackLink;
        this.description = description;
        this.bigResource = bigResource;
    }
}
