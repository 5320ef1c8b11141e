package feedback;

/**
 * One message of the feedback history (CHATDATA.txt): what the user sent (type 0, with the
 * device and product fields that the form POST carries) or a reply from the server (type 1).
 * time is in milliseconds; the reply service asks for the replies newer than the latest one.
 */
public class FeedItem {
    public String uid;
    public String feedbackType;
    public String content;
    public String phoneModel;
    public String androidVersion;
    public String country;
    public String operator;
    public String productName;
    public String productVersion;
    public String productVersionCode;
    /**
     * Milliseconds since the epoch. The adapter shows it as a local date and time.
     */
    public long time;
    public int type;
    /**
     * While false, the message is drawn in bold in the history.
     */
    public boolean read;
}
